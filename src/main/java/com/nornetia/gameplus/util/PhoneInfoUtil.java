package com.nornetia.gameplus.util;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 手机信息，激活时上报
 */
public class PhoneInfoUtil {

	public static Map<String, String> getInfo(Context context) {
		Map<String, String> info = new HashMap<String, String>();
		info.put("model", Build.MODEL);
		info.put("systemVersion", Build.VERSION.RELEASE);
		info.put("deviceId", IMEIUtil.getDeviceIdAndroidId(context));
		info.put("mac", IMEIUtil.getMac(context));
		info.put("imsi", IMEIUtil.getSimId(context));
		return info;
	}

	public static String getInfoJson(Context context) {
		return new JSONObject(getInfo(context)).toString();
	}
}
