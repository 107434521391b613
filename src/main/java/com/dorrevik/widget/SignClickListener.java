package com.dorrevik.widget;

import android.view.View;

import com.dorrevik.data.UrlBuilder;
import com.dorrevik.data.request.JsonRequest;
import com.dorrevik.data.request.RequestHelper;
import com.dorrevik.data.to.SignResult;

final class SignClickListener implements View.OnClickListener {
    SignClickListener(FloatMenuWindow floatMenuWindow) {
        this.outer = floatMenuWindow;
    }

    final FloatMenuWindow outer;

    @Override
    public final void onClick(View v) {
        outer.anchorView.dismissPopup();
        String url = UrlBuilder.buildSignUrl(outer.context, outer.user.getSessionId());
        FloatMenuWindow.access$3500(outer);
        JsonRequest<SignResult> signInRequest = new JsonRequest<SignResult>(1, url, new SignInResponseListener(this),
                new SignInErrorListener(this), null, SignResult.class);
        RequestHelper.addToQueue(outer.context, signInRequest);
    }
}
