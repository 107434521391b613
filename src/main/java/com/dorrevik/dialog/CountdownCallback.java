/*
 * Runs the confirm-button countdown of a MessageDialog through that dialog's package-visible
 * fields; each tick either relabels the button and schedules the next tick, or ends the dialog.
 */
package com.dorrevik.dialog;

import android.os.Handler;
import android.os.Message;

import com.dorrevik.util.ResourceIds;

/**
 * 按钮倒计时的回调，每秒更新一次按钮文本，计时结束时关闭弹窗
 */
final class CountdownCallback implements Handler.Callback {
    final MessageDialog dialog;

    CountdownCallback(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // With 3 seconds, onCreate shows 3; the first two ticks show 2 and 1, and the third
        // reaches 0, dismisses, then calls confirmListener with confirmButton's id as which.
        if (--dialog.countdownSeconds <= 0) {
            dialog.dismiss();
            if (dialog.confirmListener != null) {
                dialog.confirmListener.onClick(dialog, ResourceIds.IdRes.confirmButton);
            }
        } else {
            String text = dialog.confirmText + dialog.context.getString(ResourceIds.StringIds.countdownSuffix, dialog.countdownSeconds);
            dialog.confirmButton.setText(text);
            dialog.handler.sendEmptyMessageDelayed(MessageDialog.MSG_COUNTDOWN, 1000);
        }
        return true;
    }
}
