/*
 * Hides the web view fragment's progress bar; CommonWebChromeClient posts it with a delay once
 * loading reaches 100.
 */
package com.dorrevik.fragment;

import android.view.View;

final class HideProgressRunnable implements Runnable {

    final CommonWebChromeClient client;

    HideProgressRunnable(CommonWebChromeClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        client.fragment.progressBar.setVisibility(View.GONE);
    }
}
