/*
 * Dismisses the MessageDialog, then calls its confirm listener if one is set. The "which" argument
 * is the confirm button's resource id, not a DialogInterface button constant.
 */
package com.dorrevik.dialog;

import android.view.View;

import com.dorrevik.util.ResourceIds;

/**
 * 定义确认按钮点击事件监听器
 */
final class ConfirmClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    ConfirmClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(dialog, ResourceIds.IdRes.confirmButton);
        }
    }
}
