/*
 * Sends webview downloads to whatever app handles an ACTION_VIEW intent for the download URL,
 * instead of downloading inside the webview. Nothing happens while the fragment has no activity.
 */
package com.dorrevik.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class ExternalDownloadListener implements DownloadListener {

    final CommonWebviewFragment fragment;

    ExternalDownloadListener(CommonWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (fragment.getActivity() != null) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                // If no app can open the URL, the exception is printed and the download is
                // dropped.
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
