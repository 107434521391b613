/*
 * Posts a body plus a signature string to a URI when run, then sorts the reply for onSuccess and
 * onFailure, empty hooks meant for overriding. A thrown exception, a null reply or text not
 * wrapped in braces gives onFailure(null); otherwise the text is parsed into a map.
 */
package com.nornetia.gameplus.api.impl.network;

import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.belvatro.jf.sdk.push.network.HttpConnecter;
import com.belvatro.jf.sdk.push.util.PushLog;

import java.util.Map;

public class GLPostRequest implements Runnable {

	public static final String POST = "post";

	private String uri;
	private String postStr;
	private String signStr;
	private String method = POST;

	public GLPostRequest(String uri, String postStr, String signStr) {
		this.uri = uri;
		this.method = POST;
		this.postStr = postStr;
		this.signStr = signStr;
	}

	protected void onSuccess(Map<?, ?> map) {
	}

	protected void onFailure(Map<?, ?> map) {
	}

	@Override
	public void run() {
		String content = null;
		try {
			content = HttpConnecter.post(uri, postStr,signStr);
		} catch (Exception ioe) {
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
				// The code entry is read as a String; a reply of {"code":"1"} sends the whole map
				// to onFailure, and only "0" reaches onSuccess.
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
