/*
 * Loads station, bus and platform data off the main thread for five screens, with the work chosen
 * by taskType, which the constructor fixes. For DtcBus, doInBackground reads the bus route asset
 * itself; every other type goes to loadData, which opens the station database and fills lists on
 * the owner activity. onPreExecute shows a blocking progress dialog only for DtcBus. onPostExecute
 * binds the DtcBus results and wires its search button, and sends the other types to
 * onLoadFinished, which sets adapters and, for the nearby-station screen, builds the page and its
 * ad. Results travel through fields of the owner, not through the task's return value.
 */
package com.syritro.delhimetroapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import adapter.StationSuggestionAdapter;
import app.data.StationDataAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * This is a raw AsyncTask: params and result are plain Objects, and the result only ever reaches
 * onLoadFinished as a null Void.
 */
class MetroDataLoader extends AsyncTask {
    /**
     * The values are 0 for DtcBus, 1 for Fare, 2 for Feeder, 3 for NearestMetroStationInfo and 4
     * for Platform. loadData and onLoadFinished handle 4 as their default branch.
     */
    public final int taskType;
    /**
     * Cast back to the screen type that matches taskType wherever it is used.
     */
    final Object owner;

    public MetroDataLoader(Fare activity) {
        this.taskType = 1;
        this.owner = activity;
    }

    public MetroDataLoader(NearestMetroStationInfo activity) {
        this.taskType = 3;
        this.owner = activity;
    }

    public MetroDataLoader(DtcBus activity) {
        this.taskType = 0;
        this.owner = activity;
    }

    public MetroDataLoader(Feeder activity) {
        this.taskType = 2;
        this.owner = activity;
    }

    public MetroDataLoader(Platform activity) {
        this.taskType = 4;
        this.owner = activity;
    }

    /**
     * Runs on the background thread for types 1 to 4 and returns null. Results are reported only
     * by writing owner fields, and a caught error leaves those fields partly filled.
     */
    protected Void loadData() {
        switch (this.taskType) {
            case 1:
                try {
                    ((Fare) this.owner).database = new StationDataAdapter((Fare) this.owner);
                    ((Fare) this.owner).database.createDatabase();
                    ((Fare) this.owner).database.open();
                    // The do-while reads the current row before moving, so getAllStations must
                    // return the cursor on its first row. Column 0 is the id and column 2 is the
                    // name.
                    Cursor c = ((Fare) this.owner).database.getAllStations();
                    if (c != null) {
                        do {
                            ((Fare) this.owner).stationIds.add(c.getString(0));
                            ((Fare) this.owner).stationNames.add(c.getString(2));
                        } while (c.moveToNext());
                        c.close();
                        break;
                    }
                } catch (Exception e) {
                    break;
                }
                break;
            case 2:
                try {
                    // Each type opens its own StationDataAdapter, calling createDatabase before
                    // open, the same order as type 1.
                    StationDataAdapter db = new StationDataAdapter((Feeder) this.owner);
                    db.createDatabase();
                    db.open();
                    // The stationname extra is looked up as an id. stationName then holds that id
                    // as a string and is parsed to an int for the next two queries.
                    Cursor c2 = db.queryStationIdByName(((Feeder) this.owner).getIntent().getStringExtra("stationname"));
                    if (c2 != null) {
                        ((Feeder) this.owner).stationName = c2.getString(0);
                    }
                    ((Feeder) this.owner).isFeeder = db.getStationIntField(Integer.parseInt(((Feeder) this.owner).stationName), "is_feeder");
                    // An is_feeder value of 0 lists buses; any other value lists feeder services.
                    if (((Feeder) this.owner).isFeeder == 0) {
                        ((Feeder) this.owner).items = db.getDtcBuses(Integer.parseInt(((Feeder) this.owner).stationName));
                        break;
                    } else {
                        ((Feeder) this.owner).items = db.getFeederServices(Integer.parseInt(((Feeder) this.owner).stationName));
                        break;
                    }
                } catch (Exception e2) {
                    break;
                }
            case 3:
                // Setup here has no catch of its own; only the parsing of each station inside the
                // loop is guarded.
                StationDataAdapter db2 = new StationDataAdapter((NearestMetroStationInfo) this.owner);
                db2.createDatabase();
                db2.open();
                ((NearestMetroStationInfo) this.owner).stationLocations = db2.getAllStationLocations();
                for (int i = 0; i < ((NearestMetroStationInfo) this.owner).stationLocations.size(); i++) {
                    try {
                        // Stations missing either coordinate are skipped, and one whose coordinate
                        // fails to parse is dropped by the empty catch.
                        if (((NearestMetroStationInfo) this.owner).stationLocations.get(i).get("latitude") != null) {
                            if (((NearestMetroStationInfo) this.owner).stationLocations.get(i).get("longitude") != null) {
                                // The arguments go station latitude, station longitude, then user
                                // latitude and longitude.
                                double distance = NearestMetroStationInfo.calculateDistance((NearestMetroStationInfo) this.owner, Double.parseDouble(((NearestMetroStationInfo) this.owner).stationLocations.get(i).get("latitude")), Double.parseDouble(((NearestMetroStationInfo) this.owner).stationLocations.get(i).get("longitude")), ((NearestMetroStationInfo) this.owner).userLatitude, ((NearestMetroStationInfo) this.owner).userLongitude);
                                // radius is compared in whatever unit calculateDistance returns. A
                                // station exactly on the radius is included.
                                if (distance <= ((NearestMetroStationInfo) this.owner).radius) {
                                    ((NearestMetroStationInfo) this.owner).nearbyNames.add(((NearestMetroStationInfo) this.owner).stationLocations.get(i).get("name"));
                                }
                            }
                        }
                    } catch (Exception e3) {
                    }
                }
                break;
            default:
                try {
                    StationDataAdapter db3 = new StationDataAdapter((Platform) this.owner);
                    db3.createDatabase();
                    db3.open();
                    // The same name-to-id lookup as type 2, this time for the platform list.
                    Cursor c3 = db3.queryStationIdByName(((Platform) this.owner).getIntent().getStringExtra("stationname"));
                    if (c3 != null) {
                        ((Platform) this.owner).stationName = c3.getString(0);
                    }
                    ((Platform) this.owner).items = db3.getPlatforms(Integer.parseInt(((Platform) this.owner).stationName));
                    for (int i = 0; i <= ((Platform) this.owner).items.size() - 1; i++) {
                        ((Platform) this.owner).items.get(i).put("platformnumber", "Platform Number : " + ((Platform) this.owner).items.get(i).get("platformnumber"));
                        // A towards1 of "0" or empty means no direction and becomes empty.
                        // Otherwise the id is replaced by "Towards : " plus the station name.
                        if (!((Platform) this.owner).items.get(i).get("towards1").equals("0") && !((Platform) this.owner).items.get(i).get("towards1").equals("")) {
                            ((Platform) this.owner).items.get(i).put("towards1", "Towards : " + db3.getStationNameById(((Platform) this.owner).items.get(i).get("towards1")));
                        } else {
                            ((Platform) this.owner).items.get(i).put("towards1", "");
                        }
                        // A second direction is added to towards1 after " ,", giving "Towards : A
                        // ,B", while towards2 keeps its raw id. If towards1 was empty, the text
                        // starts with " ,".
                        if (!((Platform) this.owner).items.get(i).get("towards2").equals("0") && !((Platform) this.owner).items.get(i).get("towards2").equals("")) {
                            ((Platform) this.owner).items.get(i).put("towards1", ((Platform) this.owner).items.get(i).get("towards1") + " ," + db3.getStationNameById(((Platform) this.owner).items.get(i).get("towards2")));
                        }
                    }
                    break;
                } catch (Exception e4) {
                    break;
                }
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        switch (this.taskType) {
            case 0: {
                // Reads the bus route asset into the DtcBus lists
                BufferedReader reader = null;
                try {
                    ((DtcBus) this.owner).busNumbers.removeAll(((DtcBus) this.owner).busNumbers);
                    ((DtcBus) this.owner).routeNames.removeAll(((DtcBus) this.owner).routeNames);
                    ((DtcBus) this.owner).routeDescriptions.removeAll(((DtcBus) this.owner).routeDescriptions);
                    ((DtcBus) this.owner).routeStops.removeAll(((DtcBus) this.owner).routeStops);
                    reader = new BufferedReader(new InputStreamReader(((DtcBus) this.owner).getAssets().open("dtc_route.txt"), "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Each line is cut at marker text: the bus number between the first double
                        // space and "  Bus route - ", the route name between the first "- " and
                        // the first comma, and the stops from after that comma up to but not
                        // including the last character. A line without these markers throws, and
                        // reading stops there.
                        String busNumber = line.substring(line.indexOf("  "), line.indexOf("  Bus route - ")).trim();
                        String routeName = line.substring(line.indexOf("- ") + 2, line.indexOf(",")).trim();
                        // busNumbers collects the decrypted number and also every comma-split
                        // stop, so the suggestions mix numbers and stop names. routeNames gets the
                        // same decrypted number.
                        String stops = line.substring(line.indexOf(",") + 1, line.length() - 1).trim();
                        ((DtcBus) this.owner).busNumbers.add(DtcBus.decrypt(busNumber));
                        ((DtcBus) this.owner).routeNames.add(DtcBus.decrypt(busNumber));
                        ((DtcBus) this.owner).busNumbers.addAll(new ArrayList(Arrays.asList(stops.split(","))));
                        ((DtcBus) this.owner).routeDescriptions.add(routeName);
                        ((DtcBus) this.owner).routeStops.add(stops);
                    }
                    // Drop duplicate suggestions
                    HashSet unique = new HashSet<>(((DtcBus) this.owner).busNumbers);
                    ((DtcBus) this.owner).busNumbers.removeAll(((DtcBus) this.owner).busNumbers);
                    ((DtcBus) this.owner).busNumbers.addAll(unique);
                } catch (Exception e) {
                    // Lists keep whatever was read before the failure
                } finally {
                    // The reader is closed on both success and failure. An error while closing is
                    // ignored.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return "";
            }
            default:
                loadData();
                return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        switch (this.taskType) {
            case 0:
                try {
                    // Runs on the main thread, where suggestions appear after one typed character.
                    // The search button gets its listener only here, once the lists exist.
                    StationSuggestionAdapter adapter = new StationSuggestionAdapter((DtcBus) this.owner, R.layout.station_suggestion, ((DtcBus) this.owner).busNumbers);
                    ((DtcBus) this.owner).searchBox.setThreshold(1);
                    ((DtcBus) this.owner).searchBox.setAdapter(adapter);
                    // When nav is "route", the box is filled with bus_num and the search runs at
                    // once.
                    if (((DtcBus) this.owner).getIntent().getStringExtra("nav").equals("route")) {
                        ((DtcBus) this.owner).searchBox.setText(((DtcBus) this.owner).getIntent().getStringExtra("bus_num"));
                        DtcBus.search((DtcBus) this.owner);
                    }
                    ((DtcBus) this.owner).searchButton.setOnClickListener(new ButtonClickListener(this));
                    ((DtcBus) this.owner).progressDialog.dismiss();
                } catch (Exception e) {
                    ((DtcBus) this.owner).progressDialog.dismiss();
                }
                return;
            default:
                onLoadFinished((Void) result);
                return;
        }
    }

    @Override
    protected void onPreExecute() {
        // The dialog is shown only for type 0 and cannot be cancelled. onPostExecute dismisses it
        // on both the success and the error path.
        if (this.taskType == 0) {
            super.onPreExecute();
            ((DtcBus) this.owner).progressDialog = new ProgressDialog((DtcBus) this.owner);
            ((DtcBus) this.owner).progressDialog.setTitle("Loading buses");
            ((DtcBus) this.owner).progressDialog.setMessage("Please wait...");
            ((DtcBus) this.owner).progressDialog.setCancelable(false);
            ((DtcBus) this.owner).progressDialog.show();
            return;
        }
        super.onPreExecute();
    }

    /**
     * The main-thread step for types 1 to 4, called from onPostExecute with the null result.
     */
    protected void onLoadFinished(Void result) {
        switch (this.taskType) {
            case 1:
                super.onPostExecute(result);
                // The saved fare_src and fare_dst refill the two fields, or leave them empty if
                // nothing was saved.
                try {
                    // The adapter gets a copy of stationNames, and one adapter serves both fields.
                    StationSuggestionAdapter adapter = new StationSuggestionAdapter((Fare) this.owner, R.layout.station_suggestion, new ArrayList(((Fare) this.owner).stationNames));
                    ((Fare) this.owner).sourceInput.setThreshold(1);
                    ((Fare) this.owner).sourceInput.setAdapter(adapter);
                    ((Fare) this.owner).destinationInput.setThreshold(1);
                    ((Fare) this.owner).destinationInput.setAdapter(adapter);
                    ((Fare) this.owner).sourceInput.setText(((Fare) this.owner).preferences.getString("fare_src", ""));
                    ((Fare) this.owner).destinationInput.setText(((Fare) this.owner).preferences.getString("fare_dst", ""));
                } catch (Exception e) {
                }
                break;
            case 2:
                super.onPostExecute(result);
                try {
                    ((ListView) ((Feeder) this.owner).findViewById(R.id.station_list)).setAdapter(new RouteListAdapter(((Feeder) this.owner).items, (Feeder) this.owner));
                } catch (Exception e2) {
                }
                break;
            case 3:
                super.onPostExecute(result);
                try {
                    // An empty nearby list switches to a layout with no list. Both layouts must
                    // contain a search_app_bar toolbar and an ad_container.
                    if (((NearestMetroStationInfo) this.owner).nearbyNames.size() <= 0) {
                        ((NearestMetroStationInfo) this.owner).setContentView(R.layout.no_nearby_metro_stations);
                        Toolbar toolbar = (Toolbar) ((NearestMetroStationInfo) this.owner).findViewById(R.id.search_app_bar);
                        ((NearestMetroStationInfo) this.owner).setSupportActionBar(toolbar);
                        ((NearestMetroStationInfo) this.owner).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        ((NearestMetroStationInfo) this.owner).getSupportActionBar().setTitle("Nearest Metro Stations");
                    } else {
                        ((NearestMetroStationInfo) this.owner).setContentView(R.layout.nearby_metro_stations);
                        Toolbar toolbar = (Toolbar) ((NearestMetroStationInfo) this.owner).findViewById(R.id.search_app_bar);
                        ((NearestMetroStationInfo) this.owner).setSupportActionBar(toolbar);
                        ((NearestMetroStationInfo) this.owner).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        ((NearestMetroStationInfo) this.owner).getSupportActionBar().setTitle("Nearest Metro Stations");
                        ((ListView) ((NearestMetroStationInfo) this.owner).findViewById(R.id.station_list)).setAdapter(new StationListAdapter2(((NearestMetroStationInfo) this.owner).nearbyNames, (NearestMetroStationInfo) this.owner));
                    }
                    ((NearestMetroStationInfo) this.owner).adContainer = (FrameLayout) ((NearestMetroStationInfo) this.owner).findViewById(R.id.ad_container);
                    // The banner is built only when isAdsEnabled is false, and the container is
                    // hidden when it is true, so each case is handled by exactly one of the two
                    // checks.
                    if (!((NearestMetroStationInfo) this.owner).reviewInfo.isAdsEnabled()) {
                        ((NearestMetroStationInfo) this.owner).adView = new AdView((NearestMetroStationInfo) this.owner);
                        ((NearestMetroStationInfo) this.owner).adView.setAdUnitId(((NearestMetroStationInfo) this.owner).getString(R.string.banner_ad_unit_id));
                        ((NearestMetroStationInfo) this.owner).adContainer.addView(((NearestMetroStationInfo) this.owner).adView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        Display display = ((NearestMetroStationInfo) this.owner).getWindowManager().getDefaultDisplay();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        display.getMetrics(outMetrics);
                        // The banner width in dp is the pixel width divided by density; for
                        // example, 1080 px at density 3.0 gives 360.
                        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize((NearestMetroStationInfo) this.owner, (int) (outMetrics.widthPixels / outMetrics.density));
                        ((NearestMetroStationInfo) this.owner).adView.setAdSize(adSize);
                        ((NearestMetroStationInfo) this.owner).adView.loadAd(adRequest);
                    }
                    if (((NearestMetroStationInfo) this.owner).reviewInfo.isAdsEnabled()) {
                        ((NearestMetroStationInfo) this.owner).adContainer.setVisibility(View.GONE);
                        break;
                    }
                } catch (Exception e3) {
                    break;
                }
                break;
            default:
                super.onPostExecute(result);
                try {
                    // The platform rows, already rewritten as display text in loadData, are bound
                    // to the station_list view.
                    ListView listview = (ListView) ((Platform) this.owner).findViewById(R.id.station_list);
                    listview.setAdapter(new PlatformAdapter(((Platform) this.owner).items, (Platform) this.owner));
                    break;
                } catch (Exception e4) {
                    break;
                }
        }
    }
}
