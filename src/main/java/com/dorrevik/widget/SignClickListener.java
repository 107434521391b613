/*
 * On click, closes the anchor view's popup, shows the window's progress dialog and queues a POST
 * JsonRequest to the sign URL built from the window's context and the user's session id; the
 * response, parsed as SignResult, and any error go to listeners that receive this object.
 */
package com.dorrevik.widget;

import android.view.View;

import com.android.volley.Request;
import com.dorrevik.data.UrlBuilder;
import com.dorrevik.data.request.JsonRequest;
import com.dorrevik.data.request.RequestHelper;
import com.dorrevik.data.to.SignResult;

final class SignClickListener implements View.OnClickListener {
    SignClickListener(FloatMenuWindow floatMenuWindow) {
        this.window = floatMenuWindow;
    }

    final FloatMenuWindow window;

    @Override
    public final void onClick(View v) {
        window.anchorView.dismissPopup();
        String url = UrlBuilder.buildSignUrl(window.context, window.user.getSessionId());
        window.showProgressDialog();
        JsonRequest<SignResult> signInRequest = new JsonRequest<SignResult>(Request.Method.POST, url, new SignInResponseListener(this),
                new SignInErrorListener(this), null, SignResult.class);
        RequestHelper.addToRequestQueue(window.context, signInRequest);
    }
}
