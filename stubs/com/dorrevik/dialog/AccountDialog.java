/*
 * Stand-in for the Dorrevik SDK's account (sign-in) dialog, a sign-in service that is not rebuilt: it offers one
 * stand-in account; "登录" signs it in, "取消" cancels.
 */
package com.dorrevik.dialog;

import android.content.Context;
import android.view.View;

import com.dorrevik.data.to.UserTO;
import com.google.gson.Gson;

public final class AccountDialog {
	public interface Listener {
		void onLogin(UserTO user);

		void onCancel();
	}

	/** the stand-in account */
	private static final String ACCOUNT = "{\"mid\":10001,\"token\":\"token-10001\",\"username\":\"dorrevik_player\","
			+ "\"nickname\":\"玩家10001\",\"session_id\":\"session-10001\",\"access_token\":\"at-10001\","
			+ "\"sign_status\":0,\"task\":{\"count\":5,\"completed_count\":1}}";

	private final ChoiceDialog dialog;

	public AccountDialog(Context context, final Listener listener) {
		dialog = new ChoiceDialog(context);
		dialog.setTitleText("Dorrevik 账号登录");
		dialog.setMessage("账号：dorrevik_player");
		dialog.setCancelable(false);
		dialog.setTwoButtons("登录", "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				UserTO user = new Gson().fromJson(ACCOUNT, UserTO.class);
				user.setLastLoginTime(System.currentTimeMillis());
				listener.onLogin(user);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.onCancel();
			}
		});
	}

	public void show() {
		dialog.show();
	}
}
