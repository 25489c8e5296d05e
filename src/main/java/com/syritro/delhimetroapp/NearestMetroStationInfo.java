package com.syritro.delhimetroapp;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import ads.AdsPreferences;

/**
 * Lists the metro stations within the radius chosen on NearestMetroStations (extras latitude,
 * longitude and seekbar, the radius in km). MetroDataLoader type 3 finds them and sets the layout:
 * nearby_metro_stations, or no_nearby_metro_stations when none is inside the radius.
 */
public class NearestMetroStationInfo extends AppCompatActivity {
    double userLatitude;
    double userLongitude;
    int radius;
    ArrayList<HashMap<String, String>> stationLocations;
    ArrayList<String> nearbyNames = new ArrayList<>();
    FrameLayout adContainer;
    AdView adView;
    AdsPreferences reviewInfo;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        userLatitude = getIntent().getDoubleExtra("latitude", 0);
        userLongitude = getIntent().getDoubleExtra("longitude", 0);
        radius = getIntent().getIntExtra("seekbar", 0);
        reviewInfo = new AdsPreferences(this);
        new MetroDataLoader(this).execute();
    }

    // Great-circle (haversine) distance in km between two points given in degrees.
    static double calculateDistance(NearestMetroStationInfo info, double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
