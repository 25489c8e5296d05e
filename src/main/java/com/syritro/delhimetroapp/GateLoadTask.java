package com.syritro.delhimetroapp;

import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ListView;

import app.data.StationDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class GateLoadTask extends AsyncTask {
    final GatesDirection gatesDirection;


    // Loads the gates of the station passed in the intent and labels their fields for display.
    @Override
    protected Object doInBackground(Object... objArr) {
        Void[] voidArr = (Void[]) objArr;
        try {
            StationDataAdapter stationDataAdapter = new StationDataAdapter(gatesDirection);
            stationDataAdapter.createDatabase();
            stationDataAdapter.open();
            Cursor cursorNew = stationDataAdapter.queryStationIdByName(gatesDirection.getIntent().getStringExtra("stationname"));
            // If the cursor is null, stationName keeps its earlier value.
            if (cursorNew != null) {
                gatesDirection.stationName = cursorNew.getString(0);
            }
            // parseInt throws on a non-numeric or null name. The catch then leaves items empty.
            gatesDirection.items = stationDataAdapter.getGates(Integer.parseInt(gatesDirection.stationName));
            int i = 0;
            // The labels are prefixed in place, so running this twice on the same items would
            // prefix them twice. "7" becomes "Gate Number : 7".
            while (i <= gatesDirection.items.size() - 1) {
                ((HashMap) gatesDirection.items.get(i)).put("platformnumber", "Gate Number : " + ((String) ((HashMap) gatesDirection.items.get(i)).get("platformnumber")));
                ((HashMap) gatesDirection.items.get(i)).put("towards1", "Towards : " + ((String) ((HashMap) gatesDirection.items.get(i)).get("towards1")));
                i++;
            }
            // This always returns null; onPostExecute only needs the filled items.
            return null;
        } catch (Exception e) {
            // A null list would break the list view, so a station whose id can't be read lists no
            // gates.
            gatesDirection.items = new ArrayList();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        try {
            ((ListView) this.gatesDirection.findViewById(R.id.list_view)).setAdapter(new PlatformAdapter(this.gatesDirection.items, this.gatesDirection));
        } catch (Exception e) {
        }
    }

    GateLoadTask(GatesDirection gatesDirection) {
        this.gatesDirection = gatesDirection;
    }


}
