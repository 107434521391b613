package com.nornetia.gameplus.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的本地配置存储
 */
public class SharedPreferencesUtil {
	private static final String NAME = "gameplus";

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String getSharedPreferencesValue(Context context, String key, String defValue) {
		return get(context).getString(key, defValue);
	}

	public static void setSharedPreferences(Context context, String key, String value) {
		get(context).edit().putString(key, value).commit();
	}

	public static void setSharedPreferences(Context context, String key, boolean value) {
		get(context).edit().putBoolean(key, value).commit();
	}
}
