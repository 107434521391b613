/*
 * Replacement for ShareSDK's OnekeyShare module (no registry serves it): show() opens a chooser dialog of the
 * platforms that are enabled in their settings and not hidden (a button each, its id and text the resources
 * named by the platform's name in lower case; "cancel" and the back key dismiss it: onCancel). The picked
 * platform gets the content, changed by the customize callback, and shares it (Platform.share).
 */
package cn.sharesdk.onekeyshare;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.HashMap;

public class OnekeyShare {
	private final HashMap<String, String> params = new HashMap<String, String>();
	private final ArrayList<String> hidden = new ArrayList<String>();
	private PlatformActionListener callback;
	private ShareContentCustomizeCallback customizeCallback;

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void addHiddenPlatform(String platform) {
		hidden.add(platform);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	public void show(Context context) {
		final Dialog dialog = new Dialog(context);
		dialog.setTitle(ShareSDK.getRes(context, "string", "share_to"));
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (final Platform platform : ShareSDK.getPlatformList()) {
			if (!platform.isEnabled() || hidden.contains(platform.getName()))
				continue;
			Button button = new Button(context);
			button.setId(ShareSDK.getRes(context, "id", platform.getName().toLowerCase()));
			button.setText(ShareSDK.getRes(context, "string", platform.getName().toLowerCase()));
			button.setOnClickListener(v -> {
				dialog.dismiss();
				Platform.ShareParams shareParams = new Platform.ShareParams(params);
				if (customizeCallback != null)
					customizeCallback.onShare(platform, shareParams);
				platform.share(shareParams, callback);
			});
			list.addView(button);
		}
		Button cancel = new Button(context);
		cancel.setId(ShareSDK.getRes(context, "id", "cancel"));
		cancel.setText(ShareSDK.getRes(context, "string", "cancel"));
		cancel.setOnClickListener(v -> dialog.cancel());
		list.addView(cancel);
		dialog.setOnCancelListener(d -> callback.onCancel(null, Platform.ACTION_SHARE));
		dialog.setContentView(list);
		dialog.show();
	}
}
