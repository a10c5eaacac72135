/*
 * Serves a key-value profile held as one JSON object, cached in memory and in the "Profiles"
 * shared preferences and refreshed from a server over HTTP. Each getter first calls loadProfile.
 * loadProfile returns at once when the last successful download is under 24 hours old; otherwise
 * it reads the saved timestamps and data from preferences. If the last attempt is over 30 minutes
 * old, it also starts a one-shot background thread to download the profile. That thread replaces
 * the shared volatile profile and persists it, while the caller carries on with whatever profile
 * is already loaded, or with its default.
 */
package com.evrovan.map.loc.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileManager {
	/**
	 * Created lazily by getInstance; the constructor is public as well, so other instances can
	 * also be built.
	 */
	private static ProfileManager sInstance = null;

	private Context context = null;

	/**
	 * lastUpdateTime is when a download was last started and lastSuccessTime when one last
	 * succeeded; -1 means not yet read from preferences.
	 */
	private volatile long lastUpdateTime = -1;
	private volatile long lastSuccessTime = -1;

	/**
	 * Stays null until read from preferences or downloaded; the download thread writes it while
	 * callers read it.
	 */
	private volatile JSONObject profile = null;

	public ProfileManager(Context context) {
		this.context = context;
		this.loadProfile();
	}

	public static ProfileManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ProfileManager(context);
		}
		return sInstance;
	}

	/**
	 * Returns true only when a profile under 24 hours old counts as current; it returns false when
	 * a download is started, when the data is stale and an attempt is too recent, or on any
	 * exception, though profile may still be non-null then.
	 */
	private boolean loadProfile() {
		try {
			final long now = System.currentTimeMillis();
			// 86400000 ms is 24 hours; with lastSuccessTime still -1 the difference is huge, so
			// this fails.
			if (now - lastSuccessTime < 86400000L && profile != null) {
				Log.d("Profiles", "use mem profile");
				return true;
			}

			final SharedPreferences prefs = context.getSharedPreferences("Profiles", Context.MODE_PRIVATE);
			// The saved timestamps are read only once, while the in-memory value is still -1.
			if (lastUpdateTime == -1) {
				lastUpdateTime = prefs.getLong("last_update_time", -1);
				lastSuccessTime = prefs.getLong("last_update_success_time", -1);
			}

			try {
				if (profile == null) {
					String content = prefs.getString("profile_data", null);
					if (content != null) {
						profile = new JSONObject(content);
						Log.d("Profiles", "read preferences profile");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// This can return true with profile still null if no stored data parsed; the getters
			// then return their defaults.
			if (now - lastSuccessTime < 86400000L) {
				Log.d("Profiles", "use preferences profile");
				return true;
			}

			// download at most once every 30 minutes
			if (now - lastUpdateTime > 1800000L) {
				// Each attempt gets its own HandlerThread, which the posted task quits when it
				// ends.
				HandlerThread thread = new HandlerThread("Profiles Thread", 0);
				thread.start();
				final Handler handler = new Handler(thread.getLooper());

				handler.post(new Runnable() {
					@Override
					public void run() {
						Log.d("Profiles", "try download profile");
						HttpClient client = null;
						HttpGet get = null;
						try {
							TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

							StringBuffer url = new StringBuffer(com.evrovan.map.android.sogounav.config.MapConfig.getServer() + "/profile/profile");
							url.append("?time=");
							url.append(now);

							String deviceId = null;
							try {
								// If this throws or returns null, an empty deviceid is sent.
								deviceId = tm.getDeviceId();
							} catch (Exception e) {
								e.printStackTrace();
							}
							url.append("&");
							url.append("deviceid=");
							url.append(URLEncoder.encode(deviceId != null ? deviceId : "", "utf-8"));

							url.append("&");
							url.append("model=");
							url.append(URLEncoder.encode(Build.MODEL, "utf-8"));

							url.append("&");
							url.append("manufacturer=");
							url.append(URLEncoder.encode(Build.MANUFACTURER, "utf-8"));

							url.append("&");
							url.append("os=");
							url.append(Build.VERSION.SDK_INT);

							url.append("&");
							url.append("package=");
							url.append(context.getApplicationInfo().packageName);

							url.append("&");
							PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
									16384);
							url.append("version=");
							url.append(pInfo.versionCode);

							// the request url carries the device id, so only the base url is logged
							Log.d("Profiles", "request " + url.substring(0, url.indexOf("?")));

							client = new DefaultHttpClient();
							get = new HttpGet(url.toString());
							// 60-second connect and read timeouts.
							get.getParams().setParameter("http.connection.timeout", 60000);
							get.getParams().setParameter("http.socket.timeout", 60000);

							HttpResponse response = client.execute(get);

							// A body that isn't valid JSON throws here, leaving profile and the
							// success time unchanged.
							profile = new JSONObject(EntityUtils.toString(response.getEntity()));

							Log.d("Profiles", "success download profile");

							try {
								SharedPreferences.Editor editor = prefs.edit();

								editor.putLong("last_update_time", now);
								editor.putLong("last_update_success_time", now);
								editor.putString("profile_data", profile.toString());

								// The in-memory timestamps move only if the preferences write
								// succeeded.
								if (editor.commit()) {
									lastUpdateTime = now;
									lastSuccessTime = now;
									Log.d("Profiles", "use download profile");
								}
							} catch (Exception e) {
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
							// Quitting the looper ends the thread after this single task.
							handler.getLooper().quit();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				try {
					// The attempt time is saved on the calling thread as soon as the task is
					// posted, so a failed download is not retried for 30 minutes.
					SharedPreferences.Editor editor = prefs.edit();

					editor.putLong("last_update_time", now);

					if (editor.commit()) {
						lastUpdateTime = now;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * A missing key or a value of the wrong type throws JSONException, and the default is
	 * returned; the same holds for getBoolean and getLong.
	 */
	public String getString(String key, String def) {
		try {
			loadProfile();
			if (profile != null) {
				return profile.getString(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return def;
	}

	public boolean getBoolean(String key, boolean def) {
		try {
			loadProfile();
			if (profile != null) {
				return profile.getBoolean(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return def;
	}

	public long getLong(String key, long def) {
		try {
			loadProfile();
			if (profile != null) {
				return profile.getLong(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return def;
	}
}
