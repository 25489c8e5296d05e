/*
 * Displays a metro route passed in as fragment arguments: source and destination names, and a path
 * string of dash-joined station codes followed by a distance. It works out the stop count, travel
 * time, fare and per-station line colours for that route. onCreate reads the arguments, and
 * onCreateView binds the views, requests an interstitial ad and launches the get_details task; a
 * floating button forwards the same three extras to RouteMap. The task opens the shared
 * DataAdapter in onPreExecute, runs every query and builds every list in doInBackground (through
 * getFare and parseTimeToMinutes), then fills the views and closes the adapter in onPostExecute.
 * The info list carries the results between those steps in a fixed index order.
 */
package com.syritro.delhimetroapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.syritro.delhimetroapp.db.DataAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Shows the stations, fare, travel time and distance of a metro route.
 */
public class RouteResultFragment extends Fragment {
    private static final String TAB_POSITION = "tab_position";
    /**
     * Line code chosen for each station of the route, in route order. The task fills it in the
     * background; onPostExecute then counts its distinct values and hands it to the list adapter.
     */
    ArrayList<String> line = new ArrayList<String>();
    /**
     * Source name, destination name and raw path string, all read from the fragment arguments in
     * onCreate and forwarded unchanged to RouteMap.
     */
    String src_str, dst_str, path;
    TextView title,km,rs,minute,station,inter;
    ProgressBar progressBar;
    /**
     * Numeric station ids resolved from src_str and dst_str in the background; every travel-time
     * query uses them.
     */
    int srccode,dstcode;
    ListView list;
    /**
     * Opened in the task's onPreExecute and closed in its onPostExecute; doInBackground and
     * getFare query it only between those two points.
     */
    DataAdapter mDbHelper;
    ExtendedFloatingActionButton fab_map;

    /**
     * Interstitial ad created anew each time the view is built.
     */
    InterstitialAd interstitialAds;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle holding "src", "dst" and "path";
        // without a bundle, getArguments returns null and these reads throw.
        Bundle bundle = getArguments();
        src_str = bundle.getString("src");
        dst_str = bundle.getString("dst");
        path = bundle.getString("path");

    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_routeresult, container, false);

        // The ad is tied to the application context rather than the activity. Any exception while
        // requesting or wiring it is swallowed, so the route is shown whether or not an ad loads.
        interstitialAds = new InterstitialAd(getActivity().getApplicationContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.inter1));

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAds.loadAd(adRequest);
            // The listener is attached after loadAd and only passes its callbacks on to
            // ToastAdListener.
            interstitialAds.setAdListener(new ToastAdListener(getActivity().getApplicationContext()) {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    interstitialAds.isLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

            });
        }catch (Exception e){
        }

        // setStatusBarColor exists only from Lollipop on, and it takes effect only once the
        // translucent flag is cleared and the draw-system-bar-backgrounds flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor( getActivity(), R.color.primary_dark));
        }
        title=(TextView) view.findViewById(R.id.list_item);
        km=(TextView) view.findViewById(R.id.km);
        rs=(TextView) view.findViewById(R.id.ruppees);
        minute=(TextView) view.findViewById(R.id.min);
        station=(TextView) view.findViewById(R.id.stations);
        inter=(TextView) view.findViewById(R.id.interchange);
        list=(ListView) view.findViewById(R.id.recyclerview);
        progressBar=(ProgressBar) view.findViewById(R.id.progress);
        fab_map=view.findViewById(R.id.fab_map);
        // Opens the map screen with the same three extras this fragment received, so RouteMap gets
        // the unparsed path string.
        fab_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(),RouteMap.class);
                i.putExtra("src",src_str);

                i.putExtra("dst",dst_str);
                i.putExtra("path",path);
                startActivity(i);
            }
        });
        // From Honeycomb on, plain execute() runs tasks one at a time on a shared serial executor.
        // The thread pool lets this query run without queueing behind other AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new get_details().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new get_details().execute();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // mDbHelper is closed by the route task once it has finished, not here, where the task
        // may still be reading it on the pool thread.
        super.onDestroy();
    }
    /**
     * Splits the given station codes into an airport-connected run (airportdata) and a
     * regular-metro run (nonairportdata), each kept as a comma-terminated code string. It prices
     * them with get_fare and get_fare_airport and returns "metroFare:airportFare", for example
     * "30:50", which doInBackground splits on ':' and adds. Flags from isConnectedAirport are
     * compared as the strings "1" and "0".
     */
    private String getFare(ArrayList<String> sources)
    {
        String nonairportdata = "", airportdata = "";
        for (int i = 0; i < sources.size(); i++) {
            String station_source = sources.get(i);
            // src and dst are the first and last codes of the whole list; they are recomputed on
            // every pass.
            String src = sources.get(0);
            String dst = sources.get(sources.size() - 1);

            String srcairpotrconnected = mDbHelper.isConnectedAirport(Integer.valueOf(src));
            String dstairpotrconnected = mDbHelper.isConnectedAirport(Integer.valueOf(dst));
            String sourceairportconnect = mDbHelper.isConnectedAirport(Integer.valueOf(station_source));
            // sources.get(1) and sources.get(size - 2) need at least two codes. With only one
            // code, these calls throw before the inner try, so the exception leaves getFare and
            // reaches doInBackground's catch.
            String airportconnect = mDbHelper.isConnectedAirport(Integer.valueOf(sources.get(1)));
            String lastairportconnect = mDbHelper.isConnectedAirport(Integer.valueOf(sources.get(sources.size() - 2)));
            // Only tested for a comma, which marks a station listing more than one line.
            String lines = mDbHelper.connectedLines(Integer.valueOf(station_source));

            try {
                // When both route ends are airport-connected, every station joins airportdata and
                // nonairportdata stays empty, so only the airport fare is computed.
                if (dstairpotrconnected.equalsIgnoreCase("1") && srcairpotrconnected.equalsIgnoreCase("1")) {
                    airportdata = airportdata + station_source + ",";
                } else {
                    // Both alternatives reduce to sourceairportconnect being "1"; the line-count
                    // test does not change the outcome.
                    if ((sourceairportconnect.equalsIgnoreCase("1") && lines.contains(","))
                            || sourceairportconnect.equalsIgnoreCase("1")) {
                        if (!(i == 0) && !(i == (sources.size() - 1))) {
                            // A single airport code that is not the previous station is an
                            // isolated entry, so it is dropped before this station is considered.
                            // With airportdata empty, indexOf("") is -1, so the reset changes nothing.
                            if (airportdata.split(",").length == 1) {
                                if (sources.indexOf(airportdata.split(",")[airportdata.split(",").length - 1]) != i - 1) {
                                    airportdata = "";
                                }
                            }
                            // A station extends airportdata only when the run is empty or its last
                            // code is the previous station, so airportdata stays one contiguous
                            // run. Starting a new run also needs the next station to be
                            // airport-connected, so a lone airport-connected station in the middle
                            // is never recorded.
                            if (airportdata.equalsIgnoreCase("") ||
                                    sources.indexOf(airportdata.split(",")[airportdata.split(",").length - 1]) == i - 1) {
                                if (airportdata.equalsIgnoreCase("") && !(i == sources.size() - 1)) {
                                    if (mDbHelper.isConnectedAirport(Integer.valueOf(sources.get(i + 1))).equals("1") == true) {
                                        airportdata = airportdata + station_source + ",";
                                    }
                                } else {
                                    airportdata = airportdata + station_source + ",";
                                }
                            }

                        }
                        // The first station counts as airport only if the second station is
                        // airport-connected too, and the last only if the second-last is.
                        if (i == 0) {
                            if (airportconnect.equalsIgnoreCase("1")) {
                                airportdata = airportdata + station_source + ",";
                            }
                        } else if (i == (sources.size() - 1) && lastairportconnect.equalsIgnoreCase("1")) {
                            airportdata = airportdata + station_source + ",";
                        }
                    }
                    // The metro run takes stations with no airport link, plus airport-connected
                    // interchanges other than code 156.
                    if(sourceairportconnect.equalsIgnoreCase("1") && lines.contains(",") && !station_source.equalsIgnoreCase("156")
                            || sourceairportconnect.equalsIgnoreCase("0") ) {
                        if (sourceairportconnect.equalsIgnoreCase("1") && lines.contains(",")) {
                            if (i == 0 || i == (sources.size() - 1)) {
                                // At either end, an interchange joins the metro run only while no
                                // airport run exists. The == test matches the empty literal, which
                                // airportdata holds until its first append and again after a
                                // reset.
                                if (airportdata == "") {
                                    nonairportdata = nonairportdata + station_source + ",";
                                }
                            } else {
                                // Last code of the metro run so far; for an empty run, split gives
                                // [""], so this is the empty string. If that code is the previous
                                // station, the run just grows; otherwise a '-' is written before
                                // this station to open a second segment. Example: run "12,13,"
                                // with previous station 20 and current station 21 becomes
                                // "12,13,-21,".
                                String airportconnectdata = nonairportdata.split(",")[nonairportdata.split(",").length - 1];
                                String air_interchange_previousdata = sources.get(i - 1);
                                if (!airportconnectdata.equals("")) {
                                    if (airportconnectdata.equals(air_interchange_previousdata)) {
                                        nonairportdata = nonairportdata + station_source + ",";
                                    } else {
                                        nonairportdata = nonairportdata + "-" + station_source + ",";
                                    }
                                } else {
                                    nonairportdata = nonairportdata + station_source + ",";

                                }
                            }
                        } else {
                            // A station with no airport link always extends the metro run, with no
                            // break marker.
                            nonairportdata = nonairportdata + station_source + ",";
                        }
                    }
                }
            } catch (Exception e) {
                // A failure for one station is printed and that station is left out; the loop
                // continues with the next one.
                System.out.println("DATA:x:x: CATCH ::::- " + e.toString());
            }
        }

        int fare = 0, final_fare = 0;
        // At least four characters are required, so a single two-digit code such as "12," (three
        // characters) gets no fare lookup. With a '-' marker, the run is split into segments, each
        // priced from its first to its last code: "12,13,-20,21," gives get_fare(12,13) +
        // get_fare(20,21).
        if (nonairportdata.length() >= 4 && nonairportdata.contains("-")==true)//for fare of interchange
        {

            String[] line=nonairportdata.split("-");

            int fare1=mDbHelper.get_fare(Integer.parseInt(line[0].split(",")[0]), Integer.parseInt(line[0].split(",")[(line[0].split(",").length) - 1]));
            int fare2=mDbHelper.get_fare(Integer.parseInt(line[1].split(",")[0]), Integer.parseInt(line[1].split(",")[(line[1].split(",").length) - 1]));
            fare=fare1+fare2;

        }
        else if (nonairportdata.length() >= 4)//non interchange fare
        {
            String[] nairport_source = nonairportdata.split(",");
            // One segment is priced from its first to its last code; "5,6,7," gives get_fare(5,7).
            fare = mDbHelper.get_fare(Integer.parseInt(nairport_source[0]), Integer.parseInt(nairport_source[(nairport_source.length) - 1]));
        }
        // The airport run needs at least five characters and is priced with the airport fare
        // lookup, from its first to its last code.
        if (airportdata.length() >= 5) {
            String[] air_source = airportdata.split(",");
            System.out.println("DATA:x:x: str3:: " + airportdata);
            final_fare = mDbHelper.get_fare_airport(Integer.parseInt(air_source[0]), Integer.parseInt(air_source[(air_source.length) - 1]));

        }
        // Calendar.MONTH is zero-based, which matches the Calendar month constants it is compared
        // with. On a Sunday or one of three fixed calendar days, a metro fare above 10 drops by
        // 10, so 30 becomes 20 while 10 stays 10. The airport part, final_fare, is not discounted.
        Calendar calendarDate = Calendar.getInstance();
        int date = calendarDate.get(Calendar.DATE);
        int month = calendarDate.get(Calendar.MONTH);


        int day = calendarDate.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SUNDAY ||
                (date == 26 && month == Calendar.JANUARY) || (date==15 && month== Calendar.AUGUST)|| (date==2 && month== Calendar.OCTOBER))
        {
            if(fare>10)
                fare = fare-10;
        }

         // Always two integers joined by ':'; the caller reads index 0 and index 1 after
         // splitting.
         String final_answer=fare+":"+final_fare;
        return final_answer;


    }
    /**
     * Converts an "h:m" string to minutes: "1:30" gives 60 + 30 = 90, and "00:00" gives 0. Hours
     * may be fractional: "0.5:10" gives 30 + 10 = 40. Any failure returns -1, including null, ""
     * and a string without ':' such as "0". That is why callers turn a "0" from the database into
     * "00:00" first.
     */
    public static  int parseTimeToMinutes(String time) {
        try {
            String[] hourMin = time.split(":");
            Double hour = (double) 0;
            hour = Double.parseDouble(hourMin[0]);
            double hoursInMinutes = 0;
            hoursInMinutes = (int) (hour * 60);
            double minutes = 0;
            minutes = Double.parseDouble(hourMin[1]);
            return (int) (hoursInMinutes + minutes);
        }catch (Exception e){return -1;}
    }
    /**
     * Builds everything the screen shows. info receives, in order, the stop count, minutes, fare,
     * distance and title, which onPostExecute reads at indexes 0 to 4. For each station, line,
     * connectedline, stationenglish, stationhindi, lineimage and bubbleColor grow together.
     */
    private class get_details extends AsyncTask<Void, Void, Void>
    {
        boolean error= false;
        ArrayList<String> items=new ArrayList<String>();
        ArrayList<String> info=new ArrayList<String>();
        /**
         * Station codes of the route as strings, with the source at index 0 after reversal.
         * onPostExecute reads this list again for its interchange adjustments.
         */
        ArrayList<String> totalstations=new ArrayList<String>();
        ArrayList<String> stationhindi=new ArrayList<String>();
        ArrayList<String> stationenglish=new ArrayList<String>();
        ArrayList<Integer> lineimage=new ArrayList<Integer>();
        /**
         * Hex colour string for each station's bubble, chosen from its line code.
         */
        ArrayList<String> bubbleColor=new ArrayList<String>();
        /**
         * Track drawable for the segment from each station to the next. It is white when the next
         * station keeps the line in use, and the target line's colour when the route switches.
         */
        ArrayList<Integer> connectedline=new ArrayList<Integer>();

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the database is created and open
            // before any background query.
            mDbHelper = new DataAdapter(getActivity());
            mDbHelper.createDatabase();
            mDbHelper.open();
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... params) {
            try
            {

                // Station names are resolved to numeric ids. A failure here throws into the outer
                // catch, and the screen then gets no info.
                Cursor srcCursor= mDbHelper.get_station_id(src_str);
                if(srcCursor!=null)
                    srccode= Integer.parseInt(srcCursor.getString(0) );
                srcCursor.close();
                Cursor dstCursor= mDbHelper.get_station_id(dst_str);
                if(dstCursor!=null)
                    dstcode= Integer.parseInt(dstCursor.getString(0) );
                dstCursor.close();

                String[] route=path.split(":");// route[0] = station codes joined by '-', route[1] = distance

                // Codes are tokenised on '-' and then reversed. From here on, the time logic
                // treats index 0 as the source station.
                StringTokenizer tk=new StringTokenizer(route[0],"-");
                while (tk.hasMoreElements())
                {
                    totalstations.add((tk.nextElement()).toString());
                }
                Collections.reverse(totalstations);

                // Stop count is the number of hops: a route of 5 codes stores "4".
                info.add(String.valueOf(totalstations.size()-1));
                boolean airport = false;

                String srcAirport=mDbHelper.isConnectedAirport(srccode);
                String dstAirport=mDbHelper.isConnectedAirport(dstcode);

                // both ends are on the airport line
                if(srcAirport.equalsIgnoreCase("1") && dstAirport.equalsIgnoreCase("1") )
                {
                    airport = true;
                }
                // Records how the route meets the airport line. "0" means codes 49 and 121 are
                // both present and 157 sits next to 49 or 154 next to 121. "49" or "121" means
                // only that interior code has its neighbour. "-1" covers every other route.
                String inter_in_air="-1";


                if(totalstations.contains("49") && totalstations.contains("121"))
                {
                    // The checks cover 157 directly before or after 49, or 154 directly before or
                    // after 121, including when 49 or 121 is an end of the route.
                    if ((totalstations.indexOf("49") == 0 && totalstations.get(totalstations.indexOf("49") + 1).equals("157")) ||
                            (totalstations.indexOf("121") == 0 && totalstations.get(totalstations.indexOf("121")+ 1).equals("154")) ||

                            (totalstations.indexOf("49") == totalstations.size()-1 && totalstations.get(totalstations.size()-2).equals("157")) ||
                            (totalstations.indexOf("121") == totalstations.size()-1 && totalstations.get(totalstations.size()-2).equals("154")) ||

                            (totalstations.indexOf("49") > 0 && totalstations.get(totalstations.indexOf("49") - 1).equals("157")) ||
                            (totalstations.indexOf("49") < totalstations.size()-1 && totalstations.get(totalstations.indexOf("49") + 1).equals("157")) ||

                            (totalstations.indexOf("121") > 0 && totalstations.get(totalstations.indexOf("121") - 1).equals("154"))||
                            (totalstations.indexOf("121") < totalstations.size()-1 && totalstations.get(totalstations.indexOf("121") + 1).equals("154")  ))

                        inter_in_air="0";
                    else
                        inter_in_air="-1";

                }
                else if(totalstations.contains("49") && totalstations.indexOf("49") > 0 && totalstations.indexOf("49") < totalstations.size() - 1)
                {
                    if ((totalstations.get(totalstations.indexOf("49") - 1).equals("157")) ||
                            (totalstations.get(totalstations.indexOf("49") + 1).equals("157")))
                        inter_in_air = "49";
                    else
                        inter_in_air = "-1";
                }
                else if(totalstations.contains("121") && totalstations.indexOf("121") > 0 && totalstations.indexOf("121") < totalstations.size() - 1)
                {
                    if ((totalstations.get(totalstations.indexOf("121") - 1).equals("154")) ||
                            (totalstations.get(totalstations.indexOf("121") + 1).equals("154")))
                        inter_in_air = "121";
                    else
                        inter_in_air = "-1";
                }

                // Time branches are tried in order: both ends airport-connected, then a route
                // through both 49 and 121, then a single crossing at 49 or 121, then a plain metro
                // time. Each branch appends exactly one value to info.
                String st=null;
                if (airport) {
                    st=mDbHelper.get_airporttime(srccode,dstcode);
                    info.add(String.valueOf(parseTimeToMinutes(st)));
                }
                else if(inter_in_air.equals("0")) //time to and from interchange station with airport
                {
                    int pos49=totalstations.indexOf("49");
                    int pos121=totalstations.indexOf("121");
                    // pos49 < pos121 means 49 comes before 121 from the source. The legs are source→49
                    // normal, 49→121 airport, then 121→destination normal. When the source is 49
                    // itself, the first two legs become one airport leg.
                    if (pos49<pos121) {
                        //delhiairportmetro to source and destination and airport time for interchnage
                        String waittime, dstairport, t1;
                        if (!(pos49 == 0)) {
                            // The database returns "0" when it has no time. parseTimeToMinutes
                            // would make that -1, so it is replaced by "00:00" and adds zero
                            // minutes.
                            if (mDbHelper.get_normaltime(srccode, 49).equals("0")) {
                                t1 = "00:00";
                            } else {
                                t1 = mDbHelper.get_normaltime(srccode, 49);
                            }
                            if (mDbHelper.get_airporttime(49, 121).equals("0")) {
                                waittime = "00:00";
                            } else {
                                waittime = mDbHelper.get_airporttime(49, 121);
                            }
                            if (mDbHelper.get_normaltime(121, dstcode).equals("0")) {
                                dstairport = "00:00";
                            } else {
                                dstairport = mDbHelper.get_normaltime(121, dstcode);
                            }
                        } else {
                            if (mDbHelper.get_airporttime(srccode, 121).equals("0")) {
                                t1 = "00:00";
                            } else {
                                t1 = mDbHelper.get_airporttime(srccode, 121);
                            }
                            if (mDbHelper.get_normaltime(121, dstcode).equals("0")) {
                                dstairport = "00:00";
                            } else {
                                dstairport = mDbHelper.get_normaltime(121, dstcode);
                            }
                            waittime = "00:00";

                        }
                        // Example: legs "0:12", "0:20" and "0:08" add up to 12 + 20 + 8 = 40
                        // minutes.
                        int tt = parseTimeToMinutes(t1) + parseTimeToMinutes(waittime) + parseTimeToMinutes(dstairport);

                        info.add(String.valueOf(tt));
                    } //time to and from airport with interchange station
                    else {
                        // Mirror case with 121 before 49: source to 121 by normal time, 121 to 49
                        // by airport time, then 49 to destination by normal time. When the source
                        // is 121 itself, the first two legs become one airport leg from the source
                        // to 49.
                        String waittime, dstmetro, t1;

                        if (!(pos121 == 0)) {
                            if (mDbHelper.get_normaltime(srccode, 121).equals("0")) {
                                t1 = "00:00";
                            } else {
                                t1 = mDbHelper.get_normaltime(srccode, 121);
                            }

                            if (mDbHelper.get_airporttime(121, 49).equals("0")) {
                                waittime = "00:00";
                            } else {
                                waittime = mDbHelper.get_airporttime(121, 49);
                            }
                            if (mDbHelper.get_normaltime(49, dstcode).equals("0")) {
                                dstmetro = "00:00";
                            } else {
                                dstmetro = mDbHelper.get_normaltime(49, dstcode);
                            }
                        } else {
                            if (mDbHelper.get_airporttime(srccode, 49).equals("0"))
                                t1 = "00:00";
                            else
                                t1 = mDbHelper.get_airporttime(srccode, 49);

                            if (mDbHelper.get_normaltime(49, dstcode).equals("0"))
                                dstmetro = "00:00";
                            else
                                dstmetro = mDbHelper.get_normaltime(49, dstcode);

                            waittime = "00:00";
                        }
                        int tt = parseTimeToMinutes(t1) + parseTimeToMinutes(waittime) + parseTimeToMinutes(dstmetro);
                        info.add(String.valueOf(tt));
                    }
                }
                else if(!inter_in_air.equals("-1"))
                {

                    // Single crossing. If the source is 49, 121 or one of 154 to 157, the first
                    // leg uses airport time and the second normal time; if the destination is, the
                    // order is swapped. If neither, both legs are empty strings, and each parses
                    // to -1.
                    String sourcetointer,belairto;

                    if(srccode==49 || srccode==121 || srccode==154 || srccode==155 || srccode==156 || srccode==157)
                    {
                        sourcetointer=mDbHelper.get_airporttime(srccode,Integer.parseInt(inter_in_air));
                        belairto=mDbHelper.get_normaltime(Integer.parseInt(inter_in_air),dstcode);
                    }
                    else if(dstcode==49 || dstcode==121 || dstcode==154 || dstcode==155 || dstcode==156 || dstcode==157)
                    {
                        sourcetointer=mDbHelper.get_normaltime(srccode,Integer.parseInt(inter_in_air));
                        belairto=mDbHelper.get_airporttime(Integer.parseInt(inter_in_air),dstcode);
                    }
                    else
                    {
                        sourcetointer="";
                        belairto="";
                    }

                    int tt=parseTimeToMinutes(sourcetointer)+parseTimeToMinutes(belairto);
                    info.add(String.valueOf(tt));
                }
                else
                {
                    // Plain metro route: one normal-time lookup from source to destination.
                    st=mDbHelper.get_normaltime(srccode,dstcode);
                    info.add(String.valueOf(parseTimeToMinutes(st)));
                }

                // Metrostation collects the codes priced by getFare; air_Airportstaions collects
                // the codes charged by list length further down.
                ArrayList<String> Metrostation=new ArrayList<String>();
                ArrayList<String> air_Airportstaions=new ArrayList<String>();

                //split source and destination from both side
                if ((Integer.parseInt(totalstations.get(0)) >= 1001) && (Integer.parseInt(totalstations.get(totalstations.size() - 1)) >= 1001)) {

                    // With both ends at code 1001 or above, the whole route goes to the airport
                    // list and getFare is skipped.
                    for (int i = 0; i < totalstations.size(); i++) {
                        air_Airportstaions.add(totalstations.get(i));
                    }
                }
                else
                {


                    for (int i = 0; i < totalstations.size(); i++) {
                        Metrostation.add(totalstations.get(i));
                    }

                    // Only code 1001 splits the route: at the start or end it is just dropped from
                    // the metro list, and in the middle the list is cut at it.
                    if ((((Metrostation.indexOf("1001"))) >= 0)) {
                        {

                            if (Metrostation.indexOf("1001") == 0) {
                                Metrostation.remove(0);
                            }
                            else if (Metrostation.indexOf("1001") == Metrostation.size() - 1) {
                                Metrostation.remove(Metrostation.size() - 1);
                            }
                            else //when 1001 is at middle

                            {

                                //move the airport stations to their own list

                                if (Metrostation.indexOf("234") < Metrostation.indexOf("1001")) {
                                    // Example: [5,234,1001,1002,1003]. The loop walks back from
                                    // the end, moving 1003 and then 1002, and the reversal gives
                                    // [1002,1003]. The last metro entry is then 1001 itself, which
                                    // moves to the front: airport [1001,1002,1003], metro [5,234].
                                    // indexOf returns -1 for a missing 234, so this branch is also
                                    // taken without it.
                                    for (int i = (Metrostation.size() - 1); i > Metrostation.indexOf("1001"); i--) { //--- airport on right side of 1001 ex:airport to dwarka
                                        air_Airportstaions.add(Metrostation.get(i));
                                        Metrostation.remove(i);
                                    }
                                    Collections.reverse(air_Airportstaions);
                                    air_Airportstaions.add(0, Metrostation.get(Metrostation.size() - 1)); //234 add to replace 1001
                                    Metrostation.remove(Metrostation.size() - 1);
                                } else {
                                    // Every code from the start through 1001 is copied to the
                                    // airport list, then the same number is removed from the front
                                    // of the metro list. Example: [1003,1002,1001,234,5] gives
                                    // airport [1003,1002,1001] and metro [234,5].
                                    for (int i = 0; i <= (Metrostation.indexOf("1001")); i++) {//--- airport on left side of 1001 ex:dwarka to airport
                                        air_Airportstaions.add(Metrostation.get(i));

                                    }
                                    for (int i = 0; i < air_Airportstaions.size(); i++) {
                                        Metrostation.remove(0);

                                    }
                                }
                            }
                        }
                    }

                }

                // A route with both ends on the airport side keeps "0:0", so only the length-based
                // airport charge below applies.
                String fare = "0:0";
                if ((Integer.parseInt(totalstations.get(0)) >= 1001) && (Integer.parseInt(totalstations.get(totalstations.size() - 1)) >= 1001)) {
                    //do nothing
                } else {
                    fare = getFare(Metrostation);

                }
                // Metro fare, plus the airport-table fare when that is positive: "30:50" gives 80.
                int fare_air = Integer.parseInt(fare.split(":")[0]);
                if (Integer.parseInt(fare.split(":")[1]) > 0) {
                    fare_air = Integer.parseInt(fare.split(":")[0]) + Integer.parseInt(fare.split(":")[1]);
                }
                // Airport charge by the number of codes in air_Airportstaions: 1 or 2 gives 10, 3
                // gives 15, 4 to 6 gives 20, 7 to 9 gives 30, 10 to 16 gives 40, and 17 or more
                // gives 50. The three-code example above adds 15.
                if (air_Airportstaions.size() > 0) {
                    int airportsize = air_Airportstaions.size();
                    int finalfare = 10;
                    if (airportsize == 3) {
                        finalfare = 15;
                    } else if (airportsize > 3 && airportsize <= 6) {
                        finalfare = 20;
                    } else if (airportsize >= 7 && airportsize <= 9) {
                        finalfare = 30;
                    } else if (airportsize >= 10 && airportsize <= 16) {
                        finalfare = 40;
                    } else if (airportsize >= 17) {
                        finalfare = 50;
                    }
                    fare_air = fare_air + finalfare;
                }
                // info index 2, the total fare.
                info.add(String.valueOf(fare_air));

                // distance
                info.add(route[1]);
                // info index 4, the title shown at the top.
                info.add(src_str+" to "+dst_str);

                // One lookup per station. The result is read as: index 0 the station's own line
                // code, 1 and 2 the names for stationenglish and stationhindi, and 3 a
                // comma-separated list of connected line codes, where "0" or blank means none.
                for(int i=0;i<totalstations.size();i++)
                {
                    ArrayList<String> stations= mDbHelper.get_stationinfo(totalstations.get(i));
                    try {
                        // A station with no connected lines keeps its own line code and a white
                        // track.
                        if (stations.get(3).equals("0") || stations.get(3).trim().isEmpty()) {

                            line.add(stations.get(0));
                            connectedline.add(R.drawable.track_white);

                        } else {


                            // The first station of an interchange takes its own line code; the
                            // empty branch that follows keeps the other rules from running for it.
                            if (i == 0) {

                                line.add(stations.get(0));
                                connectedline.add(R.drawable.track_white);

                            }

                            if (i == 0) {
                            } else if (stations.get(3).contains(line.get(line.size() - 1))) {
                                line.add(line.get(line.size() - 1));

                                int temp = 0;
                                if ((stations.get(3).replace(line.get(line.size() - 1), "").replace(",", "").length() > 1) && ((i != totalstations.size() - 1))) {

                                    ArrayList<String> digits = new ArrayList<String>();
                                    String numString = stations.get(3).replace(line.get(line.size() - 1), "").replace(",", "");
                                    for (int ca = 0; ca < numString.length(); ca++) {
                                        digits.add(String.valueOf(Character.digit(numString.charAt(ca), 10)));
                                    }
                                    if ((mDbHelper.get_stationinfo(totalstations.get(i + 1)).get(0).equalsIgnoreCase(digits.get(0)))) {
                                        temp = Integer.parseInt(digits.get(0));
                                    } else {
                                        temp = Integer.parseInt(digits.get(1));
                                    }
                                } else {

                                    temp = Integer.parseInt(stations.get(3).replace(line.get(line.size() - 1), "").replace(",", ""));
                                }


                                // White at the last station, or when the next station still
                                // carries the line in use: checked against its own code when it
                                // has no connected lines, and against its list otherwise. In all
                                // other cases the segment takes the colour for line temp, with
                                // aqua for codes outside 1 to 10.
                                if (i <= (totalstations.size() - 1)) {
                                    if (i == (totalstations.size() - 1)) {
                                        connectedline.add(R.drawable.track_white);
                                    } else {
                                        ArrayList<String> nextStation = mDbHelper.get_stationinfo(totalstations.get(i + 1));
                                        if (nextStation.get(3).equals("0")) {
                                            if (line.get(line.size() - 1).equals(nextStation.get(0))) {
                                                connectedline.add(R.drawable.track_white);
                                            } else if (temp == 1) {
                                                connectedline.add(R.drawable.track_red);
                                            } else if (temp == 2) {
                                                connectedline.add(R.drawable.track_green);
                                            } else if (temp == 3) {
                                                connectedline.add(R.drawable.track_yellow);
                                            } else if (temp == 4) {
                                                connectedline.add(R.drawable.track_blue);
                                            } else if (temp == 5) {
                                                connectedline.add(R.drawable.track_violet);
                                            } else if (temp == 6) {
                                                connectedline.add(R.drawable.track_lightblue);
                                            } else if (temp == 7) {
                                                connectedline.add(R.drawable.track_orange);
                                            } else if (temp == 8) {
                                                connectedline.add(R.drawable.track_magenta);
                                            } else if (temp == 9) {
                                                connectedline.add(R.drawable.track_pink);
                                            } else if (temp == 10) {
                                                connectedline.add(R.drawable.track_gray);
                                            } else {
                                                connectedline.add(R.drawable.track_aqua);
                                            }
                                        } else {
                                            if (nextStation.get(3).contains(line.get(line.size() - 1))) {
                                                connectedline.add(R.drawable.track_white);
                                            } else if (temp == 1) {
                                                connectedline.add(R.drawable.track_red);
                                            } else if (temp == 2) {
                                                connectedline.add(R.drawable.track_green);
                                            } else if (temp == 3) {
                                                connectedline.add(R.drawable.track_yellow);
                                            } else if (temp == 4) {
                                                connectedline.add(R.drawable.track_blue);
                                            } else if (temp == 5) {
                                                connectedline.add(R.drawable.track_violet);
                                            } else if (temp == 6) {
                                                connectedline.add(R.drawable.track_lightblue);
                                            } else if (temp == 7) {
                                                connectedline.add(R.drawable.track_orange);
                                            } else if (temp == 8) {
                                                connectedline.add(R.drawable.track_magenta);
                                            } else if (temp == 9) {
                                                connectedline.add(R.drawable.track_pink);
                                            } else if (temp == 10) {
                                                connectedline.add(R.drawable.track_gray);
                                            } else {
                                                connectedline.add(R.drawable.track_aqua);
                                            }
                                        }
                                    }
                                }

                            } else {


                                //interchange station.for origin station of interchange
                                String[] linenumber = stations.get(3).split(",");
                                Integer.parseInt(linenumber[0]);
                                int temp = Integer.parseInt(linenumber[1]);
                                if (i > (totalstations.size() - 1)) {
                                } else if (i == (totalstations.size() - 1)) {
                                    line.add(linenumber[0]);
                                    connectedline.add(R.drawable.track_white);
                                } else {
                                    ArrayList<String> stations1 = mDbHelper.get_stationinfo(totalstations.get(i + 1));


                                    // If the next station's own code is the entry line, the
                                    // segment is white. Otherwise it takes the colour for temp,
                                    // where 0 also gives white.
                                    if ((stations1.get(0).equals(linenumber[0]))) {
                                        line.add(linenumber[0]);
                                        connectedline.add(R.drawable.track_white);
                                    } else {
//interchange destination

//if next station of interchange is both, that time last index is interchange
                                        line.add(linenumber[0]);
                                        if (temp == 0) {
                                            connectedline.add(R.drawable.track_white);
                                        } else if (temp == 1) {
                                            connectedline.add(R.drawable.track_red);
                                        } else if (temp == 2) {
                                            connectedline.add(R.drawable.track_green);
                                        } else if (temp == 3) {
                                            connectedline.add(R.drawable.track_yellow);
                                        } else if (temp == 4) {
                                            connectedline.add(R.drawable.track_blue);
                                        } else if (temp == 5) {
                                            connectedline.add(R.drawable.track_violet);
                                        } else if (temp == 6) {
                                            connectedline.add(R.drawable.track_lightblue);
                                        } else if (temp == 7) {
                                            connectedline.add(R.drawable.track_orange);
                                        } else if (temp == 8) {
                                            connectedline.add(R.drawable.track_magenta);
                                        } else if (temp == 9) {
                                            connectedline.add(R.drawable.track_pink);
                                        } else if (temp == 10) {
                                            connectedline.add(R.drawable.track_gray);
                                        } else {
                                            connectedline.add(R.drawable.track_aqua);
                                        }
                                    }
                                }
                            }
                        }



                         // Names are added only after line and connectedline have been extended,
                         // so a failure above leaves this station out of both name lists.
                         stationenglish.add( stations.get(1));
                        stationhindi.add( stations.get(2));  //2 => hindi


                            // Line codes 1 to 10 map to a track drawable and a bubble colour; any
                            // other code falls back to aqua.
                            if(line.get(i).equals("1"))
                            {
                                lineimage.add( R.drawable.track_red);
                                bubbleColor.add("#c94534");
                            }

                            else if(line.get(i).equals("2"))
                            {
                                lineimage.add(R.drawable.track_green);
                                bubbleColor.add("#3ba100");
                            }
                            else if(line.get(i).equals("3"))
                            {
                                lineimage.add(R.drawable.track_yellow);
                                bubbleColor.add("#ffc900");
                            }
                            else if(line.get(i).equals("4"))
                            {
                                lineimage.add(R.drawable.track_blue);
                                bubbleColor.add("#005eff");
                            }
                            else if(line.get(i).equals("5"))
                            {
                                lineimage.add(R.drawable.track_violet);
                                bubbleColor.add("#7f3f97");
                            }
                            else if(line.get(i).equals("6"))
                            {
                                lineimage.add(R.drawable.track_lightblue);
                                bubbleColor.add("#4087c7");
                            }
                            else if(line.get(i).equals("7"))
                            {
                                lineimage.add(R.drawable.track_orange);
                                bubbleColor.add("#F6921E");
                            }
                            else if(line.get(i).equals("8"))
                            {
                                lineimage.add(R.drawable.track_magenta);
                                bubbleColor.add("#ff00ff");
                            }


                            else if(line.get(i).equals("9"))
                            {
                                lineimage.add(R.drawable.track_pink);
                                bubbleColor.add("#f8bbd0");
                            }
                            else if(line.get(i).equals("10"))
                            {
                                lineimage.add(R.drawable.track_gray);
                                bubbleColor.add("#afb2bb");
                            }
                            else{
                                lineimage.add(R.drawable.track_aqua);
                                bubbleColor.add("#00ffff");
                            }

                    }
                    catch(Exception e)
                    {
                        // a station with malformed data is skipped
                    }
                }
            }
            catch(Exception e)
            {
                // Any other failure is printed and sent as an analytics event with both station
                // names. The task still returns, and onPostExecute works with whatever was filled
                // in.
                System.out.println("DATA---- :: CATCH ERROR:::::::::::::::::::::::"+e.toString());
                MyApplication.tracker().send(new HitBuilders.EventBuilder("Delhi Metro", "EXCEPTION")
                        .setLabel("CATCH - RouteResultFragment -  doinbackground - src:::: "+src_str+"::::dst:::::"+dst_str +":::" + " - "+ e.getMessage())
                        .build());
            }

            return null;
        }



        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            try
            {
                // The TreeSet keeps one copy of each line code, and the distinct count minus one
                // is the base interchange count. Lines [2,2,4,4,6] give 3 distinct values, so 2
                // interchanges.
                Set<String> uniqueVals=new TreeSet<>(line);

                // info is read by position. If the background step stopped early, there are fewer
                // entries and this throws; the catch below then hides the progress bar and reports
                // the error.
                title.setText(info.get(4));
                // Distance is shown to one decimal place in the default locale, so "12.34" shows
                // as 12.3.
                km.setText(String.format("%.1f", Double.parseDouble(info.get(3))));
                // A zero fare is shown as '-'.
                if (info.get(2).trim().equalsIgnoreCase("0")) {
                    rs.setText("-");
                } else {
                    rs.setText(info.get(2));
                }
                String s1[]={" ",info.get(1).trim()};
                // -1, the failure value from parseTimeToMinutes, is shown as '-'.
                if(s1[1].equalsIgnoreCase("-1"))
                {
                    minute.setText("-");
                }
                else
                {
                    minute.setText(s1[1]);
                }
                station.setText(info.get(0));

                int interchanges=uniqueVals.size()-1;//interchange station
                // Station 181 strictly inside the route adds one interchange to the line-code
                // count. So does 89 when its neighbours are 78 and 88, in either order.
                if(totalstations.indexOf("181")>0 &&  totalstations.indexOf("181")<totalstations.size()-1)
                {
                    interchanges=interchanges+1;
                }
                if(totalstations.indexOf("89")>0 &&  totalstations.indexOf("89")<totalstations.size()-1)
                {
                    int yellow=totalstations.indexOf("89");

                    if((Integer.parseInt(totalstations.get(yellow-1))==78 && Integer.parseInt(totalstations.get(yellow+1))==88) || ((Integer.parseInt(totalstations.get(yellow-1))==88 && Integer.parseInt(totalstations.get(yellow+1))==78)))
                    {
                        interchanges=interchanges+1;
                    }
                }

                inter.setText(String.valueOf(interchanges));


                // The adapter receives the name lists, the segment drawables, the bubble colours
                // and the line codes.
                DesignDemoRecyclerAdapter adapter = new DesignDemoRecyclerAdapter(stationenglish,stationhindi,getActivity(),connectedline,bubbleColor,line);
                list.setAdapter(adapter);

                progressBar.setVisibility(View.GONE);
            }
            catch(Exception e)
            {
                progressBar.setVisibility(View.GONE);
                MyApplication.tracker().send(new HitBuilders.EventBuilder("Delhi Metro", "EXCEPTION")
                        .setLabel("CATCH - RouteResultFragment -  postexecute - src:::: "+src_str+"::::dst:::::"+dst_str +":::" + " - "+ e.getMessage())
                        .build());
            }finally {
                // The database is closed here once results are shown, even when the screen has
                // already gone.
                if (mDbHelper != null) {
                    mDbHelper.close();
                }
            }
        }
    }

}
