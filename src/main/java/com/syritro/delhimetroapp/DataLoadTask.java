/*
 * Loads data for one of three screens off the main thread and binds it to that screen's views in
 * onPostExecute, with the constructor fixing the screen and mode. For DtcBusRoute it parses the
 * route asset into index-aligned busNumbers and stopLists plus a sorted list of distinct stops for
 * the from and to suggestions, behind a progress dialog. For FirstTrain_fragment it collects the
 * first-train entries of one station into towardsStations and times for a LastTrainAdapter. For
 * StationAsk1 it loads station ids and names for the search suggestions and restores the last
 * saved input. doInBackground only writes the owner's fields, and showLoaded reads them after it
 * finishes.
 */
package com.syritro.delhimetroapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Button;

import adapter.LastTrainAdapter;
import adapter.StationSuggestionAdapter;
import app.data.StationDataAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

class DataLoadTask extends AsyncTask<Void, Void, Void> {
    /**
     * 0 selects DtcBusRoute and 1 selects FirstTrain_fragment; every switch sends any other value,
     * set to 2 by the StationAsk1 constructor, to the station-list path.
     */
    public int mode = 0;
    final Object owner;

    public DataLoadTask(StationAsk1 stationAsk1) {
        this.owner = stationAsk1;
        this.mode = 2;
    }

    public DataLoadTask(DtcBusRoute dtcBusRoute, ClearTextTouchListener sourceFieldTouchListener) {
        this.owner = dtcBusRoute;
        this.mode = 0;
    }

    public DataLoadTask(FirstTrain_fragment firstTrain_fragment) {
        this.owner = firstTrain_fragment;
        this.mode = 1;
    }

    @Override
    protected void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                // The dialog is stored on the owner and dismissed at the end of the mode-0 branch
                // of showLoaded.
                try {
                    ((DtcBusRoute) this.owner).progressDialog = new ProgressDialog((DtcBusRoute) this.owner);
                    ((DtcBusRoute) this.owner).progressDialog.setTitle("Loading stations");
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
    protected void onPostExecute(Void result) {
        switch (this.mode) {
            case 0:
                showLoaded(result);
                return;
            case 1:
                showLoaded(result);
                return;
            default:
                showLoaded(result);
                return;
        }
    }

    protected void showLoaded(Void result) {
        switch (this.mode) {
            case 0:
                super.onPostExecute(result);
                // A threshold of 1 makes suggestions appear from the first typed character.
                try {
                    ((DtcBusRoute) this.owner).fromBox.setThreshold(1);
                    // Both boxes share this one adapter over the sorted routeStops, then get the
                    // last saved source and destination, or empty text when those preference keys
                    // are absent.
                    StationSuggestionAdapter stationSuggestionAdapter = new StationSuggestionAdapter((DtcBusRoute) this.owner, R.layout.bus_station_suggest, ((DtcBusRoute) this.owner).routeStops);
                    ((DtcBusRoute) this.owner).fromBox.setAdapter(stationSuggestionAdapter);
                    ((DtcBusRoute) this.owner).toBox.setThreshold(1);
                    ((DtcBusRoute) this.owner).toBox.setAdapter(stationSuggestionAdapter);
                    ((DtcBusRoute) this.owner).fromBox.setText(((DtcBusRoute) this.owner).preferences.getString("dtc_bus_src", ""));
                    ((DtcBusRoute) this.owner).toBox.setText(((DtcBusRoute) this.owner).preferences.getString("dtc_bus_dst", ""));
                    ((DtcBusRoute) this.owner).progressDialog.dismiss();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                super.onPostExecute(result);
                try {
                    // towardsStations and times were filled in step in loadData, so row i pairs a
                    // station with its time.
                    LastTrainAdapter lastTrainAdapter = new LastTrainAdapter(((FirstTrain_fragment) this.owner).towardsStations, ((FirstTrain_fragment) this.owner).times, ((FirstTrain_fragment) this.owner).getContext());
                    ((FirstTrain_fragment) this.owner).trainList.setAdapter(lastTrainAdapter);
                    return;
                } catch (Exception e2) {
                    return;
                }
            default:
                super.onPostExecute(result);
                try {
                    ((StationAsk1) this.owner).searchInput.setThreshold(1);
                    // The adapter gets a copy of stationList, not the list itself.
                    StationSuggestionAdapter stationSuggestionAdapter = new StationSuggestionAdapter((StationAsk1) this.owner, R.layout.bus_station_suggest, new ArrayList(((StationAsk1) this.owner).stationList));
                    ((StationAsk1) this.owner).searchInput.setAdapter(stationSuggestionAdapter);
                    // The class_name extra, compared ignoring case, decides which saved entry
                    // refills the box, and any other value leaves it empty. If the extra is
                    // absent, getStringExtra gives null, the call throws, and the catch also skips
                    // setting the button listener below.
                    if (((StationAsk1) this.owner).getIntent().getStringExtra("class_name").equalsIgnoreCase("Parking")) {
                        ((StationAsk1) this.owner).searchInput.setText(((StationAsk1) this.owner).prefs.getString("parking", ""));
                    } else if (((StationAsk1) this.owner).getIntent().getStringExtra("class_name").equalsIgnoreCase("First and Last Train")) {
                        ((StationAsk1) this.owner).searchInput.setText(((StationAsk1) this.owner).prefs.getString("f_l_train", ""));
                    }
                    ((Button) ((StationAsk1) this.owner).findViewById(R.id.ehailingBtn)).setOnClickListener(new ButtonClickListener(this));
                    return;
                } catch (Exception e3) {
                    return;
                }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        switch (this.mode) {
            case 0:
                loadData();
                return null;
            case 1:
                loadData();
                return null;
            default:
                loadData();
                return null;
        }
    }

    protected Void loadData() {
        BufferedReader bufferedReader = null;
        switch (this.mode) {
            case 0:
                try {
                    // The asset is read as UTF-8, one line per route, until readLine returns null
                    // at the end of the file.
                    bufferedReader = new BufferedReader(new InputStreamReader(((DtcBusRoute) this.owner).getAssets().open("dtc_route.txt"), "UTF-8"));
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        // namePart is the text between the first double space and "  Bus route -
                        // ", trimmed, and routePart is everything after the first comma minus the
                        // last character. Example: "a  534  Bus route - R,S1,S2;" gives "534" and
                        // "S1,S2". A line lacking the double space or that marker makes substring
                        // throw, which ends reading but keeps the routes already added. Each
                        // parsed line adds one entry to busNumbers and one to stopLists, keeping
                        // the index alignment BusSearchTask relies on.
                        String namePart = line.substring(line.indexOf("  "), line.indexOf("  Bus route - ")).trim();
                        String routePart = line.substring(line.indexOf(",") + 1, line.length() - 1).trim();
                        ((DtcBusRoute) this.owner).busNumbers.add(namePart);
                        System.out.println("XXXXXXXXXXXXXXXX");
                        System.out.println(routePart);
                        ((DtcBusRoute) this.owner).stopLists.add(routePart);
                    }
                } catch (Exception e) {
                } finally {
                    // Closing happens in finally, so the asset stream is released whether reading
                    // ended at the end of the file or on an exception.
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e2) {
                        }
                    }
                }
                // Collects each distinct stop name across all routes, checked with a linear
                // indexOf, then sorts them in natural String order for the suggestion lists.
                // Example: routes "A,B" and "B,C" give A, B, C.
                try {
                    int i = 0;
                    while (true) {
                        if (i < ((DtcBusRoute) this.owner).stopLists.size()) {
                            for (String stop : ((String) ((DtcBusRoute) this.owner).stopLists.get(i)).split(",")) {
                                if (((DtcBusRoute) this.owner).routeStops.indexOf(stop) == -1) {
                                    ((DtcBusRoute) this.owner).routeStops.add(stop);
                                }
                            }
                            i++;
                        } else {
                            Collections.sort(((DtcBusRoute) this.owner).routeStops);
                            return null;
                        }
                    }
                } catch (Exception e3) {
                    return null;
                }
            case 1:
                StationDataAdapter stationDataAdapter = null;
                Cursor idCursor = null;
                try {
                    // A recreated view loads again, so the trains of the earlier load are dropped.
                    ((FirstTrain_fragment) this.owner).towardsStations.clear();
                    ((FirstTrain_fragment) this.owner).times.clear();
                    stationDataAdapter = new StationDataAdapter(((FirstTrain_fragment) this.owner).getContext());
                    stationDataAdapter.createDatabase();
                    stationDataAdapter.open();
                    // The station named by the static towardsStation is looked up, and column 0 of
                    // the cursor is stored as text in stationName.
                    idCursor = stationDataAdapter.queryStationIdByName(FirstTrain_fragment.towardsStation);
                    // If the cursor is null, stationName keeps its earlier value. It is then
                    // parsed as an integer for getTrainTimings, and a non-numeric value throws,
                    // leaving both lists empty from the clear above.
                    if (idCursor != null) {
                        ((FirstTrain_fragment) this.owner).stationName = idCursor.getString(0);
                    }
                    ((FirstTrain_fragment) this.owner).timeItems = stationDataAdapter.getTrainTimings(Integer.parseInt(((FirstTrain_fragment) this.owner).stationName));
                    int i = 0;
                    while (true) {
                        // Bounding by size - 1 with <= visits the same indexes as i < size; an
                        // empty list gives -1, so nothing is read.
                        if (i <= ((FirstTrain_fragment) this.owner).timeItems.size() - 1) {
                            // Only the first-train entries are listed
                            if (((String) ((HashMap) ((FirstTrain_fragment) this.owner).timeItems.get(i)).get("IsFirst")).equals("1")) {
                                // towardsStations gets element 1 of the details for the "towards"
                                // station, and times gets the Time. Adding to both together
                                // keeps them the same length and index-aligned for
                                // LastTrainAdapter.
                                ((FirstTrain_fragment) this.owner).towardsStations.add(stationDataAdapter.getStationDetails((String) ((HashMap) ((FirstTrain_fragment) this.owner).timeItems.get(i)).get("towards")).get(1));
                                ((FirstTrain_fragment) this.owner).times.add(((HashMap) ((FirstTrain_fragment) this.owner).timeItems.get(i)).get("Time"));
                            }
                            i++;
                        } else {
                            return null;
                        }
                    }
                } catch (Exception e4) {
                    return null;
                } finally {
                    // The cursor and the database are closed on every path, including a failure.
                    if (idCursor != null) {
                        idCursor.close();
                    }
                    if (stationDataAdapter != null) {
                        stationDataAdapter.close();
                    }
                }
            default:
                StationDataAdapter stationDataAdapter2 = null;
                Cursor cursor = null;
                try {
                    stationDataAdapter2 = new StationDataAdapter((StationAsk1) this.owner);
                    stationDataAdapter2.createDatabase();
                    stationDataAdapter2.open();
                    cursor = stationDataAdapter2.getAllStations();
                    // The do-while reads the row the cursor is on before calling moveToNext, and
                    // stops when moveToNext returns false.
                    if (cursor != null) {
                        do {
                            String stationId = cursor.getString(0);
                            // Only rows whose column-0 id parses to 240 or less are kept, and a
                            // non-numeric id throws and ends the load. pathList gets the id and
                            // stationList the column-2 name at the same time, so their indexes
                            // match.
                            if (Integer.parseInt(stationId) <= 240) {
                                ((StationAsk1) this.owner).pathList.add(stationId);
                                ((StationAsk1) this.owner).stationList.add(cursor.getString(2));
                            }
                        } while (cursor.moveToNext());
                    }
                    // The return still runs the finally block, which closes the cursor and then
                    // the database.
                    return null;
                } catch (Exception e5) {
                    return null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (stationDataAdapter2 != null) {
                        stationDataAdapter2.close();
                    }
                }
        }
    }
}
