/*
 * Receives the result of the load started in AdsManager.loadInterstitial and writes it into
 * AdsManager's static slot. A successful load stores the ad, and a failed load stores null.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        try {

            AdsManager.interstitialAd = loadedAd;
        } catch (Exception e) {
            AdsManager.interstitialAd = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdsManager.interstitialAd = null;
    }
}
