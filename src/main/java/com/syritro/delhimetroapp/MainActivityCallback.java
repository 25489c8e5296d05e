package com.syritro.delhimetroapp;

import android.os.Handler;
import android.os.Looper;

public final class MainActivityCallback implements X0.f_2 {
    public final int kind;
    public final MainActivity mainActivity;

    // A response code of 0 counts as success.
    public void handleResult(g0.p_2 result) {
        MainActivity mainActivity = this.mainActivity;
        int paramInt = MainActivity.DEFAULT_INDEX;

        // The UI work goes to the main looper in both branches, so it runs on the UI thread
        // whichever thread calls this.
        if (result.b() == 0) {
            mainActivity.purchaseState.b();

            (new Handler(Looper.getMainLooper())).post(new AdLayoutUpdater(mainActivity));
        } else {

            (new Handler(Looper.getMainLooper())).post(new FailureNotifier(mainActivity));

        }
    }

    public MainActivityCallback(MainActivity paramInt, int n) {
        this.kind = n;
        this.mainActivity = paramInt;

    }

    @Override
    public void onSuccess(Object paramObject) {
        // Kind 0 goes to the primary handler and every other kind to the secondary one.
        switch (this.kind) {
            case 0:
                MainActivity.handlePrimaryResult(mainActivity, (w1.a_2) paramObject);
                return;
            default:
                MainActivity.handleSecondaryResult(mainActivity, (w1.a_2) paramObject);
                return;

        }
    }
}
