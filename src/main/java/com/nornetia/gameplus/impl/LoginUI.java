package com.nornetia.gameplus.impl;

import android.app.Activity;

import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.viewhodler.GLoginDialog;

/**
 * 在UI线程打开登录对话框的各个入口界面
 */
public class LoginUI {

	/** 登录：打开游客登录时先问是否游客登录，否则手机号密码登录 */
	public static void showLoginUI(Activity act, LoginCallback callback) {
		show(act, callback, Assembly.guestSubLoginEnable ? "VIEW_TAG_GUEST_LOGIN" : "VIEW_TAG_INPUT_PASSWORD", false);
	}

	/** 游客升级：填写要绑定的手机号 */
	public static void showUpgradeUI(Activity act, LoginCallback callback) {
		GLoginDialog.update = true;
		show(act, callback, "VIEW_TAG_INPUT_PHONE", false);
	}

	/** 游客选择升级为G家账号或关闭 */
	public static void showUpgradeChooseUI(Activity act, LoginCallback callback) {
		show(act, callback, "VIEW_TAG_GUEST_UPDATE_BEFORE_PAY", false);
	}

	/** 重置密码：填写手机号 */
	public static void showResetPwUI(Activity act, LoginCallback callback) {
		GLoginDialog.update = false;
		show(act, callback, "VIEW_TAG_INPUT_PHONE", true);
	}

	private static void show(final Activity act, final LoginCallback callback, final String tag, final boolean restpw) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GLoginDialog dialog = new GLoginDialog(act, callback);
				dialog.restpw = restpw;
				dialog.show();
				dialog.selectDialogView(tag);
			}
		});
	}
}
