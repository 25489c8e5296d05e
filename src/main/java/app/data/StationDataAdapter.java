/*
 * Reads a bundled SQLite database of stations, lines, polyline coordinates, platforms, fares,
 * timings and nearby services, and returns plain strings, lists and maps (or a raw Cursor) to
 * callers. The caller drives the lifecycle: createDatabase runs dbHelper.checkAndCopyDatabase,
 * open then stores a readable handle in the shared database field, and every query method reads
 * through that field, so queries need open() to have run first. Most list and map lookups catch
 * exceptions and fall back to an empty list, map or default value. Several lookups
 * (getStationDisplayName, getLineIdByName, getConnectedLineIds, getDisplayOrder, getEndStation,
 * getPlatformInfo) read the first row without checking for one, so a missing row surfaces as an
 * exception to their callers. getPolySegments closes the shared handle after reading.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.ItemMetrics;
import data.DatabaseHelper;

public class StationDataAdapter {

	/**
	 * Built once in the constructor; open, close and createDatabase all go through it.
	 */
	private final DatabaseHelper dbHelper;
	/**
	 * Raw list of line ids read only by getSerialNumber's fallback; within this class it is only
	 * initialized to empty, so the fallback depends on whatever fills it from outside.
	 */
	List lines = new ArrayList();
	/**
	 * Null until open() assigns it; shared by every query method and closed by getPolySegments.
	 */
	private SQLiteDatabase database;
	public StationDataAdapter(Context context)
	{
		// Only constructs the helper; no database is opened or copied until createDatabase or open
		// is called.
		dbHelper = new DatabaseHelper(context);
	}
	/**
	 * Parses any value through its toString, so a Long, Double or String column value all work;
	 * null or unparseable input yields 1f instead of throwing, for example "3.5" gives 3.5 and
	 * "abc" gives 1.
	 */
	private Float toFloatOrDefault(Object  value ) {
		if ( value != null ){
			try {
				return Float.parseFloat( value.toString() );
			} catch (NumberFormatException e) {
				//noop
			}
		}
		return 1f ;
	}
	/**
	 * Builds one ItemMetrics per polyline point whose sts_id is -1, pairing it with the rows just
	 * before and after it in the fetched list, and passing the three sts_id strings and the three
	 * x and y pairs.
	 */
	public List getPolySegments(){
		List<ItemMetrics> segments = new ArrayList<>();
		List<Map<String, Object>> dataList = new ArrayList<>();

		// The three UNION parts fetch every -1 row plus the rows whose sn is one below or one
		// above such a row; UNION drops duplicates, so a neighbour shared by two -1 rows appears
		// once.
		String query = "SELECT * FROM tbl_poly_cordinates WHERE sts_id = -1\n" +
				"UNION\n" +
				"SELECT t1.* FROM tbl_poly_cordinates t1\n" +
				"INNER JOIN (\n" +
				"    SELECT sn FROM tbl_poly_cordinates WHERE sts_id = -1\n" +
				") t2 ON t1.sn = t2.sn - 1\n" +
				"UNION\n" +
				"SELECT t1.* FROM tbl_poly_cordinates t1\n" +
				"INNER JOIN (\n" +
				"    SELECT sn FROM tbl_poly_cordinates WHERE sts_id = -1\n" +
				") t2 ON t1.sn = t2.sn + 1;\n " ;
		// Uses the shared handle, so open() must have run; the same handle is closed below.
		SQLiteDatabase mDatabase= this.database;

		Cursor cursor = mDatabase.rawQuery(query, null);

		if (cursor != null && cursor.moveToFirst()) {
			do {
				Map<String, Object> item = new HashMap<>();
				// Copies each column into a map under its own name, keeping the stored type:
				// integers become Long and reals Double, which toFloatOrDefault later reads
				// through toString.
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					String columnName = cursor.getColumnName(i);
					int columnType = cursor.getType(i);

					switch (columnType) {
						case Cursor.FIELD_TYPE_INTEGER:
							item.put(columnName, cursor.getLong(i));
							break;
						case Cursor.FIELD_TYPE_FLOAT:
							item.put(columnName, cursor.getDouble(i));
							break;
						case Cursor.FIELD_TYPE_STRING:
							item.put(columnName, cursor.getString(i));
							break;
						case Cursor.FIELD_TYPE_BLOB:
							item.put(columnName, cursor.getBlob(i));
							break;
						case Cursor.FIELD_TYPE_NULL:
							item.put(columnName, null);
							break;
					}
				}
				dataList.add(item);
			} while (cursor.moveToNext());
			cursor.close();
		}

		// Closes the shared database field itself, so other query methods on this instance use a
		// closed handle until open() assigns a new one.
		mDatabase.close(); // Close the database after use

		// Convert dataList into segment objects
		for (int i = 1; i < dataList.size() - 1; i +=1) {
			Map<String, Object> before,current, after;
			// The loop skips index 0 and the last index, so a -1 row at either end of the list
			// never becomes a segment. The pairing relies on list order: for rows sn 10 (sts 5),
			// 11 (-1), 12 (-1), 13 (7) in that order, index 1 gives 10/11/12 and index 2 gives
			// 11/12/13.
			if( Integer.parseInt(dataList.get(i).get("sts_id").toString())==-1 ){
				before = dataList.get(i - 1);
				current =dataList.get(i );
				after  = dataList.get(i + 1);

				// Retrieve values from the maps
				String beforetstationId = String.valueOf(before.get("sts_id"));
				String afterstationId = String.valueOf(after.get("sts_id"));
				String currentstationId = String.valueOf(current.get("sts_id"));


				// Missing or non-numeric coordinates turn into 1f here rather than failing the
				// whole conversion.
				float beforeX = toFloatOrDefault(before.get("x_cord")) ;
				float beforeY = toFloatOrDefault(before.get("y_cord")) ;
				float afterX = toFloatOrDefault(after.get("x_cord")) ;
				float afterY = toFloatOrDefault(after.get("y_cord")) ;
				float currentX = toFloatOrDefault(current.get("x_cord"));
				float currentY = toFloatOrDefault(current.get("y_cord"));

				// Add the constructed segment object to the list

				segments.add(new ItemMetrics(beforetstationId,  currentstationId,  afterstationId, beforeX , beforeY, currentX, currentY, afterX, afterY ));
			}

		}
		return  segments;
	}




	
	/**
	 * Returns the sn of the first tbl_poly_cordinates row matching both line and station. With no
	 * match it falls back to fixed answers for two line/station pairs, then retries on another
	 * line taken from the lines field, and otherwise returns "".
	 */
	@SuppressLint("Range")
	public String getSerialNumber(String stationid,String lineid) {
		System.out.println("Station id "+stationid+"  line id "+lineid);
		String selectQuery = "SELECT * FROM tbl_poly_cordinates WHERE "
				+ "line_id =  ? and sts_id = ? ";

		System.out.println(selectQuery);
		Cursor cursor_sno = database.rawQuery(selectQuery, new String[]{String.valueOf(lineid), String.valueOf(stationid)});
		String serialnumber="";
	     cursor_sno.moveToFirst();
		  // Only the first matching row is read; further rows for the same line and station are
		  // ignored.
		  if(cursor_sno.getCount()!=0){
		    int n= cursor_sno.getColumnIndex("sn");
			  serialnumber = (cursor_sno.getString(n) );
			  cursor_sno.close();
	     }
		  else {
			  cursor_sno.close();
			  System.out.println("XXXXXXX "+lines.size());

			  // Line "4" with station "1001" returns "136", and line "9" with station "156"
			  // returns "363", without touching the database.
			  if (lineid.equals("4") &&stationid.equals("1001")){
				  return "136";
			  }else   if (lineid.equals("9") &&stationid.equals("156")){
				  System.out.println("SSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSS "+stationid);
				  return "363";
			  }else  if (lines.size()>1) {
				  if ( lines.contains("4") && lines.contains("45D")){
					  return getSerialNumber(stationid,"4");
				  }else {
					  System.out.println(lines);
					  return getSerialNumber(stationid,( (String) lines.get(1)));
				  }
			  }else {
				  return "";
			  }
		  }

	 return serialnumber;



	}

	/**
	 * Returns the open cursor already moved to its first row (or past the end when no station
	 * matches); the caller reads station_id from it and owns closing it. Any exception gives null.
	 */
	public Cursor queryStationIdByName(String station_name){
			try {
				String query="SELECT station_id FROM tbl_stations where station_name= ?";
				Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(station_name)});
				if (cursor != null) {
					cursor.moveToNext();
				}
				return cursor;
			} catch (Exception sqle) {
				return null;
			}
	    }
	 //return line_id, station_name, station_hindi_name, ConnectedLines of given stationid
	 @SuppressLint("Range")
	public ArrayList getStationDetails(String base_id){
			// On a match the list holds exactly four strings in this order: line_id, station_name,
			// station_hindi_name, ConnectedLines; with no match or a query error it is empty.
			ArrayList returnvalue=new ArrayList();
		 	String query="SELECT line_id,station_name,station_hindi_name,ConnectedLines FROM tbl_stations WHERE station_id= ?";
			try{
				Cursor	cursor=database.rawQuery(query, new String[]{String.valueOf(base_id)});
				if (cursor != null && cursor.moveToFirst()) {
					returnvalue.add(cursor.getString(cursor.getColumnIndex("line_id")));
					returnvalue.add(cursor.getString(cursor.getColumnIndex("station_name")));
					returnvalue.add(cursor.getString(cursor.getColumnIndex("station_hindi_name")));
					String connectedlines="";
					// A null ConnectedLines makes trim throw, which the inner catch turns into
					// "0", the same value used for a blank string.
					try{connectedlines =  cursor.getString(cursor.getColumnIndex("ConnectedLines")).trim();
					if(connectedlines==null||connectedlines.trim().isEmpty())
						connectedlines= "0";}catch(Exception ignored) {connectedlines= "0";}
					returnvalue.add(connectedlines);

				}
			} catch(Exception e){System.out.println("mSQLException:::: "+e.toString());}
			return returnvalue;
	 }
	 
	 /**
	  * Returns all tbl_stations rows sorted by station_name, with the cursor already on the first
	  * row; the caller closes it, and an exception gives null.
	  */
	 public Cursor getAllStations(){
			try{ String query="SELECT * FROM tbl_stations ORDER BY station_name";
				Cursor cur=database.rawQuery(query, null);
				if (cur != null) {
					cur.moveToNext();
				}
				return cur;
			}catch(Exception e){return null;}
	 }
	 
	

	/**
	 * Returns null both when no row matches and when the query throws, so callers cannot tell the
	 * two apart.
	 */
	public String getStationNameById(String id)
	{
		try {
			String query = "SELECT station_name FROM tbl_stations where station_id= ?";
			Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
			String station_name=null;

			if ( (cursor!= null) && (cursor.moveToFirst()) ) {
				station_name= cursor.getString(0);
			}
			return station_name;
		}catch(Exception sqle)
		{

			return null;
		}
	}

	
	/**
	 * Each list entry is a map with the keys nearest_metro, ts_name and ts_address taken straight
	 * from the columns; errors give an empty or partial list.
	 */
	@SuppressLint("Range")
	public ArrayList getTouristSpots(){
		ArrayList returnlist=new ArrayList();
		try{Cursor cursor = database.rawQuery("SELECT nearest_metro,ts_name,ts_address FROM tbl_tourist_spots", null);
			if(cursor!=null && cursor.moveToFirst()){
				do{	Map<Object,String> ts=new HashMap<Object,String>();
					ts.put("nearest_metro", cursor.getString(cursor.getColumnIndex("nearest_metro")));
					ts.put("ts_name", cursor.getString(cursor.getColumnIndex("ts_name")));
					ts.put("ts_address", cursor.getString(cursor.getColumnIndex("ts_address")));
					returnlist.add(ts);				
				}while(cursor.moveToNext());
			}
		}catch(Exception sqle){}
		return returnlist;
	}

	/**
	 * Returns the first ("first") or last ("last") station_id of a line in display order; any
	 * other seq value returns "". A line with no rows makes get(0) or get(-1) throw
	 * IndexOutOfBoundsException, which is not caught here.
	 */
	@SuppressLint("Range")
	public String getEndStation(String lineid,String seq){
		ArrayList arrylist=new ArrayList();
		// CAST orders display_order numerically, so "9" sorts before "10"; compared as text "10"
		// would come first.
		String query="SELECT * from  tbl_network_stations  where line_id = ? ORDER BY CAST(display_order as INT) ASC";
		System.out.println(query);
		Cursor cursor_list =database.rawQuery(query, new String[]{String.valueOf(lineid)});
		cursor_list.moveToFirst();
		for (int i = 0; i < cursor_list.getCount(); i++) {
			String stationcode = cursor_list.getString(cursor_list.getColumnIndex("station_id"));
			arrylist.add(stationcode);
			cursor_list.moveToNext();
		}

		String stationid="";
		if(seq.equals("first")){
		return (String) arrylist.get(0);
		}else if(seq.equals("last")){
			return (String) arrylist.get(arrylist.size()-1);
		}
		return stationid;
	}
	
	
	
	
	
	/**
	 * Returns a map with the keys x_cord, y_cord and is_junction as strings. When several stations
	 * share the name, later rows overwrite earlier ones, so the last row wins.
	 */
	@SuppressLint("Range")
	public HashMap getStationCoordinates(String name)
	{
		HashMap returnvalue=new HashMap();
		String query= "SELECT x_cord,y_cord,is_junction FROM tbl_stations where station_name = ?";
		try{Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(name)});
			if(cursor!=null && cursor.moveToFirst()){
				// A null is_junction makes isEmpty throw; the catch then returns the map with only
				// x_cord and y_cord filled.
				do{returnvalue.put("x_cord", cursor.getString(cursor.getColumnIndex("x_cord")));
					returnvalue.put("y_cord", cursor.getString(cursor.getColumnIndex("y_cord")));
					String is_junction=cursor.getString(cursor.getColumnIndex("is_junction"));
					if(is_junction.isEmpty()){

					}
					
					returnvalue.put("is_junction", is_junction);
				}while(cursor.moveToNext());
			}
		}catch(Exception sqle){}
		return returnvalue;
	}
	//query to get station id with given station name
	@SuppressLint("Range")
	public String getStationId(String base_name) {
		// Returns the first matching station_id, or "" when the name is unknown; query errors are
		// not caught.
		String returnvalue;
		String query =  "SELECT station_id FROM tbl_stations where station_name = ?";
		Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(base_name)});
		if (cursor != null && cursor.moveToFirst()) {
			returnvalue =cursor.getString(cursor.getColumnIndex("station_id"));
			return returnvalue;
		}
		return "";
	}

	/**
	 * Returns the named column of the station's row as an int: 1 when no row matches and 0 when
	 * the query throws. The field name goes straight into the SQL text, so it must be a real
	 * column of tbl_stations.
	 */
	public int getStationIntField(int stationid, String field)
	{
		int value = 0;
			try {
				// The numeric id is quoted as a string literal; SQLite's type affinity still lets
				// it match an integer station_id column.
				String query =  "SELECT "+field+" FROM tbl_stations WHERE station_id='"+stationid+"'";
				Cursor cursor = database.rawQuery(query, null);
				if (cursor != null && cursor.moveToFirst())
					value = cursor.getInt(0);
				else
					value = 1;

			}catch(Exception sqle)
			{}
		return value;
	}

	//query to get airport connection of given station id
	public String getAirportConnection(int stationid)
	{
		// Returns "" when no row matches or the query fails; a NULL column value is returned as
		// null.
		String airport_code="";
			try {
				String query =  "SELECT is_connected_airport FROM tbl_stations WHERE station_id= '"+stationid+"'";
				Cursor cursor = database.rawQuery(query, null);
				if (cursor != null){
					if(cursor.moveToFirst()){
						airport_code= cursor.getString(0);
					}}
				}catch(Exception sqle){}
		return airport_code;
	}

	/**
	 * Resolves both ids to names, then to connected line lists via getConnectedLineIds, and
	 * reports true only when both lists contain "9"; no other line is checked.
	 */
	public boolean isOnCommonLine(String station_id_1, String station_id_2)
	{
		List<String> connected_lines_id_1=new ArrayList<String>();
		List<String> connected_lines_id_2=new ArrayList<String>();

		connected_lines_id_1= getConnectedLineIds(getStationNameById(station_id_1));
		connected_lines_id_2= getConnectedLineIds(getStationNameById(station_id_2));
		System.out.println("test ::::::: : 1111 ");
		System.out.println(connected_lines_id_1);
		System.out.println(connected_lines_id_2);

		// A station whose ConnectedLines is empty still gets its own line_id in the list, so a
		// single-line station on "9" counts.
		return connected_lines_id_1.contains("9") && connected_lines_id_2.contains("9");
	}
	//open database
	public StationDataAdapter open ()
	{
		// openDataBase is called and the helper closed before getReadableDatabase hands back the
		// handle kept in database. Any failure is only logged, so database keeps its previous
		// value (null on the first call) and later queries fail.
		try
		{
			dbHelper.openDataBase();
			dbHelper.close ();
			database = dbHelper.getReadableDatabase();
		} catch (Exception mSQLException)
		{Log.e("DataAdapter", "open >>"+mSQLException.toString()); }
		return this; 
	}
	//close database
	public void close ()
	{ dbHelper.close();
	
	}
	//query to get connected lines with given station id
	public String getConnectedLines(int base_id){

		// Returns the station's ConnectedLines string, or "0" when the row is missing or the value
		// is null or empty; if the query throws, the current value (normally "") is returned
		// instead of "0".
		String connected_lines="";
		try {
			String query =  "SELECT ConnectedLines FROM tbl_stations WHERE station_id= '"+base_id+"'";
			Cursor cursor = database.rawQuery(query, null);
			if (cursor != null && cursor.moveToFirst()){
				connected_lines= cursor.getString(0);
			}
			else{connected_lines= "";}

			if(connected_lines==null||connected_lines.equals(""))
				return "0";
			else
				return connected_lines;
		}catch(Exception sqle){return connected_lines;}
	}
	
	/**
	 * Returns this so the caller can chain createDatabase().open(); a failed copy is only logged,
	 * and open() runs on whatever database file exists.
	 */
	public  StationDataAdapter createDatabase (){
		try
		{	dbHelper . checkAndCopyDatabase ();
		} catch (Exception ioe)
		{
			Log.e("DataAdapter",ioe.toString()+"  UnableToCreateDatabase");
		}		return this; 
	}

	// query to get string route value of given column name with given station id from route matrix
	public String getRouteMatrixValue(int column, int station_id) {
		// The integer column is wrapped in double quotes so SQLite reads it as a column name such
		// as "5" rather than as the number 5.
		try{ String query="SELECT \""+column+"\" FROM tbl_routematrix WHERE station_id= "+ station_id +"";
		Cursor cur =  database.rawQuery(query, null);
		String route_value = (cur != null && cur.moveToFirst()) ? cur.getString(0) : null;
		// Returns only the second colon-separated piece: "12:34:56" gives "34". A value without a
		// colon or a missing row throws inside the try and yields "".
		return route_value.toString().split(":")[1];
		}catch(Exception sqle){return "";}
		}



	//get details of DTC buses
	@SuppressLint("Range")
	public ArrayList getDtcBuses(int stationid) {
		// Each entry maps routeno, from and to to dtc_bus_routeno, originating_from and
		// destination; a station with no buses gives an empty list.
		ArrayList returnvalue = new ArrayList();
		try{ String query = "SELECT * FROM tbl_dtc_bus WHERE station_id='" + stationid + "'";
			Cursor cursor = database.rawQuery(query, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					Map dtc = new HashMap();
					dtc.put("routeno", cursor.getString(cursor.getColumnIndex("dtc_bus_routeno")));
					dtc.put("from", cursor.getString(cursor.getColumnIndex("originating_from")));
					dtc.put("to", cursor.getString(cursor.getColumnIndex("destination")));
					returnvalue.add(dtc);
				} while (cursor.moveToNext());

			}
		}
			catch(Exception sqle){}
		return returnvalue;
	}
	@SuppressLint("Range")
	public ArrayList getFeederServices(int stationid) {
		// Like getDtcBuses but reads tbl_feeder_services and adds a via key.
		ArrayList returnvalue = new ArrayList();
		try{ String query = "SELECT * FROM tbl_feeder_services WHERE station_id='" + stationid + "'";
			Cursor cursor = database.rawQuery(query, null);

			if (cursor != null && cursor.moveToFirst()) {
				do {
					Map feeder = new HashMap();
					feeder.put("routeno", cursor.getString(cursor.getColumnIndex("route_no")));
					feeder.put("from", cursor.getString(cursor.getColumnIndex("from_addr")));
					feeder.put("to", cursor.getString(cursor.getColumnIndex("to_addr")));
					feeder.put("via", cursor.getString(cursor.getColumnIndex("via")));
					returnvalue.add(feeder);

				} while (cursor.moveToNext());
			}
			}catch(Exception sqle){}
		return returnvalue;
	}



	//get details of gates
	@SuppressLint("Range")
	public ArrayList getGates(int stationid) {
		// Stores gate_no under platformnumber and towards under towards1, the same key names
		// getPlatforms uses, so code that reads one map shape can read both.
		ArrayList returnValue=new ArrayList();
		try{ String query = "SELECT * FROM tbl_gates WHERE station_id='" + stationid + "'";
			Cursor cursor = database.rawQuery(query, null);
			if (cursor != null && cursor.moveToFirst()){
				do {
					Map gates = new HashMap();
					gates.put("platformnumber", cursor.getString(cursor.getColumnIndex("gate_no")));
					gates.put("towards1", cursor.getString(cursor.getColumnIndex("towards")));
					returnValue.add(gates);
				}while(cursor.moveToNext());
			}}catch(Exception sqle){}
		return returnValue;
	}

	//get details of train timings
	@SuppressLint("Range")
	public ArrayList getTrainTimings(int stationid) {
		// Each entry carries towards, Time and IsFirst, all as the raw strings stored in
		// tbl_train_timings.
		ArrayList returnvalue=new ArrayList();
		try{ String query = "SELECT terminal_station,time,isFirst FROM tbl_train_timings WHERE station_id= '" + stationid + "'";
			Cursor cursor = database.rawQuery(query, null);

			if (cursor != null && cursor.moveToFirst()){
				do {
					Map traintiming = new HashMap();
					traintiming.put("towards", cursor.getString(cursor.getColumnIndex("terminal_station")));
					traintiming.put("Time", cursor.getString(cursor.getColumnIndex("time")));
					traintiming.put("IsFirst",  cursor.getString(cursor.getColumnIndex("isFirst")));
					returnvalue.add(traintiming);
				} while(cursor.moveToNext());

			}
		}catch(Exception sqle){}
		return returnvalue;
	}



	//get platform details
	@SuppressLint("Range")
	public ArrayList getPlatforms(int stationid)
	{
		// Rows are matched on from_station_id; each entry has platformnumber, towards1 and
		// towards2, where a towards value may be null.
		ArrayList returnvalue = new ArrayList();


		try{String query = "SELECT * FROM tbl_platforms WHERE from_station_id='" + stationid + "'";
			Cursor cursor = database.rawQuery(query, null);

			if (cursor != null && cursor.moveToFirst()){
				do {Map platform=new HashMap();

					platform.put("platformnumber",  cursor.getString(cursor.getColumnIndex("platform_no")));
					platform.put("towards1",  cursor.getString(cursor.getColumnIndex("towards1")));
					platform.put("towards2",  cursor.getString(cursor.getColumnIndex("towards2")));

					returnvalue.add(platform);
				}while(cursor.moveToNext());
			}
		}catch(Exception sqle){}
		return returnvalue;
	}

	//get contact numbers of given station
	@SuppressLint("Range")
	public ArrayList getContactNumbers(int stn_id) {
		// Returns a flat list with two entries per matching row, landline then mobile, so row k
		// sits at indexes 2k and 2k+1.
		ArrayList returnvalue = new ArrayList();
		String query = "SELECT landline,mobile FROM tbl_stations WHERE station_id= '" + stn_id + "'";
		try {
			Cursor cursor = database.rawQuery(query, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					returnvalue.add(cursor.getString(cursor.getColumnIndex("landline")));
					returnvalue.add(cursor.getString(cursor.getColumnIndex("mobile")));
				} while (cursor.moveToNext());

			}
		}catch(Exception sqle){}
		return returnvalue;
	}

	/**
	 * Reads station_name for an id; with no matching row, getString on the empty cursor throws,
	 * and nothing here catches it.
	 */
	@SuppressLint("Range")
	public String getStationDisplayName(String station_code){
		String query="SELECT station_name FROM tbl_stations where station_id = ?";
		Cursor cursor_ID = database.rawQuery(query, new String[]{String.valueOf(station_code)});
		cursor_ID.moveToFirst();

	    int n= cursor_ID.getColumnIndex("station_name");
		String station_name = (cursor_ID.getString(n));
		return  station_name;
	}


	/**
	 * Finds the platform at start_station_code whose towards1, then towards2, equals station_code.
	 * When neither matches and startLineId is "6", it takes the first platform row of the start
	 * station. It returns text such as "Towards <name> (Platform No 2)", or "" when nothing is
	 * found.
	 */
	@SuppressLint("Range")
	public  String getPlatformForStations(String station_code,String start_station_code, String startLineId){
		String query="SELECT * from  tbl_platforms  where towards1 = ?  and from_station_id = ? ";

		Cursor cursor_ID1 = database.rawQuery(query, new String[]{String.valueOf(station_code), String.valueOf(start_station_code)});
		cursor_ID1.moveToFirst();

		System.out.println("sssssss");
		System.out.println(query);
		if(cursor_ID1.getCount()!=0){
			int n1= cursor_ID1.getColumnIndex("platform_no");
			String platform = (cursor_ID1.getString(n1));
			return "Towards "+(getStationDisplayName(station_code))+" (Platform No "+platform+")";
		}else{
			// Only reached when the towards1 lookup returned no rows; the towards2 lookup uses the
			// same two bound parameters.
			query="SELECT * from  tbl_platforms  where towards2 = ?  and from_station_id = ? ";
			System.out.println("sssssss");
			System.out.println(query);
			Cursor cursor_ID2 = database.rawQuery(query, new String[]{String.valueOf(station_code), String.valueOf(start_station_code)});
			cursor_ID2.moveToFirst();
			if(cursor_ID2.getCount()!=0){
				int n1= cursor_ID2.getColumnIndex("platform_no");
				String platform = (cursor_ID2.getString(n1));
				return "Towards "+(getStationDisplayName(station_code))+" (Platform No "+platform+")";
			}else if (startLineId.equals("6")){
				query="SELECT * from  tbl_platforms  where  from_station_id = ? ";
				System.out.println("sssssss");
				System.out.println(query);
				Cursor cursor_ID3 = database.rawQuery(query, new String[]{String.valueOf(start_station_code)});
				cursor_ID3.moveToFirst();
				if(cursor_ID3.getCount()!=0){
					int n1= cursor_ID3.getColumnIndex("platform_no");
					String platform = (cursor_ID3.getString(n1));
					return "Towards "+(getStationDisplayName(station_code))+" (Platform No "+platform+")";
				}
			}


		}
		return "";
	}

		/**
		 * Same towards1-then-towards2 search as getPlatformForStations, with no further fallback.
		 * When neither matches, reading the empty second cursor throws, so callers such as
		 * getTowardsBetween must catch it.
		 */
		@SuppressLint("Range")
	public  String getPlatformInfo(String station_code,String start_station_code ){
		// only fetches platform info
		System.out.println("STSSSSSSS::::::"+station_code+start_station_code);
		String query="SELECT * from  tbl_platforms  where towards1 =  ?  and from_station_id = ?";

		Cursor cursor_ID = database.rawQuery(query, new String[]{String.valueOf(station_code), String.valueOf(start_station_code)});
		cursor_ID.moveToFirst();

		System.out.println("sssssss");
		System.out.println(query);
		int n= cursor_ID.getColumnIndex("platform_no");
		// Only the row count decides which cursor is read; the column index fetched above is
		// looked up again in the else branch.
		if(cursor_ID.getCount()==0){
			query="SELECT * from  tbl_platforms  where towards2 = ? and from_station_id = ?";
			Cursor cursor2= database.rawQuery(query, new String[]{String.valueOf(station_code), String.valueOf(start_station_code)});
			cursor2.moveToFirst();
			System.out.println("sssssss");
			System.out.println(query);
			return "Towards "+(getStationDisplayName(station_code))+" (Platform No "+cursor2.getString(cursor2.getColumnIndex("platform_no"))+")";

		}else{
			n= cursor_ID.getColumnIndex("platform_no");
			String platform = (cursor_ID.getString(n));
			return "Towards "+(getStationDisplayName(station_code))+" (Platform No "+platform+")";
		}
	}

	//query to get tbl_airport_time column value with given station id
	public String getAirportTime(int column, int base_id)
	{
		// Returns "" for a missing row or NULL value; if rawQuery throws, airport_time is still
		// null and null is returned.
		String airport_time=null ;
		try {
			String query =  "SELECT \""+column+"\" FROM tbl_airport_time WHERE station_id= '"+base_id+"'";
			Cursor cursor = database.rawQuery(query, null);
			if (cursor != null && cursor.moveToFirst()){
				airport_time = cursor.getString(0);

			}
			// Normalizes a missing or NULL cell to "" but only on the non-exception path.
			if(airport_time==null)
				airport_time= "";
		}catch(Exception sqle){}
		return airport_time;
	}


	//get return display order
	@SuppressLint("Range")
	public int getDisplayOrder(String line_id,String station_id){
		// Any 4-character station id on line "4" is looked up as "238" instead.
		if (line_id.equals("4") && station_id.length() == 4) {
			station_id="238";
		}



		String query="SELECT * from  tbl_network_stations  where station_id =  ?  and line_id = ? ";
		System.out.println(query);
		// On line "6", station "68" is queried as "148"; every other pair is passed through
		// unchanged.
		Cursor cursor_list =database.rawQuery(query, new String[]{(station_id.equals("68")&&line_id.equals("6")?"148":station_id), line_id});
		cursor_list.moveToFirst();
		// Reads display_order from the first row and parses it; no row or a non-numeric value
		// throws to the caller.
		return  Integer.parseInt(cursor_list.getString(cursor_list.getColumnIndex("display_order")));
	}
	public int getFare(int column, int base_id)
	{
		// Returns the fare cell for the given column and station, or 0 when the row is missing or
		// the query fails, so 0 is ambiguous.
		int fare=0 ;
		try {
			String query =  "SELECT \""+column+"\" FROM tbl_fare WHERE station_id= '"+base_id+"'";
			Cursor cursor = database.rawQuery(query, null);
			if(cursor!=null && cursor.moveToFirst()) {
				fare = cursor.getInt(0);
			}

		}catch(Exception sqle){}
		return fare;
	}

	//query to get tbl_airport_fares column value with given station id
	public int getAirportFare(int column, int base_id)
	{
		// Same lookup as getFare against tbl_airport_fares, with the query and result printed
		// before returning.
		int airport_fare=0 ;
		try {
			String query =  "SELECT \""+column+"\" FROM tbl_airport_fares WHERE station_id= '"+base_id+"'";
			Cursor cursor = database.rawQuery(query, null);
			if(cursor!=null && cursor.moveToFirst()) {
				airport_fare = cursor.getInt(0);
			}

			System.out.println("DATA:x:x: get_fare_airport:: "+query+" // "+airport_fare);

		}catch(Exception sqle){}
		return airport_fare;
	}




	//get line id
	@SuppressLint("Range")
	public String getLineIdByName( String station_name){
		// Reads line_id from the first station with this name; an unknown name makes getString
		// throw on the empty cursor.
		String query="SELECT line_id FROM tbl_stations where station_name = ?";
		System.out.println(query);
		Cursor cursor_ID = database.rawQuery(query, new String[]{String.valueOf(station_name)});
		cursor_ID.moveToFirst();
		int n= cursor_ID.getColumnIndex("line_id");
		String lineid = (cursor_ID.getString(n));

		return lineid;
	}


	/**
	 * Splits ConnectedLines on commas into line ids; when the value is null, "NULL", "0" or "" it
	 * falls back to a one-element list holding the station's own line_id.
	 */
	@SuppressLint("Range")
	public List getConnectedLineIds(String station_name){
		System.out.println("forname:::::::::"+station_name);
		String query="SELECT ConnectedLines FROM tbl_stations where station_name = ?";
		System.out.println("SSSQQQL");
		System.out.println(query);
		Cursor cursor_ID = database.rawQuery(query, new String[]{String.valueOf(station_name)});
		cursor_ID.moveToFirst();
		List connectedid=new ArrayList();
		// The null check comes first so the equals calls never run on a null value.
		if (cursor_ID.getString(cursor_ID.getColumnIndex("ConnectedLines"))==null||cursor_ID.getString(cursor_ID.getColumnIndex("ConnectedLines")).equals("NULL")||cursor_ID.getString(cursor_ID.getColumnIndex("ConnectedLines")).equals("0")||cursor_ID.getString(cursor_ID.getColumnIndex("ConnectedLines")).equals("")){
			System.out.println("connected id is null");
			connectedid.add(getLineIdByName(station_name));
			System.out.println( getLineIdByName(station_name));
		}
		else{
			String connectids="";
			connectids = (cursor_ID.getString(cursor_ID.getColumnIndex("ConnectedLines")));
			// Arrays.asList returns a fixed-size list, so callers cannot add to or remove from it;
			// pieces are not trimmed, so "4,9" gives ["4","9"] but "4, 9" gives ["4"," 9"].
			connectedid = Arrays.asList(connectids.split(","));
			System.out.println("multiple ides ");
			System.out.println(connectedid);
		}
		return connectedid;
	}
	/**
	 * Each entry maps name, longitude and latitude to the stored strings; no parsing into numbers
	 * happens here.
	 */
	@SuppressLint("Range")
	public ArrayList getAllStationLocations()
	{
		ArrayList returnvalue=new ArrayList();
		try{Cursor cursor = database.rawQuery("SELECT station_name,longitude,latitude FROM tbl_stations", null);
			if(cursor!=null && cursor.moveToFirst()){
				do{	Map<Object,String> location=new HashMap<Object,String>();
					location.put("name", cursor.getString(cursor.getColumnIndex("station_name")));
					location.put("longitude", cursor.getString(cursor.getColumnIndex("longitude")));
					location.put("latitude", cursor.getString(cursor.getColumnIndex("latitude")));
					returnvalue.add(location);				
				}while(cursor.moveToNext());
			}
		}catch(Exception sqle){}
		return returnvalue;
	}

	public String getRuntime(int column, int base_id)
	{
		// Returns "" for a missing row or NULL value, and null when the query throws before the
		// null check.
		String runtime=null;
		try {
			String query =  "SELECT \""+column+"\" FROM tbl_runtime WHERE station_id= '"+base_id+"'";
			System.out.println("DATA:x:x: get_normaltime:: "+query);
			Cursor cursor = database.rawQuery(query, null);
			if (cursor != null && cursor.moveToFirst())
				runtime = cursor.getString(0);

			if(runtime==null)
				runtime= "";
		}catch(Exception sqle){}
		return runtime;
	}

/**
 * Generic single-cell reader: the table name and quoted column number go straight into the SQL,
 * and null comes back for a missing row, a NULL cell or any error.
 */
public String getColumnValue(int column, int base_id, String table)
{
	String columnvalue=null ;
	try {
		String query =  "SELECT \""+column+"\" FROM "+table+" WHERE station_id= "+base_id+"";
		Cursor cursor = database.rawQuery(query, null);
		if (cursor != null && cursor.moveToFirst()){
			columnvalue = cursor.getString(0);

		}
	}catch(Exception sqle){}
	return columnvalue;
}


	//get routepath from tbl_other_routes with given start and end station codes
	public String getOtherRoutePath(int start_station_id, int end_station_id)
	{
		// Returns the first routepath for the start/end pair, or null when there is none or the
		// query fails.
		String routestring=null ;
		try {
			String query =  "SELECT routepath FROM tbl_other_routes WHERE start_station= "+start_station_id+" AND end_station= "+end_station_id+"";
			Cursor cursor = database.rawQuery(query, null);
			if (cursor != null && cursor.moveToFirst()){
				routestring = cursor.getString(0);

			}
		}catch(Exception sqle){return null;}
		return routestring;
	}

	/**
	 * Both arguments are station names. getStationId maps them to
	 * ids, and the display orders are read on line "4".
	 */
	public  String getTowardsBetween(String station_name,String start_station_name ){
		// Any exception, including an unknown name or a failed platform lookup, makes the whole
		// method return "".
		try {
			System.out.println("STSSSSSSS::::::" + station_name + start_station_name);
			System.out.println(start_station_name);
			int start_order = 0;
			int dis_order = 0;
			String towards = "";
			start_order = getDisplayOrder("4", getStationId(start_station_name));
			dis_order = getDisplayOrder("4", getStationId(station_name));

			System.out.println("oooooooooo");
			System.out.println(start_order);
			System.out.println(dis_order);

			// Moving to a lower display order with start below 58 picks "72", narrowed to "238"
			// when start is below 51; for example start 30, destination 20 gives "238", and start
			// 55, destination 20 gives "72".
			if ((dis_order < start_order) && (start_order < 58)) {
				towards = "72";
				if (start_order < 51) {
					towards = "238";
				}

			}

			// Moving to a higher order picks "113", or "121" when start is below 10; for example
			// start 5, destination 20 gives "121". Equal orders leave towards as "".
			if ((dis_order > start_order) && (start_order > 0)) {
				towards = "113";
				if (start_order < 10) {
					towards = "121";
				}
			}

			// The platform is looked up at station_name's station, not at start_station_name's,
			// with the chosen towards id as the target.
			return (getPlatformInfo(towards,getStationId(station_name)));

		}catch(Exception sqle){return "";}

	}

	/**
	 * Returns the non -1 sts_id values between the two stations' serial numbers on the given line,
	 * joined with "-" in sn order.
	 */
	@SuppressLint("Range")
	public String getLineSegmentIds(String stationid,String start_station_id,String lineid){
		StringBuilder segment = new StringBuilder();

		String seqstart=getSerialNumber(stationid,lineid);
		String seqend=getSerialNumber(start_station_id,lineid);
		// Swapping makes the BETWEEN range run low to high whichever station comes first; a ""
		// serial number from getSerialNumber makes parseInt throw NumberFormatException to the
		// caller.
		if(Integer.parseInt(seqstart)>Integer.parseInt(seqend)){
			String temp=seqstart;
			seqstart=seqend;
			seqend=temp;
		}

		// BETWEEN includes both ends, so both stations' own rows are in the result.
		String query= "SELECT * FROM tbl_poly_cordinates WHERE tbl_poly_cordinates.sn "+"BETWEEN "+ seqstart +" AND "+ seqend +" AND line_id = ? order by sn";
		System.out.println(query);
		Cursor cursor_list =database.rawQuery(query, new String[]{String.valueOf(lineid)});
		cursor_list.moveToFirst();

		for (int i = 0; i < cursor_list.getCount(); i++) {
			String stationcode = cursor_list.getString(cursor_list.getColumnIndex("sts_id"));
			// -1 rows (the intermediate polyline points) are skipped; for rows 12, -1, 15 the
			// result is "12-15". If the first row is -1, the builder stays empty and the next id
			// is appended with its leading "-".
			if(stationcode.equals("-1")){

			}else if(i==0){
				segment= new StringBuilder((cursor_list.getString(cursor_list.getColumnIndex("sts_id"))));
			}
			else {
				segment.append("-" + (cursor_list.getString(cursor_list.getColumnIndex("sts_id"))));
			}
			cursor_list.moveToNext();
		}
		cursor_list.close();
		String routestring=segment.toString();
	    return routestring;
	}
}
