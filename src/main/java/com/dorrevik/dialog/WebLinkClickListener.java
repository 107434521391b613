/*
 * Opens a fixed support page in a web view when the link text is tapped, passing the dialog's
 * context and an empty last argument.
 */
package com.dorrevik.dialog;

import android.view.View;

import com.dorrevik.util.Util;

/**
 * 定义点击后打开网页的监听器
 */
final class WebLinkClickListener implements View.OnClickListener {
    final ContactDialog dialog;

    WebLinkClickListener(ContactDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Util.openWebView(dialog.context, "http://support.example/", "");
    }
}
