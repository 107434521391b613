package com.nornetia.gameplus.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.belvatro.jf.sdk.push.util.ToastUtil;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.my_activateCodeCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.model.GeneralModel;
import com.nornetia.gameplus.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入激活码激活账号；关闭时回调-100
 */
public class ActivateDialog extends Dialog implements View.OnClickListener {
	/** 已经显示着一个激活框 */
	public static boolean hasShowDialog = false;

	private final Activity act;
	private final my_activateCodeCallback callback;
	private final String phone;
	private final String userid;
	private EditText mActivateCode;
	private boolean processing;

	/** my_activateCode的进度：收到结果（0成功，1失败）后可以再提交 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			processing = false;
		}
	};

	public ActivateDialog(Activity act, int theme, my_activateCodeCallback callback, String phone, String userid) {
		super(act, theme);
		this.act = act;
		this.callback = callback;
		this.phone = phone;
		this.userid = userid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(act, Assembly.isPortrait ? "gl_login_activate_portrait" : "gl_login_activate"));
		mActivateCode = (EditText) findViewById(ResourceUtil.getId(act, "gl_edit_login_activate"));
		findViewById(ResourceUtil.getId(act, "gl_btn_activate")).setOnClickListener(this);
		findViewById(ResourceUtil.getId(act, "gl_btn_close")).setOnClickListener(this);
		setCanceledOnTouchOutside(false);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				hasShowDialog = false;
				callback.callback(-100, new HashMap<String, String>());
			}
		});
	}

	@Override
	public void show() {
		if (!hasShowDialog) {
			hasShowDialog = true;
			super.show();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getId(act, "gl_btn_close")) {
			cancel();
			return;
		}
		String code = mActivateCode.getText().toString().trim();
		if (StringUtils.isNull(code)) {
			ToastUtil.showMessage(act, "请输入激活码");
		} else if (!processing) {
			processing = true;
			GamePlus.my_activateCode(act, new my_activateCodeCallback() {
				@Override
				public void callback(final int code, final Map<?, ?> data) {
					GeneralModel result = JsonUtils.bindData(data.get("data"), GeneralModel.class);
					if (result != null && "0".equals(result.getResult())) {
						act.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								hasShowDialog = false;
								dismiss();
								callback.callback(code, data);
							}
						});
					} else {
						ToastUtil.showMessage(act, result == null ? "请求数据错误" : result.getMessage());
					}
				}
			}, phone, userid, code, handler);
		}
	}
}
