/*
 * Shows the short toast "支付失败" on the context of the fragment held by the Alipay runnable, for
 * posting onto the UI thread.
 */
package com.dorrevik.fragment;

import android.widget.Toast;

final class FailedToastRunnable implements Runnable {

    final AlipayPayRunnable runnable;

    FailedToastRunnable(AlipayPayRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        Toast.makeText(runnable.fragment.context, "支付失败", Toast.LENGTH_SHORT).show();
    }
}
