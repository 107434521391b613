/*
 * Clears the loading indicator and ends the pending pay request on the listener's fragment. It
 * then registers a PayResultListener as result receiver and passes payInfo to the fragment's
 * wechatPayPlugin in one chain.
 */
package com.dorrevik.fragment;

final class PayRunnable implements Runnable {

    final PayResponseListener listener;

    private final String payInfo;

    PayRunnable(PayResponseListener listener, String payInfo) {
        this.listener = listener;
        this.payInfo = payInfo;
    }

    @Override
    public final void run() {
        listener.fragment.hideLoading();
        listener.fragment.finishPayRequest();
        listener.fragment.wechatPayPlugin.setCallResultReceiver(new PayResultListener(this)).pay(payInfo);
    }
}
