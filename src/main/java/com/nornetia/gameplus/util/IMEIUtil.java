package com.nornetia.gameplus.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备标识：IMEI、ANDROID_ID、SIM卡IMSI和WIFI MAC
 */
public class IMEIUtil {

	/** IMEI，取不到时用ANDROID_ID */
	public static String getDeviceIdAndroidId(Context context) {
		String imei = null;
		try {
			imei = telephony(context).getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return StringUtils.isNull(imei) ? getAndroidId(context) : imei;
	}

	public static String getAndroidId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getSimId(Context context) {
		String imsi = null;
		try {
			imsi = telephony(context).getSubscriberId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return imsi == null ? "" : imsi;
	}

	public static String getMac(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		return mac == null ? "" : mac;
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
