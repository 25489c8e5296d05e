/*
 * Handles two things for the main screen. Taps in the navigation drawer open screens chosen by the
 * tapped item's title. The string answer of a version request holds both an ad list and the latest
 * published version. The ad list is saved in the activity's preferences. If the published version
 * is newer than the installed one, a non-cancelable update dialog is shown, and its buttons go to
 * UpdateDialogListener and FareRouteClickListener, both bound to this handler.
 */
package com.syritro.delhimetroapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.AdsManager;
import network.StringResponseListener;

class MainNavigationHandler implements NavigationView.OnNavigationItemSelectedListener, StringResponseListener {
    /**
     * Shared with UpdateDialogListener, which reads it to launch the store from the dialog.
     */
    final MainActivity activity;

    /**
     * Both branches store the same activity, so mode has no effect.
     */
    public MainNavigationHandler(MainActivity mainActivity, int mode) {
        switch (mode) {
            case 1:
                this.activity = mainActivity;
                return;
            default:
                this.activity = mainActivity;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every tap checks the item and closes the drawer, whether or not a title below matches.
        item.setChecked(true);
        activity.drawerLayout.closeDrawers();
        Intent launchr;
        // Search is matched by id, every other entry by exact, case-sensitive title, so changing a
        // menu label stops that item from doing anything.
        if (item.getItemId() == R.id.action_search) {
            activity.openSearch();
        }
        // Only the first matching title acts; the chain still runs after a search tap.
        if (item.getTitle().equals("Route")) {

            launchr = new Intent(activity, Route.class);
            activity.startActivity(launchr);

        } else if (item.getTitle().equals("Nearest Metro Stations")) {

            launchr = new Intent(activity, NearestMetroStations.class);
            activity.startActivity(launchr);

        } else if (item.getTitle().equals("Map")) {

            launchr = new Intent(activity, Map.class);
            activity.startActivity(launchr);

        } else if (item.getTitle().equals("Fare")) {

            launchr = new Intent(activity, Fare.class);
            activity.startActivity(launchr);

        } else if (item.getTitle().equals("Station Info")) {

            launchr = new Intent(activity, StationInfo.class);
            activity.startActivity(launchr);

        } else if (item.getTitle().equals("First/Last Train")) {

            launchr = new Intent(activity, StationAsk1.class);
            launchr.putExtra("class_name", "First and Last Train");
            activity.startActivity(launchr);

        } else if (item.getTitle().equals("Parking")) {

            launchr = new Intent(activity, StationAsk1.class);
            launchr.putExtra("class_name", "Parking");
            activity.startActivity(launchr);
            AdsManager.showInterstitial(activity);

        } else if (item.getTitle().equals("Recharge")) {

            launchr = new Intent(activity, OnlineRecharge.class);
            activity.startActivity(launchr);

        } else if (item.getTitle().equals("Bus")) {

            launchr = new Intent(activity, DtcBus.class);
            launchr.putExtra("nav", "main");
            activity.startActivity(launchr);
            AdsManager.showInterstitial(activity);

        } else if (item.getTitle().equals("Rate us")) {

            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(gotoMarket);
        } else if (item.getTitle().equals("More App")) {

            Uri uri = Uri.parse("market://search?q=pub:Sample+Studio");
            Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(gotoMarket);
        }
        // Returning true keeps the tapped item shown as selected, even for titles that matched
        // nothing.
        return true;
    }

    @Override
    public void onVersionInfoReceived(String response) {
        String version;
        String subString;
        JSONObject jsonObject;
        PackageInfo pInfo;
        ArrayList data = new ArrayList();

        try {
            // The whole response must parse as a JSON array for the ad list to be stored; if it
            // does not, nothing is written and the version check below still runs.
            JSONArray ads = new JSONArray(response);

            activity.preferences.edit().putString("ads", ads.toString().trim()).commit();

            for (int i = 0; i < ads.length(); i++) {
                try {

                    JSONArray ad = ads.getJSONArray(i);

                    // Each entry is an array whose index 2 is compared, trimmed and ignoring case,
                    // with this app's package name; entries for this app itself are left out of
                    // data.
                    if (!ad.getString(2).trim().equalsIgnoreCase(activity.getPackageName())) {
                        ArrayList adData = new ArrayList();
                        adData.add(ad.getString(0));
                        adData.add(ad.getString(1));
                        adData.add(ad.getString(2));

                        data.add(adData);
                    }
                } catch (Exception exception) {
                    // A bad entry is logged and skipped, so one malformed row does not drop the
                    // others.
                    exception.printStackTrace();
                }
            }
        } catch (Exception e) {

        }

        // Offer an update when the server reports a newer version than the installed one
        try {
            // If the text has no "{", indexOf returns -1 and substring throws, and the generic
            // catch below then skips the dialog. Otherwise the text from the first "{" must parse
            // as an object holding "delhimetro".
            subString = response.substring(response.indexOf("{"), response.length());
            jsonObject = new JSONObject(subString).getJSONObject("delhimetro");
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    0);

            version = pInfo.versionName;

            // Versions compare part by part as numbers, so "1.10" is newer than "1.9" and "2.1.3"
            // than "2.1"; a missing part counts as 0.
            String[] latestParts = jsonObject.getString("latestVersion").split("\\.");
            String[] installedParts = version.split("\\.");
            int newer = 0;
            // The loop stops at the first unequal part. For latest "2.1.3" and installed "2.1",
            // the parts 2 vs 2 and 1 vs 1 compare as 0, then 3 vs a missing 0 gives 1, so the
            // dialog appears.
            for (int i = 0; newer == 0 && i < Math.max(latestParts.length, installedParts.length); i++) {
                // A non-numeric part reached before any difference, such as "0-beta", makes
                // parseInt throw, and the dialog is skipped.
                newer = Integer.compare(i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0,
                        i < installedParts.length ? Integer.parseInt(installedParts[i]) : 0);
            }
            if (newer > 0) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setTitle("Update Available");

                builder.setMessage("A new version of DELHI METRO is available. Please update to version" + " " + jsonObject.getString("latestVersion") + " now");

                // Because the dialog is not cancelable, it closes only through one of its two
                // buttons.
                builder.setCancelable(false);

                builder.setPositiveButton("Update", new UpdateDialogListener(this));

                builder.setNegativeButton("Maybe later", new FareRouteClickListener(this));
                builder.show();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }
}
