package com.dorrevik.util;

import android.app.Activity;

/**
 * 清除会话（登录用户的session信息），切换服务器后需重新登录
 */
public final class SessionCleaner {
	public static void clear() {
		Activity activity = ActivityUtil.getActivity();
		if (activity != null) {
			Util.saveUser(activity, null);
		}
	}
}
