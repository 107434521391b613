package com.nornetia.gameplus.util;

import android.content.Context;

/**
 * 保存应用的Context，供没有Context的地方使用
 */
public class EnvUtil {
	private static Context applicationContext;

	public static Context getApplicationContext() {
		return applicationContext;
	}

	public static void setApplicationContext(Context context) {
		applicationContext = context;
	}
}
