/*
 * Screen for finding metro stations near the device's last known location, with a DiscreteSeekBar
 * for the search radius. onCreate wires the views and loads the banner when
 * AdsPreferences.isAdsEnabled() returns false. It also asks Play In-App Review for a ReviewInfo
 * and reads the fix held by LocationTracker. Button clicks go to ButtonClickListener and the
 * radius display to RadiusSeekListener, and both receive this activity. Back and the toolbar's up
 * arrow open the review flow once reviewInfo is set and otherwise leave normally; onDestroy stops
 * location updates.
 */
package com.syritro.delhimetroapp;

import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import ads.AdsPreferences;

public class NearestMetroStations extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Created in onCreate, and onDestroy calls stopUpdates on it, so onDestroy relies on onCreate
     * having reached that point.
     */
    LocationTracker locationHelper;
    double latitude;
    double longitude;
    Button locationButton;
    TextView locationHintText;
    TextView distanceText;
    Button stationsButton;
    FrameLayout adContainer;
    AdsPreferences networkChecker;
    ReviewManager reviewManager;

    /**
     * Read by onBackPressed: while it is null, Back behaves normally, and once it is set, Back
     * launches the review flow instead.
     */
    ReviewInfo reviewInfo;

    int radius;

    public NearestMetroStations() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_nearest_stations);
       
        networkChecker = new AdsPreferences(this);
        Toolbar toolbar = findViewById(R.id.activity_main_toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Nearest Metro Stations");
        ImageView metroIcon = findViewById(R.id.metro_map_icon);
        try {
            Animation sideAnimIn = AnimationUtils.loadAnimation(this,R.anim.side_animation_in);
            metroIcon.startAnimation(sideAnimIn);

        }catch (Exception exception)
        {

        }
        DiscreteSeekBar radiusSelector = findViewById(R.id.searchRadius);

        // The request gets ReviewCompleteListener in mode 0. If creating the manager or the
        // request throws, the message is only printed, and nothing further is attached for the
        // review.
        try {
            reviewManager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(new ReviewCompleteListener(this, 0));
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
        }
        locationHintText = findViewById(R.id.locationHint);
        distanceText = findViewById(R.id.metroDistance);
        locationButton = findViewById(R.id.showMyLocation);
        stationsButton = findViewById(R.id.showStations);
        float density = getResources().getDisplayMetrics().density;
        // The seek bar's displayed values pass through RadiusSeekListener, which is given this
        // activity.
        radiusSelector
                .setNumericTransformer(new RadiusSeekListener(this));
        getSharedPreferences("bangluru_metro", MODE_PRIVATE);
        adContainer = findViewById(R.id.banner_container);
        AdView adView = findViewById(R.id.main_bottom_Ad_View);
        // isAdsEnabled() is called separately for each check. A false result loads the banner, and
        // a true result hides it.
        if (!networkChecker.isAdsEnabled()) {
            adView.setDescendantFocusability(AdView.FOCUS_BLOCK_DESCENDANTS);
            adView.loadAd(new AdRequest.Builder().build());
        }
        if (networkChecker.isAdsEnabled()) {
            adView.setVisibility(View.GONE);
        }

        LinearLayout mainMenuButton = findViewById(R.id.mainMenuButton);
        mainMenuButton.setOnClickListener(new MainMenuClickListener2(this));
        locationHelper = new LocationTracker(this);
        // Each coordinate is copied from lastLocation only when lastLocation is non-null.
        // Otherwise the helper's existing latitude or longitude is used unchanged.
        if (locationHelper.locationAvailable) {
            Location location = locationHelper.lastLocation;
            if (location != null) {
                locationHelper.latitude = location.getLatitude();
            }
            latitude = locationHelper.latitude;
            Location lastLocation = locationHelper.lastLocation;
            if (lastLocation != null) {
                locationHelper.longitude = lastLocation.getLongitude();
            }
            longitude = locationHelper.longitude;

            // hide the no-location message and button if we have a fix
            locationHintText.setVisibility(View.GONE);
            locationButton.setVisibility(View.GONE);
        } else {
            // show the message notifying the user that we don't have a fix
            // and the location button
            locationHintText.setVisibility(View.VISIBLE);
            locationButton.setVisibility(View.VISIBLE);
        }

        // The location button's listener is built with the boolean constructor set to true, and
        // the stations button uses the one-argument constructor.
        locationButton.setOnClickListener(new ButtonClickListener(this, true));
        stationsButton.setOnClickListener(new ButtonClickListener(this));
    }

    @Override
    public void onBackPressed() {
        if (reviewInfo == null)
            super.onBackPressed();
        else
        {
            // The review flow is launched with ReviewCompleteListener in mode 1, and
            // super.onBackPressed is not called in this branch. If launching throws, finish()
            // closes the screen instead.
            try {

                Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(new ReviewCompleteListener(this, 1));
            }catch (Exception e)
            {
                finish();
            }
        }

    }

    @Override
    public void onDestroy() {
        // Location updates are stopped before super.onDestroy, so the tracker is not left running
        // once the screen is gone.
        locationHelper.stopUpdates();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow is handled the same way as Back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
