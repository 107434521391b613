package com.dorrevik.data;

import android.content.Context;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.text.TextUtils;

import com.dorrevik.Dorrevik;
import com.dorrevik.data.to.UserTO;
import com.dorrevik.report.ReportType;
import com.dorrevik.util.Util;

import java.util.HashMap;
import java.util.List;

/**
 * 拼接SDK服务器的各接口地址
 */
public final class UrlBuilder {
	/** 是否使用https */
	public static boolean USE_HTTPS = true;

	/** 服务器地址（主机[:端口]），宿主可指向其他服务器 */
	public static String host = "sdk.vendor.example";

	/** 是否处于自定义服务器（测试环境） */
	private static boolean customHost = false;

	/** 服务器是否可用（最近一次读取SDK配置是否成功） */
	private static boolean enabled = true;

	public static boolean isCustomHost() {
		return customHost;
	}

	public static void setCustomHost(boolean custom) {
		customHost = custom;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean serverEnabled) {
		enabled = serverEnabled;
	}

	private static Uri.Builder base(String path) {
		return Uri.parse((USE_HTTPS ? "https://" : "http://") + host + path).buildUpon();
	}

	/**
	 * 错误上报
	 */
	public static Uri buildReportUri(ReportType type, String message) {
		return base("/sdk/report").appendQueryParameter("type", type.getValue())
				.appendQueryParameter("msg", message).build();
	}

	/**
	 * SDK配置：悬浮菜单、广告、悬浮球图标
	 */
	public static Uri buildConfigUri(Context context) {
		Uri.Builder builder = base("/sdk/config");
		appendCommonParams(context, builder);
		return builder.build();
	}

	/**
	 * 消息中心（各类消息的未读数）
	 */
	public static Uri buildMessageCenterUri(Context context, String userId, String sessionId) {
		return base("/msg/center").appendQueryParameter("mid", userId)
				.appendQueryParameter("session_id", sessionId).build();
	}

	/**
	 * 上报游戏角色
	 */
	public static Uri buildRoleUri(Context context) {
		Uri.Builder builder = base("/sdk/role");
		appendCommonParams(context, builder);
		return builder.build();
	}

	/**
	 * 离线网页包的版本信息
	 */
	public static Uri buildDbToolUri(long gameId, int version) {
		return base("/dbtool/update").appendQueryParameter("game_id", String.valueOf(gameId))
				.appendQueryParameter("version", String.valueOf(version)).build();
	}

	/**
	 * 公告列表
	 */
	public static Uri buildAnnounceListUri(Context context, int pageSize, int page) {
		return base("/msg/announcements").appendQueryParameter("app_id", Dorrevik.getAppId())
				.appendQueryParameter("page_size", String.valueOf(pageSize))
				.appendQueryParameter("page", String.valueOf(page)).build();
	}

	/**
	 * 系统消息列表
	 */
	public static Uri buildSystemMessageUri(Context context, String userId, String sessionId, int page,
			List<Integer> typeIds) {
		return base("/msg/system").appendQueryParameter("mid", userId)
				.appendQueryParameter("session_id", sessionId)
				.appendQueryParameter("page", String.valueOf(page))
				.appendQueryParameter("types", TextUtils.join(",", typeIds)).build();
	}

	/**
	 * 把某类消息标记为已读
	 */
	public static Uri buildBusinessReadUri(Context context, String sessionId, long typeId, String userId) {
		return base("/msg/read").appendQueryParameter("session_id", sessionId)
				.appendQueryParameter("type", String.valueOf(typeId))
				.appendQueryParameter("mid", userId).build();
	}

	/**
	 * 签到
	 */
	public static String buildSignUrl(Context context, String sessionId) {
		return base("/sign").appendQueryParameter("session_id", sessionId)
				.appendQueryParameter("app_id", Dorrevik.getAppId()).build().toString();
	}

	/**
	 * 签到记录页面
	 */
	public static String getSignRecordUrl(Context context, String userId, String token) {
		return base("/sign/record").appendQueryParameter("mid", userId)
				.appendQueryParameter("token", token).build().toString();
	}

	/**
	 * 任务中心页面
	 */
	public static String getTaskUrl(Context context, String userId, String token) {
		return base("/account/mission").appendQueryParameter("mid", userId)
				.appendQueryParameter("token", token).build().toString();
	}

	/**
	 * SDK页面：个人中心（personal）、帮助（help）、提示（tip）、菜单页（menu）
	 */
	public static String getPageUrl(Context context, String page) {
		Uri.Builder builder = base("/page/" + page);
		appendCommonParams(context, builder);
		return builder.build().toString();
	}

	/**
	 * 网页的公共参数：应用id和登录用户
	 */
	public static void appendCommonParams(Context context, Uri.Builder builder) {
		builder.appendQueryParameter("app_id", Dorrevik.getAppId());
		UserTO user = Util.getUserTO(context);
		if (user != null) {
			builder.appendQueryParameter("mid", user.getUserId());
			builder.appendQueryParameter("token", user.getToken());
		}
	}

	/**
	 * 标记设备是否支持NFC（NFC支付）
	 */
	public static void appendNfcFlags(Context context, Uri.Builder builder) {
		builder.appendQueryParameter("nfc", NfcAdapter.getDefaultAdapter(context) != null ? "1" : "0");
	}

	/**
	 * 网页请求头中的会话信息
	 */
	public static HashMap<String, String> buildSessionParams(Context context, String url) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app_id", Dorrevik.getAppId());
		params.put("url", url);
		UserTO user = Util.getUserTO(context);
		if (user != null) {
			params.put("mid", user.getUserId());
			params.put("session_id", user.getSessionId());
			params.put("token", user.getToken());
		}
		return params;
	}

	/**
	 * 统一链接的scheme（小写，缺省为http）
	 */
	public static String normalizeScheme(String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		if (url.startsWith("//")) {
			url = "http:" + url;
		}
		return Uri.parse(url).normalizeScheme().toString();
	}
}
