/*
 * Confirms that a guest has been bound to a phone account and closes the dialog. The page text
 * shows LoginInputPasswordView.phoneNumPart. Pressing confirm fetches the global callback from
 * GamePlus and passes it a map whose only entry is the code -10869624, then dismisses the dialog.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.GlobalCallback;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;

import java.util.HashMap;

/**
 * G家账号绑定成功
 */
public class GuestUpdateSuccessView extends ViewHodler implements  View.OnClickListener{
	private static int layoutId;
	
	public GuestUpdateSuccessView(Activity act, GLoginDialog dialog, LoginCallback logincallback) {
		this(act,getlayoutId(act),logincallback,dialog);
		mydialog=dialog;
	}
	
	private GuestUpdateSuccessView(Activity context, int layoutId,
			LoginCallback logincallback, GLoginDialog _dialog) {
		super(context, layoutId, logincallback, _dialog);
	}

	/**
	 * Chooses the portrait or landscape layout by Assembly.isPortrait and stores it in the static
	 * field.
	 */
	public static int getlayoutId(Activity act){
		if (Assembly.isPortrait) {
			layoutId = ResourceUtil.getLayoutId(act,"gl_account_update_success_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(act,"gl_account_update_success");
		}
		return layoutId;
	}

	/*选择界面*/
	private TextView mUpdateSuccessName;
	private Button mAccountUpdateSuccess;

	@Override
	public void initDataAndSetListener() {
		System.out.println("init data and setLiscener");

		mUpdateSuccessName=(TextView)mydialog.findViewById(ResourceUtil.getId(myact, "gl_text_account_success_name"));
		// The bound number comes from the static field InputPhoneView filled when the user typed
		// it.
		mUpdateSuccessName.setText("恭喜您，已成功绑定至G家账号\n"+LoginInputPasswordView.phoneNumPart);
		
		mAccountUpdateSuccess=(Button)mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_account_upgrade_confirm"));
		mAccountUpdateSuccess.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==ResourceUtil.getId(myact, "gl_btn_account_upgrade_confirm")){//进入游戏
			enterGame();
		}
	}
	
	/*进入游戏*/
	private void enterGame(){
		//提交回调通知
		GlobalCallback cp = GamePlus.my_getGlobalCallback();
		HashMap<String, String> args = new HashMap<String, String>();
		
		// The code travels as a decimal string in the map, not as an int.
		args.put("code", String.valueOf(-10869624));
		// The callback runs before dismiss, so the game is told while the dialog is still open.
		cp.callback(args);//执行回调
		/*关闭窗口*/
		mydialog.dismiss();
	}
}
