/*
 * Holds one shared Volley RequestQueue and sends form requests through it, wrapping a
 * RequestCallback in response and error adapters that carry the request id. Each request is tagged
 * with the caller's object, so cancel(tag) drops them together.
 */
package com.valnovio.common.volley;

import android.app.Activity;
import android.content.Context;

import com.valnovio.common.util.DataListener;
import com.valnovio.common.util.LogUtil;
import com.valnovio.common.volley.toolbox.FormRequest;
import com.valnovio.common.volley.toolbox.Volley;

import java.util.Map;

public class RequestHelper {
	static boolean initialized = false;
	static RequestQueue requestQueue = null;

	public static void init(Context context){
		if(!initialized || requestQueue == null){
			if(context != null){
				requestQueue = Volley.newRequestQueue(context);
				initialized = true;
			}
		}
	}
	public static void cancel(Object tag){
		if(requestQueue != null)
			requestQueue.cancelAll(tag);
	}
	
	public static void sendRequest(Object tag, int requestID,String url,Map<String,String> maps,DataListener dataListener, RequestCallback callback){
		ResponseAdapter responseAdapter = new ResponseAdapter(callback, requestID);
		ErrorAdapter errorAdapter = new ErrorAdapter(callback, requestID);
		FormRequest request = new FormRequest(url, 1, maps, dataListener, responseAdapter, errorAdapter);
        request.setTag(tag);
        LogUtil.debug(request.toString());
        // Without init, the queue is built from an Activity tag's application context; any other
        // tag leaves it null at this point.
        if(requestQueue == null && tag instanceof Activity){
        	requestQueue = Volley.newRequestQueue(((Activity)tag).getApplicationContext());
        }
        requestQueue.add(request);	
	}
}
