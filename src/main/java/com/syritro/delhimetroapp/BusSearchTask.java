/*
 * Runs a search in the background and fills a list on the screen that owns the task, in one of two
 * modes set by the constructor. For a DtcBusRoute owner it shows a blocking progress dialog and
 * checks every route's comma-separated stop list for the from and to text. It keeps the bus number
 * of each route where the destination comes later than the source, then shows the matches with a
 * count title and a click listener, or a toast when nothing matched. For a Tour owner it reads
 * tourist spots from StationDataAdapter into the tourSpots list.
 */
package com.syritro.delhimetroapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import app.data.StationDataAdapter;

import java.util.ArrayList;
import java.util.Collections;

class BusSearchTask extends AsyncTask<Void, Void, Void> {
    /**
     * Zero selects the DtcBusRoute bus search; every switch in this class sends any other value,
     * set to 1 by the Tour constructor, down the tourist-spot path.
     */
    public int mode = 0;
    /**
     * Cast to DtcBusRoute or Tour according to mode, so mode and owner type have to match.
     */
    final Object owner;
    /**
     * Filled on the background thread in runSearch and read in showResults, which AsyncTask runs
     * only after doInBackground returns.
     */
    ArrayList results = new ArrayList();

    public BusSearchTask(Tour tour) {
        this.owner = tour;
        this.mode = 1;
    }

    public BusSearchTask(DtcBusRoute dtcBusRoute, ClearTextTouchListener sourceFieldTouchListener) {
        this(dtcBusRoute);
        this.mode = 0;
    }

    public BusSearchTask(DtcBusRoute dtcBusRoute) {
        this.owner = dtcBusRoute;
        this.mode = 0;
    }

    @Override
    protected void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                // The dialog is kept on the owner so showResults can dismiss it, and being
                // non-cancelable it stays up until then; a failure while building it is swallowed
                // and the search still runs.
                try {
                    ((DtcBusRoute) this.owner).progressDialog = new ProgressDialog((DtcBusRoute) this.owner);
                    ((DtcBusRoute) this.owner).progressDialog.setTitle("Loading buses");
                    ((DtcBusRoute) this.owner).progressDialog.setMessage("Please wait...");
                    ((DtcBusRoute) this.owner).progressDialog.setCancelable(false);
                    ((DtcBusRoute) this.owner).progressDialog.show();
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                super.onPreExecute();
                return;
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        switch (this.mode) {
            case 0:
                runSearch();
                return null;
            default:
                runSearch();
                return null;
        }
    }

    protected void runSearch() {
        int i = 0;
        switch (this.mode) {
            case 0:
                try {
                    while (true) {
                        // stopLists and busNumbers are parallel lists filled by DataLoadTask, so
                        // index i picks the same route in both.
                        if (i < ((DtcBusRoute) this.owner).stopLists.size()) {
                            // Splitting on bare commas does no trimming, so spaces around a stop
                            // name stay part of that list entry.
                            String[] stops = ((String) ((DtcBusRoute) this.owner).stopLists.get(i)).split(",");
                            ArrayList stopList = new ArrayList();
                            Collections.addAll(stopList, stops);
                            int fromIndex = ((DtcBusRoute) this.owner).indexOfContaining(stopList, ((DtcBusRoute) this.owner).fromBox.getText().toString());
                            // A negative index means the typed stop was not found on this route.
                            // Example: if stops A,B,C,D give 1 for from B and 3 for to D, the bus
                            // is kept; from D to B gives 3 and 1, so it is skipped.
                            if (fromIndex >= 0) {
                                int toIndex = ((DtcBusRoute) this.owner).indexOfContaining(stopList, ((DtcBusRoute) this.owner).toBox.getText().toString());
                                // The destination has to come after the source on the route
                                if (toIndex >= 0 && toIndex > fromIndex) {
                                    // The result text comes from busNumbers at the same index, not
                                    // from the split stops.
                                    this.results.add(DtcBusRoute.decrypt((String) ((DtcBusRoute) this.owner).busNumbers.get(i)));
                                }
                            }
                            i++;
                        } else {
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends the scan, and results found before it are still shown.
                    return;
                }
            default:
                // createDatabase runs before open and close comes last; a failure ends the load
                // with whatever spots were already added.
                try {
                    StationDataAdapter stationDataAdapter = new StationDataAdapter((Tour) this.owner);
                    stationDataAdapter.createDatabase();
                    stationDataAdapter.open();
                    this.results.addAll(stationDataAdapter.getTouristSpots());
                    stationDataAdapter.close();
                    return;
                } catch (Exception e2) {
                    return;
                }
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        switch (this.mode) {
            case 0:
                showResults(result);
                return;
            default:
                showResults(result);
                return;
        }
    }

    protected void showResults(Void result) {
        switch (this.mode) {
            case 0:
                super.onPostExecute(result);
                // Exceptions in this block are swallowed, and the dismiss after it still runs, so
                // the dialog from onPreExecute closes however the list setup ended.
                try {
                    ((DtcBusRoute) this.owner).resultList = (ListView) ((DtcBusRoute) this.owner).findViewById(R.id.bus_results);
                    // With matches the list gets an adapter and a click listener, and the title
                    // shows the count, for example "3 buses found" for three matches.
                    if (this.results.size() > 0) {
                        DtcBusRouteCustomAdapter busResultAdapter = new DtcBusRouteCustomAdapter((DtcBusRoute) this.owner, this.results);
                        ((DtcBusRoute) this.owner).resultList.setAdapter(busResultAdapter);
                        ((DtcBusRoute) this.owner).resultList.setOnItemClickListener(new BusNumberClickListener(this));
                        ((DtcBusRoute) this.owner).routeTitle.setText(this.results.size() + " buses found");
                    } else {
                        // An empty adapter replaces any earlier search's rows so they do not stay
                        // on screen next to the toast.
                        DtcBusRouteCustomAdapter emptyAdapter = new DtcBusRouteCustomAdapter((DtcBusRoute) this.owner, new ArrayList());
                        ((DtcBusRoute) this.owner).resultList.setAdapter(emptyAdapter);
                        Toast.makeText((DtcBusRoute) this.owner, "Sorry, there are no buses on this route.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                ((DtcBusRoute) this.owner).progressDialog.dismiss();
                return;
            default:
                super.onPostExecute(result);
                // Binds the tourist spots to the tourSpots list; a failure leaves that list as it
                // was.
                try {
                    ((ListView) ((Tour) this.owner).findViewById(R.id.tourSpots)).setAdapter(new StationListAdapter(this.results, (Tour) this.owner));
                    return;
                } catch (Exception e2) {
                    return;
                }
        }
    }
}
