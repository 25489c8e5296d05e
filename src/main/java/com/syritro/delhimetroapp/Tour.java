/*
 * Tourist-guide screen. onCreate sets up the banner ad, the header animation, the status bar color
 * and the toolbar, and starts BusSearchTask last. It requests review info through
 * TourResultHandler with code 1. Back, or the home arrow, which routes through back, launches the
 * review flow with code 0 once reviewInfo is set. Otherwise the screen closes normally.
 */
package com.syritro.delhimetroapp;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import ads.AdsPreferences;
import ui.DisplayUtils;

public class Tour extends AppCompatActivity {
    ReviewManager reviewManager;
    ReviewInfo reviewInfo;
    /**
     * This value, 0, is the code for the review launch. The request in onCreate uses 1.
     */
    public static final int DEFAULT_CODE = 0;
    private FrameLayout adContainer;
    AdView adView;
    AdsPreferences purchaseHelper;


    @Override
    public void onBackPressed() {
        // A null reviewInfo means the request has not completed or could not start, so the default
        // back behavior is used.
        if (reviewInfo == null) {
            super.onBackPressed();
            return;
        }
        try {

            // There is no second null check here because the early return above already guarantees
            // reviewInfo is set.
            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(new TourResultHandler(this, DEFAULT_CODE));

        } catch (Exception e) {

            // If launching the review throws, the screen closes instead.
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tour);


        purchaseHelper = new AdsPreferences(this);
        adContainer = findViewById(R.id.bannerAdContainer);

        // The banner is created only when isAdsEnabled() is false, with the same pixel-to-dp width
        // calculation as the other screens.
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
            // Any failure is only printed, so reviewInfo stays null and back closes the screen
            // normally.
            reviewManager.requestReviewFlow().addOnCompleteListener(new TourResultHandler(this, 0x1));

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }


        ImageView headImage = findViewById(R.id.main_headImage);
        try {

            Animation myFadeInAnimation = AnimationUtils.loadAnimation(Tour.this, R.anim.main_anim);
            headImage.startAnimation(myFadeInAnimation);
        } catch (Exception e) {
        }
        findViewById(R.id.main_newsListHeaderPane).setOnClickListener(new ClickNavigationListener(this));

        // changing status bar color
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBar));

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tourist Guide");

        // The task starts after the toolbar and views are set up, as the final step of onCreate.
        new BusSearchTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Going through onBackPressed means the home arrow can also show the review flow.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


}
