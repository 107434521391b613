package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.belvatro.jf.sdk.push.util.ToastUtil;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_guestGetUpcodeCallback;
import com.nornetia.gameplus.callback.my_guestUpgradeCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.LogIDUtil;
import com.nornetia.gameplus.util.PhoneSendMessageUtil;

import java.util.Map;

/**
 * 游客升级：本机发送带授权码的上行短信验证手机号，再把游客绑定到该手机号的G家账号
 */
public class GuestGetCodeView extends ViewHodler implements View.OnClickListener {
	/** 新注册的G家账号设置密码时用的凭证 */
	public static String mSmsGuid = "";

	private static int layoutId;
	private Button mCloseButton;
	private Button mVerify;
	private String upcode;
	private int timeCount;
	private Handler mHandler = new Handler(myact.getMainLooper());

	public GuestGetCodeView(Activity act, GLoginDialog dialog, LoginCallback logincallback) {
		this(act, getlayoutId(act), logincallback, dialog);
		mydialog = dialog;
	}

	private GuestGetCodeView(Activity context, int layoutId, LoginCallback logincallback, GLoginDialog _dialog) {
		super(context, layoutId, logincallback, _dialog);
	}

	public static int getlayoutId(Activity act) {
		if (Assembly.isPortrait) {
			layoutId = ResourceUtil.getLayoutId(act, "gl_guest_account_smscode_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(act, "gl_guest_account_smscode");
		}
		return layoutId;
	}

	@Override
	public void initDataAndSetListener() {
		mCloseButton = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_close"));
		mVerify = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_account_sms_verity"));
		TextView message = (TextView) mydialog.findViewById(ResourceUtil.getId(myact, "gl_text_sendcode_message"));
		message.setText("将由本机发送一条短信，验证手机号" + LoginInputPasswordView.phoneNumPart);
		mCloseButton.setOnClickListener(this);
		mVerify.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(myact, "gl_btn_close")) {
			gobackView();
		} else if (id == ResourceUtil.getId(myact, "gl_btn_account_sms_verity") && !mydialog.processingFlag) {
			mydialog.processingFlag = true;
			mydialog.sendMessage(GamePlus.SHOW_PROGRESS);
			GamePlus.my_guestgetUpcode(myact, new my_guestGetUpcodeCallback() {
				@Override
				public void callback(int code, String message, Map<String, String> data) {
					if (code == 0) {
						upcode = data.get("upcode");
						PhoneSendMessageUtil.sendSimMessage(myact, GamePlus.getSmsCenter() == null ? "10690882"
								: GamePlus.getSmsCenter(), GamePlus.MSG_GUESTUPDATE + upcode);
					} else {
						mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
						ToastUtil.showMessage(myact, message);
					}
				}
			}, GamePlus.TYPE_GUEST_GETUPCODE, LoginInputPasswordView.phoneNum);
		}
	}

	/** 上行短信发出后到平台确认升级，平台未收到时每2秒再问，最多LOOP_TIME_SEND_MSG_OTHER次 */
	public void oneStepLoginResult(Context context, Intent intent, BroadcastReceiver receiver) {
		if (intent.getAction().equals("SENT_SMS_ACTION")) {
			if (receiver.getResultCode() == Activity.RESULT_OK) {
				timeCount = 0;
				verify();
			} else {
				mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
				ToastUtil.showMessage(myact, ErrorCodeUtil.getMessageByErrorCode("-10869621", "发送短信失败"));
			}
		}
	}

	private void verify() {
		LoginInfoModel guest = GamePlus.getLoginInfo(myact);
		GamePlus.verifySmsUpgrade(myact, new my_guestUpgradeCallback() {
			@Override
			public void callback(int code, String message, Map<String, String> data) {
				if (code == 0) {
					mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
					mSmsGuid = data.get("smsGuid");
					if ("0".equals(data.get("registered"))) {
						switchViews("VIEW_TAG_SET_PASSWORD");
					} else {
						LoginInfoModel info = new LoginInfoModel();
						info.setUserid(data.get("userid"));
						info.setTicket(data.get("ticket"));
						info.setAutokey(data.get("autokey"));
						info.setPhone(LoginInputPasswordView.phoneNum);
						GamePlus.setLoginInfo(myact, info);
						switchViews("VIEW_TAG_ACCOUNT_UPDATE_SUCCESS");
					}
				} else if (code == 76) {
					mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
					switchViews("VIEW_TAG_ACCOUNT_UPDATE_FAILURE");
				} else if (++timeCount < GamePlus.LOOP_TIME_SEND_MSG_OTHER) {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							verify();
						}
					}, 2000);
				} else {
					mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
					ToastUtil.showMessage(myact, message);
				}
			}
		}, upcode, guest.getGuestid(), LogIDUtil.id(myact), LoginInputPasswordView.phoneNum);
	}
}
