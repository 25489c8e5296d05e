/*
 * Loads one train's stop schedule off the main thread and shows it in a TrainRoute screen's list.
 * onPreExecute copies the train id and the source and dest extras from the screen's intent into
 * the activity's fields. doInBackground reads the schedule for that id from the database into
 * stopList, and onPostExecute binds stopList and the two labels through a TrainRoute_Adapter. Each
 * of the three steps catches and ignores its own exceptions.
 */
package com.syritro.delhimetroapp.ExpTrains.Pages;

import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.syritro.delhimetroapp.R;

import app.db.DataAdapter;
import com.syritro.delhimetroapp.ExpTrains.Adapter.TrainRoute_Adapter;

import java.util.ArrayList;

class RouteLoadTask extends AsyncTask<Void, Void, Void> {
    ArrayList stopList = new ArrayList();

    final TrainRoute route;

    RouteLoadTask(TrainRoute route, RouteLoaderMarker marker) {
        this.route = route;
    }

    @Override
    protected Void doInBackground(Void... args) {
        try {
            // Any failure leaves stopList empty or partly filled; an empty list is reported by a
            // toast in onPostExecute, as TrainsLoadTask does.
            DataAdapter db = new DataAdapter(route);
            db.createDatabase();
            db.open();
            // route.trainId was set in onPreExecute, which AsyncTask runs on the main thread
            // before this method, so the id is already in place here.
            stopList.addAll(db.getSchedule(route.trainId));
            db.close();
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        try {
            // Unlike TrainsLoadTask, an empty result still gets an adapter below, so the list is
            // set to show no rows.
            if (stopList.size() == 0) {
                Toast.makeText(route, "No stops found", Toast.LENGTH_SHORT).show();
            }
            ListView listView = route.findViewById(R.id.ROUTE_LIST_TRAIN);
            BaseAdapter adapter = new TrainRoute_Adapter(route,
                    stopList,
                    route.sourceName,
                    route.destName);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            route.trainId = route.getIntent().getStringExtra("train_id");
            String trainType = route.getIntent().getStringExtra("train_type");
            String day = route.getIntent().getStringExtra("day");
            String className = route.getIntent().getStringExtra("class_");
            String istnId = route.getIntent().getStringExtra("istnid");
            route.sourceName = route.getIntent().getStringExtra("source");
            route.destName = route.getIntent().getStringExtra("dest");
        } catch (Exception ignored) {
        }
    }
}
