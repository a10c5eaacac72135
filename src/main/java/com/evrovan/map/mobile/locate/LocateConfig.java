/*
 * Holds process-wide locate settings in static fields: the road-net folder, the offline and
 * map-match switches, the road-net callback, and the HTTP entity parser. LocationClient fills the
 * callback and parser through its static setters. The log helpers forward to that callback and do
 * nothing while it is unset.
 */
package com.evrovan.map.mobile.locate;

import android.os.SystemClock;

import com.evrovan.map.mobile.location.AppLog;
import com.evrovan.map.mobile.location.SgLocationManager;

public class LocateConfig {
    /**
     * This is the default folder. It can be replaced through setRoadNetPath, for example from
     * LocationClient.handleGo2MapParam.
     */
    static String roadNetPath = "/sdcard/RoadNet";

    public static String getRoadNetPath() {
        return roadNetPath;
    }

    public static void setRoadNetPath(String path) {
        roadNetPath = path;
    }

    /**
     * Makes sure the road-net folder exists before the matcher opens it.
     */
    public static void prepare() {
        new java.io.File(roadNetPath).mkdirs();
    }

    static boolean offlineMode;

    public static boolean isOfflineMode() {
        return offlineMode;
    }

    public static void setOfflineMode(boolean offlineMode) {
        LocateConfig.offlineMode = offlineMode;
    }

    static boolean mapMatchEnabled;

    public static boolean isMapMatchEnabled() {
        return mapMatchEnabled;
    }

    public static void setMapMatchEnabled(boolean mapMatchEnabled) {
        // The change is logged as 1 or 0 before the new value is stored.
        AppLog.Logger.log(4, "upload", String.format("mid=9&s=%d|%d&msg=netmm.set: %d", SgLocationManager.startTime, SystemClock.elapsedRealtime(), mapMatchEnabled ? 1 : 0));
        LocateConfig.mapMatchEnabled = mapMatchEnabled;
    }

    /**
     * Set by LocationClient.setRoadNetCallback. It stays null in mock mode.
     */
    static RoadNetCallback callback;

    static EntityParser parser;

    /**
     * 调用callback的writeLog记录info
     */
    public static void logInfo(String str) {
        // When no callback is set, the message is dropped.
        if (null != callback) {
            callback.writeLog(false, str);
        }
    }

    /**
     * 调用callback的writeLog记录error
     */
    public static void logError(String str) {
        if (null != callback) {
            callback.writeLog(true, str);
        }
    }

    /**
     * Unlike logInfo, this goes to uploadLog rather than writeLog.
     */
    public static void logVerbose(String str) {
        if (null != callback) {
            callback.uploadLog(false, str);
        }
    }

    /**
     * Returns null when no callback is set, so callers must handle null.
     */
    public static String getCallbackRootDir() {
        if (null != callback) {
            return callback.getRootDir();
        }
        return null;
    }
}
