/*
 * Layout whose background is a bitmap supplied by the caller, reshaped to the view's current
 * aspect ratio with rounded corners. The corner radius is read from a dimension resource in every
 * constructor. The background is rebuilt only in onSizeChanged, so setSourceBitmap has to be
 * called before the view is first laid out, or before its size next changes. recycleBitmaps
 * releases both the source and the derived bitmap.
 */
package com.dorrevik.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dorrevik.util.ResourceIds;
import com.dorrevik.widget.vollyextend.BitmapBlur;

public class ClipBgRelativeLayout extends RelativeLayout {
	/**
	 * Corner radius in pixels. getDimension returns a float, and the cast truncates it, so 12.7 px
	 * becomes 12.
	 */
	private int cornerRadius = 0;

	@SuppressLint("NewApi")
	private ClipBgRelativeLayout(Context context) {
		super(context);
		initCornerRadius();
	}

	public ClipBgRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCornerRadius();
	}

	public ClipBgRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initCornerRadius();
	}

	@SuppressLint("NewApi")
	public ClipBgRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initCornerRadius();
	}

	private void initCornerRadius() {
		Resources resources = getResources();
		cornerRadius = (int) resources
				.getDimension(ResourceIds.DimenIds.clipBgCornerRadius);
	}

	private Bitmap sourceBitmap;
	private Bitmap clippedBitmap;

	@SuppressLint("NewApi")
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (sourceBitmap != null) {
			// Zero sizes are skipped, which also keeps the division by w below from running with w
			// equal to 0.
			if (w != 0 && h != 0) {
				// Nothing is rebuilt when the size is unchanged, so repeated layouts do not
				// allocate new bitmaps.
				if (w != oldw || h != oldh) {
					if (clippedBitmap != null && !clippedBitmap.isRecycled()) {
						// The old derived bitmap is recycled only when it is a different object
						// from the source, because the source is still needed for later rebuilds.
						if (clippedBitmap != sourceBitmap) {
							clippedBitmap.recycle();
						}
					}
					int dstBmpWidth = sourceBitmap.getWidth();
					// Keeps the full source width and picks a height with the view's aspect ratio.
					// For example, a 1080 px wide source in a 540 x 300 view gives 1080 * 300 /
					// 540 = 600.
					int dstBmpHeight = sourceBitmap.getWidth() * h / w;
					int srcBmpH = sourceBitmap.getHeight();

					clippedBitmap = BitmapBlur.clipBitmap(347120, sourceBitmap,
							dstBmpWidth, dstBmpHeight, cornerRadius, false);

					// The new drawable holds clippedBitmap, so that bitmap must stay unrecycled
					// while it is the background.
					setBackground(new BitmapDrawable(getResources(),
							clippedBitmap));
				}
			}
		}
	}

	public final void setSourceBitmap(Bitmap sourceBitmap) {
		this.sourceBitmap = sourceBitmap;
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("unused")
	private void rebuildClip(int w, int h, int oldw, int oldh) {
		if (sourceBitmap != null) {
			if (w != 0 && h != 0) {
				if (w != oldw || h != oldh) {
					if (clippedBitmap != null && !clippedBitmap.isRecycled()) {
						if (clippedBitmap != sourceBitmap) {
							clippedBitmap.recycle();
						}
					}
					int dstBmpWidth = sourceBitmap.getWidth();
					int dstBmpHeight = sourceBitmap.getWidth() * h / w;
					int srcBmpH = sourceBitmap.getHeight();

					clippedBitmap = BitmapBlur.clipBitmap(347120, sourceBitmap,
							dstBmpWidth, dstBmpHeight, cornerRadius, false);

					setBackground(new BitmapDrawable(getResources(),
							clippedBitmap));
				}
			}
		}
	}

	/**
	 * The isRecycled checks prevent a second recycle when the derived bitmap and the source are
	 * the same object, or when either one was already released.
	 */
	public final void recycleBitmaps() {
		if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
			sourceBitmap.recycle();
		}
		if (clippedBitmap != null && !clippedBitmap.isRecycled()) {
			clippedBitmap.recycle();
		}
	}
}
