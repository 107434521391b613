package com.dorrevik.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 打开链接：scheme链接交给能处理它的应用，网页链接在SDK页面中打开
 */
public final class UrlRouter {

	/**
	 * 优先打开scheme链接（有应用能处理时），否则打开网页链接
	 */
	public static void open(Context context, String linkUrl, String schemeUrl) {
		if (!TextUtils.isEmpty(schemeUrl) && startView(context, schemeUrl)) {
			return;
		}
		if (!TextUtils.isEmpty(linkUrl)) {
			Util.openWebView(context, linkUrl, "");
		}
	}

	/**
	 * 非网页链接（tel:、mailto:、应用scheme等）交给系统处理
	 *
	 * @return 已处理时为true，网页链接为false
	 */
	public static boolean handleUrl(Context context, String url) {
		String scheme = Uri.parse(url).getScheme();
		if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
				|| scheme.equals("javascript")) {
			return false;
		}
		startView(context, url);
		return true;
	}

	private static boolean startView(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
