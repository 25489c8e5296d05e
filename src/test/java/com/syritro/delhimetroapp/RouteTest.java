/*
 * Robolectric tests for route planning, starting from the home screen tile: Route takes a source
 * and destination, a search opens RouteResult, and its tabs hold RouteResultFragment pages filled
 * by a route task, with further tests on the detail page, the route map, search history, the
 * zoomable metro map, the clear icon, input checks, the Sunday fare and time parsing. fromHome
 * builds MainActivity from the launcher Intent and clicks a tile; next checks the class the click
 * targeted and builds it from that same Intent; search fills both inputs and clicks search;
 * firstPage idles until the first page's task is done. AsyncTasks run inline by default, and one
 * test swaps in a queue to control when its task runs. The default time zone is restored after
 * each test.
 */
package com.syritro.delhimetroapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import app.search.TrainSearchDb;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    /**
     * JUnit makes a new instance for each test, so this captures the zone as it was before that
     * test ran.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void runTasksInPlace() {
        // The screens' AsyncTasks run in place; their results are posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void restoreZone() {
        // Any test that changes the default zone, for example while setting up a fare day, leaves
        // the next test unaffected.
        TimeZone.setDefault(zone);
    }

    /** The home screen as the launcher starts it, then the tile a user taps. */
    private static <T extends Activity> T fromHome(int tile, Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch Intent is used so MainActivity starts as it would from the
        // launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        home.findViewById(tile).performClick();
        return next(home, screen);
    }

    /** Starts the screen that the last click asked for, with the Intent the app built. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the click opened a different screen, before the wrong class is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The Intent from the click is reused, so the extras the app put on it reach the new
        // screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Route route() {
        Route route = fromHome(R.id.home_route, Route.class);
        // Work posted during creation, such as filling the suggestion adapter read in the first
        // test, runs here.
        shadowOf(Looper.getMainLooper()).idle();
        return route;
    }

    private static RouteResult search(Route route, String src, String dst) {
        route.sourceInput.setText(src);
        route.destinationInput.setText(dst);
        route.findViewById(R.id.bt_search_route).performClick();
        return next(route, RouteResult.class);
    }

    /** The first tab's page once its route task has filled it. */
    private static RouteResultFragment firstPage(RouteResult result) {
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment in the result's manager is taken as the first tab's page.
        RouteResultFragment page = (RouteResultFragment) result.getSupportFragmentManager().getFragments().get(0);
        // A hidden progress bar shows the route task has finished and filled the page.
        assertEquals(View.GONE, page.progressBar.getVisibility());
        return page;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int bubble(View row) {
        // The row's bubble background is a GradientDrawable whose solid color is read as an ARGB
        // int.
        return ((GradientDrawable) row.findViewById(R.id.bubbleLayout).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void routeWithAnInterchangeShowsItsTab() throws Exception {
        // The false case is the non-Sunday fare, so this trip costs the full 20 that the Sunday
        // test later sees reduced.
        FareTest.onDay(false);
        Route route = route();
        assertEquals("Barakhamba Road", route.sourceInput.getAdapter().getItem(0));
        RouteResult result = search(route, "Chandni Chowk", "Barakhamba Road");
        TabLayout tabs = result.findViewById(R.id.tab_layout);
        // This pair gives a single tab, labelled "Route".
        assertEquals(1, tabs.getTabCount());
        assertEquals("Route", tabs.getTabAt(0).getText());
        View page = firstPage(result).getView();
        assertEquals("Chandni Chowk to Barakhamba Road", text(page, R.id.list_item));
        // The page counts 4 stations while the stop list below holds 5 rows, the source row
        // included.
        assertEquals("4", text(page, R.id.stations));
        assertEquals("12", text(page, R.id.min));
        assertEquals("20", text(page, R.id.ruppees));
        // The distance is compared with String.format in the default locale, so 3.608 shows as
        // "3.6" with that locale's decimal mark.
        assertEquals(String.format("%.1f", 3.608), text(page, R.id.km));
        assertEquals("1", text(page, R.id.interchange));
        ListView stops = page.findViewById(R.id.recyclerview);
        assertEquals(5, stops.getAdapter().getCount());
        View first = stops.getAdapter().getView(0, null, stops);
        // Row 3 is Rajiv Chowk, where the line changes, and only it is checked for the interchange
        // marker.
        View interchange = stops.getAdapter().getView(3, null, stops);
        View last = stops.getAdapter().getView(4, null, stops);
        assertEquals("Chandni Chowk", text(first, R.id.list_item_eng));
        assertEquals("Rajiv Chowk", text(interchange, R.id.list_item_eng));
        assertEquals(View.VISIBLE, interchange.findViewById(R.id.tv_interchange).getVisibility());
        // The first and last bubbles have different opaque colors, 0xffffc900 and 0xff005eff.
        assertEquals(0xffffc900, bubble(first));
        assertEquals(0xff005eff, bubble(last));

        // The search was stored in the history table before the result screen opened.
        assertTrue(route.routeMatrixStore.hasRoute("Chandni Chowk", "Barakhamba Road", "tbl_routematrix"));
        // Opening Route again fills both inputs with the last searched pair.
        Route again = route();
        assertEquals("Chandni Chowk", again.sourceInput.getText().toString());
        assertEquals("Barakhamba Road", again.destinationInput.getText().toString());
    }

    @Test
    public void routeDetailGivesEveryStopADirectionUpToTheLast() throws Exception {
        RouteResult result = search(route(), "Chandni Chowk", "Barakhamba Road");
        Bundle args = new Bundle();
        args.putString("src", "Chandni Chowk");
        args.putString("dst", "Barakhamba Road");
        // The detail page is given the first entry of the pathArray extra that Route put on the
        // result Intent.
        args.putString("path", result.getIntent().getStringArrayListExtra("pathArray").get(0));
        // No screen opens the detail page, so it is put on the result screen here.
        RouteDetailFragment detail = new RouteDetailFragment();
        detail.setArguments(args);
        // commitNow adds the page at once, and the idle that follows lets its task fill the list.
        result.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ListView stops = detail.stopList;
        assertEquals(5, stops.getAdapter().getCount());
        View last = stops.getAdapter().getView(4, null, stops);
        assertEquals("Barakhamba Road", text(last, R.id.bus_station_name));
        // The last stop has no next stop to head to, so its details text is empty.
        assertEquals("", text(last, R.id.tv_details));
    }

    @Test
    public void routeTaskLeftRunningByAClosedPageStillReadsItsData() throws Exception {
        Route route = route();
        // The result page's task is held until the page has been destroyed.
        List<Runnable> pending = new ArrayList<>();
        // From here on each task's runnable is held in a list instead of running, which replaces
        // the setUp executor for the rest of this test.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        RouteResult result = search(route, "Chandni Chowk", "Barakhamba Road");
        RouteResultFragment page = (RouteResultFragment) result.getSupportFragmentManager().getFragments().get(0);
        // commitNow removes the page and destroys its view before the held task has run.
        result.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // Running the held work after removal, then idling, must still leave the page's title set
        // from the route data.
        pending.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chandni Chowk to Barakhamba Road", page.title.getText().toString());
    }

    @Test
    public void historyListsNewestFirstAndATapRerunsTheSearch() throws Exception {
        Route route = route();
        route.historyButton.performClick();
        // With no saved search, the history button only shows a toast.
        assertEquals(route.getString(R.string.no_prev_search), ShadowToast.getTextOfLatestToast());

        search(route, "Chandni Chowk", "Barakhamba Road");
        search(route, "Kashmere Gate", "ITO");
        route.historyButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = dialog.getListView();
        // The history dialog lists the newest search first, written as "source -> destination".
        assertEquals("Kashmere Gate -> ITO", rows.getAdapter().getItem(0));
        assertEquals("Chandni Chowk -> Barakhamba Road", rows.getAdapter().getItem(1));
        // Position 1 is the older search, Chandni Chowk to Barakhamba Road.
        shadowOf(rows).performItemClick(1);
        RouteResult rerun = next(route, RouteResult.class);
        // The rerun sets the result screen's title with " - " between the stations, not the " -> "
        // used in the history list.
        assertEquals("Chandni Chowk - Barakhamba Road", rerun.getSupportActionBar().getTitle());
    }

    @Test
    public void historyWorksWhenATrainSearchCreatedTheSharedFileFirst() throws Exception {
        // The train search helper made PrevSearchDB first, so the file's creation built ps_exp_trains alone.
        new TrainSearchDb(RuntimeEnvironment.getApplication()).insertTrainSearch("NDLS - New Delhi", "AGC - Agra Cantt");
        Route route = route();
        search(route, "Kashmere Gate", "ITO");
        route.historyButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The route search saved after that still comes back as the first history row.
        assertEquals("Kashmere Gate -> ITO", dialog.getListView().getAdapter().getItem(0));
    }

    @Test
    public void routeMapMarksEveryStopOnAZoomedMap() throws Exception {
        RouteResultFragment page = firstPage(search(route(), "Chandni Chowk", "Barakhamba Road"));
        page.getView().findViewById(R.id.fab_map).performClick();
        // The map screen is started from the page's activity, so next reads the Intent from there.
        RouteMap map = next(page.requireActivity(), RouteMap.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Each 32 px marker is centred on its stop's x_cord/y_cord.
        String drawn = shadowOf(((BitmapDrawable) map.mapView.getDrawable()).getBitmap()).getDescription();
        String marker = "Bitmap for resource:com.syritro.delhimetroapp:drawable/";
        // The last five drawings are one marker per stop in path order: source, two interim
        // points, the interchange and the destination.
        assertTrue(drawn, drawn.endsWith(marker + "ic_source at (950,469)\n" + marker + "ic_interim_point at (853,730)\n"
                + marker + "ic_interim_point at (737,922)\n" + marker + "ic_iterchange_point at (679,1225)\n"
                + marker + "ic_destination at (803,1318)"));
        // The map opens already zoomed to 1.5.
        assertEquals(1.5f, map.mapView.currentZoom, 0.001f);
    }

    @Test
    public void routeImageMappingMarksEachStopOnceWhenItsViewIsMadeAgain() throws Exception {
        Bundle args = new Bundle();
        // The source name is absent from the data, and the page still has to draw its markers.
        args.putString("src", "Old Station"); // a name the data no longer has
        args.putString("dst", "Barakhamba Road");
        // The path holds five stop ids separated by hyphens, then a colon and 3.608, the same
        // distance shown as km in the first test.
        args.putString("path", "110-65-64-63-62:3.608");
        RouteImageMapping mapping = new RouteImageMapping();
        mapping.setArguments(args);
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, mapping).commitNow();
        // Detaching and reattaching destroys and recreates the fragment's view, so its drawing
        // code runs a second time.
        fragments.beginTransaction().detach(mapping).commitNow();
        fragments.beginTransaction().attach(mapping).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        String drawn = shadowOf(((BitmapDrawable) mapping.imageView.getDrawable()).getBitmap()).getDescription();
        // Splitting with limit -1 keeps trailing pieces, so n matches give n+1 pieces; exactly 5
        // matches means one marker per stop, not ten after the view was made twice.
        assertEquals(drawn, 5, drawn.split("drawable/(src|mid|mid_junc|dst) at", -1).length - 1);
    }

    @Test
    public void metroMapOpensAndZoomsOnDoubleTap() throws Exception {
        Map map = fromHome(R.id.home_metro_map, Map.class);
        TouchImageView image = map.findViewById(R.id.map_image);
        assertTrue(image.getDrawable() != null && image.getWidth() > 0);
        // Taps go to the centre of the laid-out image.
        float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Two down-up pairs 100 ms apart, each 50 ms long, make a double tap.
        for (long at : new long[]{t, t + 100}) {
            image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        Thread.sleep(600); // ZoomAnimator runs for 500 ms of wall-clock time
        // Once the animation's wall-clock time has passed, the next frames posted to the looper
        // are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The double tap ends at a zoom of 8.
        assertEquals(8f, image.currentZoom, 0.001f);

        // A fling that ends before its next frame is drawn still moves the image to where it ends.
        t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 20, y, 0));
        // Down, a move 20 px left, then up 40 px left, all within 20 ms, make a leftward fling.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x - 40, y, 0));
        image.matrix.getValues(image.matrixValues);
        // The x translation is read just after the fling starts, before any frame is run.
        float startX = image.matrixValues[Matrix.MTRANS_X];
        // Moving the clock 10 seconds ahead puts every remaining frame past the fling's end.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        shadowOf(Looper.getMainLooper()).idle();
        image.matrix.getValues(image.matrixValues);
        // After the frames are run the image has moved left of where it stood when the fling
        // started.
        assertTrue(image.matrixValues[Matrix.MTRANS_X] < startX);
    }

    @Test
    public void tapOnTheClearIconEmptiesTheSourceField() throws Exception {
        Route route = route();
        route.sourceInput.setText("ITO");
        // The field sits 8dp in from its parent's edge; the tap is just inside the icon's left edge.
        float x = route.sourceInput.getWidth() - route.sourceInput.getCompoundDrawables()[2].getBounds().width() + 2;
        long t = SystemClock.uptimeMillis();
        // A single down event on the icon clears the field, with no up event needed.
        route.sourceInput.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        assertEquals("", route.sourceInput.getText().toString());
    }

    @Test
    public void unknownOrSameStationIsRefused() throws Exception {
        Route route = route();
        route.sourceInput.setText("Nowhere");
        route.destinationInput.setText("ITO");
        route.findViewById(R.id.bt_search_route).performClick();
        // A name that is not a known station is refused before any screen opens.
        assertEquals("Source station not found. Please select station from suggestion", ShadowToast.getTextOfLatestToast());
        route.sourceInput.setText("ITO");
        // With ITO in both inputs the same-station check refuses it.
        route.findViewById(R.id.bt_search_route).performClick();
        assertEquals("Destination station must be different than the source station", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(route).getNextStartedActivity());

        // A saved search whose station the data no longer has gets the no-route message.
        route.routeMatrixStore.insertRoute("ITO", "Old Station", "tbl_routematrix");
        route.historyButton.performClick();
        // Row 0 is that newest stored pair, so the tap reruns it.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertEquals("Sorry, we don't have route for these stations.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(route).getNextStartedActivity());
    }

    @Test
    public void sundayCutsTenOffOnlyAFareAboveTen() throws Exception {
        // The true case applies the Sunday fare to every search below.
        FareTest.onDay(true);
        Route route = route();
        // The 20 fare from the first test drops by ten to 10.
        assertEquals("10", text(firstPage(search(route, "Chandni Chowk", "Barakhamba Road")).getView(), R.id.ruppees));
        // The Chandni Chowk to Chawri Bazar fare also reads 10 on a Sunday.
        assertEquals("10", text(firstPage(search(route, "Chandni Chowk", "Chawri Bazar")).getView(), R.id.ruppees));
    }

    @Test
    public void timeWithoutColonIsNotAReadableTime() {
        // A string without a colon returns -1 instead of a number of minutes.
        assertEquals(-1, RouteResultFragment.parseTimeToMinutes("0"));
        // "1:30" gives 1 × 60 + 30 = 90 minutes.
        assertEquals(90, RouteResultFragment.parseTimeToMinutes("1:30"));
    }
}
