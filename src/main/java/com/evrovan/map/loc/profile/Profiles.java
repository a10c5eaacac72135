/*
 * Holds a remote JSON settings object for this device and serves typed lookups with caller
 * defaults. Every getter first calls updateProfile. That uses the in-memory object while the last
 * successful download is under 24 hours old, else loads the copy saved in the "Profiles"
 * preferences. When the saved copy is stale too, it starts at most one download per 30 minutes on
 * a throwaway HandlerThread. A download finishes asynchronously, so the getter that started it
 * still sees the older object or none. Lookups fall back to the given default when no object is
 * loaded or the key is missing or of the wrong type.
 */
package com.evrovan.map.loc.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.URLEncoder;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Profiles {
	public static final String PREFERENCE_NAME = "Profiles";
	public static final String PREFERENCE_KEY_LAST_UPDATE_TIME = "last_update_time";
	public static final String PREFERENCE_KEY_LAST_UPDATE_SUCCESS_TIME = "last_update_success_time";
	public static final String PREFERENCE_KEY_PROFILE_DATA = "profile_data";
	public static final String TAG = "Profiles";
	/**
	 * Smallest gap between download attempts, successful or not.
	 */
	private static final long PROFILE_UPDATE_MIN = 1800000;
	/**
	 * Age after which a successful download no longer counts as fresh.
	 */
	private static final long PROFILE_TIME_OUT = 86400000;
	private static final String PROFILE_URL = "http://config.example/profile/profile";
	
	private static Profiles instance;
	
	private Context mContext;
	/**
	 * -1 means not yet read from preferences; the two time fields are loaded together on the first
	 * update.
	 */
	private volatile long lastUpdateTime = -1;
	private volatile long lastUpdateSuccessTime = -1;
	private volatile JSONObject profiles = null;
	
	/**
	 * Public, so code can bypass the shared instance; each construction runs an update right away.
	 */
	public Profiles(Context context) {
		mContext = context;
		updateProfile();
	}
	
	/**
	 * Lazily created and not synchronized; only the first context is kept.
	 */
	public static Profiles getInstance(Context context) {
		if(instance == null) {
			instance = new Profiles(context);
		}
		return instance;
	}
	
	
	/**
	 * Returns true only when the current data is fresh; false means a download was started,
	 * throttled or failed, and callers ignore the result anyway.
	 */
	private boolean updateProfile() {
		try {
			final long now = System.currentTimeMillis();
			// With lastUpdateSuccessTime still -1, now - (-1) is huge, so this only passes after a
			// success time is known.
			if(now - lastUpdateSuccessTime < PROFILE_TIME_OUT && profiles != null) {
				Log.d(TAG, "use mem profile");
				return true;
			}
			final SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
			if(lastUpdateTime == -1) {
				lastUpdateTime = preferences.getLong(PREFERENCE_KEY_LAST_UPDATE_TIME, -1);
				lastUpdateSuccessTime = preferences.getLong(PREFERENCE_KEY_LAST_UPDATE_SUCCESS_TIME, -1);
			}
			try {
				// The stored JSON is parsed only while nothing is in memory; a parse error leaves
				// profiles null.
				if(profiles == null) {
					String jsonstr = preferences.getString(PREFERENCE_KEY_PROFILE_DATA, null);
					if(jsonstr != null) {
						profiles = new JSONObject(jsonstr);
						Log.d(TAG, "read preferences profile");
					}
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			
			if(now - lastUpdateSuccessTime < PROFILE_TIME_OUT) {
				Log.d(TAG, "use preferences profile");
				return true;
			}
			// Example: a failed attempt 20 minutes ago still blocks a new one for 10 more minutes.
			if(now - lastUpdateTime > PROFILE_UPDATE_MIN) {
				final HandlerThread handleThread = new HandlerThread("Profiles Thread");
				handleThread.start();
				// A dedicated looper thread runs the single download and then quits, so it does
				// not block the caller.
				final Handler handler = new Handler(handleThread.getLooper());
				handler.post(new Runnable(){
					@Override
					public void run() {
						Log.d(TAG, "try download profile");
						HttpClient client = null;
						HttpGet get = null;
						try {
							TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);      
							String imei = tm.getDeviceId();
							StringBuffer url = new StringBuffer(PROFILE_URL);
							url.append("?").append("time=").append(now).append("&");
							// A null device id is sent as an empty value rather than skipped.
							url.append("deviceid=").append(URLEncoder.encode(imei == null ? "" : imei, "utf-8")).append("&");
							url.append("model=").append(URLEncoder.encode(Build.MODEL, "utf-8")).append("&");
							url.append("manufacturer=").append(URLEncoder.encode(Build.MANUFACTURER, "utf-8")).append("&");
							url.append("os=").append(Build.VERSION.SDK_INT).append("&");
							url.append("package=").append(mContext.getApplicationInfo().packageName).append("&");
							PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
							url.append("version=").append(packageInfo.versionCode);
							
							// the request url carries the device id, so only the base url is logged
							Log.d(TAG, "request " + PROFILE_URL);
							
							client = new DefaultHttpClient();
							get = new HttpGet(url.toString());
				 
							get.getParams().setParameter("http.connection.timeout", 60000);
							get.getParams().setParameter("http.socket.timeout", 60000);
							HttpResponse response = client.execute(get);
							// The response body replaces the in-memory object before it is saved,
							// so readers see it even if commit fails.
							profiles = new JSONObject(EntityUtils.toString(response.getEntity()));
							Log.d(TAG, "success download profile");
							try {
								SharedPreferences.Editor edit = preferences.edit();
								edit.putLong(PREFERENCE_KEY_LAST_UPDATE_TIME, now);
								edit.putLong(PREFERENCE_KEY_LAST_UPDATE_SUCCESS_TIME, now);
								edit.putString(PREFERENCE_KEY_PROFILE_DATA, profiles.toString());
								// The in-memory times move only after the preferences are written,
								// which keeps them in step with the stored copy.
								if(edit.commit()) {
									lastUpdateTime = now;
									lastUpdateSuccessTime = now;
									Log.d(TAG, "use download profile");
								}
							}
							catch(Exception e) {
								e.printStackTrace();
							}
							client.getConnectionManager().shutdown();
						} catch (Exception e) {
							e.printStackTrace();
							if (client != null) {
								client.getConnectionManager().shutdown();
							}
							if (get != null) {
								get.abort();
							}
						}
						try {
							// Quitting the looper ends the HandlerThread on both success and
							// failure paths.
							handler.getLooper().quit();
						}
						catch(Exception e) {
							e.printStackTrace();
						}
					}
				});
				// Records the attempt time right away, before the download finishes, so calls in
				// the meantime do not start more threads.
				try {
					SharedPreferences.Editor edit = preferences.edit();
					edit.putLong(PREFERENCE_KEY_LAST_UPDATE_TIME, now);
					if(edit.commit()) {
						lastUpdateTime = now;
					}
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
			
			return false;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Also triggers an update; false when nothing is loaded.
	 */
	public boolean has(String key) {
		updateProfile();
		if(profiles != null)
			return profiles.has(key);
		return false;
	}
	
	public Object get(String key, Object defaultValue) {
		Object ret = defaultValue;
		try {
			updateProfile();
			if(profiles != null) {
				ret = profiles.get(key);
			}
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Like the other typed getters: a missing key or a value that cannot be converted throws
	 * JSONException, which is caught so the default is returned.
	 */
	public String getString(String key, String defaultValue) {
		String ret = defaultValue;
		try {
			updateProfile();
			if(profiles != null) {
				ret = profiles.getString(key);
			}
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public boolean getBoolean(String key, boolean defaultValue) {
		boolean ret = defaultValue;
		try {
			updateProfile();
			if(profiles != null) {
				ret = profiles.getBoolean(key);
			}
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public int getInt(String key, int defaultValue) {
		int ret = defaultValue;
		try {
			updateProfile();
			if(profiles != null) {
				ret = profiles.getInt(key);
			}
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public double getDouble(String key, double defaultValue) {
		double ret = defaultValue;
		try {
			updateProfile();
			if(profiles != null) {
				ret = profiles.getDouble(key);
			}
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public long getLong(String key, long defaultValue) {
		long ret = defaultValue;
		try {
			updateProfile();
			if(profiles != null) {
				ret = profiles.getLong(key);
			}
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * True once data is loaded and a download success time is known, whether from memory or
	 * preferences.
	 */
	public boolean ok() {
		return profiles != null && lastUpdateSuccessTime != -1;
	}
	
	/**
	 * Logs each key and value of the loaded object, without an update; does nothing when nothing
	 * is loaded.
	 */
	public void debug() {
		if(profiles != null) {
			try {
				@SuppressWarnings("unchecked")
				Iterator<String> iter = profiles.keys();
				while(iter.hasNext()) {
					String key = iter.next();
					Log.d(TAG, key+"="+profiles.get(key));
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
