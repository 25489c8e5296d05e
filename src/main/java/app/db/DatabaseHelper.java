/*
 * Installs the prebuilt database shipped in the app assets into the app's databases directory and
 * holds the handles to it. The constructor sets the shared path and the version,
 * ensureDatabaseExists copies the asset only when no file exists yet, and openDatabaseFile opens
 * that file directly. close() shuts that direct handle along with the helper's own. onCreate and
 * onUpgrade do nothing, so schema and data come only from the copied file.
 */
package app.db;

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
    private final Context context;

    /**
     * Static and reset by each constructor call to the app's databases directory, ending in a
     * slash so file names can be appended.
     */
    private static String databasePath = "";
    private SQLiteDatabase openedDatabase;

    public void ensureDatabaseExists() {
        File dbFile = new File(databasePath + "trains_and_stations5.db");
        if (dbFile.exists()) {
            return;//dont need to do anything
        }
        // Opening and closing through the helper first makes it create the databases directory and
        // an empty file, which the copy then overwrites.
        this.getReadableDatabase();
        this.close();
        try {
            this.copyDatabaseFromAssets();
            Log.e("DataBaseHelper", "createDatabase database created");
        } catch (IOException mIOException) {
            // The empty or partly written file is removed, so the next start copies again.
            // The IOException becomes an Error, so callers that catch Exception do not stop it.
            dbFile.delete();
            throw new Error("ErrorCopyingDataBase");
        }
    }

    public DatabaseHelper(Context context) {
        super(context, "trains_and_stations5.db", null, 138);

        databasePath = context.getApplicationInfo().dataDir + "/databases/";
        this.context = context;
    }

    private void copyDatabaseFromAssets() throws IOException {
        String outFileName = databasePath + "trains_and_stations5.db";
        // Both streams are closed even when the copy fails.
        try (InputStream mInput = context.getAssets().open("trains_and_stations5.db");
             OutputStream mOutput = new FileOutputStream(outFileName)) {
            byte[] mBuffer = new byte[1024];
            int mLength;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes just read.
            while ((mLength = mInput.read(mBuffer)) > 0)
            {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
        }
    }

    public boolean openDatabaseFile() {
        openedDatabase = SQLiteDatabase.openDatabase(databasePath + "trains_and_stations5.db", null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return openedDatabase != null;
    }

    @Override
    public synchronized void close() {
        if(openedDatabase != null)
            openedDatabase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase mdb) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase mdb, int oldVersion, int newVersion) {

    }

}
