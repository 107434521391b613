/*
 * Shows a small overlay window pinned to the bottom centre of the screen and highlights it while a
 * tracked touch point lies over it. show inflates the layout, builds the window parameters and a
 * hit rectangle in screen pixels, then adds the view through the WindowManager. handleTouch
 * switches the icon and text colour as the point enters or leaves that rectangle. hide removes the
 * view and calls the HideListener only if the window was highlighted at that moment. The shown and
 * highlighted flags carry this state between calls, so handleTouch and hide do nothing until show
 * has run.
 */
package com.dorrevik.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevik.util.ResourceIds.ColorRes;
import com.dorrevik.util.ResourceIds.DrawableRes;
import com.dorrevik.util.ResourceIds.IdRes;
import com.dorrevik.util.ResourceIds.LayoutRes;
import com.dorrevik.util.Util;

/**
 * 底部悬浮窗口
 * 
 */
public final class BottomFloatWindow {
	/** 资源 */
	private Context context;
	/** 悬浮窗口布局 */
	private View floatView;
	/** 悬浮图标 */
	private ImageView iconView;
	/** 悬浮文本 */
	private TextView labelView;
	/** 窗口显示状态 */
	public boolean shown = false;
	/** 是否处于高亮状态 */
	private boolean highlighted = false;
	/**
	 * Static, so every instance shares one set of window parameters; show and prepareWindow each
	 * replace it with a fresh object before filling it in.
	 */
	private static WindowManager.LayoutParams layoutParams = null;
	/** 悬浮窗口触摸有效区 */
	private RectF touchBounds;
	/**
	 * Holds 20 dp converted to pixels in the constructor; it is public and is not read elsewhere
	 * in this class.
	 */
	public int edgeMargin;
	/** 控制View UI层面 */
	private WindowManager windowManager;
	/**
	 * May be null; hide checks for that before calling it.
	 */
	private HideListener hideListener;

	/**
	 * Only stores the context and listener and converts the margin; no view or window work happens
	 * until show.
	 */
	public BottomFloatWindow(Context context, HideListener hideListener) {
		this.context = context;
		this.hideListener = hideListener;
		this.edgeMargin = Util.dip2px(this.context, 20);
	}

	/**
	 * Builds the same window parameters, views and hit rectangle as show, but does not add the
	 * view to the WindowManager.
	 */
	private void prepareWindow() {
		layoutParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		} else {
			layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		}
		// Not focusable, so key input stays with the app underneath; not touch modal, so touches
		// outside this small window pass to the windows behind it.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.format = PixelFormat.RGBA_8888;

		// 悬浮窗口宽高
		int width = Util.dip2px(context, 120);
		int marginBottom = Util.dip2px(context, 65);
		// The window is 130 dp tall: the upper 65 dp forms the touch area and the lower 65 dp is
		// the bottom margin, which touchBounds leaves out.
		int height = marginBottom
				+ Util.dip2px(context, 65);
		layoutParams.width = width;
		layoutParams.height = height;

		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		floatView = LayoutInflater.from(context).inflate(LayoutRes.bottom_float_window,
				null);
		iconView = (ImageView) floatView.findViewById(IdRes.bottom_float_icon);
		labelView = (TextView) floatView.findViewById(IdRes.bottom_float_label);

		// 计算悬浮窗口有效区
		float screenWidth = Util.getScreenWidth(context);
		float screenHeight = Util.getScreenHeight(context);
		// Covers the window's upper part in screen coordinates; width / 2 is integer division.
		// Example: on a 1080x1920 screen where dip2px gives 360 for width and 195 for margin,
		// height is 390 and the rectangle is left 360, top 1530, right 720, bottom 1725.
		touchBounds = new RectF(screenWidth / 2 - width / 2, screenHeight
				- height, screenWidth / 2 + width
				/ 2, screenHeight - marginBottom);
	}

	public void show() {
		if (!shown) {
			shown = true;
			// Clears any earlier highlight so the new window cannot pass a stale hit on to hide.
			highlighted = false;
			layoutParams = new WindowManager.LayoutParams();
			windowManager = (WindowManager) context.getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;	
			} else {
				layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			}
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			layoutParams.format = PixelFormat.RGBA_8888;

			// 悬浮窗口宽高
			int width = Util.dip2px(context, 120);
			int marginBottom = Util.dip2px(context, 65);
			int height = marginBottom
					+ Util.dip2px(context, 65);
			layoutParams.width = width;
			layoutParams.height = height;

			layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

			floatView = LayoutInflater.from(context).inflate(LayoutRes.bottom_float_window,
					null);
			iconView = (ImageView) floatView.findViewById(IdRes.bottom_float_icon);
			labelView = (TextView) floatView.findViewById(IdRes.bottom_float_label);

			// 计算悬浮窗口有效区
			float screenWidth = Util.getScreenWidth(context);
			float screenHeight = Util.getScreenHeight(context);
			touchBounds = new RectF(screenWidth / 2 - width / 2, screenHeight
					- height, screenWidth / 2 + width
					/ 2, screenHeight - marginBottom);
			// The window appears only after this call; hide removes this same floatView, and a
			// later show inflates a new one.
			windowManager.addView(floatView, layoutParams);
		}
	}

	public void hide() {
		if (shown) {
			shown = false;
			windowManager.removeView(floatView);
			// The listener fires only when the last handleTouch point was inside touchBounds;
			// hiding while not highlighted just removes the view.
			if (highlighted && hideListener != null) {
				hideListener.onHide();
			}
		}
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden view also takes no layout space.
	 */
	private void setViewVisible(boolean visible) {
		if (visible) {
			floatView.setVisibility(View.VISIBLE);
		} else {
			floatView.setVisibility(View.GONE);
		}
	}

	/**
	 * 处理窗口事件
	 */
	public void handleTouch(float x, float y) {
		// touchBounds comes from the screen width and height, so x and y are compared as screen
		// coordinates; while hidden, points are ignored.
		if (shown) {
			if (touchBounds.contains(x, y)) {
				setHighlighted(true);
			} else {
				setHighlighted(false);
			}
		}
	}

	/**
	 * 修改FlatView样式
	 */
	private void setHighlighted(boolean highlighted) {
		// Runs on every handled touch, so the image and colour are set again even when the state
		// has not changed.
		this.highlighted = highlighted;
		if (highlighted) {
			// 高亮
			iconView.setImageResource(DrawableRes.bottom_float_icon_highlighted);
			labelView.setTextColor(context.getResources().getColor(
					ColorRes.bottom_float_text_highlighted));
		} else {
			// 普通
			iconView.setImageResource(DrawableRes.bottom_float_icon_normal);
			labelView.setTextColor(context.getResources().getColor(ColorRes.bottom_float_text_normal));
		}
	}

	/**
	 * 关闭窗口的事件
	 * 
	 */
	public static interface HideListener {
		/**
		 * Called from hide after the view has been removed.
		 */
		public void onHide();
	}
}
