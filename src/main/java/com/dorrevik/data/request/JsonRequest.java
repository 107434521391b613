/*
 * Sends a request, turns the response body into an object of the given Type with Gson, and passes
 * it to the optional success listener. The headers map also serves as query parameters: for GET it
 * is appended to the URL, and for POST it goes only into the cache key.
 */
package com.dorrevik.data.request;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 
 * <br>功能简述：JSON请求工具类
 */
public final class JsonRequest<T> extends AbstractGsonRequest<T> {
	private Response.Listener<T> listener;
	private Type type;

	public JsonRequest(int method,
			String url,
			Response.Listener<T> listener,
			Response.ErrorListener errorListener,
			Map<String, String> headers,
			Type type) {
		super(method, url, headers, errorListener);
		this.type = type;
		this.listener = listener;
	}
	

	@Override
	protected final Response<T> parseNetworkResponse(NetworkResponse response) {
		String jsonStr;
		try {
			// Decodes with the charset from the Content-Type header; if that name is unsupported,
			// the platform default charset is used.
			jsonStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			jsonStr = new String(response.data);
		}
		try {
			GsonBuilder builder = new GsonBuilder();
			builder.serializeNulls();
			return Response.success(builder.create().fromJson(jsonStr, type), HttpHeaderParser.parseCacheHeaders(response));
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			// Malformed JSON becomes a ParseError, which Volley hands to deliverError instead of
			// the success listener.
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected final void deliverResponse(T response) {
		if(listener != null) {
			listener.onResponse(response);
		}
	}
	
	// GET 请求时把参数拼接到 URL 上
	@Override
	public final String getUrl() {
		if(getMethod() == Method.GET) {
			if(headers != null && !headers.isEmpty()) {
				Uri.Builder uriBuilder = Uri.parse(super.getUrl()).buildUpon();
				for(String key : headers.keySet()) {
					uriBuilder.appendQueryParameter(key, headers.get(key));
				}
				return uriBuilder.toString();
			} else {
				return super.getUrl();
			}
		} else {
			return super.getUrl();
		}
	}
	
	// POST 请求时把参数拼接到 URL 上
	@Override
	public final String getCacheKey() {
		// POSTs to one URL with different parameter maps get separate cache entries; GET keys come
		// from getUrl, which already carries the parameters.
		if(getMethod() == Method.POST) {
			if(headers != null && !headers.isEmpty()) {
				Uri.Builder uriBuilder = Uri.parse(super.getUrl()).buildUpon();
				for(String key : headers.keySet()) {
					uriBuilder.appendQueryParameter(key, headers.get(key));
				}
				return uriBuilder.toString();
			} else {
				return getUrl();
			}
		} else {
			return getUrl();
		}
	}
	
}
