/*
 * Stand-in for the UnionPay SDK's pay screen (a billing service that is not part of this project): it answers
 * cancelled at once (pay_result "cancel", respCode "02"); nothing is paid.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED, new Intent().putExtra("pay_result", "cancel").putExtra("respCode", "02"));
		finish();
	}
}
