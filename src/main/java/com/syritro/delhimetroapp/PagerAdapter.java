/*
 * Supplies the two station-timing tabs, each built for the station name given at construction:
 * position 0 is the last-train fragment and position 1 the first-train fragment. getCount returns
 * the tab count passed in, and getItem gives null for positions past 1.
 */
package com.syritro.delhimetroapp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    String stationname;

    public PagerAdapter(FragmentManager fm, int numOfTabs, String stationName) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
        this.stationname = stationName;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return LastTrain_fragment.newInstance(stationname);
            case 1:
                return FirstTrain_fragment.newInstance(stationname);

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
