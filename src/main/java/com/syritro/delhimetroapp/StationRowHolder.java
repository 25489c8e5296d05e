/*
 * View references cached for one station row in StationListAdapter2.
 */
package com.syritro.delhimetroapp;

import android.widget.LinearLayout;
import android.widget.TextView;

public class StationRowHolder {
    TextView stationName;
    LinearLayout rowLayout;
}
