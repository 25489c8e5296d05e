/*
 * Activity listing the trains that run between two stations. It labels the screen with the station
 * names from its intent, may add an adaptive banner ad, and starts a TrainsLoadTask that fills the
 * list. The task reads the station codes from the same intent, so the caller has to supply
 * source_code and dest_code as well as source_name and dest_name. Pause, resume and destroy are
 * forwarded to the banner only when one was created.
 */
package com.syritro.delhimetroapp.ExpTrains.Pages;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.syritro.delhimetroapp.R;

import ads.AdsPreferences;
import ui.DisplayUtils;

public class TrainsList extends AppCompatActivity {
    AdView adView;

    private FrameLayout adContainer;
    AdsPreferences adPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_list);

        adPolicy = new AdsPreferences(this);

        adContainer = findViewById(R.id.ad_view_container);

        // The banner is built only when isAdsEnabled returns false; when it returns true the
        // container is hidden and adView stays null, which the lifecycle methods check.
        if (!adPolicy.isAdsEnabled()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ADAPTIVE_BANNER_AD_UNIT_ID));
            adContainer.addView(adView);
            DisplayMetrics outMetrics = DisplayUtils.getMetrics(getWindowManager().getDefaultDisplay());
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                    (int) (outMetrics.widthPixels / outMetrics.density));
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }

        if (adPolicy.isAdsEnabled()) {
            adContainer.setVisibility(View.GONE);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Trains List");
        // use the toolbar as action bar and show the up button
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView sourceTV = findViewById(R.id.source);
        TextView destTV = findViewById(R.id.dest);

        // These extras hold display names only; the codes used for the lookup are read by
        // TrainsLoadTask in onPreExecute.
        sourceTV.setText(getIntent().getStringExtra("source_name"));
        destTV.setText(getIntent().getStringExtra("dest_name"));

        TrainsLoadTask loadTask = new TrainsLoadTask(TrainsList.this, null);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up button closes this screen, returning to whatever started it.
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
