/*
 * Handles clicks on home-screen options, one instance per option, with the constructor's mode
 * deciding what a click does. Mode 0 opens nearest stations after a location permission check, and
 * mode 1 opens the bus screen and requests an interstitial. Any other mode opens the
 * first/last-train station picker.
 */
package com.syritro.delhimetroapp;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import ads.AdsManager;

class HomeOptionClickListener implements View.OnClickListener {
    final MainActivity activity;

    /**
     * mode is stored before the switch; every branch then stores the same activity, including mode
     * 0 through the default.
     */
    public HomeOptionClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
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

    public final int mode;

    @Override
    public void onClick(View view) {

        switch (mode) {
            case 0:
                // Without permission, the request is made only on API 23 and up, where runtime
                // permissions exist; the toast shows on every version.
                if (activity.locationPermissionGranted) {
                    activity.startActivity(new Intent(activity, NearestMetroStations.class));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.requestPermissions(activity.locationPermissions, 0);
                    }
                    Toast.makeText(activity, "Please provide location permissions to access this feature.", Toast.LENGTH_LONG).show();
                }
                return;
            case 1:
                Intent busIntent = new Intent(activity, DtcBus.class);
                busIntent.putExtra("nav", "main");
                activity.startActivity(busIntent);
                AdsManager.showInterstitial(activity);
                return;
            // Any mode other than 0 or 1 lands here and opens StationAsk1 with the
            // first/last-train class_name extra.
            default:
                Intent firstLastIntent = new Intent(activity, StationAsk1.class);
                firstLastIntent.putExtra("class_name", "First and Last Train");
                activity.startActivity(firstLastIntent);
        }
    }
}
