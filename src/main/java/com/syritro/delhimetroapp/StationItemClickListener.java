/*
 * Handles clicks on rows of four adapter types. The adapter kind is fixed by mode and the row by
 * position when the listener is made. Station rows open RouteInfo with the station name. In modes
 * 0 and 1, an id of "11" shows a "details not available" toast instead. For RouteListAdapter2,
 * positions 0 to 5 form a fixed menu of screens, each given the adapter's station name. Modes 1 to
 * 3 play a transition animation, and mode 0 and some menu entries show an interstitial ad after
 * navigating.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ads.AdsManager;

class StationItemClickListener implements View.OnClickListener {
    // Selects which adapter this listener serves, set by the constructor used.
    public final int mode;
    final Object adapter;
    /**
     * The row index captured when the adapter bound the row. It indexes the adapter's lists at
     * click time, so those lists must still hold that row.
     */
    final int position;

    public StationItemClickListener(StationListAdapter3 adapter, int position) {
        this.mode = 0;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Mode 0 checks the id and the name at the same index in StationListAdapter3, so
                // its ids and names lists must be aligned.
                if (((StationListAdapter3) this.adapter).ids.get(this.position).equals("11")) {
                    Toast.makeText(((StationListAdapter3) this.adapter).activity, "Details of this station is not available yet.", Toast.LENGTH_SHORT).show();
                } else {
                    // showInterstitial runs only after the new screen has been started.
                    Intent intent = new Intent(((StationListAdapter3) this.adapter).activity, RouteInfo.class);
                    intent.putExtra("name", ((StationListAdapter3) this.adapter).names.get(this.position));
                    ((StationListAdapter3) this.adapter).activity.startActivity(intent);
                    ((StationListAdapter3) this.adapter).showInterstitial();
                }
                return;
            case 1:
                // Logs the clicked id to standard output before the id check.
                System.out.println("DATA---- :: CLICK ID: " + ((String) ((RouteStopAdapter) this.adapter).extraList.get(this.position)));
                if (((String) ((RouteStopAdapter) this.adapter).extraList.get(this.position)).equals("11")) {
                    Toast.makeText(((RouteStopAdapter) this.adapter).context, "Details of this station is not available yet.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(((RouteStopAdapter) this.adapter).context, RouteInfo.class);
                    // The id check uses extraList while the name comes from stationNames, so those
                    // two lists must be index-aligned.
                    intent.putExtra("name", (String) ((RouteStopAdapter) this.adapter).stationNames.get(this.position));
                    ((RouteStopAdapter) this.adapter).context.startActivity(intent);
                    ((Activity) ((RouteStopAdapter) this.adapter).context).overridePendingTransition(2130772001, 2130771996);
                }
                return;
            case 2: {
                // Uses the clicked view's context and casts it to Activity for the transition, so
                // the view must belong to an Activity.
                Context context = view.getContext();
                Intent intent = new Intent(context, RouteInfo.class);
                intent.putExtra("name", (String) ((StationListAdapter2) this.adapter).stations.get(this.position));
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(2130772001, 2130771996);
                return;
            }
            default: {
                Context context = view.getContext();
                int position = this.position;
                // Position 0 opens First_Last_train_Timing without an interstitial. Positions 1 to
                // 5 open Platform, GatesDirection, Contact, Parking and Feeder, each followed by
                // an interstitial.
                if (position == 0) {
                    Intent intent = new Intent(context, First_Last_train_Timing.class);
                    intent.putExtra("stationname", ((RouteListAdapter2) this.adapter).stationName);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(2130772001, 2130771996);
                } else {
                    Intent intent2;
                    if (position == 1) {
                        intent2 = new Intent(context, Platform.class);
                    } else if (position == 2) {
                        intent2 = new Intent(context, GatesDirection.class);
                    } else if (position == 3) {
                        intent2 = new Intent(context, Contact.class);
                    } else if (position == 4) {
                        intent2 = new Intent(context, Parking.class);
                    } else {
                        // Any position below 0 or above 5 returns here, before an intent is built,
                        // so nothing starts.
                        if (position != 5) {
                            return;
                        }
                        intent2 = new Intent(context, Feeder.class);
                    }
                    intent2.putExtra("stationname", ((RouteListAdapter2) this.adapter).stationName);
                    context.startActivity(intent2);
                    ((Activity) context).overridePendingTransition(2130772001, 2130771996);
                    AdsManager.showInterstitial(((RouteListAdapter2) this.adapter).activity);
                }
                return;
            }
        }
    }

    public StationItemClickListener(RouteStopAdapter adapter, int position) {
        this.mode = 1;
        this.adapter = adapter;
        this.position = position;
    }

    public StationItemClickListener(StationListAdapter2 adapter, int position) {
        this.mode = 2;
        this.adapter = adapter;
        this.position = position;
    }

    public StationItemClickListener(RouteListAdapter2 adapter, int position) {
        this.mode = 3;
        this.adapter = adapter;
        this.position = position;
    }
}
