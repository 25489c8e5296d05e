// Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served): the callbacks the
// code overrides, doing nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
