/*
 * Static helpers that forward drawable and color-state-list requests to DrawableUtil. Each
 * file-backed load also gets the shared cache file name, so callers only give positions and sizes.
 */
package com.brivofen.nfc.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.valnovio.common.core.DrawableUtil;

public class DrawableHelper {

	/**
	 * Name of the cache file that the three file-based loaders pass on; changing it redirects all
	 * of them at once.
	 */
	static String	cacheFileName	= "nfc_std.bin";

	public static Drawable loadDrawable(Context context, int resId, int imageId) {
		return DrawableUtil.loadDrawable(context, resId, imageId);
	}

	public static Drawable loadFileDrawable(Context context, long offset, long length) {
		return DrawableUtil.loadFileDrawable(context, offset, length, cacheFileName);
	}

	public static Drawable loadFileDrawableScaled(Context context, long offset, long length, long wScreen, long hScreen, long leftMargin, long topMargin) {
		return DrawableUtil.loadFileDrawableScaled(context, offset, length, wScreen, hScreen, leftMargin, topMargin, cacheFileName);
	}

	public static Drawable loadFileDrawableInRect(Context context, long offset, long length, long wScreen, long hloginBoard) {
		return DrawableUtil.loadFileDrawableInRect(context, offset, length, wScreen, hloginBoard, cacheFileName);
	}

	/**
	 * Delegates unchanged, with no cache file involved.
	 */
	public static ColorStateList createColorStateList(int defaultColor, int buttonPressColor, int textDisAbleColor, int textColor) {
		return DrawableUtil.createColorStateList(defaultColor, buttonPressColor, textDisAbleColor, textColor);
	}
}
