package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static String databasePath = "";
    private static String databaseName = "Dmrc_23.sqlite";
    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, databaseName, null, 1);
        // Each new instance resets the static path from its context's data directory.
        databasePath = context.getApplicationInfo().dataDir + "/databases/";
        this.context = context;
    }

    public void checkAndCopyDatabase() {
        File f = new File(databasePath + databaseName);
        boolean createDb_flag = false;

        if (!f.exists()) {
            createDb_flag = true;
        }

        if (createDb_flag == true) {
            // Opening and then closing creates the databases directory and an empty file, which
            // copyDatabase then overwrites.
            this.getReadableDatabase();
            this.close();

            try {
                copyDatabase();
                Log.e("DataBaseHelper", "createDatabase database created");

            } catch (IOException e) {
                // The empty or partly written file is removed, so the next start copies again.
                // A copy failure is rethrown as an Error, which handlers catching Exception do not
                // catch.
                f.delete();
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    private void copyDatabase() throws IOException {
        //Path to the just created empty db
        String outFileName = databasePath + databaseName;

        //Open the asset and the empty db; both streams are closed even when the copy fails
        try (InputStream input = context.getAssets().open(databaseName);
             OutputStream output = new FileOutputStream(outFileName)) {

            //Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
        }
    }


    //Open the database
    public boolean openDataBase() {
        String myPath = databasePath + databaseName;
        // CREATE_IF_NECESSARY creates an empty database when the file is missing.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);

        return database != null;
    }

    @Override
    public synchronized void close() {
        // Also closes the handle opened by openDataBase.
        if (database != null)
            database.close();

        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
