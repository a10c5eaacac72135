/*
 * Reads head-unit status values from the provider at SettingHelper.CONTENT_URI_INFO. Each getter
 * passes one INFO_INDEX number to queryInfo, which sends it as the selection and returns the first
 * column of the first row. The boolean getters treat any non-zero value as true.
 */
package teldavik.com.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

public class SystemInfoHelper {
	private ContentResolver resolver = null;
	/**
	 * The ids are written in hex, but queryInfo sends them in decimal, so RDSState 0x10 goes out
	 * as selection 16 and GuideState 0x22 as 34.
	 */
	public class INFO_INDEX
	{
		public static final byte BTState = 0x01;
		public static final byte BTSignal = 0x02;
		public static final byte BTBattery = 0x03;
		public static final byte ClockMode = 0x04;
		public static final byte MuteState = 0x05;
		public static final byte ParkingState = 0x06;
		public static final byte GPSState = 0x07;
		public static final byte CallState = 0x08;
		public static final byte Reverse = 0x09;
		public static final byte RDSState = 0x10;
		public static final byte REGState = 0x11;
		public static final byte PTYState = 0x12;
		public static final byte AFState = 0x13;
		public static final byte TAState = 0x14;
		public static final byte TPState = 0x15;
		public static final byte WifiState = 0x16;
		public static final byte WifiSignal = 0x17;
		public static final byte IllumiState = 0x18;
		public static final byte TACancelState = 0x20;
		public static final byte FRSwitchState = 0x21;
		public static final byte GuideState = 0x22;
		public static final byte BackgroundType = 0x28;
		public static final byte ThemeType = 0x27;
		public static final byte LanguageType = 0x26;
	}
	
	public SystemInfoHelper(Context ctx){
		if(ctx != null)
			resolver = ctx.getContentResolver();
	}
	
	/**
	 * Returns 0 when there is no resolver, the query yields no cursor, or the cursor has no rows.
	 * An unavailable value therefore cannot be told from a real 0, and the boolean getters read it
	 * as false.
	 */
	private int queryInfo(int id)
	{
		if(resolver != null){
			Cursor cur = resolver.query(SettingHelper.CONTENT_URI_INFO, null, Integer.toString(id), null, null);
			int ret=0 ;
			if(cur != null){
				if(cur.moveToNext())
					ret = cur.getInt(0);
				// Closed once the value is taken, whether or not a row was found, since the cursor
				// is not kept.
				cur.close();
			}
			return  ret;
		}
		return 0;
		
	}
	
	public int GetBTState(){
		return queryInfo(INFO_INDEX.BTState);
	}
	
	public int GetBTSignal(){
		return queryInfo(INFO_INDEX.BTSignal);
	}
	public int GetBTBattery(){
		return queryInfo(INFO_INDEX.BTBattery);
	}
	public int GetClockMode(){
		return queryInfo(INFO_INDEX.ClockMode);
	}
	public boolean IsMuteState(){
		return queryInfo(INFO_INDEX.MuteState)!=0;
	}
	public boolean IsParkingState(){
		return queryInfo(INFO_INDEX.ParkingState)!=0;
	}
	public boolean IsGPSValid(){
		return queryInfo(INFO_INDEX.GPSState)!=0;
	}
	public boolean IsCallState(){ 
		return queryInfo(INFO_INDEX.CallState)!=0;
	}
	public boolean IsRerverse(){ 
		return queryInfo(INFO_INDEX.Reverse)!=0;
	}
	public boolean IsRDSState(){ 
		return queryInfo(INFO_INDEX.RDSState)!=0;
	}
	public boolean IsREGState(){ 
		return queryInfo(INFO_INDEX.REGState)!=0;
	}
	public  boolean IsPTYState(){
		return queryInfo(INFO_INDEX.PTYState)!=0;
	}
	/**
	 * Returns the raw integer, as the BT and Wi-Fi int getters do, with 0 also standing for an
	 * unavailable value.
	 */
	public  int GetAFState(){
		return queryInfo(INFO_INDEX.AFState);
	}
	public  boolean GetTAState(){
		return queryInfo(INFO_INDEX.TAState)!=0;
	}
	public  boolean GetTPState(){
	    return queryInfo(INFO_INDEX.TPState)!=0;
	}
	public int GetWifiState(){
	    return queryInfo(INFO_INDEX.WifiState);
	}
	public int GetWifiSignal(){
		return queryInfo(INFO_INDEX.WifiSignal);
	}
	public boolean IsIllumiState(){ 
	    return queryInfo(INFO_INDEX.IllumiState)!=0;
	}
	public  boolean IsTACancelState(){
		return queryInfo(INFO_INDEX.TACancelState)!=0;
	}
	public boolean GetFRSwitchState(){
	    return queryInfo(INFO_INDEX.FRSwitchState)!=0;
	}
	public  boolean IsGuideState(){
	    return queryInfo(INFO_INDEX.GuideState)!=0;
	}
}
