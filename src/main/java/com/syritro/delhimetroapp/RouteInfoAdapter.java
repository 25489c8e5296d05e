/*
 * Lists station detail options for one station and opens the matching screen when a row is tapped.
 * The constructor starts loading an interstitial ad with the application context and the ad unit
 * id from resources. getView binds each string to a row and sets a click listener that maps
 * positions 0 to 5 to the timing, platform, gates, contact, parking and feeder screens, each given
 * the station name as the "stationname" extra. The ad is shown after the screen is started, only
 * if it has loaded by then; positions above 5 do nothing.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class RouteInfoAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;

    /**
     * Row views are inflated from this context, and the click handler casts the view's context to
     * Activity, so it must be an Activity.
     */
    Context context;
    private List<String> item;
    String stationname;
    /**
     * Loaded once per adapter and shared by every row's click handler.
     */
    InterstitialAd interstitialAds;

    RouteInfoAdapter(List<String> list, Context context, String stationName) {
        this.context = context;
        item = list;
        stationname = stationName;
        //load interstitial
        interstitialAds = new InterstitialAd(this.context.getApplicationContext());
        interstitialAds.setAdUnitId(this.context.getResources().getString(R.string.inter1));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequest);
        // The listener is attached after loadAd and only calls through to ToastAdListener.
        interstitialAds.setAdListener(new ToastAdListener(this.context.getApplicationContext()) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAds.isLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    @Override
    public int getCount() {
        return item.size();
    }

    /**
     * Rows are addressed by position alone; item and id lookups are not used.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        ViewHolder holder;
        // New rows store their holder as the view tag, and recycled rows read it back instead of
        // searching for the views again.
        if (convertView == null) {
            // inflater is reassigned on every new row inflation.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowView = inflater.inflate(R.layout.routeinfo_list_row, null);
            holder = new ViewHolder();
            /************ Set holder with LayoutInflater ************/
            holder.listitem = (TextView) rowView.findViewById(R.id.list_item);
            holder.lv = (LinearLayout) rowView.findViewById(R.id.lv);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // Text and listener are set on every call because convertView may come from another
        // position.
        holder.listitem.setText(item.get(position));

        // The final position is captured, so each listener opens the screen for the row it was
        // bound to.
        holder.lv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Context context = v.getContext();
                // Every branch starts its screen, applies the same slide transition, then shows
                // the ad if it is ready.
                if (position == 0) {
                    Intent nextScreen = new Intent(context, First_Last_train_Timing.class);
                    nextScreen.putExtra("stationname", stationname);
                    context.startActivity(nextScreen);
                    ((Activity) context).overridePendingTransition(R.anim.righ_in, R.anim.left_out);

                    // There is no reload here, so once loaded the same ad object is checked again
                    // on every later click.
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                    }

                } else if (position == 1) {
                    Intent nextScreen = new Intent(context, Platform.class);
                    nextScreen.putExtra("stationname", stationname);
                    context.startActivity(nextScreen);
                    ((Activity) context).overridePendingTransition(R.anim.righ_in, R.anim.left_out);
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                    }
                } else if (position == 2) {
                    Intent nextScreen = new Intent(context, GatesDirection.class);
                    nextScreen.putExtra("stationname", stationname);
                    context.startActivity(nextScreen);
                    ((Activity) context).overridePendingTransition(R.anim.righ_in, R.anim.left_out);
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                    }
                } else if (position == 3) {
                    Intent nextScreen = new Intent(context, Contact.class);
                    nextScreen.putExtra("stationname", stationname);
                    context.startActivity(nextScreen);
                    ((Activity) context).overridePendingTransition(R.anim.righ_in, R.anim.left_out);
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                    }
                } else if (position == 4) {
                    Intent nextScreen = new Intent(context, Parking.class);
                    nextScreen.putExtra("stationname", stationname);
                    context.startActivity(nextScreen);
                    ((Activity) context).overridePendingTransition(R.anim.righ_in, R.anim.left_out);
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                    }
                } else if (position == 5) {
                    Intent nextScreen = new Intent(context, Feeder.class);
                    nextScreen.putExtra("stationname", stationname);
                    context.startActivity(nextScreen);
                    ((Activity) context).overridePendingTransition(R.anim.righ_in, R.anim.left_out);
                    if (interstitialAds.isLoaded()) {
                        interstitialAds.show();
                    }
                }
            }
        });

        return rowView;
    }

    /**
     * Static so holders keep no reference to the adapter.
     */
    public static class ViewHolder {
        TextView listitem;
        LinearLayout lv;
    }
}
