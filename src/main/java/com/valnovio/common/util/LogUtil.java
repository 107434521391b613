package com.valnovio.common.util;

import android.util.Log;

public class LogUtil {
	static final String TAG = "valnovio";

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
