/*
 * Runs a telecom SMS payment through the EgamePay SDK and reports each outcome to a
 * SmsPayCallback. Pay initialises the SDK on first use, creates a waiting dialog and a main-looper
 * handler once, and binds the handler to the current activity, product and callback. It then
 * records a start time and calls _pay, which runs EgamePay.pay on the UI thread. A failure with
 * error -2 schedules a timer task that posts MSG_LOOP, and the handler calls _pay again until 10
 * seconds have passed since Pay. Success, cancel and final failure clear _isLooping, hide the
 * dialog and report through doCallback. Destroy stops the timer and exits the SDK, so the next Pay
 * initialises again.
 */
package com.nornetia.gameplus.smspay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.SmsPayCallback;
import com.nornetia.gameplus.impl.WaitingDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

public class TelcomPay {
    private static final int MAX_TIME_INTERVAL = 10 * 1000;
    
	private static TelcomPay _telcomPay;
	private boolean _isInit = false;
	private boolean _isLooping = false;
	protected SmsPayHandler mHandler;
	private WaitingDialog _waitDialog;
    private long _startTime = 0;
    private long _endTime = 0;
    private Timer _wait_timer;

    private static final int MSG_LOOP = 100;
    private ReentrantLock lock = new ReentrantLock();
    /**
     * Delay in milliseconds between a -2 failure and the next attempt.
     */
    private int TIMER_PERIOD = 400;

	public static TelcomPay getinstance () {
		if (_telcomPay == null) {
			_telcomPay = new TelcomPay();
		}
		return _telcomPay;
	}
	
	public void Pay(Activity activity, String productId, SmsPayCallback callback) {
		PushLog.println("TelcomPay.Pay() -> activity=" + activity + ", productId=" + productId);
		
		// Reports that a payment is already running, but does not return, so the new payment still
		// goes ahead.
		if (_isLooping) {
			Map<String, String> retMap = new HashMap<String, String>();
			callback.callback(SmsPayCallback.SMSTYPE.TELCOM, Integer.valueOf("-10869636"), "正在执行短代支付...", retMap);
		}
		
		// _isLooping is set here only when this call is the one that initialises the SDK.
		if (!_isInit) {
			init(activity);
		    lock.lock();
			_isLooping = true;
	        lock.unlock();
		}
		
		// Built only once, so this listener keeps the callback passed to the first Pay call.
		if(_waitDialog == null) {
			_waitDialog = new WaitingDialog(activity,
				new LoginCallback() {
					public void callback(int Status, String StatusMessage, Map<String, String> Data) {
						// Status 0 is only logged; -10869630 is logged and returns before the
						// dialog is hidden; -10869629 is reported as a cancel with -10869635; any
						// other status is passed through. Every path except the -10869630 one
						// hides the dialog.
						if (Status != 0) {
							if (Status == Integer.valueOf("-10869630").intValue()) {
								PushLog.println("TelcomPay.Pay() -> 01 code=" + Status);
								return;
							} 
							else {
								if (Status == Integer.valueOf("-10869629").intValue()) {
									PushLog.println("TelcomPay.Pay() -> 02 code=" + Status);
									doCallback(-10869635, "短代支付取消", callback);
								}
								else {
									PushLog.println("TelcomPay.Pay() -> 03 code=" + Status);
									doCallback(Status, StatusMessage, callback);
								}
							}
						} else {
							PushLog.println("TelcomPay.Pay() -> LoginInputPasswordView callback " + StatusMessage);
						}
						
						_waitDialog.hide();
					}
			   	}
			);
		}
		
		// Created once on the main looper. Inside it, productId and callback resolve to the
		// handler's own fields rather than Pay's parameters.
		if (mHandler == null) {
			mHandler = new SmsPayHandler(Looper.getMainLooper()) {
	            @Override
	            public void handleMessage(Message msg) {
	                switch (msg.what) {
	                    case MSG_LOOP:
	                        // A retry uses the activity, product and callback stored by the latest
	                        // init call.
	                        if (_wr.get() != null) {
	                            TelcomPay.this._pay((Activity) _wr.get(), productId, callback);
	                        }
	                        else {
	                            doCallback(Integer.valueOf("-10869634"), "句柄无效", callback);
	                        }
	                        
	                        break;
	                        
	                    default:
	                        break;
	                }
	            }
	        };
		}
		
		// Must run before any retry message is handled, since handleMessage reads these fields.
		mHandler.init(activity, productId, callback);
		_waitDialog.show();
		
        // Anchors the retry window checked in payFailed. For example, a -2 error at 9,700 ms
        // schedules another attempt 400 ms later, while one at 10,100 ms ends as a failure.
        _startTime = System.currentTimeMillis();
        _endTime = System.currentTimeMillis();

        _pay(activity, productId, callback);
	}
	
    private void _pay(Activity activity, String productId, SmsPayCallback callback) {
    	// Daemon timer, created lazily, which Destroy cancels and clears.
    	if (_wait_timer == null) { 
            _wait_timer = new Timer(true);
        }
    	 
        // Final copy so the anonymous listener can capture the callback.
        final SmsPayCallback cb = callback;

        activity.runOnUiThread(new Runnable() {
        	// The Runnable holds the activity weakly, because it may run after the activity is
        	// gone.
        	WeakReference _wr = new WeakReference(activity);
        	
            public void run() {
                EgamePayListener payListener = new EgamePayListener() {
                    public void paySuccess(Map<String, String> params) {
                    	PushLog.println("TelcomPay._pay() -> paySuccess params=" + params);
                    	lock.lock();
                        _isLooping = false;
                        lock.unlock();
                        
                        if (_waitDialog != null) {
            			    _waitDialog.hide();
                        }
                        
                        doCallback(0, "短代支付成功", cb);
                    }

                    public void payFailed(Map<String, String> params, int error) {
                    	PushLog.println("TelcomPay._pay() -> payFailed params=" + params);
                    	// error -2: retry after TIMER_PERIOD until MAX_TIME_INTERVAL has passed
                    	if (error == -2) {
                            _endTime = System.currentTimeMillis();
                            if (_endTime - _startTime < MAX_TIME_INTERVAL) {
                	        	// The task runs on the timer's own thread, so it posts to mHandler
                	        	// to get back onto the main looper before calling _pay.
                	        	_wait_timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        Message message = new Message();
                                        message.what = MSG_LOOP;
                                        mHandler.sendMessage(message);
                                    }
                                }, TIMER_PERIOD);
                                // Returning here leaves the dialog showing and _isLooping set
                                // while the retry is pending.
                                return;
                            }
                    	}
                        
                        if (_waitDialog != null) {
            			    _waitDialog.hide();
                        }

                    	lock.lock();
                        _isLooping = false;
                        lock.unlock();
                        // The error code and the SDK's params are appended to the message text.
                        doCallback(Integer.valueOf("-10869634"), "短代支付失败，错误码：" + error + ",params="
                                + params, cb);
                    }

                    public void payCancel(Map<String, String> params) {
                    	PushLog.println("TelcomPay._pay() -> payCancel params=" + params);
                    	lock.lock();
                        _isLooping = false;
                        lock.unlock();
                        
                        if (_waitDialog != null) {
            			    _waitDialog.hide();
                        }

                        doCallback(-10869635, "短代支付取消", cb);
                    }
                };
                
				Map<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", productId);
				payParams.put("priority", "sms");
				
                if (_wr.get() != null) {
                	EgamePay.pay((Activity)_wr.get(), payParams, payListener);
                } else {
                    doCallback(Integer.valueOf("-10869634"), "句柄无效", cb);
                }
            }
        });
    }

    /**
     * Does nothing for a null callback; otherwise it always passes the TELCOM type and an empty
     * map.
     */
    private void doCallback(int code, final String message, SmsPayCallback callback) {
        if (callback != null) {
        	PushLog.println("TelcomPay.doCallback() -> message=" + message);
            Map<String, String> retMap = new HashMap<String, String>();
            callback.callback(SmsPayCallback.SMSTYPE.TELCOM, code, message, retMap);
        }
    }
	
	/**
	 * _isInit is set only after EgamePay.init returns.
	 */
	private void init(Activity activity) {
		EgamePay.init(activity);
		_isInit = true;
	}
	
	/**
	 * Nulls the timer so the next _pay creates a new one. Clearing _isInit makes the next Pay call
	 * EgamePay.init again; the dialog and handler are kept.
	 */
	public void Destroy(Activity activity) {
        if (_wait_timer != null) {
        	_wait_timer.cancel();
        }
        _wait_timer = null;

		EgamePay.exit(activity, new EgameExitListener() {
			public void exit() {}
			public void cancel() {}
		});
		
		_isInit = false;
	}
	
    /**
     * Holds the per-payment activity, product and callback that the handler built in Pay reads on
     * each retry.
     */
    public class SmsPayHandler extends Handler {
        protected WeakReference _wr;
        protected SmsPayCallback callback;
        protected String productId;

        public SmsPayHandler(Looper looper) {
            super(looper);
        }

        public void init(Activity activity, String productId, SmsPayCallback callback) {
            _wr = new WeakReference(activity);
            this.productId = productId;
            this.callback = callback;
        }
    }
}
