/*
 * Lazily created singleton whose Pay entry point only logs the activity and product id it
 * receives. Its inner handler is first given an activity, product and callback through init. It
 * then reacts to an init-finished message by marking the shared instance initialised and no longer
 * looping, and ignores every other message code. The waiting dialog, lock and product count fields
 * are declared but never read or written in this file.
 */
package com.nornetia.gameplus.smspay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.callback.SmsPayCallback;
import com.nornetia.gameplus.impl.WaitingDialog;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

public class MobileMGPay {
	private static final int MAX_TIME_INTERVAL = 10000;
	private static final int PRODUCT_NUM = 0x01;
	
	private static MobileMGPay _mobileMGPay;
	private boolean _isInit = false;
	private boolean _isLooping = false;
	private IAPHandler mIapHandler;
    private static final int MSG_LOOP = 100;
	private WaitingDialog _waitDialog;
	
    private ReentrantLock lock = new ReentrantLock();
    private int mProductNum = PRODUCT_NUM;
    
	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public static MobileMGPay getinstance () {
		if (_mobileMGPay == null) {
			_mobileMGPay = new MobileMGPay();
		}
		return _mobileMGPay;
	}
	
	public void Pay(Activity activity, String productId, SmsPayCallback callback) {
		PushLog.println("MobileMGPay.Pay() -> activity=" + activity + ", productId=" + productId);
	}
	
    public class IAPHandler extends Handler {
        protected WeakReference _wr;
        protected SmsPayCallback callback;
        protected String productId;
        
        /**
         * Message codes count up from 10000: bill is 10001, query 10002, unsubscribe 10003.
         */
        public static final int INIT_FINISH = 10000;
        public static final int BILL_FINISH = INIT_FINISH + 1;
        public static final int QUERY_FINISH = BILL_FINISH + 1;
        public static final int UNSUB_FINISH = QUERY_FINISH + 1;
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
            case INIT_FINISH: {
            	PushLog.println("MobileMGPay.handleMessage() -> init productId=" + productId);
                // Writes the outer instance's flags directly, which works because IAPHandler is an
                // inner class.
                _isLooping = false;
                _isInit = true;

                if (_wr != null && _wr.get() != null) {
                }
                break;
            }
            default:
                break;
            }
        }
        
        /**
         * Keeps the activity only weakly so the handler does not hold it alive; call this before
         * handling messages that read _wr, productId or callback.
         */
        public void init(Activity activity, String productId, SmsPayCallback callback) {
            _wr = new WeakReference(activity);
            this.productId = productId;
            this.callback = callback;
        }
    }
}
