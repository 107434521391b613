/*
 * Handles a parsed sign-in response for the window reached through signClickListener, closing the
 * progress dialog before checking the result code.
 */
package com.dorrevik.widget;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.dorrevik.data.to.BaseTO;
import com.dorrevik.data.to.SignResult;
import com.dorrevik.data.to.TaskTo;
import com.dorrevik.util.ResourceIds.DrawableRes;
import com.dorrevik.util.ResourceIds.StringIds;
import com.dorrevik.util.Util;

/**
 * 签到请求完成监听
 *
 */
final class SignInResponseListener implements Response.Listener<SignResult> {
    final SignClickListener signClickListener;

    SignInResponseListener(SignClickListener signClickListener) {
        this.signClickListener = signClickListener;
    }

    @Override
    public void onResponse(SignResult result) {
        this.signClickListener.window.dismissProgressDialog();
        // On success the sign button is marked as signed and rewired to SignInAgainListener, then
        // hidden in favour of the task button.
        if (result.getCode() == BaseTO.CODE_SUCCESS) {
            this.signClickListener.window.signButton.setBackgroundResource(DrawableRes.sign_button_signed_bg);
            this.signClickListener.window.signButton.setText(this.signClickListener.window.context.getResources().getString(StringIds.signed_in));
            this.signClickListener.window.signButton.setOnClickListener(new SignInAgainListener(this));
            this.signClickListener.window.user.setSignStatus(1);

            TaskTo taskTo = this.signClickListener.window.user.getTaskTo();
            if (taskTo != null) {
                // The completed count goes up by one, so progress 2/5 becomes 3/5; this happens
                // before saving and before updateTaskButton rebuilds the text.
                taskTo.setCompletedCount(this.signClickListener.window.user.getTaskTo().getCompletedCount() + 1);
            }

            Util.saveUser(this.signClickListener.window.context, this.signClickListener.window.user);
            this.signClickListener.window.taskButton.setVisibility(View.VISIBLE);
            this.signClickListener.window.signButton.setVisibility(View.GONE);
            this.signClickListener.window.updateTaskButton();

            this.signClickListener.window.showSignResult(result);
        } else {
            // Any other code shows the result's message as a long toast.
            Toast.makeText(this.signClickListener.window.context, result.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
