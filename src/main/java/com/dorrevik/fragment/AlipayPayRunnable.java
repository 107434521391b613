/*
 * Runs an Alipay payment for a webview fragment and reports some outcomes as toasts. Toasts are
 * posted to the fragment's handler, so they run on that handler's thread and not on the thread
 * running this.
 */
package com.dorrevik.fragment;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dorrevik.data.PayResult;

final class AlipayPayRunnable implements Runnable {

    final CommonWebviewFragment fragment;

    private final String payInfo;

    AlipayPayRunnable(CommonWebviewFragment fragment, String payInfo) {
        this.fragment = fragment;
        this.payInfo = payInfo;
    }

    @Override
    public final void run() {
        PayTask alipay = new PayTask(fragment.getActivity());
        String result = alipay.pay(payInfo, true);
        PayResult payResult = new PayResult(result);
        String resultInfo = payResult.resultStatus;
        // Status "9000" does nothing more, "8000" posts PendingToastRunnable, and any other
        // status, null included, posts FailedToastRunnable.
        if (TextUtils.equals(resultInfo, "9000")) {
            // payment succeeded; nothing else is done here
        } else if (TextUtils.equals(resultInfo, "8000")) {
            fragment.handler.post(new PendingToastRunnable(this));
        } else {
            fragment.handler.post(new FailedToastRunnable(this));
        }
    }
}
