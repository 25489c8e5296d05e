package com.syritro.delhimetroapp;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

// Click listener shared by several screens; mode selects which screen's action runs
class ButtonClickListener implements View.OnClickListener {
    /**
     * Holds one of the four constructor argument types; mode records which, so onClick knows the
     * cast to apply.
     */
    final Object target;
    public final int mode;

    public ButtonClickListener(MetroDataLoader loader) {
        this.mode = 0;
        this.target = loader;
    }

    public ButtonClickListener(DtcBusRoute activity) {
        this.mode = 1;
        this.target = activity;
    }

    public ButtonClickListener(NearestMetroStations activity) {
        this.mode = 2;
        this.target = activity;
    }

    public ButtonClickListener(Route activity) {
        this.mode = 3;
        this.target = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Mode 0 reaches the DtcBus screen through the loader's owner, so the loader must
                // be one built with a DtcBus (taskType 0), or this cast throws.
                InputMethodManager imm = (InputMethodManager) ((DtcBus) ((MetroDataLoader) target).owner).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((DtcBus) ((MetroDataLoader) target).owner).searchButton.getWindowToken(), 0);
                DtcBus.search(((DtcBus) ((MetroDataLoader) target).owner));
                break;
            case 1:
                ((InputMethodManager) ((DtcBusRoute) target).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((DtcBusRoute) target).swapButton.getWindowToken(), 0);
                ((DtcBusRoute) target).routeTitle.setText("");
                // The lookup uses the untrimmed text, while the emptiness checks below trim, so a
                // name with surrounding spaces passes those checks but gets -1 here.
                int startIndex = ((DtcBusRoute) target).routeStops.indexOf(((DtcBusRoute) target).fromBox.getText().toString());
                int endIndex = ((DtcBusRoute) target).routeStops.indexOf(((DtcBusRoute) target).toBox.getText().toString());
                // The order of these checks decides the message: empty fields are reported before
                // names that are not in the list.
                if (((DtcBusRoute) target).fromBox.getText().toString().trim().isEmpty()) {
                    Toast.makeText(((DtcBusRoute) target), "Please enter a source station.", 1).show();
                } else if (((DtcBusRoute) target).toBox.getText().toString().trim().isEmpty()) {
                    Toast.makeText(((DtcBusRoute) target), "Please enter a destination station.", 1).show();
                } else if (startIndex == -1) {
                    Toast.makeText(((DtcBusRoute) target), "Please enter a source from the list.", 1).show();
                } else if (endIndex == -1) {
                    Toast.makeText(((DtcBusRoute) target), "Please enter a destination from the list.", 1).show();
                } else {
                    ((DtcBusRoute) target).preferences.edit().putString("dtc_bus_src", ((DtcBusRoute) target).fromBox.getText().toString()).commit();
                    ((DtcBusRoute) target).preferences.edit().putString("dtc_bus_dst", ((DtcBusRoute) target).toBox.getText().toString()).commit();
                    // Both endpoints are saved to preferences before the search starts.
                    new RouteSearchTask((DtcBusRoute) target, null).execute(new Void[0]);
                    return;
                }
                break;
            case 2:
                // Opens the system location settings.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                ((NearestMetroStations) target).startActivity(intent);
                break;
            // Covers mode 3, where target is a Route screen.
            default:
                Intent intent2 = new Intent((Route) target, Map.class);
                ((Route) target).startActivity(intent2);
                break;
        }
    }
}
