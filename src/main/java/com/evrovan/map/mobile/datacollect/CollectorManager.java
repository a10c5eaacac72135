/*
 * Central hub for data collection: it builds a TrafficCollector in the constructor, but builds the
 * NavigationUploadCollector only when createCollector is called. It forwards start, stop and log
 * calls to them, and each collector call does nothing until createCollector has run. Device
 * identifiers are filled lazily in initDeviceInfo, which is also the only place this object
 * registers with the ConfigSyncManager, so setConfigSync must be called first for onConfigUpdated
 * to fire. Background work takes two routes: executeTask runs on an injected Executor, and
 * postTask runs on a private HandlerThread. Network state becomes a code of 1, 2 or 3 and is
 * pushed to NetworkStatusListeners, while temp directory changes are pushed to LogCallback sinks.
 */
package com.evrovan.map.mobile.datacollect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.evrovan.map.mobile.datacollect.config.ConfigSyncManager;
import com.evrovan.map.mobile.datacollect.navigation.NavigationUploadCollector;
import com.evrovan.map.mobile.datacollect.traffic.TrafficCollector;
import com.evrovan.map.mobile.datacollect.traffic.TrafficController;
import com.evrovan.map.mobile.datacollect.weblognew.LogCallback;
import com.evrovan.map.mobile.db.DbStore;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;

public class CollectorManager implements ConfigSyncManager.ConfigListener {
    private Context context;

    private DataListener listener;

    private ConfigSyncManager statusListener;

    private NavigationUploadCollector collector;

    private TrafficCollector storage;

    private DbStore location = null;

    private ConnectivityManager connectivityManager;

    private String uploadUrl = "";
    private String uploadKey = "";
    private String channel;
    private String androidId;
    private String deviceId;
    private String imei;
    private String imsi;
    private String appVersion;
    private final String defaultTempDir="/sdcard/SMTempDir";
    /**
     * Starts at the default, and setTempDir compares new values against it to skip repeats.
     */
    private String tempDir = defaultTempDir;

    private Executor executor;
    private Handler handler;

    private ArrayList<NetworkStatusListener> networkListeners = new ArrayList<NetworkStatusListener>();
    /**
     * Guards webLogSinks only, both when sinks are added and when they are iterated in setTempDir.
     */
    private Object syncLock = new Object();
    private ArrayList<LogCallback> webLogSinks = new ArrayList<LogCallback>();


    public CollectorManager(Context c) {
        context = c;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (context == null) {
            throw new RuntimeException("CollectorManager must have a context property");
        }
        // The TrafficController is given a reference back to this manager.
        storage = new TrafficCollector(context, new TrafficController(this));

        HandlerThread f = new HandlerThread("nav upload Thread", Process.THREAD_PRIORITY_URGENT_DISPLAY);
        f.start();
        // Every postTask runnable is queued on this one looper thread, so posted tasks run one at
        // a time in posting order.
        handler = new Handler(f.getLooper());
    }

    public void createCollector() {
        collector = new NavigationUploadCollector(this);
    }

    public static abstract class DataListener
    {
        public abstract void onData(Map<String, String> data);
    }

    public void notifyListener(Map<String, String> data) {
        if (listener != null) {
            listener.onData(data);
        }
    }

    public void startStorage() {
        if (storage == null) {
            return;
        }
        storage.start();
    }

    public void stopStorage() {
        if (storage == null) {
            return;
        }
        storage.stop();
    }

    /**
     * storage is assigned in the constructor, so this returns a receiver once construction has
     * succeeded.
     */
    public TrafficCollector.LocationReceiver getStoreInfo() {
        return storage.getReceiver();
    }

    public void startCollector()
    {
        if (collector == null) return;
        collector.beginCollect();
    }

    public void stopCollector()
    {
        if (collector == null) return;
        collector.endCollect();
    }

    public void collect(long status, int type, int versionCode, String data) {
        if (collector == null) return;
        collector.addNavLog(status, type, versionCode, data);
    }

    public void initDeviceInfo() {
        if (context == null) {
            throw new RuntimeException("CollectorManager must have a context property");
        }

        // Identifiers already set through the setters are kept; DeviceInfo2 is queried only for
        // fields that are still null.
        if (deviceId == null) {
            setDeviceId(DeviceInfo2.getUvid(context));
        }

        if (androidId == null) {
            setAndroidId(DeviceInfo2.getDeviceId(context));
        }

        // Both fields are fetched again together whenever either one is null.
        if (imei == null || imsi == null)
        {
            imei = DeviceInfo2.getNetworkMcc(context);
            imsi = DeviceInfo2.getNetworkMnc(context);
        }
        // Registering here means onConfigUpdated only fires after both setConfigSync and
        // initDeviceInfo have been called, in that order.
        if(statusListener != null)
        {
            statusListener.addListener(this);
        }
    }

    public void setLocation(DbStore l)
    {
        location = l;

    }
    public void setExecutor(Executor ex)
    {
        executor = ex;
    }

    public void setUploadUrl(String url)
    {
        uploadUrl = url;
    }

    public void setUploadKey(String key)
    {
        uploadKey = key;
    }

    public void setChannel(String c)
    {
        channel = c;
    }
    public String getChannel()
    {
        return channel;
    }

    public void setAndroidId(String id)
    {
       androidId = id;
    }

    public void setDeviceId(String id)
    {
       deviceId = id;
    }

    public String getAndroidId()
    {
        return androidId;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getAppVersion() {
        if (appVersion == null) {
            // The version code is read once and cached as a string, so later calls reuse the first
            // result.
            appVersion = String.valueOf(DeviceInfo2.getVersionCode(context));
        }
        return appVersion;
    }

    public String getSdkVersion()
    {
        return DeviceInfo2.getModel();
    }

    /**
     * 设置文件暂存目录
     * @param dir 用于暂存文件的目录
     */
    public void setTempDir(final String dir) {
        // tempDir changes before the executor is checked, so without an executor the directory is
        // not created and no sink is told, and a later call with the same dir returns early.
        if (dir == null || tempDir.equals(dir)) return;
        tempDir = dir;
        executeTask(new Runnable() {
            @Override
            public void run() {
                File f = new File(dir);
                if (!f.exists()) {
                    f.mkdirs();
                }
                // The lock keeps addWebLogSink from changing the list while it is iterated.
                synchronized (syncLock) {
                    for (LogCallback l : webLogSinks) {
                        l.onLog(dir);
                    }
                }
            }
        });
    }
    public void setConfigSync(ConfigSyncManager cm)
    {
        statusListener = cm;
        // The sync runs on the handler thread; if createCollector has not run yet, the task does
        // nothing.
        postTask(new Runnable() {
            @Override
            public void run() {
                if (collector != null) {
                    collector.syncNewData();
                }
            }
        });
    }

    public ConfigSyncManager getStatusListener()
    {
        return statusListener;
    }

    /**
     * Returns false when no executor is set or the runnable is null, so the caller can tell that
     * the task was dropped.
     */
    public boolean executeTask(Runnable r) {
        if (executor != null && r != null) {
            executor.execute(r);
            return true;
        }
        return false;
    }

    public boolean postTask(Runnable r) {
        if (handler != null && r != null) {
            // A zero delay still queues the task behind any already posted.
            handler.postDelayed(r, 0);
            return true;
        }
        return false;
    }

    public void addWebLogSink(LogCallback l) {
        if (l != null) {
            synchronized (syncLock) {
                // Duplicates are detected with equals, so the same sink added twice is stored
                // once.
                if (!webLogSinks.contains(l)) {
                    webLogSinks.add(l);
                }
            }
        }
    }

    public void addNetworkListener(NetworkStatusListener l) {
        if (l != null && !networkListeners.contains(l)) {
            networkListeners.add(l);
            // A newly added listener receives the current status at once; a listener that is
            // already present receives nothing.
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            int ret = getNetworkStatus(info);
            Logger2.debug("CM", "register network listener, status:" + ret);
            l.onNetworkStatus(ret);
        }
    }

    private int getNetworkStatus(NetworkInfo info) {
        int ret;
        if(info != null)
        {
            if (info.isConnected()) {
                // Example: connected on Wi-Fi gives 1, connected on mobile gives 2, and
                // disconnected or no active network gives 3.
                ret = (info.getType() == ConnectivityManager.TYPE_WIFI) ? 1 : 2;
            } else {
                ret = 3;
            }
        }
        else
        {
            ret = 3;
        }
        return ret;
    }

    /**
     * 当网络状态变化时，通知所有监听器
     */
    public void onNetworkChanged(NetworkInfo info) {
        // The status comes from the active network queried at call time, not from the info passed
        // in.
        NetworkInfo active = connectivityManager.getActiveNetworkInfo();
        int status = getNetworkStatus(active);
        Logger2.debug("CM", "network status changed, status:" + status);
        for (NetworkStatusListener listener : networkListeners) {
            listener.onNetworkStatus(status);
        }
    }

    public NavigationUploadCollector getCollector()
    {
        return collector;
    }


    @Override
    public void onConfigUpdated()
    {
        if (collector != null) {
            collector.syncNewData();
        }
    }

}
