package com.dorrevik.fragment;

import android.webkit.JavascriptInterface;

/**
 * SDK网页调用的JS对象 androidtojs
 */
final class CommonWebviewBridge {
	private final CommonWebviewFragment fragment;

	CommonWebviewBridge(CommonWebviewFragment fragment) {
		this.fragment = fragment;
	}

	/** 关闭页面 */
	@JavascriptInterface
	public void close() {
		fragment.handler.post(new Runnable() {
			@Override
			public void run() {
				fragment.close();
			}
		});
	}

	/** 关闭页面并注销登录 */
	@JavascriptInterface
	public void logout() {
		fragment.closeAndLogout();
	}

	@JavascriptInterface
	public void setTitle(final String title) {
		fragment.handler.post(new Runnable() {
			@Override
			public void run() {
				fragment.setTitle(title);
			}
		});
	}

	/** 显示或隐藏顶部的tab */
	@JavascriptInterface
	public void showTabs(boolean show) {
		fragment.handler.sendEmptyMessage(show ? CommonWebviewFragment.MSG_SHOW_TABS : CommonWebviewFragment.MSG_HIDE_TABS);
	}
}
