/*
 * Replacement for ShareSDK (no registry serves it): keeps each platform's settings as the app gives them
 * (setPlatformDevInfo) and hands the platforms out in that order; initSDK gives it the context through which the
 * platforms reach the device (see Platform).
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ShareSDK {
	static Context context;
	private static final LinkedHashMap<String, Platform> platforms = new LinkedHashMap<String, Platform>();

	public static void initSDK(Context context) {
		ShareSDK.context = context.getApplicationContext();
	}

	public static void setPlatformDevInfo(String platform, HashMap<String, Object> info) {
		platforms.put(platform, new Platform(platform, new HashMap<String, Object>(info)));
	}

	public static List<Platform> getPlatformList() {
		return new ArrayList<Platform>(platforms.values());
	}

	/** The id of the app's resource of that type and name (0 if there is none). */
	public static int getRes(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
