/*
 * Stores route searches as rows of source, destination and route table name in table ps_route of
 * the shared PrevSearchDB file, and reports whether an exact row already exists. insertRoute and
 * hasRoute each open the database through this helper, and onOpen runs the create-if-absent
 * statement so both work whichever helper built the file first.
 */
package app.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RouteSearchDb extends SQLiteOpenHelper {


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String query;
        // Drops only ps_route, discarding its saved rows; ps_exp_trains in the same file is left
        // untouched.
        query = "DROP TABLE IF EXISTS ps_route";
        db.execSQL(query);
        this.onCreate(db);
    }

    public RouteSearchDb(Context context) {
        // Same file name and version as TrainSearchDb, so both helpers read and write one
        // database.
        super(context, "PrevSearchDB", null, 1);
    }


    public boolean insertRoute(String src, String dst, String tablename) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("src", src);
            contentValues.put("dst", dst);
            contentValues.put("route_tbl", tablename);
            // A repeated triple is stored again as a new row with its own sno; hasRoute is the way
            // to detect an existing one.
            db.insert("ps_route", null, contentValues);
            db.close();
            return true;
        } catch (Exception e) {
            System.out.println("Exception::: " + e.getMessage());
        }
        return false;

    }


    /**
     * Runs when the file is first created, and from onOpen on every open, because TrainSearchDb
     * may have created the shared file without ps_route.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table IF NOT EXISTS ps_route "
                + "(sno INTEGER PRIMARY KEY AUTOINCREMENT, src text, dst text, route_tbl text)");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        onCreate(db);
    }

    public boolean hasRoute(String src, String dest, String route_tbl) {
        String selectQuery = "select * from ps_route where src=? AND " + "dst" + "=? AND "
                + "route_tbl" + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        // null values are matched as the text "null"
        Cursor cursor = db.rawQuery(selectQuery, new String[]{
                String.valueOf(src), String.valueOf(dest), String.valueOf(route_tbl)});
        cursor.moveToFirst();
        // An empty result makes moveToFirst return false and leaves the cursor after last, so
        // found is false; one match gives true.
        boolean found = !cursor.isAfterLast();
        cursor.close();
        return found;

    }

}
