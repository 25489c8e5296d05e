/*
 * Wires the home screen. onCreate sets up the drawer, hands each tile a listener, shows the
 * banners from the stored ad state, then starts a Volley ads-config and version fetch, a Play
 * Billing connection and an in-app update check. The static methods take the activity as an
 * argument and post banner changes to the main looper. A bought ad-removal purchase is
 * acknowledged first; an acknowledged one sets the stored flag and redraws the banners. Update
 * info is checked again on each resume, to pick up an immediate update left running.
 */
package com.syritro.delhimetroapp;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.File;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import ads.AdsPreferences;

/**
 * The launcher's home screen: the drawer, the tiles, the two promo lists of the ads config, the
 * update check and the banners, which stay until the ad-removal product is bought.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Index handed to MainActivityCallback when an acknowledgement result is awaited.
     */
    static final int DEFAULT_INDEX = 0;
    /**
     * Request code of the immediate update flow; the store's result comes back with it.
     */
    static final int UPDATE_REQUEST_CODE = 11;
    /**
     * Product id queried by handleBillingUnavailable.
     */
    static final String DISABLE_ADS_PRODUCT = "delhi_metro_app_disable_ads";

    /**
     * Only index 0, fine location, is checked in onCreate.
     */
    final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Set in onCreate and updated from the answer to request code 0.
     */
    boolean locationPermissionGranted;
    SharedPreferences preferences;
    // purchaseState and adsPreferences are the same ads_enable flag (true = ad-free).
    AdsPreferences adsPreferences, purchaseState;
    BillingClient billingClient;
    AppUpdateManager appUpdateManager;
    DrawerLayout drawerLayout;
    LinearLayout firstAdsLayout, secondAdsLayout;
    TextView firstAdsTitle, secondAdsTitle;
    RecyclerView firstAdsList, secondAdsList;
    CardView bottomAdCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE);
        // One AdsPreferences instance under two names, so enableAds through purchaseState is what
        // adsPreferences later reads.
        adsPreferences = purchaseState = new AdsPreferences(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.home_drawer_open, R.string.home_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Calling syncState after adding the listener makes the toolbar icon match the drawer's
        // current open or closed state.
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view))
                .setNavigationItemSelectedListener(new MainNavigationHandler(this, 0));

        // Four listener classes share the tiles, each told apart by its integer;
        // ServiceClickListener alone gets 0 to 3 on four tiles.
        findViewById(R.id.home_search).setOnClickListener(new ServiceClickListener(this, 3));
        findViewById(R.id.home_route).setOnClickListener(new MainMenuClickListener(this, 3));
        findViewById(R.id.home_fare).setOnClickListener(new NavigationClickListener(this, 4));
        findViewById(R.id.home_metro_map).setOnClickListener(new MainMenuClickListener(this, 0));
        findViewById(R.id.home_station_info).setOnClickListener(new NavigationClickListener(this, 0));
        findViewById(R.id.home_nearest).setOnClickListener(new HomeOptionClickListener(this, 0));
        findViewById(R.id.home_bus).setOnClickListener(new HomeOptionClickListener(this, 1));
        findViewById(R.id.home_first_last).setOnClickListener(new HomeOptionClickListener(this, 2));
        findViewById(R.id.home_express).setOnClickListener(new MainMenuClickListener(this, 2));
        findViewById(R.id.home_parking).setOnClickListener(new ServiceClickListener(this, 0));
        findViewById(R.id.home_bus_route).setOnClickListener(new ServiceClickListener(this, 1));
        findViewById(R.id.home_map).setOnClickListener(new ServiceClickListener(this, 2));
        findViewById(R.id.home_recharge).setOnClickListener(new NavigationClickListener(this, 1));
        findViewById(R.id.home_tour).setOnClickListener(new NavigationClickListener(this, 2));
        findViewById(R.id.home_rate).setOnClickListener(new MainMenuClickListener(this, 1));
        findViewById(R.id.home_privacy).setOnClickListener(new NavigationClickListener(this, 3));
        // billingClient is assigned further down; the lambda reads the field only on click, after
        // onCreate has set it.
        findViewById(R.id.home_remove_ads).setOnClickListener(
                v -> billingClient.startConnection(new AdConfigHandler(this, 1)));

        firstAdsLayout = findViewById(R.id.firstAdsLayout);
        firstAdsTitle = findViewById(R.id.firstAdsTitle);
        firstAdsList = findViewById(R.id.firstAdsList);
        secondAdsLayout = findViewById(R.id.secondAdsLayout);
        secondAdsTitle = findViewById(R.id.secondAdsTitle);
        secondAdsList = findViewById(R.id.secondAdsList);
        bottomAdCard = findViewById(R.id.channel_bottom_ad_card_view);
        bottomAdCard.setOnTouchListener(new ClearTextTouchListener2(this));
        // Run directly, not posted, so the banners match the stored state before any network or
        // billing answer arrives.
        new AdLayoutUpdater(this).run();

        // Refreshed on every create, since the permission can change while the app is away.
        locationPermissionGranted = ContextCompat.checkSelfPermission(this, locationPermissions[0])
                == PackageManager.PERMISSION_GRANTED;

        // A private queue caching to cache/volley; start() launches its dispatcher threads.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
        // One handler object takes both the config response and the error.
        AdConfigHandler adConfigHandler = new AdConfigHandler(this, 0);
        queue.add(new JsonObjectRequest(Request.Method.GET, getString(R.string.ads_config_url), null,
                adConfigHandler::onResponse, adConfigHandler::onError));
        // The error listener is null, so a failed version fetch is dropped without a callback.
        queue.add(new StringRequest(Request.Method.GET, getString(R.string.version_url),
                new MainNavigationHandler(this, 1)::onVersionInfoReceived, null));

        // Purchase updates go to AdConfigHandler with 2; the library requires
        // enablePendingPurchases before build.
        billingClient = BillingClient.newBuilder(this).setListener(new AdConfigHandler(this, 2))
                .enablePendingPurchases().build();
        billingClient.startConnection(new BillingSetupListener(this, billingClient));

        appUpdateManager = AppUpdateManagerFactory.create(this);
        // On first start both this check and onResume's run, since onResume follows onCreate.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MainActivityCallback(this, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MainActivityCallback(this, 1));
    }

    @Override
    public void onBackPressed() {
        // A first back press with the drawer open only closes it; the exit dialog waits for the
        // next one.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new FareDialogListener(this))
                .setNegativeButton("No", new UpdateDialogListener(this))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the one HomeOptionClickListener asks with.
        if (requestCode == 0) {
            // An empty grantResults, as when the request is cancelled, counts as denied.
            locationPermissionGranted = grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }

    /** The app's one search screen is the filterable station list. */
    void openSearch() {
        startActivity(new Intent(this, StationInfo.class));
    }

    /** A bought purchase is acknowledged once; an acknowledged one removes the ads. */
    void handlePurchaseUpdate(Purchase purchase) {
        try {
            // purchaseState 0 in the purchase's original JSON is the bought state; any other state
            // changes nothing here.
            if (new JSONObject(purchase.getOriginalJson()).getInt("purchaseState") == 0) {
                if (purchase.isAcknowledged()) {
                    // Stores the ad-free flag first, so the redraw below reads the new state.
                    purchaseState.enableAds();
                    new AdLayoutUpdater(this).run();
                } else {
                    // Not yet acknowledged: the acknowledgement is sent and the banners are left
                    // as they are for now.
                    acknowledgePurchase(purchase);
                }
            }
        } catch (JSONException e) {
            // Unparsable JSON is only logged; the stored state stays.
            e.printStackTrace();
        }
    }

    void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build();
        // The outcome goes to MainActivityCallback.handleResult, built with DEFAULT_INDEX.
        billingClient.acknowledgePurchase(params, new MainActivityCallback(this, DEFAULT_INDEX)::handleResult);
    }

    /** The stored purchase state is known: the banners follow it. */
    static void onPurchasesChecked(MainActivity mainActivity) {
        // Posting to the main looper keeps the view changes on the UI thread from whichever thread
        // this is called on.
        new Handler(Looper.getMainLooper()).post(new AdLayoutUpdater(mainActivity));
    }

    /** Billing did not connect: the banners follow the state stored before. */
    static void onBillingSetupFailed(MainActivity mainActivity) {
        // Same posting as onPurchasesChecked; nothing is stored here.
        new Handler(Looper.getMainLooper()).post(new AdLayoutUpdater(mainActivity));
    }

    /** Product details are not supported: the product is offered through the older SKU query. */
    static void handleBillingUnavailable(MainActivity mainActivity) {
        try {
            // Any exception in building or sending the query is posted as a PurchaseErrorTask with
            // 1 instead of escaping.
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Collections.singletonList(DISABLE_ADS_PRODUCT))
                    .setType(BillingClient.ProductType.INAPP).build();
            mainActivity.billingClient.querySkuDetailsAsync(params, new PurchaseListener(mainActivity));
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new PurchaseErrorTask(mainActivity, e, 1));
        }
    }

    /** On start: an available update is installed through the store's immediate flow. */
    static void handlePrimaryResult(MainActivity mainActivity, AppUpdateInfo info) {
        // Both checks are needed: an available update whose type allows the immediate, full-screen
        // flow.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            startUpdateFlow(mainActivity, info);
        }
    }

    /** On resume: an immediate update that was left running is taken up again. */
    static void handleSecondaryResult(MainActivity mainActivity, AppUpdateInfo info) {
        // Only an update already in progress is resumed; a newly available one waits for the next
        // onCreate.
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startUpdateFlow(mainActivity, info);
        }
    }

    private static void startUpdateFlow(MainActivity mainActivity, AppUpdateInfo info) {
        try {
            // The update screen is started from this activity with UPDATE_REQUEST_CODE; if its
            // intent cannot be sent, the trace is printed and startup goes on.
            mainActivity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE,
                    mainActivity, UPDATE_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
