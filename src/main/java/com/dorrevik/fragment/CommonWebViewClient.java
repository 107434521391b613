/*
 * Steers navigation in a webview fragment. Payment URLs go to the fragment's payment starters
 * behind a loading indicator. Other URLs go to UrlRouter or are loaded here, possibly from a local
 * cache. On page start it picks up a pending title from the fragment's float menu. On page finish
 * it hides the indicator, sets the title when going back on KitKat or later, clears history for
 * tab pages and notifies the fragment. It keeps no state of its own and reads and writes fields of
 * the fragment it wraps.
 */
package com.dorrevik.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrevik.data.to.FloatMenuItemTO;
import com.dorrevik.util.ResourceIds;
import com.dorrevik.util.UrlRouter;
import com.dorrevik.util.Util;
import com.dorrevik.util.dbcache.UrlCache;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

final class CommonWebViewClient extends WebViewClient {

    final CommonWebviewFragment fragment;

    CommonWebViewClient(CommonWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Starts true, so URLs routed or loaded here are reported as handled and the WebView does
        // not load them itself; the payment branches replace it with their starter's result.
        boolean handled = true;
        // Each check uses contains, so a marker anywhere in the URL, query string included,
        // selects a branch, and the first match in this order wins.
        if (url.contains("alipayclient.do")) {
            fragment.showLoading((fragment.context.getString(ResourceIds.StringIds.loadingMessage)), null);
            handled = fragment.startAlipay(fragment.context, view, url);
        } else if (url.contains("upmpclient.do")) {
            fragment.showLoading(fragment.context.getString(ResourceIds.StringIds.loadingMessage), null);
            handled = fragment.startUnionPay(fragment.context, view, url);
        } else if (url.contains("nfcclient.do")) {
            fragment.showLoading(fragment.context.getString(ResourceIds.StringIds.loadingMessage), null);
            handled = fragment.startWechatPay(fragment.context, url);
        } else if (url.contains("wxNowPayclient.do")) {
            fragment.showLoading(fragment.context.getString(ResourceIds.StringIds.loadingMessage), null);
            handled = fragment.fetchSignStatus(fragment.context, url);
        } else if (url.contains("changeAgreementSign.do")) {
            fragment.showLoading(fragment.context.getString(ResourceIds.StringIds.loadingMessage), null);
            handled = fragment.launchAlipay(fragment.context, url);
        } else if (!UrlRouter.handleUrl(fragment.context, url)) {
            // Falls back to -1 when no game id is stored; the cache is built from this id and the
            // URL.
            long gameId = Util.getFromSharedPreferences("dj_netGameId", fragment.context, -1L);
            UrlCache urlCache = new UrlCache(fragment.context, gameId, url);
            String localUrl = urlCache.getCachedUrl(url);
            if (localUrl.startsWith("file://")) {
                fragment.webView.loadUrl(localUrl);
                urlCache.markLoaded();
            } else {
                String host = null;
                // A malformed URL leaves host null, which sends it down the plain load path below.
                try {
                    host = new URL(localUrl).getHost();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // Only d.cn or its subdomains get user parameters appended and extra headers. The
                // leading dot in the suffix check keeps a host such as xd.cn from matching.
                if (host != null && (host.equals("d.cn") || host.endsWith(".d.cn"))) {
                    localUrl = fragment.appendUserParams(localUrl);
                    Map<String, String> params = fragment.buildHeaders(localUrl);
                    fragment.webView.loadUrl(localUrl, params);
                } else {
                    fragment.webView.loadUrl(localUrl);
                }
            }
        }
        return handled;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (fragment.getActivity() != null) {
            int len = fragment.menuItems.size();
            // Checks every item without stopping, so if URLs repeat, the last matching title wins.
            // The title is held until onPageFinished uses it.
            for (int i = 0; i < len; i++) {
                FloatMenuItemTO item = fragment.menuItems.get(i);
                if (url.equalsIgnoreCase(item.getUrl())) {
                    fragment.title = item.getTitle();
                }
            }
        }
    }

    @Override
    public final void onPageFinished(final WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.hideLoading();
        // Titles change only on KitKat or later while the fragment is going back. A pending menu
        // title is used once and then cleared.
        if (Util.hasKitkat() && fragment.goingBack) {
            if (!TextUtils.isEmpty(fragment.title)) {
                fragment.setTitle(fragment.title);
                fragment.title = "";
            } else {
                String titleText = view.getTitle();
                if (!TextUtils.isEmpty(titleText)) {
                    // Keeps the text before the first underscore, so "Shop_Home" becomes "Shop".
                    // An underscore at index 0, or none at all, leaves the title whole.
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
        if (fragment.fromTab) {
            // Posted rather than run here, so history is cleared after this callback returns.
            fragment.webView.post(fragment.clearHistoryTask);
        }
        // onPageLoaded runs before syncMissionStatus on every finished page, tab or not.
        fragment.onPageLoaded();
        fragment.syncMissionStatus();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        new StringBuilder("onReceivedError ").append(errorCode).append(" ").append(description);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }
}
