/*
 * Public entry points through which the host app uses the push SDK. Credentials and user info are
 * written to PreferenceInfo. Starting and stopping only send PUSH_START or PUSH_STOP broadcasts
 * addressed to the caller's own package, and PushReceiver does the work. initialize only stores
 * values; the service is started from setUserInfo.
 */
package com.belvatro.jf.sdk.push;

import android.content.Context;
import android.content.Intent;

import com.belvatro.jf.sdk.push.callback.SetUserInfoCallback;
import com.belvatro.jf.sdk.push.config.Config;
import com.belvatro.jf.sdk.push.util.BroadcastUtil;
import com.nornetia.gameplus.exception.GamePlusExceptionHandler;
import com.belvatro.jf.sdk.push.util.PreferenceInfo;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.belvatro.jf.sdk.push.util.ResultMsgMap;
import com.nornetia.gameplus.util.StringUtils;

public class PushSdkApi {

	private static final String TAG = PushSdkApi.class.getSimpleName();

	/**
	 * Returns Config's state value for PushService in the given package, which callers compare
	 * with constants such as Config.PUSH_SERVICE_STOP and PUSH_SERVICE_START.
	 */
	public static int checkServiceState(Context ctx, String packagename) {
		return Config.checkServiceState(ctx, PushService.class.getName(), packagename);
	}

	public static boolean initialize(Context ctx, int appId, String appKey) {
		PushLog.debug(TAG, "appId: " + appId + ", appKey: " + (StringUtils.isEmpty(appKey) ? "" : "***"));
		boolean result = false;
		// A negative appId or an empty appKey stores nothing and returns false; for example, appId
		// 0 with key "k" is stored and returns true.
		if ((appId >= 0) && !"".equals(appKey)) {
			PreferenceInfo.setAppIdValue(ctx, appId);
			PreferenceInfo.setAppKeyValue(ctx, appKey);
			result = true;
		}
		return result;
	}
	
	public static void setIsFormal(boolean isformal) {
		Config.isformal = isformal;
	}

	public static void setLogEnabled(boolean showDebugLog) {
		Config.showDebugLog = showDebugLog;
	}

	private static void setReportIntervalMs(long interval) {
		Config.intervalMillis = interval;
	}

	public static void setUserInfo(Context context, int areaId, String roleName, String extInfo, SetUserInfoCallback cb) {
		PushLog.debug(TAG, "areaId: " + areaId + ", roleName: " + roleName + ", extInfo: " + extInfo);
		// Replaces the process-wide default uncaught exception handler on every call, including
		// calls with invalid input.
		Thread.setDefaultUncaughtExceptionHandler(new GamePlusExceptionHandler(context));
		// Invalid input reports code -1 to the callback. It neither stores values nor starts the
		// service.
		if (areaId < 0 || "".equals(roleName)) {
			if (cb != null) {
				cb.setUserInfoCallback(-1, ResultMsgMap.getMsg(-1));
			}
		} else {
			PreferenceInfo.setAreaIdValue(context, areaId);
			PreferenceInfo.setRoleNameValue(context, roleName);
			// An empty extInfo leaves any previously stored value in place.
			if(!StringUtils.isEmpty(extInfo)){
				PreferenceInfo.setExtInfoValue(context, extInfo);
			}
			// Values are stored before the start broadcast, and the success code 0 is reported
			// after the broadcast is sent.
			startPushService(context);
			if (cb != null) {
				cb.setUserInfoCallback(0, ResultMsgMap.getMsg(0));
			}
		}
	}

	protected static void startPushService(Context context) {
		if (context != null) {
			Intent start = new Intent("com.belvatro.jf.sdk.push.intent.action.PUSH_START");
			start.putExtra("PUSH_TARGET_PACKAGE", context.getPackageName() + "");
			BroadcastUtil.sendBroadcast(context, start);
		} else {
			PushLog.info(TAG, "startPushService error");
		}
	}

	public static void stopPushService(Context context) {
		if (context != null) {
			Intent stop = new Intent("com.belvatro.jf.sdk.push.intent.action.PUSH_STOP");
			stop.putExtra("PUSH_TARGET_PACKAGE", context.getPackageName() + "");
			BroadcastUtil.sendBroadcast(context, stop);
		} else {
			PushLog.info(TAG, "stopPushService error");
		}
	}

}
