/*
 * On a failed sign-in request, shows the sign-in-failed string as a long toast and closes the
 * progress dialog, reaching the window through signClickListener.
 */
package com.dorrevik.widget;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrevik.util.ResourceIds.StringIds;

final class SignInErrorListener implements Response.ErrorListener {
    final SignClickListener signClickListener;

    SignInErrorListener(SignClickListener signClickListener) {
        this.signClickListener = signClickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this.signClickListener.window.context, this.signClickListener.window.context.getString(StringIds.sign_in_failed), Toast.LENGTH_LONG).show();
        this.signClickListener.window.dismissProgressDialog();
    }
}
