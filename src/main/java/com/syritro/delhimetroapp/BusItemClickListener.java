/*
 * Relaunches DtcBus with nav set to route and bus_num read from dtcBus.matchingRouteNames at the
 * clicked position, which must match the list's row order.
 */
package com.syritro.delhimetroapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the bus route screen for the clicked list item.
 * 
 */
class BusItemClickListener implements AdapterView.OnItemClickListener {
	final DtcBus dtcBus;

	BusItemClickListener(DtcBus dtcBus) {
		this.dtcBus = dtcBus;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(dtcBus, DtcBus.class);
		// A bad cast or an out-of-range position is caught, and the click then has no effect.
		try {
			intent.putExtra("nav", "route");
			intent.putExtra("bus_num", (String) dtcBus.matchingRouteNames
					.get(position));
			dtcBus.startActivity(intent);

		} catch (Exception e) {
		}

	}
}
