/*
 * Exercises the home screen as the launcher starts it, together with a local HTTP StubServer that
 * serves the ads config and the version file the screen fetches. The tests check each tile and
 * drawer item against the screen or link it starts, the location permission step, promo lists
 * built from the served config, recycled promo cards, and when the update dialog appears. They
 * also check ad banners against purchases placed through TestPurchases, interstitial shows, the
 * recharge page's progress dialog, and leaving screens by back. Each test shares only the server
 * field and the static owned purchases, and tearDown resets both.
 */
package com.syritro.delhimetroapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestPurchases;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ads.AdsManager;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Gives each test a fresh folder for the files it serves; JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by serve or by start. tearDown stops it, so the next test can bind the same port again.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // Owned purchases live in a static list on BillingClient, so without clearing, a purchase
        // would carry over into later tests.
        TestPurchases.clear();
        if (server != null) server.stop(0);
    }

    private void serve(String config, String version) throws Exception {
        Path dir = folder.getRoot().toPath();
        // Writes the two files the home screen fetches, ads_config.json and version.json, then
        // serves the folder that holds them.
        Files.write(dir.resolve("ads_config.json"), config.getBytes(StandardCharsets.UTF_8));
        Files.write(dir.resolve("version.json"), version.getBytes(StandardCharsets.UTF_8));
        server = start(dir);
    }

    /** The settings name one port: another run of these tests on this machine may hold it a moment. */
    private static HttpServer start(Path dir) throws Exception {
        // Tries again every 100 ms. After 300 retries, about 30 seconds, it rethrows the last
        // BindException.
        for (int i = 0; ; i++) {
            try {
                return StubServer.start(StubServer.PORT, dir);
            } catch (BindException e) {
                if (i == 300) throw e;
                Thread.sleep(100);
            }
        }
    }

    /** Starts what the manifest's launcher intent names, as the launcher does. */
    private MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher intent from the manifest. The cast to MainActivity then fails if
        // the launcher names any other screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity home = (MainActivity) Robolectric.buildActivity(cls, launcher).setup().get();
        // Runs the work that setup posted to the main looper before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times at 25 ms, about 10 seconds, and idles the main looper each time so
        // that network callbacks posted there can run. The final assert fails if the condition
        // never became true.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // An intent for an app screen gives its short class name, such as ".Fare". An intent with
        // no component, such as a store or web link, gives its data URI.
        return i.getComponent() != null ? i.getComponent().getShortClassName() : i.getData().toString();
    }

    @Test
    public void launcherStartsTheHomeScreen() throws Exception {
        MainActivity home = launch();
        assertEquals("Route", ((TextView) home.findViewById(R.id.home_route)).getText().toString());
        assertTrue(home.findViewById(R.id.home_route).isShown());
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        String titles = "";
        for (int i = 0; i < menu.size(); i++) titles += menu.getItem(i).getTitle() + "|";
        // The drawer titles are read in menu order, with each one followed by "|".
        assertEquals("Search|Route|Nearest Metro Stations|Map|Fare|Station Info|First/Last Train|Parking|Recharge|Bus|Rate us|More App|", titles);
    }

    @Test
    public void eachTileAndDrawerItemOpensItsScreen() throws Exception {
        // With the location permission granted, the nearest tile starts its screen directly
        // instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity home = launch();
        int[] tiles = {R.id.home_search, R.id.home_route, R.id.home_fare, R.id.home_metro_map, R.id.home_station_info,
                R.id.home_nearest, R.id.home_first_last, R.id.home_bus, R.id.home_bus_route, R.id.home_express,
                R.id.home_parking, R.id.home_map, R.id.home_recharge, R.id.home_tour, R.id.home_rate, R.id.home_privacy};
        String opened = "";
        // started() removes each intent as it reads it, so every click is matched with its own
        // intent.
        for (int id : tiles) {
            home.findViewById(id).performClick();
            opened += started(home) + "|";
        }
        // Several tiles share a target: search and station info both open StationInfo, first/last
        // and parking both open StationAsk1, and metro map and map both open Map.
        assertEquals(".StationInfo|.Route|.Fare|.Map|.StationInfo|.NearestMetroStations|.StationAsk1|.DtcBus|.DtcBusRoute"
                + "|.ExpTrains.ExpressTrains|.StationAsk1|.Map|.OnlineRecharge|.Tour|market://details?id=com.syritro.delhimetroapp"
                + "|http://www.app-maker.example/privacy_delhi.php|", opened);

        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        opened = "";
        for (int i = 0; i < menu.size(); i++) {
            // performIdentifierAction fires each drawer item's selection just as a tap would.
            menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            opened += started(home) + "|";
        }
        assertEquals(".StationInfo|.Route|.NearestMetroStations|.Map|.Fare|.StationInfo|.StationAsk1|.StationAsk1|.OnlineRecharge"
                + "|.DtcBus|market://details?id=com.syritro.delhimetroapp|market://search?q=pub:Sample+Studio|", opened);
    }

    @Test
    public void nearestStationsAsksForLocationFirst() throws Exception {
        MainActivity home = launch();
        home.findViewById(R.id.home_nearest).performClick();
        // Without the permission, the tile starts the system permission request with request code
        // 0 instead of the screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(0, shadowOf(home).getLastRequestedPermission().requestCode);
        // Reports both requested permissions as granted; after that, the same tile opens
        // NearestMetroStations.
        home.onRequestPermissionsResult(0, home.locationPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        home.findViewById(R.id.home_nearest).performClick();
        assertEquals(".NearestMetroStations", started(home));
    }

    @Test
    public void promoListsComeFromTheServedConfig() throws Exception {
        // Serves the stub tree under stubs/server/www, which holds the full ads config.
        server = start(Paths.get("stubs/server/www"));
        MainActivity home = launch();
        // The lists appear only after the config arrives over HTTP, so the test polls rather than
        // asserting at once.
        waitFor(() -> home.secondAdsLayout.isShown() && home.firstAdsLayout.isShown());
        assertEquals("Try our other apps", home.firstAdsTitle.getText().toString());
        RecyclerView list = home.firstAdsList;
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out makes the RecyclerView create the child views that are read
        // below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        assertEquals("City Bus Guide", ((TextView) list.getChildAt(0).findViewById(R.id.ad_grid_heading_1)).getText().toString());
        assertEquals("Featured", home.secondAdsTitle.getText().toString());
        assertEquals(1, home.secondAdsList.getAdapter().getItemCount());
        // The served config is kept in preferences under "ads_others", including its "ad3" entry.
        assertTrue(home.preferences.getString("ads_others", "").contains("\"ad3\""));
    }

    @Test
    public void recycledPromoCardShowsOnlyItsOwnItem() throws Exception {
        MainActivity home = launch();
        ArrayList<JSONObject> items = new ArrayList<>();
        for (String item : new String[]{"{\"id\": \"4\", \"name\": \"Cab Fare Meter\", \"desc\": \"Estimate a fare\", \"size\": \"lg\", \"link\": \"https://apps.example/cabfare\"}",
                "{\"id\": \"1\", \"name\": \"City Bus Guide\", \"desc\": \"Bus routes\", \"size\": \"sm\", \"link\": \"market://details?id=com.example.citybus\"}",
                "{\"id\": \"2\", \"name\": \"Rail Timings\", \"size\": \"sm\", \"link\": \"market://details?id=com.example.railtimes\"}"}) {
            items.add(new JSONObject(item));
        }
        HorizontalAdsAdapter_Others adapter = new HorizontalAdsAdapter_Others(items, home);
        // One holder is created and then bound again and again, as a recycled card would be.
        HorizontalAdsAdapter_Others.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(home), 0);
        adapter.onBindViewHolder(holder, 0);
        // Binding position 1, a small item, into the holder used for the large item shows the
        // small card and hides the large one.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.card_sm.getVisibility());
        assertEquals(View.GONE, holder.card_lg.getVisibility());
        // An item without its description shows no card, not the earlier item's.
        adapter.onBindViewHolder(holder, 2);
        // The third item has no desc, so its small card stays hidden instead of keeping item 1's
        // card.
        assertEquals(View.GONE, holder.card_sm.getVisibility());
    }

    @Test
    public void configWithStatusFalseHidesThePromoLists() throws Exception {
        // Writes placeholder files so the server starts; the context below then replaces the
        // config answer.
        serve("{}", "{}");
        // The config has status false, even though both lists are marked as shown with one item
        // each.
        byte[] config = ("{\"status\": false, \"ad1\": {\"is_shown\": true, \"message\": \"x\", \"ads\": [{\"show_status\": true}]},"
                + " \"ad2\": {\"is_shown\": true, \"message\": \"y\", \"ads\": [{\"show_status\": true}]}}").getBytes(StandardCharsets.UTF_8);
        CountDownLatch listsShown = new CountDownLatch(1);
        // The config is answered once both lists show, so only the handler can hide them.
        server.createContext("/ads_config.json", exchange -> {
            try {
                // Waits at most 20 seconds, so a failing test cannot block the server thread
                // forever.
                listsShown.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Sends the exact body length, then the body itself.
            exchange.sendResponseHeaders(200, config.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(config);
            }
        });
        MainActivity home = launch();
        home.firstAdsLayout.setVisibility(View.VISIBLE);
        home.secondAdsLayout.setVisibility(View.VISIBLE);
        // The lists are made visible before the reply is released, so only the handler's reaction
        // to status false can hide them again.
        listsShown.countDown();
        waitFor(() -> home.firstAdsLayout.getVisibility() == View.GONE && home.secondAdsLayout.getVisibility() == View.GONE);
        // With status false, nothing is cached under "ads_others".
        assertFalse(home.preferences.contains("ads_others"));
    }

    @Test
    public void updateDialogOnlyForANewerVersion() throws Exception {
        // The served version 1.60 follows the installed one, so the update dialog is expected.
        serve("{}", "{\"delhimetro\": {\"latestVersion\": \"1.60\"}}");
        MainActivity home = launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Available", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts the app's store page.
        assertEquals("market://details?id=com.syritro.delhimetroapp", started(home));
        // Stops this server so that the second serve can bind the same port.
        server.stop(0);

        // In a JSON array, which the handler first keeps as "ads": that shows the answer was handled.
        serve("{}", "[{\"delhimetro\": {\"latestVersion\": \"1.50\"}}]");
        MainActivity older = launch();
        // The "ads" key appears once the handler has taken the array answer, so waiting for it
        // proves that the answer was handled.
        waitFor(() -> older.preferences.contains("ads"));
        // The latest dialog is still the first one, so the older version 1.50 opened none.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void updateDialogForAThreePartVersion() throws Exception {
        // 1.51.1 follows the installed 1.51.
        serve("{}", "{\"delhimetro\": {\"latestVersion\": \"1.51.1\"}}");
        // Launching is enough here, since the dialog appearing is the whole check.
        launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void versionTextWithoutBraceShowsNoDialog() throws Exception {
        // No "{": the handler keeps the JSON array as "ads", then finds no version to compare.
        serve("{}", "[\"latestVersion 9.0\"]");
        MainActivity home = launch();
        // Once "ads" exists the answer has been handled, so a missing dialog is not a matter of
        // timing.
        waitFor(() -> home.preferences.contains("ads"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void bannersStayUnpaidAndGoOnceTheAdRemovalIsBought() throws Exception {
        MainActivity home = launch();
        View card = home.findViewById(R.id.channel_bottom_ad_card_view);
        assertEquals(View.VISIBLE, card.getVisibility());
        home.findViewById(R.id.home_remove_ads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing owned, the tap changes nothing: the banner stays visible and isAdsEnabled()
        // stays false.
        assertEquals(View.VISIBLE, card.getVisibility());
        assertFalse(home.adsPreferences.isAdsEnabled());

        // An unacknowledged purchase of the product still counts as owned.
        TestPurchases.own(home.getPackageName(), MainActivity.DISABLE_ADS_PRODUCT, false);
        home.findViewById(R.id.home_remove_ads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.main_Top_Ad_View).getVisibility());
        // After the purchase, both banners are gone and isAdsEnabled() reports true.
        assertTrue(home.adsPreferences.isAdsEnabled());
    }

    @Test
    public void anInterstitialShowsOnlyOnce() throws Exception {
        MainActivity home = launch();
        int[] shown = {0};
        // AdsManager.interstitialAd is static, so the click handler picks up this counting ad
        // directly.
        AdsManager.interstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0]++;
            }
        };
        // The bus tile shows the ready ad; a second tap before a new one loads finds none.
        home.findViewById(R.id.home_bus).performClick();
        home.findViewById(R.id.home_bus).performClick();
        // The first tap shows the ready ad; the second finds none, so only one show is counted.
        assertEquals(1, shown[0]);
    }

    @Test
    public void startChecksThePurchaseEachTime() throws Exception {
        // The purchase exists before launch, so only the start-up check can hide the banner.
        TestPurchases.own(RuntimeEnvironment.getApplication().getPackageName(), MainActivity.DISABLE_ADS_PRODUCT, true);
        MainActivity paid = launch();
        assertEquals(View.GONE, paid.findViewById(R.id.channel_bottom_ad_card_view).getVisibility());

        TestPurchases.clear();
        MainActivity unpaid = launch();
        // A fresh launch after clearing shows the banner again, so the purchase state is read at
        // every start and not kept from the paid run.
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.channel_bottom_ad_card_view).getVisibility());
        assertFalse(unpaid.adsPreferences.isAdsEnabled());
    }

    @Test
    public void rechargePageLoadsWithItsProgressDialog() throws Exception {
        // The server must run because the test fetches recharge_url itself below.
        server = start(Paths.get("stubs/server/www"));
        MainActivity home = launch();
        home.findViewById(R.id.home_recharge).performClick();
        OnlineRecharge recharge = Robolectric.buildActivity(OnlineRecharge.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WebView web = recharge.findViewById(R.id.recharge_web_view);
        String url = recharge.getString(R.string.recharge_url);
        // Robolectric's WebView loads nothing, so the test checks only the URL recorded for the
        // load.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Fetching the URL directly confirms that the served page is the recharge page.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Metro card recharge"));
        }
        Dialog progress = recharge.progressDialog;
        assertTrue(progress.isShowing());
        // The page finish is reported by calling the client by hand, and that call must dismiss
        // the progress dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(progress.isShowing());
    }

    @Test
    public void backLeavesEachScreenThroughItsReviewFlow() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity home = launch();
        // Tile 0 is a marker for Parking, which is built directly with the extra that StationAsk1
        // would pass.
        for (int tile : new int[]{R.id.home_route, R.id.home_bus, R.id.home_bus_route, R.id.home_station_info,
                R.id.home_parking, R.id.home_tour, R.id.home_nearest, R.id.home_express, 0}) {
            // Parking opens from StationAsk1 with the station picked there.
            Intent intent = tile == 0 ? new Intent(home, Parking.class).putExtra("stationname", "Rajiv Chowk")
                    : clickTile(home, tile);
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // The host's Play Store gives no review; play core's own fake gives the flow launched on back.
            FakeReviewManager reviews = new FakeReviewManager(screen);
            // For ExpressTrains only reviewInfo is set; every other screen also gets the review
            // manager in its reviewManager field.
            if (tile != R.id.home_express) set(screen, "reviewManager", reviews);
            set(screen, "reviewInfo", reviews.requestReviewFlow().getResult());
            screen.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            // The screen's name is the failure message, so a screen that does not finish is named
            // in the report.
            assertTrue(screen.getLocalClassName(), screen.isFinishing());
        }
    }

    private static Intent clickTile(Activity home, int tile) {
        home.findViewById(tile).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static void set(Object screen, String field, Object value) throws Exception {
        // getDeclaredField looks only at the screen's own class, so the field must be declared
        // there and not only inherited.
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(screen, value);
    }
}
