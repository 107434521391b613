/*
 * Contract for turning one Bitmap into another, such as a processed copy.
 */
package com.dorrevik.image.transform;

import android.graphics.Bitmap;

/**
 * 
 * <br>功能简述：图片的转换器
 */
public interface BitmapTransform {
	public Bitmap transform(Bitmap source);
}
