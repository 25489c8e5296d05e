/*
 * Implements the fare screen. The user enters two station names, and chooseRoute resolves them to
 * ids and loads candidate route strings of the form "id-id-...:distance" from database. It then
 * either prices one route directly or shows a dialog whose listeners receive this activity.
 * showFare reverses the chosen path, splits off a feeder part around id 1001, and prices the
 * remaining trunk. The trunk is split into an ordinary list priced by getFare and an airport list
 * priced by getAirportFare, then a holiday deduction and a feeder surcharge are applied. onCreate
 * binds the views, and onResume fills an in-house ad strip from JSON stored in preferences.
 */
package com.syritro.delhimetroapp;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ads.AdsManager;
import ads.AdsPreferences;
import app.data.StationDataAdapter;
import base.BaseActivity;
import base.SearchDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fare extends BaseActivity {
    /**
     * Used by showFare as the index of the path part when it splits a "path:distance" string on
     * ':'.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Alternative route strings for the current station pair, written by chooseRoute from separate
     * tables. The magenta one comes from getOtherRoutePath instead of a table.
     */
    String violetRouteMatrix = "";
    String magentaRouteMatrix = "";

    String airportRouteMatrix = "";

    AutoCompleteTextView sourceInput;
    AutoCompleteTextView destinationInput;
    Button searchButton;
    TextView fareText;
    SharedPreferences preferences;
    TextView sourceLabel, destinationLabel;
    StationDataAdapter database;
    RecyclerView adList;
    List stationNames = new ArrayList();
    List stationIds = new ArrayList();
    CardView fareCard;
    /**
     * routeMatrix is the ordinary route, which chooseRoute may rewrite before branching on it.
     * selectedRoute is the string chooseRoute last handed to showFare directly.
     */
    String selectedRoute = "", routeMatrix = "";
    LinearLayout adContainer;
    TextView adMessage;
    int sourceId, destinationId;

    AdsPreferences adsHelper;


    @Override
    public void onResume() {
        super.onResume();
        if(!adsHelper.isAdsEnabled()) {
            try {
                // The "{}" default has no "status" key, so getBoolean throws and the catch below
                // hides the container.
                JSONObject adsOthers = new JSONObject(preferences.getString("ads_others", "{}"));
                if (adsOthers.getBoolean("status")) {
                    JSONObject adPlace3 = adsOthers.getJSONObject("ad3");
                    if(adPlace3.getBoolean("is_shown")) {
                        if (adPlace3.getJSONArray("ads").length() > 0) {
                            adContainer.setVisibility(View.VISIBLE);
                            adMessage.setText(adPlace3.getString("message"));
                            ArrayList<JSONObject> ads = new ArrayList<JSONObject>();
                            JSONArray adsArr = adPlace3.getJSONArray("ads");
                            // Only entries whose show_status is true reach the adapter. The length
                            // check above counts the unfiltered array.
                            for (int i = 0; i < adsArr.length(); i++) {
                                JSONObject ad = adsArr.getJSONObject(i);
                                if (ad.getBoolean("show_status")) {
                                    ads.add(ad);
                                }
                            }
                            HorizontalAdsAdapter_Others adapter = new HorizontalAdsAdapter_Others(ads, this);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                            adList.setLayoutManager(layoutManager);
                            adList.setAdapter(adapter);
                        } else
                            adContainer.setVisibility(View.GONE);
                    } else
                        adContainer.setVisibility(View.GONE);
                }
                else adContainer.setVisibility(View.GONE);
            } catch (JSONException e) {
                // A missing key or a wrong value type anywhere in the JSON ends here.
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The fare card starts hidden and the three text fields show "-" until showFare fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_fare);

        // Created first because both ad checks below read it.
        adsHelper = new AdsPreferences(this);

        ImageView logo = findViewById(R.id.appIcon);
        // Any failure to load or start the animation is swallowed, so the screen still opens.
        try {
            logo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
        }catch (Exception e){}

        // onResume reads "ads_others" from this instance, and showFare saves the last searched
        // stations to it.
        preferences = getSharedPreferences("bangluru_metro", MODE_PRIVATE);

        adContainer = findViewById(R.id.adContainer);
        adMessage = findViewById(R.id.adMessage);
        adList = findViewById(R.id.adsList);

        AdView mAdView = findViewById(R.id.adView);
        // When isAdsEnabled is false the banner is loaded; when it is true the banner is hidden
        // instead.
        if(!adsHelper.isAdsEnabled()) {
            mAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        if(adsHelper.isAdsEnabled())    mAdView.setVisibility(View.GONE);

        new MetroDataLoader(Fare.this).execute();

        LinearLayout homeLay = findViewById(R.id.homeLay);
        homeLay.setOnClickListener(new ClickNavigationListener(this));

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("Fare");

        fareCard = findViewById(R.id.fareCard);
        fareCard.setVisibility(View.GONE);

        sourceInput = findViewById(R.id.sourceInput);
        sourceInput.setOnTouchListener(new ClearTextTouchListener2(this));

        destinationInput = findViewById(R.id.destinationInput);
        destinationInput.setOnTouchListener(new ClearTextTouchListener3(this));

        searchButton = findViewById(R.id.searchButton);
        fareText = findViewById(R.id.fareText);
        fareText.setText("-");
        sourceLabel = findViewById(R.id.sourceLabel);
        destinationLabel = findViewById(R.id.destinationLabel);
        sourceLabel.setText("-");
        destinationLabel.setText("-");

        searchButton.setOnClickListener(new ButtonClickListener(this));
    }

    /**
     * Works on the given Fare's fields. A null cursor gives id -1, which is still passed to every
     * lookup below. The airport flags of the two ends choose the path. If both are flagged, the
     * airport route is priced. If one is flagged, the user is asked only when the airport route
     * differs from the ordinary one. If neither is flagged, the ordinary-route checks below are
     * tried in order.
     */
    static void chooseRoute(final Fare f) {
        final String sourceName = f.sourceInput.getText().toString();
        final String destName = f.destinationInput.getText().toString();
        Cursor sourceC = f.database.queryStationIdByName(sourceName);
        int sourceID = (sourceC != null) ? Integer.parseInt(sourceC.getString(sourceC.getColumnIndex("station_id"))) : -1;
        if (sourceC != null) sourceC.close();
        Cursor destinationC = f.database.queryStationIdByName(destName);
        int destinationID = (destinationC != null) ? Integer.parseInt(destinationC.getString(destinationC.getColumnIndex("station_id"))) : -1;
        if (destinationC != null) destinationC.close();
        // A failed lookup returns null; a missing ordinary route becomes "" so that the no-route
        // toast below is shown.
        try {
            f.routeMatrix = f.database.getColumnValue(sourceID, destinationID, "tbl_routematrix");
        } catch (Exception ignored) {
        }
        if (f.routeMatrix == null) f.routeMatrix = "";
        try {
            f.airportRouteMatrix = f.database.getColumnValue(sourceID, destinationID, "tbl_routematrix_airport");
        } catch (Exception ignored) {
        }
        try {
            f.violetRouteMatrix = f.database.getColumnValue(sourceID, destinationID, "tbl_routematrix_violet");
        } catch (Exception ignored) {
        }
        try {
            f.magentaRouteMatrix = f.database.getOtherRoutePath(sourceID, destinationID);
        } catch (Exception ignored) {
        }

        // getAirportConnection returns a string flag, and "1" is the value this code treats as
        // airport, compared case-insensitively.
        String isFromAirport = f.database.getAirportConnection(sourceID);
        String isDestinationAirport = f.database.getAirportConnection(destinationID);
        if (isFromAirport.equalsIgnoreCase("1") && isDestinationAirport.equalsIgnoreCase("1")) {
            f.selectedRoute = f.airportRouteMatrix;
            f.showFare(f.selectedRoute);
        } else if (isFromAirport.equalsIgnoreCase("1") || isDestinationAirport.equalsIgnoreCase("1")) {
            // When the airport route equals the ordinary one there is nothing to choose, so it is
            // priced at once.
            if (!f.airportRouteMatrix.equals(f.routeMatrix)) {
                SearchDialogBuilder builder = new SearchDialogBuilder(f);
                builder.setMessage("Do you want Fare via Airport Line ?");
                builder.setPositiveButton("Yes", new FareOptionListener(f, 2));
                builder.setNegativeButton("No", new FareDialogListener(f, 2));
                Dialog d = builder.create();
                d.show();
            } else {
                f.selectedRoute = f.airportRouteMatrix;
                f.showFare(f.selectedRoute);
            }
        } else {
            // These two exact strings, one per direction, are replaced by a longer alternate path
            // with its own distance before any check below sees routeMatrix.
            if (f.routeMatrix.equals("72-73-74-75-76-77-78-89-90-91-92-123-52-53-54-55-56-57-58-59-186-187-188-189-190-191:32.200")) {
                f.routeMatrix = "72-73-74-75-76-77-78-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108-195-194-193-192-191:38.948";
            }
            if (f.routeMatrix.equals("191-190-189-188-187-186-59-58-57-56-55-54-53-52-123-92-91-90-89-78-77-76-75-74-73-72:32.200")) {
                f.routeMatrix = "191-192-193-194-195-108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-78-77-76-75-74-73-72:38.948";
            }
            // An empty routeMatrix (no route) gives an empty path. pathArray[0] and the last
            // element are the two end station ids.
            final String path = f.routeMatrix.split(":")[0];
            final String distance = f.routeMatrix.contains(":") ? f.routeMatrix.split(":")[1] : "";
            final String[] pathArray = path.split("-");
            // isNoidaRoute is true when the whole path lies inside this fixed sequence, read in
            // either direction.
            boolean isNoidaRoute = "173-41-174-16-175-176-177-103-178-179-180-181-203-204-205-56-206-127".contains(path) || "127-206-56-205-204-203-181-180-179-178-103-177-176-175-16-174-41-173".contains(path);
            // Wrapping each end id in '-' makes the match whole-id: "-17-" is not found even
            // though 173 and 177 are in the sequence. The dialog appears when both ends lie on the
            // sequence but the path itself leaves it.
            if (!isNoidaRoute && ("-173-41-174-16-175-176-177-103-178-179-180-181-203-204-205-56-206-127-".contains("-" + pathArray[0] + "-")) && ("-173-41-174-16-175-176-177-103-178-179-180-181-203-204-205-56-206-127-".contains("-" + pathArray[pathArray.length - 1] + "-"))) {
                SearchDialogBuilder builder = new SearchDialogBuilder(f);
                builder.setMessage("Get Fare of route?");
                builder.setPositiveButton("Route 1", new RouteSearchClickListener(f, path, distance));
                builder.setNegativeButton("Route 2", new FareOptionClickListener(f, 3));
                builder.setNeutralButton("Route 3", new FareOptionClickListener(f, 0));
                Dialog d = builder.create();
                d.show();
            } else if (f.routeMatrix.contains("178-103-102-101-100-35-34-13:") || f.routeMatrix.contains("13-34-35-100-101-102-103-178:")) {
                SearchDialogBuilder builder = new SearchDialogBuilder(f);
                builder.setMessage("Get Fare of route?");
                builder.setNegativeButton("Route 1", new FareRouteClickListener(f, 0));
                builder.setPositiveButton("Route 2", new FareOptionListener(f, 0));
                Dialog d = builder.create();
                d.show();

            } else if (f.routeMatrix.contains("8-47-48-49-50-51-52") || f.routeMatrix.contains("52-51-50-49-48-47-8")) {
                SearchDialogBuilder builder = new SearchDialogBuilder(f);
                builder.setMessage("Do you want Fare via Violet Line?");
                builder.setPositiveButton("Yes", new FareDialogListener(f, 0));
                builder.setNegativeButton("No", new FareOptionClickListener(f, 1));
                Dialog d = builder.create();
                d.show();
            } else if (f.routeMatrix.contains("81-82-83-84-85-86-87-88-89-90-91-92-93-50-94-95-96-97-98-99-100-101-102-103-104-105-106-107-108") || f.routeMatrix.contains("108-107-106-105-104-103-102-101-100-99-98-97-96-95-94-50-93-92-91-90-89-88-87-86-85-84-83-82-81")) {
                SearchDialogBuilder builder = new SearchDialogBuilder(f);
                builder.setMessage("Do you want Fare via Magenta Line?");
                builder.setPositiveButton("Yes", new FareRouteClickListener(f, 1));
                builder.setNegativeButton("No", new FareOptionListener(f, 1));
                Dialog d = builder.create();
                d.show();
            } else if (f.magentaRouteMatrix != null && !f.magentaRouteMatrix.isEmpty()) {
                SearchDialogBuilder builder = new SearchDialogBuilder(f);
                builder.setMessage("Get Fare of route?");
                builder.setPositiveButton("Route 1", new FareDialogListener(f, 1));
                builder.setNegativeButton("Route 2", new FareOptionClickListener(f, 2));
                Dialog d = builder.create();
                d.show();
            } else if (f.routeMatrix != null && !f.routeMatrix.isEmpty()) {
                f.selectedRoute = f.routeMatrix;
                f.showFare(f.selectedRoute);
            } else
                Toast.makeText(f, "Sorry, we don't have route for these stations.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Prices routePath in three parts: ordinary trunk stations collected in s, airport trunk
     * stations collected in f, and a feeder list priced by its length. The total is shown in
     * rupees, and the entered names are saved.
     */
    void showFare(String routePath) {
        ArrayList<String> path = new ArrayList<String>();
        ArrayList<String> trunkRoute = new ArrayList<String>();
        ArrayList<String> feederRoute = new ArrayList<String>();

        // Only the text before ':' is tokenised; the distance is not used for pricing.
        StringTokenizer tokens = new StringTokenizer(routePath.split(":")[DEFAULT_VALUE], "-");
        String f = "";
        String s = "";
        while (tokens.hasMoreElements()) {
            path.add(tokens.nextElement().toString());
        }
        // Setting Fare
        Collections.reverse(path);

        // The path was reversed, so index 0 is the route's final station. When both ends are 1001
        // or above, the whole path counts as feeder and the trunk stays empty.
        if (Integer.parseInt(path.get(0)) >= 1001 && Integer.parseInt(path.get(path.size() - 1)) >= 1001) {
            feederRoute.addAll(path);
        } else {
            trunkRoute.addAll(path);

            // When 1001 sits at either end it is simply dropped. When it sits in the middle, the
            // side chosen by the position of 234 moves to feederRoute together with 1001.
            if (trunkRoute.indexOf("1001") >= 0) {

                if (trunkRoute.indexOf("1001") == 0) {        //If it's the first node

                    trunkRoute.remove(0);

                } else if (trunkRoute.indexOf("1001") == trunkRoute.size() - 1) {    //If it's the last node

                    trunkRoute.remove(trunkRoute.size() - 1);

                } else {

                    // If 234 comes at or after 1001, the prefix is the feeder part. Example:
                    // [1003,1002,1001,234,5] copies indices 0 to 2, then removes three heads,
                    // leaving [234,5]. A missing 234 gives -1, which always takes the else branch
                    // here.
                    if (trunkRoute.indexOf("234") >= trunkRoute.indexOf("1001")) {
                        for(int n = 0; n <= trunkRoute.indexOf("1001"); n++){
                            feederRoute.add(trunkRoute.get(n));
                        }
                        // Removing the head once per copied entry keeps the rest of the trunk in
                        // order.
                        for(int n = 0; n < feederRoute.size(); n++){
                            trunkRoute.remove(0);
                        }
                    } else {

                        // Walks back from the end so that removals don't shift indices still to be
                        // visited. Example: [5,6,1001,1002,1003] moves 1003 and then 1002, leaving
                        // [5,6,1001].
                        for (int n = trunkRoute.size() - 1; n > trunkRoute.indexOf("1001"); n--) {
                            feederRoute.add(trunkRoute.get(n));
                            trunkRoute.remove(n);
                        }

                        // Restores travel order to [1002,1003]. Moving 1001 to the front then
                        // gives [1001,1002,1003], and the trunk becomes [5,6].
                        Collections.reverse(feederRoute);


                        feederRoute.add(0, trunkRoute.get(trunkRoute.size() - 1));

                        trunkRoute.remove(trunkRoute.size() - 1);

                    }
                }
            }
        }


        // From here path holds only the trunk, which is empty when the whole route was feeder.
        path.clear();
        path.addAll(trunkRoute);

        // Builds f and s as comma-terminated id lists. Each pass advances i exactly once, either
        // by a shared increment or before a continue.
        int i = 0;
        while (i < path.size()) {
            String currentStation = path.get(i);
            String firstStation = path.get(0);
            String lastStation = path.get(path.size() - 1);

            String firstStationIsAirport = database.getAirportConnection(Integer.valueOf(firstStation));
            String lastStationIsAirport = database.getAirportConnection(Integer.valueOf(lastStation));
            String currentStationIsAirport = database.getAirportConnection(Integer.valueOf(currentStation));
            // With a single trunk station, both neighbours are that station itself.
            String secondStationIsAirport = database.getAirportConnection(Integer.valueOf(path.get(Math.min(1, path.size()-1))));
            String secondToLastStationIsAirport = database.getAirportConnection(Integer.valueOf(path.get(Math.max(path.size()-2, 0))));
            String allLinesConnectingCurrentStation = database.getConnectedLines(Integer.valueOf(currentStation));

            try {
                // When both trunk ends are flagged, every station goes to f and s stays empty.
                if (lastStationIsAirport.equalsIgnoreCase("1") && firstStationIsAirport.equalsIgnoreCase("1")) {
                    f += currentStation + ",";
                    i++;
                } else {
                    // A flagged middle station joins f only as part of a contiguous run. It starts
                    // a run when the next station is also flagged, and extends one when f's last
                    // entry is the previous station.
                    if (currentStationIsAirport.equalsIgnoreCase("1")) {
                        if(i != 0 && i != (path.size() - 1)) {
                            // A lone entry in f that is not the previous station is discarded, so
                            // a stray flagged station does not stretch the airport span. Splitting
                            // an empty f also gives length 1, and resetting it then changes
                            // nothing.
                            if (f.split(",").length == 1 && path.indexOf(f.split(",")[f.split(",").length - 1]) != (i - 1)) {
                                f = "";
                            }

                            if ((f.equalsIgnoreCase("") || path.indexOf(f.split(",")[f.split(",").length - 1]) == (i - 1)) && (!f.equalsIgnoreCase("") || i == (path.size() - 1) || database.getAirportConnection(Integer.valueOf(path.get(i + 1))).equals("1"))) {
                                f += currentStation + ",";
                            }
                        }
                        // For i equal to 0 the second station's flag decides; for any other index
                        // the flag of the second-to-last station decides.
                        if(i == 0) {
                            if (secondStationIsAirport.equalsIgnoreCase("1")) f += currentStation + ",";
                        }else{
                            if (secondToLastStationIsAirport.equalsIgnoreCase("1")) f += currentStation + ",";
                        }
                    }

                    // Unflagged stations always go to s. A flagged one goes too when its
                    // connected-lines string contains ',' and it is not 156.
                    if (
                            (currentStationIsAirport.equalsIgnoreCase("1") && allLinesConnectingCurrentStation.contains(",") && !currentStation.equalsIgnoreCase("156"))
                                    ||
                                    currentStationIsAirport.equalsIgnoreCase("0")
                            ) {
                        if (currentStationIsAirport.equalsIgnoreCase("1") && allLinesConnectingCurrentStation.contains(",")) {
                            // At either end, the station joins s only while f is still the empty
                            // literal, that is, before anything has been appended to it.
                            if(i == 0 || i == (path.size()-1)){
                                if(f == "")
                                    s += currentStation + ",";
                            }else {
                                // A gap between s's last entry and the previous station means a
                                // line change, and a second leg starts at this station. continue
                                // skips the shared i++.
                                String lastStation_airport = s.split(",")[s.split(",").length - 1];
                                String previousStation = path.get(i - 1);
                                if (!lastStation_airport.equals("") && !lastStation_airport.equals(previousStation)) {
                                    //CHANGE LINE IF YOU HAVEN'T PREVIOUSLY
                                    s += "-" + currentStation + ",";
                                }
                                s += currentStation + ",";
                                i++;
                                continue;
                            }
                        } else {
                            s += currentStation + ",";
                        }
                    }
                    i++;
                }
            } catch (Exception e) {
                // A failing lookup or parse skips the station. It is logged and i still advances,
                // so the loop ends.
                System.out.println("DATA:x:x: CATCH ::::- " + e.toString());
                i++;
            }
        }
        // s needs at least four characters to be priced, so a single entry such as "5," adds
        // nothing. Example with a line change: "5,6,-9,9,10," splits into "5,6," and "9,9,10,",
        // giving getFare(5,6) + getFare(9,10). Only the first two legs are priced.
        int ordinaryFare = 0;
        if (s.length() >= 4) {
            if (s.contains("-")) {
                String[] legs = s.split("-");
                String[] firstLeg = legs[0].split(",");
                String[] secondLeg = legs[1].split(",");
                ordinaryFare += database.getFare(Integer.parseInt(firstLeg[0]), Integer.parseInt(firstLeg[firstLeg.length - 1]));
                ordinaryFare += database.getFare(Integer.parseInt(secondLeg[0]), Integer.parseInt(secondLeg[secondLeg.length - 1]));
            } else {
                String[] numbers = s.split(",");
                ordinaryFare += database.getFare(Integer.parseInt(numbers[0]), Integer.parseInt(numbers[numbers.length - 1]));
            }
        }
        int airportFare = 0;
        // f is priced from its first to its last entry, and only when it holds at least five
        // characters.
        if (f.length() >= 5) {
            String[] data = f.split(",");
            System.out.println("DATA:x:x: str3:: " + f);
            airportFare = database.getAirportFare(Integer.parseInt(data[0]), Integer.parseInt(data[data.length - 1]));
        }


        // Calendar.MONTH is zero-based, so the date checks below compare against Calendar
        // constants rather than month numbers.
        final Calendar calendar = Calendar.getInstance();
        final int day = calendar.get(Calendar.DATE);
        final int month = calendar.get(Calendar.MONTH);
        final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // Subtracts 10 only when ordinaryFare exceeds 10. For example 30 becomes 20, while 10 stays
        // 10.
        if ((dayOfWeek == Calendar.SUNDAY || (day == 26 && month == Calendar.JANUARY) || (day == 15 && month == Calendar.AUGUST) || (day == 2 && month == Calendar.OCTOBER)) && ordinaryFare > 10) {
            ordinaryFare -= 10;
        }

        // The format is "getFare part:airport part". For example "30:20" gives 50, and "30:0"
        // gives 30. An empty trunk (both ends feeder) prices "0:0".
        String routeFareFinalResult = path.isEmpty() || (Integer.parseInt(path.get(0)) >= 1001 && Integer.parseInt(path.get(path.size() - 1)) >= 1001) ? "0:0" : ordinaryFare + ":" + airportFare;

        String totalfareString;
        if (Integer.parseInt(routeFareFinalResult.split(":")[1]) > 0) {
            int totalfare = Integer.parseInt(routeFareFinalResult.split(":")[0]) + Integer.parseInt(routeFareFinalResult.split(":")[1]);
            totalfareString = String.valueOf(totalfare);
        } else {
            totalfareString = routeFareFinalResult.split(":")[0];
        }
        // The feeder surcharge depends on list length. One or two stations add 10, three add 15,
        // four to six add 20, seven to nine add 30, ten to sixteen add 40, and seventeen or more
        // add 50. Example: [1001,1002,1003] adds 15 to the trunk total.
        if(feederRoute.size()>0) {
            int finalAmt = 10;
            if (feederRoute.size() == 3){
              finalAmt = 15;
            }
            else if (feederRoute.size()> 3 && feederRoute.size() <=6){
                finalAmt = 20;
            }
            else if (feederRoute.size()>= 7 && feederRoute.size() <=9){
               finalAmt = 30;
            }
            else if (feederRoute.size()>=10 && feederRoute.size() <=16){
                finalAmt = 40;
            }
            else if (feederRoute.size()>= 17){
               finalAmt = 50;
            }
            totalfareString = String.valueOf(Integer.parseInt(totalfareString) + finalAmt);
        }
        fareText.setText(getResources().getString(R.string.rupee) + " " + totalfareString);
        sourceLabel.setText(sourceInput.getText().toString().trim());
        destinationLabel.setText(destinationInput.getText().toString().trim());
        // commit writes synchronously, once per edit.
        preferences.edit().putString("fare_src", sourceInput.getText().toString()).commit();
        preferences.edit().putString("fare_dst", destinationInput.getText().toString()).commit();
        // The card hidden in onCreate becomes visible only once a fare has been set.
        fareCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        AdsManager.showInterstitial(this);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar Up arrow shows the interstitial and finishes, then still falls through to
        // the superclass.
        if (id == android.R.id.home) {
            AdsManager.showInterstitial(this);
            super.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
