package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.belvatro.jf.sdk.push.util.ToastUtil;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.callback.my_oneStepLoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.PhoneSendMessageUtil;
import com.nornetia.gameplus.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordAndEnterGameView extends ViewHodler implements View.OnClickListener {
	private Button mCloseButton;
	private Button mConfirmPw;
	private TextView mSimCodeSendMessage;
	private EditText mPassword;
	private CheckBox mCheckBox;
	private String mPasswordStr;
	private TextView textview;
	private TextView goneTextview;

	private static int layoutId = 0;

	public static int getlayoutId(Activity act) {
		if (Assembly.isPortrait) {
			layoutId = ResourceUtil.getLayoutId(act, "gl_account_spw_andentergame_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(act, "gl_account_spw_andentergame");
		}
		return layoutId;
	}

	public SetPasswordAndEnterGameView(Activity act, GLoginDialog dialog, LoginCallback logincallback) {
		this(act, getlayoutId(act), logincallback, dialog);
		this.mydialog = dialog;
	}

	private SetPasswordAndEnterGameView(Activity context, int layoutId, LoginCallback logincallback, GLoginDialog _dialog) {
		super(context, layoutId, logincallback, _dialog);
	}

	@Override
	public void initDataAndSetListener() {
		System.out.println("init data and setLiscener");

		mCloseButton = (Button) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_btn_set_password_close"));
		mCloseButton.setOnClickListener(this);
		
		mSimCodeSendMessage = (TextView) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_text_sendcode_message"));
		mSimCodeSendMessage.setVisibility(View.GONE);
		
		mConfirmPw = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_account_spw"));
		mConfirmPw.setText("设置密码并进入游戏");
		mConfirmPw.setOnClickListener(this);
		
		mPassword = (EditText) mydialog.findViewById(ResourceUtil.getId(myact, "gl_edit_login_pw"));
        
        mCheckBox = (CheckBox) this.mydialog.findViewById(ResourceUtil.getId(myact, "gl_check_agreement"));
        mCheckBox.setVisibility(View.GONE);

        textview = (TextView) this.mydialog.findViewById(ResourceUtil.getId(myact, "textView"));
        textview.setText("如遇安全软件拦截提示，请选择允许发送\n"+"移动运营商将收取相应的短信费用\n"+"请及时删除短信发送记录以防泄密");
        goneTextview = (TextView) this.mydialog.findViewById(ResourceUtil.getId(myact,"gl_text_agreement"));
        goneTextview.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getId(myact, "gl_btn_account_spw")) {
			resetpassword();
		} else if (v.getId() == ResourceUtil.getId(myact, "gl_btn_set_password_close")) {
			gobackView();
		}
	}
	
	/**
	 * 重置密码并登录游戏
	 */
	private void resetpassword() {
		mPasswordStr = mPassword.getText().toString().trim();
		if (StringUtils.isNull(mPasswordStr)) {
			ToastUtil.showMessage(myact, "请输入密码！");
			return;
		}
		
		if (mPasswordStr.length() < 6 || mPasswordStr.length() > 15) {
			ToastUtil.showMessage(myact, "请输入正确密码(6-15位)");
			return;
		}
		
		sendMsg(mPasswordStr);

	}
	
	
	private void sendMsg(final String pass) {
		if (!mydialog.processingFlag) {

			mydialog.sendMessage(GamePlus.SHOW_PROGRESS);
			GamePlus.my_handshake(myact, new my_handshakeCallback() {
				
				@Override
				public void callback(Map<?, ?> data) {
					if (data != null && data.get("code") != null && "0".equals(data.get("code"))) {
						String simMessage = GamePlus.MSG_RESETPASS + pass + "#" + ResetPasswordView.upcode;
						System.out.println("重置密码，发送设置密码短信");
						String s;
						if (GamePlus.getSmsCenter() == null) {
							s = "10690882";
						} else {
							s = GamePlus.getSmsCenter();
						}
						PhoneSendMessageUtil.sendSimMessage(myact, s, simMessage);
					} else {
						mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
						doToastAndCallback(Integer.valueOf("-10869623"), ErrorCodeUtil.getMessageByErrorCode("-10869623", ""), new HashMap<String, String>());
						System.out.println("重置密码，握手失败！");
					}
				}
			});
		}
	}

	public void oneStepLoginResult(Context context, Intent intent, BroadcastReceiver receiver) {
		if (intent.getAction().equals("SENT_SMS_ACTION")) {
			
			switch (receiver.getResultCode()) {
				case Activity.RESULT_OK:
					
					System.out.println("set passwd and enter game, 重置密码短信发送成功！");
					
					GamePlus.my_oneStepLogin(context, new my_oneStepLoginCallback() {
						
						@Override
						public void callback(Map<?, ?> data) {
							GamePlus.timeCount ++;
							if (data != null && data.get("code") != null) {
								if ("0".equals(data.get("code"))) {
									mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
									String dataStr = (String) data.get("data");
									try {
										dataStr = DESUtil.des3decrypt(dataStr, Config.RANDOM_KEY);
									} catch (Exception e) {
										dataStr = "";
										e.printStackTrace();
									}
									
									LoginInfoModel mLoginInfo = (LoginInfoModel) JsonUtils.bindData(dataStr, LoginInfoModel.class);
									
									if (mLoginInfo == null) {
										doToastAndCallback(Integer.valueOf("-10869602"), ErrorCodeUtil.getMessageByErrorCode("-10869602", "请求数据错误"), new HashMap<String, String>());
									} else {
										if ("1".equals(mLoginInfo.getResult())) {
											doToastAndCallback(Integer.valueOf("-10869615"), ErrorCodeUtil.getMessageByErrorCode("-10869615", "注册失败"), new HashMap<String, String>());
											
										} else {
											
											String activation = JsonUtils.getValue(dataStr, "activation");//判断是否需要激活
											if ("1".equals(activation)) {
												ActivateView.mloginInfo = mLoginInfo;
												switchViews("VIEW_TAG_ACTIVE");
											} else {
												if ("1".equals(mLoginInfo.getRealInfo_status())) {
													FillRealInfoView.mloginInfo = mLoginInfo;
													switchViews("VIEW_TAG_REALINFO");
												} else {
													mydialog.successLogin(mLoginInfo);
												}
											}
										}
									}

								} else if ("70".equals(data.get("code"))) {
									
									if (GamePlus.timeCount <= GamePlus.LOOP_TIME_SEND_MSG_SELF) {
										Message message = new Message();
										message.what = GamePlus.needLoopsmsup;
										GamePlus.mHandler.sendMessageDelayed(message, 2000);
									} else {
										mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
										GamePlus.timeCount = 0;
										ShowBox.showUI(myact, "设置密码失败",
												"对不起，尚未收到有效的设置密码短信,请确认设置密码的账号与该手机号一致，新密码为6-15位数字或字母",
												"返回", "重新发送", new LoginCallback() {
													
													@Override
													public void callback(int code,
															String message,
															Map<String, String> data) {
														if (code == -100) {
															ResetPasswordView.ifneedCheckSimType = false;
															gobackView();
														} else {
															ResetPasswordView.ifperformClick = false;
															gobackView();
															ResetPasswordView.ifperformClick = true;
														}
													}
												}, ShowBox.ShowTwoBut);
									}
								} else {
									mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
									doToastAndCallback(Integer.valueOf("-10869630"), ErrorCodeUtil.getMessageByErrorCode("-10869630", "一键登录失败！"), new HashMap<String, String>());
								}
							} else {
								mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
								doToastAndCallback(Integer.valueOf("-10869601"), ErrorCodeUtil.getMessageByErrorCode("-10869601", "网络超时"), new HashMap<String, String>());
							}
						}
					}, "2");
					break;
	
				default:
					mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
					ResetPasswordView.ifneedCheckSimType = false;
					gobackView();
					System.out.println("重置密码短信发送失败！");
					break;
			}
		}
	}
}
