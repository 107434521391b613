package com.valnovio.common.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 图片：应用资源，或缓存文件（应用缓存目录下）中从 offset 起 length 字节的一张图片
 */
public class DrawableUtil {

	/** 资源 resId 的图片，imageId 选出其中的一张（level） */
	public static Drawable loadDrawable(Context context, int resId, int imageId) {
		Drawable drawable = context.getResources().getDrawable(resId);
		drawable.setLevel(imageId);
		return drawable;
	}

	public static Drawable loadFileDrawable(Context context, long offset, long length, String fileName) {
		Bitmap bitmap = loadBitmap(context, offset, length, fileName);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	/** 拉伸到屏幕减去两侧边距的大小 */
	public static Drawable loadFileDrawableScaled(Context context, long offset, long length, long wScreen, long hScreen, long leftMargin, long topMargin, String fileName) {
		return scaled(context, loadBitmap(context, offset, length, fileName), wScreen - 2 * leftMargin, hScreen - 2 * topMargin);
	}

	/** 按原比例缩放到能放进 wScreen x hBoard 的矩形 */
	public static Drawable loadFileDrawableInRect(Context context, long offset, long length, long wScreen, long hBoard, String fileName) {
		Bitmap bitmap = loadBitmap(context, offset, length, fileName);
		if (bitmap == null) {
			return null;
		}
		float scale = Math.min((float) wScreen / bitmap.getWidth(), (float) hBoard / bitmap.getHeight());
		return scaled(context, bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
	}

	/** 按下、不可用、可用时的颜色；defaultColor 为默认颜色 */
	public static ColorStateList createColorStateList(int defaultColor, int buttonPressColor, int textDisAbleColor, int textColor) {
		int[][] states = { { android.R.attr.state_pressed }, { -android.R.attr.state_enabled }, { android.R.attr.state_enabled }, {} };
		int[] colors = { buttonPressColor, textDisAbleColor, textColor, defaultColor };
		return new ColorStateList(states, colors);
	}

	static Drawable scaled(Context context, Bitmap bitmap, long width, long height) {
		if (bitmap == null) {
			return null;
		}
		return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true));
	}

	static Bitmap loadBitmap(Context context, long offset, long length, String fileName) {
		byte[] data = new byte[(int) length];
		try {
			RandomAccessFile file = new RandomAccessFile(new File(context.getCacheDir(), fileName), "r");
			try {
				file.seek(offset);
				file.readFully(data);
			} finally {
				file.close();
			}
		} catch (IOException e) {
			return null;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
