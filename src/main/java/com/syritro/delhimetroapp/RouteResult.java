/*
 * Screen that shows the routes between two stations as tabs over a ViewPager, built from intent
 * extras. onCreate sets up the ad banner, the animated header, the status bar color and the
 * toolbar title "src - dst". It then adds one tab per route name and hands the names and paths to
 * RoutePagerAdapter. The tabs and the pager are linked in both directions. Leaving through back or
 * the home arrow shows an interstitial ad at most once for each onCreate.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import ads.AdsManager;
import ads.AdsPreferences;
import ui.DisplayUtils;

import java.util.ArrayList;

/**
 * The adView field is set only when the banner is created, and onDestroy releases it only in that
 * case.
 */
public class RouteResult extends AppCompatActivity {
    AdView adView;
    /**
     * This flag lets showInterstitial run AdsManager only once. The back and home paths both call
     * it.
     */
    Boolean interstitialPending = true;
    private FrameLayout adContainer;
    AdsPreferences purchaseHelper;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.route_result);

        // This resets the flag when the activity is recreated, so each new instance may show one
        // interstitial.
        interstitialPending = true;

        try {
            System.gc();
        } catch (Exception e) {
        }

        purchaseHelper = new AdsPreferences(this);
        adContainer = findViewById(R.id.bannerAdContainer);

        // The banner is built in code only when isAdsEnabled() is false. Its width in dp is
        // widthPixels / density, cast to int: for example, 1080 / 2.625 = 411.4, which gives 411
        // dp for the anchored adaptive size.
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

        // In the opposite state, the container is hidden, so no empty banner space remains.
        if (purchaseHelper.isAdsEnabled()) {
            adContainer.setVisibility(View.GONE);
        }

        ImageView headImage = findViewById(R.id.main_headImage);
        try {

            Animation myFadeInAnimation = AnimationUtils.loadAnimation(RouteResult.this, R.anim.main_anim);
            headImage.startAnimation(myFadeInAnimation);
        } catch (Exception e) {
        }
        LinearLayout headerPane = findViewById(R.id.main_newsListHeaderPane);
        headerPane.setOnClickListener(new ButtonClickListener(this)
        );

        // changing status bar color
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBar));

        String src = getIntent().getStringExtra("src");
        String dst = getIntent().getStringExtra("dst");


        // Each entry in routeNameArray becomes one tab. If the extra is absent, data is null and
        // data.size() below throws.
        ArrayList<String> data = getIntent().getStringArrayListExtra("routeNameArray");
        ArrayList<String> itemsList = getIntent().getStringArrayListExtra("pathArray");
        System.out.println("DATA ???? >>> ");
        System.out.println(data);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setTitle(src + " - " + dst);

        TabLayout tabLayout = findViewById(R.id.tab_layout);

        // Tabs are added in list order, so tab i, pager page i and data.get(i) all refer to the
        // same route.
        for (int i = 0; i < data.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(data.get(i));
            tabLayout.addTab(tab);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        final ViewPager viewPager = findViewById(R.id.pager);

        // The adapter receives the tab count just built, which equals data.size(), plus the two
        // station names and both lists.
        RoutePagerAdapter adapter = new RoutePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), src, dst, data, itemsList);

        viewPager.setAdapter(adapter);

        // Page swipes update the selected tab. TabPagerListener, added below, handles the opposite
        // direction: a tab tap moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Without a "selected_route" extra, the first route (index 0) is shown.
        int selectedIndex = getIntent().getIntExtra("selected_route", 0);
        viewPager.setCurrentItem(selectedIndex);
        tabLayout.addOnTabSelectedListener(new TabPagerListener(this, viewPager));
    }

    @Override
    public void onBackPressed() {
        // finish() and super.onBackPressed() both run, and the interstitial is requested only
        // after them.
        Log.d("CDA", "onBackPressed Called");
        finish();
        try {
            System.gc();
        } catch (Exception e) {
        }
        super.onBackPressed();
        showInterstitial();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true with no items inflated leaves the options menu empty.
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where ads were off and no AdView was created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Unlike back, the home arrow requests the interstitial before finish(). It then still
        // falls through to the superclass handler.
        if (id == android.R.id.home) {
            showInterstitial();
            finish();
            try {
                System.gc();
            } catch (Exception e) {
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * After the first call, interstitialPending stays false, so later calls do nothing until
     * onCreate runs again.
     */
    public void showInterstitial() {
        if (interstitialPending) {
            interstitialPending = false;
            AdsManager.showInterstitial(this);
        }
    }

}
