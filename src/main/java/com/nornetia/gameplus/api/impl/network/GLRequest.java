/*
 * Sends a GET or POST to a URI when run and hands the outcome to onSuccess or onFailure, empty
 * hooks for subclasses. GET fetches the URI alone; POST sends the form parameters and adds the
 * attachments when that list is not empty. Non-null, brace-wrapped replies are parsed to a map,
 * and only a code of "0" counts as success.
 */
package com.nornetia.gameplus.api.impl.network;

import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.belvatro.jf.sdk.push.network.HttpConnecter;
import com.belvatro.jf.sdk.push.util.PushLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class GLRequest implements Runnable {

	public static final String POST = "post";
	public static final String GET = "get";

	private String uri;
	private String method = GET;
	private List<NameValuePair> formparams = new ArrayList<NameValuePair>();
	private List<File> attachments = new ArrayList<File>();

	public GLRequest(String uri, String method, ArrayList<NameValuePair> formparams) {
		this.uri = uri;
		this.method = method;
		this.formparams = formparams;
	}

	public GLRequest(String uri, String method, ArrayList<NameValuePair> formparams, ArrayList<File> attachments) {
		this.uri = uri;
		this.method = method;
		this.formparams = formparams;
		this.attachments = attachments;
	}

	public GLRequest(String uri) {
		// A GET with null form parameters, which the GET branch never reads.
		this(uri, GET, null);
	}

	protected void onSuccess(Map<?, ?> map) {
	}

	protected void onFailure(Map<?, ?> map) {
	}

	@Override
	public void run() {
		String content = null;
		try {
			// A method other than "get" or "post" leaves content null, so it ends as a
			// null-response failure.
			if (method.equals(GET))
				content = HttpConnecter.get(uri);
			else if (method.equals(POST)) {
				if (attachments.size() == 0)
					content = HttpConnecter.post(uri, formparams);
				else
					content = HttpConnecter.post(uri, formparams, attachments);
			}
		} catch (IOException ioe) {
			PushLog.exception(ioe.getMessage(), ioe);
			onFailure(null);
			return;
		}
		if (content == null) {
			PushLog.exception("response data is null.");
			onFailure(null);
		} else if (content.startsWith("{") && content.endsWith("}")) {
			Map<?, ?> data = JsonUtils.bindDataToMap(content);
			if (data == null)
				onFailure(data);
			else {
				if (((String) data.get("code")).equals("0"))
					onSuccess(data);
				else
					onFailure(data);
			}
		} else {
			PushLog.exception("response data is not json format.");
			onFailure(null);
		}
	}
}
