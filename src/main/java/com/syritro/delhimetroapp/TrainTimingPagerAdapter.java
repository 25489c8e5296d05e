/*
 * Supplies train timing pages to a pager: position 0 builds a LastTrain_fragment and position 1
 * builds a FirstTrain_fragment. The direction reaches each fragment through a static field on its
 * class, so all instances of that class share the most recently written value.
 */
package com.syritro.delhimetroapp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class TrainTimingPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count reported to the pager. getItem returns a fragment only for positions 0 and 1 and
     * null for any other position.
     */
    int count;
    String direction;

    public TrainTimingPagerAdapter(FragmentManager fm, int count, String direction) {
        super(fm);
        this.count = count;
        this.direction = direction;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                LastTrain_fragment fragment = new LastTrain_fragment();
                LastTrain_fragment.destination = this.direction;
                return fragment;
            case 1:
                FirstTrain_fragment fragment2 = new FirstTrain_fragment();
                FirstTrain_fragment.towardsStation = this.direction;
                return fragment2;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return this.count;
    }
}
