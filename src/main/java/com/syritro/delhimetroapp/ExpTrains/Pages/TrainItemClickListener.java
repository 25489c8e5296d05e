/*
 * Opens the TrainRoute screen for a tapped row of the trains list built by TrainsLoadTask. It
 * passes that row's fields and the task's station codes as intent extras, then shows an
 * interstitial ad.
 */
package com.syritro.delhimetroapp.ExpTrains.Pages;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ads.AdsManager;

import java.util.ArrayList;

class TrainItemClickListener implements AdapterView.OnItemClickListener {
    final TrainsLoadTask task;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(task.activity, TrainRoute.class);
            // Each row of task.trains is a list whose first seven elements are read by index. If a
            // row is shorter, get throws, the catch swallows it and no screen opens.
            intent.putExtra("train_id", (String) ((ArrayList) task.trains.get(position)).get(0));
            intent.putExtra("train_no", (String) ((ArrayList) task.trains.get(position)).get(1));
            intent.putExtra("train_name", (String) ((ArrayList) task.trains.get(position)).get(2));
            intent.putExtra("train_type", (String) ((ArrayList) task.trains.get(position)).get(3));
            intent.putExtra("day", (String) ((ArrayList) task.trains.get(position)).get(4));
            intent.putExtra("class_", (String) ((ArrayList) task.trains.get(position)).get(5));
            intent.putExtra("istnid", (String) ((ArrayList) task.trains.get(position)).get(6));
            intent.putExtra("source", task.sourceCode);
            intent.putExtra("dest", task.destCode);
            task.activity.startActivity(intent);
            AdsManager.showInterstitial(task.activity);
        } catch (Exception ignored) {
        }

    }

    TrainItemClickListener(TrainsLoadTask task) {
        this.task = task;
    }
}
