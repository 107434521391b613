/*
 * Provides a focusable popup window, 235 units passed through Util.dip2px in width and as tall as
 * its content, holding a FloatMenuView built around the given WebView. A transparent background
 * drawable is set. The callback given to setCallback is stored and also handed to the content
 * view.
 */
package com.dorrevik.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.dorrevik.data.to.FloatMenuItemTO;
import com.dorrevik.util.Util;

import java.util.List;

/**
 * 游戏主菜单悬浮窗口
 */
public final class FloatMenuPopup extends PopupWindow {
	private FloatMenuView contentView;
	private List<FloatMenuItemTO> menuItems;

	/** 悬浮窗口点击回调 */
	private Callback callback;

	/**
	 * 新建对象并初始化视图
	 */
	public FloatMenuPopup(Context context, WebView webView,
			List<FloatMenuItemTO> menuItems) {
		super(context);
		// The content view is created once here, and setCallback depends on it being non-null.
		contentView = new FloatMenuView(context, webView);
		this.menuItems = menuItems;
		setContentView(contentView);
		setFocusable(true);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		int floatmenuwidth = Util.dip2px(context, 235);
		setWidth(floatmenuwidth);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		setBackgroundDrawable(dw);

	}

	/**
	 * @return the callback
	 */
	@SuppressWarnings("unused")
	private Callback getCallback() {
		return callback;
	}

	/**
	 * @param callback
	 *            the callback to set
	 */
	public final void setCallback(Callback callback) {
		this.callback = callback;
		// The content view receives the same callback object, so calling this again replaces it in
		// both places.
		contentView.setListener(callback);
	}

	public interface Callback {
		void onItemSelected();
	}
}
