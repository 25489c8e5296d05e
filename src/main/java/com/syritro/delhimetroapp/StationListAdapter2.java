/*
 * ListView adapter that shows a list of station names, one row per entry. It reuses row views
 * through a StationRowHolder stored in each view's tag. Each bind attaches a
 * StationItemClickListener that carries the row position. getItem and getItemId return
 * placeholders, so callers identify a row by its position.
 */
package com.syritro.delhimetroapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class StationListAdapter2 extends BaseAdapter {
    Context context;
    List stations;

    StationListAdapter2(List list, Context appCtx) {
        context = appCtx;
        stations = list;
    }

    @Override
    public int getCount() {
        // The row count equals the list size, so an empty list shows no rows.
        return stations.size();
    }

    @Override
    public Object getItem(int index) {
        // No item object is exposed. The click listener works from rowNumber instead.
        return null;
    }

    @Override
    public long getItemId(int index) {

        return 0;
    }

    @Override
    public View getView(final int rowNumber, View convertView, final ViewGroup parent) {
        StationRowHolder holder;
        View view = convertView;
        // The layout is inflated only when there is no view to recycle. The holder in the tag lets
        // recycled rows skip the findViewById lookups.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.station_row, null);
            holder = new StationRowHolder();
            holder.stationName = (TextView) view.findViewById(R.id.name);
            holder.rowLayout = (LinearLayout) view.findViewById(R.id.station_row_layout);
            view.setTag(holder);
        } else
            holder = (StationRowHolder) view.getTag();
        // On each bind, the text is replaced and a new click listener is set, so a recycled row
        // never keeps the previous row's station or position.
        if (stations.size() > 0) {
            holder.stationName.setText((CharSequence) stations.get(rowNumber));
            holder.rowLayout.setOnClickListener(new StationItemClickListener(this, rowNumber));
        }
        return view;
    }

}
