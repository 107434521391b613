/*
 * Stand-in for the NFC pay SDK's pay screen (a billing service that is not part of this project): it shows what
 * PayLauncher's extras ask for and answers cancelled, so nothing is paid.
 */
package com.brivofen.nfc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PayStartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		TextView text = new TextView(this);
		if (extras.getBoolean("ispay")) {
			String cardNo = extras.getString("cardNo");
			text.setText("NFC 支付: " + extras.getString("parames") + (cardNo == null ? "" : "\n卡号: " + cardNo));
		} else {
			text.setText("NFC 读卡号: 请将银行卡贴近手机");
		}
		setContentView(text);
		setResult(RESULT_CANCELED);
	}
}
