/*
 * Thin static wrappers that drop null messages and send the rest to Android Log at debug, info,
 * warn or error level, or to standard output; debug and println print only while
 * Config.showDebugLog is set.
 */
package com.belvatro.jf.sdk.push.util;

import android.util.Log;

import com.belvatro.jf.sdk.push.config.Config;

public class PushLog {
	public static void debug(String TAG, String msg) {
		if (Config.showDebugLog && msg != null) {
			Log.d(TAG, msg);
		}
	}

	public static void error(String TAG, String msg) {
		if (msg != null) {
			Log.e(TAG, msg);
		}
	}

	public static void exception(String msg) {
		if (msg != null) {
			System.out.println(msg);
		}
	}

	public static void exception(String msg, Exception e) {
		if (msg != null) {
			System.out.println(msg);
			// Runs only when msg is non-null, so a null e with a non-null msg throws
			// NullPointerException here.
			e.printStackTrace();
		}
	}

	public static void info(String TAG, String msg) {
		if (msg != null) {
			Log.i(TAG, msg);
		}
	}

	public static void println(String msg) {
		if (Config.showDebugLog && msg != null) {
			System.out.println(msg);
		}
	}

	public static void warn(String TAG, String msg) {
		if (msg != null) {
			Log.w(TAG, msg);
		}
	}

}
