package com.syritro.delhimetroapp;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Structure for the single row
 * 
 */
public class RowHolder {
	/**
	 * Views of one row, stored as its tag so recycled rows skip lookups.
	 */
	LinearLayout row;
	TextView title;

}
