/*
 * Fills a list view with station rows built from HashMaps that have "ts_name", "ts_address" and
 * "nearest_metro" keys. The name and address are shown as stored. nearest_metro holds one or more
 * comma-separated ids, and each id is turned into a station name through a database adapter before
 * it is shown. Because that adapter is opened and closed for every bound row, the cost of binding
 * grows with the number of ids in the row.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class StationListAdapter extends BaseAdapter {
    Activity activity;
    ArrayList stations;

    StationListAdapter(ArrayList stations, Activity activity) {
        this.activity = activity;
        this.stations = stations;
    }

    public int getCount() {
        return this.stations.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        StationViewHolder stationViewHolder;
        if (view == null) {
            view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.stations_list_row, (ViewGroup) null);
            stationViewHolder = new StationViewHolder();
            stationViewHolder.nameView = (TextView) view.findViewById(R.id.ts_name);
            stationViewHolder.nearestMetroView = (TextView) view.findViewById(R.id.ts_metro);
            stationViewHolder.addressView = (TextView) view.findViewById(R.id.ts_address);
            view.setTag(stationViewHolder);
        } else {
            stationViewHolder = (StationViewHolder) view.getTag();
        }
        if (this.stations.size() > 0) {
            stationViewHolder.nameView.setText((CharSequence) ((HashMap) this.stations.get(position)).get("ts_name"));
            stationViewHolder.addressView.setText((CharSequence) ((HashMap) this.stations.get(position)).get("ts_address"));
            // Only the whole string is trimmed, so "12, 15" splits into "12" and " 15", and the
            // second id is passed on with its leading space.
            String nearestIds = ((String) ((HashMap) this.stations.get(position)).get("nearest_metro")).trim();
            // A new adapter is created, prepared and opened each time a row is bound, and closed
            // once the row's names are read.
            app.data.StationDataAdapter stationDataAdapter = new app.data.StationDataAdapter(this.activity);
            stationDataAdapter.createDatabase();
            stationDataAdapter.open();
            // With ids "12,15" the loop builds the name for 12, then ", ", then the name for 15.
            // The separator is skipped after the last id.
            if (nearestIds.contains(",")) {
                String[] ids = nearestIds.split(",");
                String names = "";
                for (int i = 0; i < ids.length; i++) {
                    // Each name lookup must return a non-null string, because trim is called on
                    // the result.
                    names = names + stationDataAdapter.getStationNameById(ids[i]).trim();
                    if (i != ids.length - 1) {
                        names = names + ", ";
                    }
                }
                stationViewHolder.nearestMetroView.setText(names);
            } else {
                // With no comma, the whole trimmed string is looked up as a single id.
                stationViewHolder.nearestMetroView.setText(stationDataAdapter.getStationNameById(nearestIds).trim());
            }
            stationDataAdapter.close();
        }
        return view;
    }
}
