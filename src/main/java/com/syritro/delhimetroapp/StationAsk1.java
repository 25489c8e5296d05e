/*
 * Station-search screen. onCreate sets up the toolbar, the banner ad, the header animation, the
 * touch listener on the search box and a DataLoadTask that runs last. It also requests in-app
 * review info through StationAskCallback with mode 0. Pressing back shows the review flow when
 * that info has arrived, using mode 1. Otherwise back behaves normally. Each onResume rebuilds a
 * horizontal promotional list from the "ads_others" JSON stored in the "bangluru_metro"
 * preferences, so prefs and the ad views must be bound in onCreate before the first resume.
 */
package com.syritro.delhimetroapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import ads.AdsPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationAsk1 extends AppCompatActivity {

    List<String> stationList = new ArrayList<>();
    TextView adMessage;
    LinearLayout adInfoLayout;
    RecyclerView adList;
    SharedPreferences prefs;
    List<String> pathList = new ArrayList<>();
    AutoCompleteTextView searchInput;
    /**
     * Base request code for the review callbacks: 0 is used for the request and DEFAULT_CODE + 1 =
     * 1 for the launch.
     */
    public static final int DEFAULT_CODE = 0;
    ReviewManager reviewManager;
    ReviewInfo reviewInfo;
    AdsPreferences purchaseHelper;

    @Override
    public void onBackPressed() {
        // reviewInfo is set only once the review request has finished. Until then, back simply
        // closes the screen.
        if (reviewInfo == null) {
            super.onBackPressed();
            return;
        }
        try {
            if (reviewInfo == null) {
                finish();
            } else {
                // The completed review flow goes to StationAskCallback with mode 1.
                reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(new StationAskCallback(this, DEFAULT_CODE + 0x1));
            }
        } catch (Exception e) {
            // If launching the review throws, the screen still closes.
            finish();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The promotional row is built only when isAdsEnabled() is false. Otherwise the layout
        // keeps whatever visibility it already had.
        if (!purchaseHelper.isAdsEnabled()) {
            try {
                // With no stored value, the "{}" default has no "status" key, so getBoolean throws
                // JSONException and the catch below hides the row.
                JSONObject adsObject = new JSONObject(prefs.getString("ads_others", "{}"));
                Boolean status = adsObject.getBoolean("status");

                if (status) {
                    JSONObject ad3 = adsObject.getJSONObject("ad3");
                    Boolean isShown = ad3.getBoolean("is_shown");
                    JSONArray adsArray = ad3.getJSONArray("ads");
                    // The row appears only if ad3 is marked shown and has at least one ad. A
                    // missing key anywhere throws and hides the row instead.
                    if (isShown && adsArray.length() > 0) {
                        adInfoLayout.setVisibility(View.VISIBLE);
                        adMessage.setText(ad3.getString("message"));
                        ArrayList<JSONObject> ads = new ArrayList<>();
                        // Only entries whose show_status is true go to the adapter. The list can
                        // therefore end up empty while the row is visible, for example when all
                        // three entries have show_status false.
                        for (int i = 0; i < adsArray.length(); i++) {
                            JSONObject ad = adsArray.getJSONObject(i);
                            if (ad.getBoolean("show_status")) {
                                ads.add(ad);
                            }
                        }
                        HorizontalAdsAdapter_Others adapter = new HorizontalAdsAdapter_Others(ads, this);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                        adList.setLayoutManager(layoutManager);
                        adList.setAdapter(adapter);
                    } else {
                        adInfoLayout.setVisibility(View.GONE);
                    }
                } else {
                    adInfoLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // Any parsing failure, including a malformed entry in the loop, hides the whole
                // promotional row.
                adInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classlist);

        purchaseHelper = new AdsPreferences(this);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBar));
        try {
            // The review request's callback (mode 0) fills reviewInfo later. Any failure is only
            // printed, and back then keeps its default behavior.
            reviewManager = ReviewManagerFactory.create(this);
            reviewManager.requestReviewFlow().addOnCompleteListener(new StationAskCallback(this, 0));

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String class_name = getIntent().getStringExtra("class_name");

        getSupportActionBar().setTitle(class_name);

        // onResume reads these preferences, and onCreate always runs before it, so prefs is set in
        // time.
        prefs = getSharedPreferences(
                "bangluru_metro", Context.MODE_PRIVATE);


        adInfoLayout = findViewById(R.id.ad_info);
        adMessage = findViewById(R.id.ad_message);
        adList = findViewById(R.id.ad_list);

        AdView adViewAppHome = findViewById(R.id.adViewAppHome);

        // In this layout the banner view is fixed. Blocking descendant focus keeps the ad from
        // taking focus away from the search field.
        if (!purchaseHelper.isAdsEnabled()) {
            adViewAppHome.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            AdRequest adRequest = new AdRequest.Builder().build();
            adViewAppHome.loadAd(adRequest);

        }

        if (purchaseHelper.isAdsEnabled()) {
            adViewAppHome.setVisibility(View.GONE);
        }


        ImageView RefImage = findViewById(R.id.main_headImage);
        try {

            Animation myFadeInAnimation = AnimationUtils.loadAnimation(StationAsk1.this, R.anim.main_anim);
            RefImage.startAnimation(myFadeInAnimation);
        } catch (Exception e) {
        }


        ((LinearLayout) findViewById(R.id.main_newsListHeaderPane)).setOnClickListener(new MainMenuClickListener2(this)
        );

        searchInput = findViewById(R.id.auto_complete);

        searchInput.setOnTouchListener(new ClearTextTouchListener3(this));

        // The loader starts only after searchInput and the other views are bound.
        new DataLoadTask(this).execute();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // The home arrow goes through onBackPressed, so it can also trigger the review flow.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
