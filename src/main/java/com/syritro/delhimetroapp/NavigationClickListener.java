/*
 * Click handler for MainActivity's navigation items, built with an option number that selects
 * where a tap leads. Option 0 opens StationInfo, 1 opens OnlineRecharge, 2 opens Tour and then
 * shows an interstitial, and 3 opens the privacy page through an ACTION_VIEW intent. Any other
 * value opens Fare.
 */
package com.syritro.delhimetroapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ads.AdsManager;

class NavigationClickListener implements View.OnClickListener {
    public final int option;
    final MainActivity activity;

    /**
     * Every case stores the activity the same way; only option changes what onClick does.
     */
    public NavigationClickListener(MainActivity activity, int option) {
        this.option = option;
        switch (option) {
            case 0:
                this.activity = activity;
                break;
            case 1:
                this.activity = activity;
                break;
            case 2:
                this.activity = activity;
                break;
            case 3:
                this.activity = activity;
                break;
            default:
                this.activity = activity;
                break;
        }
    }

    /**
     * option is final and fixed at construction, so a given listener always leads to the same
     * destination.
     */
    @Override
    public void onClick(final View view) {
        switch (option) {
            case 0:
                Intent stationInfoIntent = new Intent(activity, StationInfo.class);
                activity.startActivity(stationInfoIntent);
                break;
            case 1:
                Intent rechargeIntent = new Intent(activity, OnlineRecharge.class);
                activity.startActivity(rechargeIntent);
                break;
            case 2:
                Intent tourIntent = new Intent(activity, Tour.class);
                activity.startActivity(tourIntent);
                // The interstitial is requested after the Tour activity has been started.
                AdsManager.showInterstitial(activity);
                break;
            case 3:
                // ACTION_VIEW with an http Uri hands the page to whatever app handles web links,
                // outside this app.
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-maker.example/privacy_delhi.php"));
                activity.startActivity(privacyIntent);
                break;
            default:
                Intent fareIntent = new Intent(activity, Fare.class);
                activity.startActivity(fareIntent);
                break;
        }
    }
}
