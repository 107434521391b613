package com.dorrevik;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrevik.data.UrlBuilder;
import com.dorrevik.data.request.JsonRequest;
import com.dorrevik.data.request.RequestHelper;
import com.dorrevik.data.to.SdkConfigTO;
import com.dorrevik.db.DatabaseUtil;
import com.dorrevik.util.Util;

/**
 * Dorrevik SDK 的入口：初始化后读取SDK配置（悬浮菜单、广告、悬浮球图标）
 */
public final class Dorrevik {
	private static Dorrevik instance;
	private static String appId;

	private final Context context;

	private Dorrevik(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 初始化SDK
	 *
	 * @param appId 应用id（平台配置中的app_id）
	 */
	public static synchronized Dorrevik getInstance(Context context, String appId) {
		Dorrevik.appId = appId;
		if (instance == null) {
			instance = new Dorrevik(context);
		}
		instance.loadConfig();
		return instance;
	}

	/**
	 * @return 已初始化的实例，未初始化时为null
	 */
	public static Dorrevik getInstance() {
		return instance;
	}

	public static String getAppId() {
		return appId;
	}

	/**
	 * 释放SDK
	 */
	public void destroy() {
		instance = null;
		DatabaseUtil.release();
	}

	/**
	 * 读取SDK配置，存入本地；服务器不可用时沿用本地配置
	 */
	void loadConfig() {
		JsonRequest<SdkConfigTO> request = new JsonRequest<SdkConfigTO>(0, UrlBuilder.buildConfigUri(context).toString(),
				new Response.Listener<SdkConfigTO>() {
					@Override
					public void onResponse(SdkConfigTO config) {
						UrlBuilder.setEnabled(config.isSuccess());
						if (config.isSuccess()) {
							DatabaseUtil database = DatabaseUtil.getInstance(context);
							database.saveFloatMenuItems(config.getMenus());
							database.replaceAdvs(config.getAdvs());
							Util.saveDrogueUrls(context, config.getDrogueUrls());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						UrlBuilder.setEnabled(false);
					}
				}, null, SdkConfigTO.class);
		RequestHelper.addToRequestQueue(context, request);
	}
}
