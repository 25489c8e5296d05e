/*
 * Main-thread task used by the billing listeners, with one of three jobs chosen by kind. Kinds 0
 * and 1 show a toast asking the user to update Google Play and log an "INAPPPUR" Firebase event
 * carrying the exception message. Kind 2 hands a completed purchase to the owner's activity
 * through handlePurchaseUpdate. Instances are posted to a main-looper Handler, so the toast and
 * the activity call run on the UI thread.
 */
package com.syritro.delhimetroapp;

import android.os.Bundle;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

class PurchaseErrorTask implements Runnable {
    /**
     * 0 and 1 select the two error-logging paths, and any other value selects purchase delivery.
     * The second constructor always sets 2.
     */
    public final int kind;
    final Object owner;
    final Object payload;


    /**
     * The three branches store the same values, so kind only changes what run() does later.
     * Passing 2 or more here would make run() cast this MainActivity to AdConfigHandler and throw
     * ClassCastException.
     */
    public PurchaseErrorTask(MainActivity mainActivity, Exception e, int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.owner = mainActivity;
                this.payload = e;
                break;
            case 1:
                this.owner = mainActivity;
                this.payload = e;
                break;
            default:
                this.owner = mainActivity;
                this.payload = e;
                break;
        }

    }

    /**
     * A purchase result always gets kind 2, so run() reaches the default branch and forwards it.
     */
    public PurchaseErrorTask(AdConfigHandler adConfigHandler, Purchase result) {
        this.kind = 2;
        this.owner = adConfigHandler;
        this.payload = result;


    }


    @Override
    public void run() {
        // kind picks the payload cast: an Exception for 0 and 1, and a Purchase otherwise.
        switch (kind) {
            case 0:
                Toast.makeText(((MainActivity) this.owner),
                        "Pls Update Your Google Play App",
                        Toast.LENGTH_SHORT).show();

                final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance((MainActivity) this.owner);
                Bundle parameters = new Bundle();
                parameters.putString("error", "  ERROR- PRODUCT_DETAILS ERROR  ");
                parameters.putString("Class", "IN-APP PURCHASE");

                // This puts a value under the same "error" key as the fixed text above and
                // replaces it, so the logged event holds only the exception message plus the
                // "Class" entry.
                parameters.putString("error", ((Exception) payload).getMessage());
                firebaseAnalytics.logEvent("INAPPPUR",
                        parameters);

                break;
            case 1:
                Toast.makeText(((MainActivity) this.owner),
                        "Pls Update Your Google Play App",
                        Toast.LENGTH_SHORT).show();

                final FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance((MainActivity) this.owner);
                Bundle parameters2 = new Bundle();
                // This path differs from case 0 only in the fixed text, which the exception
                // message below replaces in the same way.
                parameters2.putString("error", "  ERROR-SKU PRODUCT ERROR  ");
                parameters2.putString("Class", "IN-APP PURCHASE");

                parameters2.putString("error", ((Exception) payload).getMessage());
                firebaseAnalytics2.logEvent("INAPPPUR",
                        parameters2);


                break;
            // The owner must be an AdConfigHandler whose activity field is set. Otherwise the cast
            // or the dereference throws.
            default:
                ((AdConfigHandler) this.owner).activity.handlePurchaseUpdate(((Purchase) this.payload));
                break;
        }
    }
}
