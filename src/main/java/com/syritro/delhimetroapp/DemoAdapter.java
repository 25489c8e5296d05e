/*
 * Shows a searchable list of station names in a RecyclerView, colors each row's marker by the line
 * id at the same index, and opens RouteInfo for the tapped station. station and station_line_id
 * are parallel lists shared with the caller and rewritten in place by filter. On its first call,
 * filter takes a snapshot of the full lists; every call then refills the visible lists with prefix
 * matches from that snapshot. An interstitial ad loaded in the constructor is shown after each
 * RouteInfo launch.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.ViewHolder> {

    /**
     * The constructor's lists are kept by reference, so filter also changes the caller's lists.
     * Both must stay the same length because each row reads them at the same index.
     */
    List<String> station, station_line_id;
    private Activity act;
    InterstitialAd interstitialAds;
    /**
     * Scratch lists for the current search result, emptied at the start of every filter call.
     */
    List<String>
            search_station = new ArrayList(),
            search_station_line_id = new ArrayList();

    /**
     * Full-list snapshot copied from station on the first filter call and used as the search
     * source from then on. Stations added to station after that call are never searched.
     */
    List<String>
            store_station = new ArrayList(),
            store_station_line_id = new ArrayList();

    /**
     * True until the first filter call has taken the snapshot.
     */
    boolean flag = true;

    public DemoAdapter(Activity act, List<String> station, List<String> station_line_id) {
        this.act = act;
        this.station = station;
        this.station_line_id = station_line_id;
        // The interstitial is requested once, here. showAd displays it only if loading has
        // finished and does nothing otherwise.
        interstitialAds = new InterstitialAd(act.getApplicationContext());
        interstitialAds.setAdUnitId(act.getResources().getString(R.string.inter1));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequest);
    }

    public void showAd() {
        if (interstitialAds.isLoaded()) {
            interstitialAds.show();
        }
    }

    /**
     * Keeps stations whose names start with txt, ignoring case, in snapshot order. For example,
     * "raj" keeps "Rajiv Chowk" because its first three letters match. An empty string keeps every
     * station, which restores the full list.
     */
    public void filter(String txt) {
        if (flag) {
            store_station.addAll(station);
            store_station_line_id.addAll(station_line_id);
            flag = false;
        } else {
            station.addAll(store_station);
            station_line_id.addAll(store_station_line_id);
        }
        int textlength = txt.length();
        search_station.removeAll(search_station);
        search_station_line_id.removeAll(search_station_line_id);
        for (int i = 0; i < store_station.size(); i++) {
            String s = store_station.get(i);

            // Names shorter than the query are skipped, so substring never reads past the end of
            // the name.
            if (textlength <= s.length()) {
                if (txt.equalsIgnoreCase(s.substring(0, textlength))) {
                    search_station.add(store_station.get(i));
                    search_station_line_id.add(store_station_line_id.get(i));
                }
            }
        }
        // removeAll with the list itself empties it, so whatever was added earlier in this call is
        // discarded and only the matches remain.
        station.removeAll(station);
        station_line_id.removeAll(station_line_id);
        station.addAll(search_station);
        station_line_id.addAll(search_station_line_id);
        // Rebinds every row, since the whole content of the list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.label.setText(station.get(position));
        // Line ids "1" to "9" and "11" each map to a line color. Any other id, "10" included, gets
        // grey.
        if (station_line_id.get(position).equals("1")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_red));
        } else if (station_line_id.get(position).equals("2")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_green));
        } else if (station_line_id.get(position).equals("3")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_yellow));
        } else if (station_line_id.get(position).equals("4")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_blue));
        } else if (station_line_id.get(position).equals("5")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_violet));
        } else if (station_line_id.get(position).equals("6")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_light_blue));
        } else if (station_line_id.get(position).equals("7")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_orange));
        } else if (station_line_id.get(position).equals("8")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_magenta));
        } else if (station_line_id.get(position).equals("9")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_pink));
        } else if (station_line_id.get(position).equals("11")) {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_aqua));
        } else {
            holder.icon.setBackgroundColor(act.getResources().getColor(R.color.line_grey));
        }

        // position is the value captured when this row was bound. Tapping a row with id "11" only
        // shows a toast. Any other id opens RouteInfo with the station name in extra "name", then
        // tries to show the interstitial.
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (station_line_id.get(position).equals("11")) {
                    Toast.makeText(act, "Details of this station is not available yet.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(act, RouteInfo.class);
                    intent.putExtra("name", station.get(position));
                    act.startActivity(intent);
                    showAd();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return station.size();
    }

    /**
     * Caches the label, the color marker and the clickable container from item_layout, so binding
     * needs no further view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        View icon;
        LinearLayout list_item;

        ViewHolder(View v) {
            super(v);
            label = v.findViewById(R.id.textView);
            icon = v.findViewById(R.id.imageView);
            list_item = v.findViewById(R.id.list_item);

        }
    }
}
