/*
 * Shows each entry of items as a row title, with a StationItemClickListener built from this
 * adapter and the row's position. getCount follows items, while getItem and getItemId give null
 * and 0, so clicks are identified only by the position passed to the listener.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

public class RouteListAdapter2 extends BaseAdapter {

    Activity activity;
    Context context;

    String stationName;
    private List items = null;

    //Constructor
    RouteListAdapter2(List items, Context context, String textString, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        stationName = textString;

        new AdRequest.Builder().build();


    }


    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {


        RowHolder holder = null;

        // Views are inflated once and cached in a RowHolder tag. Recycled rows reuse that holder,
        // so both ids must exist in single_coach_list_view1.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.single_coach_list_view1, null);

            holder = new RowHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_row_title);
            holder.row = (LinearLayout) convertView.findViewById(R.id.card_view_station);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        // Each entry of items must be a CharSequence, since it is cast for the title.
        holder.title.setText((CharSequence) items.get(position));


        // A new listener is set on each bind, so a recycled row reports its current position.
        holder.row.setOnClickListener(new StationItemClickListener(this, position));


        return convertView;
    }


}
