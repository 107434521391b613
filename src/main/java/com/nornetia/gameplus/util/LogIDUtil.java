package com.nornetia.gameplus.util;

import android.content.Context;

import java.util.UUID;

/**
 * 本机安装的日志ID，第一次使用时生成并保存
 */
public class LogIDUtil {

	public static String id(Context context) {
		String id = SharedPreferencesUtil.getSharedPreferencesValue(context, "gl_logid", "");
		if (id.length() == 0) {
			id = UUID.randomUUID().toString().replace("-", "");
			SharedPreferencesUtil.setSharedPreferences(context, "gl_logid", id);
		}
		return id;
	}
}
