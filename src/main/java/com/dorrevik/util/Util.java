package com.dorrevik.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.dorrevik.activity.SdkActivity;
import com.dorrevik.data.to.AnnouncementListTO;
import com.dorrevik.data.to.UserTO;
import com.dorrevik.db.DatabaseUtil;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * SDK 通用工具：屏幕、偏好设置、登录用户、网络、提示
 */
public final class Util {
	private static final String PREFS_NAME = "dorrevik_sdk";
	private static final String KEY_USER = "dcn_user";
	private static final String KEY_DROGUE_PREFIX = "dcn_drogue_";
	/** 悬浮球各状态的图标名称 */
	public static final String[] DROGUE_KEYS = {"normal", "peep_left", "peep_right", "hide_left", "hide_right",
			"stare_left", "stare_right", "server_error_hide_left", "server_error_hide_right", "server_error_normal",
			"server_ok_hide_left", "server_ok_hide_right", "server_ok_normal"};
	private static long lastClickTime = 0;
	/** 当前登录用户（与偏好设置中保存的一致时共用同一对象） */
	private static UserTO user;
	private static String userJson;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	public static int getScreenOrientation(Context context) {
		return context.getResources().getConfiguration().orientation;
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * metrics(context).density + 0.5f);
	}

	/**
	 * dp 值换算成像素
	 */
	public static int dpToPx(Context context, int dip) {
		return dip2px(context, dip);
	}

	/**
	 * 500毫秒内的重复点击
	 */
	public static synchronized boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < 500;
		lastClickTime = now;
		return fast;
	}

	public static String getFromSharedPreferences(String key, Context context, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static int getFromSharedPreferences(String key, Context context, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static long getFromSharedPreferences(String key, Context context, long defValue) {
		return prefs(context).getLong(key, defValue);
	}

	public static float getFromSharedPreferences(String key, Context context, float defValue) {
		return prefs(context).getFloat(key, defValue);
	}

	public static void sharedPreferencesSave(String key, String value, Context context) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static void sharedPreferencesSave(String key, int value, Context context) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static void sharedPreferencesSave(String key, long value, Context context) {
		prefs(context).edit().putLong(key, value).commit();
	}

	public static void sharedPreferencesSave(String key, float value, Context context) {
		prefs(context).edit().putFloat(key, value).commit();
	}

	/**
	 * 悬浮球各状态图标的地址；服务器未配置的用本地图标（地址无法下载）
	 */
	public static HashMap<String, String> getDrogueUrls(Context context) {
		HashMap<String, String> urls = new HashMap<String, String>();
		for (String key : DROGUE_KEYS) {
			urls.put(key, getFromSharedPreferences(KEY_DROGUE_PREFIX + key, context, "local://" + key));
		}
		return urls;
	}

	public static void saveDrogueUrls(Context context, HashMap<String, String> urls) {
		SharedPreferences.Editor editor = prefs(context).edit();
		for (String key : DROGUE_KEYS) {
			if (urls != null && urls.get(key) != null) {
				editor.putString(KEY_DROGUE_PREFIX + key, urls.get(key));
			} else {
				editor.remove(KEY_DROGUE_PREFIX + key);
			}
		}
		editor.commit();
	}

	/**
	 * 当前登录用户，未登录时为null
	 */
	public static synchronized UserTO getUserTO(Context context) {
		if (context == null) {
			return null;
		}
		String json = prefs(context).getString(KEY_USER, null);
		if (json != null && !json.equals(userJson)) {
			user = new Gson().fromJson(json, UserTO.class);
			userJson = json;
		}
		return json == null ? null : user;
	}

	public static void saveUser(Context context, UserTO user) {
		if (user == null) {
			prefs(context).edit().remove(KEY_USER).commit();
		} else {
			prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).commit();
		}
	}

	public static boolean isLogined(Context context) {
		return getUserTO(context) != null;
	}

	/**
	 * 本地保存的公告（无网络时显示）
	 */
	public static AnnouncementListTO getAnnouncement(Context context) {
		AnnouncementListTO list = new AnnouncementListTO();
		list.getAnnouncements().addAll(DatabaseUtil.getInstance(context).getMessagesByCategory("113"));
		return list;
	}

	public static boolean hasConnectedNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 检查网络，无网络时提示
	 */
	public static boolean checkNet(Context context) {
		boolean connected = hasConnectedNetwork(context);
		if (!connected) {
			showToast(context, "网络不可用，请检查网络设置");
		}
		return connected;
	}

	/**
	 * 在SDK页面中打开网页
	 */
	public static void openWebView(Context context, String url, String title) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("KEY_POSITION", 5);
		intent.putExtra("KEY_LINK", url);
		intent.putExtra("KEY_TITLE", title);
		intent.putExtra("KEY_SHOW_TITLE_BAR", true);
		intent.putExtra("KEY_THEME", ResourceIds.StyleRes.web_theme);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static Dialog showProgress(Context context, String message, DialogInterface.OnCancelListener cancelListener,
			boolean cancelable) {
		return ProgressDialog.show(context, null, message, true, cancelable, cancelListener);
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static boolean hasGingerbread() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	public static boolean hasJellyBean() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean hasKitkat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}
}
