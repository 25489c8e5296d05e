/*
 * Shows the OnlineRecharge screen's shared progress dialog while its WebView loads pages. Each
 * intercepted link loads into the same view, and the dialog is retitled, made non-cancelable and
 * shown. The dialog is dismissed whenever any page finishes.
 */
package com.syritro.delhimetroapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RechargeWebViewClient extends WebViewClient {
    final OnlineRecharge onlineRecharge;

    public RechargeWebViewClient(OnlineRecharge onlineRecharge) {
        this.onlineRecharge = onlineRecharge;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        this.onlineRecharge.progressDialog.setTitle("Please wait !!");
        this.onlineRecharge.progressDialog.setMessage("Loading ...");
        this.onlineRecharge.progressDialog.setCancelable(false);
        OnlineRecharge.showProgressDialog(this.onlineRecharge);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        OnlineRecharge.dismissProgressDialog(this.onlineRecharge);
    }
}
