package com.valnovio.common.volley;

/**
 * Transport 收到的应答：HTTP 状态码与应答体
 */
public class NetworkResponse {
	public final int statusCode;
	public final byte[] data;

	public NetworkResponse(int statusCode, byte[] data) {
		this.statusCode = statusCode;
		this.data = data;
	}
}
