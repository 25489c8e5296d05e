/*
 * Activity showing the stop list of one train. It builds the toolbar title from the train number
 * and name extras, may add an adaptive banner ad, and starts a RouteLoadTask that fills the list.
 * The task writes trainId, sourceName and destName into this activity's fields before loading, so
 * those fields are shared with it. The lifecycle overrides forward pause, resume and destroy to
 * the banner when one was created.
 */
package com.syritro.delhimetroapp.ExpTrains.Pages;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.syritro.delhimetroapp.R;

import ads.AdsPreferences;
import ui.DisplayUtils;

public class TrainRoute extends AppCompatActivity {
    AdView adView;

    String trainId;
    String trainNo;
    String trainName;
    String sourceName;
    String destName;

    private FrameLayout adContainer;
    AdsPreferences adPolicy;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_route);

        adPolicy = new AdsPreferences(this);

        adContainer = findViewById(R.id.ad_view_container);

        // A banner is created only when isAdsEnabled returns false; when it returns true the
        // container is hidden instead, and adView stays null.
        if (!adPolicy.isAdsEnabled()) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ADAPTIVE_BANNER_AD_UNIT_ID));
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            DisplayMetrics outMetrics = DisplayUtils.getMetrics(getWindowManager().getDefaultDisplay());
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                    (int) (outMetrics.widthPixels / outMetrics.density));
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }

        if (adPolicy.isAdsEnabled()) {
            adContainer.setVisibility(View.GONE);
        }

        trainNo = getIntent().getStringExtra("train_no");
        trainName = getIntent().getStringExtra("train_name");

        Toolbar toolbar = findViewById(R.id.toolbar);
        // A missing extra is concatenated as the text null, giving for example null: null.
        toolbar.setTitle(trainNo + ": " + trainName);
        // use the toolbar as action bar and show the up button
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // RouteLoadTask reads everything it needs from this activity, so only the activity is
        // passed and the marker argument is null.
        RouteLoadTask loadTask = new RouteLoadTask(this, null);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

}
