/*
 * Wraps the common volley RequestHelper. Relative paths are joined onto AppConfig.baseUrl, and
 * each request is tagged with a handler object that can later be passed to cancelRequests to
 * cancel its requests.
 */
package com.brivofen.nfc.common;

import android.content.Context;

import com.valnovio.common.util.DataListener;
import com.valnovio.common.volley.RequestCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHelper {
	/**
	 * No separator is inserted, so url must be a relative path; both environments end baseUrl with
	 * a slash.
	 */
	private static String fullUrl(String url) {
		return AppConfig.baseUrl + url;
	}

	public static JSONObject commonParams() throws JSONException {
		JSONObject jp = new JSONObject();
		jp.put("project_id", AppConfig.projectId);
		return jp;
	}

	public static void postRequest(Context context, String url, Map<String, String> params, DataListener handlerListener, RequestCallback handlerCallback) {
		// The context serves as the request's cancel tag.
		sendRequest(context, handlerListener, fullUrl(url), handlerCallback, params);
	}

	public static void cancelRequests(Object handler) {
		com.valnovio.common.volley.RequestHelper.cancel(handler);
	}
	
	public static void sendRequest(Object handler, DataListener listener, String url, RequestCallback callback, Map<String,String> params) {
		// A null callback is rejected before anything is queued.
		if (callback == null) {
			throw new NullPointerException("HttpHandlerCallback can not is empty");
		}
		com.valnovio.common.volley.RequestHelper.sendRequest(handler, -1, url, params, listener, callback);
	}
}
