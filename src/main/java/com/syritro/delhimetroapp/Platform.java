/*
 * Screen titled with the "stationname" intent extra, whose content is filled in by
 * MetroDataLoader, started at the end of onCreate. When AdsPreferences.isAdsEnabled() returns
 * false, it builds an anchored adaptive banner sized to the screen width; otherwise the banner
 * container is hidden. It also tints the status bar and closes with a slide-out-right animation on
 * Back or the toolbar's up arrow.
 */
package com.syritro.delhimetroapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

import ads.AdsPreferences;

public class Platform extends AppCompatActivity {
    String stationName;
    ArrayList<HashMap<String, String>> items;
    private FrameLayout adContainer;
    AdView adView;
    AdsPreferences networkChecker;

    @Override
    @SuppressLint({"NewApi"})
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_metro_platforms);

        networkChecker = new AdsPreferences(this);
        adContainer = findViewById(R.id.banner_channels);
        if (!networkChecker.isAdsEnabled()) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // The width is passed in dp: pixel width divided by density, then truncated. For
            // example, 1080 px at density 2.625 gives 411 dp.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                    (int) (outMetrics.widthPixels / outMetrics.density));
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }
        if (networkChecker.isAdsEnabled()) {
            adContainer.setVisibility(View.GONE);
        }

        Window window = getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.purple_500));

        Toolbar toolbar = findViewById(R.id.activity_main_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getStringExtra returns null when the extra is absent, which leaves the toolbar without a
        // title.
        getSupportActionBar().setTitle(getIntent().getStringExtra("stationname"));
        new MetroDataLoader(this).execute();
    }

    public Platform() {
        new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // finish() runs before overridePendingTransition, so the slide-out animation applies to
        // this activity as it closes.
        Log.d("CDA", "onBackPressed Called");
        finish();
        overridePendingTransition(R.anim.anim_no_anim, R.anim.slide_out_right);
       super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu with no entries.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            overridePendingTransition(R.anim.anim_no_anim, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
