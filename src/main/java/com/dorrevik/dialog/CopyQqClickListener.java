/*
 * Copies the dialog's QQ number to the clipboard and shows a toast, and does nothing when the
 * number is null or empty. It reads the number at click time and uses the text-only
 * ClipboardManager.setText call.
 */
package com.dorrevik.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dorrevik.util.Util;

/**
 * 定义点击qq进行复制的监听器
 */
final class CopyQqClickListener implements View.OnClickListener {
    final ContactDialog dialog;

    CopyQqClickListener(ContactDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(dialog.qqNumber)) {
            ClipboardManager manager = (ClipboardManager) dialog.context.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            manager.setText(dialog.qqNumber);
            Util.showToast(dialog.context, "客服QQ号已复制到粘贴板");
        }
    }
}
