/*
 * Lets the user choose a source and a destination station and turns that pair into one or more
 * candidate paths, which it hands to RouteResult. findRoute maps both station names to ids and
 * reads precomputed path strings from several matrix tables. A path string is station ids joined
 * by "-", then ":" and a trailing value. It then chooses which paths to offer, sometimes rewriting
 * one, and for some patterns it writes fare, distance and travel time into static AppConfig
 * fields. onCreate builds the views, ads, review request and a background loading task, and
 * onResume reopens both databases and fills the promotion list from JSON kept in
 * SharedPreferences.
 */
package com.syritro.delhimetroapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import ads.AdsPreferences;
import common.AppConfig;
import app.data.StationDataAdapter;
import app.search.RouteSearchDb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the station database, the search-history store and the last path strings as instance
 * state, so each findRoute call overwrites the results of the previous one.
 */
public class Route extends AppCompatActivity {

    /**
     * Used as a list index and a loop start.
     */
    public static final int ZERO = 0;
    /**
     * Each input gets its own clear-text touch listener in onCreate.
     */
    AutoCompleteTextView sourceInput, destinationInput;
    Button btSearch;
    // The history button; LastTrainLoadTask gives it the history dialog once stations are loaded.
    View historyButton;
    /**
     * Opened in onCreate and replaced by a newly opened adapter on every onResume; findRoute
     * always queries the one assigned last.
     */
    StationDataAdapter stationDatabase;
    // LastTrainLoadTask's own connection for the station list: onResume replaces stationDatabase
    // while that task reads in the background.
    StationDataAdapter database;
    /**
     * Its isAdsEnabled result picks the ad setup: when it returns false the banner loads and
     * onResume may show the promotion list, and when it returns true the banner is hidden.
     */
    AdsPreferences adFreeChecker;
    /**
     * Records each searched station-name pair under "tbl_routematrix", writing a pair only when
     * hasRoute reports it absent, so repeated searches add no duplicates.
     */
    RouteSearchDb routeMatrixStore;
    /**
     * The "bangluru_metro" preferences file; it holds the "ads_others" JSON read by onResume and
     * the last pair written by findRoute as "route_src" and "route_dst".
     */
    SharedPreferences preferences;
    /**
     * Container of the promotion list; hidden whenever the JSON switches it off or cannot be read.
     */
    LinearLayout llad;
    TextView adText;
    RecyclerView adList;
    List allStations = new ArrayList();
    List stationIds = new ArrayList();
    /**
     * Each of these four holds the result of the last successful lookup; a lookup that throws in
     * findRoute leaves the value from the previous search in place.
     */
    String routePath = "";
    String airportRoutePath = "";
    String violetRoutePath = "";
    String  otherRoutePath= "";
    /**
     * Used by onBackPressed to show the in-app review flow.
     */
    ReviewManager reviewManager;
    /**
     * While this is null, back navigation takes the default path with no review prompt.
     */
    ReviewInfo reviewInfo;
    FrameLayout container2;
    /**
     * Emptied at the start of each findRoute call.
     */
    ArrayList routeNames = new ArrayList();

    @Override
    public void onBackPressed() {

        // With no review info, back behaves as usual; otherwise the activity stays open in this
        // method and only the review listener (mode 1) gets the completion.
        if(reviewInfo == null)
            super.onBackPressed();
        else {
            // If launching the flow throws, the activity is finished at once so the user is not
            // stuck on the screen.
            try {
                reviewManager.launchReviewFlow(Route.this, reviewInfo).addOnCompleteListener(new ReviewCompleteListener(Route.this, 1));
            }
            catch(Exception e){
                finish();
            }
        }

    }

    @Override
    public void onResume() {
        // A fresh StationDataAdapter and RouteSearchDb are created on every resume, so findRoute
        // uses the ones made last. The adapter made before is closed first, and onDestroy closes
        // the one held at that point.
        super.onResume();
        // The first resume closes the adapter opened in onCreate, and each later resume closes the
        // one opened by the resume before.
        stationDatabase.close();
        stationDatabase = new StationDataAdapter(this);
        // createDatabase runs before open so the database exists before it is opened.
        stationDatabase.createDatabase();
        stationDatabase.open();
        routeMatrixStore = new RouteSearchDb(this);
        // The promotion list is only set up when isAdsEnabled returns false; otherwise the section
        // is left as it is.
        if (!adFreeChecker.isAdsEnabled()) {
            try {
                // The default "{}" has no "status" key, so getBoolean throws JSONException and the
                // catch below hides the section; a missing preference therefore means no
                // promotions.
                JSONObject jSONObject = new JSONObject(preferences.getString("ads_others", "{}"));
                // A false "status" hides the section and skips the rest of the setup.
                if (!jSONObject.getBoolean("status")) {
                    this.llad.setVisibility(View.GONE);
                    return;
                }
                // Only the "ad3" object is used; a missing key throws and ends in the catch below.
                JSONObject jSONObject1 = jSONObject.getJSONObject("ad3");
                // The section is hidden when "is_shown" is false or the "ads" array is empty.
                if (!jSONObject1.getBoolean("is_shown") || jSONObject1.getJSONArray("ads").length() <= 0) {
                    this.llad.setVisibility(View.GONE);
                    return;
                }
                this.llad.setVisibility(View.VISIBLE);
                // The message is shown even if the filter below drops every entry, in which case
                // the list is visible but empty.
                this.adText.setText(jSONObject1.getString("message"));
                ArrayList arrayList = new ArrayList();
                JSONArray jSONArray = jSONObject1.getJSONArray("ads");
                // Keeps only entries whose "show_status" is true, in array order; e.g. three
                // entries flagged true, false, true give a list of two.
                for (int i = ZERO; i < jSONArray.length(); i ++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    if (jSONObject2.getBoolean("show_status")) {
                        arrayList.add(jSONObject2);
                    }
                }

                HorizontalAdsAdapter_Others ad4Adapter = new HorizontalAdsAdapter_Others(arrayList, this);
                // Horizontal layout, not reversed, so the first kept entry appears at the start.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                this.adList.setLayoutManager(linearLayoutManager);
                this.adList.setAdapter(ad4Adapter);
            } catch (JSONException unused) {
                this.llad.setVisibility(View.GONE);
            }
        }

    }

    /**
     * names and paths are parallel lists: names.get(i) labels paths.get(i). "selected_route" is
     * always 0, so the first entry is preselected in RouteResult.
     */
    private void openRouteResult(String source, String destination, ArrayList names, ArrayList paths) {
        System.out.println(" pathArray==> " + names.size());
        Intent intent = new Intent(this, RouteResult.class);
        intent.putExtra("src", source);
        intent.putExtra("dst", destination);
        intent.putExtra("selected_route", ZERO);
        intent.putStringArrayListExtra("routeNameArray", names);
        intent.putStringArrayListExtra("pathArray", paths);
        startActivity(intent);
    }

    /**
     * Returns text from the first occurrence of start to the end; e.g. ("1-2-3", "2") gives "2-3".
     * start must occur in text, because indexOf returns -1 otherwise and substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String substringFrom(String text, String start) {
        return text.substring(text.indexOf(start));
    }

    /**
     * Finds paths for two station names and opens RouteResult, or shows a toast when there is
     * none. Ids come from the station table, then four path strings from the matrix lookups, then
     * the airport flags of both ends choose one of three branches: both ends flagged, neither
     * flagged, or exactly one flagged. In the branch where neither is flagged, pattern tests on
     * routePath decide the candidates. Each branch that opens a result first records the pair in
     * routeMatrixStore, and a save failure only shows a toast.
     */
    final void findRoute(String sourceName, String destinationName) {
        // Cleared first so a fare worked out for an earlier search is not reported for this one;
        // only the rewrite branches below set it back to true.
        AppConfig.fareFound = false;

        this.routeNames.clear();
        // Stays -1 if the lookup or the parse fails, and the matrix reads below are then made with
        // -1.
        int sourceId = -1;
        try {
            Cursor cursor = this.stationDatabase.queryStationIdByName(sourceName);
            // Reads "station_id" as text from the cursor's current row and parses it into an int.
            sourceId = cursor != null ? Integer.parseInt(cursor.getString(cursor.getColumnIndex("station_id"))) : -1;
            cursor.close();
        } catch (Exception e_2) {
        }
        int destinationId = -1;
        try {
            Cursor cursor = this.stationDatabase.queryStationIdByName(destinationName);
            if (cursor != null) {
                destinationId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("station_id")));
            }
            cursor.close();
        } catch (Exception e2) {
        }

        // Each matrix read has its own try, so a failure in one table leaves only that field at
        // its previous value and does not stop the others.
        try {
            this.routePath = this.stationDatabase.getColumnValue(sourceId, destinationId, "tbl_routematrix");
        } catch (Exception e3) {
        }
        try {
            this.airportRoutePath = this.stationDatabase.getColumnValue(sourceId, destinationId, "tbl_routematrix_airport");
        } catch (Exception e4) {
        }
        try {
            this.violetRoutePath = this.stationDatabase.getColumnValue(sourceId, destinationId, "tbl_routematrix_violet");
        } catch (Exception e5) {
        }
        try {
            this.otherRoutePath = this.stationDatabase.getOtherRoutePath(sourceId, destinationId);
        } catch (Exception e6) {
        }
        // The flags are compared with "1" below; both are read without a try, so an exception here
        // ends findRoute.
        String sourceAirport = this.stationDatabase.getAirportConnection(sourceId);
        String destinationAirport = this.stationDatabase.getAirportConnection(destinationId);
        // With both ends flagged only the airport path is offered, and routePath is not checked at
        // all.
        if (sourceAirport.equalsIgnoreCase("1") && destinationAirport.equalsIgnoreCase("1")) {
            try {
                // hasRoute is checked before insertRoute so each pair is stored once; a failure
                // shows "DATA NOT SAVED" but the result still opens.
                if (!this.routeMatrixStore.hasRoute(sourceName, destinationName, "tbl_routematrix")) {
                    this.routeMatrixStore.insertRoute(sourceName, destinationName, "tbl_routematrix");
                }
            } catch (Exception e7) {
                Toast.makeText(this, "DATA NOT SAVED", Toast.LENGTH_LONG).show();
            }
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            arrayList.add("Via Airport Line");
            arrayList2.add(this.airportRoutePath);
            openRouteResult(sourceName, destinationName, arrayList, arrayList2);
        } else if (TextUtils.isEmpty(this.routePath)) {
            // No matrix cell for this pair (getColumnValue gives null): the no-route message below.
            Toast.makeText(this, "Sorry, we don't have route for these stations.", Toast.LENGTH_SHORT).show();
        } else {
            // Neither end flagged: the main branch, where routePath may be rewritten and extra
            // candidates built.
            if (!sourceAirport.equalsIgnoreCase("1") && !destinationAirport.equalsIgnoreCase("1")) {

                // Exact whole-string matches only: one full path, in either direction, is swapped
                // for a different full path whose trailing value changes from 32.200 to 38.948.
                if(this.routePath.equals("72-73-74-75-76-77-78-89-90-91-92-123-52-53-54-55-56-57-58-59-186-187-188-189-190-191:32.200") ){
                    this.routePath = "72-73-74-75-76-77-78-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108-195-194-193-192-191:38.948";
                }
                else if(this.routePath.equals("191-190-189-188-187-186-59-58-57-56-55-54-53-52-123-92-91-90-89-78-77-76-75-74-73-72:32.200") ){
                    this.routePath = "191-192-193-194-195-108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-78-77-76-75-74-73-72:38.948";

                }
                // The ids before ":", in order; used for the end-to-end check and in the
                // common-line branch.
                List<String> onlyRoute = Arrays.asList(routePath.split(":")[0].split("-"));

                System.out.println(onlyRoute.get(0));
                System.out.println("XXXXXXXXXX PATH BEFORE :::: " + stationDatabase.isOnCommonLine(onlyRoute.get(0),
                        onlyRoute.get(onlyRoute.size() - 1)));
                // Set by any rewrite branch below so that fareFound can be set again when the
                // two-route result is built.
                boolean isPathChanged = false;

                // Known interchange patterns get an alternative path with its own fare, distance and time
                try {
                    // The longer alternatives in each group contain a shorter one already listed,
                    // so this reduces to: (56-55 or 54-53 or 53-52) and (210-209 or 74-210 or
                    // 75-211-212 or 5-214). contains works on raw text, so "5-214" also matches
                    // inside "15-214".
                    if ((routePath.contains("56-55") || (routePath.contains("56-55-54") ||
                            routePath.contains("54-53") || routePath.contains("54-53-52")) ||
                            routePath.contains("53-52")) &&
                            (routePath.contains("210-209-208-207") || routePath.contains("210-209-208-207-206")
                                    || routePath.contains("210-209-208")
                                    || routePath.contains("210-209") || routePath.contains("74-210")
                                    || routePath.contains("75-211-212")

                                    || routePath.contains("5-214-215-216-217-218") || routePath.contains("5-214-215-216-217")
                                    || routePath.contains("5-214-215-216") || routePath.contains("5-214-215-") || routePath.contains("5-214"))) {

                        // fareFound is set before any lookup, so it stays true even if a later
                        // step throws into the catch below.
                        isPathChanged = true;
                        AppConfig.fareFound = true;
                        System.out.println("XXXX >> XXXX >>> XXX ");
                        List<String> routeIds = Arrays.asList(routePath.split(":")[0].split("-"));
                        // segment starts out as the same list as sidePath and is only pointed
                        // elsewhere in the no-56 case that has to fetch a segment.
                        ArrayList<String> sidePath = new ArrayList<>();
                        List<String> segment = sidePath;
                        System.out.println("XXXX >> XXXX >>> XXX ROUTE ");
                        System.out.println(routeIds);
                        // -1 when 55 is absent; it is only used when 56 is present.
                        int indexOf55 = routeIds.indexOf("55");
                        // Without 56: a path that starts at 55 gives the single id [55]; otherwise
                        // the segment from the first id to 55 on line "3" is fetched and reversed.
                        if (!routeIds.contains("56")) {
                            if (routeIds.get(0).equals("55")) {
                                sidePath.add("55");
                            } else {
                                String segmentPath = stationDatabase.getLineSegmentIds(routeIds.get(0), "55", "3");
                                System.out.println("XXXX >> XXXX >>> XXX ROUTE ");
                                System.out.println(segmentPath);
                                segment = Arrays.asList(segmentPath.split("-"));
                                Collections.reverse(segment);
                            }
                        } else {
                            // With 56, the ids before 55 are kept in order; e.g. [57, 56, 55, 54]
                            // gives [57, 56].
                            for (int i = 0; i < indexOf55; i++) {
                                sidePath.add(routeIds.get(i));
                            }
                        }
                        System.out.println("XXXX >> XXXX >>> XXX ");
                        System.out.println(segment);
                        // Fare, runtime and distance are looked up between the first and last ids
                        // of segment; for the single id [55] both ends are 55.
                        int fare = this.stationDatabase.getFare(Integer.parseInt(segment.get(0)), Integer.parseInt(segment.get(segment.size() - 1)));
                        String runtime = this.stationDatabase.getRuntime(Integer.parseInt(segment.get(0)), Integer.parseInt(segment.get(segment.size() - 1)));
                        String distance = this.stationDatabase.getRouteMatrixValue(Integer.parseInt(segment.get(0)), Integer.parseInt(segment.get(segment.size() - 1)));
                        System.out.println(" XXXXXXXXXXXXXXX XXXXXXXX " + distance);
                        StringBuilder segmentName = new StringBuilder();
                        // Restores the original order before "56" is removed and the ids are
                        // joined with "-".
                        Collections.reverse(segment);
                        segment.remove("56");
                        for (int i = 0; i < segment.size(); i++) {
                            if (i == 0) {
                                segmentName = new StringBuilder(segment.get(i));
                            } else {
                                segmentName.append("-" + segment.get(i));
                            }
                        }
                        // The segment from 56 to the route's last id on line "9"; its id count
                        // drives the extra fare, distance and time below.
                        String pinkPath = stationDatabase.getLineSegmentIds("56", routeIds.get(routeIds.size() - 1), "9");
                        int length = pinkPath.split("-").length;
                        System.out.println("XXXXXXXXXXXX XXXXXXXX NAME " + segmentName.toString());
                        // The new alternative is that segment, then the joined side ids, with the
                        // fixed trailing value 10.11.
                        otherRoutePath = pinkPath + "-" + segmentName.toString() + ":10.11";
                        System.out.println(":XXXXXXXXXXXX XXXXXXXX");
                        System.out.println(otherRoutePath);
                        // Removes every "-56-206" when the joined text doubles back through 56,
                        // e.g. "x-206-56-206-y" becomes "x-206-y".
                        if (otherRoutePath.contains("206-56-206")) {
                            otherRoutePath = otherRoutePath.replace("-56-206", "");
                        }
                        // Adds 2 per id of the line-"9" segment: with 4 ids and a looked-up fare
                        // of 30 this gives "38"; distance 10.5 gives "14.50"; runtime "00:20:00"
                        // gives minutes 28 and "00:28:00".
                        String fare_new = String.format("%.0f", 2.0 * length + fare);
                        String kilometer_new = String.format("%.2f", Double.valueOf(length * 1.0 + Float.parseFloat(distance)));
                        // runtime must have at least three ":"-separated parts with an integer
                        // minute field, or this throws into the catch below.
                        int minutes = length * 2 + Integer.parseInt(runtime.split(":")[1]);
                        String timer_new = runtime.split(":")[0] + ":" + String.valueOf(minutes) + ":" + runtime.split(":")[2];
                        System.out.println(">>>>> FARE");
                        // The results go into static AppConfig fields, not into the intent.
                        AppConfig.fare = fare_new;
                        AppConfig.distance = kilometer_new;
                        AppConfig.travelTime = timer_new;
                        System.out.println(fare_new);
                        System.out.println(timer_new);
                        System.out.println(kilometer_new);

                    } else if ((routePath.contains("55-56") || (routePath.contains("54-55-56") ||
                            routePath.contains("53-54") || routePath.contains("52-53-54")) ||
                            routePath.contains("52-53")) &&
                            (routePath.contains("207-208-209-210") || routePath.contains("206-207-208-209-210")
                                    || routePath.contains("208-209-210")
                                    || routePath.contains("209-210") || routePath.contains("212-211-72")
                                    || routePath.contains("210-74-75")

                                    || routePath.contains("212-211-75")
                                    || routePath.contains("218-217-216-215-214") || routePath.contains("217-216-215-214")
                                    || routePath.contains("216-215-214") || routePath.contains("215-214")
                                    || routePath.contains("214")
                                    || routePath.contains("213-5"))) {

                        isPathChanged = true;
                        AppConfig.fareFound = true;
                        System.out.println("XXXX >> XXXX >>> XXX NEW KKKKK ");
                        System.out.println("XXXX >> XXXX >>> XXX ");
                        List<String> routeIds = Arrays.asList(routePath.split(":")[0].split("-"));
                        ArrayList<String> sidePath = new ArrayList<>();
                        List<String> route = sidePath;
                        // The segment from 56 to the route's first id on line "9", reversed and
                        // joined into pinkName so that it runs back towards 56.
                        List<String> pathList1 = Arrays.asList(stationDatabase.getLineSegmentIds("56", routeIds.get(0), "9").split("-"));
                        Collections.reverse(pathList1);
                        StringBuilder currentPath = new StringBuilder();
                        for (int i = 0; i < pathList1.size(); i++) {
                            if (i == 0) {
                                currentPath = new StringBuilder(pathList1.get(i));
                            } else {
                                currentPath.append("-" + pathList1.get(i));
                            }
                        }
                        String pinkName = currentPath.toString();
                        System.out.println("XXXX >> XXXX >>> XXX ROUTE " + pinkName);
                        // As in the first branch, only used when 56 is present.
                        int indexof55 = routeIds.indexOf("55");
                        // Without 56: a path ending at 55 gives [55]; otherwise the segment from
                        // 55 to the last id on line "3" is fetched and reversed.
                        if (!routeIds.contains("56")) {
                            System.out.println("REVERSE >  CONDITION ");
                            if (routeIds.get(routeIds.size() - 1).equals("55")) {
                                sidePath.add("55");
                            } else {
                                route = Arrays.asList(stationDatabase.getLineSegmentIds("55", routeIds.get(routeIds.size() - 1), "3").split("-"));
                                Collections.reverse(route);
                            }
                        } else {
                            // With 56, the ids after 55 are taken from the end backwards; e.g.
                            // [54, 55, 56, 57] gives [57, 56].
                            for (int i = routeIds.size() - 1; i > indexof55; i--) {
                                sidePath.add(routeIds.get(i));
                            }
                        }

                        System.out.println("XXXX >> XXXX >>> XXX ");
                        System.out.println(route);

                        // The lookups use the first and last ids of route, in the order built
                        // above.
                        int fare = this.stationDatabase.getFare(Integer.parseInt(route.get(0)), Integer.parseInt(route.get(route.size() - 1)));
                        String runtime = this.stationDatabase.getRuntime(Integer.parseInt(route.get(0)), Integer.parseInt(route.get(route.size() - 1)));
                        String distance = this.stationDatabase.getRouteMatrixValue(Integer.parseInt(route.get(0)), Integer.parseInt(route.get(route.size() - 1)));
                        System.out.println("TEST >>> ");
                        System.out.println(fare);
                        System.out.println(distance);
                        System.out.println(runtime);

                        StringBuilder path12 = new StringBuilder();
                        for (int i = 0; i < route.size(); i++) {
                            if (i == ZERO) {
                                path12 = new StringBuilder(route.get(i));
                            } else {
                                path12.append("-" + route.get(i));
                            }
                        }

                        // Side ids first, then the reversed line-"9" segment, with the fixed
                        // trailing value 55.11.
                        otherRoutePath = path12.toString() + "-" + pinkName + ":55.11";

                        // As in the first branch, 2 per id for fare and time and 1 per id for
                        // distance, counted here on pinkName.
                        int length = pinkName.split("-").length;
                        String fare_new = String.format("%.0f", 2.0 * length + fare);
                        String kilometer_new = String.format("%.2f", Double.valueOf(length * 1.0 + Float.parseFloat(distance)));
                        int minutes = length * 2 + Integer.parseInt(runtime.split(":")[1]);
                        String timer_new = runtime.split(":")[0] + ":" + String.valueOf(minutes) + ":" + runtime.split(":")[2];
                        System.out.println(">>>>> FARE");
                        AppConfig.fare = fare_new;
                        AppConfig.distance = kilometer_new;
                        AppConfig.travelTime = timer_new;
                        System.out.println(fare_new);
                        System.out.println(timer_new);
                        System.out.println(kilometer_new);

                        // Removes the doubled junction, e.g. "206-56-56-206-x" becomes "206-x".
                        if (otherRoutePath.contains("206-56-56-206")) {
                            otherRoutePath = otherRoutePath.replace("206-56-56-", "");
                        }

                        System.out.println("XXXXXXXXXX PATH AFTER  :::: ");
                        System.out.println(otherRoutePath);

                    } else if ((((routePath.contains("222-221-127-128-129-130")) || (routePath.contains("222-221-127-128-129") || routePath.contains("222-221-127-128") ||
                            routePath.contains("222-221-127")))) && (routePath.contains("207-208-209-210") || routePath.contains("206-207-208-209-210")
                                    || routePath.contains("208-209-210")
                                    || routePath.contains("209-210") || routePath.contains("212-211-72")
                                    || routePath.contains("210-74-75")

                                    || routePath.contains("212-211-75"))) {

                        isPathChanged = true;
                        AppConfig.fareFound = true;
                        System.out.println("NEW LOGIC RUNNING XXXXX ");
                        System.out.println("XXXX >> XXXX >>> XXX NEW KKKKK ");
                        System.out.println("XXXX >> XXXX >>> XXX ");
                        List<String> onlyRoute1 = Arrays.asList(routePath.split(":")[0].split("-"));
                        ArrayList<String> reversedList = new ArrayList<>();
                        // The segment from 127 to the route's first id on line "9", reversed and
                        // joined into magentaName.
                        List<String> pathList1 = Arrays.asList(stationDatabase.getLineSegmentIds("127", onlyRoute1.get(0), "9").split("-"));
                        Collections.reverse(pathList1);
                        StringBuilder pathName = new StringBuilder();
                        for (int ix = 0; ix < pathList1.size(); ix++) {
                            if (ix == 0) {
                                pathName = new StringBuilder(pathList1.get(ix));
                            } else {
                                pathName.append("-" + pathList1.get(ix));
                            }
                        }
                        String magentaName = pathName.toString();
                        System.out.println("XXXX >> XXXX >>> XXX ROUTE " + magentaName);

                        // The ids after 127 are collected from the end backwards; e.g. [222, 221,
                        // 127, 128, 129] gives [129, 128]. If 127 is the last id the list stays
                        // empty and the get(0) below throws into the catch.
                        int indexof127 = onlyRoute1.indexOf("127");
                        for (int i = onlyRoute1.size() - 1; i > indexof127; i--) {
                            reversedList.add(onlyRoute1.get(i));
                        }

                        System.out.println("XXXX >> XXXX >>> XXX ");
                        System.out.println(reversedList);

                        // The lookups use the ends of reversedList: its first element is the
                        // route's last id.
                        int fare = this.stationDatabase.getFare(Integer.parseInt(reversedList.get(0)), Integer.parseInt(reversedList.get(reversedList.size() - 1)));
                        String runtime = this.stationDatabase.getRuntime(Integer.parseInt(reversedList.get(0)), Integer.parseInt(reversedList.get(reversedList.size() - 1)));
                        String distance = this.stationDatabase.getRouteMatrixValue(Integer.parseInt(reversedList.get(0)), Integer.parseInt(reversedList.get(reversedList.size() - 1)));
                        System.out.println("TEST >>> ");
                        System.out.println(fare);
                        System.out.println(distance);
                        System.out.println(runtime);

                        // The surcharge counts the ids in magentaName.
                        int length = magentaName.split("-").length;
                        String fare_new = String.format("%.0f", 2.0 * length + fare);
                        String kilometer_new = String.format("%.2f", Double.valueOf(length * 1.0 + Float.parseFloat(distance)));
                        int minutes = length * 2 + Integer.parseInt(runtime.split(":")[1]);
                        String timer_new = runtime.split(":")[0] + ":" + String.valueOf(minutes) + ":" + runtime.split(":")[2];
                        System.out.println(">>>>> FARE");
                        AppConfig.fare = fare_new;
                        AppConfig.distance = kilometer_new;
                        AppConfig.travelTime = timer_new;
                        System.out.println(fare_new);
                        System.out.println(timer_new);
                        System.out.println(kilometer_new);

                        StringBuilder path = new StringBuilder();
                        for (int i_4 = 0; i_4 < reversedList.size(); i_4++) {
                            if (i_4 == 0) {
                                path = new StringBuilder(reversedList.get(i_4));
                            } else {
                                path.append("-" + reversedList.get(i_4));
                            }
                        }

                        // Side ids first, then the line-"9" segment, with the fixed trailing value
                        // 55.11.
                        otherRoutePath = path.toString() + "-" + magentaName + ":55.11";
                        System.out.println("XXXXXXXXXX PATH AFTER  :::: ");
                        System.out.println(otherRoutePath);

                    } else if ((routePath.contains("130-129-128-127-221-222")
                            || (routePath.contains("129-128-127-221-222") || routePath.contains("128-127-221-222") ||
                            routePath.contains("127-221-222"))) && (routePath.contains("210-209-208-207") || routePath.contains("210-209-208-207-206")
                                    || routePath.contains("210-209-208")
                                    || routePath.contains("210-209") || routePath.contains("74-210")
                                    || routePath.contains("75-211-212"))) {

                        // Mirror of the third branch for the opposite direction: a run ending in
                        // 127-221-222 together with one of the reversed line patterns.
                        isPathChanged = true;
                        AppConfig.fareFound = true;
                        System.out.println("NEW LOGIC RUNNING XXXXX REVERSE");
                        System.out.println("XXXX >> XXXX >>> XXX NEW KKKKK ");
                        System.out.println("XXXX >> XXXX >>> XXX ");
                        List<String> onlyRoute1 = Arrays.asList(routePath.split(":")[0].split("-"));
                        ArrayList<String> sidePath = new ArrayList<>();
                        System.out.println("XXXX >> XXXX >>> XXX ROUTE ");
                        System.out.println(onlyRoute1);
                        // The ids before 127, in order; e.g. [130, 129, 128, 127, 221] gives [130,
                        // 129, 128].
                        int indexof127 = onlyRoute1.indexOf("127");
                        for (int i = 0; i < indexof127; i++) {
                            sidePath.add(onlyRoute1.get(i));
                        }
                        System.out.println("XXXX >> XXXX >>> XXX ");
                        System.out.println(sidePath);
                        // The segment from 127 to the route's last id on line "9"; its id count
                        // gives the surcharge.
                        String magentaPath = stationDatabase.getLineSegmentIds("127", onlyRoute1.get(onlyRoute1.size() - 1), "9");
                        StringBuilder sidePathName = new StringBuilder();
                        // Reversed before the lookups, so the fare below runs from the id next to
                        // 127 back to the route's first id.
                        Collections.reverse(sidePath);
                        for (int i = 0; i < sidePath.size(); i++) {
                            if (i == 0) {
                                sidePathName = new StringBuilder(sidePath.get(i));
                            } else {
                                sidePathName.append("-" + sidePath.get(i));
                            }
                        }
                        System.out.println("XXXX >> XXXX >>> XXX ");
                        System.out.println(sidePath);

                        int fare = this.stationDatabase.getFare(Integer.parseInt(sidePath.get(0)), Integer.parseInt(sidePath.get(sidePath.size() - 1)));
                        String runtime = this.stationDatabase.getRuntime(Integer.parseInt(sidePath.get(0)), Integer.parseInt(sidePath.get(sidePath.size() - 1)));
                        String distance = this.stationDatabase.getRouteMatrixValue(Integer.parseInt(sidePath.get(0)), Integer.parseInt(sidePath.get(sidePath.size() - 1)));
                        System.out.println("TEST >>> ");
                        System.out.println(fare);
                        System.out.println(distance);
                        System.out.println(runtime);

                        // 2 per id of magentaPath is added to the fare and to the minutes, and 1
                        // per id to the distance.
                        int length = magentaPath.split("-").length;
                        String fare_new = String.format("%.0f", 2.0 * length + fare);
                        String kilometer_new = String.format("%.2f", Double.valueOf(length * 1.0 + Float.parseFloat(distance)));
                        int minutes = length * 2 + Integer.parseInt(runtime.split(":")[1]);
                        String timer_new = runtime.split(":")[0] + ":" + String.valueOf(minutes) + ":" + runtime.split(":")[2];
                        System.out.println(">>>>> FARE");
                        AppConfig.fare = fare_new;
                        AppConfig.distance = kilometer_new;
                        AppConfig.travelTime = timer_new;
                        System.out.println(fare_new);
                        System.out.println(timer_new);
                        System.out.println(kilometer_new);
                        System.out.println("XXXXXXXXXXXX XXXXXXXX NAME " + sidePathName.toString());
                        // The line-"9" segment first, then the reversed side ids, with the fixed
                        // trailing value 10.11.
                        otherRoutePath = magentaPath + "-" + sidePathName.toString() + ":10.11";
                        System.out.println(":XXXXXXXXXXXX XXXXXXXX");
                        System.out.println(otherRoutePath);

                    } else if (stationDatabase.isOnCommonLine(onlyRoute.get(0), onlyRoute.get(onlyRoute.size() - 1))) {
                        // Both ends lie on line 9: direct path with a per-station estimate
                        System.out.println("SINGLE LINE >>>> PINK >>>>>");
                        // Only the segment's own ids count: e.g. 6 ids give fare "12", distance
                        // "6.00" and time "00:12:00"; 4 ids give "00:8:00", since the minutes are
                        // not zero-padded.
                        String pinkPath = stationDatabase.getLineSegmentIds(onlyRoute.get(0), onlyRoute.get(onlyRoute.size() - 1), "9");
                        otherRoutePath = pinkPath + ":11";
                        int length = pinkPath.split("-").length;
                        String fare_new = String.format("%.0f", 2.0 * length);
                        String kilometer_new = String.format("%.2f", Double.valueOf(length * 1.0));
                        String timer_new = "00:" + String.valueOf(length * 2) + ":00";
                        AppConfig.fare = fare_new;
                        AppConfig.distance = kilometer_new;
                        AppConfig.travelTime = timer_new;
                        isPathChanged = true;
                        AppConfig.fareFound = true;
                        System.out.println("FARE >>>> " + fare_new + " >>> " + kilometer_new + " >>> " + timer_new);
                    }
                } catch (Exception e) {
                    System.out.println("XXXXXXXXXX " + e.getMessage());
                }

                // routePath must contain ":" here, or split(":")[1] throws; this is outside the
                // catch above.
                String subRoutePath = routePath.split(":")[0];
                String tempNextPath = routePath.split(":")[1];
                String[] routeStations = subRoutePath.split("-");
                // True when the whole id run is a text substring of the fixed section in either
                // direction, e.g. "41-174-16" is inside.
                boolean isInsideSection = "173-41-174-16-175-176-177-103-178-179-180-181-203-204-205-56-206-127".contains(subRoutePath)
                        || "127-206-56-205-204-203-181-180-179-178-103-177-176-175-16-174-41-173".contains(subRoutePath);

                // Both ends lie on this section but the route leaves it: offer the path along the section
                if (!isInsideSection
                        && "-173-41-174-16-175-176-177-103-178-179-180-181-203-204-205-56-206-127-".contains("-" + routeStations[0] + "-")
                        && "-173-41-174-16-175-176-177-103-178-179-180-181-203-204-205-56-206-127-".contains("-" + routeStations[routeStations.length - 1] + "-")) {
                    ArrayList routeNameArray = new ArrayList();
                    ArrayList pathArray = new ArrayList();
                    System.out.println("ADDING >>>>> ");
                    String[] items = subRoutePath.split("-");
                    String source = items[0];
                    String finalDest = items[items.length - 1];
                    String sectionPath;
                    // The direction is picked by comparing the text positions of the two ids in
                    // the forward section.
                    if ("173-41-174-16-175-176-177-103-178-179-180-181-203-204-205-56-206-127".indexOf(source)
                            < "173-41-174-16-175-176-177-103-178-179-180-181-203-204-205-56-206-127".indexOf(finalDest)) {
                        sectionPath = substringFrom("173-41-174-16-175-176-177-103-178-179-180-181-203-204-205-56-206-127", source);
                    } else {
                        sectionPath = substringFrom("127-206-56-205-204-203-181-180-179-178-103-177-176-175-16-174-41-173", source);
                    }
                    // Cuts the tail at the first occurrence of the destination and appends it;
                    // e.g. source 174 and destination 176 give "174-16-175-176-177-…", which is
                    // cut to "174-16-175-176".
                    sectionPath = sectionPath.substring(0, sectionPath.indexOf(finalDest)) + finalDest;

                    String changedPath;
                    try {
                        // If violetRoutePath is null the call throws and changedPath is left null;
                        // otherwise a path without the matched run comes back unchanged.
                        changedPath = this.violetRoutePath.replace("52-51-50-49-48-47-8", "52-123-92-122-158-159-160-8");
                    } catch (Exception e_3) {
                        changedPath = this.violetRoutePath;
                    }

                    routeNameArray.add("Route 1");
                    routeNameArray.add("Route 2");
                    routeNameArray.add("Route 3");
                    // The section path takes the trailing value of routePath, and is listed first
                    // so that it is preselected.
                    pathArray.add(sectionPath + ":" + tempNextPath);
                    pathArray.add(changedPath);
                    pathArray.add(this.routePath);

                    try {
                        if (!this.routeMatrixStore.hasRoute(sourceName, destinationName, "tbl_routematrix")) {
                            this.routeMatrixStore.insertRoute(sourceName, destinationName, "tbl_routematrix");
                        }
                    } catch (Exception e_4) {
                        Toast.makeText(Route.this, "DATA NOT SAVED", Toast.LENGTH_LONG).show();
                    }
                    openRouteResult(sourceName, destinationName, routeNameArray, pathArray);
                    // The return skips the preference writes at the end, so the last pair is not
                    // stored for this case.
                    return;
                }

                // The ":" in the pattern means the run must end the id list.
                if (this.routePath.contains("178-103-102-101-100-35-34-13:")
                        || this.routePath.contains("13-34-35-100-101-102-103-178:")) {
                    ArrayList pathArray = new ArrayList();
                    ArrayList routeNameArray = new ArrayList();
                    String newViolatPath;
                    // Which replacement is applied depends on whether violetRoutePath contains
                    // routePath's trailing value as text; a replacement whose run is absent leaves
                    // the path as it was.
                    if (this.violetRoutePath.contains(tempNextPath)) {
                        newViolatPath = this.violetRoutePath.replace("178-103-102-101-100-35-34-13", "178-103-177-176-175-16-15-14-13");
                    } else {
                        newViolatPath = this.violetRoutePath.replace("13-34-35-100-101-102-103-178", "13-14-15-16-175-176-177-103-178");
                    }
                    routeNameArray.add("Route 1");
                    routeNameArray.add("Route 2");
                    pathArray.add(newViolatPath);
                    pathArray.add(this.routePath);
                    try {
                        if (!this.routeMatrixStore.hasRoute(sourceName, destinationName, "tbl_routematrix")) {
                            this.routeMatrixStore.insertRoute(sourceName, destinationName, "tbl_routematrix");
                        }
                    } catch (Exception e5) {
                        Toast.makeText(Route.this, "DATA NOT SAVED", Toast.LENGTH_LONG).show();
                    }
                    openRouteResult(sourceName, destinationName, routeNameArray, pathArray);
                } else if (this.routePath.contains("8-47-48-49-50-51-52")
                        || this.routePath.contains("52-51-50-49-48-47-8")) {
                    // With an alternative path present there are three routes; without one, the
                    // violet variant and routePath are labelled "Via Violet Line" and "Other".
                    if (this.otherRoutePath != null && !this.otherRoutePath.isEmpty()) {
                        ArrayList pathArray = new ArrayList();
                        ArrayList routeNameArray = new ArrayList();
                        String delhiPath = this.violetRoutePath.replace("52-51-50-49-48-47-8", "52-123-92-122-158-159-160-8");

                        System.out.println("Data==-=-=- path_other: " + this.otherRoutePath);
                        // Reverses the ids and keeps the trailing value, e.g. "1-2-3:10.11"
                        // becomes "3-2-1:10.11".
                        List pathList = Arrays.asList(this.otherRoutePath.split(":")[0].split("-"));

                        Collections.reverse(pathList);
                        String finalPathRootPath = TextUtils.join("-", pathList) + ":" + this.otherRoutePath.split(":")[1];
                        routeNameArray.add("Route 1");
                        routeNameArray.add("Route 2");
                        routeNameArray.add("Route 3");
                        pathArray.add(finalPathRootPath);
                        pathArray.add(delhiPath);
                        pathArray.add(this.routePath);

                        try {
                            if (!this.routeMatrixStore.hasRoute(sourceName, destinationName, "tbl_routematrix")) {
                                this.routeMatrixStore.insertRoute(sourceName, destinationName, "tbl_routematrix");
                            }
                        } catch (Exception e11) {
                            Toast.makeText(Route.this, "DATA NOT SAVED", Toast.LENGTH_LONG).show();
                        }
                        openRouteResult(sourceName, destinationName, routeNameArray, pathArray);
                    } else {
                        ArrayList pathArray = new ArrayList();
                        ArrayList routeNameArray = new ArrayList();
                        String delhiPath = this.violetRoutePath.replace("52-51-50-49-48-47-8", "52-123-92-122-158-159-160-8");
                        routeNameArray.add("Via Violet Line");
                        routeNameArray.add("Other");
                        pathArray.add(delhiPath);
                        pathArray.add(routePath);

                        try {
                            if (!this.routeMatrixStore.hasRoute(sourceName, destinationName, "tbl_routematrix")) {
                                this.routeMatrixStore.insertRoute(sourceName, destinationName, "tbl_routematrix");
                            }
                        } catch (Exception e_2) {
                            Toast.makeText(Route.this, "DATA NOT SAVED", Toast.LENGTH_LONG).show();
                        }
                        openRouteResult(sourceName, destinationName, routeNameArray, pathArray);
                    }
                } else if (this.routePath.contains("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108")
                        || this.routePath.contains("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81")) {
                    ArrayList routeNameArray = new ArrayList();
                    ArrayList pathArray = new ArrayList();
                    String magentaPath;
                    // Runs extended by 161 or 195 are tested before the bare run, so the longer
                    // replacement wins when both would match.
                    if (this.routePath.contains("161-81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108")) {
                        magentaPath = this.routePath.replace("161-81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108",
                                "161-162-163-164-165-166-167-131-182-183-184-185-59-186-187-188-189-190-191-192-193-194-195-108");
                    } else if (this.routePath.contains("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81-161")) {
                        magentaPath = this.routePath.replace("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81-161",
                                "108-195-194-193-192-191-190-189-188-187-186-59-185-184-183-182-131-167-166-165-164-163-162-161");
                    } else if (this.routePath.contains("195-108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81")) {
                        magentaPath = this.routePath.replace("195-108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81",
                                "195-194-193-192-191-190-189-188-187-186-59-185-184-183-182-131-167-166-165-164-163-162-161-81");
                    } else if (this.routePath.contains("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108-195")) {
                        magentaPath = this.routePath.replace("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108-195",
                                "81-161-162-163-164-165-166-167-131-182-183-184-185-59-186-187-188-189-190-191-192-193-194-195");
                    } else if (this.routePath.contains("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108")) {
                        magentaPath = this.routePath.replace("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108",
                                "81-161-162-163-164-165-166-167-131-182-183-184-185-59-186-187-188-189-190-191-192-193-194-195-108");
                    } else if (!this.routePath.contains("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81")) {
                        magentaPath = "";
                    } else {
                        magentaPath = this.routePath.replace("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81",
                                "108-195-194-193-192-191-190-189-188-187-186-59-185-184-183-182-131-167-166-165-164-163-162-161-81");
                    }
                    routeNameArray.add("Via Magenta Line");
                    routeNameArray.add("Other");
                    // The Magenta variant goes first, so it is the preselected route.
                    pathArray.add(magentaPath);
                    pathArray.add(this.routePath);
                    try {
                        if (!this.routeMatrixStore.hasRoute(sourceName, destinationName, "tbl_routematrix")) {
                            this.routeMatrixStore.insertRoute(sourceName, destinationName, "tbl_routematrix");
                        }
                    } catch (Exception e_2) {
                        Toast.makeText(Route.this, "DATA NOT SAVED", Toast.LENGTH_LONG).show();
                    }
                    openRouteResult(sourceName, destinationName, routeNameArray, pathArray);
                } else if (this.otherRoutePath != null && !this.otherRoutePath.isEmpty()) {
                    ArrayList routeNameArray = new ArrayList();
                    ArrayList pathArray = new ArrayList();
                    routeNameArray.add("Route 1");
                    routeNameArray.add("Route 2");
                    String otherPath = this.otherRoutePath.split(":")[0];
                    ArrayList reversedPath = new ArrayList(Arrays.asList(otherPath.split("-")));
                    Collections.reverse(reversedPath);
                    pathArray.add(TextUtils.join("-", reversedPath) + ":" + this.otherRoutePath.split(":")[1]);
                    pathArray.add(this.routePath);
                    try {
                        if (!this.routeMatrixStore.hasRoute(sourceName, destinationName, "tbl_routematrix")) {
                            this.routeMatrixStore.insertRoute(sourceName, destinationName, "tbl_routematrix");
                        }
                    } catch (Exception e_4) {
                        Toast.makeText(Route.this, "DATA NOT SAVED", Toast.LENGTH_LONG).show();
                    }

                    // Sets fareFound again if a rewrite branch ran, including one that threw after
                    // setting it.
                    if (isPathChanged) {
                        AppConfig.fareFound = true;
                    }

                    openRouteResult(sourceName, destinationName, routeNameArray, pathArray);
                } else if (this.routePath != null && !this.routePath.isEmpty()) {
                    try {
                        if (!this.routeMatrixStore.hasRoute(sourceName, destinationName, "tbl_routematrix")) {
                            this.routeMatrixStore.insertRoute(sourceName, destinationName, "tbl_routematrix");
                        }
                    } catch (Exception e_12) {
                        Toast.makeText(Route.this, "DATA NOT SAVED", Toast.LENGTH_LONG).show();
                    }
                    ArrayList arrayList5 = new ArrayList();
                    ArrayList arrayList6 = new ArrayList();
                    arrayList5.add("Route");
                    arrayList6.add(this.routePath);
                    openRouteResult(sourceName, destinationName, arrayList5, arrayList6);
                } else {
                    // Reached only when neither otherRoutePath nor routePath holds anything.
                    Toast.makeText(this, "Sorry, we don't have route for these stations.", Toast.LENGTH_SHORT).show();
                }
            } else if (this.airportRoutePath.equals(this.routePath)) {
                try {
                    if (!this.routeMatrixStore.hasRoute(sourceName, destinationName, "tbl_routematrix")) {
                        this.routeMatrixStore.insertRoute(sourceName, destinationName, "tbl_routematrix");
                    }
                } catch (Exception e7) {
                    Toast.makeText(this, "DATA NOT SAVED", Toast.LENGTH_LONG).show();
                }
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                arrayList.add("Via Airport Line");
                arrayList2.add(this.airportRoutePath);
                openRouteResult(sourceName, destinationName, arrayList, arrayList2);
            } else {
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                // The airport option is added only when that path holds more than one id: "12" is
                // skipped, while "12-13" is added.
                if (this.airportRoutePath.split("-").length > 1) {
                    arrayList.add("Via Airport Line");
                    arrayList2.add(this.airportRoutePath);
                }
                arrayList.add("Other");
                arrayList2.add(this.routePath);
                try {
                    if (!this.routeMatrixStore.hasRoute(sourceName, destinationName, "tbl_routematrix")) {
                        this.routeMatrixStore.insertRoute(sourceName, destinationName, "tbl_routematrix");
                    }
                } catch (Exception e7) {
                    Toast.makeText(this, "DATA NOT SAVED", Toast.LENGTH_LONG).show();
                }
                openRouteResult(sourceName, destinationName, arrayList, arrayList2);
            }
        }

        // Runs after every branch except the early return, including the no-route toast cases;
        // each value is written with its own synchronous commit.
        preferences.edit().putString("route_src", sourceName).commit();
        preferences.edit().putString("route_dst", destinationName).commit();
        System.out.println("XXXXXXX path : " + routePath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        // Must be created before onResume and the ad setup below, which call isAdsEnabled.
        adFreeChecker = new AdsPreferences(this);

        // onResume closes this adapter and opens a new one, since it runs after onCreate.
        stationDatabase = new StationDataAdapter(this);
        stationDatabase.createDatabase();
        stationDatabase.open();
        reviewManager = ReviewManagerFactory.create(this);
        // Requests review info at start-up; mode 0 separates this listener from the launch
        // listener (mode 1) used in onBackPressed.
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(this, 0));

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Route");

        // Also replaced by a new instance in every onResume.
        routeMatrixStore = new RouteSearchDb(this);
        ImageView imageView = (ImageView) findViewById(R.id.img_route);
        // A failed animation is ignored and does not stop the screen from being set up.
        try {
            imageView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce_animation));
        } catch (Exception e_2) {
        }

        llad = (LinearLayout) findViewById(R.id.linearLayoutAd1);
        adText = (TextView) findViewById(R.id.ad_text);
        adList = (RecyclerView) findViewById(R.id.ad_list);
        sourceInput = (AutoCompleteTextView) findViewById(R.id.ac_srcroute);
        sourceInput.setOnTouchListener(new ClearTextTouchListener(this));
        destinationInput = (AutoCompleteTextView) findViewById(R.id.ac_dstroute);
        destinationInput.setOnTouchListener(new ClearTextTouchListener2(this));
        btSearch = (Button) findViewById(R.id.bt_search_route);
        historyButton = findViewById(R.id.prev_search);
        preferences = getSharedPreferences("bangluru_metro", MODE_PRIVATE);
        container2 = (FrameLayout) findViewById(R.id.container2);
        ((LinearLayout) findViewById(R.id.ll_root)).setOnClickListener(new ButtonClickListener(this));

        // Runs on the thread-pool executor, so it may run alongside other AsyncTasks; it is passed
        // one empty string.
        LastTrainLoadTask lastTrainLoadTask = new LastTrainLoadTask(this);
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        lastTrainLoadTask.executeOnExecutor(executor, new String[]{""});

        // The banner loads only when isAdsEnabled returns false; blocking descendant focus keeps
        // the ad from taking focus from the inputs.
        if (!adFreeChecker.isAdsEnabled()) {
            AdView adView = (AdView) findViewById(R.id.adView);
            adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            adView.loadAd(new AdRequest.Builder().build());
        }
        // Otherwise the banner view is hidden.
        if (adFreeChecker.isAdsEnabled()) {
            ((AdView) findViewById(R.id.adView)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes only the adapter held now; earlier ones were closed by onResume.
        if (this.stationDatabase != null) {
            this.stationDatabase.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow goes through onBackPressed, so it can also show the review flow.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
