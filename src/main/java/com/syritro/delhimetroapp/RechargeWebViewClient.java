package com.syritro.delhimetroapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RechargeWebViewClient extends WebViewClient {
    final OnlineRecharge onl;

    public RechargeWebViewClient(OnlineRecharge onlineRecharge) {
        this.onl = onlineRecharge;
    }

    /**
     * Loads every link in this same WebView and returns true so the WebView does not handle it
     * again. A progress dialog stays up until onPageFinished.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        this.onl.progressDialog.setTitle("Please wait !!");
        this.onl.progressDialog.setMessage("Loading ...");
        // The user cannot dismiss it while loading. It closes only in onPageFinished.
        this.onl.progressDialog.setCancelable(false);
        OnlineRecharge.showProgressDialog(this.onl);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        OnlineRecharge.dismissProgressDialog(this.onl);
    }
}
