package com.syritro.delhimetroapp.DB_Exp;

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
 * Provides a prebuilt database that is copied into the app's databases directory from nine asset
 * parts on first use. Its schema is never built here.
 */
public class DataHelperExp extends SQLiteOpenHelper{
	  /**
	   * Static and set only by the constructor, so the existence check and the copy need an
	   * instance constructed first.
	   */
	  private static String DB_PATH = "";
private static final String DB_NAME="express_train";
	private SQLiteDatabase mDataBase;
	private final Context mContext;
	
	private static final String TAG = "DataBaseHelperExp"; // Tag just for the LogCat window
	
	
	
	//destination path (location) of our database on device
	

	public DataHelperExp(Context context, String name, SQLiteDatabase.CursorFactory factory,	int version) {
		// The name, factory and version arguments are ignored. The helper always opens DB_NAME at
		// version 82, and onCreate/onUpgrade do nothing.
		super(context, DB_NAME, null, 82);
		
		// Both branches give the same path, for example "<dataDir>/databases/".
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
        	
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        }
        else
        {
        	
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
            
        }
		 
		
		 this.mContext = context;
	}

	   /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException
    {

        // Only the file's existence is checked. An existing file is kept whatever its contents, but
        // a failed copy deletes its file.
        boolean dbExist = checkDataBase();
       
        if(dbExist)
        {
            
        }
        else
        {
        	
            // Opening and closing through the helper makes the databases directory and an empty
            // file exist, so FileOutputStream can then write to that path.
            this.getReadableDatabase();

            this.close();

            try
            {
            	
                copyDataBase();

                Log.e(TAG, "createDatabase database created");
                
            }
            catch (IOException mIOException)
            {
                // The empty or partly written file is removed, so the next start copies again.
                // Rethrown as an unchecked Error, so callers that catch IOException will not see a
                // failed copy.
                new File(DB_PATH + DB_NAME).delete();
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }
    
    private boolean checkDataBase()
    {

        File file = new File(DB_PATH+DB_NAME);
      
        return file.exists();
    }
    
    /**
     * The parts are concatenated byte for byte in the order aa to ai, so this order must match how
     * the file was split. A missing part throws before the output file is opened.
     */
    private void copyDataBase() throws IOException
    {
        //Open the split asset parts as input streams; every stream is closed even when the copy fails
        try (InputStream mInput1 = mContext.getAssets().open(DB_NAME+"aa");
             InputStream mInput2 = mContext.getAssets().open(DB_NAME+"ab");
             InputStream mInput3 = mContext.getAssets().open(DB_NAME+"ac");
             InputStream mInput4 = mContext.getAssets().open(DB_NAME+"ad");
             InputStream mInput5 = mContext.getAssets().open(DB_NAME+"ae");
             InputStream mInput6 = mContext.getAssets().open(DB_NAME+"af");
             InputStream mInput7 = mContext.getAssets().open(DB_NAME+"ag");
             InputStream mInput8 = mContext.getAssets().open(DB_NAME+"ah");
             InputStream mInput9 = mContext.getAssets().open(DB_NAME+"ai");
             //Open the empty db as the output stream
             OutputStream mOutput = new FileOutputStream(DB_PATH+DB_NAME))
        {
            //transfer bytes from the inputfile to the outputfile
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = mInput1.read(mBuffer))>0)
            {
                mOutput.write(mBuffer, 0, mLength);
            }
        
            while ((mLength = mInput2.read(mBuffer))>0)
            {
                mOutput.write(mBuffer, 0, mLength);
            }
        
            while ((mLength = mInput3.read(mBuffer))>0)
            {
                mOutput.write(mBuffer, 0, mLength);
            }
        
            while ((mLength = mInput4.read(mBuffer))>0)
            {
                mOutput.write(mBuffer, 0, mLength);
            }
        
            while ((mLength = mInput5.read(mBuffer))>0)
            {
                mOutput.write(mBuffer, 0, mLength);
            }
        
            while ((mLength = mInput6.read(mBuffer))>0)
            {
                mOutput.write(mBuffer, 0, mLength);
            }
        
            while ((mLength = mInput7.read(mBuffer))>0)
            {
                mOutput.write(mBuffer, 0, mLength);
            }
            while ((mLength = mInput8.read(mBuffer))>0)
            {
                mOutput.write(mBuffer, 0, mLength);
            }
            while ((mLength = mInput9.read(mBuffer))>0)
            {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
        }
    }
 
    public boolean openDataBase() throws SQLException 

    {
    	// CREATE_IF_NECESSARY opens read-write and makes an empty database if the file is absent,
    	// rather than failing.
    	mDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY);
		return mDataBase != null;

    }


    
	/**
	 * Closes the handle from openDataBase as well as any the helper itself opened.
	 */
	@Override
    public synchronized void close() 
    {
        if(mDataBase != null)
            mDataBase.close();
        super.close();
    }

	@Override
	public void onCreate(SQLiteDatabase database) {

	}



	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

	}

}
