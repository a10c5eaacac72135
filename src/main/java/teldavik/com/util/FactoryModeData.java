/*
 * Wraps an XmlOperator store named "FactoryModeData" that is created in the constructor. Every
 * read and write uses the same section, "FactoryModeData", so keys are the only distinction
 * between values. Missing ints read as 0, and missing strings read as the fixed timestamp text.
 */
package teldavik.com.util;

import android.content.Context;

import teldavik.frameworks.api.XmlOperator;

public class FactoryModeData {
	private static final String TAG = "FactoryModeData";

	private int defaultInt = 0;
	/**
	 * Returned by readStringData whenever the store has no value for the key.
	 */
	private String defaultString = "1970-1-1 00:00:00";

	private DataInterface dataInterface = null;
	private Context context = null;

	
	/**
	 * Numeric car-mode codes stored under the CarMode key; FactoryModeDataHelper.GetSettingInt
	 * reports TOYOTA_RZ_MIDDLE as TOYOTA.
	 */
	public static  class CarMode {
		public static final int teldavik = 0;
		public static final int VM = 1;
		public static final int TOYOTA = 2;
		public static final int NISSAN = 3;
		public static final int HYUNDAI = 4;
		public static final int TOYOTA_RZ = 5;
		public static final int TOYOTA_RZ_MIDDLE = 6;		
	}
	public static final String  mCarMode = "CarMode";
	public String  mInstallTime = "InstallTime";
	public static final String  mCarRecord = "CarRecord";
	public String  mBrigtness = "Brigtness";
	public String  mSWCKey = "SWCKey";	
	public FactoryModeData(Context context) {
		this.context = context;
		dataInterface = new XmlOperator(this.context, "FactoryModeData");
		// Create has to run before any read or write goes through the store; its boolean result is
		// not checked.
		dataInterface.Create();
	}

	public int readIntData(String key) {
		return dataInterface.ReadInt("FactoryModeData", key, defaultInt);
	}

	public String readStringData(String key) {
		return dataInterface.ReadString("FactoryModeData", key, defaultString);
	}

	public void writeIntData(String key, int value) {
		dataInterface.WriteInt("FactoryModeData", key, value);
	}
	
	public void writeStringData(String key, String value) {
		dataInterface.WriteString("FactoryModeData", key, value);
	}	

}
