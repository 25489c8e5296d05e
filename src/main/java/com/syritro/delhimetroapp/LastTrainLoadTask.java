/*
 * Loads data in the background in one of two modes, picked by the constructor: kind 0 fills a
 * Route's station lists and wires its inputs, and kind 1 fills a LastTrain_fragment's timing list.
 * Each mode writes into the target's own fields in doInBackground and reads them back in
 * onPostExecute on the main thread. For Route, onPreExecute opens the database that doInBackground
 * then queries. The fragment mode opens and closes its own database inside doInBackground.
 */
package com.syritro.delhimetroapp;

import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Button;

import app.data.StationDataAdapter;
import adapter.LastTrainAdapter;
import adapter.StationSuggestionAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Background load task
 * <p/>
 * Loads the station suggestions of the route screen, or the last train timings shown
 * in the last train screen.
 */
public class LastTrainLoadTask extends AsyncTask {

    /**
     * Read by each callback to choose the branch and the type that target is cast to.
     */
    public final int kind;
    final Object target;

    public LastTrainLoadTask(LastTrain_fragment lastTrain) {

        kind = 1;
        target = lastTrain;
    }

    public LastTrainLoadTask(Route route) {

        kind = 0;
        target = route;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Opened before doInBackground and kept in route.database so that the background step can
        // query it.
        if (kind == 0) {
            Route route = (Route) target;
            route.database = new StationDataAdapter(route);
            route.database.createDatabase();
            route.database.open();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {

        if (kind == 0) {
            Route route = (Route) target;
            try {
                Cursor stationCursor = route.database.getAllStations();
                if (stationCursor != null) {
                    // The row is read before moveToNext, so the cursor must already sit on its
                    // first row. Column 0 goes to stationIds and column 2 to allStations, which
                    // keeps both lists index-aligned. A failure ends the loop, keeping the rows
                    // added so far.
                    do {
                        route.stationIds.add(stationCursor.getString(0));
                        route.allStations.add(stationCursor.getString(2));
                    } while (stationCursor.moveToNext());
                }
            } catch (Exception es) {

            }
            // Returning here keeps the Route mode out of the fragment code below.
            return null;
        }

        LastTrain_fragment lastTrain_fragment = (LastTrain_fragment) target;
        StationDataAdapter stationData = null;
        Cursor destinationCursor = null;

        try {

            stationData = new StationDataAdapter(lastTrain_fragment.getContext());
            stationData.createDatabase();
            stationData.open();


            // destination is read from a static field of LastTrain_fragment, not from this
            // instance.
            destinationCursor = stationData.queryStationIdByName(LastTrain_fragment.destination);


            System.out.println("station name:::::::::::::::::::::" + LastTrain_fragment.destination);

            // With no cursor, towards keeps its earlier value. That value is parsed as an int
            // next, and a non-numeric one throws into the catch, leaving the lists empty.
            if (destinationCursor != null) {
                lastTrain_fragment.towards = destinationCursor.getString(0);

            }

            lastTrain_fragment.trainList = stationData.getTrainTimings(Integer.parseInt(lastTrain_fragment.towards));

            for (int m = 0; m <= lastTrain_fragment.trainList.size() - 1; m++) {

                // Only rows whose IsFirst is the string "0" are kept. Element 1 of the details for
                // their towards id goes to towardsStations and their Time goes to times, at the
                // same index.
                if (((String) ((HashMap) lastTrain_fragment.trainList.get(m)).get("IsFirst")).equals("0")) {

                    lastTrain_fragment.towardsStations.add((String) stationData.getStationDetails((String) ((HashMap) lastTrain_fragment.trainList.get(m)).get("towards")).get(1));
                    lastTrain_fragment.times.add((String) ((HashMap) lastTrain_fragment.trainList.get(m)).get("Time"));

                }

            }

        } catch (Exception es) {

        } finally {
            // The cursor and the database are closed on every path, including a failure.
            if (destinationCursor != null) {
                destinationCursor.close();
            }
            if (stationData != null) {
                stationData.close();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        if (kind == 0) {
            Route route = (Route) target;
            try {
                // The adapter gets a copy of the station names and is shared by both inputs. Threshold
                // 1 starts suggestions after the first character.
                StationSuggestionAdapter suggestionAdapter = new StationSuggestionAdapter(route,
                        R.layout.station_suggestion_item, new ArrayList<>(route.allStations));
                route.sourceInput.setThreshold(1);
                route.sourceInput.setAdapter(suggestionAdapter);
                route.destinationInput.setThreshold(1);
                route.destinationInput.setAdapter(suggestionAdapter);
                // Restores the last inputs from the preferences keys route_src and route_dst,
                // empty when absent.
                route.sourceInput.setText(route.preferences.getString("route_src", ""));
                route.destinationInput.setText(route.preferences.getString("route_dst", ""));
                // Both listeners are given this task, and they reach the Route screen through
                // target.
                route.historyButton.setOnClickListener(new MainMenuClickListener2(this));
                ((Button) route.findViewById(R.id.bt_search_route)).setOnClickListener(new ButtonClickListener(this));
            } catch (Exception es) {

            }
            return;
        }

        LastTrain_fragment lastTrain_fragment = (LastTrain_fragment) target;

        try {

            // towardsStations and times are paired by index, as filled in doInBackground.
            LastTrainAdapter adapter = new LastTrainAdapter(lastTrain_fragment.towardsStations, lastTrain_fragment.times,
                    lastTrain_fragment.getContext());
            //Setting listview values
            lastTrain_fragment.timingsList.setAdapter(adapter);

        } catch (Exception es) {

        }


    }

}
