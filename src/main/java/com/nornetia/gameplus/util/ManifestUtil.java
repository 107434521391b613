package com.nornetia.gameplus.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * AndroidManifest里的meta-data：渠道号等
 */
public class ManifestUtil {
	/** 渠道号，GamePlus.setMarketCode设置或取自meta-data MARKET_CODE */
	public static String marketCode;

	public static void initMarketCode(Context context) {
		if (StringUtils.isBlank(marketCode)) {
			marketCode = getMetaData(context, "MARKET_CODE");
		}
	}

	public static String getMarketCode() {
		return marketCode == null ? "" : marketCode;
	}

	public static String getMetaData(Context context, String key) {
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Object value = data == null ? null : data.get(key);
			return value == null ? "" : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
