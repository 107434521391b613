/*
 * Wraps Volley's Request so subclasses share a header map and error reporting. Volley calls
 * setRequestQueue when the request is added to a queue, and this class remembers that queue. After
 * the normal error callback runs, deliverError uses the same queue to post a report request.
 */
package com.dorrevik.data.request;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrevik.data.UrlBuilder;
import com.dorrevik.data.to.BaseTO;
import com.dorrevik.report.ReportType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <br>功能简述：Request的基类封装类，
 */
public abstract class AbstractGsonRequest<T> extends Request<T> {
	/**
	 * Also read by subclasses; null is allowed and yields an empty header map.
	 */
	protected Map<String, String> headers;
	private RequestQueue requestQueue;

	public AbstractGsonRequest(int method,
			String url,
			Map<String, String> headers,
			Response.ErrorListener listener) {
		super(method, url, listener);
		this.headers = headers;
	}
	
	private static Gson createGson() {
		GsonBuilder builder = new GsonBuilder();
		builder.serializeNulls();
		return builder.create();
	}

	@Override
	public final Map<String, String> getHeaders() {
		return headers != null ? headers : Collections.<String, String>emptyMap();
	}

	@Override
	public final Request<?> setRequestQueue(RequestQueue requestQueue) {
		this.requestQueue = requestQueue;
		return super.setRequestQueue(requestQueue);
	}

	@Override
	public final void deliverError(VolleyError error) {
		super.deliverError(error);
		// Only requests with an error listener report errors. The report request is built with a
		// null error listener, so its own failure does not trigger another report.
		if (getErrorListener() != null) {
			// 上报请求错误（POST）
			Uri requestURI = null;
			if(UrlBuilder.USE_HTTPS) {
				requestURI = UrlBuilder.buildReportUri(ReportType.CC_HTTPS, "HTTPS ERROR");
			} else {
				requestURI = UrlBuilder.buildReportUri(ReportType.CC_HTTP, "HTTP ERROR");
			}
			HashMap<String, String> params = new HashMap<String, String>();
			JsonRequest<BaseTO> jsonRequest = new JsonRequest<BaseTO>(Method.POST, requestURI.toString(), null, null, params, BaseTO.class);
			requestQueue.add(jsonRequest);
		}
	}
}
