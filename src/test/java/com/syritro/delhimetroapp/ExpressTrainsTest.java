/*
 * Drives the express-train search screen under Robolectric. Each test fills the source and
 * destination fields, taps search, and follows the started intent by building the next activity
 * from it. AsyncTasks run on the calling thread, so lists loaded from the train database are ready
 * once that activity is set up and the main looper idles. The tests cover the matching train list
 * and one train's stops, the five refused inputs in turn, a pair with no common train, and the
 * history dialog read from the PrevSearchDB file that a route search may have created first.
 */
package com.syritro.delhimetroapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syritro.delhimetroapp.ExpTrains.ExpressTrains;
import com.syritro.delhimetroapp.ExpTrains.Pages.TrainRoute;
import com.syritro.delhimetroapp.ExpTrains.Pages.TrainsList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.search.RouteSearchDb;

/** Express trains between two stations (trains_and_stations5.db), a train's schedule, history. */
@RunWith(RobolectricTestRunner.class)
public class ExpressTrainsTest {
    /**
     * The application context resolves the expected toast strings and opens RouteSearchDb
     * directly.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runLoadTasksInline() {
        // Every AsyncTask body runs at once on the thread that executes it, so a search's database
        // work is finished before the assertions that follow read the lists.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void listsTheTrainRunningFromSourceToDestinationAndOpensItsSchedule() {
        ExpressTrains screen = open();
        search(screen, "NDLS - New Delhi", "GZB - Ghaziabad");
        TrainsList list = next(screen, TrainsList.class);

        // 12004 runs New Delhi -> Ghaziabad; 12033 calls at both the other way round.
        ListView trains = list.findViewById(R.id.COMMON_LIST_TRAIN);
        // There is only one row: the train that calls at both stations in the opposite order is
        // not listed.
        assertEquals(1, trains.getAdapter().getCount());
        View row = trains.getAdapter().getView(0, null, trains);
        // The row joins train number and name with ": "; from_time and to_time hold the train's
        // times at the source and at the destination.
        assertEquals("12004: Lucknow Swarna Shatabdi Express", text(row, R.id.train_name));
        assertEquals("06:10", text(row, R.id.from_time));
        assertEquals("06:48", text(row, R.id.to_time));

        // Clicking row 0 starts TrainRoute for that train; its list has four stops, and row 3, the
        // last, is checked.
        trains.performItemClick(row, 0, 0);
        TrainRoute route = next(list, TrainRoute.class);
        ListView stops = route.findViewById(R.id.ROUTE_LIST_TRAIN);
        assertEquals(4, stops.getAdapter().getCount());
        View last = stops.getAdapter().getView(3, null, stops);
        assertEquals("Lucknow Charbagh (LKO)", text(last, R.id.trainroute_stationname));
        assertEquals("12:40", text(last, R.id.trainroute_arrival));
    }

    @Test
    public void eachBadPairIsRefusedWithItsMessage() {
        // Row i pairs with messages[i]: an empty source, a blank destination, the same station
        // twice, then a source and a destination not written as code, dash and name.
        String[][] cases = {
                {"", "AGC - Agra Cantt"},
                {"NDLS - New Delhi", " "},
                {"NDLS - New Delhi", "NDLS - New Delhi"},
                {"New Delhi", "AGC - Agra Cantt"},
                {"NDLS - New Delhi", "AGC"}};
        int[] messages = {R.string.error_enter_sourcce, R.string.error_enter_destination,
                R.string.error_source_dstn_same, R.string.error_wrong_station_source,
                R.string.error_wrong_station_destination};
        ExpressTrains screen = open();
        for (int i = 0; i < cases.length; i++) {
            search(screen, cases[i][0], cases[i][1]);
            assertEquals(context.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            // A refused pair starts no activity. getNextStartedActivity also removes what it
            // returns, so each case checks only its own search.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void aPairWithNoCommonTrainSaysSo() {
        ExpressTrains screen = open();
        search(screen, "DLI - Delhi Junction", "AGC - Agra Cantt");
        TrainsList list = next(screen, TrainsList.class);

        assertEquals("No trains found", ShadowToast.getTextOfLatestToast());
        // With no common train, the list is left with no adapter at all rather than an empty one.
        assertNull(((ListView) list.findViewById(R.id.COMMON_LIST_TRAIN)).getAdapter());
    }

    @Test
    public void historyWorksWhenARouteSearchCreatedTheSharedFileFirst() {
        // The route screen saved a search first, so PrevSearchDB was created with ps_route alone.
        new RouteSearchDb(context).insertRoute("Rajiv Chowk", "Kashmere Gate", "tbl_routematrix");

        // Each search saves a history entry and starts TrainsList.
        ExpressTrains screen = open();
        search(screen, "NDLS - New Delhi", "AGC - Agra Cantt");
        search(screen, "NZM - Hazrat Nizamuddin", "MTJ - Mathura Junction");
        // Drops the two TrainsList intents from the searches, so the intent read after the history
        // pick is the pick's own.
        shadowOf(screen).clearNextStartedActivities();

        screen.findViewById(R.id.button_history).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView entries = dialog.getListView();
        // The two entries are newest first: the second search sits at index 0 as "source ->
        // destination".
        assertEquals(2, entries.getAdapter().getCount());
        assertEquals("NZM - Hazrat Nizamuddin -> MTJ - Mathura Junction", entries.getAdapter().getItem(0));

        // Picking index 1, the older pair, starts TrainsList at once with only each station's code
        // as the source_code and dest_code extras.
        entries.performItemClick(null, 1, 1);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrainsList.class.getName(), intent.getComponent().getClassName());
        assertEquals("NDLS", intent.getStringExtra("source_code"));
        assertEquals("AGC", intent.getStringExtra("dest_code"));
    }

    /** Opens the screen with the intent MainMenuClickListener (mode 2) builds. */
    private ExpressTrains open() {
        // setup() carries the activity through create, start and resume, so its views and
        // listeners exist when search() uses them.
        return Robolectric.buildActivity(ExpressTrains.class, new Intent(context, ExpressTrains.class))
                .setup().get();
    }

    private static void search(ExpressTrains screen, String source, String destination) {
        ((TextView) screen.findViewById(R.id.input_source)).setText(source);
        ((TextView) screen.findViewById(R.id.input_destination)).setText(destination);
        // The button checks both fields. A valid pair starts TrainsList; a bad pair shows a toast
        // and starts nothing.
        screen.findViewById(R.id.button_search).performClick();
    }

    /**
     * Pops the intent that the activity started and checks its target class. It then builds that
     * activity from the intent and idles the main looper, so posted work has run before any
     * assertion. If nothing was started, the intent is null and the call throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /**
     * Reads a row's TextView by id as a plain string.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
