/*
 * Handles clicks on service tiles on the main screen, with the constructor's mode choosing the
 * action. Mode 0 opens the parking station picker, 1 the bus route screen and 2 the map; any other
 * value opens the activity's search.
 */
package com.syritro.delhimetroapp;

import android.content.Intent;
import android.view.View;

import ads.AdsManager;

class ServiceClickListener implements View.OnClickListener {
    final MainActivity activity;

    /**
     * mode is assigned before the switch, and each branch stores the same activity, so both final
     * fields are set on every path.
     */
    public ServiceClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.activity = mainActivity;
                return;
            case 2:
                this.activity = mainActivity;
                return;
            case 3:
                this.activity = mainActivity;
                return;
            default:
                this.activity = mainActivity;
        }
    }

    public final int mode;

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                Intent parkingIntent = new Intent(activity, StationAsk1.class);
                parkingIntent.putExtra("class_name", "Parking");
                activity.startActivity(parkingIntent);
                // Only the parking and bus-route actions request an interstitial, each right after
                // its screen is started.
                AdsManager.showInterstitial(activity);
                return;
            case 1:
                Intent busIntent = new Intent(activity, DtcBusRoute.class);
                activity.startActivity(busIntent);
                AdsManager.showInterstitial(activity);
                return;
            case 2:
                Intent mapIntent = new Intent(activity, Map.class);
                activity.startActivity(mapIntent);
                return;
            default:
                activity.openSearch();
        }
    }
}
