/*
 * Builds the point lists for a route map in the background, in one of two modes set by the
 * constructor: kind 0 for RouteMap and kind 1 for RouteMap_Points. Both modes read the station ids
 * from the target's routePath, turn them into names, and then append x, y and junction entries to
 * the target's lists. onPostExecute hands those lists to the static setPointers of the target's
 * class. Kind 1 also loads poly segments and adds one bend per pair of neighbouring stops. The
 * target's lists are only appended to, so entries already present stay ahead of the new ones.
 */
package com.syritro.delhimetroapp;

import android.database.Cursor;
import android.os.AsyncTask;

import app.data.StationDataAdapter;
import ads.ChartData;
import ads.ItemMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Loads the station coordinates of a route for the route map screens.
 *
 */
public class RouteMapLoadTask extends AsyncTask<String, Void, String> {

    final Object target;
    /**
     * These are per-task buffers: after the reversal, stationNames at i is the name for stationIds
     * at i.
     */
    ArrayList stationIds = new ArrayList();
    ArrayList stationNames = new ArrayList();
    /**
     * Chosen by the constructor and read in both callbacks to select the branch and the cast of
     * target.
     */
    public final int kind;

    public RouteMapLoadTask(RouteMap map) {

        kind = 0;
        target = map;
    }

    protected String doInBackground(String... data) {
        switch (kind) {
            case 1:
                StationDataAdapter stationDatabase = new StationDataAdapter((RouteMap_Points) target);
                stationDatabase.createDatabase();
                stationDatabase.open();
                Cursor cursor = stationDatabase.queryStationIdByName(((RouteMap_Points) target).sourceStation);
                if (cursor != null) {
                    Integer.parseInt(cursor.getString(0));
                }
                cursor.close();
                Cursor cursor1 = stationDatabase.queryStationIdByName(((RouteMap_Points) target).destinationStation);
                if (cursor1 != null) {
                    Integer.parseInt(cursor1.getString(0));
                }
                cursor1.close();
                // Only the text before the first ':' is used, split on '-'. A path "12-15-20:x"
                // gives ids 12, 15, 20, which are then reversed to 20, 15, 12, so the points run
                // from the path's last id to its first.
                StringTokenizer stringTokenizer = new StringTokenizer(((RouteMap_Points) target).routePath.split(":")[0], "-");
                while (stringTokenizer.hasMoreElements()) {
                    stationIds.add((String) stringTokenizer.nextElement());
                }
                Collections.reverse(stationIds);
                for (int i = 0; i < stationIds.size(); i++) {
                    // Element 1 of the station details is taken as the name, and coordinates are
                    // then looked up by that name.
                    stationNames.add(stationDatabase.getStationDetails((String) stationIds.get(i)).get(1));
                }
                for (int j = 0; j < stationNames.size(); j++) {
                    // Each station appends one entry to xPositions, yPositions and junctionFlags,
                    // keeping the three lists aligned. x_cord and y_cord must parse as floats.
                    HashMap stationCoordinates = stationDatabase.getStationCoordinates((String) stationNames.get(j));
                    ((RouteMap_Points) target).xPositions.add(Float.parseFloat((String) stationCoordinates.get("x_cord")));
                    ((RouteMap_Points) target).yPositions.add(Float.parseFloat((String) stationCoordinates.get("y_cord")));
                    ((RouteMap_Points) target).junctionFlags.add((String) stationCoordinates.get("is_junction"));
                }
                // This second adapter is opened without calling createDatabase, after the first
                // adapter has already called it.
                StationDataAdapter stationDatabase2 = new StationDataAdapter((RouteMap_Points) target);
                stationDatabase2.open();
                ((RouteMap_Points) target).segments = stationDatabase2.getPolySegments();
                // One entry per gap between neighbouring stops: with 4 stops, 3 entries are added
                // to bends. The pair is taken from stationCodes at k and k + 1.
                for (int k = 0; k < ((RouteMap_Points) target).xPositions.size(); k++) {
                    // The last stop has no next stop. stationCodes is read at k + 1, so it needs
                    // at least as many entries as xPositions. This branch has no try, so a failure
                    // propagates out of doInBackground.
                    if (k != ((RouteMap_Points) target).xPositions.size() - 1) {
                        String fromCode = (String) ((RouteMap_Points) target).stationCodes.get(k);
                        String toCode = (String) ((RouteMap_Points) target).stationCodes.get(k + 1);
                        System.out.println(new StringBuilder().append("XXX TEST EXTRA CURVE ").toString());
                        boolean found = false;
                        int i = 0;
                        // look for a curved segment between these two stations, in either direction
                        while (true) {
                            if (i >= ((RouteMap_Points) target).segments.size()) {
                                break;
                            }
                            System.out.println("A  " +
                                    ((ItemMetrics) ((RouteMap_Points) target).segments.get(i)).getTitle() + "  : " + fromCode + "  B " +
                                    ((ItemMetrics) ((RouteMap_Points) target).segments.get(i)).getSubtitle() + " : " + toCode);
                            System.out.println(
                                    "A  " + ((ItemMetrics) ((RouteMap_Points) target).segments.get(i)).getTitle() + "  : " +
                                            toCode + "  B " + ((ItemMetrics) ((RouteMap_Points) target).segments.get(i)).getSubtitle() + " : " +
                                            fromCode);
                            if ((((ItemMetrics) ((RouteMap_Points) target).segments.get(i)).getTitle().equals(fromCode) && ((ItemMetrics) ((RouteMap_Points) target).segments.get(i)).getSubtitle().equals(toCode)) || (((ItemMetrics) ((RouteMap_Points) target).segments.get(i)).getTitle().equals(toCode) && ((ItemMetrics) ((RouteMap_Points) target).segments.get(i)).getSubtitle().equals(fromCode))) {
                                found = true;
                                break;
                            } else {
                                i++;
                            }
                        }
                        // On a match, the same search runs again to read that segment's width and
                        // height as the bend values, flagged true. Without a match, a zero bend
                        // flagged false is added, so bends stays one entry per gap.
                        if (found) {
                            String str3 = (String) ((RouteMap_Points) target).stationCodes.get(k);
                            String str4 = (String) ((RouteMap_Points) target).stationCodes.get(k + 1);
                            float[] fArr = {0.0f, 0.0f};
                            for (int i3 = 0; i3 < ((RouteMap_Points) target).segments.size(); i3++) {
                                if ((((ItemMetrics) ((RouteMap_Points) target).segments.get(i3)).getTitle().equals(str3) && ((ItemMetrics) ((RouteMap_Points) target).segments.get(i3)).getSubtitle().equals(str4)) || (((ItemMetrics) ((RouteMap_Points) target).segments.get(i3)).getTitle().equals(str4) && ((ItemMetrics) ((RouteMap_Points) target).segments.get(i3)).getSubtitle().equals(str3))) {
                                    fArr = new float[]{((ItemMetrics) ((RouteMap_Points) target).segments.get(i3)).getWidth(), ((ItemMetrics) ((RouteMap_Points) target).segments.get(i3)).getHeight()};
                                    break;
                                }
                            }
                            ((RouteMap_Points) target).bends.add(new ChartData(new float[]{fArr[0], fArr[1]}, true));
                        } else {
                            ((RouteMap_Points) target).bends.add(new ChartData(new float[]{0.0f, 0.0f}, false));
                        }
                    }
                }
                break;

            // Kind 0 repeats the lookups without segments or bends. Any failure prints its message
            // and leaves the target lists holding the entries added before it.
            default:
                try {
                    StationDataAdapter stationDatabase3 = new StationDataAdapter((RouteMap) target);
                    stationDatabase3.createDatabase();
                    stationDatabase3.open();
                    Cursor cursor2 = stationDatabase3.queryStationIdByName(((RouteMap) target).sourceStation);
                    if (cursor2 != null) {
                        Integer.parseInt(cursor2.getString(0));
                    }
                    cursor2.close();
                    Cursor cursor3 = stationDatabase3.queryStationIdByName(((RouteMap) target).destinationStation);
                    if (cursor3 != null) {
                        Integer.parseInt(cursor3.getString(0));
                    }
                    cursor3.close();
                    StringTokenizer stringTokenizer2 = new StringTokenizer(((RouteMap) target).routePath.split(":")[0], "-");
                    while (stringTokenizer2.hasMoreElements()) {
                        stationIds.add((String) stringTokenizer2.nextElement());
                    }
                    Collections.reverse(stationIds);
                    for (int i4 = 0; i4 < stationIds.size(); i4++) {
                        stationNames.add(stationDatabase3.getStationDetails((String) stationIds.get(i4)).get(1));
                    }
                    for (int i5 = 0; i5 < stationNames.size(); i5++) {
                        HashMap stationCoordinates2 = stationDatabase3.getStationCoordinates((String) stationNames.get(i5));
                        ((RouteMap) target).xPositions.add(Float.parseFloat((String) stationCoordinates2.get("x_cord")));
                        ((RouteMap) target).yPositions.add(Float.parseFloat((String) stationCoordinates2.get("y_cord")));
                        ((RouteMap) target).junctionFlags.add((String) stationCoordinates2.get("is_junction"));
                    }
                } catch (Exception e) {
                    System.out.println("DATA---- :: CATCH:::: " + e.getMessage());
                }
                break;
        }
        // Both modes return null; onPostExecute works from the lists on the target, not from this
        // value.
        return null;
    }

    /**
     * Runs on the main thread after doInBackground and passes the target and its three lists to
     * the static setPointers of its class. Any exception thrown there is caught and ignored.
     */
    protected void onPostExecute(String feed) {
        switch (kind) {
            case 1:
                super.onPostExecute(feed);
                try {
                    RouteMap_Points routeMap_Points = (RouteMap_Points) target;
                    RouteMap_Points.setPointers(routeMap_Points, routeMap_Points.xPositions, routeMap_Points.yPositions, routeMap_Points.junctionFlags);
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                super.onPostExecute(feed);
                try {
                    RouteMap routeMap = (RouteMap) target;
                    RouteMap.setPointers(routeMap, routeMap.xPositions, ((RouteMap) target).yPositions, ((RouteMap) target).junctionFlags);
                    return;
                } catch (Exception e2) {
                    return;
                }
        }
    }

    /**
     * Selects kind 1, the mode that also computes bends.
     */
    public RouteMapLoadTask(RouteMap_Points mapPoints) {

        kind = 1;
        target = mapPoints;
    }
}
