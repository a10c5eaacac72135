/*
 * Turns connectivity changes into upload start and stop calls on a LogCollector. start stores the
 * collector once and enables handling. onReceive then starts all three upload types with no
 * threshold on Wi-Fi, chooses per-type thresholds on mobile data, and stops all uploads when the
 * network is gone. stop disables handling and stops uploads but keeps the collector.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class LogUploadManager {
    private static LogUploadManager instance = new LogUploadManager();

    /**
     * Decides how each type behaves on mobile data: EAll uploads at once, while EWifi waits for a
     * record threshold.
     */
    private ENetType realTimeNetType = ENetType.EWifi;
    private ENetType commonNetType = ENetType.EWifi;
    private ENetType exceptionNetType = ENetType.EAll;
    /**
     * Read by onReceive without the monitor that start and stop hold; volatile makes their updates
     * visible to it.
     */
    private volatile boolean started;
    private LogCollector collector;

    private LogUploadManager() {

    }

    /**
     * Until start() has set a collector, or after stop(), this returns early, so nothing
     * uploads.
     */
    public void onReceive(NetworkInfo netInfo) {
        try {
            Logger2.verbose("NewWebLog", "LogUploadManager.onReceive " + (netInfo != null ? netInfo.getTypeName() : ""));
            if (!started) {
                return;
            }
            // A connected network that is neither Wi-Fi nor mobile leaves uploads unchanged; a
            // null or disconnected network stops all three.
            if (netInfo != null && netInfo.isConnected()) {
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    collector.startUpload(LogType.EXCEPTION, 0);
                    collector.startUpload(LogType.REAL_TIME, 0);
                    collector.startUpload(LogType.COMMON, 0);
                } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // On mobile, an EAll type uploads immediately; otherwise it waits for 10
                    // exception, 500 real-time or 2000 common records. With the defaults,
                    // exceptions go at once and the other two wait.
                    if (exceptionNetType == ENetType.EAll) {
                        collector.startUpload(LogType.EXCEPTION, 0);
                    } else {
                        collector.startUpload(LogType.EXCEPTION, 10);
                    }
                    if (realTimeNetType == ENetType.EAll) {
                        collector.startUpload(LogType.REAL_TIME, 0);
                    } else {
                        collector.startUpload(LogType.REAL_TIME, 500);
                    }
                    if (commonNetType == ENetType.EAll) {
                        collector.startUpload(LogType.COMMON, 0);
                    } else {
                        collector.startUpload(LogType.COMMON, 2000);
                    }
                }
            } else {
                collector.stopUpload(LogType.EXCEPTION);
                collector.stopUpload(LogType.REAL_TIME);
                collector.stopUpload(LogType.COMMON);
                Logger2.verbose("NewWebLog", "LogUploadManager.onReceive stop all upload");
            }
        } catch (Throwable t) {
            Logger2.errorWithCause("NewWebLog", "LogUploadManager.onReceive", t);
        }
    }

    /**
     * Ignored while already started or for a null collector, so the first collector is kept until
     * stop is called.
     */
    public synchronized void start(LogCollector collector) {
        Logger2.verbose("NewWebLog", "LogUploadManager.start");
        if (!started && collector != null) {
            this.collector = collector;
            started = true;
        }
    }

    /**
     * Stops all upload types on the kept collector; onReceive then does nothing until start runs
     * again.
     */
    public synchronized void stop() {
        Logger2.verbose("NewWebLog", "LogUploadManager.stop");
        started = false;
        if (collector != null) {
            collector.stopUpload(LogType.EXCEPTION);
            collector.stopUpload(LogType.REAL_TIME);
            collector.stopUpload(LogType.COMMON);
        }
    }

    public static LogUploadManager getInstance() {
        return instance;
    }

    public enum ENetType{
        EWifi, EAll;
    }
}
