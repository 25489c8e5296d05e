package com.syritro.delhimetroapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Shows last-train timings towards the static destination.
 */
public class LastTrain_fragment extends Fragment {
    String towards;

    ListView timingsList;

    ArrayList trainList;
    ArrayList towardsStations = new ArrayList();
    ArrayList times = new ArrayList();
    /**
     * Static, so every instance shares it. It must be set before onCreateView, or the title reads
     * "null".
     */
    static String destination ;

    /**
     * The framework recreates fragments through this public no-arg constructor, so it must stay.
     */
    @Keep
    public LastTrain_fragment(){

    }

    static LastTrain_fragment newInstance(String station) {
        destination = station;
        return new LastTrain_fragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.last_train_details, container, false);
        TextView towardsTitleText = rootview.findViewById(R.id.textView2);

        towardsTitleText.setText("Last Train Timimg Towards " + destination);

        timingsList = (ListView) rootview.findViewById(R.id.timelist);

        // A new load task starts each time the view is created, including after the view is
        // recreated, so the times of the earlier load are dropped first.
        towardsStations.clear();
        times.clear();
        new LastTrainLoadTask(this).execute();

        return rootview;
    }

}
