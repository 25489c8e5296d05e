/*
 * Routes button clicks for several unrelated screens through one View.OnClickListener. Each
 * constructor fixes mode and stores its argument in target, and onClick switches on mode and casts
 * target back, sometimes reaching through a task's owner or target field to the activity behind
 * it. The branches validate typed text, hide the keyboard, start a search or open another
 * activity. The checks in modes 4, 6 and 8 compare input against station lists that are filled
 * elsewhere, so while a list is empty every entry is rejected as not found.
 */
package com.syritro.delhimetroapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import ads.AdsManager;

// Click listener shared by several screens; mode selects which screen's action runs
class ButtonClickListener implements View.OnClickListener {
    /**
     * Holds one of the constructor argument types; mode records which, so onClick knows the
     * cast to apply. Modes 0 to 3 serve DtcBus, DtcBusRoute, the location settings and the Route
     * map; 4 is the Fare search, 5 nearest stations, 6 route search on the Route owner, 7 open the
     * map, and 8 station lookup on the StationAsk1 owner.
     */
    final Object target;
    /**
     * Set once by the chosen constructor. Any value other than 0 to 7 falls into the default
     * branch, which is how mode 8 is handled.
     */
    public final int mode;

    /**
     * MetroDataLoader passes itself here once the bus list has loaded. The click reaches the
     * screen through the loader's owner field, which must be a DtcBus.
     */
    public ButtonClickListener(MetroDataLoader loader) {
        this.mode = 0;
        this.target = loader;
    }

    public ButtonClickListener(DtcBusRoute activity) {
        this.mode = 1;
        this.target = activity;
    }

    // Location settings for showMyLocation; the one-argument form below opens the station list.
    public ButtonClickListener(NearestMetroStations activity, boolean locationSettings) {
        // The boolean is never read. Only the two-argument signature separates mode 2 from the
        // one-argument mode 5.
        this.mode = 2;
        this.target = activity;
    }

    public ButtonClickListener(Route activity) {
        this.mode = 3;
        this.target = activity;
    }

    public ButtonClickListener(Fare target)
    {
        mode = 4;
        this.target = target;
    }
    public ButtonClickListener(NearestMetroStations target)
    {
        mode = 5;
        this.target = target;
    }
    /**
     * The click acts on the Route activity held in the task's target field, not on the task
     * itself.
     */
    public ButtonClickListener(LastTrainLoadTask target)
    {
        mode = 6;
        this.target = target;
    }
    public ButtonClickListener(RouteResult target)
    {
        mode = 7;
        this.target = target;
    }
    /**
     * The task's owner field must hold a StationAsk1 for the default branch to work.
     */
    public ButtonClickListener(DataLoadTask target)
    {
        mode = 8;
        this.target = target;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // The keyboard is hidden first, using the search button's window token to name the
                // window. The search itself is left to DtcBus.search.
                InputMethodManager imm = (InputMethodManager) ((DtcBus) ((MetroDataLoader) target).owner).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((DtcBus) ((MetroDataLoader) target).owner).searchButton.getWindowToken(), 0);
                DtcBus.search(((DtcBus) ((MetroDataLoader) target).owner));
                break;
            }
            case 1:
                ((InputMethodManager) ((DtcBusRoute) target).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((DtcBusRoute) target).swapButton.getWindowToken(), 0);
                ((DtcBusRoute) target).routeTitle.setText("");
                // Both indexes are computed before the empty checks. indexOf uses equals, so the
                // typed text must match a routeStops entry exactly and untrimmed; a name with a
                // trailing space gives -1 and the "from the list" toast.
                int startIndex = ((DtcBusRoute) target).routeStops.indexOf(((DtcBusRoute) target).fromBox.getText().toString());
                int endIndex = ((DtcBusRoute) target).routeStops.indexOf(((DtcBusRoute) target).toBox.getText().toString());
                // The checks run in this order and only the first failure is shown. An entry of
                // spaces only counts as empty here, even though indexOf already ran on it.
                if (((DtcBusRoute) target).fromBox.getText().toString().trim().isEmpty()) {
                    Toast.makeText(((DtcBusRoute) target), "Please enter a source station.", Toast.LENGTH_LONG).show();
                } else if (((DtcBusRoute) target).toBox.getText().toString().trim().isEmpty()) {
                    Toast.makeText(((DtcBusRoute) target), "Please enter a destination station.", Toast.LENGTH_LONG).show();
                } else if (startIndex == -1) {
                    Toast.makeText(((DtcBusRoute) target), "Please enter a source from the list.", Toast.LENGTH_LONG).show();
                } else if (endIndex == -1) {
                    Toast.makeText(((DtcBusRoute) target), "Please enter a destination from the list.", Toast.LENGTH_LONG).show();
                } else {
                    ((DtcBusRoute) target).preferences.edit().putString("dtc_bus_src", ((DtcBusRoute) target).fromBox.getText().toString()).commit();
                    ((DtcBusRoute) target).preferences.edit().putString("dtc_bus_dst", ((DtcBusRoute) target).toBox.getText().toString()).commit();
                    // Both names are committed synchronously under dtc_bus_src and dtc_bus_dst
                    // before the search task starts, so the pair can be read back later under
                    // those keys.
                    new BusSearchTask((DtcBusRoute) target, null).execute(new Void[0]);
                    return;
                }
                break;
            case 2: {
                // Opens the system location settings screen through its action string.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                ((NearestMetroStations) target).startActivity(intent);
                break;
            }
            case 3: {
                // Opens the Map screen with the Route activity as the context.
                Intent intent = new Intent((Route) target, Map.class);
                ((Route) target).startActivity(intent);
                break;
            }
            case 4:{
                // Any exception in this branch, from a failed cast or a database error, is
                // swallowed and the click does nothing more.
                try {
                    InputMethodManager imm = (InputMethodManager) ((Fare) target).
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The three result labels are reset to "-" after the keyboard is hidden, so an
                    // old fare does not stay visible while the new input is checked.
                    imm.hideSoftInputFromWindow(((Fare) target).searchButton.getWindowToken(),
                            0);

                    ((Fare) target).fareText.setText("-");
                    ((Fare) target).sourceLabel.setText("-");
                    ((Fare) target).destinationLabel.setText("-");
                    boolean sourceExists = false;
                    // The text must equal an entry of stationNames exactly, including case and spaces.
                    // The loop does not stop at the first match.
                    for (int listIndex = 0; listIndex <= ((Fare) target).stationNames.size() - 1; listIndex++) {
                        if (((Fare) target).stationNames.get(listIndex).equals(((Fare) target).sourceInput
                                .getText().toString())) {
                            sourceExists = true;
                        }
                    }
                    boolean destinationExists = false;
                    for (int listIndex = 0; listIndex <= ((Fare) target).stationNames.size() - 1; listIndex++) {
                        if (((Fare) target).stationNames.get(listIndex).equals(((Fare) target).destinationInput
                                .getText().toString())) {
                            destinationExists = true;
                        }
                    }
                    // Only the first failing check is reported. setError marks the field, and the
                    // toast is used only if setError throws.
                    if (!sourceExists) {
                        try {
                            ((Fare) target).sourceInput
                                    .setError("Source station not found. Please select station from suggestion");
                        } catch (Exception e) {
                            Toast.makeText(((Fare) target),
                                    "Source station not found. Please select station from suggestion",
                                    Toast.LENGTH_LONG).show();
                        }
                    } else if (!destinationExists) {
                        try {
                            ((Fare) target).destinationInput
                                    .setError("Destination station not found. Please select station from suggestion");
                        } catch (Exception e) {
                            Toast.makeText(((Fare) target),
                                    "Destination station not found. Please select station from suggestion",
                                    Toast.LENGTH_LONG).show();
                        }
                    } else if (((Fare) target).sourceInput.getText().toString().trim()
                            .equalsIgnoreCase(((Fare) target).destinationInput.getText().toString().trim())) {
                        // Source and destination are compared trimmed and ignoring case here,
                        // unlike the exact existence checks above, so "A" and " a" count as the
                        // same station.
                        try {
                            ((Fare) target).destinationInput
                                    .setError("Destination station must be different than the source station");
                        } catch (Exception e) {
                            Toast.makeText(((Fare) target),
                                    "Destination station must be different than the source station",
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Column 0 is read without moving the cursor, so queryStationIdByName has
                        // to return it already on its row. The parsed int is stored on Fare for
                        // the route choice.
                        Cursor cur = ((Fare) target).database.queryStationIdByName(((Fare) target).sourceInput.getText().toString());
                        if (cur != null) {
                            ((Fare) target).sourceId = Integer.parseInt(cur.getString(0));
                        }
                        cur.close();
                        cur = ((Fare) target).database.queryStationIdByName
                                (((Fare) target).destinationInput.getText().toString());
                        if (cur != null) {
                            ((Fare) target).destinationId =
                                    Integer.parseInt(cur.getString(0));
                        }
                        cur.close();
                        // A negative id from either lookup shows an error toast and clears the
                        // labels instead of pricing the trip.
                        if (((Fare) target).sourceId >= 0 &&
                                ((Fare) target).destinationId >= 0) {
                            // Fare.chooseRoute is given the activity with both sourceId and
                            // destinationId already set.
                            Fare.chooseRoute((Fare) target);
                        } else {
                            Toast.makeText(((Fare) target), "Error in getting Fare",
                                    Toast.LENGTH_LONG).show();
                            ((Fare) target).sourceLabel.setText("-");
                            ((Fare) target).destinationLabel.setText("-");
                            ((Fare) target).fareText.setText("-");
                        }
                    }
                }
                catch (Exception e)
                {
                }
                break;
            }

            case 5:{
                // Without a location the next screen gets no coordinates; a toast asks for a
                // restart instead.
                if (((NearestMetroStations) target).locationHelper.locationAvailable) {
                    Intent temp = new Intent((NearestMetroStations) target,
                            NearestMetroStationInfo.class);
                    // The next screen receives the coordinates and the search radius as extras
                    // named longitude, latitude and seekbar.
                    temp.putExtra("longitude", ((NearestMetroStations) target).longitude);
                    temp.putExtra("latitude", ((NearestMetroStations) target).latitude);
                    temp.putExtra("seekbar", ((NearestMetroStations) target).radius);
                    ((NearestMetroStations) target).startActivity(temp);
                    // The interstitial is requested right after the new screen is started.
                    AdsManager.showInterstitial(((NearestMetroStations) target));
                } else {
                    Toast.makeText((NearestMetroStations)target, "Your device could not get " +
                            "your location. Please restart the App and try again.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 6:{
                // Same checks as mode 4, but against allStations of the Route owner. Here each
                // failure shows both setError and a toast.
                boolean sourceExists = false;
                // The loop condition re-reads allStations on each pass, so the list must not
                // change during the click.
                for (int listIndex = 0; listIndex <= ((Route)((LastTrainLoadTask) target).target).
                        allStations.size() - 1; listIndex++) {
                    if (((Route)((LastTrainLoadTask) target).target).allStations.get(listIndex).
                            equals(((Route)((LastTrainLoadTask) target).target).sourceInput
                                    .getText().toString())) {
                        sourceExists = true;
                    }
                }
                boolean destinationExists = false;
                for (int listIndex = 0; listIndex <= ((Route)((LastTrainLoadTask) target).target).
                        allStations.size() - 1; listIndex++) {
                    if (((Route)((LastTrainLoadTask) target).target).allStations.get(listIndex).
                            equals(((Route)((LastTrainLoadTask) target).target).destinationInput
                                    .getText().toString())) {
                        destinationExists = true;
                    }
                }
                if (!sourceExists) {
                    ((Route)((LastTrainLoadTask) target).target).sourceInput
                            .setError("Source station not found. Please select station from suggestion");
                    Toast.makeText((Route)((LastTrainLoadTask) target).target, "Source station not " +
                                    "found. Please select station from suggestion",
                            Toast.LENGTH_LONG).show();
                } else if (!destinationExists) {
                    ((Route)((LastTrainLoadTask) target).target).destinationInput
                            .setError("Destination station not found. " +
                                    "Please select station from suggestion");
                    Toast.makeText((Route)((LastTrainLoadTask) target).target, "Destination station not " +
                                    "found. Please select station from suggestion",
                            Toast.LENGTH_LONG).show();
                } else if (((Route)((LastTrainLoadTask) target).target).sourceInput.getText()
                        .toString().trim()
                        .equalsIgnoreCase(((Route)((LastTrainLoadTask) target).target).destinationInput
                                .getText().toString().trim())) {
                    ((Route)((LastTrainLoadTask) target).target).destinationInput
                            .setError("Destination station must be different " +
                                    "than the source station");
                    Toast.makeText((Route)((LastTrainLoadTask) target).target, "Destination station must be different " +
                                    "than the source station",
                            Toast.LENGTH_LONG).show();
                } else {
                    // A failure in findRoute is printed to standard output and the click ends;
                    // both fields keep their text.
                    try {
                        ((Route)((LastTrainLoadTask) target).target)
                                .findRoute(((Route)((LastTrainLoadTask) target).target).sourceInput
                                                .getText().toString(),
                                        ((Route)((LastTrainLoadTask) target).target).destinationInput
                                                .getText().toString());
                    } catch (Exception e) {
                        System.out.println("CATCH======= 3: " + e.toString());
                    }
                }
                break;
            }
            case 7:{
                // Opens the Map screen from the route result screen.
                Intent intent = new Intent(((RouteResult)target), Map.class);
                ((RouteResult)target).startActivity(intent);
                break;
            }
            // Reached for mode 8 and for any other unlisted value.
            default:{
                // The match is exact and case-sensitive against stationList, and the loop keeps
                // going after a hit.
                boolean sourceExists = false;
                for (int listIndex = 0; listIndex < ((StationAsk1)((DataLoadTask)target).owner)
                        .stationList.size(); listIndex++) {
                    if (((StationAsk1)((DataLoadTask)target).owner).stationList.get(listIndex).equals
                            (((StationAsk1)((DataLoadTask)target).owner).searchInput.getText().
                                    toString())) {
                        sourceExists = true;
                    }
                }
                // An unmatched name marks the field and shows a toast; no screen is opened.
                if (!sourceExists) {
                    ((StationAsk1)((DataLoadTask)target).owner).searchInput.setError("Source station not found. Please select station from suggestion");
                    Toast.makeText((StationAsk1)((DataLoadTask)target).owner,
                            "Station not found. Please select station from suggestions", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent2;
                    // The class_name extra picks both the preference key and the screen to open.
                    // The comparison ignores case, so "parking" also opens Parking.
                    if (((StationAsk1)((DataLoadTask)target).owner).getIntent().getStringExtra("class_name")
                            .equalsIgnoreCase("Parking")) {
                        ((StationAsk1)((DataLoadTask)target).owner).prefs.edit()
                                .putString("parking",
                                        ((StationAsk1)((DataLoadTask)target).owner).searchInput
                                                .getText()
                                        .toString().trim()).commit();
                        intent2 = new Intent((StationAsk1)((DataLoadTask)target).owner, Parking.class);
                    } else if (((StationAsk1)((DataLoadTask)target).owner).getIntent().getStringExtra("class_name")
                            .equalsIgnoreCase("First and Last Train")) {
                        ((StationAsk1)((DataLoadTask)target).owner).prefs.edit()
                                .putString("f_l_train",
                                ((StationAsk1)((DataLoadTask)target).owner)
                                        .searchInput.getText().toString
                                        ().trim()).commit();
                        intent2 = new Intent((StationAsk1)((DataLoadTask)target).owner,
                                First_Last_train_Timing.class);
                    } else {
                        // Any other class_name leaves the switch without saving or starting
                        // anything.
                        break;
                    }
                    // Both branches pass the trimmed name, which is the same value just stored in
                    // preferences.
                    intent2.putExtra("stationname", ((StationAsk1)((DataLoadTask)target).owner).searchInput.getText().toString().trim());
                    ((StationAsk1)((DataLoadTask)target).owner).startActivity(intent2);
                }
            }
        }
    }
}
