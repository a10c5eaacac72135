/*
 * Holds static device and app info, loads the native libraries and starts the native framework.
 * fsStart sends the info fields, sets the app path, then starts the native entry. The public
 * static strings should be filled before fsStart because initSysInfo reads them there. The app
 * path and log level are persisted in a private shared-preferences file, but only when
 * GlobalConfig.app is set.
 */
package com.evrovan.map.mobile.engine.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Debug;

public class FrameworkService {
	private static String sAppPath = "/sdcard/SogouMap";
	
	private static String sLOGTAG = "fkservice";
	
	public static String sDeviceID = "";
	public static String sUVID = "";
	public static String sBSNS = "";
	public static String sPdtID = "";
	public static String sVersion = "";
	public static String sDensity = "";
	public static String sMobLogParams = "";
	
	private static void initSysInfo()
	{
		// Each enum ordinal is the id native code receives, so SYSINFO_KD is never sent from here
		// and reordering the enum shifts every later id.
		nativeSetSysInfo(SYSINFOID.SYSINFO_DEVID.ordinal(), sDeviceID);
		nativeSetSysInfo(SYSINFOID.SYSINFO_UVID.ordinal(), sUVID);
		nativeSetSysInfo(SYSINFOID.SYSINFO_BSNS.ordinal(), sBSNS);
		nativeSetSysInfo(SYSINFOID.SYSINFO_PDTID.ordinal(), sPdtID);
		
		String sRelease = Build.VERSION.RELEASE;
		nativeSetSysInfo(SYSINFOID.SYSINFO_OS.ordinal(), "Android"+sRelease);
		nativeSetSysInfo(SYSINFOID.SYSINFO_SWVER.ordinal(), sVersion);
		nativeSetSysInfo(SYSINFOID.SYSINFO_MANUFACTURE.ordinal(), Build.MANUFACTURER);
		nativeSetSysInfo(SYSINFOID.SYSINFO_DENSITY.ordinal(), sDensity);
		nativeSetSysInfo(SYSINFOID.SYSINFO_MODEL.ordinal(), Build.MODEL);
		nativeSetSysInfo(SYSINFOID.SYSINFO_MOBLOG.ordinal(), sMobLogParams);
	}
	
	private static enum SYSINFOID {
		SYSINFO_DEVID,
		SYSINFO_UVID,
		SYSINFO_BSNS,
		SYSINFO_PDTID,
		SYSINFO_OS,
		SYSINFO_SWVER,
		SYSINFO_MANUFACTURE,
		SYSINFO_DENSITY,
		SYSINFO_MODEL,
		SYSINFO_KD,
		SYSINFO_MOBLOG,
	}
	
	native static void nativeFSEntryStart();
	
	native static void nativeSetAppPath(String path);
	
	native static void nativeSetSysInfo(int type, String value);
	
	static {
		// Load failures are only printed; the class still initializes and a later native call then
		// throws UnsatisfiedLinkError.
		try {
			System.loadLibrary("gnustl_shared"); 
			System.loadLibrary("map");
		}catch(UnsatisfiedLinkError e) {
			e.printStackTrace();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public static void fsStart() {
		initSysInfo();
		setAppPath(sAppPath);
		nativeFSEntryStart();
	}
	
	public static void setAppPath(String appPath) {
		sAppPath = appPath;
		setPreference("app-path", appPath);
		GoogleBreakPad.setNativeExceptionHandler(appPath);
		
		nativeSetAppPath(appPath);
	}
	
	public static String getAppPath() {
		// Reads the stored preference, not sAppPath, so it returns an empty string until
		// setAppPath has run with GlobalConfig.app set.
		return getPreference("app-path");
	}
	
	public static void setPreference(String key, String value) {
        if (GlobalConfig.app == null) {
                return;
        }
        SharedPreferences perf = GlobalConfig.app.getSharedPreferences("SM_FrameWork_Preference", Context.MODE_PRIVATE);        
        SharedPreferences.Editor edit = perf.edit();
        edit.putString(key, value);
        // commit writes synchronously on the calling thread.
        edit.commit();
	}
	
	public static long getProcessUsedMemory() {
		// add native heap size
		long nativeHeapSize = Debug.getNativeHeapAllocatedSize();
		Debug.MemoryInfo info = new Debug.MemoryInfo();
		Debug.getMemoryInfo(info);
		// add total PSS of the process
		int ptp = 0;				
		ptp = info.getTotalPss();
		
		// Native heap bytes become KB, are added to total PSS in KB, and the sum becomes MB:
		// 10485760 bytes gives 10240 KB, plus 30720 KB PSS is 40960 KB, or 40.
		return (nativeHeapSize / 1024 + ptp) / 1024;
	}
	
	public static String getPreference(String key) {
		String value = "";
		if (GlobalConfig.app != null) {
			SharedPreferences perf = GlobalConfig.app.getSharedPreferences("SM_FrameWork_Preference", Context.MODE_PRIVATE);
			value = perf.getString(key, "");
		}
		return value;
	}
	
	public static void setLogLevel(int level) {
		setPreference("log-level", "" + level);
		Log.setLogLevel(level);
	}
	
	public static int getLogLevel() {
		return Log.getLogLevel();
	}
	
	public static void setContext(Context context) {
		GlobalConfig.setContext(context);
	}
}
