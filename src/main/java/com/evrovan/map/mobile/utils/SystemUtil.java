/*
 * Collects app, device identity, display, network and hardware facts for an Android app, and
 * caches most of them in static fields so only the first call does the system lookup. There is no
 * reset, so a cached value lasts for the life of the process. Identity values chain together:
 * getDeviceId falls back to getUvid. getUvid and getCarMachineActStatus read their value from
 * DBStore, then a hidden file in the ISgAppInfo sdcard directory, then system settings, and write
 * it back to all three. setAppInfo must therefore run before either of them. The /sys and /proc
 * probes feed getPerformanceScore, and getPerformanceLevel sorts that score into levels 1 to 3.
 */
package com.evrovan.map.mobile.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;
import com.evrovan.map.mobile.store.DBStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.regex.Pattern;

public class SystemUtil {	
	private static Display sDisplay = null;
	private static float sDensity = 0;
	private static int sDensityDpi = 0;
	private static DisplayMetrics sMetrics = null;
	private static String mVersionName = null;
	/**
	 * -1 means not read yet; a failed package lookup leaves it at -1, so the next call tries
	 * again.
	 */
	private static int mVersionCode = -1;
	private static String mDeviceId = null;
	private static String mCarActTime = null;
	private static String mUvid = null;
	private static String mMachineId = null;
	private static String mMac = null;
	private static int mProcess = -1;
	private static String mMnc = null;
	private static String mMcc = null;
	private static int mPerformanceLevel = 2; // 手机性能级别，1：低端，2：中端，3：高端
	private static final float LOW_PERFORMANCE = 6;
	private static final float HIGH_PERFORMANCE = 9.5f;
	/**
	 * -1 marks the score as not computed; the score is rounded to two decimals once and then
	 * reused.
	 */
	private static float mPerformanceScore = -1; // 手机性能分数
	private static long mCpuFrequence = -1; // CPU最大频率，单位：KHz
	private static int mCpuNumCores = -1; // CPU核心数
	private static String mCpuInfo = null; // CPU信息
	private static long mRam = -1; // RAM信息，单位：KB
	
	/**
	 * Read only by getVersionCode, whose result is cached, so setDebug must be called before the
	 * first getVersionCode call to have any effect.
	 */
	private static boolean isDebugVersion = false;
	
	/**
	 * Supplied by the host app through setAppInfo; in this class only getSdcardDir is used, to
	 * place the hidden copies of the stored identifiers.
	 */
	public static interface ISgAppInfo {
		public Context getApp();
		public File getSdcardDir();
		public int getPid();
		public String getMapDir();
		public String getApn();
	}
	
	private static ISgAppInfo sAppInfo;
	
	public static void setAppInfo(ISgAppInfo appInfo) {
		sAppInfo = appInfo;
	}
	
	public static ISgAppInfo getAppInfo() {
		return sAppInfo;
	}
	
	/**
	 * 返回版本号
	 * 
	 * @return String
	 */
	public static String getVersionName(Context context) {
		// If the package lookup fails, the field stays null, so later calls retry the lookup
		// instead of caching a failure.
		if (mVersionName != null)
			return mVersionName;
		
		try{
			String packageName = context.getPackageName();
			PackageManager pm = context.getPackageManager();
			mVersionName = pm.getPackageInfo(packageName,0).versionName;
		}catch (PackageManager.NameNotFoundException e) {
		}
		
		return mVersionName;
	}
	
	/**
	 * 返回版本代码
	 * 
	 * @return int
	 */
	public static int getVersionCode(Context context) {
		if (mVersionCode != -1)
			return mVersionCode;
		try{
			String packageName = context.getPackageName();
			PackageManager pm = context.getPackageManager();
			
			mVersionCode = pm.getPackageInfo(packageName,0).versionCode;
			// Debug builds get a 0 inserted after the fifth digit, but only when the code has
			// fewer than 8 digits: 1234567 becomes "12345" + "0" + "67" = 12345067.
			if(isDebugVersion){
				String code = String.valueOf(mVersionCode);
				int len = code.length();
				if(len <8){
					// 调试版本在第5位后补一个0
					String tail = code.substring(5);
					code = code.substring(0, 5)+"0"+tail;
					if(StringUtils.isNumeric(code)){
						mVersionCode = Integer.valueOf(code);
					}
				}
			}
		}catch (PackageManager.NameNotFoundException e) {
		}
		
		return mVersionCode;
	}
	
	public static void setDebug(boolean debug){
		isDebugVersion = debug;
	}
	
	// 依次尝试 IMEI、Android Id 和 uvid 来标识用户。
	public static String getDeviceId(Context context) {
		// The final empty result is also non-null and so is cached; once every source has failed,
		// later calls return "" without retrying.
		if(mDeviceId != null) {
			return mDeviceId;
		}
		
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			try {
				// Reading the IMEI can throw without phone permission; the catch moves on to the
				// Android id instead of failing.
				String deviceId = tm.getDeviceId();
				if (NullUtils.isNotNull(deviceId)) {
					mDeviceId = deviceId;
					return mDeviceId;
				}
			} catch (Exception e) {
			}
		}
		try {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if(NullUtils.isNotNull(androidId)) {
				// The "ad_" and "uv_" prefixes keep ids from different sources apart, so an
				// Android id can never equal an IMEI-based id.
				mDeviceId = "ad_" + androidId;
				return mDeviceId;
			}
		}catch(Exception e) {
		}
		
		// When Global.vipLevel is 1 or 2, getUvid returns a fixed string, so every such device
		// gets the same "uv_" id.
		String uvId = getUvid(context);
		if (NullUtils.isNotNull(uvId)) {
			mDeviceId = "uv_" + uvId;
			return mDeviceId;
		}
		
		mDeviceId = "";
		return mDeviceId;
	}
	
	private static final String KEY_CAR_ACT_TIME = "sogou.map.user.service.act.time";
	
	/**
	 * 依次从DBStore、sdcard文件和系统设置中读取车机激活时间，
	 * 从后两处读到时再同步保存一次。
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized String getCarMachineActStatus(Context context) {
		if (NullUtils.isNotNull(mCarActTime)) {
			return mCarActTime;
		}
		
		if(context == null) {
			return "";
		}
		
		// Set whenever the DBStore copy was missing, so a value recovered from the file or from
		// settings is written back to all three stores.
		boolean needSave = false;
		
		DBStore dbs = new DBStore();
		dbs.setContext(context);
		mCarActTime = dbs.getValue(KEY_CAR_ACT_TIME);
		dbs.doDispose();
		
		if(NullUtils.isNull(mCarActTime)) {
			File file = new File(getAppInfo().getSdcardDir()+ File.separator + ".actTime");
			if(file.exists()) {
				try {
					InputStream fis = new FileInputStream(file);
					// The whole file is read in one go, with the buffer sized from available();
					// its bytes become the activation time as stored.
					byte[] timebytes = new byte[fis.available()];
					if(fis.read(timebytes) != -1) {
						mCarActTime = new String(timebytes);
					}
					fis.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			needSave = true;
		}
		
		// Settings are checked only after both the database and the file have come up empty.
		if(NullUtils.isNull(mCarActTime)) {
			try{
				mCarActTime = Settings.System.getString(context.getContentResolver(),
						KEY_CAR_ACT_TIME);
			}catch (Exception e) {
			}
			needSave = true;
		}
		
		if(needSave && !NullUtils.isNull(mCarActTime)) {
			saveCarMachineActStatus(context, mCarActTime);
		}
		
		return mCarActTime;
	}
	
	/**
	 * The file is written only if it does not exist yet, so an existing .actTime file keeps its
	 * old content while the database and settings take the new value.
	 */
	public static synchronized void saveCarMachineActStatus(Context context, String actTime) {
		if(NullUtils.isNull(actTime) || context == null) {
			return;
		}
		
		mCarActTime = actTime;
		
		DBStore dbs = new DBStore();
		dbs.setContext(context);
		dbs.put(KEY_CAR_ACT_TIME, actTime);
		dbs.doDispose();
		
		File file = new File(getAppInfo().getSdcardDir()+ File.separator + ".actTime");
		if (!file.exists()) {
			try {
				file.createNewFile();
				OutputStream fos = new FileOutputStream(file);
				fos.write(actTime.getBytes());
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		try{
			// Writing system settings throws without the write-settings permission; the failure is
			// swallowed, so the other two copies still stand.
			Settings.System.putString(context.getContentResolver(), KEY_CAR_ACT_TIME,
					actTime);
		}catch (Exception e) {
		}
	}
	
	private static final String KEY_UVID = "sogou.map.uvid.key";
	/**
	 * uvid依次从DBStore、sdcard文件和系统设置中读取，都没有时生成新的，
	 * 任一处缺失时重新保存。
	 * 
	 * @param context
	 * @return
	 */
	public static String getUvid(Context context) {
		// The VIP checks run before the cache and do not set mUvid, so changing Global.vipLevel
		// changes the result immediately.
		if (Global.vipLevel == 2) {
			return "143885714923" + "vvip";
		}
		
		if (Global.vipLevel == 1) {
			return "143885714923" + "vip";
		}
		
		if (NullUtils.isNotNull(mUvid)) {
			return mUvid;
		}
		
		if(context == null) {
			return "";
		}

		// Becomes true when any of the three stores lacks the value, so one missing copy is enough
		// to rewrite all of them.
		boolean newUuid = false;
		
		DBStore dbs = new DBStore();
		dbs.setContext(context);
		mUvid = dbs.getValue(KEY_UVID);
		dbs.doDispose();

		File file = new File(getAppInfo().getSdcardDir()+ File.separator + ".uvid");
		if(mUvid == null) {
			if(file.exists()) {
				try {
					InputStream fis = new FileInputStream(file);
					byte[] uuidbytes = new byte[fis.available()];
					if(fis.read(uuidbytes) != -1) {
						mUvid = new String(uuidbytes);
					}
					fis.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} 
			newUuid = true;
		}
		
		// Even when the database held the value, a missing sdcard file still forces a save to
		// recreate it.
		if(!file.exists()) {
			newUuid = true;
		}
		
		// Settings are always read, both to fill mUvid if it is still null and to find out whether
		// the settings copy is missing.
		try{
			String uuid = Settings.System.getString(context.getContentResolver(),
					KEY_UVID);
			if(mUvid == null) {
				mUvid = uuid;
			}
			if(uuid == null) {
				newUuid = true;
			}
		}catch (Exception e) {
		}
		
		if(mUvid == null) {
			// The new id is the current milliseconds followed by three random digits from 0 to 9;
			// for example 1234567890123 with digits 4, 0 and 7 gives "1234567890123407".
			mUvid = System.currentTimeMillis()
			        + "" + (int) (0 + Math.random() * 10)
			        + "" + (int) (0 + Math.random() * 10)
			        + "" + (int) (0 + Math.random() * 10);
			newUuid = true;
		}

		if(newUuid) {
			saveUvid(context, mUvid);
		}
		
		return mUvid;
	}
	
	/**
	 * Follows the same pattern as saveCarMachineActStatus, but without the lock or the null
	 * checks; the file is written only if it is absent.
	 */
	private static void saveUvid(Context context, String gid) {
		DBStore dbs = new DBStore();
		dbs.setContext(context);
		dbs.put(KEY_UVID, gid);
		dbs.doDispose();

		File file = new File(getAppInfo().getSdcardDir()+ File.separator + ".uvid");
		if (!file.exists()) {
			try {
				file.createNewFile();
				OutputStream fos = new FileOutputStream(file);
				fos.write(gid.getBytes());
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		try{
			Settings.System.putString(context.getContentResolver(), KEY_UVID,
					gid);
		}catch (Exception e) {
		}
	}
	
	/**
	 * Joins the IMEI, the Wi-Fi MAC and the Android id with underscores; if the last step throws,
	 * the field stays null and the next call rebuilds it.
	 */
	public static String getMachineId(Context context) {
		if(mMachineId != null) {
			return mMachineId;
		}
		
	    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	    String str = "";
         try {
              // Without phone permission this throws SecurityException, and str keeps its ""
              // default.
              str = tm.getDeviceId();
         }catch (SecurityException e){	}
         
         WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
         WifiInfo wi = wm.getConnectionInfo();
         String strMac = wi.getMacAddress();  
         try{
        	 mMachineId = str+ "_" + strMac+ "_" + Settings.Secure.getString(
        			 context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
         }catch (Exception e) {
		}
         
		return mMachineId;
	}
	
	public static String getMac(Context context) {
		if (mMac != null) {
			return mMac;
		}
		
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wm.getConnectionInfo();
        // A null MAC is not cached, so later calls query the WifiManager again.
        mMac = wi.getMacAddress();  
		return mMac;
	}
	
	/**
	 * The result is 0 when the process name is unknown, 1 for the main process (its name equals
	 * the package name) and 2 for any other process of the app. A null context returns 0 without
	 * caching it.
	 */
	public static int getProcess(Context context){
	    	if(mProcess!=-1){
	    		return mProcess;
            }
	    	if(context==null){
	    		return 0;
	    	}
	    	String processName = null;
            try{
	            int pid = android.os.Process.myPid();
	            ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	            // The loop does not break, so if several entries share the pid, the last one wins.
	            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
	                if (appProcess.pid == pid) {
	                    processName = appProcess.processName;
	                }
	            }	  
            }catch(Exception e){
            	e.printStackTrace();
            }
             
            if(processName==null){
            	mProcess = 0;
            }else if(context.getPackageName().equals(processName)){
            	mProcess = 1;
            }else{
            	mProcess = 2;
            }
            
            return mProcess;
	    }
	
	/**
     * 判断Wifi是否开启
     * 
     * @return
     */
    public static boolean getWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        boolean wifiEnabled = wifiManager.isWifiEnabled();
        return wifiEnabled;
    }
    
    /**
     * 0 means unset; the value comes from the cached metrics, so it reflects the display as it was
     * when first queried.
     */
    public static float getDensity(Context context) {
		if (sDensity == 0) {
			sDensity = getMetrics(context).density;
		}
		return sDensity;
	}
    
    public static int getDencityDpi(Context context) {
		if (sDensityDpi == 0) {
			sDensityDpi = getMetrics(context).densityDpi;
		}
		return sDensityDpi;
	}
    
    public static DisplayMetrics getMetrics(Context context) {
		// The metrics object is filled once from the first caller's default display and never
		// refreshed, for example after a rotation.
		if (sMetrics == null) {
			sMetrics = new DisplayMetrics();
			
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(sMetrics);
		}
		return sMetrics;
	}
    
    public static Display getDisplay(Context context) {
		if (sDisplay == null) {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			sDisplay = wm.getDefaultDisplay();
		}
		return sDisplay;
	}
	
	/**
	 * Not cached: each call reads the visible frame of the activity's window as it is at that
	 * moment.
	 */
	public static Rect getDisplayRect(Activity act) {
		Rect r = new Rect();
		act.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		return r;
	}
	
	public static String getOsLevel() {
		// For example, SDK_INT 28 yields "android-28".
		return "android-" + Build.VERSION.SDK_INT;
	}
	
	public static String getOs() {
		// No space is inserted, so release "9" yields "Android9".
		return "Android" + Build.VERSION.RELEASE;
	}
	
	public static String getManufacture() {
		return Build.MANUFACTURER;
	}
	
	public static String getModel() {
		return Build.MODEL;
	}
	
	public static String getProduct() {
		return Build.PRODUCT;
	}
	
	/**
	 * Returns the MNC of the current network operator.<br>
	 * Returns "" when reading it fails.
	 * 
	 * @param context
	 * @return
	 */
	public static String getNetworkMnc(Context context) {
		if (mMnc != null) {
			return mMnc;
		}
		
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String operator = tm.getNetworkOperator();
			if(!NullUtils.isNull(operator)) {
				// The operator string is the MCC followed by the MNC, so "310260" gives MNC "260".
				// An empty operator leaves the field null and is retried later, whereas
				// getNetworkMcc caches "".
				mMnc = operator.substring(3);
			}
		} catch (Exception e) {
			mMnc = "";
		}
		
		return mMnc;
	}
	
	/**
	 * Returns the MCC of the current network operator.<br>
	 * Returns "" when there is no operator or reading it fails.
	 * 
	 * @param context
	 * @return
	 */
	public static String getNetworkMcc(Context context) {
		if (mMcc != null) {
			return mMcc;
		}
		
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String operator = tm.getNetworkOperator();
			if(!NullUtils.isNull(operator)) {
				// The first three characters are the MCC, so "310260" gives "310".
				mMcc = operator.substring(0, 3);
			} else {
				mMcc = "";
			}
		} catch (Exception e) {
			mMcc = "";
		}
		
		return mMcc;
	}
	
	/**
	 * 获取手机性能级别，1：低端，2：中端，3：高端
	 * @return
	 */
	public static int getPerformanceLevel() {
		// The score is cached but the level is recomputed each call: below 6 gives 1, 6 up to but
		// not including 9.5 gives 2, and 9.5 or more gives 3.
		float score = getPerformanceScore(); // 获取手机性能分数
		if (score < LOW_PERFORMANCE) {
			mPerformanceLevel = 1;
		} else if (score >= LOW_PERFORMANCE && score < HIGH_PERFORMANCE) {
			mPerformanceLevel = 2;
		} else {
			mPerformanceLevel = 3;
		}
		return mPerformanceLevel;
	}
	
	/**
	 * 获取手机性能分数
	 */
	public static float getPerformanceScore() {
		if (mPerformanceScore != -1) {
			return mPerformanceScore;
		}
		
		// Cores count 1 point per 4 cores, frequency 4 points per 1.6 GHz (given in KHz), and RAM
		// 5 points per 1.9 GB (given in KB). For 8 cores, 2,000,000 KHz and 4,000,000 KB this is 2
		// + 4.768 + 10.039, which rounds to 16.81, level 3. A failed probe adds 0.
		double cpuScore = (getCpuNumCores() / 4.0 * 1.0 + getCpuFrequence() / 1024.0 / 1024.0 / 1.6 * 4.0 + getRam() / 1024.0 / 1024.0 / 1.9  * 5.0);
		mPerformanceScore = (float) Math.round(cpuScore * 100) / 100;
		return mPerformanceScore;
	}
	
	/**    
     * 获取手机CPU的核心数   
     * @return
     */    
    public static int getCpuNumCores() {
    	if (mCpuNumCores != -1) {
    		return mCpuNumCores;
    	}
    	
        // Counts only entries named cpu plus one digit, so at most 10 are counted. A null
        // directory listing throws, is caught, and is cached as 0.
        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            //Return the number of cores (virtual CPU devices)
            mCpuNumCores = files.length;
        } catch (Exception e) {
        	e.printStackTrace();
            mCpuNumCores = 0;
        }
        return mCpuNumCores;
    }     
     
    /**  
     * 获取手机CPU的频率(最大频率)  
     * @return
     */    
    public static long getCpuFrequence() {
    	if (mCpuFrequence != -1) {
    		return mCpuFrequence;
    	}
    	
        Process process = null;
        BufferedReader reader = null;
        try {
	        // Reads cpu0's maximum frequency in KHz through a child cat process. An unreadable or
	        // non-numeric line ends up as 0.
	        String[] cmd = { "/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };  
	        ProcessBuilder builder = new ProcessBuilder(cmd);  
	        process = builder.start();  
	        reader = new BufferedReader(new InputStreamReader(process.getInputStream())); 
	        mCpuFrequence = Long.parseLong(reader.readLine());  
        } catch (Exception e) {
        	e.printStackTrace();
        	mCpuFrequence = 0;
        } finally {
        	// The reader is closed and the child process destroyed on both the success and the
        	// failure path, so no process is left running.
        	try {
        		if (reader != null) {
        			reader.close();
        		}
        	} catch (IOException e) {
        	}
        	if (process != null) {
        		process.destroy();
        	}
        }
        return mCpuFrequence;
    }
    
    public static String getCpuInfo() {
    	if (mCpuInfo != null) {
    		return mCpuInfo;
    	}
    	
    	FileInputStream fis = null;
    	InputStreamReader isr = null;
    	BufferedReader br = null;
    	try{
    		// Only the first line of /proc/cpuinfo is kept, passed through URLEscape.escapeTwice;
    		// a failure caches "".
    		fis = new FileInputStream("/proc/cpuinfo");
    		isr = new InputStreamReader(fis);
    		br = new BufferedReader(isr);  
    		mCpuInfo = URLEscape.escapeTwice(br.readLine());
    		br.close();
    		isr.close();
    		fis.close();
    	} catch (Exception e) {
    		mCpuInfo = "";
    		e.printStackTrace();
    	}
    	
    	return mCpuInfo;
    }
    
    public static long getRam() {
    	if (mRam != -1) {
    		return mRam;
    	}
    	
    	FileReader fr = null;    	
        BufferedReader reader = null;
        try {
	        fr = new FileReader("/proc/meminfo");
	        reader = new BufferedReader(fr, 8192);
	        String line;
	        while ((line = reader.readLine()) != null) {
	        	if (line.contains("MemTotal")) {
	        		// The regex keeps just the number, so "MemTotal:  3882740 kB" becomes
	        		// "3882740" (KB). If no MemTotal line is found, mRam stays -1 and the file is
	        		// read again on the next call.
	        		String mem = line.replaceAll("[^\\d]+(\\d+)[^\\d]+","$1");
	        		mRam = Long.parseLong(mem);
	        		break;
	        	}
	        }
	        
	        if (reader != null) {
	        	reader.close();
	        }
	        
	        if (fr != null) {
	        	fr.close();
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        	mRam = 0;
        } finally {
        	try {
	        	if (reader != null) {
		        	reader.close();
		        }
		        
		        if (fr != null) {
		        	fr.close();
		        }
        	} catch (Exception e) {
        		
        	}
        }
    	
    	return mRam;
    }
    
    /** 
     * Filter to only count cores
     */
	private static class CpuFilter implements FileFilter {
		/**
		 * Pattern.matches needs the whole name to match, so cpu0 through cpu9 pass while cpufreq,
		 * cpuidle and cpu10 are left out.
		 */
		public boolean accept(File pathname) {
			// Check if filename is "cpu", followed by a single digit
			if (Pattern.matches("cpu[0-9]", pathname.getName())) {
				return true;
			}
			return false;
		}
	}
}
