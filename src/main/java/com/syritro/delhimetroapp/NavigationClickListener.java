package com.syritro.delhimetroapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ads.AdsManager;

/**
 * option selects the screen opened on click. Every constructor branch assigns the same activity.
 */
class NavigationClickListener implements View.OnClickListener {
    public final int option;
    final MainActivity f;

    public NavigationClickListener(MainActivity f, int option) {
        this.option = option;
        switch (option) {
            case 0:
                this.f = f;
                break;
            case 1:
                this.f = f;
                break;
            case 2:
                this.f = f;
                break;
            case 3:
                this.f = f;
                break;
            default:
                this.f = f;
                break;
        }
    }

    @Override
    public void onClick(final View view) {
        switch (option) {
            case 0:
                Intent stationInfoIntent = new Intent(f, StationInfo.class);
                f.startActivity(stationInfoIntent);
                break;
            case 1:
                Intent rechargeIntent = new Intent(f, OnlineRecharge.class);
                f.startActivity(rechargeIntent);
                break;
            // The interstitial is requested after Tour starts.
            case 2:
                Intent tourIntent = new Intent(f, Tour.class);
                f.startActivity(tourIntent);
                AdsManager.showInterstitial(f);
                break;
            case 3:
                // Opens the privacy page in an external viewer through ACTION_VIEW.
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-maker.example/privacy_delhi.php"));
                f.startActivity(privacyIntent);
                break;
            default:
                // Any option other than 0–3 opens Fare.
                Intent fareIntent = new Intent(f, Fare.class);
                f.startActivity(fareIntent);
                break;
        }
    }
}
