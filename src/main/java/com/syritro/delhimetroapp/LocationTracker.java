/*
 * Tracks the device location once, at construction. The constructor gets the system location
 * manager and checks whether the gps and network providers are enabled. If either one is, it
 * registers this object for updates and takes latitude and longitude from that provider's last
 * known fix. Network is tried first, and gps is requested only when network gave no cached fix.
 * The listener callbacks are empty, so nothing in this class changes the coordinates later. The
 * owner must call stopUpdates to unregister.
 */
package com.syritro.delhimetroapp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class LocationTracker extends Service implements LocationListener {
    boolean gpsEnabled = false;
    /**
     * True when at least one of the two providers was enabled at construction, even if no cached
     * fix was found.
     */
    boolean locationAvailable = false;
    protected LocationManager locationManager;
    Location lastLocation;
    /**
     * Stays 0.0, as does longitude, when neither provider had a last known location.
     */
    double latitude;
    private final Context context;
    double longitude;

    /**
     * Empty, so updates from the requested providers reach this listener but are dropped.
     */
    public void onLocationChanged(Location location) {
    }

    public void onProviderDisabled(String str) {
    }

    public void onProviderEnabled(String str) {
    }

    public void onStatusChanged(String str, int i, Bundle bundle) {
    }

    /**
     * Returning null means clients cannot bind to this service.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Stops the updates the constructor asked for; the owner calls it when it is destroyed.
     */
    public void stopUpdates() {
        // Requires the constructor to have obtained the location manager.
        this.locationManager.removeUpdates(this);
    }

    public LocationTracker(Context context) {
        this.context = context;
        try {
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            this.gpsEnabled = this.locationManager.isProviderEnabled("gps");
            boolean networkEnabled = this.locationManager.isProviderEnabled("network");
            if (this.gpsEnabled || networkEnabled) {
                this.locationAvailable = true;
                if (networkEnabled) {
                    // Asks for updates at most every 60000 ms and only after a move of at least 10
                    // metres.
                    this.locationManager.requestLocationUpdates("network", 60000, 10.0f, this);
                    Log.d("Network", "Network");
                    if (this.locationManager != null) {
                        this.lastLocation = this.locationManager.getLastKnownLocation("network");
                        if (this.lastLocation != null) {
                            this.latitude = this.lastLocation.getLatitude();
                            this.longitude = this.lastLocation.getLongitude();
                        }
                    }
                }
                // For example, if network is enabled and has a cached fix, gps is never requested;
                // if network had no fix, gps is tried.
                if (this.gpsEnabled && this.lastLocation == null) {
                    this.locationManager.requestLocationUpdates("gps", 60000, 10.0f, this);
                    Log.d("GPS Enabled", "GPS Enabled");
                    if (this.locationManager != null) {
                        this.lastLocation = this.locationManager.getLastKnownLocation("gps");
                        if (this.lastLocation != null) {
                            this.latitude = this.lastLocation.getLatitude();
                            this.longitude = this.lastLocation.getLongitude();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing location permission, is printed and leaves the fields
            // as they were set up to that point.
            e.printStackTrace();
        }
    }
}
