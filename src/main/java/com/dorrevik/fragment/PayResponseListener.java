/*
 * Volley success listener for the pay request. A non-empty body goes to PayRunnable on the
 * activity's UI thread, and an empty body ends the request by hiding loading.
 */
package com.dorrevik.fragment;

import android.text.TextUtils;

import com.android.volley.Response;

final class PayResponseListener implements Response.Listener<String> {

    final CommonWebviewFragment fragment;

    PayResponseListener(CommonWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String s) {
        if (!TextUtils.isEmpty(s)) {
            // When the fragment is no longer attached to an activity, the response is dropped.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new PayRunnable(this, s));
            }
        } else {
            fragment.hideLoading();
            fragment.finishPayRequest();
        }
    }
}
