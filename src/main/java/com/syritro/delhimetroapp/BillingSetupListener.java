package com.syritro.delhimetroapp;

import android.os.Handler;
import android.os.Looper;

/**
 * Billing setup callback. On success it queries "inapp" purchases. On any other result it reports
 * the failure to the user.
 */
class BillingSetupListener implements g0.h_2 {
    final MainActivity activity;
    final g0.f_2 billingClient;

    // response code 0 means the billing connection is ready
    @Override
    public void b(g0.p_2 billingResult) {
        // Response code 0 is the only success path.
        if (billingResult.b() == 0) {
            g0.a_2 paramsBuilder = new g0.a_2(2);
            paramsBuilder.d("inapp");
            this.billingClient.f(paramsBuilder.b(), new ResultCallback(this));
        }
        else {
            MainActivity.onBillingSetupFailed(this.activity);
            // The toast is posted to the main looper so it is created on the UI thread, whichever
            // thread delivers this callback.
            new Handler(Looper.getMainLooper()).post(new PurchaseFailureNotifier(this));
        }
    }

    BillingSetupListener(MainActivity mainActivity, g0.f_2 billingClient) {
        this.activity = mainActivity;
        this.billingClient = billingClient;
    }

    @Override
    public void e() {
    }
}
