/*
 * Lazily builds one Volley request queue, shared process-wide, and submits requests to it. The
 * queue is built on the first add, with a disk cache in a ".http" folder under the app cache
 * directory and a HurlStack network. It is started once and reused by every later call.
 */
package com.dorrevik.data.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * <br>功能简述：请求工具类
 */
public final class RequestHelper {
	
	private static RequestQueue requestQueue = null;
	
	/**
	 * 读取请求队列
	 */
	private static synchronized RequestQueue getRequestQueue(Context context){
		if(requestQueue == null){
			requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), ".http")),
					new BasicNetwork(new HurlStack()));
			requestQueue.start();
		}
		return requestQueue;
	}
	
	/**
	 * 添加请求队列
	 */
	public static final void addToRequestQueue(Context context, Request<?> request) {
		RequestHelper.getRequestQueue(context).add(request);
	}
}
