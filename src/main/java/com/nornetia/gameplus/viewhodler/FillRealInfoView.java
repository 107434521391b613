/*
 * A real-name step of the login dialog. It takes a name and an ID number and sends them through
 * GamePlus.my_fillRealInfo. A successful response's "data" is decrypted with DESUtil.des3decrypt
 * using Config.RANDOM_KEY and bound to LoginInfoModel. Result "0" completes login with the static
 * mloginInfo. The back key is consumed, and closing is possible only when the real-info force flag
 * is not "1". mloginInfo must be set before the view initialises, since initDataAndSetListener
 * reads it at once.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.belvatro.jf.sdk.push.util.ToastUtil;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_fillRealInfoCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.AlertAndToastUtil;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;

import java.util.Map;

public class FillRealInfoView extends ViewHodler implements View.OnClickListener {
	private EditText mRealName;
	private EditText mIdCard;
	private Button mLoginButton;
	private Button mCloseButton;
	private static int layoutId;
	/**
	 * Set by ActivateView before it switches here. It supplies the force flag and is the model
	 * passed to successLogin.
	 */
	public static LoginInfoModel mloginInfo;

	public FillRealInfoView(Activity act, GLoginDialog dialog,
			LoginCallback logincallback) {
		this(act, getlayoutId(act), logincallback, dialog);
		mydialog = dialog;
	}

	private FillRealInfoView(Activity context, int layoutId,
			LoginCallback logincallback, GLoginDialog _dialog) {
		super(context, layoutId, logincallback, _dialog);
	}

	public static int getlayoutId(Activity act) {
		if (Assembly.isPortrait)
			layoutId = ResourceUtil.getLayoutId(act,
					"gl_fill_real_info_portrait");
		else
			layoutId = ResourceUtil.getLayoutId(act, "gl_fill_real_info");
		return layoutId;
	}

	@Override
	public void initDataAndSetListener() {
		System.out.println("init data and setLiscener");
		mRealName = (EditText) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_edit_real_name"));
		mIdCard = (EditText) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_edit_id_card"));
		mLoginButton = (Button) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_btn_login"));
		mCloseButton = (Button) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_btn_close"));
		// When the force flag is "1", the close button is neither made visible nor given a
		// listener here, so the user cannot skip this step from this button.
		if(!"1".equals(mloginInfo.getRealInfo_force())){
			mCloseButton.setVisibility(View.VISIBLE);
			mCloseButton.setOnClickListener(this);
		}
		mLoginButton.setOnClickListener(this);
		// Returning true for KEYCODE_BACK consumes the back key for the whole dialog; other keys
		// pass through.
		mydialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				    if (keyCode == KeyEvent.KEYCODE_BACK) {
				        return true;
				    } else {
				        return false; //默认返回 false
				    }
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(myact, "gl_btn_close")) {
			// Closing counts as a finished login with the existing mloginInfo, without real-name
			// data.
			mydialog.successLogin(mloginInfo);

		} else if (id == ResourceUtil.getId(myact, "gl_btn_login")) {
			realInfoConfirm();
		}
	}

	public void realInfoConfirm() {
		// Does nothing if the fields were not yet looked up.
		if (mRealName != null && mIdCard != null) {
			String realName = mRealName.getText().toString().trim();
			String idCard = mIdCard.getText().toString().trim();
			// Both inputs are trimmed, so an input of only spaces is rejected with a toast.
			if (realName == null || realName.length() <= 0) {
				ToastUtil.showMessage(myact, "请输入正确姓名");
			} else if (idCard == null || idCard.length() <= 0) {
				ToastUtil.showMessage(myact, "请输入正确身份证号码");
			} else if (!mydialog.processingFlag) {
				mydialog.processingFlag = true;

				my_fillRealInfoCallback _callback = new my_fillRealInfoCallback() {
					@Override
					public void callback(Map<?, ?> data) {
						if (data == null || data.get("code") == null) {

							// Timeout and data errors are all shown with the message type
							// ErrorCodeUtil gives for code -1.
							AlertAndToastUtil.showMessage(myact,
									"网络超时，请稍候再试。",
									ErrorCodeUtil
											.getTypeByErrorCode(String
													.valueOf(-1)));

						} else if ("0".equals(data.get("code"))) {

							String dataStr = (String) data.get("data");
							try {
								dataStr = DESUtil.des3decrypt(dataStr, Config.RANDOM_KEY);
							} catch (Exception e) {
								e.printStackTrace();
								// If decryption throws, an empty string goes to bindData. When
								// that yields no model, the data-error message is shown.
								dataStr = "";
							}
							LoginInfoModel loginInfo = JsonUtils.bindData(
									dataStr, LoginInfoModel.class);
							// Also fails when mloginInfo is null, since successLogin needs it.
							if (loginInfo == null || mloginInfo == null) {
								Log.d("FillRealInfoView", "realInfoConfirm 01");
								AlertAndToastUtil.showMessage(
										myact,
										"请求数据错误",
										ErrorCodeUtil.getTypeByErrorCode(String
												.valueOf(-1)));
							} else if ("0".equals(loginInfo.getResult())) {
								Log.d(
										"FillRealInfoView",
										"realInfoConfirm 02 mydialog="
												+ mydialog.getClass()
														.toString());
								// The decoded loginInfo is used only for its result and message;
								// the login completes with the stored mloginInfo.
								mydialog.successLogin(mloginInfo);
							} else {
								Log.d("FillRealInfoView",
										"realInfoConfirm 03 code="
												+ loginInfo.getResult());
								AlertAndToastUtil.showMessage(
										myact,
										loginInfo.getMessage(),
										ErrorCodeUtil.getTypeByErrorCode(String
												.valueOf(-1)));
							}

						}else{
							// Code "18" resets the secure key before the server's message is
							// shown.
							if("18".equals(data.get("code"))){
								GamePlus.resetSecureKey();
							}
							// The server's "message" is shown as it is, so a non-zero response
							// must include that entry.
							AlertAndToastUtil.showMessage(
									myact,
									data.get("message").toString(),
									ErrorCodeUtil.getTypeByErrorCode(String
											.valueOf(-1)));
						}
						// Reached on every branch, so the progress indicator is always removed.
						mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);

					}
				};

				mydialog.sendMessage(GamePlus.SHOW_PROGRESS);
				GamePlus.my_fillRealInfo(myact, _callback,realName, idCard);

			}
		}
	}
}
