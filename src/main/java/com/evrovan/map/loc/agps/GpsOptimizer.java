/*
 * Decides once an hour whether to ask the GPS provider to refresh its assistance data, and records
 * when that was last tried. start() registers a passive location listener and schedules Optimizer
 * tasks on a Timer. The listener stores the time of each GPS fix in the "GpsOptimizer"
 * preferences. Each task reads that time, its own earlier results and remote settings from
 * Profiles, then runs a chain of filters. Only if every filter passes does it send the injection
 * commands. stop() undoes start(), and the started flag makes repeated calls to either one do
 * nothing.
 */
package com.evrovan.map.loc.agps;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evrovan.map.loc.profile.Profiles;

import java.security.MessageDigest;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GpsOptimizer {
	public static final String PREFERENCE_NAME = "GpsOptimizer";
	public static final String PREFERENCE_KEY_LAST_RUN = "last_run";
	public static final String PREFERENCE_KEY_LAST_GPS_LOCATION_SUCCESS = "last_gps_location_success";
	public static final String PREFERENCE_KEY_LAST_OPTIMIZATION = "last_optimization";
	public static final String PREFERENCE_KEY_LAST_OPTIMIZATION_SUCCESS = "last_optimization_success";
	public static final String PREFERENCE_KEY_ENABLED = "optimization_enabled";
	/**
	 * Bit mask of allowed hours, overridable by "agps.updatetime"; each task tests bit (23 -
	 * current hour).
	 */
	private static Long DEFAULT_AGPS_UPDATETIME = 0x00015554L;
	/**
	 * Mask of allowed device buckets (0–15), overridable by "agps.user_filter"; see userFilter.
	 */
	private static Long DEFAULT_AGPS_USER_FILTER = 0xffffL;
	/**
	 * Comma-separated manufacturer names, overridable by "agps.manufacturer_blacklist".
	 */
	private static String DEFAULT_AGPS_MANUFACTURER_BLACKLIST = "";
	private static String TAG = "GpsOptimizer";
	private Context mContext;
	private boolean started = false;
	private Timer mTimer;
	private static GpsOptimizer instance;
	
	private GpsOptimizer(Context context) {
		mContext = context;
	}
	
	/**
	 * Lazily created and not synchronized; only the context passed on the first call is kept.
	 */
	public static GpsOptimizer getInstance(Context context) {
		if(instance == null) {
			instance = new GpsOptimizer(context);
		}
		return instance;
	}
	
	public void start() {
		if(!started) {
			Log.d(TAG, "start");
			try {
				LocationManager locMgr = (LocationManager)(mContext.getSystemService(Context.LOCATION_SERVICE));
				if(locMgr != null) {
					// Both branches need FROYO or later; before M the listener gets every passive
					// fix (minTime 0), from M on at most one per two hours.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
							locMgr.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, passiveLocationListener);
					}
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
							locMgr.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 7200000, 0, passiveLocationListener);
					}
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			// A fresh Timer is made on each start because stop() cancels the old one, and a
			// cancelled Timer cannot be reused.
			mTimer = new Timer();
			// Creating Profiles here starts its settings load before the first task asks for
			// values.
			Profiles.getInstance(mContext);
			Date date = new Date();
			long current = date.getTime();
			date.setMinutes(0);
			date.setSeconds(0);
			int randomDelay = (new Random()).nextInt(60000)+60000;
			Log.d(TAG, "randomDelay="+randomDelay);
			// Delay to the next full hour plus 60–120 s. Example: at 10:15:00, 3600000 - 900000 =
			// 2700000 ms, so the repeating task first runs shortly after 11:00.
			long base = 3600000-(current-date.getTime())+randomDelay;
			Log.d(TAG, "Optimizer task start after " + base + " milliseconds");
			// Repeating hourly task that obeys the time filter.
			mTimer.schedule(new Optimizer(false), base, 3600000);
			// One-shot task that runs 1–2 minutes after start; force = true skips only the hour
			// filter, not the other checks.
			mTimer.schedule(new Optimizer(true), randomDelay);
			started = true;
		}
	}
	
	/**
	 * Removes the listener and cancels both tasks; cancel does not interrupt a run already in
	 * progress.
	 */
	public void stop() {
		if(started) {
			try {
				LocationManager locMgr = (LocationManager)(mContext.getSystemService(Context.LOCATION_SERVICE));
				if(locMgr != null) {
					locMgr.removeUpdates(passiveLocationListener);
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			mTimer.cancel();
			mTimer = null;
			started = false;
		}
	}
	
	public boolean isStarted() {
		return started;
	}
	
	/**
	 * Timer task that reads and writes the "GpsOptimizer" preferences through one editor,
	 * committed once at the end.
	 */
	private class Optimizer extends TimerTask{
		private boolean force = false;
		public Optimizer(boolean force) {
			this.force = force;
		}
		@Override
		public void run() {
			try {
				Log.d(TAG, "Optimizer task run");
				Profiles profiles = Profiles.getInstance(mContext);
				SharedPreferences sharedPerferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPerferences.edit();
				
				long current = System.currentTimeMillis();
				// The run time is recorded whatever the filters decide.
				editor.putLong(PREFERENCE_KEY_LAST_RUN, current);
				
				Log.d(TAG, "GPS passed "+ (current-lastGpsLocationSuccess())+" ; now " + current);
				// Skipped while a real GPS fix arrived within the last hour; a missing key reads
				// as 0, so the check passes on first use.
				if(current-lastGpsLocationSuccess() > 3600000) {
					if(current - lastOptimizationSuccess() > 3600000) {
						if(profiles.getBoolean("agps.enable", true)) {
							editor.putBoolean(PREFERENCE_KEY_ENABLED, true);
							long updateTime = profiles.getLong("agps.updatetime", DEFAULT_AGPS_UPDATETIME);
							// Maps 23:00 to bit 0 and 00:00 to bit 23; example: at 22:xx, hour =
							// 1, so bit 1 of updateTime is tested.
							int hour = 23-(new Date()).getHours();
							if(((1<<hour) & updateTime) > 0 || force) {//time filter
								Log.d(TAG, "Optimizer task time filter true");
								if(userFilter(profiles)) {//user filter
									Log.d(TAG, "Optimizer task user filter true");
									String manufacturer = Build.MANUFACTURER;
									String manufacturerBlacklist = profiles.getString("agps.manufacturer_blacklist", DEFAULT_AGPS_MANUFACTURER_BLACKLIST);
									// The name matches if it ends the list or is followed by a
									// comma. Example: with "a,b", manufacturer "b" matches by
									// endsWith and "a" by contains("a,").
									if(!(manufacturerBlacklist.endsWith(manufacturer) || manufacturerBlacklist.contains(manufacturer+","))) {//manufacturer filter
										Log.d(TAG, "Optimizer task manufacturer filter true");
										if(isNetworkConnected()) {
											LocationManager locMgr = (LocationManager)(mContext.getSystemService(Context.LOCATION_SERVICE));
											if(locMgr != null) {
												// Both extra commands are sent even if the first
												// fails; each result is only logged.
												boolean result1 = locMgr.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_xtra_injection", null);
												Log.d(TAG, "force_xtra_injection " + result1);
												boolean result2 = locMgr.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_time_injection", null);
												Log.d(TAG, "force_time_injection " + result2);
												// The attempt time is stored even on failure; only
												// success feeds the one-hour gate above.
												editor.putLong(PREFERENCE_KEY_LAST_OPTIMIZATION, current);
												if(result1 && result2) {//success
													Log.d(TAG, "Optimizer task success");
													editor.putLong(PREFERENCE_KEY_LAST_OPTIMIZATION_SUCCESS, current);
												}
											}
										}
										else {
											Log.d(TAG, "Optimizer task network unavailable");
										}
									}
									else {
										Log.d(TAG, "Optimizer task  manufacturer in blacklist");
									}
								}
								else {
									Log.d(TAG, "Optimizer task  userFilter false");
								}
							}
							else {
								Log.d(TAG, "Optimizer task  not on updatetime");
							}
						}
						else {
							editor.putBoolean(PREFERENCE_KEY_ENABLED, false);
							Log.d(TAG, "Optimizer task disabled");
						}
					}
					else {
						Log.d(TAG, "lastOptimizationSuccess passed (" + (current-lastOptimizationSuccess())+") less than 1h");
					}
				}
				else {
					Log.d(TAG, "lastGpsLocationSuccess passed (" + (current-lastGpsLocationSuccess())+") less than 1h");
				}
				
				// commit() also writes the last_run and enable-flag values, even on runs where no
				// filter passed.
				if(editor.commit()) {
					Log.d(TAG, "Optimizer task commit success");
				}
				Log.d(TAG, status());
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Puts the device in one of 16 buckets from its id and returns whether that bucket's bit is
	 * set in the mask. Any exception, such as a missing id or permission, makes it return false.
	 */
	private boolean userFilter(Profiles profiles) {
		try {
			TelephonyManager telMgr = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(telMgr.getDeviceId().getBytes("UTF-8"));
			byte[] imeiMD5 = md5.digest();
			// Turns the signed last digest byte into 0–255. Example: -3 becomes 253, and 253 % 16
			// = 13, so bit 13 is tested.
			int value = imeiMD5[imeiMD5.length-1];
			if(value < 0) {
				value += 256;
			}
			long user_filter = profiles.getLong("agps.user_filter", DEFAULT_AGPS_USER_FILTER);
			Log.d(TAG, "userFilter value="+(value%16)+"  filter="+user_filter);
			if((user_filter&(1<<(value%16))) > 0 ) {
				return true;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Uses isAvailable() on the active network, not whether it is connected; returns false when
	 * there is no context or no active network.
	 */
	private boolean isNetworkConnected() {
		if (mContext != null) {  
			ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();  
			if (mNetworkInfo != null) {  
				return mNetworkInfo.isAvailable();  
			}  
		}
		return false;  
	}
	
	/**
	 * The passive provider delivers fixes that other requests produced, so this records GPS use
	 * without starting GPS itself.
	 */
	private LocationListener passiveLocationListener = new LocationListener() {
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			
		}
		
		@Override
		public void onProviderEnabled(String provider) {
			
		}
		
		@Override
		public void onProviderDisabled(String provider) {
			
		}
		
		@Override
		public void onLocationChanged(Location location) {
			// Only fixes from the GPS provider count; network fixes are ignored.
			if(location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
				Log.d(TAG, "passive gps location");
				SharedPreferences sharedPerferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPerferences.edit();
				editor.putLong(PREFERENCE_KEY_LAST_GPS_LOCATION_SUCCESS, System.currentTimeMillis());
				editor.commit();
			}
		}
	};
	
	/**
	 * These readers return 0 for a key that has never been written, which makes elapsed-time
	 * checks treat it as long ago.
	 */
	public long lastRun() {
		return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getLong(PREFERENCE_KEY_LAST_RUN, 0);
	}
	
	public long lastOptimizationSuccess() {
		return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getLong(PREFERENCE_KEY_LAST_OPTIMIZATION_SUCCESS, 0);
	}
	
	public long lastOptimization() {
		return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getLong(PREFERENCE_KEY_LAST_OPTIMIZATION, 0);
	}
	
	public long lastGpsLocationSuccess() {
		return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getLong(PREFERENCE_KEY_LAST_GPS_LOCATION_SUCCESS, 0);
	}
	
	/**
	 * Comma-separated order: enable flag, last GPS fix, last run, last attempt, last success.
	 */
	public String status() {
		return "gpsOptimizerStat=v1," + Profiles.getInstance(mContext).getBoolean("agps.enable", true)+","+lastGpsLocationSuccess()+","+lastRun()+","+lastOptimization()+","+lastOptimizationSuccess();
	}
}
