package com.syritro.delhimetroapp;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.JsonResponseListener;
import ui.AdListAdapter;

/**
 * Handles the promo-ad JSON for the two home lists and the purchase callbacks for the ad-removal
 * product.
 */
class AdConfigHandler implements JsonResponseListener, g0.h_2, g0.x_2 {
    final MainActivity activity;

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
    public void b(g0.p_2 result) {
        // Only a result code of 0 queries the "delhi_metro_app_disable_ads" in-app product. Any
        // other code posts PurchaseFailureNotifier to the main thread.
        if (result.b() == 0) {
            g0.y_2 builder = new g0.y_2();
            g0.z_2 productBuilder = g0.A_2.a();
            productBuilder.b("delhi_metro_app_disable_ads");
            productBuilder.c("inapp");
            builder.a(E1.d_2.i(productBuilder.a()));
            g0.y_2 productDetailsParams = new g0.y_2(builder);
            activity.billingClient.e(productDetailsParams, new PurchaseListener(this));
        } else {
            new Handler(Looper.getMainLooper()).post(new PurchaseFailureNotifier(this));
        }
    }

    @Override
    public void onResponse(JSONObject jSONAd) {

        // Any JSONException anywhere hides both sections, including one already made visible
        // earlier in this parse.
        try {
            if (jSONAd.getBoolean("status")) {
                // The raw response is cached before parsing. commit() writes synchronously, so it
                // is stored even if parsing fails later.
                activity.preferences.edit().putString("ads_others", jSONAd.toString().trim()).commit();
                JSONObject jad1 = jSONAd.getJSONObject("ad1");
                // Both "ad1" and "ad2" must be present. A missing one throws before either section
                // is shown.
                JSONObject jad2 = jSONAd.getJSONObject("ad2");

                if (jad1.getBoolean("is_shown")) {
                    // Visibility uses the raw array length, so the section shows even when every
                    // entry has show_status false and the list is empty.
                    if (jad1.getJSONArray("ads").length() > 0) {
                        activity.firstAdsLayout.setVisibility(View.VISIBLE);
                        activity.firstAdsTitle.setText(jad1.getString("message"));

                        ArrayList items = new ArrayList<>();

                        JSONArray jAdsList = jad1.getJSONArray("ads");
                        for (int i = 0; i < jAdsList.length(); i++) {

                            JSONObject jobj = jAdsList.getJSONObject(i);
                            // Only entries whose show_status is true reach the adapter. A missing
                            // key throws and hides both sections.
                            if (jobj.getBoolean("show_status")) {
                                items.add(jobj);
                            }
                        }

                        AdListAdapter mAppAdapter = new AdListAdapter(items, activity);


                        // Each list gets a fresh horizontal, non-reversed layout manager and
                        // adapter on every response.
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity,
                                LinearLayoutManager.HORIZONTAL, false);
                        activity.firstAdsList.u0(mLayoutManager);
                        activity.firstAdsList.r0(mAppAdapter);

                    } else {
                        activity.firstAdsLayout.setVisibility(View.GONE);
                    }
                } else {
                    activity.firstAdsLayout.setVisibility(View.GONE);
                }


                if (jad2.getBoolean("is_shown")) {

                    if (jad2.getJSONArray("ads").length() > 0) {
                        activity.secondAdsLayout.setVisibility(View.VISIBLE);

                        activity.secondAdsTitle.setText(jad2.getString("message"));

                        ArrayList items = new ArrayList<>();

                        JSONArray jAdsList = jad2.getJSONArray("ads");
                        for (int i = 0; i < jAdsList.length(); i++) {

                            JSONObject jobj = jAdsList.getJSONObject(i);
                            if (jobj.getBoolean("show_status")) {

                                items.add(jobj);

                            }
                        }

                        AdListAdapter mAppAdapter = new AdListAdapter(items, activity);


                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                        activity.secondAdsList.u0(mLayoutManager);
                        activity.secondAdsList.r0(mAppAdapter);

                    } else {
                        activity.secondAdsLayout.setVisibility(View.GONE);
                    }
                } else {
                    activity.secondAdsLayout.setVisibility(View.GONE);
                }

            } else {
                activity.firstAdsLayout.setVisibility(View.GONE);
                activity.secondAdsLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            activity.firstAdsLayout.setVisibility(View.GONE);
            activity.secondAdsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void c(final g0.p_2 result, List purchases) {
        // Purchases are handled only for result code 0 and a non-null list. Each one is posted to
        // the main thread separately.
        if (result.b() == 0) {
            if (purchases != null) {
                for (Object purchaseObj : purchases) {
                    final g0.w_2 purchase = (g0.w_2) purchaseObj;
                    new Handler(Looper.getMainLooper()).post(new PurchaseErrorTask(this, purchase));
                }
            }
        }
    }


    @Override
    public void onError(j0.a_2 error) {
        // A failed request hides both promo sections, the same as a false status.
        activity.firstAdsLayout.setVisibility(View.GONE);
        activity.secondAdsLayout.setVisibility(View.GONE);

    }

    @Override
    public void e() {
        Toast.makeText(activity, "Session Ended Pls Try Again", Toast.LENGTH_SHORT).show();
    }
}
