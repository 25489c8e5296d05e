/*
 * Keeps one route row's three text views so that recycled rows skip the lookups.
 */
package com.syritro.delhimetroapp;

import android.widget.TextView;

public class RouteViewHolder {
    TextView fromView;
    TextView routeNumberView;
    TextView toView;
}
