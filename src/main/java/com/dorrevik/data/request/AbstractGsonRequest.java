package com.dorrevik.data.request;

import android.net.Uri;

import com.dorrevik.android.volley.m;
import com.dorrevik.android.volley.t;
import com.dorrevik.data.UrlBuilder;
import com.dorrevik.data.to.BaseTO;
import com.dorrevik.report.ReportType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <br>功能简述：Request的基类封装类，
 */
public abstract class AbstractGsonRequest<T> extends m<T> {
	protected Map<String, String> headers;

	public AbstractGsonRequest(int method,
			String url,
			Map<String, String> headers,
			com.dorrevik.android.volley.o.a listener) {
		super(method, url, listener);
		this.headers = headers;
	}
	
	private static Gson createGson() {
		GsonBuilder builder = new GsonBuilder();
		builder.serializeNulls();
		Gson gson = builder.create();
		return gson;
	}

	@Override
	public final Map<String, String> m() {
		return headers;
	}

	@Override
	public final void b(t error) {
		super.b(error);
		if (a_4 != null) {
			// 上报请求错误（POST）
			Uri requestURI = null;
			if(UrlBuilder.USE_HTTPS) {
				requestURI = UrlBuilder.buildReportUri(ReportType.CC_HTTPS, "HTTPS ERROR");
			} else {
				requestURI = UrlBuilder.buildReportUri(ReportType.CC_HTTP, "HTTP ERROR");
			}
			HashMap<String, String> params = new HashMap<String, String>();
			JsonRequest<BaseTO> jsonRequest = new JsonRequest<BaseTO>(1, requestURI.toString(), null, null, params, BaseTO.class);
			b_3.a(jsonRequest);
		}
	}
}
