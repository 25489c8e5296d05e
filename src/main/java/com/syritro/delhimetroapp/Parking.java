/*
 * Reads the parking details of the "stationname" extra from the bundled database and shows them,
 * then asks the review manager for review info in the background. The database is opened and
 * closed inside onCreate. Back and up both go through onBackPressed, which either leaves or
 * launches the review flow.
 */
package com.syritro.delhimetroapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.syritro.delhimetroapp.db.DataAdapter;

import java.util.ArrayList;

/**
 * Parking at the "stationname" extra and the nearest parking, from tbl_stations. On back the
 * review flow runs first when ParkingTaskListener has stored review info.
 */
public class Parking extends AppCompatActivity {
    ReviewManager reviewManager;
    ReviewInfo reviewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking);
        String stationname = getIntent().getStringExtra("stationname");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(stationname);

        DataAdapter dataAdapter = new DataAdapter(this);
        dataAdapter.createDatabase();
        dataAdapter.open();
        // Empty when the name is unknown, else [parking, nearest_parking] (blank when not known).
        ArrayList<String> info = dataAdapter.get_station_parking_info(stationname);
        // Closed right after the one query; the result list is all the views below need.
        dataAdapter.close();

        TextView parkingText = findViewById(R.id.parking_text);
        TextView nearestText = findViewById(R.id.nearest_parking_text);
        // Only no data or two blank values give the "none" text; ["", "x"] shows both lines with
        // an empty first one.
        if (info.isEmpty() || TextUtils.isEmpty(info.get(0)) && TextUtils.isEmpty(info.get(1))) {
            parkingText.setText(R.string.parking_none);
        } else {
            parkingText.setText(getString(R.string.parking_at_station, info.get(0)));
            nearestText.setText(getString(R.string.parking_nearest, info.get(1)));
        }

        try {
            reviewManager = ReviewManagerFactory.create(this);
            // Asked for now so review info can be ready by the time the user goes back; if
            // creation or the request throws, the screen works without a review.
            reviewManager.requestReviewFlow().addOnCompleteListener(new ParkingTaskListener(this, 1));
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        if (reviewInfo == null) {
            super.onBackPressed();
            return;
        }
        try {
            // Back is taken over here: ParkingTaskListener with 0 gets the end of the flow, and a
            // failed launch just finishes the screen.
            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(new ParkingTaskListener(this, 0));
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, so it too may show the review flow.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
