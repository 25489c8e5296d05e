/*
 * Handles the BillingClient connection result for MainActivity. On success it queries the user's
 * in-app purchases and hands the results to a ResultCallback. On any other response code it calls
 * MainActivity.onBillingSetupFailed and posts a PurchaseFailureNotifier toast to the main looper.
 */
package com.syritro.delhimetroapp;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

class BillingSetupListener implements BillingClientStateListener {
    final MainActivity activity;
    final BillingClient billingClient;

    // response code 0 means the billing connection is ready
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            QueryPurchasesParams.Builder paramsBuilder = QueryPurchasesParams.newBuilder();
            paramsBuilder.setProductType("inapp");
            // Only the "inapp" product type is queried, so subscriptions are not included in the
            // result.
            this.billingClient.queryPurchasesAsync(paramsBuilder.build(), new ResultCallback(this)::handlePurchaseResult);
        }
        else {
            MainActivity.onBillingSetupFailed(this.activity);
            // Posting through a main-looper Handler makes the toast appear on the UI thread,
            // whichever thread delivered this callback.
            new Handler(Looper.getMainLooper()).post(new PurchaseFailureNotifier(this));
        }
    }

    BillingSetupListener(MainActivity mainActivity, BillingClient billingClient) {
        this.activity = mainActivity;
        this.billingClient = billingClient;
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
