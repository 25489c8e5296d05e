/*
 * Station-info screen that lists every station with its line number and filters the list as the
 * user types. Like the other screens, onCreate sets up the banner ad and a review request, here
 * passed to StationInfoCallback with code 1. Pressing back launches the review flow with code 0
 * once reviewInfo is available. Station rows are read once from StationDataAdapter's database into
 * two parallel lists, and the database is closed before the RecyclerView adapter is built. A
 * TextWatcher then connects the edit text to that adapter.
 */
package com.syritro.delhimetroapp;

import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import ads.AdsPreferences;
import app.data.StationDataAdapter;
import ui.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class StationInfo extends AppCompatActivity {
    ReviewManager reviewManager;
    ReviewInfo reviewInfo;
    private FrameLayout adContainer;
    /**
     * In this class the review request uses code 1 and the launch uses DEFAULT_CODE, which is 0.
     * This is the opposite of StationAsk1's pairing.
     */
    public static final int DEFAULT_CODE = 0;
    AdView adView;
    AdsPreferences purchaseHelper;

    @Override
    public void onBackPressed() {
        // Until the review request has produced reviewInfo, back just performs the default
        // behavior.
        if (reviewInfo == null) {
            super.onBackPressed();
            return;
        }
        try {
            if (reviewInfo == null) {
                finish();
            } else {
                reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(new StationInfoCallback(this, DEFAULT_CODE));
            }
        } catch (Exception e) {
            // If the review launch throws, the screen is simply finished.
            finish();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.station_search);


        purchaseHelper = new AdsPreferences(this);
        adContainer = findViewById(R.id.bannerAdContainer);

        // The banner is built only when isAdsEnabled() is false. Its width is converted from
        // pixels to dp as widthPixels / density.
        if (!purchaseHelper.isAdsEnabled()) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_unit_id));
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            DisplayMetrics adDisplaySize = DisplayUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adDisplaySize.widthPixels / adDisplaySize.density));
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }

        if (purchaseHelper.isAdsEnabled()) {
            adContainer.setVisibility(View.GONE);
        }
        try {
            reviewManager = ReviewManagerFactory.create(this);
            // A failure to create the review manager is ignored silently, which leaves reviewInfo
            // null.
            reviewManager.requestReviewFlow().addOnCompleteListener(new StationInfoCallback(this, 0x1));

        } catch (Exception e) {
        }

        ImageView RefImage = findViewById(R.id.main_headImage);
        try {
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(StationInfo.this, R.anim.main_anim);
            RefImage.startAnimation(myFadeInAnimation);
        } catch (Exception e) {

        }
        ((LinearLayout) findViewById(R.id.main_newsListHeaderPane)).setOnClickListener(new MainMenuClickListener2(this));

        // changing status bar color
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBar));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Station Info");
        StationDataAdapter dataAdapter = new StationDataAdapter(this);
        // createDatabase() is called before open(), and both happen before the cursor query.
        dataAdapter.createDatabase();
        dataAdapter.open();
        List<String> stations = new ArrayList<>();
        List<String> line_numbers = new ArrayList<>();

        Cursor cursor = dataAdapter.getAllStations();

        // Column 2 holds the name and column 18 the line number. They are added in step, so index
        // i in both lists refers to the same station.
        if (cursor != null) {
            do {
                stations.add(cursor.getString(2));
                line_numbers.add(cursor.getString(18));
            } while (cursor.moveToNext());
        }

        // The cursor's values have been copied into the lists, so the adapter does not depend on
        // the database after it closes.
        dataAdapter.close();
        EditText input = findViewById(R.id.station_list_edit_text);
        input.setOnTouchListener(new EditTextClearListener(this, input));
        StationListAdapter3 data = new StationListAdapter3(this, stations, line_numbers);
        RecyclerView list = findViewById(R.id.station_list);
        list.setAdapter(data);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(mLayoutManager);
        // The watcher receives the same adapter instance the RecyclerView displays, so filtering
        // acts on the visible list.
        input.addTextChangedListener(new SearchTextWatcher(this, input, data));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow finishes directly and skips the review flow that back can show.
        if (id == android.R.id.home) this.finish();
        return super.onOptionsItemSelected(item);
    }


}
