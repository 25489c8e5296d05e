/*
 * Builds one RouteResultFragment per route tab, each given the same source and destination plus
 * the path string at its position. getCount returns the tab count passed in, so pathArray needs at
 * least that many entries; routeNameArray is stored but not read here.
 */
package com.syritro.delhimetroapp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class RoutePagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    String src, dst;
    ArrayList<String> routeNameArray;
    ArrayList<String> pathArray;

    public RoutePagerAdapter(FragmentManager fm, int NumOfTabs, String sourcestationname, String destinationstationname, ArrayList<String> route_arr, ArrayList<String> path_arr) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.src = sourcestationname;
        this.dst = destinationstationname;
        this.routeNameArray = route_arr;
        this.pathArray = path_arr;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment with new arguments is built on every call, because the state pager may
        // destroy a page and ask for it again.
        Bundle bundle = new Bundle();
        bundle.putString("src", src);
        bundle.putString("dst", dst);
        bundle.putString("path", pathArray.get(position));
        RouteResultFragment fragment = new RouteResultFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
