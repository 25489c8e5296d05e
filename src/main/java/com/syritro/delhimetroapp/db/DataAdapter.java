/*
 * Reads a prebuilt, bundled SQLite database through DataHelper and answers station, route, fare,
 * run-time, train timing, platform, gate, bus, feeder, parking and tourist queries. Callers first
 * call createDatabase, which copies the asset file into the app's databases folder when it is
 * absent. They then call open, which sets mDb, and every query method reads through mDb. Each
 * query method catches its own exceptions and returns a default such as null, 0, "" or an empty
 * collection, so an unopened adapter gives empty answers rather than errors. Fare and run-time
 * tables are matrices with one row per destination station_id and one column named by the source
 * station's number.
 */
package com.syritro.delhimetroapp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class DataAdapter 
{
	
	private final Context mContext; 
	/**
	 * Null until open succeeds; each query reads through it and ends in its catch while it is
	 * null.
	 */
	private SQLiteDatabase mDb;
	private final DataHelper		mDbHelper;

	protected static final String TAG = "DataAdapter";
 
	public DataAdapter(Context context) 
	{
		this.mContext = context;
		// DataHelper ignores the name, factory and version given here and uses its own fixed file
		// name with version 1.
		mDbHelper = new DataHelper(mContext,"dmrc_18.sqlite",null,1);
	}
 
	/**
	 * Returns this so it can be chained, e.g. new DataAdapter(ctx).createDatabase().open();
	 * exceptions are only logged, not rethrown.
	 */
	public DataAdapter createDatabase() throws SQLiteException
	{
		try 
		{
			mDbHelper.createDataBase();
		} 
		catch (Exception e) 
		{
			Log.e(TAG, e.toString() + "  UnableToCreateDatabase");
		}
		return this;
	}
 
	public DataAdapter open() throws SQLiteException
	{
		try 
		{
			// Opening the file directly first tests that it opens. close() then shuts that handle
			// and the helper before getReadableDatabase opens the one kept in mDb. If any step
			// throws, the error is logged and mDb keeps its previous value.
			mDbHelper.openDataBase();
			mDbHelper.close();
			mDb = mDbHelper.getReadableDatabase();

		} 
		catch (Exception e) 
		{
			Log.e(TAG, "open >>"+ e.toString());
		}
		return this;
	}
	
	
 
	/**
	 * Closes both the handle from openDataBase and the helper's database that mDb refers to; later
	 * queries fall into their catches until open is called again.
	 */
	public void close()
	{
		mDbHelper.close();
	}
	
	
	/**
	 * Returns a cursor already moved to its first row, or past the end when the table is empty,
	 * and null when the query throws; the caller owns the cursor and must close it.
	 */
	public Cursor get_stations_name()
	{
		Cursor cur = null; 
		String query = "";
		
		try 
		{
		 query = "SELECT * FROM tbl_stations ORDER BY station_name";
		 cur = mDb.rawQuery(query, null);
		 if( cur != null )
	     {
			cur.moveToNext();
		 }
		 
		}
		catch(Exception mSQLException)
		{
			cur = null;
		}
		return cur;
		
	}
	
	
	
	/**
	 * The returned cursor points at the first matching row and is not closed here; the caller
	 * reads it and closes it.
	 */
	public Cursor get_station_id(String station_name)
	{
		Cursor cur = null; 
		
		try 
		{
		 String query = "SELECT station_id FROM tbl_stations where station_name= ?";
		 cur = mDb.rawQuery(query, new String[]{String.valueOf(station_name)});
		 if( cur != null )
	     {
			cur.moveToNext();
		 }
		 
		}
		catch(Exception mSQLException)
		{
			cur = null;
		}
		return cur;
		
	}
	
	
	/**
	 * Reverse lookup of get_station_id; returns null when the id has no row or the query throws.
	 */
	public String get_stations_name(String station_id)
	{
		Cursor cur = null; 
		String name = null;
		try 
		{
		 String query = "SELECT station_name FROM tbl_stations where station_id= ?";
		 cur = mDb.rawQuery(query, new String[]{String.valueOf(station_id)});
		 if( cur != null && cur.moveToFirst())
	     {
			name = cur.getString(0);
		 }
		}
		catch(Exception mSQLException)
		{
		}
		finally
		{
			if (cur != null) cur.close();
		}
		return name;
	}
	
	public String get_path(int routeno,int station_id,String DbTableName )
	{
		Cursor cur = null; 
		String path = null;
		try 
		{
		 // routeno names a column, e.g. routeno 3 and station 12 give SELECT "3" FROM <table>
		 // WHERE station_id= 12, so each route is one column of DbTableName; the result is null
		 // when nothing is found.
		 String query = "SELECT \"" + routeno + "\" FROM " + DbTableName + " WHERE station_id= " + station_id;
		 cur = mDb.rawQuery(query, null);
		 if( cur != null && cur.moveToFirst())
	     {
			path = cur.getString(0);
		 }
		}
		catch(Exception mSQLException)
		{
		}
		finally
		{
			if (cur != null) cur.close();
		}
		return path;
	}
	
	public String get_path_other(int src,int dst)
	{
		Cursor cur = null; 
		String path = null;
		try 
		{
		 // Direction matters: (4, 9) and (9, 4) are different rows, and no reverse lookup is
		 // tried.
		 String query = "SELECT routepath FROM tbl_other_routes WHERE start_station= " + src + " AND end_station= " + dst ;
		 cur = mDb.rawQuery(query, null);
		 if( cur != null && cur.moveToFirst())
	     {
			path = cur.getString(0);
		 }
		}
		catch(Exception mSQLException)
		{
		}
		finally
		{
			if (cur != null) cur.close();
		}
		return path;
	}
	
	public String connectedLines(int station_id)
	{
		Cursor cur = null;
		String lines="";
		try
		{
			String query = "SELECT ConnectedLines FROM tbl_stations WHERE station_id= '" + station_id + "'";
			cur = mDb.rawQuery(query, null);

			if( cur != null && cur.moveToFirst())
			{
				lines = cur.getString(0);
			}
			else
			{
				lines = "";
			}

			// A missing row, a null value and an empty value all give "0"; "" comes back only when
			// the query itself throws.
			if(lines==null || lines.equals("")){
				return "0";
			}
			else
			{
				return lines;
			}
		}
		catch(Exception e)
		{
		}
		finally
		{
			if (cur != null) cur.close();
		}
		return lines;
	}
	
	public String isConnectedAirport(int station_id)
	{
		Cursor cur = null;
		String airport="";
		try
		{
			String query = "SELECT is_connected_airport FROM tbl_stations WHERE station_id= '" + station_id + "'";
			cur = mDb.rawQuery(query, null);

			if( cur != null && cur.moveToFirst())
			{
				airport = cur.getString(0);
			}

			// Returns "" when no row matches; otherwise returns the column's value, which may be
			// null.
			return airport;
		}
		catch(Exception e)
		{
		}
		finally
		{
			if (cur != null) cur.close();
		}

		return airport;
	}
	
	
	public int get_fare(int src,int dst)
	{
		Cursor cur = null; 
		int fare = 0;
		try 
		{
		 // tbl_fare holds one row per destination and one column per source id, e.g. src 5 and dst
		 // 12 give SELECT "5" FROM tbl_fare WHERE station_id= '12'. A missing row or any error
		 // leaves the fare at 0.
		 String query = "SELECT \"" + src + "\" FROM tbl_fare WHERE station_id= '" + dst + "'";
		 cur = mDb.rawQuery(query, null);
		 if( cur != null )
	     {
			if(cur.moveToFirst())
			{
				fare = cur.getInt(0);
			}
		 }
		}
		catch(Exception e)
		{
		}
		finally
		{
			if (cur != null) cur.close();
		}
		return fare;
	}
	
	public int get_fare_airport(int src,int dst)
	{
		Cursor cur = null; 
		int fare = 0;
		try 
		{
		 // Same layout as tbl_fare, read from the airport fare table.
		 String query = "SELECT \"" + src + "\" FROM tbl_airport_fares WHERE station_id= '" + dst + "'";
		 cur = mDb.rawQuery(query, null);
		 if( cur != null && cur.moveToFirst())
	     {
			fare = cur.getInt(0);
		 }
		 // Prints the built query and the fare to standard output on every call.
		 System.out.println("DATA:x:x: get_fare_airport:: " + query + " // " + fare);
		}
		catch(Exception mSQLException)
		{
		}
		finally
		{
			if (cur != null) cur.close();
		}
		return fare;
	}
	
	
	public String get_normaltime(int src,int dst)
	{
		Cursor cur = null; 
		String time = null;
		try 
		{
		 // Same row-per-destination, column-per-source layout as tbl_fare; the time comes back as
		 // stored text, or null when absent.
		 String query = "SELECT \"" + src + "\" FROM tbl_runtime WHERE station_id= '" + dst +"'";
		 cur = mDb.rawQuery(query, null);
		 if( cur != null && cur.moveToFirst())
	     {
			time = cur.getString(0);
		 }
		}
		catch(Exception mSQLException)
		{
		}
		finally
		{
			if (cur != null) cur.close();
		}
		return time;
	}
	
	
	public String get_airporttime(int src,int dst)
	{
		Cursor cur = null; 
		String time = null;
		try 
		{
		 // Airport-table counterpart of get_normaltime, returning null when absent.
		 String query = "SELECT \"" + src + "\" FROM tbl_airport_time WHERE station_id= '" + dst +"'";
		 cur = mDb.rawQuery(query, null);
		 if( cur != null && cur.moveToFirst())
	     {
			 time = cur.getString(0);
		 } 
		}
		catch(Exception mSQLException)
		{
		}
		finally
		{
			if (cur != null) cur.close();
		}
		return time;
	}

    
    //Returns line id, English name, Hindi name and connected lines of a station
    
    
    public ArrayList<String> get_stationinfo(String station)
    {
    	// Gets four entries when the id matches a row, and stays empty when the id has no row or
    	// the query throws.
    	ArrayList<String> station_info = new ArrayList<String>();
    	
    	try 
    	{
   	     String query =  "SELECT line_id,station_name,station_hindi_name,ConnectedLines FROM tbl_stations WHERE station_id= ?";  
   
   	     Cursor  cur = mDb.rawQuery(query, new String[]{String.valueOf(station)});
   	     if( cur != null && cur.moveToFirst())
   	     {
   	     
   	    	station_info.add(cur.getString(cur.getColumnIndex("line_id")));
   	    	station_info.add(cur.getString(cur.getColumnIndex("station_name")));
   	    	station_info.add(cur.getString(cur.getColumnIndex("station_hindi_name")));

   	    	try
   	    	{
   	    		// A null column makes trim throw and the inner catch adds "0", so the fourth entry
   	    		// is "0" for null, blank or unreadable values.
   	    		String connected_lines=cur.getString(cur.getColumnIndex("ConnectedLines")).trim();

   	    		if(connected_lines==null)
   	    		{
   	    			station_info.add("0");
   	    		}
   	    		else
   	    		{
   	    			if(connected_lines.trim().isEmpty())
   	    			{
   	    				station_info.add("0");
   	    			}
   	    			else
   	    			{
   	    				station_info.add(connected_lines);
   	    			}
   	    		}
   	    	}
   	    	catch (Exception ex)
   	    	{
   	    		station_info.add("0");
   	    	}

   	     }
   	     cur.close();
   	 }
   	catch(Exception mSQLException)
   	{
		System.out.println("mSQLException:::: " + mSQLException.toString());
   	}

   	return station_info;
	    	
    }


    //Get Last and First Train Details
    public ArrayList<HashMap<String,String>> getLastAndFirstTrainDetails(int stationId)
    {
        // Each timing row becomes a map with keys "towards", "Time" and "IsFirst", holding the
        // terminal station, the time text and the isFirst text; the list is empty when the station
        // has no rows or the query throws.
        ArrayList<HashMap<String,String>> lastAndFirstTrainDetails = new ArrayList<>();
        try
        {
            String query = "SELECT terminal_station,time,isFirst FROM tbl_train_timings WHERE station_id= '" + stationId + "'";
            Cursor c = mDb.rawQuery(query, null);

            if( c != null && c.moveToFirst())
            {
                do
                {

                    HashMap<String,String> trainDetails = new HashMap<>();
                    trainDetails.put("towards", c.getString(c.getColumnIndex("terminal_station")));
                    trainDetails.put("Time", c.getString(c.getColumnIndex("time")));
                    trainDetails.put("IsFirst", c.getString(c.getColumnIndex("isFirst")));
                    lastAndFirstTrainDetails.add(trainDetails);
                }
                while (c.moveToNext());
            }
        }catch (Exception ignored)
        {
        }
        return lastAndFirstTrainDetails;

    }




    //Get Plat-Farm Information
    public ArrayList<HashMap<String,String>> getPlatformDetails(int stationId)
    {
        // Matches on from_station_id; each row gives a map with the keys "platformnumber",
        // "towards1" and "towards2".
        ArrayList<HashMap<String,String>> platformDetails = new ArrayList<>();
        try
        {
            String query = "SELECT * FROM tbl_platforms WHERE from_station_id='" + stationId + "'";
            Cursor c = mDb.rawQuery(query, null);

            if( c != null && c.moveToFirst())
            {
                do
                {

                    HashMap<String,String> platform = new HashMap<>();
                    platform.put("platformnumber", c.getString(c.getColumnIndex("platform_no")));
                    platform.put("towards1", c.getString(c.getColumnIndex("towards1")));
                    platform.put("towards2", c.getString(c.getColumnIndex("towards2")));
                    platformDetails.add(platform);
                }
                while (c.moveToNext());
            }
        }catch (Exception ignored)
        {

        }
        return platformDetails;

    }




    //get Gates Information
    public ArrayList<HashMap<String, String>> getGatesInfo(int stationId) {
        // The keys reuse the platform names: gate_no goes under "platformnumber" and towards under
        // "towards1", and there is no "towards2" key.
        ArrayList<HashMap<String, String>> gatesInfo = new ArrayList<>();
        try
        {
            String query = "SELECT * FROM tbl_gates WHERE station_id='" + stationId + "'";
            Cursor c = mDb.rawQuery(query, null);

            if( c != null && c.moveToFirst())
            {
                do
                {

                    HashMap<String,String> gatesInfoDetails = new HashMap<>();
                    gatesInfoDetails.put("platformnumber", c.getString(c.getColumnIndex("gate_no")));
                    gatesInfoDetails.put("towards1", c.getString(c.getColumnIndex("towards")));
                    gatesInfo.add(gatesInfoDetails);
                }
                while (c.moveToNext());
            }
        }catch (Exception ignored)
        {

        }
        return gatesInfo;

    }




    //getStation Number
    public ArrayList<String> getStationNumber(int stationId)
    {
        // Flat list with two entries per matching row, landline then mobile, e.g. one row gives
        // [landline, mobile].
        ArrayList<String> stationNumber = new ArrayList<>();
        try
        {
            String query = "SELECT landline,mobile FROM tbl_stations WHERE station_id= '" + stationId + "'";
            Cursor c = mDb.rawQuery(query, null);


            if( c != null && c.moveToFirst())
            {

                do
                {
                    stationNumber.add(c.getString(c.getColumnIndex("landline")));stationNumber.add(c.getString(c.getColumnIndex("mobile")));
                }
                while (c.moveToNext());
            }
        }catch (Exception ignored)
        {

        }
        return stationNumber;

    }



    //DTC Services
    public ArrayList<HashMap<String, String>> getDtcServices(int stationId)
    {
        // One map per bus route, with the keys "routeno", "from" and "to".
        ArrayList<HashMap<String, String>> dtcServices = new ArrayList<>();
        try
        {
            String query = "SELECT * FROM tbl_dtc_bus WHERE station_id='" + stationId + "'";
            Cursor c = mDb.rawQuery(query, null);

            if( c != null && c.moveToFirst())
            {
                do
                {

                    HashMap<String, String> dtcInfo = new HashMap<>();

                    dtcInfo.put("routeno", c.getString(c.getColumnIndex("dtc_bus_routeno")));
                    dtcInfo.put("from", c.getString(c.getColumnIndex("originating_from")));
                    dtcInfo.put("to", c.getString(c.getColumnIndex("destination")));
                    dtcServices.add(dtcInfo);


                }
                while (c.moveToNext());
            }
        } catch (Exception ignored)
        {

        }
        return dtcServices;
    }





    //Feeder-Services
    public ArrayList<HashMap<String, String>> getFeederDetails(int stationId)
    {
        // Built like getDtcServices, with an added "via" key.
        ArrayList<HashMap<String, String>> feederInfo = new ArrayList<>();
        try
        {
            String query = "SELECT * FROM tbl_feeder_services WHERE station_id='" + stationId + "'";
            Cursor c = mDb.rawQuery(query, null);

            if( c != null && c.moveToFirst())
            {
                do
                {

                    HashMap<String, String> feeder = new HashMap<>();

                    feeder.put("routeno", c.getString(c.getColumnIndex("route_no")));
                    feeder.put("from", c.getString(c.getColumnIndex("from_addr")));
                    feeder.put("to", c.getString(c.getColumnIndex("to_addr")));
                    feeder.put("via", c.getString(c.getColumnIndex("via")));
                    feederInfo.add(feeder);


                }
                while (c.moveToNext());
            }
        } catch (Exception ignored)
        {

        }
        return feederInfo;
    }








    /**
     * column names a column of tbl_stations and goes into the SQL text as is.
     * Returns 1 when no station row matches and 0 when the query or read throws.
     */
    public int getStationIntField(int station,String column) {

    	Cursor cur = null; 
		int value = 0;
		try 
		{
		 // column is inserted as written, e.g. column "is_junction" and station 7 give SELECT
		 // is_junction FROM tbl_stations WHERE station_id='7'.
		 String query = "SELECT " + column + " FROM tbl_stations WHERE station_id='" + station + "'";
		 cur = mDb.rawQuery(query, null);
		 if( cur != null && cur.moveToFirst())
	     {
			value = cur.getInt(0);
		 }
		 else
		 {
			value = 1;
		 }
		}
		catch(Exception mSQLException)
		{
		}
		finally
		{
			if (cur != null) cur.close();
		}
		return value;
	}
	
	
	public ArrayList<HashMap<String, String>> get_long_lat() {

	// One map per station, holding "name", "longitude" and "latitude" as stored text; there is no
	// ORDER BY, so rows come in whatever order SQLite returns.
	ArrayList<HashMap<String, String>> longlat= new ArrayList<HashMap<String, String>>();
		
	    try{
        
        Cursor c = mDb.rawQuery("SELECT station_name,longitude,latitude FROM tbl_stations",null);
        
        HashMap<String, String> map ;
        if( c != null && c.moveToFirst()) {

            do{
            	map = new HashMap<String,String>();
            	map.put("name",c.getString(c.getColumnIndex("station_name")));
            	map.put("longitude",c.getString(c.getColumnIndex("longitude")));
            	map.put("latitude",c.getString(c.getColumnIndex("latitude")));
            	longlat.add(map);
            } while (c.moveToNext());

        }

    }
    catch (Exception e){

	}
    return longlat;
}

	
	
    public ArrayList<String> get_station_parking_info(String station)
    {
    	
    	// Looked up by station_name rather than id; on a match the list is [parking,
    	// nearest_parking], otherwise it is empty.
    	ArrayList<String> station_info = new ArrayList<String>();
    	
    	try 
    	{
   	     String query =  "SELECT parking,nearest_parking FROM tbl_stations WHERE station_name= ?";
   	    
   	     Cursor  cur = mDb.rawQuery(query, new String[]{String.valueOf(station)});
   	     if( cur != null && cur.moveToFirst())
   	     {
   	    	station_info.add(cur.getString(cur.getColumnIndex("parking")));
   	    	station_info.add(cur.getString(cur.getColumnIndex("nearest_parking")));
   	    	   	    	

   	     }
   	     
   	 }
   	catch(Exception ignored)
   	{
		
   	}

   	return station_info;
	    	
    }
    
    
    
    public ArrayList<HashMap<String, String>> get_tourist_data() {

    	// Every tourist spot becomes a map with the keys "nearest_metro", "ts_name" and
    	// "ts_address".
    	ArrayList<HashMap<String, String>> tour= new ArrayList<HashMap<String, String>>();
    		
    	    try{
            
            Cursor c = mDb.rawQuery("SELECT nearest_metro,ts_name,ts_address FROM tbl_tourist_spots",null);
            
            HashMap<String, String> map ;
            if( c != null && c.moveToFirst()) {

                do{
                	map = new HashMap<String,String>();
                	map.put("nearest_metro",c.getString(c.getColumnIndex("nearest_metro")));
                	map.put("ts_name",c.getString(c.getColumnIndex("ts_name")));
                	map.put("ts_address",c.getString(c.getColumnIndex("ts_address")));
                	tour.add(map);
                	
                } while (c.moveToNext());

            }

        }
        catch (Exception mSQLException) {

    	}
        return tour;
    }





    public HashMap<String, String> get_xy_cord(String station) {

        // Looked up by station name; the map stays empty when nothing matches or the query throws.
        HashMap<String, String> xycord = new HashMap<String,String>();

        try{
            String qry = "SELECT x_cord,y_cord,is_junction FROM tbl_stations where station_name = ?";
            Cursor c = mDb.rawQuery(qry, new String[]{String.valueOf(station)});


            if( c != null && c.moveToFirst())
            {

                // Each row overwrites the same keys, so when several rows share one name the last
                // row's values are kept.
                do
                {
                    xycord.put("x_cord",c.getString(c.getColumnIndex("x_cord")));
                    xycord.put("y_cord",c.getString(c.getColumnIndex("y_cord")));

                    String junction = c.getString(c.getColumnIndex("is_junction"));

                    // A null or empty is_junction is stored as "0".
                    if(junction == null || junction.isEmpty()){
                        xycord.put("is_junction", "0");
                    }
                    else{
                        xycord.put("is_junction", junction);
                    }

                }
                while (c.moveToNext());
            }

        }
        catch (Exception e){

        }
        return xycord;
    }
}
