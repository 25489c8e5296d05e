/*
 * Keeps past train searches as source and destination pairs in table ps_exp_trains of the shared
 * PrevSearchDB file, and reports whether a pair was searched before. insertTrainSearch adds a row
 * and hasTrainSearch looks one up; onOpen reruns the create-if-absent statement on every open,
 * since RouteSearchDb may have created the file.
 */
package app.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TrainSearchDb extends SQLiteOpenHelper {

    @Override
    public void onUpgrade(SQLiteDatabase db,
                          int oldVersion,
                          int newVersion) {
        String query;
        // Drops only ps_exp_trains and recreates it empty; ps_route in the same file stays as it
        // is.
        query = "DROP TABLE IF EXISTS ps_exp_trains";
        db.execSQL(query);
        this.onCreate(db);
    }

    public TrainSearchDb(Context context) {
        super(context, "PrevSearchDB", null, 1);
    }


    public boolean insertTrainSearch(String src, String dst) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("src", src);
            contentValues.put("dst", dst);
            // Each call adds a new row even for a pair already stored; hasTrainSearch is the way
            // to find an existing pair.
            db.insert("ps_exp_trains", null, contentValues);
            db.close();

            return true;
        } catch (Exception e) {
            System.out.println("Exception::: " + e.getMessage());
        }
        return false;

    }


    /**
     * Runs when the file is first created, and from onOpen on every open, because RouteSearchDb
     * may have created the shared file without ps_exp_trains.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table IF NOT EXISTS ps_exp_trains "
                + "(sno INTEGER PRIMARY KEY AUTOINCREMENT, src text, dst text)");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        onCreate(db);
    }

    public boolean hasTrainSearch(String src, String dest){
        String selectQuery = "select * from ps_exp_trains where src=? AND " + "dst" + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        // null values are matched as the text "null"
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(src), String.valueOf(dest)});
        cursor.moveToFirst();
        // Example: src "A" and dst "B" with no such row give an empty cursor, so isAfterLast is
        // true and found is false.
        boolean found = !cursor.isAfterLast();
        cursor.close();
        return found;

    }

}
