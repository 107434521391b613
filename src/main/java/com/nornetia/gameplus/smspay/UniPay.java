/*
 * Runs a carrier SMS payment for a product through the dcLoader Utils pay call and reports the
 * outcome to a SmsPayCallback. Pay posts the request to a shared main-looper Handler, the result
 * listener maps the flag to a code and message, and doCallback forwards them.
 */
package com.nornetia.gameplus.smspay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.callback.SmsPayCallback;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

public class UniPay {
	private static final String TAG = "UniPay";
	private static UniPay _uniPay;
	private static final int SUCCESS = 1;
    private static final int FAIL = 2;
    private static final int CANCEL = 3;
    
    /**
     * Bound to the main looper, so the pay call runs on the UI thread whichever thread calls Pay.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    
	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static UniPay getinstance () {
		if (_uniPay == null) {
			_uniPay = new UniPay();
		}
		return _uniPay;
	}
	
	public void Pay(final Activity activity, final String productId, final SmsPayCallback callback) {
		PushLog.println("UniPay.Pay() -> activity=" + activity + ", number=" + productId);
        mHandler.post(new Runnable() {
			@Override
			public void run() {		
				Log.d(TAG, "Utils 1 pay payOffLine code = "+productId);

				try {
					Utils.getInstances().pay(activity, productId, new Utils.UnipayPayResultListener() {
						public void PayResult(String paycode, int flag,
								int flag2, String error) {
							Log.d(TAG, "Pay PayResult paycode="+paycode+",flag="+flag+",flag2="+flag2+",error="+error);
							// Flag 1 reports code 0, flag 2 reports -10869634 with the flag and
							// error text, and flag 3 reports -10869635; any other flag sends no
							// callback.
							switch (flag) {
								case SUCCESS:
									PushLog.println("UniPay._pay() -> paySuccess params=" + paycode);
			                        doCallback(0, "短代支付成功", callback);
									break;
									
								case FAIL:
									PushLog.println("UniPay._pay() -> payFailed params=" + paycode);
			                        doCallback(Integer.valueOf("-10869634"), "短代支付失败，错误码：" + flag
			                                + ",error=" + error, callback);
									break;
									
								case CANCEL:
									PushLog.println("UniPay._pay() -> payCancel params=" + paycode);
			                        doCallback(-10869635, "短代支付取消", callback);
									break;
								default:
									break;
							}
						}

					});

				} catch (Exception e) {
					e.printStackTrace();
					// An exception thrown by the pay call is reported with the same code as flag
					// 2, with the exception text appended.
					doCallback(Integer.valueOf("-10869634"), "短代支付失败：" + e, callback);
				}			
			}
        	
        });
	}
	
    private void doCallback(int code, final String message, SmsPayCallback callback) {
        // A null callback drops the result, and the map passed on is always empty.
        if (callback != null) {
        	PushLog.println("UniPay.doCallback() -> message=" + message);
            Map<String, String> retMap = new HashMap<String, String>();
            callback.callback(SmsPayCallback.SMSTYPE.UNICOM, code, message, retMap);
        }
    }
}
