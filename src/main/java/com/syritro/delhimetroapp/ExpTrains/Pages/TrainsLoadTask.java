/*
 * Finds the trains common to a source and a destination station and shows them in the TrainsList
 * screen's list. onPreExecute reads the two station codes from the activity's intent on the main
 * thread. doInBackground looks up the common trains and then each train's details. onPostExecute
 * binds the result and installs a TrainItemClickListener that reads trains and the codes back from
 * this task.
 */
package com.syritro.delhimetroapp.ExpTrains.Pages;

import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.syritro.delhimetroapp.R;

import app.db.DataAdapter;
import com.syritro.delhimetroapp.ExpTrains.Adapter.Train_Adapter;

import java.util.ArrayList;
import java.util.HashMap;

class TrainsLoadTask extends AsyncTask<Void, Void, Void> {

    ArrayList trains = new ArrayList();
    final TrainsList activity;
    String sourceCode;
    String destCode;

    TrainsLoadTask(TrainsList activity, TrainsLoaderMarker marker) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... args) {
        try {
            DataAdapter db = new DataAdapter(activity);
            db.createDatabase();
            db.open();
            // Each entry is a map holding tid, src_dep_time and dst_arr_time for one train.
            ArrayList common_trains = db.getCommonTrains(sourceCode, destCode);
            // trainIds is filled in the same order as common_trains, so index j addresses the same
            // train in both loops.
            ArrayList trainIds = new ArrayList();
            int j;
            for (j = 0; j < common_trains.size(); ++j) {
                trainIds.add(((HashMap) common_trains.get(j)).get("tid"));
            }

            for (j = 0; j < trainIds.size(); ++j) {
                ArrayList train = db.getTrain((String) trainIds.get(j));
                // A train whose details come back empty is skipped. So with three common trains
                // and the second one empty, trains ends with two rows, and its indexes no longer
                // line up with common_trains.
                if (train.size() > 0) {
                    // The two times are appended after the detail fields, so they sit at the end
                    // of each row.
                    train.add(((HashMap) common_trains.get(j)).get("src_dep_time"));
                    train.add(((HashMap) common_trains.get(j)).get("dst_arr_time"));
                    trains.add(train);
                }
            }
            db.close();
        } catch (Exception ignored) {
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        try {
            if (trains.size() == 0) {
                Toast.makeText(activity, "No trains found", Toast.LENGTH_SHORT).show();
            } else {
                BaseAdapter adapter = new Train_Adapter(activity, trains, sourceCode, destCode);
                ListView listView = activity.findViewById(R.id.COMMON_LIST_TRAIN);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                listView.setOnItemClickListener(new TrainItemClickListener(this));
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            sourceCode = activity.getIntent().getStringExtra("source_code");
            destCode = activity.getIntent().getStringExtra("dest_code");
        } catch (Exception ignored) {
        }

    }
}
