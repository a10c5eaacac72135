package com.evrovan.map.android.maps.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.datacollect.b.NavigationUploader;
import com.evrovan.map.mobile.engine.core.NativeMapState;
import com.evrovan.map.mobile.locate.LocateConfig;
import com.evrovan.map.mobile.location.CoordConverter;
import com.evrovan.map.mobile.location.LocationListener2;
import com.evrovan.map.mobile.location.LocationRequest;
import com.evrovan.map.mobile.location.dispatch.LocationDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/** The home screen: the map shows, a GPS fix becomes my position on it, the location button brings it back, zoom buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class MyPositionTest {

    @Test
    public void gpsFixShowsAsMyPositionAndTheButtonsMoveTheMap() {
        MainActivity main = AppStart.toMap();
        AppStart.idle(1000);
        assertTrue(AppStart.waitForPage(main, MainPage.class, 5000) instanceof MainPage);
        MapWrapper map = MapUtils.getMapController2();
        NativeMapState state = NativeMapState.get(map.getMapView().getMapViewId());

        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        double[] mine = CoordConverter.projectForward(116.39, 39.91);
        long end = System.currentTimeMillis() + 15000;
        while ((Math.abs(state.getGpsX() - mine[0]) > 50 || Math.abs(state.getGpsY() - mine[1]) > 50)
                && System.currentTimeMillis() < end) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLongitude(116.39);
            fix.setLatitude(39.91);
            fix.setAccuracy(5);
            fix.setSpeed(0);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            AppStart.idle(500);
        }
        assertTrue(state.isPointViewVisible());
        assertEquals(mine[0], state.getGpsX(), 50);
        assertEquals(mine[1], state.getGpsY(), 50);
        // The city of my position comes from the reverse geocoding of the fix.
        long cityBy = System.currentTimeMillis() + 10000;
        while (!"北京".equals(main.getCurrentCity()) && System.currentTimeMillis() < cityBy) {
            AppStart.idle(200);
        }
        assertEquals("北京", main.getCurrentCity());
        // After 8 s browsing the home page goes back to following me (my position low on the map): let that
        // happen first, so it does not move the map after the button.
        LocationController loc = LocationController.getInstance();
        long followBy = System.currentTimeMillis() + 20000;
        while (loc.getStatus() == LocationController.LocationStatus.BROWS && System.currentTimeMillis() < followBy) {
            AppStart.idle(200);
        }

        map.moveTo(new com.evrovan.map.mobile.geometry.Coordinate((float) (mine[0] + 30000), (float) mine[1]),
                map.getCenterPix(), false, 0, -1, null);
        main.findViewById(R.id.sogounav_GpsButton).performClick();
        AppStart.idle(1000);
        // My position is back in the middle of the map's free area (between the panels).
        com.evrovan.map.mobile.engine.core.Coordinate middle = map.rayGround(map.getCenterPixel());
        assertEquals(mine[0], middle.getX(), 50);
        assertEquals(mine[1], middle.getY(), 50);

        int zoom = map.getZoom();
        main.findViewById(R.id.sogounav_ZoomOutButton).performClick();
        AppStart.idle(500);
        assertEquals(zoom - 1, map.getZoom());
        main.findViewById(R.id.sogounav_ZoomInButton).performClick();
        main.findViewById(R.id.sogounav_ZoomInButton).performClick();
        AppStart.idle(500);
        assertEquals(zoom + 1, map.getZoom());
        // At the top level, however it was reached, the zoom-in button is off.
        map.zoomTo(map.getZoomMax(), map.getCenterPixel(), false, 0, -1, null);
        AppStart.idle(500);
        assertFalse(main.findViewById(R.id.sogounav_ZoomInButton).isEnabled());
        // Traffic shown or hidden by code: the engine reports it and the traffic button follows.
        map.setLayerVisible(8, !main.findViewById(R.id.sogounav_TrafficButton).isSelected());
        AppStart.idle(300);
        assertEquals(map.isLayerVisible(8), main.findViewById(R.id.sogounav_TrafficButton).isSelected());
    }

    @Test
    public void aListenerMovedToAnotherProviderKeepsTheMatchingLeftOnAndGetsTheOneItAdds() {
        LocationListener2 listener = (LocationListener2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {LocationListener2.class}, (proxy, method, args) -> null);
        LocationDispatcher dispatcher = new LocationDispatcher();
        LocationRequest gps = LocationRequest.create(1, 1000, 0);
        gps.setMmStd(true);
        dispatcher.requestLocation(gps, listener, null);
        LocationRequest fudged = LocationRequest.create(3, 1000, 0);
        fudged.setMmStd(true);
        fudged.setMmNav(true);
        LocationDispatcher.DispatchResult moved = dispatcher.requestLocation(fudged, listener, null);
        assertEquals(0, moved.deltaFlagD);
        assertEquals(1, moved.deltaFlagE);
    }

    @Test
    public void aMapMatchInfoLogIsKeptForUpload() {
        AppStart.toMap();
        LocationController.getInstance();
        NavigationUploader store = NavigationUploader.getInstance(StoragePathHelper.getStoredPath() + "/Data",
                AppServices.getDataCollector());
        long before = store.getRecordsCount();
        LocateConfig.logInfo("netmm: no road near the fix");
        long end = System.currentTimeMillis() + 5000;
        while (store.getRecordsCount() == before && System.currentTimeMillis() < end) {
            AppStart.idle(200);
        }
        assertEquals(before + 1, store.getRecordsCount());
    }
}
