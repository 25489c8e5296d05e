package com.syritro.delhimetroapp;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener the screens extend for their interstitials; it keeps the application context it is
 * given.
 */
public class ToastAdListener extends AdListener {
    final Context context;

    public ToastAdListener(Context context) {
        this.context = context;
    }
}
