package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.belvatro.jf.sdk.push.util.ToastUtil;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_guestGetUpcodeCallback;
import com.nornetia.gameplus.callback.my_registerCallback;
import com.nornetia.gameplus.callback.my_requestSmsCodeCallback;
import com.nornetia.gameplus.callback.my_resetPasswordCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.StringUtils;

import java.util.Map;

/**
 * 注册或重置密码：短信验证码加新密码；手机能发短信时改用上行短信设置密码
 */
public class ResetPasswordView extends ViewHodler implements View.OnClickListener {
	/** 手机号已注册（重置密码），否则注册 */
	public static boolean isregistered = false;
	/** 上行短信设置密码用的授权码 */
	public static String upcode = "";
	/** 获取验证码时检查SIM卡，可以发短信时改用上行短信 */
	public static boolean ifneedCheckSimType = true;
	/** 进入界面时自动获取验证码 */
	public static boolean ifperformClick = true;

	private static int layoutId;
	private Button mCloseButton;
	private Button mGetCode;
	private Button mSubmit;
	private EditText mCode;
	private EditText mPassword;

	public ResetPasswordView(Activity act, GLoginDialog dialog, LoginCallback logincallback) {
		this(act, getlayoutId(act), logincallback, dialog);
		mydialog = dialog;
	}

	private ResetPasswordView(Activity context, int layoutId, LoginCallback logincallback, GLoginDialog _dialog) {
		super(context, layoutId, logincallback, _dialog);
	}

	public static int getlayoutId(Activity act) {
		if (Assembly.isPortrait) {
			layoutId = ResourceUtil.getLayoutId(act, "gl_login_reset_password_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(act, "gl_login_reset_password");
		}
		return layoutId;
	}

	@Override
	public void initDataAndSetListener() {
		mCloseButton = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_close"));
		mGetCode = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_getcode"));
		mSubmit = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_reset_password"));
		mCode = (EditText) mydialog.findViewById(ResourceUtil.getId(myact, "gl_edit_login_code"));
		mPassword = (EditText) mydialog.findViewById(ResourceUtil.getId(myact, "gl_edit_login_pw"));
		TextView title = (TextView) mydialog.findViewById(ResourceUtil.getId(myact, "gl_txt_title"));
		title.setText(ResourceUtil.getStringId(myact, isregistered ? "gl_title_repwd" : "gl_title_register"));
		TextView message = (TextView) mydialog.findViewById(ResourceUtil.getId(myact, "gl_text_sendcode_message"));
		message.setText("验证码将发送至" + LoginInputPasswordView.phoneNum);

		mCloseButton.setOnClickListener(this);
		mGetCode.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
		if (ifperformClick) {
			// 等上一个界面的处理结束后再点
			mGetCode.post(new Runnable() {
				@Override
				public void run() {
					mGetCode.performClick();
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(myact, "gl_btn_close")) {
			gobackView();
		} else if (id == ResourceUtil.getId(myact, "gl_btn_login_getcode")) {
			getCode();
		} else if (id == ResourceUtil.getId(myact, "gl_btn_login_reset_password")) {
			submit();
		}
	}

	private boolean simReady() {
		TelephonyManager tm = (TelephonyManager) myact.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/** 获取短信验证码，或取授权码后用上行短信设置密码 */
	private void getCode() {
		if (mydialog.processingFlag) {
			return;
		}
		mydialog.processingFlag = true;
		mydialog.sendMessage(GamePlus.SHOW_PROGRESS);
		if (ifneedCheckSimType && GamePlus.getSmsCenter() != null && simReady()) {
			GamePlus.my_guestgetUpcode(myact, new my_guestGetUpcodeCallback() {
				@Override
				public void callback(int code, String message, Map<String, String> data) {
					mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
					if (code == 0) {
						upcode = data.get("upcode");
						switchViews("VIEW_TAG_SET_PASSWORD_AND_ENTER_GAME");
					} else {
						ToastUtil.showMessage(myact, message);
					}
				}
			}, GamePlus.TYPE_RESETPW_GETUPCODE, LoginInputPasswordView.phoneNum);
			return;
		}
		my_requestSmsCodeCallback callback = new my_requestSmsCodeCallback() {
			@Override
			public void callback(Map<?, ?> data) {
				if (data == null || data.get("code") == null) {
					ToastUtil.showMessage(myact, "网络超时，请稍候再试。");
				} else if ("0".equals(data.get("code"))) {
					ToastUtil.showMessage(myact, ErrorCodeUtil.getMessageByErrorCode("-10869627", "短信验证码已发送！"));
				} else {
					if ("18".equals(data.get("code"))) {
						GamePlus.resetSecureKey();
					}
					ToastUtil.showMessage(myact, "" + data.get("message"));
				}
				mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
			}
		};
		if (isregistered) {
			GamePlus.my_requestSmsCode(myact, callback, LoginInputPasswordView.phoneNum, GamePlus.TYPE_RESETPW_GETUPCODE);
		} else {
			GamePlus.my_requestRegisterSmsCode(myact, callback, LoginInputPasswordView.phoneNum);
		}
	}

	/** 注册或重置密码，成功后登录 */
	private void submit() {
		String code = mCode.getText().toString().trim();
		String password = mPassword.getText().toString().trim();
		if (StringUtils.isNull(code)) {
			ToastUtil.showMessage(myact, "请输入验证码");
			return;
		}
		if (password.length() < 6 || password.length() > 15) {
			ToastUtil.showMessage(myact, "请输入正确密码(6-15位)");
			return;
		}
		if (mydialog.processingFlag) {
			return;
		}
		mydialog.processingFlag = true;
		mydialog.sendMessage(GamePlus.SHOW_PROGRESS);
		Result result = new Result();
		if (isregistered) {
			GamePlus.my_resetPassword(myact, result, LoginInputPasswordView.phoneNum, password, code);
		} else {
			GamePlus.my_register(myact, result, LoginInputPasswordView.phoneNum, code, password);
		}
	}

	private class Result implements my_registerCallback, my_resetPasswordCallback {
		@Override
		public void callback(Map<?, ?> data) {
			if (data == null || data.get("code") == null) {
				ToastUtil.showMessage(myact, "网络超时，请稍候再试。");
			} else if (!"0".equals(data.get("code"))) {
				if ("18".equals(data.get("code"))) {
					GamePlus.resetSecureKey();
				}
				ToastUtil.showMessage(myact, "" + data.get("message"));
			} else {
				String dataStr;
				try {
					dataStr = DESUtil.des3decrypt((String) data.get("data"), Config.RANDOM_KEY);
				} catch (Exception e) {
					e.printStackTrace();
					dataStr = "";
				}
				LoginInfoModel info = JsonUtils.bindData(dataStr, LoginInfoModel.class);
				if (info == null || !"0".equals(info.getResult())) {
					ToastUtil.showMessage(myact, info == null ? "请求数据错误" : info.getMessage());
				} else {
					info.setPhone(LoginInputPasswordView.phoneNum);
					if ("1".equals(info.getActivation())) {
						ActivateView.mloginInfo = info;
						switchViews("VIEW_TAG_ACTIVE");
					} else if ("1".equals(info.getRealInfo_status())) {
						FillRealInfoView.mloginInfo = info;
						switchViews("VIEW_TAG_REALINFO");
					} else {
						mydialog.successLogin(info);
					}
				}
			}
			mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
		}
	}
}
