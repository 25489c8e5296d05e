/*
 * Opens the DtcBus screen in route mode for a tapped bus number, using the search task's owner as
 * the launching DtcBusRoute and its results as the source of the number.
 */
package com.syritro.delhimetroapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BusNumberClickListener implements AdapterView.OnItemClickListener {
    final BusSearchTask searchTask;

    BusNumberClickListener(BusSearchTask busSearchTask) {
        this.searchTask = busSearchTask;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent((DtcBusRoute) this.searchTask.owner, DtcBus.class);
        intent.putExtra("nav", "route");
        // The tapped position indexes results directly, so results must hold the bus numbers in
        // the same order as the list shows them.
        intent.putExtra("bus_num", (String) this.searchTask.results.get(position));
        ((DtcBusRoute) this.searchTask.owner).startActivity(intent);
    }
}
