/*
 * Opens another screen when a view is clicked, from one of three hosts. Fare and Tour launch the
 * Map activity, while RouteDetailFragment launches RouteMap_Points with its source, destination
 * and path as extras. The constructor chosen sets the mode, and onClick casts the stored target
 * back to that host. For the fragment, the stop ids go through a static field on RoutePoints
 * rather than the intent, and an interstitial ad is then requested from the hosting RouteResult
 * activity.
 */
package com.syritro.delhimetroapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import route.RoutePoints;

class ClickNavigationListener implements View.OnClickListener
{
    /**
     * 0 is Fare, 1 is RouteDetailFragment, and 2, reached through the default branch, is Tour.
     */
    public final int mode;
    final Object target;
    public ClickNavigationListener(Tour tour)
    {
        mode = 2;
        target = tour;
    }
    public ClickNavigationListener(Fare fare){
        mode = 0;
        target = fare;
    }
    public ClickNavigationListener(RouteDetailFragment fragment)
    {
        mode = 1;
        target = fragment;
    }

    @Override
    public void onClick(View v) {
        switch(mode)
        {
            case 0:{
                Intent intent = new Intent(((Fare)target), Map.class);
                ((Fare)target).startActivity(intent);
                break;
            }
            case 1:{
                // Written before the activity starts so RouteMap_Points can read the stop ids from
                // this static field, which every caller shares.
                RoutePoints.stationIds = ((RouteDetailFragment)target).stopLineIds;
                Intent intent = new Intent(((RouteDetailFragment) target).getActivity(), RouteMap_Points.class);
                intent.putExtra("src", ((RouteDetailFragment)target).source);
                intent.putExtra("dst", ((RouteDetailFragment)target).destination);
                intent.putExtra("path", ((RouteDetailFragment)target).path);
                ((RouteDetailFragment)target).startActivity(intent);
                // Runs after startActivity, so a failure here does not undo the navigation. That
                // includes a ClassCastException when the host is not a RouteResult. The failure is
                // logged to Firebase Analytics as a "device_data" event and printed.
                try {
                    ((RouteResult)((RouteDetailFragment)target).requireActivity()).showInterstitial();
                } catch (Exception e) {
                    FirebaseAnalytics mFirebaseAnalytics;
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(((RouteDetailFragment) target).requireActivity());
                    Bundle bundle = new Bundle();
                    bundle.putString("Type", " UNABLE TO LOAD INTERSTIAL ADS ON CLICK ON ROUTE MAP OVER POLY : ");
                    bundle.putString("Class", "RROUTE RESULT FRAGMENT 143 ");
                    bundle.putString("error", e.getMessage());
                    mFirebaseAnalytics.logEvent("device_data", bundle);
                    System.out.println(e.getMessage());
                }
                break;
            }
            default:{
                Intent intent = new Intent(((Tour)target), Map.class);
                ((Tour) target).startActivity(intent);
            }
        }
    }
}
