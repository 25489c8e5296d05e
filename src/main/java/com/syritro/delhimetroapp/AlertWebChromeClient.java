/*
 * Passes each page-load progress value from the WebView to the owning Alert screen's
 * updateProgress, then runs the default WebChromeClient handling.
 */
package com.syritro.delhimetroapp;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AlertWebChromeClient extends WebChromeClient {
    final Alert alert;

    AlertWebChromeClient(Alert activity, UnusedMarker marker) {
        this.alert = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.alert.updateProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
