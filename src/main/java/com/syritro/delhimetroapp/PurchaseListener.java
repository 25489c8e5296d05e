/*
 * Billing-client callbacks that turn the first product-detail or SKU-detail entry into a purchase
 * screen. SKU responses launch the billing flow from MainActivity. Product responses first check
 * feature support through AdConfigHandler's activity. Failures are routed back to the UI thread by
 * posting BillingErrorRunnable or PurchaseErrorTask to a main-looper Handler, or by calling
 * MainActivity.handleBillingUnavailable.
 */
package com.syritro.delhimetroapp;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One class serves two owners. The constructor used fixes which cast onSkuDetailsResponse and
 * onProductDetailsResponse rely on, so calling the method meant for the other owner throws
 * ClassCastException.
 */
class PurchaseListener implements SkuDetailsResponseListener,
        ProductDetailsResponseListener {
    /**
     * This holds either a MainActivity or an AdConfigHandler, and each callback casts it back to
     * the type its constructor accepted.
     */
    final Object owner;

    public PurchaseListener(MainActivity mainActivity) {
        this.owner = mainActivity;
    }


    @Override
    public void onSkuDetailsResponse(
            final BillingResult billingResult,
            List list
    ){
        // A response code of 0 is the billing library's OK. Any other code, like an empty list,
        // ends in the same posted error runnable.
        if (billingResult.getResponseCode() == 0) {
            // A null list throws NullPointerException here instead of being treated as empty.
            if (Objects.requireNonNull(list).isEmpty()) {
                new Handler(Looper.getMainLooper()).post(new BillingErrorRunnable(this));
            } else {
                BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                // Only the first entry is used, so when several SKUs come back, the flow is
                // launched for list index 0.
                flowBuilder.setSkuDetails((SkuDetails) list.get(0));
                final BillingFlowParams billingParams = flowBuilder.build();
                MainActivity mainActivity = (MainActivity) this.owner;
                mainActivity.billingClient.launchBillingFlow(mainActivity, billingParams);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new BillingErrorRunnable(this));
        }

    }

    public PurchaseListener(AdConfigHandler adConfigHandler) {
        this.owner = adConfigHandler;
    }


    @Override
    public void onProductDetailsResponse(BillingResult result, List list) {
        // The flow starts only if the "fff" feature query returns 0 and the list has entries. The
        // result argument's own response code is never checked on this path.
        if (((AdConfigHandler) this.owner).activity.billingClient.isFeatureSupported("fff").getResponseCode() == 0 && !list.isEmpty()) {
            MainActivity mainActivity = ((AdConfigHandler) this.owner).activity;
            Objects.requireNonNull(mainActivity);


            // Any exception while building or launching the flow is posted as a kind-0
            // PurchaseErrorTask, which shows the update toast and logs the message.
            try {
                BillingFlowParams.ProductDetailsParams.Builder productBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                // As with SKUs, only the first product detail is wrapped, so the flow always
                // carries exactly one product.
                productBuilder.setProductDetails((ProductDetails) list.get(0));
                final List<BillingFlowParams.ProductDetailsParams> productParams = Collections.singletonList(productBuilder.build());
                BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                flowBuilder.setProductDetailsParamsList(productParams);
                final BillingFlowParams billingParams = flowBuilder.build();
                mainActivity.billingClient.launchBillingFlow(mainActivity, billingParams);


            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(new PurchaseErrorTask(mainActivity, e, 0));
            }
        } else {
            // This path covers both an unsupported feature and an empty product list, and neither
            // is posted to a Handler.
            MainActivity mainActivity = ((AdConfigHandler) this.owner).activity;
            MainActivity.handleBillingUnavailable(mainActivity);
        }
    }
}
