/*
 * Keeps a history of route searches in table ps_route of the shared SQLite file PrevSearchDB; each
 * row holds a source, a destination and a route_tbl text. addData appends one row per call.
 * getAllData returns every row as [sno, src, dst, route_tbl] string lists in table order.
 * ifAlreadyExists reports whether all three values already appear together in one row. When
 * PrevSearch_ExpTrains created the file first, ps_route exists only after that class's
 * createRouteTable has run.
 */
package com.syritro.delhimetroapp.Prev_Search_DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.json.JSONException;

public class PrevSearch_Route extends SQLiteOpenHelper {
    private static final String TABLE_NAME = "ps_route";

    private static final int DATABASE_VERSION = 1;
    /**
     * Same file name and version as PrevSearch_ExpTrains, so both helpers work on one database.
     */
    private static final String DATABASE_NAME = "PrevSearchDB";

    private static final String SNO = "sno";

    private static final String SRC = "src";
    private static final String DST = "dst";
    private static final String ROUTE_TBL = "route_tbl";


    public PrevSearch_Route(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Must stay in step with the ps_route statement in PrevSearch_ExpTrains.createRouteTable.
        String CREATE_ROUTE_TABLE = "create table IF NOT EXISTS " + TABLE_NAME + " ("
                + SNO + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SRC + " text, "
                + DST + " text, "
                + ROUTE_TBL + " text)";

        db.execSQL(CREATE_ROUTE_TABLE);
    }




    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Discards only the route history and recreates its empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    public boolean addData(String src, String dst, String route_tbl) throws JSONException {




        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(SRC, src);
            values.put(DST, dst);
            // route_tbl is stored exactly as given, with no parsing or length check.
            values.put(ROUTE_TBL, route_tbl);

            // Inserting Row
            db.insert(TABLE_NAME, null, values);
            // Closed here; the next get...Database call reopens it.
            db.close(); // Closing database connection

            return true;
        } catch (Exception e) {
            System.out.println("Exception::: " + e.getMessage());
            return false;
        }
    }




    //get all previous route searches
    public ArrayList<ArrayList<String>> getAllData() {
        // Select All Query
        ArrayList<ArrayList<String>> datalist = new ArrayList<>();

        String selectQuery = "select * from " + TABLE_NAME ;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // An empty table leaves the cursor after the last row, giving an empty list.
        c.moveToFirst();

        while (!c.isAfterLast()) {
            ArrayList<String> arr = new ArrayList<>();
            arr.add(c.getString(c.getColumnIndex(SNO)));
            arr.add(c.getString(c.getColumnIndex(SRC)));
            arr.add(c.getString(c.getColumnIndex(DST)));
            arr.add(c.getString(c.getColumnIndex(ROUTE_TBL)));

            datalist.add(arr);
            c.moveToNext();

        }

        return datalist;
    }


    public boolean ifAlreadyExists(String src, String dst, String route_tbl) {

        // A route with the same endpoints but different route_tbl text counts as new.
        String selectQuery = "select * from " + TABLE_NAME + " where " + SRC + "=? AND " + DST + "=? AND " + ROUTE_TBL + "=?";

        SQLiteDatabase db = this.getReadableDatabase();
        // A null argument becomes the text "null" through String.valueOf.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(src), String.valueOf(dst), String.valueOf(route_tbl)});

        c.moveToFirst();

        if (!c.isAfterLast()) {
            return true;

        }


        return false;
    }


}
