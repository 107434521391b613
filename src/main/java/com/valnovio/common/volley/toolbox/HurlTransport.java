package com.valnovio.common.volley.toolbox;

import com.valnovio.common.volley.NetworkResponse;
import com.valnovio.common.volley.Request;
import com.valnovio.common.volley.Transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 用 HttpURLConnection 发出请求；请求没有送达时抛出 RuntimeException
 */
public class HurlTransport implements Transport {

	@Override
	public NetworkResponse performRequest(Request<?> request) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			conn.setRequestMethod(request.getMethod() == 1 ? "POST" : "GET");
			byte[] body = request.getBody();
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", request.getBodyContentType());
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int status = conn.getResponseCode();
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					data.write(buffer, 0, n);
				}
				in.close();
			}
			conn.disconnect();
			return new NetworkResponse(status, data.toByteArray());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
