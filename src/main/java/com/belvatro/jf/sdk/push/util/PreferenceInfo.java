/*
 * Stores push SDK settings and message records in private SharedPreferences files, one named by
 * each setting string. PUSH_SETTING holds the app, user and server configuration. The message
 * settings map task ids to comma-joined values that setMsgsValue appends to and clearMsgs wipes.
 * Each write goes through Editor.commit, so it is stored before the call returns. Appending a
 * message also calls BroadcastUtil.sendMsgLog, and clearing calls BroadcastUtil.cancelLogTimer.
 */
package com.belvatro.jf.sdk.push.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvatro.jf.sdk.push.config.Config;
import com.belvatro.jf.sdk.push.model.ClickMsgModel;
import com.belvatro.jf.sdk.push.model.MessageModel;
import com.nornetia.gameplus.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreferenceInfo {

	private static String appId = "_appId_";
	private static String appKey = "_appKey_";
	/**
	 * The user id key is prefixed with the current app id, e.g. app id 7 stores under "7_userId_",
	 * so each app id keeps its own user.
	 */
	private static String userId = "_userId_";// 私有、区分用户信息就用AppId+UserId两个字段唯一区分
	private static String areaId = "_areaId_";
	private static String roleName = "_roleName_";
	private static String extInfo = "_extInfo_";
	private static String schedule = "_schedule_";
	private static String servers = "_servers_";
	public static String PUSH_SETTING = "push_sdk";
	public static String MSG_R_SETTING = "msg_r_sdk";
	public static String MSG_C_SETTING = "msg_c_sdk";
	
	public static void clearMsgs(String setting, Context context) {
		// Mode 0 is Context.MODE_PRIVATE, the mode used by every access in this class.
		SharedPreferences localSharedPreferences = context.getSharedPreferences(setting, 0);
		SharedPreferences.Editor localEditor = localSharedPreferences.edit();
		Map<String, ?> stackMap = localSharedPreferences.getAll();
		for (Map.Entry<String, ?> entry : stackMap.entrySet()) {
			String key = entry.getKey();
			localEditor.remove(key);
			// Each removal is committed inside the loop. An empty file skips the loop but still
			// cancels the log timer.
			localEditor.commit();
		}
		// 停止终端定时上传日志任务
		BroadcastUtil.cancelLogTimer();
	}

	public static List<ClickMsgModel> getAllMsgs(String setting, Context context) {
		List<ClickMsgModel> res = new ArrayList<ClickMsgModel>();
		SharedPreferences localSharedPreferences = context.getSharedPreferences(setting, 0);
		Map<String, ?> stackMap = localSharedPreferences.getAll();
		for (Map.Entry<String, ?> entry : stackMap.entrySet()) {
			String mTaskId = entry.getKey();
			// The value is the stored string, which may hold several comma-joined entries. The
			// list follows the map's iteration order, which getAll does not define.
			String mClickedTime = entry.getValue().toString();
			res.add(new ClickMsgModel(mTaskId, mClickedTime));
		}
		return res;
	}

	public static int getAppIdValue(Context context) {
		return getIntValue(PUSH_SETTING, appId, 0, context);
	}

	public static String getAppKeyValue(Context context) {
		return getStringValue(PUSH_SETTING, appKey, "", context);
	}

	public static int getAreaIdValue(Context context) {
		return getIntValue(PUSH_SETTING, areaId, 0, context);
	}

	public static String getExtInfoValue(Context context) {
		return getStringValue(PUSH_SETTING, extInfo, "", context);
	}

	private static int getIntValue(String localName, String key, int defValue, Context context) {
		SharedPreferences localSharedPreferences = context.getSharedPreferences(localName, 0);
		return localSharedPreferences.getInt(key, defValue);
	}

	public static String getMsgsValue(String setting, String key, Context context) {
		return getStringValue(setting, key, "", context);
	}

	public static String getRoleNameValue(Context context) {
		return getStringValue(PUSH_SETTING, roleName, "", context);
	}

	public static MessageModel getScheduleValue(Context context, String key) {
		String msgStr = getStringValue(PUSH_SETTING, schedule, key, context);
		return MessageModel.deserialize(msgStr);
	}

	public static String getServersValue(Context context) {
		return getStringValue(PUSH_SETTING, servers, "", context);
	}

	private static String getStringValue(String localName, String key, String defEmpty, Context context) {
		SharedPreferences localSharedPreferences = context.getSharedPreferences(localName, 0);
		return localSharedPreferences.getString(key, defEmpty);
	}

	public static String getUserIdValue(Context context) {
		// If no app id is stored, the key becomes "0_userId_", so setting the app id later makes
		// this read a different entry.
		return getStringValue(PUSH_SETTING, getAppIdValue(context) + userId, "", context);
	}

	public static void setAppIdValue(Context context, int value) {
		setIntValue(PUSH_SETTING, appId, value, context);
	}

	public static void setAppKeyValue(Context context, String value) {
		setStringValue(PUSH_SETTING, appKey, value, context);
	}

	public static void setAreaIdValue(Context context, int value) {
		setIntValue(PUSH_SETTING, areaId, value, context);
	}

	public static void setExtInfoValue(Context context, String value) {
		setStringValue(PUSH_SETTING, extInfo, value, context);
	}

	private static void setIntValue(String localName, String key, int value, Context context) {
		SharedPreferences.Editor localEditor = context.getSharedPreferences(localName, 0).edit();
		localEditor.putInt(key, value);
		localEditor.commit();
	}

	/**
	 * Appends rather than replaces: a stored "a" plus value "b" becomes "a,b", while an empty or
	 * missing entry stores just "b".
	 */
	public static void setMsgsValue(String setting, String key, Context context, String value) {
		String origin = getMsgsValue(setting, key, context);
		if (!StringUtils.isEmpty(origin)) {
			origin += ",";
		}
		origin += value;
		setStringValue(setting, key, origin, context);
		// Runs after every append, passing Config.intervalMillis.
		BroadcastUtil.sendMsgLog(context, Config.intervalMillis);
	}

	public static void setRoleNameValue(Context context, String value) {
		setStringValue(PUSH_SETTING, roleName, value, context);
	}

	public static void setScheduleValue(Context context, String value) {
		setStringValue(PUSH_SETTING, schedule, value, context);
	}

	public static void setServersValue(Context context, String value) {
		setStringValue(PUSH_SETTING, servers, value, context);
	}

	private static void setStringValue(String localName, String key, String value, Context context) {
		SharedPreferences localSharedPreferences = context.getSharedPreferences(localName, 0);
		SharedPreferences.Editor localEditor = localSharedPreferences.edit();
		localEditor.putString(key, value);
		localEditor.commit();
	}

	public static void setUserIdValue(Context context, String value) {
		// Reads the app id at call time, so setAppIdValue must run first for the user id to land
		// under that app's key.
		setStringValue(PUSH_SETTING, getAppIdValue(context) + userId, value, context);
	}
}
