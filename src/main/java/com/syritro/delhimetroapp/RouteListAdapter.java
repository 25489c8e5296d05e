/*
 * Fills a list view with one row per route. Each element of routes is a HashMap whose "routeno",
 * "from" and "to" values go into three text views. A holder kept in the row's tag lets recycled
 * rows skip the view lookups. getItem returns null and getItemId returns 0, so callers cannot
 * fetch routes through the adapter.
 */
package com.syritro.delhimetroapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class RouteListAdapter extends BaseAdapter {
    Context context;
    ArrayList routes;

    RouteListAdapter(ArrayList routes, Context context) {
        this.context = context;
        this.routes = routes;
    }

    public int getCount() {
        return this.routes.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        RouteViewHolder routeViewHolder;
        if (view == null) {
            // Inflates without a parent, so the row's layout parameters are not resolved against
            // the list.
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.routes_list_row, null);
            routeViewHolder = new RouteViewHolder();
            routeViewHolder.routeNumberView = (TextView) view.findViewById(R.id.routes_no);
            routeViewHolder.fromView = (TextView) view.findViewById(R.id.routes_from);
            routeViewHolder.toView = (TextView) view.findViewById(R.id.routes_to);
            // Storing the holder here lets the else branch reuse the same three views when the row
            // is recycled.
            view.setTag(routeViewHolder);
        } else {
            routeViewHolder = (RouteViewHolder) view.getTag();
        }
        if (this.routes.size() > 0) {
            // Each map value must be a CharSequence, or the cast throws ClassCastException.
            routeViewHolder.routeNumberView.setText((CharSequence) ((HashMap) this.routes.get(position)).get("routeno"));
            routeViewHolder.fromView.setText((CharSequence) ((HashMap) this.routes.get(position)).get("from"));
            routeViewHolder.toView.setText((CharSequence) ((HashMap) this.routes.get(position)).get("to"));
        }
        return view;
    }
}
