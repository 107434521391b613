package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.impl.WaitingDialog;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.ErrorCodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录对话框：按标签切换各个界面（ViewHodler），记住返回的顺序
 */
public class GLoginDialog extends Dialog {
	/** 游客升级流程 */
	public static boolean update = false;
	/** 正在联网处理，sendMessage(1)时清除 */
	public boolean processingFlag = false;
	public boolean register = false;
	public boolean restpw = false;

	private final Activity act;
	private final LoginCallback callback;
	private final ArrayList<String> backStack = new ArrayList<String>();
	private String currentTag;
	private ViewHodler current;
	private boolean isWaitingDlg;
	private WaitingDialog waitingDialog;
	private ProgressDialog progress;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == GamePlus.SHOW_PROGRESS) {
				if (isWaitingDlg) {
					waitingDialog.show();
				} else if (progress == null && isShowing()) {
					progress = ProgressDialog.show(act, null, "请稍候…");
				}
			} else if (msg.what == GamePlus.REMOVE_PROGRESS) {
				hideProgress();
				processingFlag = false;
			}
		}
	};

	/** 上行短信的发送结果交给当前界面 */
	private final BroadcastReceiver smsSent = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (current instanceof LoginInputPasswordView) {
				((LoginInputPasswordView) current).oneStepLoginResult(context, intent, this);
			} else if (current instanceof SetPasswordAndEnterGameView) {
				((SetPasswordAndEnterGameView) current).oneStepLoginResult(context, intent, this);
			} else if (current instanceof GuestGetCodeView) {
				((GuestGetCodeView) current).oneStepLoginResult(context, intent, this);
			}
		}
	};

	public GLoginDialog(Activity act, LoginCallback callback) {
		super(act, ResourceUtil.getStyleId(act, "gl_dialog_login"));
		this.act = act;
		this.callback = callback;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		act.registerReceiver(smsSent, new IntentFilter("SENT_SMS_ACTION"));
	}

	@Override
	protected void onStop() {
		act.unregisterReceiver(smsSent);
		hideProgress();
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		gobackView();
	}

	/** 切换到标签对应的界面，当前界面记入返回顺序 */
	public void selectDialogView(String tag) {
		if (currentTag != null) {
			backStack.add(currentTag);
		}
		showView(tag);
	}

	/** 回到上一个界面；没有时关闭对话框，通知游戏已取消 */
	public void gobackView() {
		if (!backStack.isEmpty()) {
			showView(backStack.remove(backStack.size() - 1));
		} else {
			dismiss();
			if (callback != null) {
				callback.callback(-100, ErrorCodeUtil.getMessageByErrorCode("-100", "登录已取消"),
						new HashMap<String, String>());
			}
		}
	}

	private void showView(String tag) {
		ViewHodler view = create(tag);
		currentTag = tag;
		current = view;
		setContentView(view.getRootViewId());
		view.initDataAndSetListener();
	}

	private ViewHodler create(String tag) {
		switch (tag) {
		case "VIEW_TAG_INPUT_PHONE":
			return new InputPhoneView(act, this, callback);
		case "VIEW_TAG_SELECT_COUNTRY_CODE":
			return new CountryCodeView(act, this, callback);
		case "VIEW_TAG_RESET":
			return new ResetPasswordView(act, this, callback);
		case "VIEW_TAG_ACTIVE":
			return new ActivateView(act, this, callback);
		case "VIEW_TAG_REALINFO":
			return new FillRealInfoView(act, this, callback);
		case "VIEW_TAG_GUEST_GET_CODE":
			return new GuestGetCodeView(act, this, callback);
		case "VIEW_TAG_ACCOUNT_UPDATE_SUCCESS":
			return new GuestUpdateSuccessView(act, this, callback);
		case "VIEW_TAG_ACCOUNT_UPDATE_FAILURE":
			return new GuestUpdateFailedView(act, this, callback);
		case "VIEW_TAG_GUEST_LOGIN":
			return new GuestLoginView(act, this, callback);
		case "VIEW_TAG_GUEST_LOGIN_SUCCESS":
			return new GuestLoginSuccessView(act, this, callback);
		case "VIEW_TAG_GUEST_UPDATE_BEFORE_PAY":
			return new GuestUpdateBeforePayView(act, this, callback);
		case "VIEW_TAG_SET_PASSWORD":
			return new SetPasswordView(act, this, callback);
		case "VIEW_TAG_SET_PASSWORD_AND_ENTER_GAME":
			return new SetPasswordAndEnterGameView(act, this, callback);
		default:
			return new LoginInputPasswordView(act, this, callback);
		}
	}

	/** 登录成功：保存登录信息；游客先显示升级选择，其他直接关闭并回调游戏 */
	public void successLogin(final LoginInfoModel info) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GamePlus.setLoginInfo(act, info);
				Map<String, String> data = new HashMap<String, String>();
				data.put("userid", info.isGuest() ? info.getGuestid() : info.getUserid());
				data.put("ticket", info.getTicket());
				if (info.isGuest()) {
					GuestLoginSuccessView.mLoginMap.putAll(data);
					selectDialogView("VIEW_TAG_GUEST_LOGIN_SUCCESS");
				} else {
					dismiss();
					if (callback != null) {
						callback.callback(0, "登录成功", data);
					}
				}
			}
		});
	}

	/** 0显示进度，1隐藏进度并结束处理 */
	public void sendMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	/** 下一次显示进度时用带超时和取消的等待框 */
	public void setIsWaitingDlg(boolean isWaiting, LoginCallback waitingCallback) {
		isWaitingDlg = isWaiting;
		waitingDialog = new WaitingDialog(act, waitingCallback);
	}

	private void hideProgress() {
		if (waitingDialog != null) {
			waitingDialog.hide();
		}
		if (progress != null) {
			progress.dismiss();
			progress = null;
		}
		isWaitingDlg = false;
	}
}
