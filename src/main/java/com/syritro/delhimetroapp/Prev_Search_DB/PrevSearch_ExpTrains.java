/*
 * Keeps a history of source and destination searches in table ps_exp_trains of the SQLite file
 * PrevSearchDB, which PrevSearch_Route also opens under the same name and version. addData appends
 * one row per call with an autoincremented sno, getAllData reads every row back as [sno, src, dst]
 * string lists, and ifAlreadyExists tests for an exact pair. The table has no unique constraint,
 * so duplicate pairs are kept out only when a caller checks ifAlreadyExists before addData.
 * onCreate runs only when the shared file is first made, so createRouteTable builds both tables
 * whichever helper created the file.
 */
package com.syritro.delhimetroapp.Prev_Search_DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.analytics.HitBuilders;
import com.syritro.delhimetroapp.MyApplication;

import java.util.ArrayList;

import org.json.JSONException;

public class PrevSearch_ExpTrains extends SQLiteOpenHelper {
    private static final String TABLE_NAME = "ps_exp_trains";

    private static final int DATABASE_VERSION = 1;
    /**
     * Shared with PrevSearch_Route; changing the name or version here changes which file, or which
     * upgrade path, both classes depend on.
     */
    private static final String DATABASE_NAME = "PrevSearchDB";

    private static final String SNO = "sno";

    private static final String SRC = "src";
    private static final String DST = "dst";



    public PrevSearch_ExpTrains(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // IF NOT EXISTS lets createRouteTable call this on a database that already has the table
        // without raising an error.
        String CREATE_TABLE = "create table IF NOT EXISTS " + TABLE_NAME + " ("
                + SNO + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SRC + " text, "
                + DST + " text)";

        db.execSQL(CREATE_TABLE);
    }



    // Creates both history tables in the shared database
    public void createRouteTable(){
        try {

            // These columns must match PrevSearch_Route.onCreate, since whichever statement runs
            // first defines ps_route for both classes.
            String CREATE_ROUTE_TABLE = "create table IF NOT EXISTS ps_route ("
                    + SNO + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + SRC + " text, "
                    + DST + " text, "
                    + "route_tbl text)";

            this.getWritableDatabase().execSQL(CREATE_ROUTE_TABLE);
            // For the same reason ps_exp_trains is missing when PrevSearch_Route opened the file
            // first, so it is built here as well.
            onCreate(this.getWritableDatabase());
        }
        catch (Exception e){
            // Report the failure to analytics
            try {
                // The nested catch drops any tracker failure, so createRouteTable never throws to
                // its caller.
                MyApplication.tracker().send(new HitBuilders.EventBuilder("Delhi Metro", "EXCEPTION")
                        .setLabel("CATCH - PrevSearch_ExpTrains -  createRouteTable - " + e.getMessage())
                        .build());
            }
            catch (Exception e1){

            }

        }
    }







    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops only ps_exp_trains, discarding its stored searches; ps_route is left untouched.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    public boolean addData(String src, String dst) throws JSONException {




        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(SRC, src);
            values.put(DST, dst);


            // Inserting Row
            db.insert(TABLE_NAME, null, values);
            // The helper reopens the database on the next getWritableDatabase or
            // getReadableDatabase call.
            db.close(); // Closing database connection

            // True means nothing threw; the row id that insert returns is not checked.
            return true;
        } catch (Exception e) {
            System.out.println("Exception::: " + e.getMessage());
            return false;
        }
    }




    //get all previous searches
    public ArrayList<ArrayList<String>> getAllData() {
        // Select All Query
        ArrayList<ArrayList<String>> datalist = new ArrayList<>();

        String selectQuery = "select * from " + TABLE_NAME ;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // On an empty table the cursor is already after the last row, so the loop is skipped and
        // an empty list is returned.
        c.moveToFirst();

        while (!c.isAfterLast()) {
            ArrayList<String> arr = new ArrayList<>();
            // The integer sno is read as text, e.g. 7 becomes "7".
            arr.add(c.getString(c.getColumnIndex(SNO)));
            arr.add(c.getString(c.getColumnIndex(SRC)));
            arr.add(c.getString(c.getColumnIndex(DST)));

            datalist.add(arr);
            c.moveToNext();

        }
        c.close();

        return datalist;
    }


    public boolean ifAlreadyExists(String src, String dst) {

        String selectQuery = "select * from " + TABLE_NAME + " where " + SRC + "=? AND " + DST + "=?";

        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null argument into the text "null", which matches only a stored
        // "null" string.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(src), String.valueOf(dst)});

        c.moveToFirst();

        if (!c.isAfterLast()) {
            c.close();
            return true;

        }

        c.close();
        return false;
    }


}
