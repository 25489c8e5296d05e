/*
 * Creates one analytics tracker when the process starts and hands it out through a static getter.
 */
package com.syritro.delhimetroapp;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Holds the app-wide analytics tracker that screens report exceptions to.
 */
public class MyApplication extends Application {
    private static Tracker tracker;

    /**
     * Returns null until onCreate has run; Application.onCreate runs before any activity is
     * created.
     */
    public static synchronized Tracker tracker() {
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
    }
}
