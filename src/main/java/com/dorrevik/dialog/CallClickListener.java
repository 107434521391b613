/*
 * Starts a direct call to the ContactDialog's phone number when its icon is tapped. It reads the
 * number at click time and does nothing while the number is null or empty.
 */
package com.dorrevik.dialog;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * 定义点击电话进行拨号的监听器
 */
final class CallClickListener implements View.OnClickListener {

    final ContactDialog dialog;

    CallClickListener(ContactDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(dialog.phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + dialog.phoneNumber));
            dialog.context.startActivity(intent);
        }
    }
}
