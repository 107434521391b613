package com.dorrevik.widget.vollyextend;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 背景图处理
 */
public final class BitmapBlur {

	/**
	 * 从图片顶部截取指定大小的区域，并裁出圆角
	 *
	 * @param backgroundColor 圆角外的颜色
	 * @param recycleSource 是否回收原图
	 */
	public static Bitmap clipBitmap(int backgroundColor, Bitmap source, int width, int height, int cornerRadius,
			boolean recycleSource) {
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		canvas.drawColor(backgroundColor);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		RectF bounds = new RectF(0, 0, width, height);
		canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int srcHeight = Math.min(source.getHeight(), source.getWidth() * height / Math.max(width, 1));
		canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), srcHeight), bounds, paint);
		if (recycleSource) {
			source.recycle();
		}
		return output;
	}
}
