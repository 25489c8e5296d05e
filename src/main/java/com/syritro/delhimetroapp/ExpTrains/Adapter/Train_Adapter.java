/*
 * Lists trains between two stations and lets a search swap the list contents. Each row's columns
 * fill the train title, the two times and seven day labels. The day labels turn green or gray from
 * one days string. filter() replaces the rows in place with DataAdapter.get_trains_by_search
 * results and redraws the list. The station codes given at construction appear unchanged on every
 * row.
 */
package com.syritro.delhimetroapp.ExpTrains.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syritro.delhimetroapp.R;

import app.db.DataAdapter;

import java.util.ArrayList;

public class Train_Adapter extends BaseAdapter {
    private static LayoutInflater inflater = null;
    private final Context activity;
    ArrayList<ArrayList<String>> data;
    /**
     * Holds the latest search results; filter() replaces it on every call.
     */
    ArrayList<ArrayList<String>> search_data = new ArrayList<ArrayList<String>>();
    /**
     * Filled from data on the first filter() call only.
     */
    ArrayList<ArrayList<String>> store = new ArrayList<ArrayList<String>>();
    /**
     * True until the first filter() call has copied data into store.
     */
    Boolean flag = true;

    /**
     * Shown as the from and to labels of every row, whichever train it is.
     */
    String src_code, dst_code;

    /**
     * The list rows is kept by reference, so filter() changes the caller's list as well.
     */
    public Train_Adapter(Context activity, ArrayList<ArrayList<String>> rows,
                         String sourceCode, String destCode) {
        this.activity = activity;
        data = rows;
        src_code = sourceCode;
        dst_code = destCode;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        ViewHolder holder;
        if (convertView == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.listitem_stationsandtraintimings, null);

            holder = new ViewHolder();
            holder.train_name = vi.findViewById(R.id.train_name);
            holder.from_station = vi.findViewById(R.id.from_station);
            holder.from_time = vi.findViewById(R.id.from_time);
            holder.to_station = vi.findViewById(R.id.to_station);
            holder.to_time = vi.findViewById(R.id.to_time);

            holder.trainroutelist_sunday = vi.findViewById(R.id.trainroutelist_sunday);
            holder.trainroutelist_monday = vi.findViewById(R.id.trainroutelist_monday);
            holder.trainroutelist_tuesday = vi.findViewById(R.id.trainroutelist_tuesday);
            holder.trainroutelist_wednesday = vi.findViewById(R.id.trainroutelist_wednesday);
            holder.trainroutelist_thursday = vi.findViewById(R.id.trainroutelist_thursday);
            holder.trainroutelist_friday = vi.findViewById(R.id.trainroutelist_friday);
            holder.trainroutelist_saturday = vi.findViewById(R.id.trainroutelist_saturday);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        if (data.isEmpty() && data.size() == 0) {

        } else {
            // Row layout read here: index 1 and index 2 form the title, index 7 is the from time,
            // index 8 the to time and index 4 the days string.
            holder.train_name.setText(data.get(position).get(1) + ": " + data.get(position).get(2));

            holder.from_station.setText(src_code);
            holder.from_time.setText(data.get(position).get(7));
            holder.to_station.setText(dst_code);
            holder.to_time.setText(data.get(position).get(8));

            // days_array[0] is read as Monday through days_array[5] as Saturday, and days_array[6]
            // as Sunday. A string with fewer than seven parts throws here. For example, parts
            // Y,N,Y,N,Y,N,N make Monday, Wednesday and Friday green and the other days gray.
            holder.days_array = data.get(position).get(4).trim().split("");
            holder.sunday = holder.days_array[6];
            holder.monday = holder.days_array[0];
            holder.tuesday = holder.days_array[1];
            holder.wednesday = holder.days_array[2];
            holder.thursday = holder.days_array[3];
            holder.friday = holder.days_array[4];
            holder.saturday = holder.days_array[5];

            // Only an exact "Y" counts as running; any other value, lowercase included, is drawn
            // gray.
            if (holder.sunday.equals("Y")) {
                holder.trainroutelist_sunday.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                holder.trainroutelist_sunday.setTextColor(activity.getResources().getColor(R.color.ultraLightGray_Lowlight));
            }
            if (holder.monday.equals("Y")) {
                holder.trainroutelist_monday.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                holder.trainroutelist_monday.setTextColor(activity.getResources().getColor(R.color.ultraLightGray_Lowlight));
            }
            if (holder.tuesday.equals("Y")) {
                holder.trainroutelist_tuesday.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                holder.trainroutelist_tuesday.setTextColor(activity.getResources().getColor(R.color.ultraLightGray_Lowlight));
            }
            if (holder.wednesday.equals("Y")) {
                holder.trainroutelist_wednesday.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                holder.trainroutelist_wednesday.setTextColor(activity.getResources().getColor(R.color.ultraLightGray_Lowlight));
            }
            if (holder.thursday.equals("Y")) {
                holder.trainroutelist_thursday.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                holder.trainroutelist_thursday.setTextColor(activity.getResources().getColor(R.color.ultraLightGray_Lowlight));
            }
            if (holder.friday.equals("Y")) {
                holder.trainroutelist_friday.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                holder.trainroutelist_friday.setTextColor(activity.getResources().getColor(R.color.ultraLightGray_Lowlight));
            }
            if (holder.saturday.equals("Y")) {
                holder.trainroutelist_saturday.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                holder.trainroutelist_saturday.setTextColor(activity.getResources().getColor(R.color.ultraLightGray_Lowlight));
            }

        }
        return vi;
    }

    public static class ViewHolder {
        TextView train_name, train_no;
        TextView from_station, from_time;
        TextView to_station, to_time;

        TextView trainroutelist_sunday;
        TextView trainroutelist_monday;
        TextView trainroutelist_tuesday;
        TextView trainroutelist_wednesday;
        TextView trainroutelist_thursday;
        TextView trainroutelist_friday;
        TextView trainroutelist_saturday;

        String sunday, monday, tuesday, wednesday, thursday, friday, saturday;
        String days_array[];

    }

    /**
     * Runs the search against a fresh database connection and refills data with the results. The
     * previous contents are discarded, so the list shows only what this search returned. Because
     * data is the caller's list, the caller's list changes too.
     */
    public void filter(String charText) {

        // The first call keeps a snapshot of the rows in store. Later calls append that snapshot
        // to data, but data is cleared again further down.
        if (flag) {
            store.addAll(data);
            flag = false;
        } else {
            data.addAll(store);
        }
        // Empties search_data. The reference is then pointed at the new result list.
        search_data.removeAll(search_data);

        DataAdapter db_adapter = new DataAdapter(activity);
        db_adapter.createDatabase();
        db_adapter.open();

        // A new database connection is opened on every call and closed once the search has run.
        search_data = db_adapter.get_trains_by_search(charText);
        db_adapter.close();

        // Clears data in place rather than assigning a new list, so the caller's list and this
        // adapter keep sharing one object. notifyDataSetChanged then redraws the list from the new
        // rows.
        data.removeAll(data);
        data.addAll(search_data);
        notifyDataSetChanged();


    }
}
