/*
 * Builds a two-tab screen for one station. The tabs are added to the TabLayout, a ViewPager gets a
 * TrainTimingPagerAdapter sized by the tab count and carrying the station name, and two listeners
 * keep tab and page in step.
 */
package com.syritro.delhimetroapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Train timings of the "stationname" extra in two tabs: last trains (page 0) and first trains
 * (page 1), as TrainTimingPagerAdapter orders them.
 */
public class First_Last_train_Timing extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_last_train_timing);
        String stationname = getIntent().getStringExtra("stationname");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(stationname);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Added in the same order as the pager's pages, so tab index and page index match.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_last_train));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_first_train));

        ViewPager viewPager = findViewById(R.id.pager);
        // The tab count is read after both tabs are added, which gives the adapter two pages.
        viewPager.setAdapter(new TrainTimingPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), stationname));
        // Swipes move the tab highlight; tab taps go to TabPagerListener, which is given the
        // pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabPagerListener(this, viewPager));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
