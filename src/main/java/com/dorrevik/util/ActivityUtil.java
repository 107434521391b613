package com.dorrevik.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录SDK当前所在的界面（游戏界面或SDK页面）
 */
public final class ActivityUtil {
	private static WeakReference<Activity> current = new WeakReference<Activity>(null);

	public static void init(Activity activity) {
		current = new WeakReference<Activity>(activity);
	}

	public static Activity getActivity() {
		return current.get();
	}
}
