/*
 * Tells the user that the chosen phone account already has a character in this game and lets them
 * pick another. The message is built from LoginInputPasswordView.phoneNumPart, which
 * InputPhoneView sets to the bare number typed before binding. The single button sends the user
 * back to the phone-input page.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;

/**
 * 游客升级为游戏账号，手机号已有该游戏角色
 */
public class GuestUpdateFailedView extends ViewHodler implements  View.OnClickListener{
	private static int layoutId;
	
	public GuestUpdateFailedView(Activity act, GLoginDialog dialog, LoginCallback logincallback) {
		this(act,getlayoutId(act),logincallback,dialog);
		mydialog=dialog;
	}
	
	private GuestUpdateFailedView(Activity context, int layoutId,
			LoginCallback logincallback, GLoginDialog _dialog) {
		super(context, layoutId, logincallback, _dialog);
	}

	/**
	 * Chooses the portrait or landscape layout by Assembly.isPortrait and stores it in the static
	 * field.
	 */
	public static int getlayoutId(Activity act){
		if (Assembly.isPortrait) {
			layoutId = ResourceUtil.getLayoutId(act,"gl_account_update_failure_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(act,"gl_account_update_failure");
		}
		return layoutId;
	}

	/*选择界面*/
	private Button mAccountUpdateFail;
	private TextView mUpdateFailText;//提示信息

	@Override
	public void initDataAndSetListener() {
		System.out.println("init data and setLiscener");

		mUpdateFailText=(TextView)mydialog.findViewById(ResourceUtil.getId(myact, "gl_text_account_update_failure"));
		// phoneNumPart is read when the page is built; for example, 13800000000 makes the message
		// name that number.
		mUpdateFailText.setText("您的G家账号"+LoginInputPasswordView.phoneNumPart+"在当前游戏下已存在角色\n请选择其他G家账号进行绑定");
		
		mAccountUpdateFail=(Button)mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_switch_account"));
		mAccountUpdateFail.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// GLoginDialog.update is left as it is, so the next number entered goes through the
		// binding confirmation again.
		if(id==ResourceUtil.getId(myact, "gl_btn_switch_account")){//切换已登录账号
			switchViews("VIEW_TAG_INPUT_PHONE");
		}
	}
}
