/*
 * Stand-in for the Alipay SDK's PayTask (a billing service that is not part of this project): pay() answers in
 * Alipay's result format, cancelled by the user (6001), unless a test has called setPaid(true) (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid = false;

	public PayTask(Activity activity) {
	}

	/** for tests only: whether the next payments succeed */
	public static void setPaid(boolean succeed) {
		paid = succeed;
	}

	public String pay(String orderInfo, boolean showLoading) {
		return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
				: "resultStatus={6001};memo={用户取消};result={}";
	}
}
