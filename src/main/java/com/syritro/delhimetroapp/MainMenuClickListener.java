/*
 * Handles clicks on main-menu tiles, with the constructor's mode choosing the destination: 0 the
 * map, 1 this app's store page, 2 express trains, and any other value the route planner.
 */
package com.syritro.delhimetroapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syritro.delhimetroapp.ExpTrains.ExpressTrains;

class MainMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    /**
     * mode is set before the switch so it is assigned on every path; each branch stores the same
     * activity.
     */
    public MainMenuClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.activity = mainActivity;
                return;
            case 2:
                this.activity = mainActivity;
                return;
            case 3:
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
                Intent mapIntent = new Intent(activity, Map.class);
                activity.startActivity(mapIntent);
                return;
            case 1:
                // The market URI is built from the running package name, so it always points at
                // this app's own listing. An installed app must handle the market scheme,
                // otherwise startActivity throws ActivityNotFoundException.
                activity.startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + this.activity.getPackageName())));
                return;
            case 2:
                Intent expressIntent = new Intent(activity, ExpressTrains.class);
                activity.startActivity(expressIntent);
                return;
            default:
                Intent routeIntent = new Intent(activity, Route.class);
                activity.startActivity(routeIntent);
        }
    }
}
