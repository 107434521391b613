package com.brivofen.nfc.common;

import android.content.Context;

import com.valnovio.common.core.RequestListener;
import com.valnovio.common.volley.u;
import com.valnovio.common.volley.x;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHelper {
	private static String fullUrl(String url) {
		return AppConfig.baseUrl + url;
	}

	public static JSONObject commonParams() throws JSONException {
		JSONObject jp = new JSONObject();
		jp.put("project_id", AppConfig.projectId);
		return jp;
	}

	public static void postRequest(Context context, String url, Map<String, String> params, RequestListener handlerListener, x handlerCallback) {
		sendRequest(context, handlerListener, fullUrl(url), handlerCallback, params);
	}

	public static void cancelRequests(Object handler) {
		u.a(handler);
	}
	
	public static void sendRequest(Object handler, RequestListener listener, String url, x callback, Map<String,String> params) {
		if (callback == null) {
			throw new NullPointerException("HttpHandlerCallback can not is empty");
		}
		u.a(handler, -1, url, params, listener, callback);
	}
}
