package com.quararex.gsk.utils;

import android.content.Context;

public class ResourceHelper {

	/**
	 * 按名称取资源id，name形如 "R.layout.xxx"、"R.id.xxx"；找不到时为0
	 */
	public static int getId(Context context, String name) {
		String[] parts = name.split("\\.");
		if (parts.length != 3) {
			return 0;
		}
		return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
	}
}
