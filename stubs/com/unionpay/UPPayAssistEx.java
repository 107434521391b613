/*
 * Stand-in for the UnionPay SDK's entry (a billing service that is not part of this project): startPayByJAR opens
 * the given pay screen with the transaction number and mode, for a result to the calling activity.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
	public static final int PLUGIN_VALID = 0;

	public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, 10);
		return PLUGIN_VALID;
	}
}
