/*
 * Keeps link clicks in the same WebView by loading each requested URL there and returning true.
 * Page-finished handling stays the default.
 */
package com.syritro.delhimetroapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PlainWebViewClient extends WebViewClient {
    PlainWebViewClient(Alert activity, UnusedMarker marker) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
