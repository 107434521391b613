/*
 * Shows the guest-login page inside the login dialog and, on continue, runs an anonymous login
 * through GamePlus. A click first checks that guest login is enabled and that no account is signed
 * in. It then raises the dialog's processingFlag, shows a progress message and calls my_guestLogin
 * with a callback. The callback decrypts the returned data with Config.RANDOM_KEY, binds it to a
 * LoginInfoModel, stores the guest id and hands the model to the dialog's successLogin. Each
 * failure is reported through doToastAndCallback with code -1, and each path that reaches the
 * callback ends by removing the progress message.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_guestLoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class GuestLoginView extends ViewHodler implements View.OnClickListener {
	/**
	 * Written by getlayoutId; each call overwrites it with the layout for the current orientation.
	 */
	private static int layoutId;

	public GuestLoginView(Activity act, GLoginDialog dialog,
			LoginCallback logincallback) {
		// The layout id must be known before the superclass constructor runs, so it is resolved in
		// the argument list; mydialog is assigned again once the superclass constructor has
		// returned.
		this(act, getlayoutId(act), logincallback, dialog);
		mydialog = dialog;
	}

	private GuestLoginView(Activity context, int layoutId,
			LoginCallback logincallback, GLoginDialog _dialog) {
		super(context, layoutId, logincallback, _dialog);
	}

	/**
	 * Picks the portrait or landscape layout by Assembly.isPortrait, stores it in the static field
	 * and returns it.
	 */
	public static int getlayoutId(Activity act) {
		if (Assembly.isPortrait) {
			layoutId = ResourceUtil.getLayoutId(act,
					"gl_guest_account_login_portriat");
		} else {
			layoutId = ResourceUtil.getLayoutId(act, "gl_guest_account_login");
		}
		return layoutId;
	}

	// 返回键
	private Button mGuestAccountLoginReturn;
	// 继续登录
	private Button mGuestAccountLoginContinue;

	@Override
	public void initDataAndSetListener() {
		System.out.println("init data and setLiscener");
		// Views are looked up through the dialog, so this only works once the layout has been
		// placed in it.
		mGuestAccountLoginReturn = (Button) mydialog.findViewById(ResourceUtil
				.getId(myact, "gl_guest_account_return"));
		mGuestAccountLoginReturn.setOnClickListener(this);
		mGuestAccountLoginContinue = (Button) mydialog
				.findViewById(ResourceUtil.getId(myact,
						"gl_guest_account_continue"));
		mGuestAccountLoginContinue.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Ids are resolved by name on each click and compared with the clicked view's id; the back
		// button returns to the password page.
		if (id == ResourceUtil.getId(myact, "gl_guest_account_return")) {//上一页
			switchViews("VIEW_TAG_INPUT_PASSWORD");
		} else if (id == ResourceUtil.getId(myact, "gl_guest_account_continue")) {//继续登录
			if (!Assembly.guestSubLoginEnable) {
				doToastAndCallback(-1, "请先打开游客登录开关。", new HashMap<String, String>());			
			} else if (GamePlus.isLogin(myact)) {
				doToastAndCallback(-1,
						"已经登录账号，请先注销。", new HashMap<String, String>());
			} else {
				// Only one guest login runs at a time: a click while processingFlag is set does
				// nothing.
				if (!mydialog.processingFlag) {
					mydialog.processingFlag = true;
					my_guestLoginCallback _callback = new my_guestLoginCallback() {
						@Override
						public void callback(Map<?, ?> data) {
							if (null == data || null == data.get("code")) {
								doToastAndCallback(
										-1,
										"网络超时，请稍候再试。",
										new HashMap<String, String>());
							} else {
								Object code = data.get("code");
								// Success requires the code to be the string "0"; any other value,
								// including a non-string object, goes to the error branch.
								if ("0".equals(code)) {
									String dataStr = (String) data.get("data");
									try {
										dataStr = DESUtil.des3decrypt(dataStr,
												Config.RANDOM_KEY);
									} catch (Exception e) {
										e.printStackTrace();
										// A failed decryption leaves an empty string, which is
										// then bound like any other data.
										dataStr = "";
									}
									final LoginInfoModel mLoginInfo = JsonUtils
											.bindData(dataStr,
													LoginInfoModel.class);
									if (null == mLoginInfo) {
										doToastAndCallback(
												-1,
												"请求数据错误",
												new HashMap<String, String>());
									} else {
										// A result of "1" carries a server message that is shown
										// as an error; any other result is handled as a successful
										// login.
										if ("1".equals(mLoginInfo.getResult())) {
											doToastAndCallback(
													-1,
													""
															+ mLoginInfo
																	.getMessage(),
													new HashMap<String, String>());
										} else {
											// The guest id is read from the decrypted JSON text,
											// not from the bound model.
											String guestId = JsonUtils.getValue(dataStr, "guestId");
											if (null == guestId) {
												doToastAndCallback(
														-1,
														"登录返回信息错误。",
														new HashMap<String, String>());
											} else {
												// Clearing gl_userid and saving gl_guestid before
												// successLogin records that the current session
												// belongs to a guest.
												SharedPreferencesUtil.setSharedPreferences(myact, "gl_userid", "");
												SharedPreferencesUtil.setSharedPreferences(myact, "gl_guestid", guestId);	
												mLoginInfo.setGuestid(guestId);
												mydialog.successLogin(mLoginInfo);
											}
										}
									}
								} else {
									// After resetting the key for code 18, the server's message is
									// still reported like any other error.
									if ("18".equals(code)) {
										// 秘钥失效，需要重发
										GamePlus.resetSecureKey();
									}
									doToastAndCallback(
											-1,
											"" + data.get("message"),
											new HashMap<String, String>());
								}
							}
							// 隐藏正在登录的提示
							mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
						}
					};
					// 显示正在登录的提示
					mydialog.sendMessage(GamePlus.SHOW_PROGRESS);
					// 匿名登录
					GamePlus.my_guestLogin(myact, _callback);
				}
			}
		}
	}
}
