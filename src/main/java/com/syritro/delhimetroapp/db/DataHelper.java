package com.syritro.delhimetroapp.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens dmrc_18.sqlite, copied from the app assets. onCreate and onUpgrade are empty because the
 * schema and data come from that file.
 */
public class DataHelper extends SQLiteOpenHelper 
{
    private static final String TAG = "DataBaseHelper";
    //The Android's default system path of your application database.
    private static String DB_PATH = "";
    private static final String DB_NAME = "dmrc_18.sqlite";
    private SQLiteDatabase mDataBase; 
    private final Context mContext;
 
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to 
     * access to the application assets and resources.
     */
    public DataHelper(Context context, String name,SQLiteDatabase.CursorFactory factory, int version) 
    {
 
    	// The name, factory and version arguments are ignored; the file name and version 1 are
    	// fixed here.
    	super(context, DB_NAME, null, 1);
        // DB_PATH is static and set by each constructor, and checkDataBase and copyDataBase depend
        // on it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
       DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        else
        DB_PATH =context.getApplicationInfo().dataDir  + "/databases/";
        
    	this.mContext = context;
    	
    	
    }	
 
  /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException
    { 
    	
    	// The copy happens only when no file exists, so a changed asset replaces an installed copy
    	// only after the old file is gone.
    	boolean mDataBaseExist = checkDataBase(); 
    	if(!mDataBaseExist) 
        {
    		// Opening through the helper creates the databases directory and an empty file, so
    		// FileOutputStream has a directory to write into. The file is closed before it is
    		// overwritten.
    		this.getReadableDatabase();
            this.close();
            try 
            {
            	//Copy the database from assests
            	copyDataBase();
    			Log.e(TAG, "createDatabase database created");
    		} 
            catch (IOException mIOException)
            {
    			// The empty or partly written file is removed, so the next start copies again.
    			// This is an Error rather than an Exception, so catch (Exception) in callers does
    			// not stop it.
    			new File(DB_PATH + DB_NAME).delete();
    			throw new Error("ErrorCopyingDataBase");
    		}
        }
    }
    
    
    

 
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase()
    {
 
    	// Checks existence only; a failed copy deletes its file, so only a finished copy is found.
    	File file = new File(DB_PATH+ DB_NAME);
        return file.exists(); 
    }
 
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
    private void copyDataBase() throws IOException
    {
        String outFileName = DB_PATH + DB_NAME;
    	//Open your local db as the input stream; both streams are closed even when the copy fails
    	try (InputStream mInput = mContext.getAssets().open(DB_NAME);
    	     OutputStream mOutput = new FileOutputStream(outFileName))
    	{
    	    byte[] mBuffer = new byte[1024];
    	    int mLength;
    	    // Copies 1 KB at a time until read returns -1 at the end of the asset.
    	    while ((mLength = mInput.read(mBuffer))>0)
    	    {
    	    	mOutput.write(mBuffer, 0, mLength);
    	    }
    	    mOutput.flush();
    	}
    }
 
    public boolean openDataBase() throws SQLException
    {
    	String mPath = DB_PATH + DB_NAME;
        // CREATE_IF_NECESSARY makes an empty database if the copy has not happened.
        mDataBase = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
    	return mDataBase != null;
    }
 
    /**
     * Closes the directly opened database as well as the helper's own connection.
     */
    @Override
	public synchronized void close()
    {
    	    if(mDataBase != null)
    	    mDataBase.close();
    	    super.close();
	}
    
	@Override
	public void onCreate(SQLiteDatabase db) {}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	
 
}
