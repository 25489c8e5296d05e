/*
 * Shows the details of one metro route. onCreate copies the route texts from the fragment
 * arguments, and onCreateView inflates the layout, colours the status bar, binds the views, hooks
 * the extended button to ClickNavigationListener and starts RouteLoadTask on the thread pool.
 * buildDirections turns parallel lists of station names and line drawables into direction texts,
 * using findNextStop to find the next stop past stretches of airport-drawable stations.
 * computeFare splits station ids into metro and airport runs and prices them. Both read the shared
 * metroData, which must be set before they run, and parseMinutes turns "h:m" text into minutes.
 */
package com.syritro.delhimetroapp;

import android.os.AsyncTask;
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

import app.data.StationDataAdapter;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RouteDetailFragment extends Fragment {



    /**
     * These are filled in onCreate from the argument keys src, dst, path, rs, minute and km; each
     * is null when its key is absent.
     */
    String source,destination,path,routeSummary,minute,km;
    /**
     * These are bound in onCreateView from the inflated layout, so they are null before it runs.
     */
    TextView sourceView,destinationView,pathView,distanceView,minuteView,routeSummaryView;
    ListView stopList;
    /**
     * These are raw lists; buildDirections and findNextStop take their lists as parameters and do
     * not read these fields.
     */
    ArrayList stopLineIds=new ArrayList();
    ArrayList stationNames=new ArrayList();
    ArrayList lineColours=new ArrayList();

    /**
     * buildDirections and computeFare query this, so it must be assigned before either is called.
     */
    StationDataAdapter metroData;

    int destinationId, sourceId;

    ProgressBar progressBar;



    /**
     * The framework re-creates fragments through this no-argument constructor, so the route data
     * travels in the arguments Bundle instead.
     */
    public RouteDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was added without a Bundle, and the getString
        // calls below would then throw, so every caller must set arguments.
        Bundle args = getArguments();
        source = args.getString("src");
        destination = args.getString("dst");
        path = args.getString("path");
        routeSummary = args.getString("rs");
        minute = args.getString("minute");
        km = args.getString("km");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_route_detail, container, false);
        // The window changes reach the whole host activity. Clearing FLAG_TRANSLUCENT_STATUS and
        // adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect.
        Window window=getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.loader_status_bar_color));

        sourceView = (TextView) view.findViewById(R.id.route_detail_source_name);
        destinationView = (TextView) view.findViewById(R.id.route_detail_destination_name);
        pathView = (TextView) view.findViewById(R.id.route_detail_path_name);
        distanceView = (TextView) view.findViewById(R.id.route_detail_distance);
        minuteView = (TextView) view.findViewById(R.id.route_detail_minutes);
        routeSummaryView = (TextView) view.findViewById(R.id.route_detail_route_summary);
        stopList = (ListView) view.findViewById(R.id.route_detail_list);
        progressBar = (ProgressBar) view.findViewById(R.id.route_detail_progress);
        ExtendedFloatingActionButton answerButton = (ExtendedFloatingActionButton) view.findViewById(R.id.route_detail_answer);
        // The listener is handed this fragment rather than the activity.
        answerButton.setOnClickListener(new ClickNavigationListener(this));




        // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor. The view is returned at once while loading
        // goes on in the background.
        new RouteLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        return view;
    }
    @Override
    public void onDestroy() {
        // metroData is closed by RouteLoadTask once it has finished, not here, where the task may
        // still be reading it on the pool thread.
        super.onDestroy();
    }

    // Returns the index of the next stop at or after startindx that is not an airport-line
    // station (interchange special cases count as stops), or the last index if there is none.
    public int findNextStop(int startindx, List stationLines, List stationNames_) {
        // Any exception ends the search with the last index, for example reading x - 1 at index 0,
        // reading x + 1 past the end, or a line entry that is not an Integer.
        try {
            for (int x = startindx; x < stationLines.size(); x++) {
                // True here means x is returned as the stop.
                Boolean isAirport = false;
                // An airport-drawable station counts as a stop only in the special pairs below.
                // Durgabai Deshmukh South Campus on the airport drawable falls to the else branch
                // instead and is returned at once.
                if ((int) stationLines.get(x) == R.drawable.airport_transport && (!((String) stationNames_.get(x)).trim().equals("Durgabai Deshmukh South Campus"))) {

                    // Laxmi Nagar just before and Akshardham just after x, or the same pair
                    // reversed in the next check, makes x a stop.
                    if ((((String) stationNames_.get(x - 1)).trim().equalsIgnoreCase("Laxmi Nagar")) &&  (((String) stationNames_.get(x + 1)).trim().equalsIgnoreCase("Akshardham"))) {
                        isAirport = true;

                    }

                    if ((((String) stationNames_.get(x - 1)).trim().equalsIgnoreCase("Akshardham")) &&  (((String) stationNames_.get(x + 1)).trim().equalsIgnoreCase("Laxmi Nagar"))) {
                        isAirport = true;

                    }

                    // Noida Sec-52 at x followed by Noida Sector 51, or the reverse pair in the
                    // next check, also makes x a stop.
                    if ((((String) stationNames_.get(x )).trim().equalsIgnoreCase("Noida Sec-52")) &&  (((String) stationNames_.get(x + 1)).trim().equalsIgnoreCase("Noida Sector 51"))) {
                        isAirport = true;

                    }

                    if ((((String) stationNames_.get(x )).trim().equalsIgnoreCase("Noida Sector 51")) &&  (((String) stationNames_.get(x + 1)).trim().equalsIgnoreCase("Noida Sec-52"))) {
                        isAirport = true;

                    }



                } else {
                    // A station not on the airport drawable is a stop straight away. Example: with
                    // startindx 1, drawables [blue, airport, blue] and ordinary names, x = 1 is
                    // skipped and 2 is returned.
                    isAirport = true;
                }
                if (isAirport) {
                    return x;
                }
            }


            // If no stop is found, the last index is returned. When startindx equals the size the
            // loop never runs, so the last station itself comes back; an empty list gives -1.
            return stationNames_.size() - 1;
        } catch (Exception e) {
            return stationNames_.size() - 1;
        }

    }

    /**
     * Adds direction texts in station order, normally one per station. An exception in the first
     * branch drops that station's entry, so later entries shift. An exception outside the inner
     * try in the other branch leaves the method.
     */
    ArrayList buildDirections(List stationNames_, List stationLines) {
        ArrayList directions;
        directions = new ArrayList();
        for (int x = 0; x < stationNames_.size(); x++) {
            // isLine stays true for every station not on the airport drawable. On the airport
            // drawable it is true only at the interchange pairs below, and false at the first or
            // last index.
            boolean isLine = true;
            if ((int) stationLines.get(x) == R.drawable.airport_transport) {
                // This bounds check keeps the x - 1 and x + 1 reads inside the list.
                if ((!(x == 0)) && (!(x == stationNames_.size() - 1))) {
                    // The Dhaula Kuan and Durgabai Deshmukh South Campus pair, in either order, is
                    // treated as an ordinary line hop.
                    if (((String) stationNames_.get(x - 1)).trim().equals("Dhaula Kuan") && ((String) stationNames_.get(x)).trim().equals("Durgabai Deshmukh South Campus")) {
                        isLine = true;
                    } else if (((String) stationNames_.get(x)).trim().equals("Durgabai Deshmukh South Campus") && ((String) stationNames_.get(x + 1)).trim().equals("Dhaula Kuan")) {
                        isLine = true;
                    } else if ((((String) stationNames_.get(x - 1)).trim().equalsIgnoreCase("Laxmi Nagar")) &&  (((String) stationNames_.get(x + 1)).trim().equalsIgnoreCase("Akshardham"))) {
                        isLine = true;

                    }
                    else if ((((String) stationNames_.get(x - 1)).trim().equalsIgnoreCase("Akshardham")) &&  (((String) stationNames_.get(x + 1)).trim().equalsIgnoreCase("Laxmi Nagar"))) {
                        isLine = true;
                    }
                    else if ((((String) stationNames_.get(x )).trim().equalsIgnoreCase("Noida Sec-52")) &&  (((String) stationNames_.get(x + 1)).trim().equalsIgnoreCase("Noida Sector 51"))) {
                        isLine = true;
                    }
                    else if ((((String) stationNames_.get(x )).trim().equalsIgnoreCase("Noida Sector 51")) &&  (((String) stationNames_.get(x + 1)).trim().equalsIgnoreCase("Noida Sec-52"))) {
                        isLine = true;
                    }





                    else {
                        isLine = false;
                    }
                } else {
                    isLine = false;
                }






            }

            // The first station always takes the direction branch, even on the airport drawable.
            // The last station never does, since that branch reads the station after it.
            if ((!isLine && x != 0) || x == stationNames_.size() - 1) {
                try {
                    // Entering Noida Sec-52 from Noida Sector 51 looks ahead with findNextStop.
                    // The reverse hop gets fixed text, and every other station here gets an empty
                    // string, including the last station.
                    if ((((String) stationNames_.get(x - 1)).equals("Noida Sector 51")) && (((String) stationNames_.get(x)).equals("Noida Sec-52"))) {

                        // At the last index, x + 1 equals the size, so findNextStop returns x
                        // itself.
                        int nextStop = findNextStop((x + 1), stationLines, stationNames_);

                        directions.add(metroData.getTowardsBetween(((String) stationNames_.get(x)), ((String) stationNames_.get(nextStop))));
                    } else if ((((String) stationNames_.get(x - 1)).equals("Noida Sec-52")) && (((String) stationNames_.get(x)).equals("Noida Sector 51"))) {


                        directions.add("Towards Depot Station");
                    } else {
                        directions.add("");
                    }
                } catch (Exception e) {
                    // Nothing is added for this station when the block throws.
                    System.out.println("ERROR" + e.getMessage());
                }

            } else {
                //DIRECTION
                System.out.println("BLUEELOOKING");

                List<String> path = new ArrayList<>();
                List<String> lineIds = new ArrayList<>();
                String firstLine = "";
                // The line ids of this station and the next are compared to pick the line that the
                // hop between them uses.
                List<String> stationPath = metroData.getConnectedLineIds((String) stationNames_.get(x));
                List<String> nextStationPath = metroData.getConnectedLineIds((String) stationNames_.get(x + 1));

                System.out.println("test ::::::: : ");
                System.out.println(stationPath);
                System.out.println(nextStationPath);
                // firstLine ends as the last id of stationPath that also appears in nextStationPath.
                // Example: ["2","4"] and ["4","7"] give "4".
                for (int i = 0; i < stationPath.size(); i++) {
                    for (int j = 0; j < nextStationPath.size(); j++) {
                        if (stationPath.get(i).equals(nextStationPath.get(j))) {
                            firstLine = stationPath.get(i);
                        }
                    }
                }



                if (stationPath.equals(nextStationPath) && !(stationPath.size() == 1 || nextStationPath.size() == 1) && (nextStationPath.contains("4") || stationPath.contains("4"))){
                    firstLine = "4";
                } else if (firstLine.equals("")) {
                    // With no shared id, the station's first line is used; an empty stationPath
                    // throws out of buildDirections.
                    firstLine = stationPath.get(0);
                }



                if (firstLine.equals("4")) {
                    directions.add(metroData.getTowardsBetween((String) stationNames_.get(x), (String) stationNames_.get(findNextStop((x + 1), stationLines, stationNames_))));
                } else {
                    String direction = "";

                    try {

                        // These adjacent Durgabai Deshmukh South Campus pairs get fixed platform
                        // texts before any database lookup.
                        if ((stationNames_.get(x)).equals("Durgabai Deshmukh South Campus") && (stationNames_.get(x + 1)).equals("Dhaula Kuan")) {
                            direction = "Towards Majlis Park Platform No 2)";
                        } else if ((stationNames_.get(x)).equals("Dhaula Kuan") && (stationNames_.get(x + 1)).equals("Durgabai Deshmukh South Campus")) {
                            direction = "Towards New Delhi (Platform No 3)";
                        } else if ((stationNames_.get(x)).equals("Durgabai Deshmukh South Campus") && (stationNames_.get(x + 1)).equals("Delhi Cantt.")) {
                            direction = "Towards Majlis Park (Platform No 2)";
                        } else if ((stationNames_.get(x)).equals("Durgabai Deshmukh South Campus") && (stationNames_.get(x + 1)).equals("Sir Vishweshwaraiah Moti Bagh")) {
                            direction = "Towards Shiv Vihar (Platform No 1)";
                        } else {
                            System.out.println("calliing xxx" + stationNames_.get(x) + stationNames_.get(x + 1));

                            List<String> path2 = new ArrayList<>();
                            List<String> lineIds2 = new ArrayList<>();
                            // The shared line is chosen again as above but without the line-4
                            // override, so identical multi-line sets give the last shared id.
                            List<String> stationPath2 = metroData.getConnectedLineIds((String) stationNames_.get(x));
                            List<String> stationPath_3 = metroData.getConnectedLineIds((String) stationNames_.get(x + 1));
                            System.out.println("Xxxxxxxxxxxxxxxxxx");
                            System.out.println(stationPath_3);
                            System.out.println(stationPath2);
                            String firstLine_2 = "";
                            for (int i = 0; i < stationPath2.size(); i++) {
                                for (int j = 0; j < stationPath_3.size(); j++) {
                                    if (stationPath2.get(i).equals(stationPath_3.get(j))) {
                                        firstLine_2 = stationPath2.get(i);
                                    }
                                }
                            }
                            if (firstLine_2.equals("")) {
                                firstLine_2 = stationPath2.get(0);
                            }

                            System.out.println("lllllllllllllllllllllll");

                            System.out.println(firstLine_2);


                            if (!firstLine_2.equals("")) {
                                if (firstLine_2.equals("4")) {
                                    // Unlike the line-4 case above, this looks only one station
                                    // ahead, not through findNextStop.
                                    direction = metroData.getTowardsBetween((String) stationNames_.get(x), (String) stationNames_.get(x + 1));
                                } else if (firstLine_2.equals("11")) {
                                    System.out.println("CCCCCCCCCCCC");

                                    // The two stations' display orders on the chosen line decide
                                    // which end station the train is heading for.
                                    int dep1 = metroData.getDisplayOrder(firstLine_2, metroData.getStationId((String) stationNames_.get(x)));
                                    int dep2=metroData.getDisplayOrder(firstLine_2, metroData.getStationId((String) stationNames_.get(x + 1)));
                                    String terminal;
                                    if (dep1 < dep2) {
                                        terminal=metroData.getEndStation(firstLine_2,"first");
                                    }
                                    if (dep1 > dep2){
                                        terminal=metroData.getEndStation(firstLine_2,"first");
                                    }

                                    else {

                                        terminal=metroData.getEndStation(firstLine_2,"last");
                                    }

                                    direction="Towards "+metroData.getStationDisplayName(terminal);

                                }

                                else {
                                    int dep1 = metroData.getDisplayOrder(firstLine_2, metroData.getStationId((String) stationNames_.get(x)));

                                    int dep2=metroData.getDisplayOrder(firstLine_2, metroData.getStationId((String) stationNames_.get(x + 1)));
                                    System.out.println("DISPLAAAAA");
                                    System.out.println("DEP1"+dep1);
                                    System.out.println("DEP2"+dep2);

                                    String terminal;
                                    if (dep1 < dep2) {
                                        terminal=metroData.getEndStation(firstLine_2,"first");
                                    }
                                    if (dep1 > dep2){
                                        terminal=metroData.getEndStation(firstLine_2,"first");
                                    }

                                    else {

                                        terminal=metroData.getEndStation(firstLine_2,"last");
                                    }
                                    System.out.println("tttttttttttttttttttttttt"+terminal);
                                    System.out.println(metroData.getPlatformForStations(terminal,metroData.getStationId((String) stationNames_.get(x)),firstLine_2));

                                    // The platform text depends on the terminal, the current
                                    // station's id and the line.
                                    direction=metroData.getPlatformForStations(terminal,metroData.getStationId((String) stationNames_.get(x)),firstLine_2);

                                }
                            }


                        }
                    } catch (Exception ex) {
                    }


                    // Any exception in the try leaves direction as an empty string, so this
                    // station still gets an entry.
                    directions.add(direction);
                }
            }
            System.out.println("TOOWARDS");
            System.out.println(directions);
        }
        // The result is the directions list for the route, in station order.
        return directions;
    }

    // Returns "<metro fare>:<airport line fare>" for the given list of station ids.
    static String computeFare(RouteDetailFragment fragment, ArrayList stops) {
        // Both strings collect comma-terminated station ids, such as "12,13,14,". A "-" in
        // metroFare marks the start of a second metro segment.
        String airportFare = "";
        String metroFare = "";
        String result;
        // j is advanced inside every branch rather than in the for header; each path must
        // increment it or the loop never ends.
        for (int j = 0; j < stops.size(); ) {
            String current = (String) stops.get(j);
            // These reads sit outside the try, so fewer than two stops, or a non-numeric id, makes
            // computeFare throw instead of skipping a stop.
            String firstStop = (String) stops.get(0);
            String lastStop = (String) stops.get(stops.size() - 1);
            String firstAirport = fragment.metroData.getAirportConnection(Integer.valueOf(firstStop));
            String lastAirport = fragment.metroData.getAirportConnection(Integer.valueOf(lastStop));
            String currentAirport = fragment.metroData.getAirportConnection(Integer.valueOf(current));
            String secondAirport = fragment.metroData.getAirportConnection(Integer.valueOf((String) stops.get(1)));
            String secondLastAirport = fragment.metroData.getAirportConnection(Integer.valueOf((String) stops.get(stops.size() - 2)));
            String currentLines = fragment.metroData.getConnectedLines(Integer.valueOf(current));
            try {
                // When both ends are airport-connected, every stop goes into airportFare and
                // metroFare stays empty, so the metro fare is 0.
                if (lastAirport.equalsIgnoreCase("1") && firstAirport.equalsIgnoreCase("1")) {
                    airportFare = airportFare + current + ",";
                    j++;
                } else {

                    // This branch handles a stop that is airport-connected.
                    if ((currentAirport.equalsIgnoreCase("1") && currentLines.contains(",")) || currentAirport.equalsIgnoreCase("1")) {
                        if ((j != 0) && (j != stops.size() - 1)) {
                            // A lone earlier airport id that is not the previous stop is dropped,
                            // so the airport run starts over.
                            if ((airportFare.split(",").length == 1) && (stops.indexOf(airportFare.split(",")[airportFare.split(",").length - 1]) != j - 1)) {
                                airportFare = "";
                            }
                            // A middle stop joins the airport run when it continues a run ending
                            // at the previous stop. Otherwise it starts a new run only if the next
                            // stop is airport-connected too.
                            if ((airportFare.equalsIgnoreCase("")) || (stops.indexOf(airportFare.split(",")[airportFare.split(",").length - 1]) == j - 1)) {
                                if ((!airportFare.equalsIgnoreCase("")) || (j == stops.size() - 1) || (fragment.metroData.getAirportConnection(Integer.valueOf((String) stops.get(j + 1))).equals("1"))) {
                                    airportFare = airportFare + current + ",";
                                }
                            }

                        }
                        // The first stop enters only when the second stop is airport-connected,
                        // and the last stop only when the second-to-last one is.
                        if (j == 0) {
                            if (secondAirport.equalsIgnoreCase("1")) {
                                airportFare = airportFare + current + ",";
                            }
                        } else if (j == stops.size() - 1 && secondLastAirport.equalsIgnoreCase("1")) {
                            airportFare = airportFare + current + ",";
                        }

                    }
                    // Metro runs take non-airport stops, plus airport-connected stops whose
                    // getConnectedLines text holds a comma, except id 156.
                    if (((currentAirport.equalsIgnoreCase("1") && currentLines.contains(",")) && (!current.equalsIgnoreCase("156"))) || (currentAirport.equalsIgnoreCase("0"))) {
                        if (currentAirport.equalsIgnoreCase("1") && currentLines.contains(",")) {
                            if ((j != 0) && (j != stops.size() - 1)) {
                                // A middle stop of that kind that does not follow the last metro
                                // id starts a second segment. Example: "3,4," with previous stop
                                // 20 and current stop 21 becomes "3,4,-21,".
                                String lastMetroStop = metroFare.split(",")[metroFare.split(",").length - 1];
                                String previousStop = (String) stops.get(j - 1);
                                if (!lastMetroStop.equals("")) {
                                    if (!lastMetroStop.equals(previousStop)) {
                                        metroFare = metroFare + "-" + current + ",";
                                        j++;
                                        continue;
                                    }
                                }
                                metroFare = metroFare + current + ",";
                                j++;
                                continue;

                            } else if (airportFare == "") {
                                metroFare = metroFare + current + ",";
                            }
                        } else {
                            metroFare = metroFare + current + ",";
                        }
                    }
                    j++;
                }

            } catch (Exception e) {
                System.out.println("DATA:x:x: CATCH ::::- " + e.toString());
                // A failure skips only this stop; the loop goes on with the next one.
                j++;
            }


        }
        int metroMoney = 0;
        // Fewer than 4 characters, such as a single id "12,", leave metroMoney at 0.
        if (metroFare.length() >= 4 && metroFare.contains("-")) {
            // Each "-" segment is priced from its first id to its last, and the prices are added.
            // Example: "3,4,-21,22," prices 3 to 4 plus 21 to 22.
            String[] arr = metroFare.split("-");
            int firstFare = fragment.metroData.getFare(Integer.parseInt(arr[0].split(",")[0]), Integer.parseInt(arr[0].split(",")[arr[0].split(",").length - 1]));
            int secondFare = fragment.metroData.getFare(Integer.parseInt(arr[1].split(",")[0]), Integer.parseInt(arr[1].split(",")[arr[1].split(",").length - 1]));

            metroMoney = firstFare + secondFare;
        } else if (metroFare.length() >= 4) {
            String[] arr = metroFare.split(",");

            // A single run is priced from its first id to its last.
            metroMoney = fragment.metroData.getFare(Integer.parseInt(arr[0]), Integer.parseInt(arr[arr.length - 1]));
        }
        int airportMoney = 0;
        // Fewer than 5 characters, such as "5,6,", leave airportMoney at 0; otherwise the run is
        // priced from its first id to its last.
        if (airportFare.length() >= 5) {
            String[] arr = airportFare.split(",");
            System.out.println("DATA:x:x: str3:: " + airportFare);

            airportMoney = fragment.metroData.getAirportFare(Integer.parseInt(arr[0]), Integer.parseInt(arr[arr.length - 1]));
        }
        // This uses the device's current date and default time zone.
        Calendar mCal = Calendar.getInstance();
        int dom = mCal.get(Calendar.DAY_OF_MONTH);
        int month = mCal.get(Calendar.MONTH);


        // Sundays and national holidays reduce the metro fare by 10
        if (mCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || (dom == 26 && month == Calendar.JANUARY) || (dom == 15 && month == Calendar.AUGUST) || (dom == 2 && month == Calendar.OCTOBER)) {


            // A fare of 10 or less is left unchanged, so the reduced fare never drops below 1; the
            // airport fare is never reduced.
            if (metroMoney > 10) {

                metroMoney = metroMoney - 10;
            }


        }
        // Example: metro 30 and airport 60 on a Sunday give "20:60".
        result = metroMoney + ":" + airportMoney;
        return result;
    }

    /**
     * Converts "h:m" text to whole minutes by truncating hours times 60 to an int, then adding the
     * minutes. Example: "1.5:20" gives 90 + 20 = 110, and "2:07" gives 127. Text without ":", a
     * non-number or null gives -1.
     */
    public static int parseMinutes(String string) {

        try {
            String[] arr = string.split(":");
            double totalminute = 0;

            totalminute += (int) (Double.parseDouble(arr[0])  * 60);
            totalminute += Double.parseDouble(arr[1]);

            return (int) totalminute;
        } catch (Exception e) {
            return -1;
        }
    }



}
