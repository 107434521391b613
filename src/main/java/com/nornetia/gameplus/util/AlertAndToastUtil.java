/*
 * Shows an error message either as one shared alert dialog or as a toast, chosen by a type
 * constant. The static dialog is reused across calls and is only touched on the main thread inside
 * synObj.
 */
package com.nornetia.gameplus.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belvatro.jf.sdk.push.util.PushLog;
import com.belvatro.jf.sdk.push.util.ToastUtil;

/**
 *
 * <br>描述：显示Android Toast和Alert
 * <br>功能：显示Android Toast和Alert
 *
 */
public class AlertAndToastUtil {
	private static Handler handler = new Handler(Looper.getMainLooper());
	private static AlertDialog dialog = null;
	private static Object synObj = new Object();

	public static void showMessage(final Activity act, final String errorMsg, final int type) {
		PushLog.println("showMessage " + type);
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (type) {
					case ErrorCodeUtil.ERROR_TYPE_ALERT:
						// The extra post to the main-looper handler defers the dialog work until
						// after the current UI task has finished.
						handler.post(new Runnable() {
							@Override
							public void run() {
								synchronized (synObj) {
									// The dialog is reused only when the same activity owns it;
									// otherwise a new dialog replaces the shared reference, for
									// example after the caller switches activity.
									if (dialog != null && dialog.getOwnerActivity() == act) {
										dialog.setMessage(errorMsg);
									} else {
										dialog = new AlertDialog.Builder(act).setMessage(errorMsg).setPositiveButton("OK", null).show();
										dialog.setOwnerActivity(act);
									}
									dialog.show(); // 可能是关闭了，需要再show
								}
							}
						});
						break;
					case ErrorCodeUtil.ERROR_TYPE_TOAST:
						ToastUtil.showMessage(act , errorMsg);
						break;
					// Other type values show nothing; only the log line above records them.
					default:
						break;
				}
			}
		});
	}
}
