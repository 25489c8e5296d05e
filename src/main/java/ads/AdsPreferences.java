/*
 * Reads and writes the "ads_enable" boolean in the private "ads_pref_delhi" preferences file, the
 * same flag AdsManager checks before loading or showing ads; an unset flag reads as false.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdsPreferences {

    SharedPreferences prefs;

    public AdsPreferences(Context context) {
        this.prefs = context.getSharedPreferences("ads_pref_delhi", Context.MODE_PRIVATE);
    }

    public boolean isAdsEnabled() {
        return prefs.getBoolean("ads_enable", false);
    }

    public void enableAds() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ads_enable", true);
        // apply() writes to disk in the background, but later reads from prefs see the new value
        // at once.
        editor.apply();
    }

    public void disableAds() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ads_enable", false);
        editor.apply();
    }
}
