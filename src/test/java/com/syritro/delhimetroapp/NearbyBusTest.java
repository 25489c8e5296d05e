/*
 * Robolectric tests that drive the nearby-stations, tour, bus-by-stop and buses-between-stops
 * screens through their real views, clicks and Intents, then check list rows, toasts and the
 * Intents each click starts. setUp makes AsyncTasks run inline and grants location permissions.
 * open builds a screen up to resumed and drains the main looper, so task results posted there are
 * in the views before any assertion. nearest seeds the shadow LocationManager before the screen is
 * opened. rows and text flatten every adapter row into one string, so a whole list is compared
 * with a single assertEquals. Most tests follow one order: click, pop the Intent the click queued
 * with getNextStartedActivity, then open that Intent as the next screen.
 */
package com.syritro.delhimetroapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Nearest stations, tourist spots, DTC bus by number or stop, and buses between two stops. */
@RunWith(RobolectricTestRunner.class)
public class NearbyBusTest {
    /**
     * Robolectric gives each test a fresh application, so permissions and shadow location state
     * set through it do not carry over between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The screens' AsyncTasks run in place; their results are posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Both fine and coarse location are granted up front, so no test reaches a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist and are laid out.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Results that tasks posted during creation are only delivered when the looper is idled;
        // without this the lists would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** NearestMetroStations with the network's last known location, or with no provider on. */
    private NearestMetroStations nearest(Location fix) {
        // The shadow is reached through the same system service the screen asks for, so the state
        // set here is what the screen sees.
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // With a null fix both providers are disabled and the last known location is null, which
        // is the no-location case used by withoutFixTheHintLeadsToLocationSettings.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, fix != null);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, fix != null);
        // Only the network provider gets a last known location; GPS is enabled but has none.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        return open(NearestMetroStations.class, new Intent(app, NearestMetroStations.class));
    }

    private static Location at(double latitude, double longitude) {
        // The location is tagged with the network provider and carries only latitude and
        // longitude, with no accuracy or time set.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /** Picks the radius on the seek bar, taps "show stations" and opens the screen it starts. */
    private NearestMetroStationInfo showStations(NearestMetroStations screen, int km) {
        ((DiscreteSeekBar) screen.findViewById(R.id.searchRadius)).setProgress(km);
        // The click only queues an Intent on the shadow; getNextStartedActivity pops it so the
        // next screen can be built from exactly what the app sent.
        screen.findViewById(R.id.showStations).performClick();
        return open(NearestMetroStationInfo.class, shadowOf(screen).getNextStartedActivity());
    }

    /** The texts of each row of a list, the row's TextViews joined by spaces. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Each row is made with a null convertView, so every row is freshly inflated and the list
        // order is the adapter's position order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private static String text(View view) {
        // A TextView yields its own text; any other view that is not a ViewGroup yields the empty
        // string, because the loop condition below fails at once.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        // Children are read depth-first in child order; for example children reading "A", "" and
        // "B" give "A B".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = text(((ViewGroup) view).getChildAt(i));
            // Empty pieces are skipped and a space is added only once something has been written,
            // so no leading, trailing or doubled spaces appear.
            if (!child.isEmpty()) text.append(text.length() > 0 ? " " : "").append(child);
        }
        return text.toString();
    }

    @Test
    public void nearestStationsWithinRadiusOpenTheirStationPage() {
        // A fix given as latitude 28.6328, longitude 77.2197 is used with a 1 km radius below.
        NearestMetroStations screen = nearest(at(28.6328, 77.2197));
        // The show-my-location control is hidden once a fix exists; the no-fix test checks that it
        // is used instead.
        assertEquals(View.GONE, screen.findViewById(R.id.showMyLocation).getVisibility());
        NearestMetroStationInfo info = showStations(screen, 1);

        ListView list = info.findViewById(R.id.station_list);
        // Janpath is the last row of tbl_stations.
        assertEquals(Arrays.asList("Rajiv Chowk", "Barakhamba Road", "Janpath"), rows(list));
        // Position 2 is the Janpath row; the click goes to the row's inner layout rather than
        // through the ListView's item click.
        list.getAdapter().getView(2, null, list).findViewById(R.id.station_row_layout).performClick();
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(RouteInfo.class.getName(), page.getComponent().getClassName());
        assertEquals("Janpath", page.getStringExtra("name"));
    }

    @Test
    public void radiusHoldingNoStationShowsTheNoStationLayout() {
        // Latitude 28.50, longitude 77.00 with a 10 km radius finds no station.
        NearestMetroStationInfo info = showStations(nearest(at(28.50, 77.00)), 10);
        // With no station the screen shows a different layout: it has no station_list view but
        // does have search_app_bar.
        assertNull(info.findViewById(R.id.station_list));
        assertNotNull(info.findViewById(R.id.search_app_bar));
    }

    @Test
    public void leavingNearestStationsStopsTheLocationUpdates() {
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Only the network provider is enabled here, and the test counts registered update
        // listeners directly instead of using nearest.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ActivityController<NearestMetroStations> screen = Robolectric.buildActivity(NearestMetroStations.class).setup();
        // Exactly one listener is registered once the screen is resumed.
        assertEquals(1, locations.getLocationUpdateListeners().size());
        screen.pause().stop().destroy();
        // After pause, stop and destroy the count must drop to zero; a listener still held by the
        // left screen would fail this.
        assertEquals(0, locations.getLocationUpdateListeners().size());
    }

    @Test
    public void withoutFixTheHintLeadsToLocationSettings() {
        NearestMetroStations screen = nearest(null);
        // With no provider enabled and no last location, the location hint is visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.locationHint).getVisibility());
        screen.findViewById(R.id.showMyLocation).performClick();
        // The string is the action value of the platform's location source settings screen.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());

        screen.findViewById(R.id.showStations).performClick();
        // Without a location, asking for stations starts no screen and only shows a toast.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Your device could not get your location. Please restart the App and try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tourListsSpotsWithNearestMetroAndAddress() {
        Tour tour = open(Tour.class, new Intent(app, Tour.class));
        List<String> spots = rows(tour.findViewById(R.id.tourSpots));
        // The tour list has eight spots; row 1 shows the spot, its nearest metro station and its
        // address joined by the spaces rows() adds.
        assertEquals(8, spots.size());
        assertEquals("Jama Masjid Jama Masjid, Chawri Bazar Meena Bazaar, Jama Masjid, Old Delhi", spots.get(1));
    }

    private DtcBus searchBus(Intent intent, String text) {
        DtcBus bus = open(DtcBus.class, intent);
        // The text is set directly rather than picked from the suggestion dropdown, so the screen
        // has to accept a typed name that matches a suggestion exactly.
        bus.searchBox.setText(text);
        // On this screen the button with id swapbutton is what runs the search.
        bus.findViewById(R.id.swapbutton).performClick();
        return bus;
    }

    private Intent busScreen() {
        // As the home tile and the drawer open it.
        return new Intent(app, DtcBus.class).putExtra("nav", "main");
    }

    @Test
    public void stopShowsItsBusesAndATapOpensThatRoute() {
        // "Red Fort" is the first suggestion of the list.
        DtcBus bus = searchBus(busScreen(), "Red Fort");
        assertEquals("Bus Route Passing Through Red Fort", ((TextView) bus.findViewById(R.id.routetitle)).getText().toString());
        ListView list = bus.findViewById(R.id.simpleListView);
        assertEquals(Arrays.asList("1. Bus Number :- 181 Route :- ISBT Kashmere Gate to India Gate",
                "2. Bus Number :- 605 Route :- Chandni Chowk to Nizamuddin Railway Station"), rows(list));

        // Position 1 is the second bus, 605; the click goes through the ListView so its item-click
        // listener fires.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent route = shadowOf(bus).getNextStartedActivity();
        // The started Intent is aimed at DtcBus again, with nav set to "route" instead of "main".
        assertEquals("route", route.getStringExtra("nav"));
        // Reopening with that Intent puts DtcBus in its route mode for bus 605.
        DtcBus reopened = open(DtcBus.class, route);
        // Route mode looks the bus number up: its title and stops.
        assertEquals("Chandni Chowk to Nizamuddin Railway Station", ((TextView) reopened.findViewById(R.id.routetitle)).getText().toString());
        assertEquals(Arrays.asList("1. Chandni Chowk", "2. Red Fort", "3. Delhi Gate", "4. ITO", "5. Pragati Maidan",
                "6. Nizamuddin Railway Station"), rows(reopened.findViewById(R.id.simpleListView)));
    }

    private DtcBusRoute searchBetween(String from, String to) {
        DtcBusRoute route = open(DtcBusRoute.class, new Intent(app, DtcBusRoute.class));
        route.fromBox.setText(from);
        route.toBox.setText(to);
        route.findViewById(R.id.swapbutton).performClick();
        // open idled the looper before the click, so results the search posted afterwards need
        // this second idle.
        shadowOf(Looper.getMainLooper()).idle();
        return route;
    }

    @Test
    public void busesBetweenTwoStopsAreListedAndOpenTheirRoute() {
        DtcBusRoute route = searchBetween("Delhi Gate", "ITO");
        assertEquals("2 buses found", ((TextView) route.findViewById(R.id.routetitle1)).getText().toString());
        ListView list = route.findViewById(R.id.bus_results);
        assertEquals(Arrays.asList("1. Bus 181", "2. Bus 605"), rows(list));

        // Position 1 is bus 605, the second of the two rows.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent bus = shadowOf(route).getNextStartedActivity();
        assertEquals(DtcBus.class.getName(), bus.getComponent().getClassName());
        assertEquals("605", bus.getStringExtra("bus_num"));
        // The stops are kept for the next visit.
        DtcBusRoute again = open(DtcBusRoute.class, new Intent(app, DtcBusRoute.class));
        assertEquals("Delhi Gate", again.fromBox.getText().toString());
        assertEquals("ITO", again.toBox.getText().toString());
    }

    @Test
    public void toStopBeforeFromStopFindsNoBus() {
        // Bus 181 runs from ISBT Kashmere Gate to India Gate, so asking from India Gate to ISBT
        // Kashmere Gate is the reverse order and finds nothing.
        DtcBusRoute route = searchBetween("India Gate", "ISBT Kashmere Gate");
        // The list still gets an adapter, but an empty one, unlike the refused cases below, where
        // none is set.
        assertEquals(0, ((ListView) route.findViewById(R.id.bus_results)).getAdapter().getCount());
        assertEquals("Sorry, there are no buses on this route.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownStopIsRefused() {
        // "Red" is only part of a stop name, so it is refused and no adapter is set on the list.
        DtcBus bus = searchBus(busScreen(), "Red");
        assertEquals("Please select Bus No. or Name from Suggestion", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) bus.findViewById(R.id.simpleListView)).getAdapter());

        // An unknown source is rejected with a message that names the source box.
        DtcBusRoute route = searchBetween("Rajpath", "ITO");
        assertEquals("Please enter a source from the list.", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) route.findViewById(R.id.bus_results)).getAdapter());
    }
}
