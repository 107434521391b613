/*
 * Shows the short toast "支付结果确认中" on the Alipay runnable's fragment context while a payment result
 * is still being confirmed.
 */
package com.dorrevik.fragment;

import android.widget.Toast;

final class PendingToastRunnable implements Runnable {

    final AlipayPayRunnable runnable;

    PendingToastRunnable(AlipayPayRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        Toast.makeText(runnable.fragment.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
    }
}
