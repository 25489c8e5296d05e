package com.syritro.delhimetroapp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the recharge page (the recharge_url setting) in a WebView, with a progress dialog until
 * the page has loaded. Cancelling the first dialog closes the screen.
 */
public class OnlineRecharge extends AppCompatActivity {
    ProgressDialog progressDialog;

    static void showProgressDialog(OnlineRecharge onlineRecharge) {
        onlineRecharge.progressDialog.show();
    }

    static void dismissProgressDialog(OnlineRecharge onlineRecharge) {
        onlineRecharge.progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_recharge);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait !!");
        progressDialog.setMessage("Loading ...");
        progressDialog.setOnCancelListener(new RechargeCancelListener(this));
        showProgressDialog(this);
        WebView webView = findViewById(R.id.recharge_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new RechargeWebViewClient(this));
        webView.loadUrl(getString(R.string.recharge_url));
    }
}
