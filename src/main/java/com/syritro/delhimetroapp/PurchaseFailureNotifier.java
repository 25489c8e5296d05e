/*
 * Runnable that shows a failure toast for one of two callers, chosen by the constructor that built
 * it. Mode 0 comes from BillingSetupListener and only shows a toast. Mode 1 comes from
 * AdConfigHandler; it shows a toast and also logs an "INAPPPUR" event with "error" and "Class"
 * parameters to Firebase Analytics.
 */
package com.syritro.delhimetroapp;

import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

class PurchaseFailureNotifier implements Runnable{
    public final int mode;
    /**
     * Supplies the activity used as the toast context. run() casts it according to mode, and the
     * type always matches because only the constructors set the two fields, and they set them
     * together.
     */
    final Object source;
    public PurchaseFailureNotifier(BillingSetupListener billingSetupListener) {
        this.mode = 0;
        this.source = billingSetupListener;
    }
    public PurchaseFailureNotifier(AdConfigHandler adConfigHandler) {
        this.mode = 1;
        this.source = adConfigHandler;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                Toast.makeText(((BillingSetupListener)this.source).activity, "Kindly Pls Sign-in PlayStore", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(((AdConfigHandler)this.source).activity, "Not Connected from Play Service ", Toast.LENGTH_SHORT).show();
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(((AdConfigHandler)this.source).activity);
                Bundle bundle = new Bundle();
                bundle.putString("error", " USER NOT SIGN-IN  AND TRY TO PURCHASE");
                bundle.putString("Class", "IN-APP PURCHASE");
                firebaseAnalytics.logEvent("INAPPPUR", bundle);
        }
    }
}
