package com.dorrevik.data.request;

import android.net.Uri;

import com.dorrevik.android.volley.i;
import com.dorrevik.android.volley.o;
import com.dorrevik.android.volley.toolbox.k;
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
	private o.b<T> listener;
	private Type type;

	public JsonRequest(int method,
			String url,
			o.b<T> listener,
			o.a errorListener,
			Map<String, String> headers,
			Type type) {
		super(method, url, headers, errorListener);
		this.type = type;
		this.listener = listener;
	}
	

	@Override
	protected final o<T> a(i response) {
		String jsonStr;
		try {
			jsonStr = new String(response.b, k.a(response.c));
		} catch (UnsupportedEncodingException e) {
			jsonStr = new String(response.b);
		}
		try {
			GsonBuilder builder = new GsonBuilder();
			builder.serializeNulls();
			return o.a(builder.create().fromJson(jsonStr, type), k.a(response));
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			com.dorrevik.android.volley.k exception = new com.dorrevik.android.volley.k(e);
			return o.a(exception);
		}
	}

	@Override
	protected final void a(T response) {
		if(listener != null) {
			listener.onResponse(response);
		}
	}
	
	// GET 请求时把参数拼接到 URL 上
	@Override
	public final String d() {
		if(a() == 0) {
			if(headers != null && !headers.isEmpty()) {
				Uri.Builder uriBuilder = Uri.parse(super.d()).buildUpon();
				for(String key : headers.keySet()) {
					uriBuilder.appendQueryParameter(key, headers.get(key));
				}
				return uriBuilder.toString();
			} else {
				return super.d();
			}
		} else {
			return super.d();
		}
	}
	
	// POST 请求时把参数拼接到 URL 上
	@Override
	public final String f() {
		if(a() == 1) {
			if(headers != null && !headers.isEmpty()) {
				Uri.Builder uriBuilder = Uri.parse(super.d()).buildUpon();
				for(String key : headers.keySet()) {
					uriBuilder.appendQueryParameter(key, headers.get(key));
				}
				return uriBuilder.toString();
			} else {
				return d();
			}
		} else {
			return d();
		}
	}
	
}
