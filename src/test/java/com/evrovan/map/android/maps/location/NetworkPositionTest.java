package com.evrovan.map.android.maps.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.engine.core.NativeMapState;
import com.evrovan.map.mobile.location.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Without a GPS fix, the Wi-Fi access points the unit sees are located by the network-location server: my position shows there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class NetworkPositionTest {

    @Test
    public void wifiScanIsLocatedByTheServerAndShownAsMyPosition() {
        // A device has its id (the server answers no device no fix), Wi-Fi on, and two access points in range.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3a9c27e1d04b68");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(accessPoint("00:11:22:33:44:01", -50),
                accessPoint("00:11:22:33:44:02", -50)));

        AppStart.toMap();
        NativeMapState map = NativeMapState.get(MapUtils.getMapController2().getMapView().getMapViewId());
        long end = System.currentTimeMillis() + 25000;
        while (!(Math.abs(map.getGpsX() - 12959160) < 20 && Math.abs(map.getGpsY() - 4853495) < 20)
                && System.currentTimeMillis() < end) {
            AppStart.idle(500);
        }
        // Two access points of equal strength: the server puts the unit half-way between them.
        assertEquals(12959160, map.getGpsX(), 20);
        assertEquals(4853495, map.getGpsY(), 20);
        LocationInfo mine = LocationController.getCurrentLocation();
        assertNotNull(mine);
        assertEquals(12959160, mine.getLocation().getX(), 20);
        assertEquals(4853495, mine.getLocation().getY(), 20);
    }

    private static ScanResult accessPoint(String bssid, int rssi) {
        ScanResult r = new ScanResult();
        r.BSSID = bssid;
        r.SSID = "unit";
        r.level = rssi;
        r.frequency = 2437;
        r.timestamp = android.os.SystemClock.elapsedRealtime() * 1000;
        return r;
    }
}
