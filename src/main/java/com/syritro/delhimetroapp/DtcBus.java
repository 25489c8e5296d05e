/*
 * Looks up bus routes from one search box: a known route name shows that route's stops, while
 * another accepted entry lists every route with a stop containing the text, in clickable rows.
 * Route data is held in lists where one index means the same route in routeNames,
 * routeDescriptions and routeStops, and a route's stops are one comma-separated string. onCreate
 * sets up the banner, toolbar, review request and views, then starts a background loader. The back
 * action may first run the in-app review flow, and decrypt turns Base64 AES/CBC text into a
 * string.
 */
package com.syritro.delhimetroapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdsPreferences;

import ui.DisplayUtils;
import ui.StopListAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DtcBus extends AppCompatActivity {
    /**
     * Names of routes that passed the last stop search; emptied and refilled on each such search
     * and handed to the suggestion adapter.
     */
    ArrayList matchingRouteNames;
    AutoCompleteTextView searchBox;
    ListView resultList;
    ArrayList busNumbers;
    ArrayList routeDescriptions;
    ArrayList routeStops;
    ArrayList routeNames;
    TextView routeTitle;
    private AdView adView;
    private FrameLayout adContainer;
    AdsPreferences adGate;
    ProgressDialog progressDialog;
    ReviewInfo reviewInfo;
    TextView searchButton;
    ReviewManager reviewManager;



    /**
     * The lists are created here, empty, before onCreate runs, so a search made before any data is
     * added finds nothing in busNumbers and shows the toast.
     */
    public DtcBus() {

        busNumbers = new ArrayList();
        routeDescriptions = new ArrayList();
        routeStops = new ArrayList();
        routeNames = new ArrayList();
        matchingRouteNames = new ArrayList();

    }


    // Shows the stops of the selected route, or every route whose stops contain the typed text.
    static void search(DtcBus dtcBus) {
        try {
            // Goes on only when the trimmed text is in busNumbers; no match falls through to the
            // toast.
            if (dtcBus.busNumbers.indexOf(dtcBus.searchBox.getText().toString().trim()) >= 0) {
                // A full route name takes priority: its stops are shown directly and the stop scan
                // below is skipped.
                int routeIndex = dtcBus.routeNames.indexOf(dtcBus.searchBox.getText().toString().trim());
                if (routeIndex >= 0) {
                    dtcBus.routeTitle.setText((CharSequence)dtcBus.routeDescriptions.get(routeIndex));
                    // Splitting on commas gives one row per stop, e.g. "A,B,C" gives three rows,
                    // and "A,,B" gives an empty middle row.
                    StopListAdapter stopListAdapter = new StopListAdapter(dtcBus, ((String)dtcBus.routeStops.get(routeIndex)).split(","));
                    dtcBus.resultList.setAdapter(stopListAdapter);
                    return;
                }
                dtcBus.routeTitle.setText("Bus Route Passing Through " + dtcBus.searchBox.getText().toString().trim());
                ArrayList matchingDescriptions = new ArrayList();
                // Removing the list from itself empties it, so matches from an earlier search
                // don't pile up.
                dtcBus.matchingRouteNames.removeAll(dtcBus.matchingRouteNames);
                for (int i = 0; i < dtcBus.routeStops.size(); ++i) {
                    String[] stops = ((String)dtcBus.routeStops.get(i)).split(",");
                    ArrayList stopList = new ArrayList();
                    Collections.addAll(stopList, stops);
                    int stopIndex = -1;
                    try {
                        for (int t = 0; t < stopList.size(); t++) {
                            // Case-sensitive substring test: "Gate" matches "Main Gate" at t=1 in
                            // "Depot,Main Gate,Market". The first hit ends the scan, since one
                            // stop is enough to list the route.
                            if (((String)stopList.get(t)).contains(dtcBus.searchBox.getText().toString().trim())) {
                                stopIndex = t;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        stopIndex = -1;
                    }
                    if (stopIndex >= 0) {
                        // Names and descriptions are added together, so row k of the adapter pairs
                        // the k-th name with the k-th description.
                        dtcBus.matchingRouteNames.add(dtcBus.routeNames.get(i));
                        matchingDescriptions.add(dtcBus.routeDescriptions.get(i));
                    }
                }
                DtcBusSuggCustomAdapter routeListAdapter = new DtcBusSuggCustomAdapter(dtcBus, dtcBus.matchingRouteNames, matchingDescriptions);
                dtcBus.resultList.setAdapter(routeListAdapter);
                dtcBus.resultList.setOnItemClickListener(new BusItemClickListener(dtcBus));
                return;
            }
            Toast.makeText(dtcBus, "Please select Bus No. or Name from Suggestion", Toast.LENGTH_SHORT).show();
            return;
        } catch (Exception ex) {
            return;
        }
    }

    @Override
    public void onBackPressed() {
        // While reviewInfo is null, back works as usual. Once it is set, back launches the review
        // flow instead, and if the launch throws, the activity is finished directly.
        ReviewInfo info = reviewInfo;
        if (info == null) {
            super.onBackPressed();
        } else {
            try {
                reviewManager.launchReviewFlow(this, info).addOnCompleteListener(new ResultCallback(this, 0));
            } catch (Exception ex) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_dtc_bus);
        adGate = new AdsPreferences(this);




        adContainer = findViewById(R.id.adContainer);
        // The banner is built and loaded only when isAdsEnabled() reports false, and the container
        // is hidden only when it reports true, so each start takes exactly one path.
        if (!adGate.isAdsEnabled()) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.addView(adView);

                AdRequest adRequest = new AdRequest.Builder().build();
                DisplayMetrics metrics = DisplayUtils.getMetrics(this.getWindowManager().getDefaultDisplay());
                // The adaptive size needs the width in dp: 1080 px at density 2.625 gives 411.43,
                // truncated to 411.
                AdSize scaleAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
                adView.setAdSize(scaleAdSize);
                adView.loadAd(adRequest);
            }




        if (adGate.isAdsEnabled()) {
            adContainer.setVisibility(View.GONE);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("DTC Bus");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            reviewManager = ReviewManagerFactory.create(this);
            reviewManager.requestReviewFlow().addOnCompleteListener(new ResultCallback(this, 1));

        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

        resultList = (ListView) findViewById(R.id.simpleListView);
        searchBox = (AutoCompleteTextView) findViewById(R.id.searchedittext);
        searchBox.setOnTouchListener(new ClearTextTouchListener(this));
        routeTitle = (TextView) findViewById(R.id.routetitle);
        searchButton = (TextView) findViewById(R.id.swapbutton);

        // THREAD_POOL_EXECUTOR lets the loader run alongside other AsyncTasks instead of waiting
        // in the serial queue. Its one argument is an empty string.
        new MetroDataLoader(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});


    }

    // Decrypts a Base64 AES/CBC payload with the bundled key and IV; null on failure.
    public static String decrypt(String string) {
        byte[] key = Base64.decode("9MSi6RwGZOrsyDHOY9YqRDRuXp6weZ1q4XOGA52BDTE=", Base64.DEFAULT);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, 0, key.length, "AES");
        try {
            byte[] part1 = Base64.decode(string, Base64.DEFAULT);
            byte[] key1 = Base64.decode("RCG87aBIPmrD2KfhSVRZFg==", Base64.DEFAULT);
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                // CBC needs the same IV and key that encrypted the text. A mismatch or bad padding
                // makes doFinal throw, and that inner catch prints the trace and falls through to
                // return null.
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKeySpec.getEncoded(), "AES"), new IvParameterSpec(key1));
                return new String(cipher.doFinal(part1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
