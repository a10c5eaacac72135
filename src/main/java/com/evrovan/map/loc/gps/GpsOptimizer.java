/*
 * Schedules an hourly job that asks the GPS provider to reload its assistance data and time, but
 * only when no GPS fix has been seen for an hour. A passive location listener records the time of
 * each GPS fix obtained by any app, and the timer task reads that timestamp from the same private
 * preferences file before deciding to act. Each run also passes a profile switch, an hour-of-day
 * bitmask, a per-device bucket mask, a manufacturer blacklist and a network check, all read
 * through ProfileManager with the static fields as defaults. start() must come before stop() has
 * any effect.
 */
package com.evrovan.map.loc.gps;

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

import com.evrovan.map.loc.profile.ProfileManager;

import java.security.MessageDigest;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GpsOptimizer {
    private static String TAG = "GpsOptimizer";
    /**
     * Single shared instance; the Context passed on the first getInstance call is kept for its
     * whole life.
     */
    private static GpsOptimizer instance;

    /**
     * Default for "agps.user_filter": bit n admits devices whose hashed bucket is n, for n from 0
     * to 15.
     */
    private static Long userFilterMask = 0xffffL;
    /**
     * Default for "agps.updatetime": bit (23 - hour) admits runs during that hour of the day.
     */
    private static Long updateTimeMask = 0x15554L;
    /**
     * Default for "agps.manufacturer_blacklist", used when the profile has no value.
     */
    private static String manufacturerBlacklist = "";

    private Context context;
    private Timer timer;
    /**
     * Guards start() and stop() so repeated calls neither register the listener twice nor cancel a
     * missing timer.
     */
    private boolean started = false;

    private GpsOptimizer(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static GpsOptimizer getInstance(Context context) {
        if (instance == null) {
            instance = new GpsOptimizer(context);
        }
        return instance;
    }

    /**
     * Listens on the passive provider, so it receives fixes other apps request without turning on
     * GPS itself.
     */
    private LocationListener passiveListener = new LocationListener() {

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
            // Only fixes from the GPS provider count; network fixes would otherwise keep the
            // one-hour gate in OptimizerTask closed.
            if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                Log.d(TAG, "passive gps location");
                SharedPreferences prefs = context.getSharedPreferences("GpsOptimizer", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("last_gps_location_success", System.currentTimeMillis());
                editor.commit();
            }
        }
    };

    public void start() {
        if (!started) {
            Log.d(TAG, "start");
            try {
                LocationManager locationManager =
                        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)) {
                    // Below API 23 the passive listener takes every update (minimum time 0); from
                    // API 23 it asks for at most one every two hours.
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
                        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0,
                                passiveListener);
                    }
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000 * 60 * 120, 0,
                                passiveListener);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            timer = new Timer();
            // 初始化配置
            ProfileManager.getInstance(context);
            Date now = new Date();
            long diff = now.getTime();
            now.setMinutes(0);
            now.setSeconds(0);
            Random r = new Random();
            // Uniform between 60,000 and 119,999 ms, which spreads devices over the minute after
            // the hour.
            int randomDelay = r.nextInt(60 * 1000) + 60 * 1000;
            Log.d(TAG, "randomDelay=" + randomDelay);
            // Time left until the next full hour plus the random delay; at 10:25:30 the elapsed
            // part is 1,530,000 ms, so 2,070,000 ms + randomDelay (say 90,000) fires at about
            // 11:01:30.
            long firstDelay = 60 * 60 * 1000 - (diff - now.getTime()) + randomDelay;
            Log.d(TAG, "Optimizer task start after " + firstDelay + " milliseconds");
            // Repeats every hour from firstDelay and is subject to the hour-of-day filter.
            timer.schedule(new OptimizerTask(false), firstDelay, 60 * 60 * 1000); // 每个小时执行策略
            // Runs once after randomDelay with force set, so the hour-of-day filter is skipped on
            // start-up.
            timer.schedule(new OptimizerTask(true), randomDelay); // 随机延迟后强制执行一次策略
            started = true;
        }
    }

    public void stop() {
        if (started) {
            try {
                LocationManager locationManager =
                        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null) {
                    locationManager.removeUpdates(passiveListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cancelling discards both scheduled tasks; start() builds a fresh Timer the next
            // time.
            timer.cancel();
            timer = null;
            started = false;
        }
    }

    private class OptimizerTask extends TimerTask {
        /**
         * Only bypasses the hour-of-day check; every other gate still applies.
         */
        private boolean force = false;

        public OptimizerTask(boolean force) {
            this.force = force;
        }

        @Override
        public void run() {
            try {
                Log.d(TAG, "Optimizer task run");
                ProfileManager profMgr = ProfileManager.getInstance(context);
                //判断上次GPS定位时间是否大于1小时
                SharedPreferences prefs = context.getSharedPreferences("GpsOptimizer", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                long currentTime = System.currentTimeMillis();
                // Staged on every run, whether or not any action follows, and written by the
                // single commit at the end.
                editor.putLong("last_run", currentTime);
                Log.d(TAG, "GPS passed " + (currentTime - getLastGpsLocationSuccess()) + " ; now " + currentTime);
                // Acts only if the last GPS fix and the last successful optimization are both more
                // than an hour old.
                if (currentTime - getLastGpsLocationSuccess() > 1000 * 60 * 60) {
                    if (currentTime - getLastOptimizationSuccess() > 1000 * 60 * 60) {
                        // Records the profile switch so getStatString and the preferences show
                        // whether the feature is enabled.
                        if (profMgr.getBoolean("agps.enable", true)) {
                            editor.putBoolean("optimization_enabled", true);
                            //判断时间段
                            long filter = profMgr.getLong("agps.updatetime", updateTimeMask);
                            // At 14:xx the shift is 23 - 14 = 9, so the run proceeds only if bit 9
                            // of the filter is set or force is true.
                            if ((filter & (1 << (23 - new Date().getHours()))) > 0 || force) { //匹配时间段
                                Log.d(TAG, "Optimizer task time filter true");
                                //判断用户
                                if (passesUserFilter(profMgr)) {
                                    Log.d(TAG, "Optimizer task user filter true");
                                    //测试厂商
                                    String manufacturer = Build.MANUFACTURER;
                                    String blockedManufacturerString = profMgr.getString("agps.manufacturer_blacklist", manufacturerBlacklist);
                                    // With a blacklist "A,B", manufacturer "B" is caught by
                                    // endsWith and "A" by the "A," substring test.
                                    if ((!blockedManufacturerString.endsWith(manufacturer)) && (!blockedManufacturerString.contains(manufacturer + ","))) {
                                        Log.d(TAG, "Optimizer task manufacturer filter true");
                                        if (isNetworkAvailable()) {
                                            //执行动作
                                            LocationManager locationManager =
                                                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                                            // If LocationManager is missing, neither timestamp is
                                            // staged, so the next hourly run tries again.
                                            if (locationManager != null) {
                                                // 强制获取Xtra Patch
                                                boolean result1 = locationManager.sendExtraCommand(
                                                        LocationManager.GPS_PROVIDER,
                                                        "force_xtra_injection",
                                                        null);
                                                Log.d(TAG, "force_xtra_injection " + result1);

                                                // 强制更新时间
                                                boolean result2 = locationManager.sendExtraCommand(
                                                        LocationManager.GPS_PROVIDER,
                                                        "force_time_injection",
                                                        null);
                                                Log.d(TAG, "force_time_injection " + result2);

                                                //更新时间
                                                editor.putLong("last_optimization", currentTime);
                                                // "last_optimization" is staged for any attempt, but
                                                // "last_optimization_success" only when both
                                                // commands return true, so a failed attempt leaves
                                                // the one-hour success gate open.
                                                if (result1 && result2) {
                                                    //更新时间
                                                    Log.d(TAG, "Optimizer task success");
                                                    editor.putLong("last_optimization_success", currentTime);
                                                }
                                            }
                                        } else {
                                            Log.d(TAG, "Optimizer task network unavailable");
                                        }
                                    } else {
                                        Log.d(TAG, "Optimizer task  manufacturer in blacklist");
                                    }
                                } else {
                                    Log.d(TAG, "Optimizer task  userFilter false");
                                }
                            } else {
                                Log.d(TAG, "Optimizer task  not on updatetime");
                            }
                        } else {
                            editor.putBoolean("optimization_enabled", false);
                            Log.d(TAG, "Optimizer task disabled");
                        }
                    } else {
                        Log.d(TAG, "lastOptimizationSuccess passed (" +
                                +(currentTime - getLastOptimizationSuccess()) + ") less than 1h");
                    }
                } else {
                    Log.d(TAG, "lastGpsLocationSuccess passed (" +
                            +(currentTime - getLastGpsLocationSuccess()) + ") less than 1h");
                }
                // All staged preference changes from this run are written together here.
                if (editor.commit()) {
                    Log.d(TAG, "Optimizer task commit success");
                }
                Log.d(TAG, getStatString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Places the device in one of 16 buckets from the MD5 of its telephony device id and admits it
     * if the profile mask has that bucket's bit set.
     */
    private boolean passesUserFilter(ProfileManager profMgr) {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(telephonyManager.getDeviceId().getBytes("UTF-8"));
            byte[] digestBytes = digest.digest();
            // Java bytes are signed; a last byte of -3 becomes 253, giving bucket 253 % 16 = 13.
            int userFilterValue = (int) digestBytes[digestBytes.length - 1];
            if (userFilterValue < 0) {
                userFilterValue = userFilterValue + 256;
            }
            long filter = profMgr.getLong("agps.user_filter", userFilterMask);
            Log.d(TAG, "userFilter value=" + userFilterValue % 16 + "  filter=" + filter);
            return ((filter & (1 << (userFilterValue % 16))) > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * False when there is no context or no active network; otherwise the active network's
     * isAvailable result.
     */
    private boolean isNetworkAvailable() {
        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }

        return false;
    }

    /**
     * Each getter below returns 0 when its key has never been written.
     */
    public long getLastRun() {
        SharedPreferences prefs = context.getSharedPreferences("GpsOptimizer", Context.MODE_PRIVATE);
        return prefs.getLong("last_run", 0);
    }

    public long getLastOptimizationSuccess() {
        SharedPreferences prefs = context.getSharedPreferences("GpsOptimizer", Context.MODE_PRIVATE);
        return prefs.getLong("last_optimization_success", 0);
    }

    public long getLastOptimization() {
        SharedPreferences prefs = context.getSharedPreferences("GpsOptimizer", Context.MODE_PRIVATE);
        return prefs.getLong("last_optimization", 0);
    }

    public long getLastGpsLocationSuccess() {
        SharedPreferences prefs = context.getSharedPreferences("GpsOptimizer", Context.MODE_PRIVATE);
        return prefs.getLong("last_gps_location_success", 0);
    }

    /**
     * Builds one comma-separated line: the "v1" tag, the agps.enable switch, then the last GPS
     * fix, last run, last attempt and last success times.
     */
    public String getStatString() {
        ProfileManager prof = ProfileManager.getInstance(context);
        return "gpsOptimizerStat=v1," + prof.getBoolean("agps.enable", true) + "," + getLastGpsLocationSuccess() +
                "," + getLastRun() + "," + getLastOptimization() + "," + getLastOptimizationSuccess();
    }
}
