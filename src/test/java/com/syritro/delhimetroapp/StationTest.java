/*
 * Drives the station screens in Robolectric and checks what they show for known stations, an
 * unknown one (Atlantis) and one without data (Patel Chowk). setUp makes AsyncTasks run inline
 * before each test, and open idles the main looper after setup, so every screen returned already
 * shows its loaded data. Tests chain screens: ask or option opens a first screen and taps it, then
 * next builds whatever that screen started, with the same intent. texts and rows flatten views
 * into strings, so assertions compare plain text such as "Central Secretariat 23:10".
 */
package com.syritro.delhimetroapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Station list, station page and its options, first/last trains and parking through StationAsk1. */
@RunWith(RobolectricTestRunner.class)
public class StationTest {
    /**
     * The application context used to build intents and to read colours and strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The screens' AsyncTasks run in place; their results are posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * The idle runs the results that the inline AsyncTasks posted to the main looper; without it
     * the screen would still be empty when asserted.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the screen that the activity started last. */
    @SuppressWarnings("unchecked")
    private Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns from the shadow's queue; if nothing
        // was started it is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started class is built with the very intent the screen sent, so its extras reach the
        // new activity.
        return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The station page of a station (as the station list opens it), with option row tapped. */
    private Activity option(String station, int row) throws Exception {
        RouteInfo page = open(RouteInfo.class, new Intent(app, RouteInfo.class).putExtra("name", station));
        ListView options = page.findViewById(R.id.route_info_list);
        // populateItems lays the list out so child views exist for the adapter rows.
        shadowOf(options).populateItems();
        // Row indices follow the order asserted in stationListFiltersAndOpensTheStationPage: 0
        // First and Last Train, 1 Platforms, 2 Gates, 3 Contact, 4 Parking, 5 Feeder Buses.
        options.getChildAt(row).findViewById(R.id.card_view_station).performClick();
        return next(page);
    }

    /** StationAsk1 as the home screen opens it, with a station typed and the button tapped. */
    private StationAsk1 ask(String className, String station) {
        // class_name carries an option label, as the station page rows name them, so the button
        // leads to that option's screen.
        StationAsk1 ask = open(StationAsk1.class, new Intent(app, StationAsk1.class).putExtra("class_name", className));
        ((EditText) ask.findViewById(R.id.auto_complete)).setText(station);
        // For a known station this starts the option screen; for an unknown one nothing starts and
        // a toast shows (see unknownStationIsRefusedInStationAsk1).
        ask.findViewById(R.id.ehailingBtn).performClick();
        return ask;
    }

    /**
     * A TextView (EditText and Button included) is a leaf and returns its text even when empty; a
     * group joins its children's non-empty texts with single spaces, depth first; other views give
     * "". For example, a row with "Central Secretariat" and "23:10" gives "Central Secretariat
     * 23:10".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) all.append(all.length() > 0 ? " " : "").append(text);
            }
        }
        return all.toString();
    }

    private static List<String> rows(ListView list) {
        // Lays the list out first, so the rows counted are the child views it created.
        shadowOf(list).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void stationListFiltersAndOpensTheStationPage() throws Exception {
        StationInfo info = open(StationInfo.class, new Intent(app, StationInfo.class));
        ((EditText) info.findViewById(R.id.station_list_edit_text)).setText("raj");
        RecyclerView list = info.findViewById(R.id.station_list);
        // A RecyclerView creates row views only when measured and laid out; 1920 pixels is enough
        // for the filtered result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Typing "raj" must leave exactly one station in the list.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Rajiv Chowk", texts(row));
        // Rajiv Chowk is on line 3 (Yellow), coloured 0x7f050089 by StationListAdapter3.
        assertEquals(app.getColor(0x7f050089), ((ColorDrawable) row.findViewById(R.id.imageView).getBackground()).getColor());

        // The click starts the station page, which next() then builds.
        row.findViewById(R.id.list_item).performClick();
        Activity page = next(info);
        assertTrue(page instanceof RouteInfo);
        assertEquals("Rajiv Chowk", ((RouteInfo) page).getSupportActionBar().getTitle());
        // These six labels in this order are what option() relies on for its row numbers.
        assertEquals(Arrays.asList("First and Last Train", "Platforms", "Gates", "Contact", "Parking", "Feeder Buses"),
                rows(page.findViewById(R.id.route_info_list)));
    }

    @Test
    public void firstAndLastTrainsInTwoTabs() throws Exception {
        // Opens the timing screen for Rajiv Chowk the way the home screen would.
        Activity timing = next(ask("First and Last Train", "Rajiv Chowk"));
        TabLayout tabs = timing.findViewById(R.id.tab_layout);
        // The Last Train tab comes first, at index 0, and First Train second.
        assertEquals("Last Train", tabs.getTabAt(0).getText());
        assertEquals("First Train", tabs.getTabAt(1).getText());
        List<String> last = rows(timing.findViewById(R.id.timelist));
        assertEquals(4, last.size());
        // Each row reads destination then time, as texts() joins them.
        assertTrue(last.contains("Central Secretariat 23:10"));

        // Clicking the second tab's view switches the pager to page 1, whose list is list3.
        tabs.getTabAt(1).view.performClick();
        assertEquals(1, ((ViewPager) timing.findViewById(R.id.pager)).getCurrentItem());
        List<String> first = rows(timing.findViewById(R.id.list3));
        assertEquals(4, first.size());
        assertTrue(first.contains("Kashmere Gate 05:20"));
        // The station is kept for the next visit.
        StationAsk1 again = open(StationAsk1.class, new Intent(app, StationAsk1.class).putExtra("class_name", "First and Last Train"));
        assertEquals("Rajiv Chowk", text(again, R.id.auto_complete));
    }

    @Test
    public void recreatedTimingViewsListEachTrainOnce() throws Exception {
        // The cast gives access to its fragment manager.
        First_Last_train_Timing timing = (First_Last_train_Timing) next(ask("First and Last Train", "Rajiv Chowk"));
        FragmentManager fragments = timing.getSupportFragmentManager();
        for (Fragment tab : fragments.getFragments()) {
            // Detached and attached again, a tab keeps its fields and builds a new view.
            fragments.beginTransaction().detach(tab).commitNow();
            fragments.beginTransaction().attach(tab).commitNow();
        }
        // Lets the rebuilt views load; still four rows in each list means recreating a tab's view
        // does not add its trains a second time.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, rows(timing.findViewById(R.id.timelist)).size());
        assertEquals(4, rows(timing.findViewById(R.id.list3)).size());
    }

    @Test
    public void parkingOfAStation() throws Exception {
        Activity parking = next(ask("Parking", "Kashmere Gate"));
        // The parking text is compared whole, wording included.
        assertEquals("Parking: Available: 300 cars, 900 two-wheelers (Gate 7)", text(parking, R.id.parking_text));
        assertEquals("Nearest parking: ISBT Kashmere Gate parking", text(parking, R.id.nearest_parking_text));
    }

    @Test
    public void platformsOfAStation() throws Exception {
        // Row 1 opens Platforms, whose list reuses the id station_list.
        List<String> rows = rows(option("Rajiv Chowk", 1).findViewById(R.id.station_list));
        assertEquals(4, rows.size());
        assertTrue(rows.contains("Platform Number : 1 Towards : Central Secretariat"));
    }

    @Test
    public void gatesOfAStation() throws Exception {
        // Row 2 opens Gates; rows must come in gate-number order, since the whole list is
        // compared.
        List<String> rows = rows(option("Mandi House", 2).findViewById(R.id.list_view));
        assertEquals(Arrays.asList("Gate Number : 1 Towards : Doordarshan Bhawan", "Gate Number : 2 Towards : Shri Ram Centre",
                "Gate Number : 3 Towards : National School of Drama"), rows);
    }

    @Test
    public void gatesOfAnUnknownStationAreAnEmptyList() throws Exception {
        // An unknown station still opens its page, and the gates screen shows an empty list rather
        // than failing.
        assertEquals(0, rows(option("Atlantis", 2).findViewById(R.id.list_view)).size());
    }

    @Test
    public void contactOfAStation() throws Exception {
        // Row 3 opens Contact, with landline and mobile in separate views.
        Activity contact = option("Rajiv Chowk", 3);
        assertEquals("Landline: 011-23417910", text(contact, R.id.landline_text));
        assertEquals("Mobile: 9910211065", text(contact, R.id.mobile_text));
    }

    @Test
    public void feederBusesOfAFeederStation() throws Exception {
        // Kashmere Gate has is_feeder 1: its buses come from tbl_feeder_services.
        assertEquals(Arrays.asList("ML-01 Kashmere Gate Metro Majnu Ka Tilla", "ML-02 Kashmere Gate Metro Burari"),
                rows(option("Kashmere Gate", 5).findViewById(R.id.station_list)));
    }

    @Test
    public void otherStationsListDtcBuses() throws Exception {
        // Rajiv Chowk is not a feeder station, so row 5 lists DTC buses instead of feeder
        // services.
        assertEquals(Arrays.asList("39 Connaught Place Daryaganj", "429 New Delhi Railway Station Pragati Maidan"),
                rows(option("Rajiv Chowk", 5).findViewById(R.id.station_list)));
    }

    @Test
    public void unknownStationIsRefusedInStationAsk1() {
        StationAsk1 ask = ask("Parking", "Atlantis");
        // Null means the button started no screen for the unknown station.
        assertNull(shadowOf(ask).getNextStartedActivity());
        assertEquals("Station not found. Please select station from suggestions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stationWithoutRowsShowsEmptyScreens() throws Exception {
        // Patel Chowk has no timings, platforms, gates or buses, and blank contact and parking.
        assertEquals(0, rows(option("Patel Chowk", 1).findViewById(R.id.station_list)).size());
        assertEquals(0, rows(option("Patel Chowk", 2).findViewById(R.id.list_view)).size());
        // Blank contact and parking fall back to the contact_none and parking_none strings.
        assertEquals(app.getString(R.string.contact_none), text(option("Patel Chowk", 3), R.id.landline_text));
        assertEquals(app.getString(R.string.parking_none), text(option("Patel Chowk", 4), R.id.parking_text));
        // Row 0 opens the timing screen, where both tabs' lists are empty.
        Activity timing = option("Patel Chowk", 0);
        assertEquals(0, rows(timing.findViewById(R.id.timelist)).size());
        assertEquals(0, rows(timing.findViewById(R.id.list3)).size());
    }
}
