package com.valnovio.common.volley;

import com.valnovio.common.util.Result;

/**
 * 请求失败：服务器应答了错误码，或请求没有送达、应答无法解析
 */
public class VolleyError extends Exception {

	public VolleyError(Result result) {
		super(result.getMessage());
	}

	public VolleyError(Throwable cause) {
		super(cause);
	}
}
