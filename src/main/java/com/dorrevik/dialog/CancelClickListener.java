/*
 * Cancels the MessageDialog on click; cancel() also dismisses it and notifies any cancel listener
 * it has.
 */
package com.dorrevik.dialog;

import android.view.View;

/**
 * 定义取消按钮点击事件监听器
 */
final class CancelClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    CancelClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
