package p;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.evrovan.map.loc.Records;
import com.evrovan.map.loc.pdefer.Deferred;

import o.LocRequestResult;
import q.LocContext;

/**
 * Wifi for network location: the access points around (the last scan, refreshed when older than
 * asked) and the wifi state.
 */
public class WifiProvider {

    public final WifiManager wifiManager;
    private boolean running;
    private LocRequestResult lastScan;

    public WifiProvider(LocContext context) {
        this.wifiManager = (WifiManager) context.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    public synchronized void start() {
        running = true;
    }

    public synchronized void stop() {
        running = false;
    }

    /**
     * Resolves with the current scan, taken again when the last one is older than maxAge ms or
     * force is set. Without wifi it resolves with an empty scan.
     */
    public synchronized Deferred<LocRequestResult, Object> tryScan(long maxAge, boolean force) {
        long now = SystemClock.elapsedRealtime();
        if (force || lastScan == null || now - lastScan.time > maxAge) {
            try {
                lastScan = new LocRequestResult(running && wifiManager != null
                        ? wifiManager.getScanResults() : null, now);
            } catch (SecurityException e) {
                lastScan = new LocRequestResult(null, now);
            }
        }
        return new Deferred<LocRequestResult, Object>().resolve(lastScan);
    }

    public boolean isAvailable() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** The wifi state at a time, for a collected record; wifi gives no position here. */
    public Records.LocInfo getInfo(long time) {
        return new Records.LocInfo(time, new Records.LocResult(getFloor(), null));
    }

    /** 1 wifi off, 2 on but not connected, 3 connected. */
    public int getFloor() {
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return 1;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && info.getNetworkId() != -1 ? 3 : 2;
    }
}
