/*
 * Stand-in for Alipay's PayTask (the Alipay client and its billing are not part of this project). Like the
 * real one it returns the result string "resultStatus={…};memo={…};result={…}"; it answers that the user
 * cancelled (6001). Only a test may set paid, and then it answers 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	/** set only by a test: the next payments succeed */
	public static boolean paid;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
