/*
 * Replacement for ShareSDK's platform (ShareSDK is not served by any registry). A platform shares through its
 * client app, an installed app that takes its share intent (ACTION_SEND to the client's package), when its
 * settings say ShareByAppClient; WeChat has no other way. Else it opens its authorization page
 * (AuthorizeActivity), which needs the platform's server: that server is not part of this project, so the share
 * fails there and onError says so.
 */
package cn.sharesdk.framework;

import android.content.Intent;

import cn.sharesdk.framework.authorize.AuthorizeActivity;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.util.HashMap;
import java.util.Map;

public class Platform {
	public static final int ACTION_SHARE = 1;
	private static final String WECHAT_CLIENT = "com.tencent.mm";
	private static final Map<String, String> CLIENTS = Map.of(SinaWeibo.NAME, "com.sina.weibo", QQ.NAME, "com.tencent.mobileqq",
			QZone.NAME, "com.qzone", Wechat.NAME, WECHAT_CLIENT, WechatMoments.NAME, WECHAT_CLIENT);
	private final String name;
	private final HashMap<String, Object> settings;

	Platform(String name, HashMap<String, Object> settings) {
		this.name = name;
		this.settings = settings;
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return Boolean.TRUE.equals(settings.get("Enable"));
	}

	public void share(ShareParams params, PlatformActionListener listener) {
		boolean wechat = WECHAT_CLIENT.equals(CLIENTS.get(name));
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(CLIENTS.get(name))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		for (Map.Entry<String, String> value : params.values.entrySet())
			send.putExtra(value.getKey(), value.getValue());
		send.putExtra(Intent.EXTRA_SUBJECT, params.values.get("title")).putExtra(Intent.EXTRA_TEXT, params.values.get("text"));
		if ((wechat || Boolean.TRUE.equals(settings.get("ShareByAppClient")))
				&& ShareSDK.context.getPackageManager().resolveActivity(send, 0) != null) {
			ShareSDK.context.startActivity(send);
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		} else if (wechat) {
			listener.onError(this, ACTION_SHARE, new WechatClientNotExistException());
		} else {
			Throwable error = new Throwable(name + " authorization server cannot be reached");
			ShareSDK.context.startActivity(new Intent(ShareSDK.context, AuthorizeActivity.class).putExtra("platform", name)
					.putExtra("error", error.getMessage()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			listener.onError(this, ACTION_SHARE, error);
		}
	}

	/** What is shared (title, titleUrl, text, imageUrl, url, site, siteUrl). */
	public static class ShareParams {
		final HashMap<String, String> values;

		public ShareParams(HashMap<String, String> values) {
			this.values = new HashMap<String, String>(values);
		}

		public void setText(String text) {
			values.put("text", text);
		}
	}
}
