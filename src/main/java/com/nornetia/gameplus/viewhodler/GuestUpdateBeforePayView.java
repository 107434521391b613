/*
 * Shows a prompt before payment asking a guest to upgrade to a full account. Close returns to the
 * previous view through gobackView. Upgrade sets the static GLoginDialog.update flag and switches
 * to the phone-input page. That page reads the flag to change its title and to make its next step
 * a binding confirmation instead of a registration check.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.model.LoginInfoModel;

/**
 * 付费前引导登录
 */
public class GuestUpdateBeforePayView extends ViewHodler implements  View.OnClickListener{
	private static int layoutId;
	
	public GuestUpdateBeforePayView(Activity act, GLoginDialog dialog, LoginCallback logincallback) {
		this(act,getlayoutId(act),logincallback,dialog);
		mydialog=dialog;
	}
	
	private GuestUpdateBeforePayView(Activity context, int layoutId,
			LoginCallback logincallback, GLoginDialog _dialog) {
		super(context, layoutId, logincallback, _dialog);
	}

	/**
	 * Resolves the portrait or landscape layout by Assembly.isPortrait and keeps it in the static
	 * field.
	 */
	public static int getlayoutId(Activity act){
		if (Assembly.isPortrait) {
			layoutId = ResourceUtil.getLayoutId(act,"gl_login_guest_update_beforepay_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(act,"gl_login_guest_update_beforepay");
		}
		return layoutId;
	}

	/*选择界面*/
	//切换至G家账号
	private Button mLoginGuestUpgrade;
	
	/**
	 * Public and static and never assigned in this class, so any value set elsewhere is shared
	 * across instances.
	 */
	public static LoginInfoModel mloginInfo;
	
	/*用到的button事件*/
	//关闭引导信息
	private Button mCloseBut;
	
	@Override
	public void initDataAndSetListener() {
		System.out.println("init data and setLiscener");
		
		mCloseBut=(Button)mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_close"));
		mCloseBut.setOnClickListener(this);
		mLoginGuestUpgrade=(Button)mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_upgrade"));
		mLoginGuestUpgrade.setOnClickListener(this);

	}



	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==ResourceUtil.getId(myact, "gl_btn_close")){//关闭引导
			gobackView();
		}else if(id==ResourceUtil.getId(myact, "gl_btn_login_upgrade")){//切换至G家账号
			// The flag must be set before switching, since InputPhoneView reads it while building
			// its page.
			GLoginDialog.update=true;
			switchViews("VIEW_TAG_INPUT_PHONE");
		}
	}


}
