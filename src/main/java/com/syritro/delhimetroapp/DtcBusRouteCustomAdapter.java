/*
 * Lists bus numbers in a ListView as numbered rows, taking each row's text from bus_numb by
 * position. Inflated rows are reused through a ViewHolder stored in the view tag.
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

public class DtcBusRouteCustomAdapter extends BaseAdapter {
    /**
     * Static and shared across instances; it is reassigned whenever a new row is inflated.
     */
    private static LayoutInflater inflater = null;

    Activity activity;
    ArrayList<String> bus_numb;

    public DtcBusRouteCustomAdapter(Activity activity, ArrayList<String> bus_numb) {
        this.activity = activity;
        this.bus_numb = bus_numb;
    }

    @Override
    public int getCount() {
        return bus_numb.size();
    }

    /**
     * Rows are identified only by position; no item object or stable id is provided.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Numbering starts at one, so the entry at position 0 shows "1." and "Bus " followed by the
     * stored value. An empty list yields no rows, because getCount returns zero.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        DtcBusRouteCustomAdapter.ViewHolder holder;
        if (convertView == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listitem_dtc_bus_numb, null);
            holder = new DtcBusRouteCustomAdapter.ViewHolder();
            holder.pos = convertView.findViewById(R.id.pos);
            holder.bus_number = convertView.findViewById(R.id.bus_number);
            convertView.setTag(holder);
        } else {
            holder = (DtcBusRouteCustomAdapter.ViewHolder) convertView.getTag();
        }

        if (bus_numb.size() > 0) {
            holder.pos.setText((position + 1) + ".");
            holder.bus_number.setText("Bus " + bus_numb.get(position));
        }

        return convertView;
    }

    /**
     * Holds the number label and bus text looked up once from listitem_dtc_bus_numb.
     */
    public static class ViewHolder {
        TextView pos;
        TextView bus_number;
    }
}
