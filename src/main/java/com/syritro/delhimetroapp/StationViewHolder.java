/*
 * Keeps one station row's three text views so recycled rows skip lookups.
 */
package com.syritro.delhimetroapp;

import android.widget.TextView;

public class StationViewHolder {
    TextView addressView;
    TextView nameView;
    TextView nearestMetroView;
}
