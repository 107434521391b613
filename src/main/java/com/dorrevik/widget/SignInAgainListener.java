/*
 * On click, builds a sign record URL from the user id and token of the window reached through the
 * response listener, then opens it in a web view.
 */
package com.dorrevik.widget;

import android.view.View;

import com.dorrevik.data.UrlBuilder;
import com.dorrevik.util.Util;

final class SignInAgainListener implements View.OnClickListener {
    final SignInResponseListener responseListener;

    SignInAgainListener(SignInResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(View view) {
        Util.getUserTO(this.responseListener.signClickListener.window.context);
        // The window's user must be non-null when clicked, since its id and token are read here.
        String url = UrlBuilder.getSignRecordUrl(this.responseListener.signClickListener.window.context,
                this.responseListener.signClickListener.window.user.getUserId(),
                this.responseListener.signClickListener.window.user.getToken());
        Util.openWebView(this.responseListener.signClickListener.window.context, url, "");
    }
}
