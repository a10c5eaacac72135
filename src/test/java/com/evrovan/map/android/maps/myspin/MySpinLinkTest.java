package com.evrovan.map.android.maps.myspin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.bosch.myspin.serversdk.vehicledata.MySpinVehicleData;
import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.engine.core.NativeMapState;
import com.evrovan.map.mobile.location.CoordConverter;
import com.evrovan.map.mobile.location.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** mySPIN projection: the car's head unit connects, and its GPS (NMEA) becomes my position on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class MySpinLinkTest {

    @Test
    public void carNmeaPositionBecomesMyPosition() {
        AppStart.toMap();
        Robolectric.buildService(MySpinLocalService.class).create().startCommand(0, 1);

        MySpinServerSDK car = MySpinServerSDK.sharedInstance();
        car.onConnectionChanged(true, true);
        // 31°13.8'N 121°28.2'E (GCJ-02, as the car reports it).
        double[] there = CoordConverter.projectForward(121.47, 31.23);
        long end = System.currentTimeMillis() + 15000;
        LocationInfo mine = null;
        while (System.currentTimeMillis() < end) {
            car.onVehicleData(1L, new MySpinVehicleData(Collections.<String, Object>singletonMap("value",
                    "$GPRMC,080000,A,3113.800,N,12128.200,E,10.0,90.0,171226,,,A*00")));
            AppStart.idle(700);
            mine = LocationController.getCurrentLocation();
            if (mine != null && Math.abs(mine.getLocation().getX() - there[0]) < 1000) {
                break;
            }
        }
        assertTrue(mine != null);
        // The car's GCJ-02 fix is moved back to WGS-84 (some hundred metres here) before it is projected.
        assertEquals(there[0], mine.getLocation().getX(), 1000);
        assertEquals(there[1], mine.getLocation().getY(), 1000);
        NativeMapState map = NativeMapState.get(MapUtils.getMapController2().getMapView().getMapViewId());
        assertEquals(mine.getLocation().getX(), map.getGpsX(), 1);
        assertEquals(mine.getLocation().getY(), map.getGpsY(), 1);
    }
}
