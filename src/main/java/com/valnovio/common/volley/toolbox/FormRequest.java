package com.valnovio.common.volley.toolbox;

import com.valnovio.common.util.DataListener;
import com.valnovio.common.util.Result;
import com.valnovio.common.volley.ErrorListener;
import com.valnovio.common.volley.Listener;
import com.valnovio.common.volley.NetworkResponse;
import com.valnovio.common.volley.Request;
import com.valnovio.common.volley.VolleyError;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 以表单提交参数的请求；应答由 DataListener 转成 Result
 */
public class FormRequest extends Request<Result> {
	final Map<String, String> params;
	final DataListener dataListener;
	final Listener<Result> listener;
	final ErrorListener errorListener;

	public FormRequest(String url, int method, Map<String, String> params, DataListener dataListener, Listener<Result> listener, ErrorListener errorListener) {
		super(method, url);
		this.params = params;
		this.dataListener = dataListener;
		this.listener = listener;
		this.errorListener = errorListener;
	}

	@Override
	public byte[] getBody() throws IOException {
		if (params == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		return sb.toString().getBytes("UTF-8");
	}

	@Override
	protected Result parseNetworkResponse(NetworkResponse response) throws Exception {
		return dataListener.onData(new String(response.data, "UTF-8"));
	}

	@Override
	protected void deliverResponse(Result response) {
		listener.onResponse(response);
	}

	@Override
	protected void deliverError(VolleyError error) {
		errorListener.onError(error);
	}
}
