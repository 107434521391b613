/*
 * Handler callback that shows or hides the web view fragment's tab group in response to the
 * MSG_SHOW_TABS and MSG_HIDE_TABS message codes.
 */
package com.dorrevik.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class TabGroupCallback implements Handler.Callback {

    final CommonWebviewFragment fragment;

    TabGroupCallback(CommonWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case CommonWebviewFragment.MSG_SHOW_TABS:
                fragment.tabGroup.setVisibility(View.VISIBLE);
                break;
            case CommonWebviewFragment.MSG_HIDE_TABS:
                fragment.tabGroup.setVisibility(View.GONE);
                break;
            // Returning false for any other code lets the Handler pass the message on to its own
            // handleMessage.
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
