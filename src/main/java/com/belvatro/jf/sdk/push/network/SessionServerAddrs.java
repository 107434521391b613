/*
 * Fetches the list of session server addresses from a dispatch endpoint and caches it in a static
 * field. getSessionServers returns the cached array, or calls withdrawServers while the cache is
 * still null. withdrawServers picks the test or formal dispatch URL by Config.isformal and sends a
 * GET with appId, platform and sdk parameters. It then reads the JSON field data.addrs, saves the
 * raw string with PreferenceInfo, and returns the tab-separated entries. Every failure returns
 * null.
 */
package com.belvatro.jf.sdk.push.network;

import android.content.Context;
import android.text.TextUtils;

import com.belvatro.jf.sdk.push.config.Config;
import com.belvatro.jf.sdk.push.config.Constant;
import com.belvatro.jf.sdk.push.util.PreferenceInfo;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.util.StringUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 通过HTTP协议访问分配端获取session服务器地址
 * withdraw: 提取、撤销、收回
 */
public class SessionServerAddrs {

	private static final String TAG = SessionServerAddrs.class.getSimpleName();

	private static String[] servers = null;

	public static String[] getSessionServers(Context context) {

		// A null result is not cached, so the next call tries again; a successful result is kept
		// for the life of the process. The check is unsynchronized, so concurrent first calls may
		// each fetch.
		if (servers != null) {
			return servers;
		} else {
			servers = withdrawServers(context);
			return servers;
		}
	}

	private static String[] withdrawServers(Context context) {

		String urlPath = Constant.DISPATCH_TEST_DOMAIN;
		if (Config.isformal) {
			urlPath = Constant.DISPATCH_FORMAL_DOMAIN;
		}
		// 请求参数
		BasicHttpParams httpParams = new BasicHttpParams();  
        // Both connecting and waiting for data are limited to 3000 ms each.
        HttpConnectionParams.setConnectionTimeout(httpParams, 3000);//设置连接超时和 Socket 超时  
        HttpConnectionParams.setSoTimeout(httpParams, 3000);  
        HttpClient httpClient = new DefaultHttpClient(httpParams);  
		StringBuilder builder = new StringBuilder();
		// Produces a query such as "?appId=<stored value>&platform=1&sdk=2". The stored appId is
		// appended without URL-encoding.
		builder.append("?");
		builder.append("appId").append("=").append(PreferenceInfo.getAppIdValue(context)).append("&");
		builder.append("platform").append("=").append("1").append("&");
		builder.append("sdk").append("=").append("2");
		
		HttpGet httpGet = new HttpGet(urlPath + builder.toString());
		PushLog.info(TAG, httpGet.getURI().getHost() + "...........");

		try {

			HttpResponse httpResp = httpClient.execute(httpGet);
			
			int statusCode = httpResp.getStatusLine().getStatusCode();
			// Only a 200 status is parsed; any other status returns null before the body is read.
			if (statusCode != HttpStatus.SC_OK) {
				return null;
			} 
	        
	        HttpEntity entity = httpResp.getEntity();
	        String result = null; 
	        if (entity == null) {
	        	result = null;
	        } else {
	        	result = EntityUtils.toString(entity, "utf-8");
	        }
	        
	        PushLog.info(TAG, "response: " + result);

			// parse response
			JSONObject resJson = new JSONObject(result);
			// When "data" is absent, dataJson is null and the next line throws
			// NullPointerException, which ends in the catch below and yields null.
			JSONObject dataJson = resJson.optJSONObject("data");		
			String addrs = dataJson.optString("addrs");
			PushLog.debug(TAG, "addrs: " + addrs);
			
			// An empty addrs value is turned into an exception, so it takes the same logged null
			// path as a parse error.
			if (TextUtils.isEmpty(addrs)) {
				throw new Exception("null addrs");
			}
			
			PreferenceInfo.setServersValue(context, addrs);
			// An addrs value of "a:1\tb:2" gives two entries. SessionServerConnector splits each
			// entry on ":" into host and port.
			return StringUtils.splitString(addrs, "\t");

		} catch (Exception e) {

			PushLog.exception("@withdrawServers exception", e);
			
		} finally {

			// Abort runs after success and failure alike and releases the request's connection.
			httpGet.abort();
		}

		return null;
	}
}
