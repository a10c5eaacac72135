/*
 * Holds process-wide static settings for location code: a road-net path, two flags and a logger
 * reference. The upload and sensor-info methods forward to sLogger and do nothing, or return null,
 * while it is unset. enableNetMM also logs each change of its flag.
 */
package com.evrovan.map.mobile.locate;

import android.os.SystemClock;

import com.evrovan.map.mobile.location.SGLocationManager;
import com.evrovan.map.mobile.location.putil;

public class LocUtils {

    static String mMmPath = "/sdcard/RoadNet";
    static boolean mIsMapApp = false;
    static boolean mIsNetMM = false;
    /**
     * Package-private with no setter in this class; until assigned, every forwarding method below
     * is a no-op.
     */
    static ILogger sLogger = null;
    static IHttpProvider sProvider = null;
    
    public static String getMMPath(){
        return mMmPath;
    }
    
    public static void setMMPath(String mmpath){
        mMmPath = mmpath;
    }
    
    public static boolean isMapApp(){
        return mIsMapApp;
    }
    public static void setMapApp(boolean isMapApp){
        mIsMapApp = isMapApp;
    }
    public static boolean isEnableNetMM(){
        return mIsNetMM;
    }
    public static void enableNetMM(boolean enable){
        // Logs the new value, as 1 or 0 with the session id and elapsed time, before the flag
        // changes.
        putil.LogUtil.log(4, "upload", String.format("mid=9&s=%d|%d&msg=netmm.set: %d", SGLocationManager.SessionId, SystemClock.elapsedRealtime(), enable ? 1 : 0));
        mIsNetMM = enable;
    }
    /**
     * Passes immediate=false to the logger, while uploadNow passes true for the same message.
     */
    public static void upload(String msg){
        if(sLogger != null) {
            sLogger.log(false, msg);
        }
        
    }
    
    public static void uploadNow(String msg){
        if(sLogger != null) {
            sLogger.log(true, msg);
        }
    }
    
    public static void uploadMapMatch(String msg){
        if(sLogger != null) {
            sLogger.logMapMatch(false, msg);
        }
    }
    
    /**
     * Returns null both when no logger is set and when the logger itself returns null.
     */
    public static String getSensorInfo() {
        if (sLogger != null) {
            return sLogger.getSensorInfo();
        }
        return null;
    }
}
