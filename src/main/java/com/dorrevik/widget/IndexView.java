/*
 * Shows a row of indicator dots. rebuildIndicators replaces all children with count ImageViews
 * showing the normal drawable and then marks index 0 as selected. setCurrentIndex moves the
 * selected drawable from the old dot to the new one. A count below two shows no dots at all.
 */
package com.dorrevik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrevik.util.ResourceIds;

public class IndexView extends LinearLayout {
	private int selectedResId;
	private int normalResId;
	/**
	 * A spacing in dp, converted during rebuild into the pixel padding on each side of a dot.
	 */
	private final int dotSpacing = 5;
	private int dotPadding = 5;
	private int currentIndex = 0;
	private int count;

	/**
	 * Overwritten by the constructors with 10 dp in pixels; changing it afterwards only affects
	 * the next rebuild.
	 */
	public int dotSize = 10;

	private ImageView[] indicators;

	private IndexView(Context context, int count, int selectedResId,
			int normalResId) {
		super(context);
		this.count = count;
		this.selectedResId = selectedResId;
		this.normalResId = normalResId;
		dotSize = dpToPx(context);
		rebuildIndicators();
	}

	public IndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.count = 0;
		this.selectedResId = ResourceIds.DrawableRes.indexDotSelected;
		this.normalResId = ResourceIds.DrawableRes.indexDotNormal;
		dotSize = dpToPx(context);
		rebuildIndicators();
	}

	public final void setCurrentIndex(int index) {
		if (indicators == null) {
			return;
		}
		// An index outside the current dots is ignored and leaves the selection unchanged.
		if (index < 0 || index >= indicators.length) {
			return;
		}
		indicators[currentIndex].setImageResource(normalResId);
		currentIndex = index;
		indicators[currentIndex].setImageResource(selectedResId);
	}

	private int getCurrentIndex() {
		return currentIndex;
	}

	private int getSelectedResId() {
		return selectedResId;
	}

	private void setSelectedResId(int selectedResId) {
		this.selectedResId = selectedResId;
		rebuildIndicators();
	}

	private int getNormalResId() {
		return normalResId;
	}

	private void setNormalResId(int normalResId) {
		this.normalResId = normalResId;
		rebuildIndicators();
	}

	private int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
		rebuildIndicators();
	}

	private void rebuildIndicators() {
		if (count > 1) {
			// With density 2.0, padding is (int)(10 + 0.5) = 10, so each dot view is 20 + 2 * 10 =
			// 40 px wide and 20 px tall.
			dotPadding = (int) (dotSpacing * getContext().getResources()
					.getDisplayMetrics().density + 0.5f);
			this.removeAllViews();
			indicators = new ImageView[count];
			for (int i = 0; i < count; i++) {
				ImageView indicator = new ImageView(getContext());

				indicator.setLayoutParams(new LayoutParams(dotSize + dotPadding
						* 2, dotSize));
				indicator.setScaleType(ImageView.ScaleType.CENTER_CROP);
				indicator.setImageResource(normalResId);
				indicator.setPadding(dotPadding, 0, dotPadding, 0);
				addView(indicator);
				indicators[i] = indicator;
			}
			// Resetting to 0 first matters because the old index could exceed the new array, and
			// setCurrentIndex clears indicators[currentIndex] before selecting.
			currentIndex = 0;
			setCurrentIndex(0);
		} else {
			this.removeAllViews();
		}
	}

	private static int dpToPx(Context ctx) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowService = (WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE);
		windowService.getDefaultDisplay().getMetrics(metrics);
		// 10 dp rounded to pixels: density 1.5 gives (int)15.5 = 15.
		return (int) (metrics.density * 10.0f + 0.5f);
	}
}
