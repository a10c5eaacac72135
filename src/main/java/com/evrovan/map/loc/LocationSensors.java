/*
 * Collects raw positioning inputs from Android system services: passive location fixes and the GPS
 * first-fix time, connectivity changes, serving-cell identities, and Wi-Fi scan results. Each
 * input has its own nested helper whose start/stop or register/unregister methods attach and
 * detach platform listeners. GpsLocator and CellLocator keep the latest readings in fields that
 * callers poll or receive through a callback. WifiLocator turns a scan request into a deferred
 * that resolves with a scan list or with null; it may switch Wi-Fi on for the scan and switch it
 * back off once the scan settles. Getters return fresh data only after the matching start call.
 */
package com.evrovan.map.loc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.evrovan.map.loc.LocCore.LocConfig;
import com.evrovan.map.loc.LocCore.LocTaskBase;
import com.evrovan.map.loc.LocCore.LocUtils;
import com.evrovan.map.loc.LocCore.LogUtil2;
import com.evrovan.map.loc.LocCore.NetworkInfoUtils;
import com.evrovan.map.loc.pdefer.Callback;
import com.evrovan.map.loc.pdefer.SimpleDeferred;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

/**
 * Package-private container holding the nested sensor helpers; it has no state of its own.
 */
class LocationSensors {
    /**
     * Listens to the passive provider through two listeners and to GPS status events. It caches
     * the latest gps and network fixes, records first-fix time, and forwards passive fixes to an
     * optional callback.
     */
    static class GpsLocator extends LocTaskBase {
        /**
         * Resolved once at class load by a reflective lookup of the PASSIVE_PROVIDER constant.
         * When that lookup finds nothing, start and stop skip all passive-provider registration
         * and removal but still manage the GPS status listener.
         */
        private static final boolean hasPassiveProvider = LocUtils.getStaticValue(LocationManager.class, "PASSIVE_PROVIDER") != null;

        private final LocationManager locationManager;
        private boolean running = false;
        private LocationRecords.MicroLocation gpsLocation;
        private LocationRecords.MicroLocation networkLocation;
        /**
         * Elapsed time, from LocUtils.elapsedTime, of the latest GPS_EVENT_FIRST_FIX; it stays 0
         * until one arrives.
         */
        private long lastGpsFixTime = 0;
        /**
         * Set on every passive fix delivered to passiveLocationListener and cleared when that
         * listener's provider is disabled.
         */
        private boolean networkFixed = false;
        private LocationCallback callback;
        /**
         * Handler thread created by start and quit by stop. Registration and removal are both
         * posted to it, so they run in the order they were requested.
         */
        private Handler handler = null;

        GpsLocator(LocConfig config) {
            super(config);
            this.locationManager = LocUtils.getLocationManager(context());
        }

        /**
         * Does nothing if already running or if there is no LocationManager. The registration work
         * is posted to a new handler thread instead of running on the caller's thread.
         */
        public synchronized GpsLocator start() {
            if (this.locationManager != null && !this.running) {
                running = true;

                handler = LocUtils.newHandler("AsyncApplyThread", 0);
                handler.post(new Runnable() { @Override public void run() {
                    try {
                        // passiveLocationListener is delivered on the base class's worker looper.
                        // cachedLocationListener is registered without a looper, so it is
                        // delivered on the looper of this AsyncApplyThread handler thread.
                        Handler handler = workerHandler();
                        if (hasPassiveProvider && handler != null) {
                            if (Build.VERSION.SDK_INT < 23) {
                                locationManager.requestLocationUpdates("passive", 0, 10, cachedLocationListener);
                                // Below API 23, the caching listener takes every passive fix
                                // (minTime 0, 10 m distance), while the forwarding listener is
                                // limited to one update per 5000 ms and 5 m.
                                locationManager.requestLocationUpdates("passive", 5000, 5, passiveLocationListener, handler.getLooper());
                            } else {
                                //6.0及以上的被动获取改为3小时更新一次位置
                                locationManager.requestLocationUpdates("passive", 10800000, 10, cachedLocationListener);
                                locationManager.requestLocationUpdates("passive", 10800000, 5, passiveLocationListener, handler.getLooper());
                            }
                        }
                    } catch (Exception ignored) {}
                    // Kept in its own try so that a failed provider registration still lets the
                    // GPS status listener attach.
                    try { locationManager.addGpsStatusListener(gpsStatusListener); } catch (Exception ignored) {}
                }});
            }
            return this;
        }

        /**
         * Clears the handler field first so that a later start creates a fresh thread. Removal is
         * posted to the old handler, so it runs after any registration still queued there, and
         * quitting the handler is the last step of that runnable.
         */
        public synchronized GpsLocator stop() {
            if (this.locationManager != null && this.running) {
                running = false;
                final Handler h = handler;
                handler = null;
                h.post(new Runnable() { @Override public void run() {
                    try {
                        if (hasPassiveProvider) {
                            locationManager.removeUpdates(cachedLocationListener);
                            locationManager.removeUpdates(passiveLocationListener);
                        }
                    } catch (Exception ignored) {}
                    try { locationManager.removeGpsStatusListener(gpsStatusListener); } catch (Exception ignored) {}
                    LocUtils.quitHandler(h);
                }});
            }
            return this;
        }

        /**
         * Returns false when there is no LocationManager or when the provider query throws.
         */
        public boolean isGpsEnabled() {
            if (locationManager == null) return false;
            try { return locationManager.isProviderEnabled("gps"); } catch (Exception e) { return false; }
        }

        /**
         * Latest fix from the "gps" provider seen passively, or null. This field and the getters
         * below it are read without synchronization.
         */
        public LocationRecords.MicroLocation getGpsLocation() { return gpsLocation; }

        public LocationRecords.MicroLocation getNetworkLocation() { return networkLocation; }

        public long getGpsFixTime() { return lastGpsFixTime; }

        public boolean isNetworkFixed() { return networkFixed; }

        /**
         * Only first-fix events are recorded, so lastGpsFixTime marks the most recent first fix,
         * not the most recent satellite update.
         */
        private final GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
            @Override
            public void onGpsStatusChanged(int event) {
                if (event == GpsStatus.GPS_EVENT_FIRST_FIX) {
                    lastGpsFixTime = LocUtils.elapsedTime();
                }
            }
        };

        /**
         * Sorts passive fixes by provider into the two cached fields and drops fixes from any
         * other provider. Accuracy is truncated to int (12.8 becomes 12). The stored time is
         * LocUtils.currentTime at receipt, not the fix's own timestamp.
         */
        private final LocationListener cachedLocationListener = new LocationListener() {
            @Override public void onLocationChanged(Location location) {
                if (location != null) {
                    try {
                        if ("gps".equals(location.getProvider())) {
                            gpsLocation = new LocationRecords.MicroLocation(
                                    location.getLongitude(), location.getLatitude(),
                                    (int) location.getAccuracy(), LocUtils.currentTime());
                        } else if ("network".equals(location.getProvider())) {
                            networkLocation = new LocationRecords.MicroLocation(
                                    location.getLongitude(), location.getLatitude(),
                                    (int) location.getAccuracy(), LocUtils.currentTime());
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            @Override public void onStatusChanged(String s, int i, Bundle bundle) {}
            @Override public void onProviderEnabled(String s) {}
            @Override public void onProviderDisabled(String s) {}
        };

        public void setCallback(LocationCallback callback) {
            this.callback = callback;
        }

        /**
         * Converts and forwards each passive fix to the callback on the worker looper. Exceptions
         * thrown by conversion or by the callback are swallowed.
         */
        private LocationListener passiveLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    try {
                        networkFixed = true;
                        //根据设定的间隔时间将update的值返回到回调函数中
                        if (callback != null) {
                            LocationRecords.GpsLocation loc = convertLocation(location);
                            callback.onLocation(loc);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {
                networkFixed = false;
            }
        };

        /**
         * Keeps both the fix's own time and the receipt time r in the record. The type is "gps"
         * only for the GPS provider; every other provider, including "passive", is labelled
         * "network".
         */
        private LocationRecords.GpsLocation convertLocation(Location location) {
            if (location == null) return null;
            long r = LocUtils.currentTime();
            LocationRecords.GpsLocation gpsLocation = new LocationRecords.GpsLocation(location.getLongitude(), location.getLatitude(),
                    location.getAltitude(), location.getAccuracy(), location.getTime(), location.getSpeed(), location.getBearing(), r);
            if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                gpsLocation.setType("gps");
            } else if (location.getProvider().equals(LocationManager.NETWORK_PROVIDER)) {
                gpsLocation.setType("network");
            } else {
                gpsLocation.setType("network");
            }
            return gpsLocation;
        }


        interface LocationCallback {
            void onLocation(LocationRecords.GpsLocation loc);
        }
    }

    /**
     * Holds the last active NetworkInfo and turns every connectivity broadcast into a Wi-Fi
     * connected or disconnected callback.
     */
    static class NetworkChangeMonitor {
        public boolean isAvailable() {
            return true;
        }

        public NetworkChangeMonitor(Context context) {
            this.context = context;
            this.connectivityManager = LocUtils.getConnectivityManager(context);
        }

        /**
         * Takes a snapshot of the active network at registration, so isWifiConnected has a value
         * before the first broadcast. Repeated calls do nothing until unregister.
         */
        public synchronized NetworkChangeMonitor register() {
            if (this.connectivityManager != null && !this.registered) {
                this.registered = true;
                networkInfo = this.connectivityManager.getActiveNetworkInfo();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                intentFilter.setPriority(1000);
                this.context.registerReceiver(receiver, intentFilter);
            }
            return this;
        }

        public synchronized NetworkChangeMonitor unregister() {
            if (this.connectivityManager != null && this.registered) {
                this.registered = false;
                this.context.unregisterReceiver(receiver);
            }
            return this;
        }

        /**
         * True only for an active Wi-Fi network that is connected. A null networkInfo, meaning no
         * active network, counts as not connected.
         */
        private boolean isWifiConnected() {
            return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected();
        }
        private boolean registered = false;
        private NetworkInfo networkInfo;

        private final Context context;
        private final ConnectivityManager connectivityManager;
        private ConnectionCallback callback;
        public void setCallback(ConnectionCallback callback) {
            this.callback = callback;
        }
        interface ConnectionCallback {
            void onWifiConnected(NetworkInfo networkInfo);
            void onWifiDisconnected();
        }

        /**
         * Every connectivity broadcast refreshes networkInfo and fires exactly one callback. For
         * example, a switch between mobile networks fires onWifiDisconnected again even though
         * Wi-Fi was already down. Throwables are printed and not rethrown.
         */
        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String action = intent.getAction();
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
                        if (callback != null) {
                            if (isWifiConnected()) {
                                LogUtil2.log("trigger onWifiConnected");
                                callback.onWifiConnected(networkInfo);
                            } else {
                                LogUtil2.log("trigger onWifiDisconnected");
                                callback.onWifiDisconnected();
                            }
                        }
                    }
                } catch (Throwable err) {
                    err.printStackTrace();
                }
            }
        };
    }

    /**
     * Keeps two most-recent-first histories of distinct serving cells, one for GSM and one for
     * CDMA, each capped at 10 entries. Both are fed by cell-location callbacks and by explicit
     * reads.
     */
    static class CellLocator extends LocTaskBase {
        private final TelephonyManager telephonyManager;
        private PhoneStateListener phoneStateListener;
        private boolean registered = false;
        /**
         * recordCell replaces this list rather than changing it, so read-only views returned
         * earlier keep showing the list as it was when they were taken.
         */
        private LinkedList<LocationRecords.BasicCellId> cellHistory = new LinkedList<LocationRecords.BasicCellId>();
        private LinkedList<LocationRecords.CellInfo> cdmaHistory = new LinkedList<LocationRecords.CellInfo>();
        /**
         * Updated by recordCell from the type of the last cell entry it saw; it is NONE for a null
         * or unrecognized entry.
         */
        private int phoneType = TelephonyManager.PHONE_TYPE_NONE;
        private boolean currentValid = false;

        /**
         * Builds the listener but does not attach it; CellScanTask attaches it after start. The
         * signal-strength callback is empty, so that subscription has no effect here.
         */
        public CellLocator(LocConfig config) {
            super(config);
            this.telephonyManager = LocUtils.getTelephonyManager(config.getContext());
            try {
                this.phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    }
                    @Override
                    public void onCellLocationChanged(CellLocation location) {
                        try {
                            recordCell(LocUtils.toCellEntry(location));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The listener is attached off the caller's thread through an AsyncTask. That task checks
         * registered again under the same lock, so a stop that happens before the task runs leaves
         * the listener unattached.
         */
        public synchronized CellLocator start() {
            if (telephonyManager != null && !registered) {
                registered = true;
                CellScanTask task = new CellScanTask();
                task.execute(1);
            }
            return this;
        }

        /**
         * Detaches by listening with LISTEN_NONE. Both histories are kept for later reads.
         */
        public synchronized CellLocator stop() {
            if (telephonyManager != null && registered) {
                registered = false;
                try {
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                } catch (Exception ignored) {
                }
            }
            return this;
        }

        /**
         * The overrides only pass through to the AsyncTask defaults; doInBackground is the only
         * one that does work, and its string result goes only to the default onPostExecute.
         */
        private class CellScanTask extends AsyncTask<Integer, Integer, String> {

            @Override
            protected String doInBackground(Integer... params) {
                return scanCell(params);
            }

            protected void updateProgress(Integer... values) {
                super.onProgressUpdate(values);
            }

            protected void finishScan(String notice) {
                super.onPostExecute(notice);
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                updateProgress(values);
            }

            @Override
            protected void onPostExecute(String notice) {
                finishScan(notice);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            /**
             * Holds the CellLocator monitor, the same lock start and stop use, so the registered
             * check and the listen call cannot interleave with stop. Any Throwable from listen is
             * swallowed.
             */
            protected String scanCell(Integer... params) {
                try {
                    synchronized (CellLocator.this) {
                        if (!registered) return "over";
                        telephonyManager.listen(phoneStateListener,
                                PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                    }
                } catch (Throwable ignored) {
                }
                return "over";
            }
        }

        public TelephonyManager getTelephonyManager() { return telephonyManager; }

        public int getPhoneType() { return phoneType; }

        public boolean isCurrentValid() { return currentValid; }

        /**
         * Records the current cell first, so the returned read-only list includes it when it
         * differs from the newest entry.
         */
        public List<LocationRecords.BasicCellId> getCellHistory() {
            recordCell(LocUtils.getCellEntry(telephonyManager));
            return Collections.unmodifiableList(cellHistory);
        }

        public List<LocationRecords.CellInfo> getCdmaHistory() {
            recordCell(LocUtils.getCellEntry(telephonyManager));
            return Collections.unmodifiableList(cdmaHistory);
        }

        /**
         * Returns true only when a new cell is added to the front. The cell is compared with the
         * newest entry only. With history [A, B], current B is added, giving [B, A, B]; current A
         * leaves the history unchanged and returns false. An 11th entry pushes the oldest out.
         * currentValid and phoneType are updated even when false is returned, and a null entry
         * resets them without touching either history.
         */
        private boolean recordCell(final LocationRecords.CellEntry cell) {
            if (cell == null) {
                currentValid = false;
                phoneType = TelephonyManager.PHONE_TYPE_NONE;
                return false;
            }
            if (cell instanceof LocationRecords.GsmCell) {
                phoneType = TelephonyManager.PHONE_TYPE_GSM;
                LocationRecords.BasicCellId first = cellHistory.size() > 0 ? cellHistory.getFirst() : null;
                LocationRecords.BasicCellId basicCellId = NetworkInfoUtils.toBasicCellId((LocationRecords.GsmCell) cell);
                currentValid = basicCellId != null && basicCellId.isValid();
                if (basicCellId == null || basicCellId.isSameCell(first)) {
                    return false;
                }
                LinkedList<LocationRecords.BasicCellId> newHistory = new LinkedList<LocationRecords.BasicCellId>(cellHistory);
                newHistory.addFirst(basicCellId);
                while (newHistory.size() > 10) {
                    newHistory.removeLast();
                }
                cellHistory = newHistory;
                LogUtil2.log("history gsm: " + cellHistory);
                return true;
            }
            if (cell instanceof LocationRecords.CdmaCell) {
                phoneType = TelephonyManager.PHONE_TYPE_CDMA;
                LocationRecords.CellInfo first = cdmaHistory.size() > 0 ? cdmaHistory.getFirst() : null;
                LocationRecords.CellInfo cellInfo = NetworkInfoUtils.toCellInfo((LocationRecords.CdmaCell) cell);
                currentValid = cellInfo != null && cellInfo.isValid();
                if (cellInfo == null || cellInfo.isSameCell(first)) {
                    return false;
                }
                LinkedList<LocationRecords.CellInfo> newHistory = new LinkedList<LocationRecords.CellInfo>(cdmaHistory);
                newHistory.addFirst(cellInfo);
                while (newHistory.size() > 10) {
                    newHistory.removeLast();
                }
                cdmaHistory = newHistory;
                LogUtil2.log("history cdma: " + cdmaHistory);
                return true;
            }
            phoneType = TelephonyManager.PHONE_TYPE_NONE;
            currentValid = false;
            return false;
        }

        /**
         * Returns null when there is no cell entry or when building the record throws. As a side
         * effect it updates the histories. The record carries only the given time and the operator
         * string, which is MCC followed by MNC.
         */
        public LocationRecords.CellRecord getCellInfo(long recordTime) {
            LocationRecords.CellEntry cellEntry = LocUtils.getCellEntry(telephonyManager);
            if (cellEntry == null) return null;
            try {
                recordCell(cellEntry);
                LocationRecords.CellRecord cellRecord = new LocationRecords.CellRecord();
                cellRecord.setTime(recordTime);
                cellRecord.setMccMnc(telephonyManager.getNetworkOperator());
                return cellRecord;
            } catch (Exception ignored) {
            }
            return null;
        }
    }

    /**
     * Runs Wi-Fi scans as deferred requests. It reuses recent results, shares one pending request
     * between callers, and can switch Wi-Fi on for a forced scan and then restore it. It also
     * derives a BSSID stability score from successive scans.
     */
    static class WifiLocator extends LocTaskBase {
        public final WifiManager wifiManager;
        private boolean registered = false;
        private boolean scanned = false;
        /**
         * -1 means not set yet. lastScanTime is the elapsed time when results were last read.
         * scanStartTime is the elapsed time when startScan was accepted, or Long.MAX_VALUE while a
         * request waits to start. scanTime comes from LocUtils.currentTime and is stored in the
         * scan list.
         */
        private long scanStartTime = -1,
                lastScanTime = -1, scanTime = -1;
        private List<ScanResult> scanResults = null;
        /**
         * Shared deferreds that are already resolved, used when no waiting is needed. nullDefer
         * lets a rejected tryScan still hand back a resolved null scan list.
         */
        private final SimpleDeferred<Boolean> trueDefer = new SimpleDeferred<Boolean>().resolve(Boolean.TRUE);
        private final SimpleDeferred<Boolean> falseDefer = new SimpleDeferred<Boolean>().resolve(Boolean.FALSE);
        /**
         * Non-null only while a forced Wi-Fi enable is pending; forceCallback clears it once it
         * resolves.
         */
        private SimpleDeferred<Boolean> forceDefer = null;
        private final SimpleDeferred<LocationRecords.WifiScanList> nullDefer = new SimpleDeferred<LocationRecords.WifiScanList>().resolve((LocationRecords.WifiScanList) null);
        /**
         * Guards scanDefer, the scan timing fields, the results and the forcing flag, which are
         * shared by callers, the broadcast receiver and the background task.
         */
        private final Object lock = new Object();
        private int wifiState, previousWifiState;
        private SimpleDeferred<LocationRecords.WifiScanList> scanDefer = null;
        /**
         * True from a successful setWifiEnabled(true) in getForceDefer until the scan settles,
         * when scanCallback re-enables networks and switches Wi-Fi back off.
         */
        private boolean forcing = false;
        /**
         * Allows one extra startScan when a forced scan returns an empty list.
         */
        private int retryCount = 0;
        /**
         * Ids of networks disabled while Wi-Fi was forced on, so scanCallback can re-enable
         * exactly those.
         */
        private Set<Integer> disabledNetworks = new HashSet<Integer>();
        /**
         * With readResultsOnTimeout set and non-empty platform results, it reads them through
         * WifiScanTask instead. Otherwise it resolves from the cache only if results were read
         * after startScan was accepted. For example, start at 1000 and read at 1800 gives cached
         * results. While scanStartTime is still Long.MAX_VALUE, the check fails and the request
         * resolves with null.
         */
        private final Runnable scanTimeoutTask = new Runnable() {
            @Override public void run() {
                LogUtil2.log(4, "locate", "scan timeout");
                if (LocSettings.readResultsOnTimeout) {
                    List<ScanResult> results = wifiManager.getScanResults();
                    LogUtil2.log(4, "locate",
                            results == null ? "ScanResult list is null" : "ScanResult list size:" + results.size());
                    if (results != null && results.size() > 0) {
                        try {
                            WifiScanTask task = new WifiScanTask();
                            task.execute(1);
                            return;
                        } catch (RejectedExecutionException ignored) {}
                    }
                }
                synchronized (lock) {
                    if (scanDefer != null) {
                        if (lastScanTime >= scanStartTime) resolveScan();
                        else scanDefer.resolve((LocationRecords.WifiScanList) null);
                    }
                }
            }
        };
        /**
         * Runs when the pending scan resolves, whatever the value. It clears scanDefer so the next
         * tryScan starts fresh, fails any pending force, cancels the timeout and, if forcing,
         * restores disabled networks and switches Wi-Fi off.
         */
        private final Callback<LocationRecords.WifiScanList> scanCallback = new Callback<LocationRecords.WifiScanList>() {
            @Override
            public void accept(LocationRecords.WifiScanList value) {
                scanDefer = null;
                if (forceDefer != null) forceDefer.resolve(Boolean.FALSE);
                cancelTask(scanTimeoutTask);
                if (forcing) {
                    for (Integer enabled : disabledNetworks) {
                        wifiManager.enableNetwork(enabled, false);
                    }
                    disabledNetworks.clear();
                    forceWifi(false);
                    forcing = false;
                }
            }
        };
        private final Callback<Boolean> forceCallback = new Callback<Boolean> () {
            @Override
            public void accept(Boolean value) {
                forceDefer = null;
            }
        };
        /**
         * Starts the platform scan once the force deferred yields true. A rejected startScan
         * resolves null at once unless readResultsOnTimeout is set. In that case it still waits
         * for the timeout, which may read existing results. A false value resolves the pending
         * scan with null.
         */
        private final Callback<Boolean> scanStartCallback = new Callback<Boolean> () {
            public void accept(Boolean value) {
                if (Boolean.TRUE == value) {
                    synchronized (lock) {
                        boolean accept = wifiManager.startScan();
                        LogUtil2.log(4, "locate", "startScan() " + accept + (!accept && scanDefer != null ? ", scan reject" : ""));
                        if (!accept && !LocSettings.readResultsOnTimeout) {
                            if (scanDefer != null) {
                                scanDefer.resolve((LocationRecords.WifiScanList) null);
                            }
                        } else {
                            scanStartTime = LocUtils.elapsedTime();
                            // Integer.MIN_VALUE in LocSettings.maxWifiTimeout means unset, so the
                            // 2500 fallback applies. The same check in tryScan uses 8000.
                            int maxWifiTimeout = (int) (LocSettings.maxWifiTimeout == Integer.MIN_VALUE ? 2500 : LocSettings.maxWifiTimeout);
                            LogUtil2.log("maxWifiTimeout:" + maxWifiTimeout);
                            scheduleTask(scanTimeoutTask, maxWifiTimeout);
                        }
                    }
                } else if (scanDefer != null) {
                    LogUtil2.log("force fail, scan reject");
                    scanDefer.resolve((LocationRecords.WifiScanList) null);
                }
            }
        };

        public WifiLocator(LocConfig config) {
            super(config);
            this.wifiManager = LocUtils.getWifiManager(context());
        }

        /**
         * Reads the current Wi-Fi state before registering, so tryScan and getForceDefer have a
         * state before the first broadcast. A registration failure is printed, and registered
         * stays true.
         */
        public synchronized WifiLocator start() {
            if (wifiManager == null || registered) return this;
            registered = true;
            wifiState = wifiManager.getWifiState();
            LogUtil2.log("init wifistate: " + wifiState);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            try {
                context().registerReceiver(wifiStateReceiver, intentFilter);
            } catch (Throwable err) {
                err.printStackTrace();
            }
            return this;
        }

        public synchronized WifiLocator stop() {
            if (wifiManager == null || !registered) return this;
            registered = false;
            try {
                context().unregisterReceiver(wifiStateReceiver);
            } catch (Throwable err) {
                err.printStackTrace();
            }
            return this;
        }

        /**
         * Checks run in order: fresh cache, hotspot active, Wi-Fi state, a request already
         * pending, then a new request. With maxAge 5000, lastScanTime 10000 and now 13000, the
         * difference is 3000 < 5000, so cached results are returned. A maxAge of 0 or less never
         * uses the cache.
         */
        public SimpleDeferred<LocationRecords.WifiScanList> tryScan(long maxAge, boolean force) {
            LogUtil2.log(4, "locate", "tryScan" + "(" + maxAge + ", " + force + ")");
            if (LocUtils.elapsedTime() - lastScanTime < maxAge) {
                if (scanResults != null) {
                    LogUtil2.log("tryScan use cache");
                    SimpleDeferred<LocationRecords.WifiScanList> defer = new SimpleDeferred<LocationRecords.WifiScanList>();
                    defer.resolve(NetworkInfoUtils.toWifiScanList(scanResults, scanTime));
                    return defer;
                }
            }
            if (isWifiApEnabled()) {
                LogUtil2.log("tryScan fail: ap enabled");
                return nullDefer;
            }
            // Without force, only the fully enabled state gets past this point; with force, other
            // states go on to getForceDefer.
            if (wifiState != WifiManager.WIFI_STATE_ENABLED && !force) {
                LogUtil2.log("tryScan fail: force disable");
                return nullDefer;
            }
            synchronized (lock) {
                // Concurrent callers share one pending deferred, and a later caller's force flag
                // has no effect on it.
                if (scanDefer != null) {
                    LogUtil2.log("tryScan use running def");
                    return scanDefer;
                }
                // Long.MAX_VALUE makes the timeout's check lastScanTime >= scanStartTime fail
                // until startScan is accepted, so an early timeout resolves with null instead of
                // older results.
                scanStartTime = Long.MAX_VALUE;
                scanDefer = new SimpleDeferred<LocationRecords.WifiScanList>();
                scanDefer.addCallback(scanCallback);
                int maxTimeout = (int) (LocSettings.maxWifiTimeout == Integer.MIN_VALUE ? 8000 : LocSettings.maxWifiTimeout);
                scheduleTask(scanTimeoutTask, maxTimeout);
                LogUtil2.log("set 8k");
                // The scan starts only when this deferred yields true. For ENABLED or ENABLING it
                // is trueDefer, which is already resolved.
                getForceDefer(force).addCallback(scanStartCallback);
                return scanDefer;
            }
        }

        /**
         * Only DISABLED with force tries to switch Wi-Fi on. That deferred is later resolved by
         * the receiver: true on ENABLED, false on other states. A failed setWifiEnabled, or any
         * other state, gives falseDefer, which makes scanStartCallback resolve the scan with null.
         */
        private SimpleDeferred<Boolean> getForceDefer(boolean force) {
            LogUtil2.log("force: " + wifiState + ", " + force);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_ENABLED:
                case WifiManager.WIFI_STATE_ENABLING:
                    return trueDefer;
                case WifiManager.WIFI_STATE_DISABLED:
                    if (!force) return falseDefer;
                    if (forceDefer != null) {
                        LogUtil2.log("use running force def");
                        return forceDefer;
                    }
                    if (!forceWifi(true)) return falseDefer;
                    forcing = true;
                    retryCount = 0;
                    forceDefer = new SimpleDeferred<Boolean>();
                    forceDefer.addCallback(forceCallback);
                    return forceDefer;
                default:
                    return falseDefer;
            }
        }

        /**
         * Returns setWifiEnabled's result, or false if the call throws.
         */
        private boolean forceWifi(final boolean enable) {
            try {
                LogUtil2.log(4, "locate", "force wifi: " + enable);
                return wifiManager.setWifiEnabled(enable);
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Updates wifiState from broadcasts; it is written outside the lock. scanned is cleared
         * when Wi-Fi leaves ENABLED unless the change comes from forcing. Reaching ENABLED while
         * forcing disables every configured network not already disabled and records each id, then
         * resolves the force true. Any other state except ENABLING fails both pending deferreds.
         */
        private final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    String action = intent.getAction();
                    if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                        wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                        previousWifiState = intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                        LogUtil2.log("WIFI_STATE_CHANGED_ACTION: " + previousWifiState + " -> " + wifiState + ", " + forcing);
                        synchronized (lock) {
                            if (!forcing && wifiState != WifiManager.WIFI_STATE_ENABLED && previousWifiState == WifiManager.WIFI_STATE_ENABLED) {
                                scanned = false;
                            }
                            switch (wifiState) {
                                case WifiManager.WIFI_STATE_ENABLING:
                                    break;
                                case WifiManager.WIFI_STATE_ENABLED:
                                    if (forcing) {
                                        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                                        if (configuredNetworks != null) {
                                            for (WifiConfiguration network: configuredNetworks) {
                                                if (network.status != WifiConfiguration.Status.DISABLED) {
                                                    boolean disabled = wifiManager.disableNetwork(network.networkId);
                                                    if (disabled) {
                                                        disabledNetworks.add(network.networkId);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (forceDefer != null) forceDefer.resolve(Boolean.TRUE);
                                    break;
                                default:
                                    if (scanDefer != null) {
                                        LogUtil2.log("scan reject by wifistate");
                                        scanDefer.resolve((LocationRecords.WifiScanList) null);
                                    }
                                    if (forceDefer != null) forceDefer.resolve(Boolean.FALSE);
                            }
                        }
                    } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                        try {
                            synchronized (lock) {
                                // Results with no pending request are ignored. Otherwise they are
                                // read in WifiScanTask, outside the receiver.
                                if (scanDefer == null) {
                                    LogUtil2.log("SCAN_RESULTS_AVAILABLE_ACTION but scanDefer is null");
                                    return;
                                }
                            }
                            WifiScanTask task = new WifiScanTask();
                            task.execute(1);
                        } catch (RejectedExecutionException ignored) {
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        };

        /**
         * Resolves the pending request with the cached results and scanTime. Both callers shown
         * here hold lock when calling it.
         */
        private void resolveScan() {
            try {
                if (scanDefer != null) {
                    LogUtil2.log("scan resolve");
                    scanDefer.resolve(NetworkInfoUtils.toWifiScanList(scanResults, scanTime));
                }
            } catch (Throwable ignored) {
            }
        }

        public boolean isScanned() { return scanned; }

        /**
         * Hotspot-state method and constants are looked up once by reflection. Without the method,
         * isWifiApEnabled always returns false.
         */
        private static final Method getWifiApStateMethod = LocUtils.getMethod(WifiManager.class, "getWifiApState");
        private static final int apStateEnabled = LocUtils.getStaticInt(WifiManager.class, "WIFI_AP_STATE_ENABLED");
        private static final int apStateEnabling = LocUtils.getStaticInt(WifiManager.class, "WIFI_AP_STATE_ENABLING");

        /**
         * Treats ENABLED and ENABLING hotspot states as active; any reflection failure counts as
         * inactive.
         */
        private boolean isWifiApEnabled() {
            if (getWifiApStateMethod == null) return false;
            try {
                int wifiApState = (Integer) getWifiApStateMethod.invoke(wifiManager);
                return wifiApState == apStateEnabled || wifiApState == apStateEnabling;
            } catch (Exception e) {
                return false;
            }
        }

        private class WifiScanTask extends AsyncTask<Integer, Integer, String> {

            @Override
            protected String doInBackground(Integer... params) { return scanWifi(params); }

            protected void updateProgress(Integer... values) { super.onProgressUpdate(values); }

            protected void finishScan(String notice) { super.onPostExecute(notice); }

            @Override
            protected void onProgressUpdate(Integer... values) { updateProgress(values); }

            @Override
            protected void onPostExecute(String notice) { finishScan(notice); }

            @Override
            protected void onPreExecute() { super.onPreExecute(); }

            /**
             * A null result list leaves the request to the timeout. scanned is set only for scans
             * that were not forced. The first empty result of a forced scan triggers one more
             * startScan and leaves the request pending; any other result resolves it. Stability
             * tracking runs after the lock is released.
             */
            protected String scanWifi(Integer... params) {
                try {
                    List<ScanResult> results = wifiManager.getScanResults();
                    LogUtil2.log("SCAN_RESULTS_AVAILABLE_ACTION, size: " + (results == null ? "null" : results.size()) +
                            ", " + wifiState);
                    if (results == null) return "over";
                    synchronized (lock) {
                        if (!forcing) scanned = true;
                        scanResults = results;
                        scanTime = LocUtils.currentTime();
                        lastScanTime = LocUtils.elapsedTime();
                        if (forcing && results.size() == 0 && retryCount < 1) {
                            retryCount++;
                            LogUtil2.log(4, "locate", "startScan again");
                            wifiManager.startScan();
                            return "over";
                        }
                        resolveScan();
                    }
                    if (LocSettings.trackWifiStability) updateBssidHistory();
                } catch (Throwable ignored) {
                }
                return "over";
            }
        }

        /**
         * BSSIDs from the last sampled scan, and a score from 1 to 3 derived from them.
         */
        private List<String> bssidList;
        private int stability = 1;
        private long lastBssidUpdate = -1;

        /**
         * Samples at most once per 15 s of uptime; a gap over 45 s starts over with stability 1.
         * Otherwise reset counts old BSSIDs seen again, and stability falls as that count grows.
         * For example, old 10, new 8 and 3 seen again gives 3 < 0.4×10, so stability is 3. With 9
         * seen again out of 10, 9 ≥ 0.7×10, so stability is 1.
         */
        private void updateBssidHistory() {
            if (scanResults == null) return;
            if (SystemClock.uptimeMillis() - lastBssidUpdate < 15 * 1000) return;
            boolean timeout = SystemClock.uptimeMillis() - lastBssidUpdate > 45 * 1000;
            lastBssidUpdate = SystemClock.uptimeMillis();

            List<String> bssidList2 = new ArrayList<String>();
            if (bssidList == null || timeout) {
                for (ScanResult result : this.scanResults) {
                    bssidList2.add(result.BSSID);
                }
                stability = 1;
            } else {
                int oldSize = bssidList.size();
                for (ScanResult result : this.scanResults) {
                    bssidList2.add(result.BSSID);
                    bssidList.remove(result.BSSID);
                }
                int newCount = bssidList.size();
                int reset = oldSize - newCount;
                int max = Math.max(oldSize, bssidList2.size());
                if (reset < 0.4 * max) {
                    stability = 3;
                } else if (reset < 0.7 * max) {
                    stability = 2;
                } else {
                    stability = 1;
                }
            }
            bssidList = bssidList2;
        }

        int getStability() {
            return stability;
        }

        /**
         * Returns null without a WifiManager. The report holds only the time and the currently
         * linked Wi-Fi, not scan results.
         */
        public LocationRecords.WifiReport getWifiInfo(long recordTime) {
            if (wifiManager == null) return null;
            LocationRecords.WifiReport report = new LocationRecords.WifiReport();
            report.setRecordTime(recordTime);
            report.setLinkedWifi(NetworkInfoUtils.toLinkedWifi(wifiManager, recordTime));
            return report;
        }
    }
}
