/*
 * A screen shown after a guest login with two choices. Upgrading sets the static
 * GLoginDialog.update flag and switches to the phone-input view. Entering the game passes code 0
 * and the static mLoginMap to the login callback, then clears the map and dismisses the dialog.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;

import java.util.HashMap;
import java.util.Map;

public class GuestLoginSuccessView extends ViewHodler implements
		View.OnClickListener {

	private static int layoutId;
	private Button mLoginGuestUpgrade;
	private Button mLoginGuestEnterGame;
	/**
	 * Static and package-visible, so its contents outlive this instance. Whatever it holds when
	 * "enter game" is pressed goes to the callback, and then it is emptied.
	 */
	static Map<String, String> mLoginMap = new HashMap<String, String>();

	public GuestLoginSuccessView(Activity act, GLoginDialog dialog,
			LoginCallback logincallback) {
		this(act, getlayoutId(act), logincallback, dialog);
		mydialog = dialog;
	}

	private GuestLoginSuccessView(Activity context, int layoutId,
			LoginCallback logincallback, GLoginDialog _dialog) {
		super(context, layoutId, logincallback, _dialog);
	}

	public static int getlayoutId(Activity act) {
		if (Assembly.isPortrait)
			layoutId = ResourceUtil.getLayoutId(act,
					"gl_guest_login_success_portrait");
		else
			layoutId = ResourceUtil
					.getLayoutId(act, "gl_guest_login_success");
		return layoutId;
	}

	@Override
	public void initDataAndSetListener() {
		System.out.println("init data and setLiscener");
		mLoginGuestUpgrade = (Button) mydialog.findViewById(ResourceUtil
				.getId(myact, "gl_btn_login_upgrade"));
		// Draws the upgrade button's text in a synthetic bold through its Paint.
		mLoginGuestUpgrade.getPaint().setFakeBoldText(true);
		mLoginGuestEnterGame = (Button) mydialog.findViewById(ResourceUtil
				.getId(myact, "gl_btn_login_upgrade_enter_game"));
		mLoginGuestUpgrade.setOnClickListener(this);
		mLoginGuestEnterGame.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(myact, "gl_btn_login_upgrade")) {
			// The flag is set before switching, so the phone-input view sees it from the start.
			GLoginDialog.update = true;
			switchViews("VIEW_TAG_INPUT_PHONE");
		} else if (id == ResourceUtil.getId(myact,
				"gl_btn_login_upgrade_enter_game")) {
			// The map is cleared and the dialog dismissed even when no callback is registered.
			if (mLoginCallback != null)
				mLoginCallback.callback(0, "", mLoginMap);
			mLoginMap.clear();
			mydialog.dismiss();
		}
	}
}
