/*
 * Shows a full-screen interstitial ad and keeps at most one loaded ad in a static slot.
 * loadInterstitial starts an asynchronous load, and its InterstitialLoadCallback fills the slot.
 * showInterstitial shows and clears any ad in the slot, then starts the next load. Both methods
 * act only while the preference flag "ads_enable" is false or unset.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AdsManager {


    /**
     * Set by InterstitialLoadCallback when a load succeeds and cleared when a load fails or after
     * a show; null means no ad is ready.
     */
    public static InterstitialAd interstitialAd;

    public static void loadInterstitial(final Activity activity) {
        if (!activity.getApplicationContext().getSharedPreferences("ads_pref_delhi", 0).getBoolean("ads_enable", false)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // 2131755100: string resource holding the interstitial ad unit id
            InterstitialAd.load(activity, activity.getString(2131755100), adRequest, new InterstitialLoadCallback());
        }
    }

    public static void showInterstitial(final Activity activity) {

        try {
            if (!activity.getApplicationContext().getSharedPreferences("ads_pref_delhi", 0).getBoolean("ads_enable", false)) {

                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                    // An ad shows only once, so the slot is emptied for the next load.
                    interstitialAd = null;
                }
                // Runs whether or not an ad was shown, so a call made before the first load
                // finished still queues a load.
                loadInterstitial(activity);
            }
        } catch (Exception e) {
            // Any exception while showing is logged as an analytics event instead of reaching the
            // caller.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            bundle.putString("error", "  ADS MANAGER- ADS_LOAD ERROR 66  ");
            bundle.putString("Class", "ADS MANAGER ");
            bundle.putString("error", e.getMessage());
            mFirebaseAnalytics.logEvent("INAPPPUR", bundle);
        }
    }
}
