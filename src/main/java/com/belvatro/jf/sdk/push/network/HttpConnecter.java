/*
 * Static helpers that send HTTP requests (GET, URL-encoded form POST, signed text POST, multipart
 * upload, raw-file POST) and download a file to disk. Every request first passes through a
 * setHeader overload, which adds an "IMEI" header when EnvUtil supplies an application context.
 * The request methods treat status 200–399 as success: they read the body as text, log the URL and
 * response through PushLog, and return the text. Any other status returns null, while I/O failures
 * propagate to the caller. Each call builds its own DefaultHttpClient or HttpURLConnection, so
 * calls share no connection state.
 */
package com.belvatro.jf.sdk.push.network;

import android.content.Context;

import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.util.EnvUtil;
import com.nornetia.gameplus.util.IMEIUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 封装Http协议
 * 包装了HttpClient类。
 */
public class HttpConnecter {

	/**
	 * Joins the body line by line with readLine, which drops line terminators, so a body of "a\nb"
	 * is returned as "ab".
	 */
	public static String get(String uri) throws ClientProtocolException, IOException {

		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(uri);
		setHeader(httpGet);
		HttpResponse httpResp = httpClient.execute(httpGet);
		int statusCode = httpResp.getStatusLine().getStatusCode();
		// Redirect-range codes count as success here too; a 404 or 500 returns null without
		// reading the body.
		if (statusCode >= 200 && statusCode < 400) {

			StringBuilder builder = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpResp.getEntity().getContent(),
					HTTP.UTF_8));
			String str = reader.readLine();
			while (str != null) {
				builder.append(str);
				str = reader.readLine();
			}
			reader.close();

			PushLog.println("HTTP GET:" + uri.toString());
			PushLog.println("Response:" + builder.toString());
			return builder.toString();
		}

		return null;
	}

	/**
	 * The params are URL-encoded as UTF-8 into a body of name=value pairs joined by '&'. The
	 * response is read the same line-joining way as in get.
	 */
	public static String post(String uri, List<NameValuePair> params) throws ClientProtocolException, IOException {

		HttpClient httpClient = new DefaultHttpClient();
		UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		HttpPost httpPost = new HttpPost(uri);
		setHeader(httpPost);
		httpPost.setEntity(formEntity);

		HttpResponse httpResp = httpClient.execute(httpPost);
		int statusCode = httpResp.getStatusLine().getStatusCode();
		if (statusCode >= 200 && statusCode < 400) {

			StringBuilder builder = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpResp.getEntity().getContent(),
					HTTP.UTF_8));
			String str = reader.readLine();
			while (str != null) {
				builder.append(str);
				str = reader.readLine();
			}
			reader.close();

			PushLog.println("HTTP POST:" + uri.toString());
			PushLog.println("Response:" + builder.toString());
			return builder.toString();
		}

		return null;
	}

	/**
	 * 提交一段文本（表单或密文），签名放在头X-SIGN里
	 */
	public static String post(String uri, String body, String sign) throws ClientProtocolException, IOException {

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(uri);
		setHeader(httpPost);
		// The signature goes in the X-SIGN header. The body below is sent verbatim, so the caller
		// must have already encoded it to match the form content type.
		httpPost.setHeader("X-SIGN", sign);
		httpPost.setEntity(new StringEntity(body, "application/x-www-form-urlencoded", HTTP.UTF_8));

		HttpResponse httpResp = httpClient.execute(httpPost);
		int statusCode = httpResp.getStatusLine().getStatusCode();
		if (statusCode >= 200 && statusCode < 400) {
			// Unlike the readLine loops, EntityUtils keeps line breaks and returns the whole body
			// as one UTF-8 string.
			String content = EntityUtils.toString(httpResp.getEntity(), HTTP.UTF_8);
			PushLog.println("HTTP POST:" + uri + " " + body);
			PushLog.println("Response:" + content);
			return content;
		}

		return null;
	}

	/**
	 * Builds a multipart/form-data body by hand over HttpURLConnection: each param becomes a text
	 * part, then each file becomes a binary part, all separated by a fresh random UUID boundary.
	 */
	public static String post(String uri, List<NameValuePair> params, List<File> files) throws ClientProtocolException,
			IOException {

		final String BOUNDARY = UUID.randomUUID().toString();
		final String PREFIX = "--";
		final String CRLF = "\r\n";
		final String MULTIPART = "multipart/form-data";
		final String CHARSET = HTTP.UTF_8;

		URL url = new URL(uri);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// Reads that stall for more than 5000 ms throw.
		conn.setReadTimeout(5000);
		conn.setDoInput(true);// 允许输入流
		conn.setDoOutput(true);// 允许输出流
		conn.setUseCaches(false); // 不允许使用缓存
		conn.setRequestMethod("POST");// 请求方式
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charsert", CHARSET);
		// The boundary declared in this header must match the "--" + BOUNDARY lines written below,
		// or the server cannot split the parts.
		conn.setRequestProperty("Content-Type", MULTIPART + ";boundary=" + BOUNDARY);
		setHeader(conn);

		/********************** text BEGIN **********************/
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair param : params) {
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(CRLF);
				sb.append("Content-Disposition: form-data; name=\"" + param.getName() + "\"" + ""+CRLF);
				sb.append("Content-Type: text/plain; charset=" + CHARSET + CRLF);
				sb.append("Content-Transfer-Encoding: 8bit" + CRLF);
				sb.append(CRLF);
				sb.append(param.getValue());
				sb.append(CRLF);
			}
		}

		//写text数据到服务器
		DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
		// The text parts go out before any file part, so on the wire the params come first, in
		// list order.
		outStream.write(sb.toString().getBytes());
		/********************** text END ************************/
		
		
		/********************** file BEGIN **********************/
		if (files != null) {
			
			int suffix = 0;
			for (File file : files) {
				
				sb = new StringBuilder();
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(CRLF);
				// suffix increments once per file, so the parts are named "file0", "file1" and so
				// on, in list order.
				sb.append("Content-Disposition: form-data; name=\"" + "file" + suffix++ + "\"; filename=\"" + file.getName() + "\"" + CRLF);
				sb.append("Content-Type: application/octet-stream; charset=" + CHARSET + CRLF);
				sb.append(CRLF);
				outStream.write(sb.toString().getBytes()); // 发送文件数据
				
				InputStream in = new FileInputStream(file);
				byte[] buffer = new byte[1024];
				int len = 0;
				// Copies the file in 1024-byte chunks, so whole files are never held in memory.
				while ((len = in.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
				in.close();
				// Ends each file part with CRLF, so the next boundary line starts on its own line.
				outStream.write(CRLF.getBytes()); // 发送结束标志
			}
		}
		/********************** file END ************************/
		
		//结束
		byte[] end_data = (PREFIX + BOUNDARY + PREFIX + CRLF).getBytes();// 定义最后数据分隔线
		// The closing delimiter "--" + BOUNDARY + "--" + CRLF marks the end of the multipart body.
		// The server needs it before it will treat the upload as complete.
		outStream.write(end_data);
		outStream.flush();
		
		//读取响应数据
		int statusCode = conn.getResponseCode();
		if (statusCode >= 200 && statusCode < 400) {

			InputStream inStream = conn.getInputStream();

			StringBuilder builder = new StringBuilder();
			int ch;
			// Appends each byte as one char, so a multi-byte UTF-8 sequence in the response is not
			// combined into a single character.
			while ((ch = inStream.read()) != -1) {
				builder.append((char) ch);
			}

			PushLog.println("HTTP POST:" + url.toString());
			PushLog.println("Response:" + builder.toString());
			return builder.toString();
		}

		return null;
	}

	/**
	 * Sends only the first file as the raw request body; params are not sent. files must be
	 * non-null and non-empty, or get(0) throws.
	 */
	public static String post_bak(String uri, List<NameValuePair> params, List<File> files)
			throws ClientProtocolException, IOException {

		HttpClient httpClient = new DefaultHttpClient();
		File file = files.get(0);
        FileEntity fileEntity = new FileEntity(file, "binary/octet-stream");
		
		HttpPost httpPost = new HttpPost(uri);
		setHeader(httpPost);
		httpPost.setEntity(fileEntity);

		HttpResponse httpResp = httpClient.execute(httpPost);
		int statusCode = httpResp.getStatusLine().getStatusCode();
		if (statusCode >= 200 && statusCode < 400) {

			StringBuilder builder = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpResp.getEntity().getContent(),
					HTTP.UTF_8));
			String str = reader.readLine();
			while (str != null) {
				builder.append(str);
				str = reader.readLine();
			}
			reader.close();

			PushLog.println("HTTP POST:" + uri.toString());
			PushLog.println("Response:" + builder.toString());
			return builder.toString();
		}

		return null;
	}

	/**
	 * Returns false when the target is an existing directory or the status is anything other than
	 * exactly 200. Returns true after the bytes are copied and the rename is attempted.
	 */
	public static boolean download(File file, String uri) throws IOException {

		if (file.exists() && file.isDirectory()) {
			return false;
		}

		// 创建目录
		file.getParentFile().mkdirs();

		InputStream in = null;
		BufferedOutputStream out = null;
		// The bytes land in "<path>.tmp" first and are moved onto the target name only after the
		// whole body has been read.
		File tmpFile = new File(file.getAbsolutePath() + ".tmp");
		try {

			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(uri);
			setHeader(httpGet);

			HttpResponse httpResp = httpClient.execute(httpGet);

			int statusCode = httpResp.getStatusLine().getStatusCode();
			if (statusCode != 200) {
				return false;
			}

			// The temp file is created only after a 200 response, so a refused download leaves no
			// file behind.
			tmpFile.createNewFile();
			in = httpResp.getEntity().getContent();
			out = new BufferedOutputStream(new FileOutputStream(tmpFile));
			byte buffer[] = new byte[4096];

			int len = in.read(buffer);
			while (len != -1) {
				out.write(buffer, 0, len);
				len = in.read(buffer);
			}

			tmpFile.renameTo(file);

			return true;

		} catch (IOException ex) {
			// Logs the failure, then rethrows it, so the caller still sees the IOException.
			PushLog.exception(ex.getMessage());
			throw ex;
		} finally {

			// The finally block runs on every exit, including the early false return, but only
			// closes streams that were actually opened.
			if (out != null) {
				out.close();
			}
			if (in != null) {
				in.close();
			}
		}
	}
	
	/**
	 * Overload for the multipart path. The header is silently left out when no application context
	 * is available.
	 */
	private static void setHeader(HttpURLConnection connection) {
		
		Context context = EnvUtil.getApplicationContext();
		if (context != null) {
			connection.setRequestProperty("IMEI", IMEIUtil.getDeviceIdAndroidId(context));
		}
	}

	/**
	 * Overload for HttpClient requests, with the same rule: no context means no IMEI header.
	 */
	private static void setHeader(HttpRequestBase httpRequestBase) {

		Context context = EnvUtil.getApplicationContext();

		if (context != null) {
			httpRequestBase.setHeader("IMEI", IMEIUtil.getDeviceIdAndroidId(context));
		}
	}
}
