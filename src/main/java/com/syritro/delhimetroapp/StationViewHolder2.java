/*
 * Looks up a station row's name text, colour bar and clickable layout once, when the holder is
 * created, so StationListAdapter3 can bind rows without repeated lookups.
 */
package com.syritro.delhimetroapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class StationViewHolder2 extends RecyclerView.ViewHolder {
    View colorBar;
    LinearLayout lineLayout;
    TextView stationName;

    StationViewHolder2(View itemView) {
        super(itemView);
        this.stationName = (TextView) itemView.findViewById(2131231229);
        this.colorBar = itemView.findViewById(2131230977);
        this.lineLayout = (LinearLayout) itemView.findViewById(2131231005);
    }
}
