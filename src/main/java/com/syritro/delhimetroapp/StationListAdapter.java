package com.syritro.delhimetroapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each item is a HashMap with "ts_name", "ts_address" and "nearest_metro". The last holds one
 * station id or a comma-separated list of ids.
 */
public class StationListAdapter extends BaseAdapter {
    Activity activity;
    ArrayList stations;

    StationListAdapter(ArrayList arrayList, Activity activity2) {
        this.activity = activity2;
        this.stations = arrayList;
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

    public View getView(int i, View view, ViewGroup viewGroup) {
        StationViewHolder stationViewHolder;
        if (view == null) {
            view = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.stations_list_row, (ViewGroup) null);
            stationViewHolder = new StationViewHolder();
            stationViewHolder.nameView = (TextView) view.findViewById(R.id.ts_name);
            stationViewHolder.nearestMetroView = (TextView) view.findViewById(R.id.ts_metro);
            stationViewHolder.addressView = (TextView) view.findViewById(R.id.ts_address);
            view.setTag(stationViewHolder);
        } else {
            stationViewHolder = (StationViewHolder) view.getTag();
        }
        if (this.stations.size() > 0) {
            stationViewHolder.nameView.setText((CharSequence) ((HashMap) this.stations.get(i)).get("ts_name"));
            stationViewHolder.addressView.setText((CharSequence) ((HashMap) this.stations.get(i)).get("ts_address"));
            // Trimming removes outer whitespace only. Pieces after the comma split are passed as
            // they are, so "3, 5" looks up " 5".
            String trim = ((String) ((HashMap) this.stations.get(i)).get("nearest_metro")).trim();
            // A new adapter is created, prepared and opened each time a row is bound, and closed
            // once the row's names are read.
            app.data.StationDataAdapter stationDataAdapter = new app.data.StationDataAdapter(this.activity);
            stationDataAdapter.createDatabase();
            stationDataAdapter.open();
            // For example, "12,40" gives the name for 12, then ", ", then the name for 40. The
            // separator goes between names, never after the last.
            if (trim.contains(",")) {
                String[] split = trim.split(",");
                String str = "";
                for (int i2 = 0; i2 < split.length; i2++) {
                    str = str + stationDataAdapter.getStationNameById(split[i2]).trim();
                    if (i2 != split.length - 1) {
                        str = str + ", ";
                    }
                }
                stationViewHolder.nearestMetroView.setText(str);
            } else {
                stationViewHolder.nearestMetroView.setText(stationDataAdapter.getStationNameById(trim).trim());
            }
            stationDataAdapter.close();
        }
        return view;
    }
}
