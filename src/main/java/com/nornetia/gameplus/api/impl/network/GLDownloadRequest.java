/*
 * Runs a download into a local file and reports the outcome through onSuccess or onFailure, both
 * empty hooks for subclasses; success passes code 0, failure -100, each with a null map.
 */
package com.nornetia.gameplus.api.impl.network;

import com.belvatro.jf.sdk.push.network.HttpConnecter;
import com.belvatro.jf.sdk.push.util.PushLog;

import java.io.File;
import java.util.Map;

public class GLDownloadRequest implements Runnable {

	public static final String GET = "get";

	private String uri;
	private String method = GET;
	private File file;

	public GLDownloadRequest(String uri, File file) {
		this.uri = uri;
		this.file = file;
	}

	protected void onSuccess(int code, Map<?, ?> map) {
	}

	protected void onFailure(int code, Map<?, ?> map) {
	}

	@Override
	public void run() {
		try {
			boolean isDown = false;
			isDown = HttpConnecter.download(file, uri);

			if (isDown)
				onSuccess(0, null);
			else
				onFailure(-100, null);
		} catch (Exception e) {
			// Exceptions end in the same -100 failure as a false result.
			PushLog.exception(e.getMessage(), e);
			onFailure(-100, null);
			return;
		}
	}
}
