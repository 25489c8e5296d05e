/*
 * Looks up the station named by the "stationname" extra, reads its two contact numbers from the
 * bundled station database and shows them under a toolbar titled with that name. The database is
 * created if needed, opened, queried and closed before any view is filled, so the screen works
 * from an in-memory list.
 */
package com.syritro.delhimetroapp;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data.StationDataAdapter;

import java.util.ArrayList;

/**
 * The landline and mobile numbers of the "stationname" extra, from tbl_stations.
 */
public class Contact extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        String stationname = getIntent().getStringExtra("stationname");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(stationname);

        StationDataAdapter dataAdapter = new StationDataAdapter(this);
        dataAdapter.createDatabase();
        dataAdapter.open();
        // Starts empty, so a null cursor or an unknown name falls through to the "none" text
        // below.
        ArrayList numbers = new ArrayList();
        Cursor cursor = dataAdapter.queryStationIdByName(stationname);
        if (cursor != null) {
            // No row for an unknown name; else [landline, mobile] (blank when not known).
            if (cursor.getCount() > 0) {
                numbers = dataAdapter.getContactNumbers(Integer.parseInt(cursor.getString(0)));
            }
            cursor.close();
        }
        dataAdapter.close();

        TextView landlineText = findViewById(R.id.landline_text);
        TextView mobileText = findViewById(R.id.mobile_text);
        // && binds tighter than ||, so "none" shows only for no data or two blank values; ["",
        // "123"] shows both lines with an empty landline.
        if (numbers.isEmpty() || TextUtils.isEmpty((String) numbers.get(0)) && TextUtils.isEmpty((String) numbers.get(1))) {
            landlineText.setText(R.string.contact_none);
        } else {
            landlineText.setText(getString(R.string.contact_landline, numbers.get(0)));
            mobileText.setText(getString(R.string.contact_mobile, numbers.get(1)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen; super still runs and its result is returned.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
