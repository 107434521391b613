package com.dorrevik.data.request;

import android.content.Context;

import com.dorrevik.android.volley.m;
import com.dorrevik.android.volley.n;
import com.dorrevik.android.volley.toolbox.w;

/**
 * <br>功能简述：请求工具类
 */
public final class RequestHelper {
	
	private static n requestQueue = null;
	
	/**
	 * 读取请求队列
	 */
	private static synchronized n getRequestQueue(Context context){
		if(requestQueue == null){
			requestQueue = w.a(context.getApplicationContext(),".http");
		}
		return requestQueue;
	}
	
	/**
	 * 添加请求队列
	 */
	public static final void addToRequestQueue(Context context, m<?> request) {
		RequestHelper.getRequestQueue(context).a(request);
	}
}
