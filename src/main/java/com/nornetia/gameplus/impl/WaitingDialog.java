package com.nornetia.gameplus.impl;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.util.ErrorCodeUtil;

import java.util.HashMap;

/**
 * 等待框：GamePlus.getLoadWaitTime()秒后超时（回调-10869630），可以取消（回调-10869629）
 */
public class WaitingDialog {
	private final Activity act;
	private final LoginCallback callback;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Dialog dialog;

	private final Runnable timeout = new Runnable() {
		@Override
		public void run() {
			hide();
			callback.callback(-10869630, ErrorCodeUtil.getMessageByErrorCode("-10869630", "一键登录失败！"),
					new HashMap<String, String>());
		}
	};

	public WaitingDialog(Activity act, LoginCallback callback) {
		this.act = act;
		this.callback = callback;
	}

	public void show() {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialog == null) {
					dialog = new Dialog(act, ResourceUtil.getStyleId(act, "gl_dialog_login"));
					dialog.setContentView(ResourceUtil.getLayoutId(act, "gl_login_waiting_dlg"));
					dialog.setCancelable(false);
					dialog.findViewById(ResourceUtil.getId(act, "gl_btn_close")).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							hide();
							callback.callback(-10869629, ErrorCodeUtil.getMessageByErrorCode("-10869629", "用户操作取消"),
									new HashMap<String, String>());
						}
					});
				}
				dialog.show();
				handler.removeCallbacks(timeout);
				handler.postDelayed(timeout, GamePlus.getLoadWaitTime() * 1000L);
			}
		});
	}

	public void hide() {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				handler.removeCallbacks(timeout);
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
	}
}
