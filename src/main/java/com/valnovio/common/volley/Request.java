package com.valnovio.common.volley;

import java.io.IOException;

/**
 * 一个请求：方法（0 GET，1 POST）、地址与标记；子类给出请求体，解析应答，并把结果交给它的监听者
 */
public abstract class Request<T> {
	final int method;
	final String url;
	Object tag;
	volatile boolean canceled;

	protected Request(int method, String url) {
		this.method = method;
		this.url = url;
	}

	public int getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/** POST 的请求体，没有时为 null */
	public byte[] getBody() throws IOException {
		return null;
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	protected abstract T parseNetworkResponse(NetworkResponse response) throws Exception;

	protected abstract void deliverResponse(T response);

	protected abstract void deliverError(VolleyError error);

	@Override
	public String toString() {
		return (method == 1 ? "POST " : "GET ") + url + " tag=" + tag;
	}
}
