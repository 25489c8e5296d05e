/*
 * Tests the Fare screen against the Dmrc_23.sqlite file it reads. Each test opens the screen,
 * types two station names, taps search and idles the main looper. It then compares the shown fare
 * with cells read straight from the fare tables, so the expected values follow the data. Several
 * tests first rewrite rows in that file (airport flags, connected lines, single fare cells, a
 * route cell) to force a case. onDay moves the default time zone so that "today" is a Sunday or a
 * plain weekday, and restoreZone puts the zone back after every test.
 */
package com.syritro.delhimetroapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Fare between two stations and the pricing rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class FareTest {
    /**
     * The default zone when the test instance is built. JUnit builds one instance per test method,
     * so restoreZone always undoes that test's own onDay change.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void runTasksInPlace() {
        // AsyncTask bodies run inline, so when performClick returns the search work is done except
        // for work posted to the looper, which search() then idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Shifts the default zone by whole days until today is a Sunday (or a plain weekday); RouteTest uses it too. */
    static void onDay(boolean sunday) {
        // Offset d gives a zone d whole days ahead of UTC, so each step moves the local date one
        // day later. For example, if the UTC date is a Friday and a Sunday is wanted, d = 2
        // returns. A match always comes within eight steps, because at most one of the skipped
        // dates can come up in that span.
        for (int d = 0; ; d++) {
            TimeZone.setDefault(new SimpleTimeZone(d * 86400000, "T"));
            Calendar c = Calendar.getInstance();
            int day = c.get(Calendar.DATE), month = c.get(Calendar.MONTH);
            // Months are zero-based, so this matches 26 January, 15 August and 2 October. Those
            // dates never count as the wanted day, whichever kind is asked for.
            boolean holiday = (day == 26 && month == 0) || (day == 15 && month == 7) || (day == 2 && month == 9);
            // Returns once the Sunday test equals the request. Asking for a weekday on a Sunday
            // stops at d = 1, a Monday, unless that Monday is one of the skipped dates.
            if ((c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) == sunday && !holiday) return;
        }
    }

    /**
     * Opened after onDay, so the screen reads the shifted date when it prices a trip.
     */
    private static Fare open() {
        // As NavigationClickListener (drawer "Fare") builds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Fare.class);
        return Robolectric.buildActivity(Fare.class, intent).setup().get();
    }

    private static void search(Fare fare, String from, String to) {
        // Fare exposes its inputs and button as fields, so the test sets them directly.
        fare.sourceInput.setText(from);
        fare.destinationInput.setText(to);
        fare.searchButton.performClick();
        // Idling runs the dialogs and text updates that the search posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SQLiteDatabase data(Fare fare) {
        // Opens read-write the same file that the screen queries, so a test can change rows before
        // a search and read cells afterwards.
        return SQLiteDatabase.openDatabase(fare.getDatabasePath("Dmrc_23.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * A fare table has one row per destination station_id and one column per source id. For
     * example, dataFare(fare, "tbl_fare", 62, 63) reads column "62" of the row whose station_id is
     * 63. The pair must exist, since the first row is read as is.
     */
    private static int dataFare(Fare fare, String table, int from, int to) {
        try (SQLiteDatabase db = data(fare);
             Cursor c = db.rawQuery("SELECT \"" + from + "\" FROM " + table + " WHERE station_id = ?", new String[]{String.valueOf(to)})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static String shown(Fare fare, int rupees) {
        // Builds the screen's format: the rupee string, a space, then the amount.
        return fare.getString(R.string.rupee) + " " + rupees;
    }

    @Test
    public void fareBetweenTwoStationsOfOneLineIsTheDataFare() {
        onDay(false);
        Fare fare = open();
        search(fare, "Kashmere Gate", "Central Secretariat");

        // The pair also has a route over the Violet line, so the route choice comes first.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The pair has two routes, so a dialog asks which one to price before any fare shows.
        assertEquals("Get Fare of route?", ((TextView) choice.findViewById(android.R.id.message)).getText().toString());
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Route 2": along the Yellow line
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, fare.fareCard.getVisibility());
        // The fare card becomes visible and shows the plain table fare for the pair, while
        // sourceLabel repeats the source name.
        assertEquals(shown(fare, dataFare(fare, "tbl_fare", 61, 67)), fare.fareText.getText().toString());
        assertEquals("Kashmere Gate", fare.sourceLabel.getText().toString());

        // The pair searched comes back on the next visit.
        Fare again = open();
        // A newly opened screen restores the last searched pair into both inputs.
        assertEquals("Kashmere Gate", again.sourceInput.getText().toString());
        assertEquals("Central Secretariat", again.destinationInput.getText().toString());

        again.findViewById(R.id.homeLay).performClick();
        // The homeLay view opens the Map screen.
        assertEquals(Map.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sundayTakesTenOffOnlyAFareAboveTen() {
        onDay(true);
        Fare fare = open();
        int twenty = dataFare(fare, "tbl_fare", 140, 143), ten = dataFare(fare, "tbl_fare", 62, 63);
        // These checks fix the premise: the two pairs cost 20 and 10 in the table, so the Sunday
        // rule is tested on both sides.
        assertEquals(20, twenty);
        assertEquals(10, ten);

        search(fare, "Lal Quila", "ITO");
        // On a Sunday the 20 fare drops by 10 to 10, while the 10 fare stays 10 rather than
        // dropping to 0.
        assertEquals(shown(fare, twenty - 10), fare.fareText.getText().toString());
        search(fare, "Chandni Chowk", "Chawri Bazar");
        assertEquals(shown(fare, ten), fare.fareText.getText().toString());
    }

    @Test
    public void airportStretchSplitsTheTripIntoTwoPricedLegs() {
        onDay(false);
        Fare fare = open();
        // Lal Quila -> R K Ashram Marg runs 140-141-142-143-111-110-65-109; here 111 (Mandi House)
        // and 65 (Rajiv Chowk) are airport-line interchanges with 110 between them on that line.
        try (SQLiteDatabase db = data(fare)) {
            // Flags three stations as airport-connected, so that the stretch 111-110-65 inside
            // this route is priced as an airport leg.
            db.execSQL("UPDATE tbl_stations SET is_connected_airport = ? WHERE station_id IN (?, ?, ?)",
                    new Object[]{"1", 111, 110, 65});
        }
        search(fare, "Lal Quila", "R K Ashram Marg");

        // The expected fare is the normal fare 140 to 111, plus the normal fare 65 to 109, plus
        // the airport table fare 111 to 65.
        int legs = dataFare(fare, "tbl_fare", 140, 111) + dataFare(fare, "tbl_fare", 65, 109);
        assertEquals(shown(fare, legs + dataFare(fare, "tbl_airport_fares", 111, 65)), fare.fareText.getText().toString());
    }

    @Test
    public void onlyTheFirstTwoLegsArePriced() {
        onDay(false);
        Fare fare = open();
        // Lal Quila -> R K Ashram Marg with airport-line stations 141..110: the interchanges 143 and
        // 110 each start a leg after an airport-only station, so the trip has three legs.
        try (SQLiteDatabase db = data(fare)) {
            db.execSQL("UPDATE tbl_stations SET is_connected_airport = '1' WHERE station_id IN (141, 142, 143, 111, 110)");
            db.execSQL("UPDATE tbl_stations SET ConnectedLines = '5,9' WHERE station_id IN (141, 143, 110)");
            db.execSQL("UPDATE tbl_stations SET ConnectedLines = '9' WHERE station_id IN (142, 111)");
        }
        search(fare, "Lal Quila", "R K Ashram Marg");
        String priced = fare.fareText.getText().toString();

        try (SQLiteDatabase db = data(fare)) { // the third leg, 110 -> 109, costs more now
            // After the third leg's fare is raised to 99, the shown fare must not change, which
            // shows that leg is not summed.
            db.execSQL("UPDATE tbl_fare SET \"110\" = 99 WHERE station_id = 109");
        }
        search(fare, "Lal Quila", "R K Ashram Marg");
        assertEquals(priced, fare.fareText.getText().toString());

        int firstLeg = dataFare(fare, "tbl_fare", 140, 141);
        try (SQLiteDatabase db = data(fare)) { // the first leg, 140 -> 141, does count
            db.execSQL("UPDATE tbl_fare SET \"140\" = 99 WHERE station_id = 141");
        }
        search(fare, "Lal Quila", "R K Ashram Marg");
        // The first leg's raise to 99 must change the total by 99 minus its old value; for
        // example, an old total of 40 with an old first leg of 10 becomes 129.
        assertEquals(shown(fare, Integer.parseInt(priced.split(" ")[1]) + 99 - firstLeg), fare.fareText.getText().toString());
    }

    @Test
    public void feederTripIsPricedWhenTheTrunkHasNoneOrOneStation() {
        onDay(false);
        Fare fare = open();
        // Feeder stops are ids 1001 and above; a feeder stretch alone adds 10.
        fare.showFare("1001-1002:0.8");
        assertEquals(shown(fare, 10), fare.fareText.getText().toString());
        // Resets the text so the next check cannot pass on the first result left in place.
        fare.fareText.setText("-");
        // Two feeder stops followed by one trunk station (61) still come to the feeder 10 alone.
        fare.showFare("1002-1001-61:1.1");
        assertEquals(shown(fare, 10), fare.fareText.getText().toString());
    }

    @Test
    public void pairWithoutARouteGetsTheNoRouteMessage() {
        Fare fare = open();
        try (SQLiteDatabase db = data(fare)) { // Chandni Chowk (62) -> Chawri Bazar (63)
            // Clearing this routematrix cell leaves the pair without a route.
            db.execSQL("UPDATE tbl_routematrix SET \"62\" = NULL WHERE station_id = 63");
        }
        search(fare, "Chandni Chowk", "Chawri Bazar");
        assertEquals("Sorry, we don't have route for these stations.", ShadowToast.getTextOfLatestToast());
        // With no route, the toast is shown and the fare card stays hidden.
        assertEquals(View.GONE, fare.fareCard.getVisibility());
    }

    @Test
    public void unknownOrEmptyStationIsRefused() {
        Fare fare = open();
        search(fare, "Connaught Place", "ITO");
        // A name that matches no station sets an error on its own input field rather than showing
        // a toast.
        assertEquals("Source station not found. Please select station from suggestion", fare.sourceInput.getError().toString());

        search(fare, "ITO", "");
        assertEquals("Destination station not found. Please select station from suggestion", fare.destinationInput.getError().toString());
        // After a refused search, the fare text keeps its "-" placeholder and the card stays
        // hidden.
        assertEquals("-", fare.fareText.getText().toString());
        assertEquals(View.GONE, fare.fareCard.getVisibility());
    }
}
