package com.evrovan.map.mobile.locate2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Base64;

import com.evrovan.map.mobile.location.AppLog.LogicCallback;
import com.evrovan.map.mobile.location.AppLog.SGLOG;
import com.evrovan.map.mobile.location.AppLog.TimedTrigger;
import com.evrovan.util.order.Selection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Singleton that records Wi-Fi and cell snapshots plus Wi-Fi state events as length-prefixed
 * binary records, keeps them in a 10 KB buffer that is saved hourly, and reports the buffer every
 * 6 hours on Wi-Fi or every 24 hours otherwise.
 */
public class LocateTracker {

    /**
     * Includes the connected AP, so at most 14 scanned APs are kept while connected and 15
     * otherwise.
     */
    private static final int MAX_TOTAL_APS = 15;
    private static final int MAX_BUFFER_LENGTH = 10 * 1024;
    /**
     * Each record carries a 2-byte big-endian length prefix, so record lengths are capped at
     * 32767.
     */
    private static final int MAX_RECORD_LENGTH = Short.MAX_VALUE;
    private static final int INTERVAL_LONG = 30 * 60 * 1000;
    private static final int INTERVAL_SHORT = 30 * 1000;
    private static final int INTERVAL_DELAY = 10 * 1000;
    private static final int INTERVAL_CELL = 30 * 60 * 1000;
    private static final int INTERVAL_FULL = 60 * 60 * 1000;
    private static final int UPLOAD_DELAY = 6 * 60 * 60 * 1000;
    private static final int UPDATE_DELAY = 24 * 60 * 60 * 1000;
    private static final int SAVE_DELAY = 60 * 60 * 1000;

    /**
     * Event codes fit in 3 bits because they are packed into bits 4-6 of each record's flag byte.
     */
    private static final int STATE_NONE = 0;
    private static final int EVENT_ENABLE_WIFI = 1;
    private static final int EVENT_DISABLE_WIFI = 2;
    private static final int EVENT_CONNECTED = 3;
    private static final int EVENT_DISCONNECTED = 4;
    private static final int EVENT_COLLECT_WIFI = 5;
    private static final int EVENT_COLLECT_CELL = 6;

    private static final String PREF_NAME = "SGLocSDK";
    private static final String PREF_LASTUPTIME = "HO_UPLOADTIME";
    private static final String PREF_BUFFER = "HO_BUFFER";

    /**
     * Volatile is required for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile LocateTracker instance;

    public static LocateTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (LocateTracker.class) {
                if (instance == null) {
                    instance = new LocateTracker(context);
                }
            }
        }
        return instance;
    }

    private final Context context;
    private final Handler handler;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    private final TelephonyManager telephonyManager;

    private final TimedTrigger delayCollect;
    private final TimedTrigger delayCell;
    private final UploadBuffer uploadBuffer;
    private boolean started = false;

    private BroadcastReceiver registeredConnReceiver;
    private BroadcastReceiver registeredWifiReceiver;

    /**
     * Starting at Integer.MIN_VALUE makes the first interval checks pass, since elapsedRealtime
     * minus this is far above any interval; the subtraction is done in long and cannot overflow.
     */
    private volatile long lastFullScanTime = Integer.MIN_VALUE;
    private volatile long lastScanTime = Integer.MIN_VALUE;

    private volatile int wifiState = STATE_NONE;
    private volatile boolean wifiConnected = false;

    private LocateTracker(Context context) {
        this.context = context;
        handler = LogicCallback.getHandler();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        uploadBuffer = new UploadBuffer();
        // Arms a 10 s cell fallback, then requests a scan. If scan results arrive and Wi-Fi is
        // collected, reschedule cancels the fallback; otherwise a cell record is written 10 s
        // later.
        delayCollect = new TimedTrigger(handler, new Runnable() {
            @Override
            public void run() {
                SGLOG.log("mDelayCollect.run");
                try {
                    delayCell.schedule(INTERVAL_DELAY);
                    wifiManager.startScan();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        delayCell = new TimedTrigger(handler, new Runnable() {
            @Override
            public void run() {
                SGLOG.log("mDelayCell.run");
                try {
                    collectCell();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Idempotent; the null checks keep each receiver from being registered twice.
     */
    public synchronized void start() {
        if (started) {
            return;
        }

        SGLOG.log("LocateTracker Start");
        started = true;
        // Seeds the last known connection state so the first connectivity broadcast only counts as
        // a change if the state really differs.
        wifiConnected = isWifiConnected();

        if (registeredConnReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            context.registerReceiver(connReceiver, intentFilter);
            registeredConnReceiver = connReceiver;
        }

        if (registeredWifiReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            context.registerReceiver(wifiReceiver, intentFilter);
            registeredWifiReceiver = wifiReceiver;
        }

        uploadBuffer.start();
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }

        SGLOG.log("LocateTracker Stop");

        started = false;
        if (registeredConnReceiver != null) {
            context.unregisterReceiver(registeredConnReceiver);
            registeredConnReceiver = null;
        }
        if (registeredWifiReceiver != null) {
            context.unregisterReceiver(registeredWifiReceiver);
            registeredWifiReceiver = null;
        }
        uploadBuffer.stop();
    }

    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                    int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                    if (state == WifiManager.WIFI_STATE_DISABLED) {
                        uploadBuffer.appendEvent(EVENT_DISABLE_WIFI);
                    } else if (state == WifiManager.WIFI_STATE_ENABLED) {
                        uploadBuffer.appendEvent(EVENT_ENABLE_WIFI);
                        wifiState = EVENT_ENABLE_WIFI;
                        delayCollect.schedule(INTERVAL_SHORT);
                    }
                } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                    // wifiState other than STATE_NONE means a Wi-Fi event happened since the last
                    // collection. That event earns a full scan at most once per hour; otherwise it
                    // is dropped and the normal 30 min throttle applies.
                    long current = SystemClock.elapsedRealtime();
                    boolean fullScan = false;
                    if (wifiState != STATE_NONE) {
                        if (current - lastFullScanTime >= INTERVAL_FULL) {
                            lastFullScanTime = current;
                            fullScan = true;
                        } else {
                            wifiState = STATE_NONE;
                        }
                    }
                    // A throttled scan also cancels the pending cell fallback, so no cell record
                    // follows it.
                    if (!fullScan && current - lastScanTime < INTERVAL_LONG) {
                        delayCell.cancel();
                        return;
                    }
                    lastScanTime = current;
                    // A cell record is written only when no AP could be collected.
                    if (collectWifi()) {
                        reschedule();
                        return;
                    }
                    collectCell();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final BroadcastReceiver connReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    boolean connected = isWifiConnected();
                    // Acts only on a change of the Wi-Fi connection, so other connectivity
                    // broadcasts are ignored.
                    if (connected == wifiConnected) {
                        return;
                    }
                    // Upload timing depends on whether Wi-Fi is connected, so the upload is
                    // rescheduled on every change.
                    uploadBuffer.scheduleUpload();
                    if (connected) {
                        uploadBuffer.appendEvent(EVENT_CONNECTED);
                        wifiState = EVENT_CONNECTED;
                        delayCollect.schedule(INTERVAL_SHORT);
                    } else {
                        uploadBuffer.appendEvent(EVENT_DISCONNECTED);
                        wifiState = EVENT_DISCONNECTED;
                        delayCollect.schedule(INTERVAL_SHORT);
                    }
                    wifiConnected = connected;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    private String getCellKey() {
        if (telephonyManager == null) {
            return null;
        }

        try {
            CellLocation cellLocation = telephonyManager.getCellLocation();
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation location = (GsmCellLocation) cellLocation;
                String operator = telephonyManager.getNetworkOperator();
                if (operator == null) return null;
                int mcc = 0;
                int mnc = 0;
                boolean foundOperator = false;
                // The operator string may hold several comma-separated entries; the first 5- or
                // 6-digit one is used. The first 3 digits are the MCC and the rest the MNC, e.g.
                // "12345" gives mcc 123, mnc 45.
                for (String s : operator.split(",")) {
                    s = s.trim();
                    if (s.matches("^\\d{5,6}$")) {
                        mcc = Integer.parseInt(s.substring(0, 3));
                        mnc = Integer.parseInt(s.substring(3));
                        foundOperator = true;
                        break;
                    }
                }
                if (!foundOperator || mcc == 0 || !isValidCellId(location.getLac(), location.getCid())) {
                    return null;
                }
                // Key form is g_mcc_mnc_lac_cid; with the example above that is
                // "g_123_45_<lac>_<cid>".
                return "g_" + mcc + "_" + mnc + "_" + location.getLac() + "_" + location.getCid();
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation location = (CdmaCellLocation) cellLocation;
                return "c_" + location.getSystemId() + "_" + location.getBaseStationId() + "_" + location.getNetworkId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rejects negative ids and the 0/0 and MAX_VALUE/MAX_VALUE pairs.
     */
    private static boolean isValidCellId(int lac, int cid) {
        return lac >= 0 && cid >= 0
                && !(lac == 0 && cid == 0)
                && !(lac == -1 && cid == -1)
                && !(lac == Integer.MAX_VALUE && cid == Integer.MAX_VALUE);
    }

    private WifiAp getConnectedAp() {
        try {
            if (wifiManager != null && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if(wifiInfo == null){
                   return  null;
                }
                return WifiAp.create(wifiInfo.getBSSID(), wifiInfo.getRssi(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private List<WifiAp> getScanAps() {
        List<WifiAp> result = new ArrayList<WifiAp>();
        List<ScanResult> scanResults = wifiManager == null ? null : wifiManager.getScanResults();
        if (scanResults != null) {
            for (ScanResult scanResult : scanResults) {
                WifiAp ap = WifiAp.create(scanResult.BSSID, scanResult.level, false);
                if (ap != null) {
                    result.add(ap);
                }
            }
        }
        return result;
    }

    /**
     * Returns true only if a record was appended. Record layout: event byte, 4-byte seconds, flag
     * byte, scanned+connected count capped at 255, written AP count, then 7 bytes per AP with the
     * connected AP first. Example: connected with 20 scanned APs gives bytes 21 and 15 and a
     * record of 8 + 15*7 = 113 bytes.
     */
    private boolean collectWifi() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            WifiAp connectedAp = getConnectedAp();
            List<WifiAp> scanAps = getScanAps();

            boolean hasConnected = connectedAp != null;
            int scanCount = scanAps == null ? 0 : scanAps.size();
            int totalCount = Math.min(MAX_TOTAL_APS - (hasConnected ? 1 : 0), scanCount);

            // keep only the strongest scanned access points
            if (totalCount < scanCount) {
                List<WifiAp> sortedAps = new ArrayList<WifiAp>(totalCount);
                int[] rssiArr = new int[scanAps.size()];
                for (int i = scanAps.size() - 1; i >= 0; i--) {
                    rssiArr[i] = scanAps.get(i).getRssi();
                }
                // The returned value is the RSSI cutoff. APs stronger than it are kept outright,
                // and APs equal to it fill the remaining slots in scan order, so exactly
                // totalCount are kept even with ties.
                int filter = Selection.kthSmallest(rssiArr, rssiArr.length - totalCount);
                List<WifiAp> levelAps = new LinkedList<WifiAp>();
                for (WifiAp ap : scanAps) {
                    if (ap.getRssi() > filter) {
                        sortedAps.add(ap);
                    } else if (ap.getRssi() == filter) {
                        levelAps.add(ap);
                    }
                }
                for (WifiAp ap : levelAps) {
                    if (sortedAps.size() >= totalCount) {
                        break;
                    }
                    sortedAps.add(ap);
                }
                scanAps = sortedAps;
            } else if (scanAps == null) {
                scanAps = Collections.emptyList();
            }
            totalCount = scanAps.size() + (hasConnected ? 1 : 0);

            if (totalCount > 0) {
                stream.write(EVENT_COLLECT_WIFI);
                writeInt(stream, currentTimeSeconds());
                // Flag byte: bits 4-6 hold wifiState, bit 1 is set when Wi-Fi is enabled, bit 0
                // when an AP is connected.
                stream.write(((wifiState & 0x7) << 4) | (isWifiEnabled() ? 2 : 0) | (hasConnected ? 1 : 0));
                // The count is capped because it is stored in one byte; the kept count never
                // exceeds 15.
                stream.write(Math.min(255, scanCount + (hasConnected ? 1 : 0)));
                stream.write(totalCount);
                if (hasConnected) {
                    writeAp(stream, connectedAp.getMac(), connectedAp.getRssi());
                }
                for (WifiAp ap : scanAps) {
                    writeAp(stream, ap.getMac(), ap.getRssi());
                }
                uploadBuffer.append(stream.toByteArray());
                return true;
            } else {
                SGLOG.log("doCollectWifi Empty");
            }
        } catch (Exception e) {
            SGLOG.log("doCollectWifi Error: " + e.getMessage());
        }finally {
            closeQuietly(stream);
        }
        return false;
    }

    private void collectCell() {
        // An unreadable cell still produces a record with a zero-length key.
        String cellKey = getCellKey();
        if (cellKey == null) {
            cellKey = "";
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            byte[] bytes = cellKey.getBytes("ISO8859-1");
            // Keys over 127 bytes are dropped and nothing is appended, but reschedule below still
            // runs.
            if (bytes.length > Byte.MAX_VALUE) {
                return;
            }

            stream.write(EVENT_COLLECT_CELL);
            writeInt(stream, currentTimeSeconds());
            // Same flag layout as a Wi-Fi record, with the connected bit always clear.
            stream.write(((wifiState & 0x7) << 4) | (isWifiEnabled() ? 2 : 0));
            stream.write(bytes.length);
            stream.write(bytes);
            uploadBuffer.append(stream.toByteArray());
        } catch (Exception e) {
            //Ignore
        }finally {
            closeQuietly(stream);
        }
        reschedule();
    }

    public boolean isWifiConnected() {
        try {
            NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
            return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
    }

    /**
     * Clears the pending event, sets the next collection 30 min out and drops any pending cell
     * fallback.
     */
    private void reschedule() {
        wifiState = STATE_NONE;
        delayCollect.schedule(INTERVAL_CELL);
        delayCell.cancel();
    }


    //---------------------------utils-------------------------------------------------
    private int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * ByteArrayOutputStream.write keeps only the low 8 bits, so this writes value big-endian.
     */
    private void writeInt(ByteArrayOutputStream stream, int value) {
        stream.write(value >> 24);
        stream.write(value >> 16);
        stream.write(value >> 8);
        stream.write(value);
    }

    /**
     * Writes the low 48 bits of mac big-endian, then RSSI clamped to [-128, 0] as a signed byte.
     */
    private void writeAp(ByteArrayOutputStream stream, long mac, int rssi) {
        stream.write((byte) (mac >> 40));
        stream.write((byte) (mac >> 32));
        stream.write((byte) (mac >> 24));
        stream.write((byte) (mac >> 16));
        stream.write((byte) (mac >> 8));
        stream.write((byte) mac);
        if (rssi > 0) {
            rssi = 0;
        } else if (rssi < -128) {
            rssi = -128;
        }
        stream.write(rssi);
    }

    private void closeQuietly(ByteArrayOutputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
        }
    }

    //---------------------------upload buffer--------------------------------------
    private class UploadBuffer {

        private long lastUploadTime;

        private final ByteBuffer buffer;
        private final TimedTrigger uploadTask;
        private final TimedTrigger saveTask;

        public UploadBuffer() {
            // Replaced by the stored upload time in restore when one exists.
            lastUploadTime = System.currentTimeMillis();
            buffer = ByteBuffer.allocate(MAX_BUFFER_LENGTH);
            uploadTask = new TimedTrigger(handler, new Runnable() {
                @Override
                public void run() {
                    SGLOG.log("delayUpload.run");
                    try {
                        upload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            saveTask = new TimedTrigger(handler, new Runnable() {
                @Override
                public void run() {
                    SGLOG.log("delaySave.run");
                    try {
                        String data = encodeBuffer();
                        SGLOG.log("saveData(" + buffer.position() + ")");

                        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
                        editor.putString(PREF_BUFFER, data);
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs in finally, so saving repeats hourly even after a failure until
                        // stop cancels it.
                        saveTask.schedule(SAVE_DELAY);
                    }
                }
            });
            restore();
        }

        /**
         * The Base64 flags must match encodeBuffer or restored data will not decode.
         */
        private void restore() {
            try {
                ((Buffer) buffer).clear();
                SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                lastUploadTime = pref.getLong(PREF_LASTUPTIME, System.currentTimeMillis());
                SGLOG.log("restore lastUploadTime: " + lastUploadTime);
                String savedBuffer = pref.getString(PREF_BUFFER, null);
                if (savedBuffer != null && !"".equals(savedBuffer)) {
                    byte[] bytes = Base64.decode(savedBuffer, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                    buffer.put(bytes);
                    SGLOG.log("restore data(" + bytes.length + ")");
                }
            } catch (Exception e) {
                SGLOG.log("restore exception: " + e.getMessage());
            }
        }

        public void start() {
            SGLOG.log("Buffer.start");
            scheduleUpload();
            saveTask.schedule(SAVE_DELAY);
        }

        public void stop() {
            SGLOG.log("Buffer.stop");
            uploadTask.cancel();
            saveTask.cancel();
        }

        public void scheduleUpload() {
            try {
                long uptime;
                long currentTime = System.currentTimeMillis();
                if (isWifiConnected()) {
                    // Math.max keeps the delay non-negative; e.g. if the last upload was 7 h ago
                    // on Wi-Fi, the upload runs immediately.
                    uptime = Math.max(lastUploadTime + UPLOAD_DELAY, currentTime);
                } else {
                    uptime = Math.max(lastUploadTime + UPDATE_DELAY, currentTime);
                }
                uploadTask.schedule(uptime - currentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void append(final byte[] data) {
            // Records are checked here, on the caller's thread; the write happens later on the
            // handler.
            if (data == null || data.length == 0 || data.length > MAX_RECORD_LENGTH) {
                SGLOG.log("appendData skip");
                return;
            }
            handler.post(new Runnable() {
                public void run() {
                    // When the record plus its 2-byte prefix does not fit, the buffer is reported
                    // and cleared first.
                    if (data.length + 2 > buffer.remaining()) {
                        upload();
                    }
                    int pos = buffer.position();
                    buffer.put((byte) (data.length >> 8));
                    buffer.put((byte) data.length);
                    buffer.put(data);
                    SGLOG.log("appendData(" + pos + "+2+" + data.length + "->" + buffer.position() + ")");
                }
            });
        }

        /**
         * A 5-byte record: event code and big-endian seconds, with no flag byte.
         */
        public void appendEvent(int event) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(5);
            byteBuffer.put((byte) event);
            byteBuffer.putInt(currentTimeSeconds());
            append(byteBuffer.array());
        }

        private String encodeBuffer() {
            // Empty string, not null, so callers can test length; restore treats an empty saved
            // value as no data.
            if (buffer.position() == 0) return "";
            return Base64.encodeToString(buffer.array(), 0, buffer.position(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        }

        private void upload() {
            try {
                String data = encodeBuffer();
                if (data.length() != 0) {
                    SGLOG.report(1, "uploadnow", "&mid=5&data=" + data);
                } else {
                    SGLOG.log("doUpload(0)");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((Buffer) buffer).clear();
            lastUploadTime = System.currentTimeMillis();
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
                editor.putLong(PREF_LASTUPTIME, lastUploadTime);
                editor.remove(PREF_BUFFER);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            scheduleUpload();
            saveTask.schedule(SAVE_DELAY);
        }
    }
}
