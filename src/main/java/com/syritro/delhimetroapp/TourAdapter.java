/*
 * Shows tourist spots in a list, each row giving the spot name, address and the names of its
 * nearest metro stations. getView looks those names up in the local database, which it opens for
 * each bound row and closes before returning.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syritro.delhimetroapp.db.DataAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class TourAdapter extends BaseAdapter {

    /**
     * Static, so the field is shared by every TourAdapter and reassigned whenever a new row is
     * inflated.
     */
    private static LayoutInflater inflater = null;
    Activity activity;
    ArrayList<HashMap<String, String>> data;

    TourAdapter(ArrayList<HashMap<String, String>> tours, Activity activity) {
        this.activity = activity;
        data = tours;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.tour_list_row, null);
            holder = new ViewHolder();
            /************ Set holder with LayoutInflater ************/
            holder.spot = (TextView) vi.findViewById(R.id.spot);
            holder.nearest_metro = (TextView) vi.findViewById(R.id.nearest_metro);
            holder.address = (TextView) vi.findViewById(R.id.address);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        // Guards the lookups for an empty list.
        if (data.size() > 0) {
            holder.spot.setText(data.get(position).get("ts_name"));
            holder.address.setText(data.get(position).get("ts_address"));
            // Only the whole value is trimmed; keys after splitting on ',' are passed as they are.
            // Two keys give two looked-up names joined by ", ", with no separator after the last.
            String station = data.get(position).get("nearest_metro").trim();
            DataAdapter myDbHelper;
            myDbHelper = new DataAdapter(activity);
            myDbHelper.createDatabase();
            myDbHelper.open();
            // A value without a comma is treated as a single station key.
            if (station.contains(",")) {
                String[] stationarr = station.split(",");
                String name = "";
                for (int k = 0; k < stationarr.length; k++) {
                    name += myDbHelper.get_stations_name(stationarr[k]).trim();
                    if(k!=stationarr.length-1) {
                        name += ", ";
                    }
                }
                holder.nearest_metro.setText(name);
            }else{
                holder.nearest_metro.setText(myDbHelper.get_stations_name(station).trim());
            }
            // Closed after either branch, so the next row opens the database again.
            myDbHelper.close();
        }
        return vi;
    }

    public static class ViewHolder {
        TextView spot, nearest_metro, address;
    }

}
