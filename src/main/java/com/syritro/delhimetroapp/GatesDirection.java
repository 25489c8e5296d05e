/*
 * Shows gate directions for one station. It colours the status bar, titles the toolbar with the
 * "stationname" intent extra and adds an adaptive banner depending on AdsPreferences. It then
 * starts GateLoadTask with this activity. Leaving by back or by the toolbar's up arrow finishes
 * the screen with a slide-out animation.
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
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import ads.AdsPreferences;
import ui.DisplayUtils;

public class GatesDirection extends AppCompatActivity {
    AdView adView;
    private FrameLayout adContainer;
    ArrayList items;
    String stationName;

    /**
     * Read in onCreate to choose between building the banner and hiding its container.
     */
    AdsPreferences adPolicy;

    public GatesDirection() {
        new ArrayList<>();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gates_direction);
        adPolicy=new AdsPreferences(this);

        // The translucent flag is cleared and system bar backgrounds are requested because
        // setStatusBarColor takes effect only with that window setup.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar installed on the line above, which is why it can
        // be used directly.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("stationname"));

        adContainer = findViewById(R.id.ads_layout);

        // The banner is built only when isAdsEnabled returns false; the check below hides the
        // container in the opposite case.
        if(!adPolicy.isAdsEnabled()){
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.admob_banner_id));
            adContainer.addView(adView);

            AdRequest adRequestBanner = new AdRequest.Builder().build();
            DisplayMetrics adDisplayMetrics = DisplayUtils.getMetrics(getWindowManager().getDefaultDisplay());
            float adWidthPixels = adDisplayMetrics.widthPixels;
            float adDensity = adDisplayMetrics.density;
            // The adaptive size call expects the width in dp: for example, 1080 px at density 2.75
            // gives 392 dp after truncation.
            int adWidth = (int) (adWidthPixels / adDensity);

            AdSize adaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

            adView.setAdSize(adaptiveBannerAdSize);
            adView.loadAd(adRequestBanner);
        }

        if(adPolicy.isAdsEnabled()){
            adContainer.setVisibility(View.GONE);
        }

        // Runs once per onCreate, so a recreated activity, for example after rotation, loads the
        // gates again.
        new GateLoadTask(this).execute(new Void[0]);

    }

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        GatesDirection.this.finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything gives an empty options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow leaves the same way as back, with the same slide animation.
        if (item.getItemId() == android.R.id.home) {
            GatesDirection.this.finish();
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {


        super.onDestroy();
    }

}
