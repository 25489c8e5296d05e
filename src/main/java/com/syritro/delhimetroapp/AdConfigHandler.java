/*
 * Reacts to three asynchronous results for the main screen: the ads configuration JSON from the
 * network layer, the billing client's connection state, and purchase updates. The JSON fills or
 * hides two horizontal ad rows on the shared MainActivity, and a copy is saved in its preferences.
 * Billing setup triggers a product query for the ad-removal item, and purchase results are posted
 * to the main thread. Every callback reads or writes fields of the same activity, so that
 * activity's views, preferences and billing client must exist before any callback arrives.
 */
package com.syritro.delhimetroapp;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.JsonResponseListener;

class AdConfigHandler implements JsonResponseListener, BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * The screen whose views, preferences and billing client every callback uses; set once in the
     * constructor.
     */
    final MainActivity activity;

    /**
     * Every branch stores the same activity, so the mode value changes nothing here; the switch
     * only has to assign the final field on each path.
     */
    public AdConfigHandler(MainActivity mainActivity, int mode) {
        switch (mode) {
            case 1:
                this.activity = mainActivity;
                return;
            case 2:
                this.activity = mainActivity;
                return;
            default:
                this.activity = mainActivity;
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Response code 0 is the billing library's OK. Only then is the single in-app product
        // queried, and the answer goes to a PurchaseListener bound to this handler.
        if (result.getResponseCode() == 0) {
            QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId("delhi_metro_app_disable_ads");
            productBuilder.setProductType("inapp");
            builder.setProductList(Collections.singletonList(productBuilder.build()));
            QueryProductDetailsParams productDetailsParams = builder.build();
            activity.billingClient.queryProductDetailsAsync(productDetailsParams, new PurchaseListener(this));
        } else {
            // Failure is reported through the main looper because billing callbacks may arrive off
            // the UI thread, and PurchaseFailureNotifier can then touch views.
            new Handler(Looper.getMainLooper()).post(new PurchaseFailureNotifier(this));
        }
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            if (response.getBoolean("status")) {
                // commit writes synchronously, so the raw configuration is stored before any view
                // work below can throw.
                activity.preferences.edit().putString("ads_others", response.toString().trim()).commit();
                JSONObject jad1 = response.getJSONObject("ad1");
                JSONObject jad2 = response.getJSONObject("ad2");

                if (jad1.getBoolean("is_shown")) {
                    // An "ads" array that is present but whose entries all have show_status false
                    // still makes the row visible, with an empty adapter.
                    if (jad1.getJSONArray("ads").length() > 0) {
                        activity.firstAdsLayout.setVisibility(View.VISIBLE);
                        activity.firstAdsTitle.setText(jad1.getString("message"));

                        ArrayList items = new ArrayList<>();

                        JSONArray jAdsList = jad1.getJSONArray("ads");
                        // Only entries whose show_status is true are kept; for example, three
                        // entries flagged true, false, true give an adapter of two items.
                        for (int i = 0; i < jAdsList.length(); i++) {

                            JSONObject ad = jAdsList.getJSONObject(i);
                            if (ad.getBoolean("show_status")) {
                                items.add(ad);
                            }
                        }

                        HorizontalAdsAdapter_Others adapter = new HorizontalAdsAdapter_Others(items, activity);


                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                                LinearLayoutManager.HORIZONTAL, false);
                        activity.firstAdsList.setLayoutManager(layoutManager);
                        activity.firstAdsList.setAdapter(adapter);

                    } else {
                        activity.firstAdsLayout.setVisibility(View.GONE);
                    }
                } else {
                    activity.firstAdsLayout.setVisibility(View.GONE);
                }


                // The second row follows the same rules as the first but is decided independently,
                // so one row can show while the other is hidden.
                if (jad2.getBoolean("is_shown")) {

                    if (jad2.getJSONArray("ads").length() > 0) {
                        activity.secondAdsLayout.setVisibility(View.VISIBLE);

                        activity.secondAdsTitle.setText(jad2.getString("message"));

                        ArrayList items = new ArrayList<>();

                        JSONArray jAdsList = jad2.getJSONArray("ads");
                        for (int i = 0; i < jAdsList.length(); i++) {

                            JSONObject ad = jAdsList.getJSONObject(i);
                            if (ad.getBoolean("show_status")) {

                                items.add(ad);

                            }
                        }

                        HorizontalAdsAdapter_Others adapter = new HorizontalAdsAdapter_Others(items, activity);


                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                        activity.secondAdsList.setLayoutManager(layoutManager);
                        activity.secondAdsList.setAdapter(adapter);

                    } else {
                        activity.secondAdsLayout.setVisibility(View.GONE);
                    }
                } else {
                    activity.secondAdsLayout.setVisibility(View.GONE);
                }

            } else {
                // A false status hides both rows, and the copy saved earlier in preferences is
                // left unchanged.
                activity.firstAdsLayout.setVisibility(View.GONE);
                activity.secondAdsLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // Any missing key or wrong type hides both rows, even if the first row was already
            // filled, so a half-valid answer shows neither.
            activity.firstAdsLayout.setVisibility(View.GONE);
            activity.secondAdsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPurchasesUpdated(final BillingResult result, List purchases) {
        // Non-OK results, such as a user cancel, are ignored, and so is a null list. Each purchase
        // gets its own PurchaseErrorTask on the main thread.
        if (result.getResponseCode() == 0) {
            if (purchases != null) {
                for (Object purchaseObj : purchases) {
                    final Purchase purchase = (Purchase) purchaseObj;
                    new Handler(Looper.getMainLooper()).post(new PurchaseErrorTask(this, purchase));
                }
            }
        }
    }


    @Override
    public void onError(VolleyError error) {
        // A network failure hides both rows, the same outcome as a malformed or negative answer.
        activity.firstAdsLayout.setVisibility(View.GONE);
        activity.secondAdsLayout.setVisibility(View.GONE);

    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only a toast is shown; no reconnection is attempted here.
        Toast.makeText(activity, "Session Ended Pls Try Again", Toast.LENGTH_SHORT).show();
    }
}
