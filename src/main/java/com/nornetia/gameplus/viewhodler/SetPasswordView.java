package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.belvatro.jf.sdk.push.util.ToastUtil;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_resetPasswordCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.SharedPreferencesUtil;
import com.nornetia.gameplus.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码界面
 */
public class SetPasswordView extends ViewHodler implements View.OnClickListener {
	private Button mConfirmPw;
	private String mGuestPassword;
	private EditText mPassword;
	private Button mCloseButton;
	private TextView mSimCodeSendMessage;
	private static int layoutId = 0;

	public static int getlayoutId(Activity act) {
		if (Assembly.isPortrait) {
			layoutId = ResourceUtil.getLayoutId(act, "gl_account_spw_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(act, "gl_account_spw");
		}
		return layoutId;
	}

	public SetPasswordView(Activity act, GLoginDialog dialog, LoginCallback logincallback) {
		this(act, getlayoutId(act), logincallback, dialog);
		this.mydialog = dialog;
	}

	private SetPasswordView(Activity context, int layoutId, LoginCallback logincallback, GLoginDialog _dialog) {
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
		
		mConfirmPw = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_account_spw"));
		mConfirmPw.setOnClickListener(this);
		
		mPassword = (EditText) mydialog.findViewById(ResourceUtil.getId(myact, "gl_edit_login_pw"));
        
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
		mGuestPassword = mPassword.getText().toString().trim();
		if (StringUtils.isNull(mGuestPassword)) {
			ToastUtil.showMessage(myact, "请输入密码！");
			return;
		}
		
		if (mGuestPassword.length() < 6 || mGuestPassword.length() > 15) {
			ToastUtil.showMessage(myact, "请输入正确密码(6-15位)");
			return;
		}
		
		if (!mydialog.processingFlag) {
			mydialog.processingFlag = true;
			my_resetPasswordCallback _callback = new my_resetPasswordCallback() {

				@Override
				public void callback(Map<?, ?> data) {
					if (data != null && data.get("code") != null) {
						if ("0".equals(data.get("code"))) {
							String dataStr = (String) data.get("data");
							try {
								dataStr = DESUtil.des3decrypt(dataStr, Config.RANDOM_KEY);
							} catch (Exception e) {
								dataStr = "";
								e.printStackTrace();
							}
							LoginInfoModel mLoginInfo = (LoginInfoModel) JsonUtils.bindData(dataStr, LoginInfoModel.class);

							if (mLoginInfo == null) {
								doToastAndCallback(-1, "请求数据错误", new HashMap<String, String>());
							} else {
								if ("0".equals(mLoginInfo.getResult())) {

									mLoginInfo.setPhone(LoginInputPasswordView.phoneNum);

									String activation = JsonUtils.getValue(dataStr, "activation");//判断是否需要激活
									if ("1".equals(activation)) {
										ActivateView.mloginInfo = mLoginInfo;
										switchViews("VIEW_TAG_ACTIVE");
									} else {
									
										GamePlus.setLoginInfo(myact, mLoginInfo);
										if ("1".equals(mLoginInfo.getRealInfo_status())) {
											FillRealInfoView.mloginInfo = mLoginInfo;
											switchViews("VIEW_TAG_REALINFO");
										} else {
											SharedPreferencesUtil.setSharedPreferences(myact,
													"mGuestAccountLoginSuccess", true);
											switchViews("VIEW_TAG_ACCOUNT_UPDATE_SUCCESS");
										}
									}
								} else {
									doToastAndCallback(-1, "" + mLoginInfo.getMessage(), new HashMap<String, String>());
								}
							}

						} else if ("18".equals(data.get("code"))) {
							GamePlus.resetSecureKey();
							doToastAndCallback(-1, "" + data.get("message"),
									new HashMap<String, String>());
						} else {
							doToastAndCallback(-1, "" + data.get("message"),
									new HashMap<String, String>());
						}
					} else {
						doToastAndCallback(-1, "网络超时，请稍候再试。", new HashMap<String, String>());
					}
					mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
				}
			};
			mydialog.sendMessage(GamePlus.SHOW_PROGRESS);
			GamePlus.my_resetPassword(myact, _callback, LoginInputPasswordView.phoneNum, mGuestPassword, GuestGetCodeView.mSmsGuid);
		}
	}
}
