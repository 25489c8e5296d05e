/*
 * Handles results for MainActivity: as a success listener it passes app-update info to one of two
 * MainActivity handlers, chosen by the kind set at construction. handleResult reacts to a billing
 * result by posting a main-thread task that updates the ad layout or reports failure.
 */
package com.syritro.delhimetroapp;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

public final class MainActivityCallback implements OnSuccessListener {
    public final int kind;
    public final MainActivity mainActivity;

    // A response code of 0 counts as success.
    public void handleResult(BillingResult result) {
        MainActivity mainActivity = this.mainActivity;
        int paramInt = MainActivity.DEFAULT_INDEX;

        if (result.getResponseCode() == 0) {
            // enableAds runs on the calling thread, and the follow-up is posted to the main looper
            // so it runs on the UI thread.
            mainActivity.purchaseState.enableAds();

            (new Handler(Looper.getMainLooper())).post(new AdLayoutUpdater(mainActivity));
        } else {

            (new Handler(Looper.getMainLooper())).post(new FailureNotifier(mainActivity));

        }
    }

    public MainActivityCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.mainActivity = mainActivity;

    }

    @Override
    public void onSuccess(Object updateInfo) {
        // Kind 0 selects handlePrimaryResult, and any other value selects handleSecondaryResult.
        switch (this.kind) {
            case 0:
                MainActivity.handlePrimaryResult(mainActivity, (AppUpdateInfo) updateInfo);
                return;
            default:
                MainActivity.handleSecondaryResult(mainActivity, (AppUpdateInfo) updateInfo);
                return;

        }
    }
}
