/*
 * Supplies shared date and time patterns and formats the current moment with any of them. mGetDate
 * takes one of these constants, or any SimpleDateFormat, and returns the text for now.
 */
package com.telriza.sardineTsunami.unit;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class cDate 
{
	// VARIABLES format
	public static final SimpleDateFormat Date_Time = new SimpleDateFormat("ddMMyyyyHHmmss");
	
	/**
	 * The four 24-hour variants differ only in field order (year first or day first) and separator
	 * (dash or slash).
	 */
	public static final SimpleDateFormat Date_Time_24_Type1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat Date_Time_24_Type2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
	public static final SimpleDateFormat Date_Time_24_Type3 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	public static final SimpleDateFormat Date_Time_24_Type4 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	/**
	 * Lowercase hh is the 1-12 hour with no AM/PM field, so 14:05:09 and 02:05:09 both print as
	 * 02:05:09.
	 */
	public static final SimpleDateFormat Date_Time_12_Type1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
	public static final SimpleDateFormat Date_Time_12_Type2 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
	public static final SimpleDateFormat Date_Time_12_Type3 = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
	public static final SimpleDateFormat Date_Time_12_Type4 = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
	
	public static final SimpleDateFormat Date_Type1 = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat Date_Type2 = new SimpleDateFormat("dd-MM-yyyy");
	public static final SimpleDateFormat Date_Type3 = new SimpleDateFormat("yyyy/MM/dd");
	public static final SimpleDateFormat Date_Type4 = new SimpleDateFormat("dd/MM/yyyy");
	
	public static final SimpleDateFormat Time_Type1 = new SimpleDateFormat("HH:mm");
	public static final SimpleDateFormat Time_Type2 = new SimpleDateFormat("HH:mm:ss");
	public static final SimpleDateFormat Time_Type3 = new SimpleDateFormat("hh:mm");
	public static final SimpleDateFormat Time_Type4 = new SimpleDateFormat("hh:mm:ss");
	
	// FUNCTIONS
	/**
	 * Get date & time data in args. Format.
	 * @param _format
	 * @return [String] data in format.
	 */
	public static final String mGetDate(SimpleDateFormat _format)
	{
		// Calendar.getInstance reads the clock in the default time zone on each call, so at
		// 14:05:09 Time_Type1 gives 14:05.
		Calendar 	_cal = Calendar.getInstance();
		return _format.format(_cal.getTime());
	}
}
