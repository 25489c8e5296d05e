/*
 * Sets up a screen for buses between two stops: start and end suggestion boxes, each cleared
 * through its own touch listener, a title, and a button handled by ButtonClickListener. onCreate
 * requests review info, then sets up the banner and toolbar, opens the preferences, binds the
 * boxes and title, starts DataLoadTask and finally binds the button. The back action may run the
 * in-app review flow first, as on the single-search bus screen.
 */
package com.syritro.delhimetroapp;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import ads.AdsPreferences;

import ui.DisplayUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DtcBusRoute extends AppCompatActivity {
    ArrayList stopLists;
    AutoCompleteTextView fromBox;
    AutoCompleteTextView toBox;
    ListView resultList;
    ArrayList busNumbers;
    TextView routeTitle;
    SharedPreferences preferences;
    private AdView adView;
    private FrameLayout adContainer;
    AdsPreferences adGate;
    ProgressDialog progressDialog;
    ReviewInfo reviewInfo;
    TextView swapButton;
    ReviewManager reviewManager;
    ArrayList routeStops;



    /**
     * The lists start empty, so they can be read before any data is added.
     */
    public DtcBusRoute() {

        busNumbers = new ArrayList();
        stopLists = new ArrayList();
        routeStops = new ArrayList();
    }



    @Override
    public void onBackPressed() {
        // Back runs the review flow only once reviewInfo is set. Otherwise back works as usual,
        // and if the launch throws, the activity is finished directly.
        ReviewInfo info = reviewInfo;
        if (info == null) {
            super.onBackPressed();
        } else {
            try {
                reviewManager.launchReviewFlow(this, info).addOnCompleteListener(new DtcBusRouteCallback(this, 0));
            } catch (Exception ex) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_dtc_bus_route);
        adGate = new AdsPreferences(this);

        try {
            reviewManager = ReviewManagerFactory.create(this);
            // Here the review request comes before the ad setup. An exception from it is printed,
            // and setup continues.
            reviewManager.requestReviewFlow().addOnCompleteListener(new DtcBusRouteCallback(this, 1));
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        adContainer = findViewById(R.id.adContainer);
        // Only a false isAdsEnabled() builds and loads the banner, and a true one hides the
        // container below.
        if (!adGate.isAdsEnabled()) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            DisplayMetrics metrics = DisplayUtils.getMetrics(this.getWindowManager().getDefaultDisplay());
            // Width in dp for the adaptive banner: e.g. 720 px at density 2.0 gives 360.
            AdSize scaleAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
            adView.setAdSize(scaleAdSize);
            adView.loadAd(adRequest);
        }

        if (adGate.isAdsEnabled()) {
            adContainer.setVisibility(View.GONE);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("DTC Bus Route");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // MODE_PRIVATE limits the preferences file to this app.
        preferences = getSharedPreferences("bangluru_metro", MODE_PRIVATE);


        fromBox = (AutoCompleteTextView) findViewById(R.id.startstation);
        fromBox.setOnTouchListener(new ClearTextTouchListener(this));
        toBox = (AutoCompleteTextView) findViewById(R.id.endstation);
        toBox.setOnTouchListener(new ClearTextTouchListener2(this));
         routeTitle = (TextView) findViewById(R.id.routetitle1);




        // execute() queues the task on AsyncTask's serial executor, so it waits for tasks started
        // earlier the same way, unlike the DtcBus loader on the thread pool.
        new DataLoadTask(this, null).execute(new Void[0]);

        swapButton = (TextView) findViewById(R.id.swapbutton);
        swapButton.setOnClickListener(new ButtonClickListener(this));


    }

    // Decrypts a Base64 AES/CBC payload with the bundled key and IV; empty string on failure.
    public static String decrypt(String string) {
        byte[] key = Base64.decode("9MSi6RwGZOrsyDHOY9YqRDRuXp6weZ1q4XOGA52BDTE=", Base64.DEFAULT);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, 0, key.length, "AES");
        try {
            // Malformed Base64 throws here and goes to the outer catch, which also returns an
            // empty string.
            byte[] part1 = Base64.decode(string, Base64.DEFAULT);
            byte[] key1 = Base64.decode("RCG87aBIPmrD2KfhSVRZFg==", Base64.DEFAULT);
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKeySpec.getEncoded(), "AES"), new IvParameterSpec(key1));
                // A wrong key, IV or padding makes doFinal throw. The inner catch prints the
                // trace, and the method falls through to return an empty string.
                return new String(cipher.doFinal(part1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
        return "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Home goes through onBackPressed so it can show the review flow too; the super result
            // is still returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // Index of the first entry containing the given text, or -1.
    public int indexOfContaining(ArrayList list, String text) {
        // The match is case-sensitive. An empty text matches index 0 of any non-empty list, and a
        // null text throws.
        for (int i = 0; i < list.size(); i++) {
            // Entries are cast to String, so any other type in the list throws ClassCastException.
            if (((String) list.get(i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }
}
