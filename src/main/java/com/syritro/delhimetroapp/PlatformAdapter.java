/*
 * Fills a list view from a list of HashMap rows, putting each map's platformnumber and towards1
 * values into two text views. Row views are recycled: a new one is inflated only when none is
 * offered, and its views are cached in a PlatformRowHolder tag.
 */
package com.syritro.delhimetroapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class PlatformAdapter extends BaseAdapter {
    Context context;
    /**
     * Kept by reference, not copied; getCount and getView read it live.
     */
    ArrayList items;

    PlatformAdapter(ArrayList items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlatformRowHolder holder;
        // The two text views are looked up only on first inflation. A recycled view gets its
        // holder back from the tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131427463, null);
            holder = new PlatformRowHolder();
            holder.platformNumber = convertView.findViewById(2131231108);
            holder.towardsText = convertView.findViewById(2131231257);
            convertView.setTag(holder);
        } else {
            holder = (PlatformRowHolder) convertView.getTag();
        }
        if (this.items.size() > 0) {
            // Each map value is cast to CharSequence, so the value stored under platformnumber or
            // towards1 must be text or null.
            holder.platformNumber.setText((CharSequence) ((HashMap) this.items.get(position)).get("platformnumber"));
            holder.towardsText.setText((CharSequence) ((HashMap) this.items.get(position)).get("towards1"));
        }
        return convertView;
    }
}
