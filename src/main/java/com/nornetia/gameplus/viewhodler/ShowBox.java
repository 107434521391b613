package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.nornetia.gameplus.callback.LoginCallback;

import java.util.HashMap;

public class ShowBox extends Dialog implements View.OnClickListener {
	private String titleText;
	private String contextText;
	private String positiveTxt;
	private String negativeTxt;
	private Activity myAct;
	private TextView myTitle;
	private TextView myContent;
	private TextView positiveBut;
	private TextView negativeBut;
	private LoginCallback myCallback;
	private int type;
	
	public static final int ShowOnePanelBut = 0x01;
	public static final int ShowTwoBut = 0x02;

	public ShowBox(Activity context, String title, String content, String positivetxt,
			String negativetxt, LoginCallback callback, int Type) {
		super(context, ResourceUtil.getStyleId(context, "gl_dialog_login"));
		myAct = context;
		titleText = title;
		contextText = content;
		myCallback = callback;
		positiveTxt = positivetxt;
		negativeTxt = negativetxt;
		type = Type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(myAct, "gl_guest_login_success_sun"));
		initView();
	}

	private void initView() {
		myTitle = (TextView) findViewById(ResourceUtil.getId(myAct, "boxtitle"));
		myTitle.setText(titleText);
		myContent = (TextView) findViewById(ResourceUtil.getId(myAct, "boxcontent"));
		myContent.setText(contextText);
		positiveBut = (TextView) findViewById(ResourceUtil.getId(myAct, "boxpositive"));
		
		if (ShowOnePanelBut == type) {
			positiveBut.setVisibility(View.GONE);
		} else {
			positiveBut.setVisibility(View.VISIBLE);
			positiveBut.setText(positiveTxt);
			positiveBut.setOnClickListener(this);
		}

		negativeBut = (TextView) findViewById(ResourceUtil.getId(myAct, "boxnegative"));
		negativeBut.setText(negativeTxt);
		negativeBut.setOnClickListener(this);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.9f;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			myCallback.callback(0, "", new HashMap<String, String>());
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getId(myAct, "boxpositive")) {
			myCallback.callback(0, "", new HashMap<String, String>());
		} else if (v.getId() == ResourceUtil.getId(myAct, "boxnegative")) {
			myCallback.callback(-100, "", new HashMap<String, String>());
		}
		this.dismiss();
	}

	public static void showUI(final Activity act, final String title, final String content, 
			final String positivetxt, final String negativetxt, final LoginCallback callback, final int Type) {
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!act.isFinishing()) {
					ShowBox showbox = new ShowBox(act, title, content, positivetxt, negativetxt, callback, Type);
					showbox.show();
				}
			}
		});
	}
}
