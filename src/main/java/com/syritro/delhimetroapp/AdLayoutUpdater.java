/*
 * Shows or hides the main screen's ad views depending on AdsPreferences.isAdsEnabled(), packaged
 * as a Runnable so the caller can post it to run later. When that method returns false, the bottom
 * ad card is made visible and the top and bottom banners both load one shared AdRequest. When it
 * returns true, both banners and the card are set to GONE.
 */
package com.syritro.delhimetroapp;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

class AdLayoutUpdater implements Runnable{
    final MainActivity mainActivity;

    AdLayoutUpdater(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        if (!mainActivity.adsPreferences.isAdsEnabled()) {
            // bottomAdCard is written back to the activity in both branches, so the field is set
            // whichever branch runs.
            mainActivity.bottomAdCard =
                    mainActivity.findViewById(R.id.channel_bottom_ad_card_view);
            mainActivity.bottomAdCard.setVisibility(View.VISIBLE);
            AdView adView =
                    mainActivity.findViewById(R.id.main_bottom_Ad_View);
            // Blocking descendant focus keeps the ad's child views from taking keyboard or D-pad
            // focus; the top banner gets the same setting below.
            adView.setDescendantFocusability(AdView.FOCUS_BLOCK_DESCENDANTS);
            AdView adViewTop =
                    mainActivity.findViewById(R.id.main_Top_Ad_View);
            adViewTop.setDescendantFocusability(AdView.FOCUS_BLOCK_DESCENDANTS);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adViewTop.loadAd(adRequest);
        }

        if (mainActivity.adsPreferences.isAdsEnabled()) {
            ((AdView)mainActivity.findViewById(R.id.main_bottom_Ad_View)).setVisibility(View.GONE);
            ((AdView)mainActivity.findViewById(R.id.main_Top_Ad_View)).setVisibility(View.GONE);
            mainActivity.bottomAdCard =
                    mainActivity.findViewById(R.id.channel_bottom_ad_card_view);
            mainActivity.bottomAdCard.setVisibility(View.GONE);
        }
    }
}
