/*
 * Stand-in for the Dorrevik SDK's payment dialog, a billing service that is not rebuilt: "支付" answers unpaid
 * (2001) unless a test has called setPaid(true) (2000); "取消" answers cancelled (2002).
 */
package com.dorrevik.dialog;

import android.content.Context;
import android.view.View;

import com.dorrevik.CallbackListener;

public final class PaymentDialog {
	private static boolean paid = false;
	private final ChoiceDialog dialog;

	/** for tests only: whether the next payments succeed */
	public static void setPaid(boolean succeed) {
		paid = succeed;
	}

	public PaymentDialog(Context context, float money, String productName, final CallbackListener<String> callback) {
		dialog = new ChoiceDialog(context);
		dialog.setTitleText("Dorrevik 支付");
		dialog.setMessage(productName + "：" + money + "元");
		dialog.setCancelable(false);
		dialog.setTwoButtons("支付", "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (paid) {
					callback.callback(CallbackListener.SUCCESS, "支付成功");
				} else {
					callback.callback(CallbackListener.FAILURE, "支付未完成");
				}
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callback.callback(CallbackListener.CANCEL, "支付已取消");
			}
		});
	}

	public void show() {
		dialog.show();
	}
}
