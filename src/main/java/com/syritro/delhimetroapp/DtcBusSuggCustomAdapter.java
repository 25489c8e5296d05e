/*
 * Shows suggested buses as numbered rows, pairing each bus number with the route title at the same
 * index of a second list. Each row is inflated from listitem_dtc_sugg, reused through a ViewHolder
 * kept in the view tag, and filled with bold labels that Html.fromHtml renders.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DtcBusSuggCustomAdapter extends BaseAdapter {
    private static LayoutInflater inflater = null;

    Activity activity;
    /**
     * The constructor replaces these empty starting lists with its arguments.
     */
    ArrayList<String> buses = new ArrayList<>();
    ArrayList<String> titleroute = new ArrayList<>();

    /**
     * titleroute must be at least as long as buses. The count comes from buses alone, and each row
     * reads both lists at the same index.
     */
    public DtcBusSuggCustomAdapter(Activity activity, ArrayList<String> buses, ArrayList<String> titleroute) {
        this.activity = activity;
        this.buses = buses;
        this.titleroute = titleroute;
    }

    @Override
    public int getCount() {
        return buses.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listitem_dtc_sugg, null);
            holder = new ViewHolder();
            holder.sno = convertView.findViewById(R.id.sno);
            holder.station_name = convertView.findViewById(R.id.station_name);
            holder.title = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (buses.size() > 0) {
            holder.sno.setText((position + 1) + ".");
            // The values are joined into HTML, so any tags or entities inside a bus number or
            // route text are rendered rather than shown as typed.
            holder.station_name.setText(Html.fromHtml("<b>Bus Number :- </b>" + buses.get(position)));
            holder.title.setText(Html.fromHtml("<b>Route :- </b>" + titleroute.get(position)));
        }

        return convertView;
    }

    /**
     * Caches the serial number, bus and route text views of a row.
     */
    public static class ViewHolder {
        TextView sno;
        TextView station_name;
        TextView title;
    }
}
