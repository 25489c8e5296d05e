/*
 * Fragment that shows first-train times towards one station. newInstance stores the station name
 * in a static field, and onCreateView reads it for the heading, so all instances show the value
 * from the latest newInstance call. onCreateView inflates the card layout, binds the list and
 * starts DataLoadTask with this fragment.
 */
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

public class FirstTrain_fragment extends Fragment {
	String stationName;
	static String towardsStation;
	ListView trainList;
	ArrayList towardsStations = new ArrayList();
	ArrayList times = new ArrayList();
	ArrayList timeItems;
	@Keep
	public FirstTrain_fragment() {
	};

	/**
	 * Sets the shared static value before returning a fresh instance, so it must be called before
	 * the view is created.
	 */
	static FirstTrain_fragment newInstance(String station) {
		towardsStation = station;
		return new FirstTrain_fragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout we want to use
		View rootView = inflater.inflate(R.layout.act_ftlt_single_card_view,
				container, false);
		TextView textview = (TextView) rootView.findViewById(R.id.textItem1);

		textview.setText("First Train Timimg Towards " + towardsStation);

		trainList = (ListView) rootView.findViewById(R.id.list3);
		
		// Started after trainList is bound, since the task receives this fragment.
		DataLoadTask loadTask = new DataLoadTask(this);
		loadTask.execute();		
		return rootView;
	}

}
