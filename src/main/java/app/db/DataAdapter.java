/*
 * Reads train, station and schedule data from the bundled SQLite database that DatabaseHelper
 * places on disk. Callers chain createDatabase(), which copies the file on first use, then open(),
 * which sets the shared database field that every query method reads, and close() releases it
 * through the helper. Each query runs a parameterised rawQuery, walks the cursor from the first
 * row until after the last, and returns plain strings, lists or maps. getCommonTrains and
 * get_trains_by_search build on the single-train and timing queries. Most query methods print and
 * swallow errors, returning whatever they collected so far, while the two timing methods rethrow
 * SQLException.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class DataAdapter {

    private final DatabaseHelper helper;
    /**
     * Set by open() and read by every query method; it stays null if open() has not run or failed.
     */
    private SQLiteDatabase database;

    public DataAdapter(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * Makes sure the database file is on disk before open(); ordinary exceptions are only logged,
     * and it returns this so calls can be chained as createDatabase().open().
     */
    public DataAdapter createDatabase() {
        try {
            helper.ensureDatabaseExists();
        } catch (Exception ioe) {
            Log.e("DataAdapter", ioe.toString() + "  UnableToCreateDatabase");
        }
        return this;
    }
    /**
     * Opens the file directly and then closes it through helper.close(), which shuts both that
     * handle and any helper connection; the handle kept for queries is the one from
     * getReadableDatabase(). A failure is only logged, leaving database unset.
     */
    public DataAdapter open() {
        try {
            helper.openDatabaseFile();
            helper.close();
            database = helper.getReadableDatabase();

        } catch (Exception sqle) {
            Log.e("DataAdapter", "open >>"+ sqle.toString());
        }
        return this;
    }

    public void close() {
        helper.close();
    }
    /**
     * Returns the arrive value of train tid at station source, or null when no schedule row
     * matches; with several matching rows the loop keeps the last one.
     */
    public String getArrivalTime(String tid,String source){
        String sql = "select `arrive` from schedule where tid = ? AND scode = ?";
        String arrival = null;
        try {
            Cursor result = database.rawQuery(sql, new String[]{String.valueOf(tid), String.valueOf(source)});
            result.moveToFirst();

            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            while (!result.isAfterLast()) {

                arrival = result.getString(result.getColumnIndex("arrive"));
                result.moveToNext();
            }
            result.close();
        }
        catch (SQLException ex) {
            System.out.println("Catch2: "+ex.toString());
            // Unlike the list methods, SQL errors are rethrown here after printing, so
            // getCommonTrains' own catch receives them.
            throw ex;
        }
        return arrival;
    }
    /**
     * Same lookup as getArrivalTime but for the depart column: null with no match, and the last
     * row wins when several match.
     */
    public String getDepartureTime(String tid,String source){
        String sql = "select `depart` from schedule where tid = ? AND scode = ?";
        String departure = null;
        try {
            Cursor result = database.rawQuery(sql, new String[]{String.valueOf(tid), String.valueOf(source)});
            result.moveToFirst();

            while (!result.isAfterLast()) {

                departure = result.getString(result.getColumnIndex("depart"));
                result.moveToNext();
            }
            result.close();
        }
        catch (SQLException ex) {
            System.out.println("Catch2: "+ex.toString());
            throw ex;
        }
        return departure;
    }
    /**
     * Returns a flat list in pairs, code then name, for each station row with that code, so one
     * match gives [code, name]; the list is empty when nothing matches or the query fails.
     */
    public ArrayList getStation(String source){
        ArrayList list = new ArrayList();
        try {
            String sql = "select scode,sname from station where scode = ?";

            Cursor result = database.rawQuery(sql, new String[]{String.valueOf(source)});
            result.moveToFirst();

            while (!result.isAfterLast()) {
                String scode = result.getString(result.getColumnIndex("scode"));
                String sname = result.getString(result.getColumnIndex("sname"));
                list.add(scode);
                list.add(sname);
                result.moveToNext();
            }
            result.close();
        } catch (Exception ex) {
            System.out.println("Catch1: "+ex.toString());
        }

        return list;
    }
    /**
     * Every station as one "code - name" string, in the order the query returns them.
     */
    public ArrayList getStationList(){
        ArrayList list = new ArrayList();
        try {
            String sql = "select scode,sname from station";
            Cursor result = database.rawQuery(sql, null);
            result.moveToFirst();

            while (!result.isAfterLast()) {
                String scode = result.getString(result.getColumnIndex("scode"));
                String sname = result.getString(result.getColumnIndex("sname"));

                list.add(scode+" - "+sname);
                result.moveToNext();
            }
            result.close();
        } catch (Exception ex) {

            System.out.println("Catch1: "+ex.toString());
        }

        return list;
    }
    /**
     * Flattens each matching trains row into seven strings in fixed order: tid, tno, tname, ttype,
     * day, class, istnid; one matching row gives seven entries, none gives an empty list.
     */
    public ArrayList getTrain(String tid){
        ArrayList list = new ArrayList();
        try {
            String sql = "select * from trains where tid = ?";
            Cursor result = database.rawQuery(sql, new String[]{String.valueOf(tid)});
            result.moveToFirst();
            while (!result.isAfterLast()) {
                String strtid = result.getString(result.getColumnIndex("tid"));
                String strtno = result.getString(result.getColumnIndex("tno"));
                String strtname = result.getString(result.getColumnIndex("tname"));
                String strttype = result.getString(result.getColumnIndex("ttype"));
                String strday = result.getString(result.getColumnIndex("day"));
                String strclass = result.getString(result.getColumnIndex("class"));
                String stristnid= result.getString(result.getColumnIndex("istnid"));
                list.add(strtid);
                list.add(strtno);
                list.add(strtname);
                list.add(strttype);
                list.add(strday);
                list.add(strclass);
                list.add(stristnid);
                result.moveToNext();
            }
            result.close();
        }catch (Exception ex) {
            System.out.println("Catch2: "+ex.toString());
        }
        return list;

    }
    /**
     * Trains whose number or name contains text; each entry holds the seven getTrain values.
     */
    public ArrayList<ArrayList<String>> get_trains_by_search(String text) {
        ArrayList<ArrayList<String>> list = new ArrayList<>();
        try {
            String sql = "select tid from trains where tno like ? or tname like ?";
            // Wrapping text in % makes LIKE match it anywhere in the number or name, and any % or
            // _ inside text also act as wildcards. Each match then costs one more query through
            // getTrain.
            String pattern = "%" + text + "%";
            Cursor result = database.rawQuery(sql, new String[]{pattern, pattern});
            result.moveToFirst();
            while (!result.isAfterLast()) {
                list.add(getTrain(result.getString(result.getColumnIndex("tid"))));
                result.moveToNext();
            }
            result.close();
        } catch (Exception ex) {
            System.out.println("Catch2: " + ex.toString());
        }
        return list;
    }
    /**
     * Lists trains that call at both source and dest, each as a map holding tid, the departure
     * time from source and the arrival time at dest.
     */
    public ArrayList getCommonTrains(String source, String dest) {
        ArrayList trains_time_list = new ArrayList();
        Cursor result = null;
        try {
            // Grouping by tid keeps trains with more than one schedule row at the two codes; the
            // HAVING scode test compares the group's scode with the third argument.
            String sql_query = "select `tid` from schedule where scode = ? OR scode = ? GROUP BY tid HAVING COUNT(*) > 1 AND scode = ?";
            String[] sql_args;
            String sql_source_departure_time;
            String sql_dest_arrival_time;

            // On Android R and newer the third argument is the source code, on older versions it
            // is the destination code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                sql_args = new String[]{String.valueOf(source), String.valueOf(dest), String.valueOf(source)};
            }
            else
            {
                sql_args = new String[]{String.valueOf(source), String.valueOf(dest), String.valueOf(dest)};
            }
            result = database.rawQuery(sql_query, sql_args);
            result.moveToFirst();
            while (!result.isAfterLast()) {
                String trainID = result.getString(result.getColumnIndex("tid"));
                // Two extra queries per train; either time may be null when no row matches.
                sql_source_departure_time = getDepartureTime(trainID, source);
                sql_dest_arrival_time = getArrivalTime(trainID, dest);
                HashMap commonTrainRow = new HashMap();
                commonTrainRow.put("tid", trainID);
                commonTrainRow.put("src_dep_time", sql_source_departure_time);
                commonTrainRow.put("dst_arr_time", sql_dest_arrival_time);
                trains_time_list.add(commonTrainRow);
                result.moveToNext();
            }
        } catch (Exception ex) {
            System.out.println("Catch1: " + ex.toString());
        } finally {
            // The cursor is closed here even if the loop or a time lookup throws.
            if (result != null) result.close();
        }
        return trains_time_list;
    }
    /**
     * Returns one five-item list per stop of train tid: station code, arrival, day, departure,
     * distance, in the order the query returns rows.
     */
    public ArrayList getSchedule(String tid) {
        ArrayList list = new ArrayList();
        try {

            String sql = "select * from schedule where tid = ?";
            Cursor result = database.rawQuery(sql, new String[]{String.valueOf(tid)});
            result.moveToFirst();
            while (!result.isAfterLast()) {
                ArrayList stop = new ArrayList();
                String src_scode = result.getString(result.getColumnIndex("scode"));
                String src_arrive;
                try {
                    // A null arrive throws on isEmpty and lands in the catch, so both null and
                    // empty become SRC, marking the starting stop.
                    String arrive = result.getString(result.getColumnIndex("arrive"));
                    if (arrive.isEmpty() || arrive.equalsIgnoreCase(""))
                        src_arrive = "SRC";
                    else
                        src_arrive = result.getString(result.getColumnIndex("arrive"));
                } catch (Exception e) {
                    src_arrive = "SRC";
                }
                String src_day = result.getString(result.getColumnIndex("day"));
                String src_depart;
                try {
                    // Likewise a null or empty depart becomes DST, marking the last stop.
                    String depart = result.getString(result.getColumnIndex("depart"));
                    if (depart.isEmpty() || depart.equalsIgnoreCase(""))
                        src_depart = "DST";
                    else
                        src_depart = result.getString(result.getColumnIndex("depart"));
                } catch (Exception e) {
                    src_depart = "DST";
                }
                String src_distance = result.getString(result.getColumnIndex("distance"));
                stop.add(src_scode);
                stop.add(src_arrive);
                stop.add(src_day);
                stop.add(src_depart);
                stop.add(src_distance);
                list.add(stop);
                result.moveToNext();
            }
            result.close();
        }
            catch(Exception ex){
                System.out.println("Catch1: " + ex.toString());
            }
            return list;
        }
    }
