/*
 * Drives the web view fragment's chrome while a page loads. It moves the fragment's progress bar
 * and hides it half a second after loading completes, and it sets the fragment's title from a
 * preset value or the page title. It also passes file-chooser callbacks to the fragment, which
 * opens the picker. It reads and writes the fragment's package-visible fields directly, so those
 * fields form shared state between the two classes.
 */
package com.dorrevik.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class CommonWebChromeClient extends WebChromeClient {

    final CommonWebviewFragment fragment;

    CommonWebChromeClient(CommonWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Any open floating menu is closed on every progress update, so navigation never leaves it
        // showing over a new page.
        if (fragment.floatMenu != null) {
            fragment.floatMenu.dismiss();
        }
        // At 100 the bar is filled first and then hidden 500 ms later by HideProgressRunnable, so
        // the full bar is briefly visible.
        if (newProgress == 100) {
            fragment.progressBar.setProgress(newProgress);
            fragment.progressBar.postDelayed(new HideProgressRunnable(this), 500);
        } else {
            // A bar hidden after an earlier load is shown again when a new load reports partial
            // progress.
            if (fragment.progressBar.getVisibility() == View.GONE) {
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
            fragment.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String webTitle) {
        super.onReceivedTitle(view, webTitle);
        // A preset fragment title wins once and is then cleared to "", so later page titles on the
        // same fragment come from the web content.
        if (!TextUtils.isEmpty(fragment.title)) {
            fragment.setTitle(fragment.title);
            fragment.title = "";
        } else {
            String titleText = webTitle;
            if (!TextUtils.isEmpty(titleText)) {
                // Only the text before the first underscore is kept, e.g. "Orders_Shop" becomes
                // "Orders"; a title starting with "_" has index 0 and is kept whole.
                int index = titleText.indexOf("_");
                if (index > 0) {
                    titleText = titleText.substring(0, index);
                }
                fragment.setTitle(titleText);
            } else {
                fragment.setTitle(null);
            }
        }
    }

    private void openChooser(ValueCallback<Uri> uploadMsg) {
        handleFilePathCallback(uploadMsg);
    }

    private void openChooserFromLegacy(ValueCallback<Uri> uploadMsg) {
        handleFilePathCallback(uploadMsg);
    }

    // Cancels any pending single-file callback before opening the picker
    private void handleFilePathCallback(ValueCallback<Uri> uploadMsg) {
        if (fragment.filePathCallback != null) {
            fragment.filePathCallback.onReceiveValue(null);
        }
        fragment.filePathCallback = uploadMsg;
        fragment.openFileChooser();
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Any earlier multi-file callback is completed with null first, because a WebView callback
        // left unanswered blocks further file selection.
        if (fragment.filePathCallbacks != null) {
            fragment.filePathCallbacks.onReceiveValue(null);
        }
        fragment.filePathCallbacks = filePathCallback;
        fragment.openFileChooser();
        // Returning true tells the WebView that the app has taken charge of answering
        // filePathCallback.
        return true;
    }
}
