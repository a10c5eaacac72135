package com.evrovan.map.android.sogounav.route.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.upgrade.UpgradePage;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.CoordConverter;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo.TrafficSegment;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.android.sogounav.RouteManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Route planning: a poi picked on the map, its card's "go", the drive routes from the server on the route page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class RouteDriveTest {

    /** Feeds GPS fixes at lon/lat until the app has a location. */
    public static void gpsAt(double lon, double lat) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        long end = System.currentTimeMillis() + 10000;
        do {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLongitude(lon);
            fix.setLatitude(lat);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            AppStart.idle(300);
        } while (com.evrovan.map.android.maps.location.LocationController.getCurrentLocation() == null
                && System.currentTimeMillis() < end);
    }

    /** Runs the app until AppStart has declined the start-up upgrade offer and it has closed; returns the page on top. */
    public static Page settledTopPage(MainActivity main) {
        for (long end = System.currentTimeMillis() + 30000; (AppStart.declineUpgradeOffer
                || main.getPageManager().getTopPage() instanceof UpgradePage) && System.currentTimeMillis() < end; ) {
            AppStart.idle(100);
        }
        return main.getPageManager().getTopPage();
    }

    /** The app at my position (116.39, 39.91) with the card of a poi at (116.45, 39.95) on the map, its "go" tapped. */
    public static RouteDriveDetailPage planToPoi(MainActivity main) {
        return planTo(main, "国贸", 116.45, 39.95);
    }

    /** As planToPoi, to the named poi at lon/lat. */
    public static RouteDriveDetailPage planTo(MainActivity main, String name, double lon, double lat) {
        gpsAt(116.39, 39.91);
        MainPage mainPage = (MainPage) settledTopPage(main);
        double[] to = CoordConverter.projectForward(lon, lat);
        Poi poi = new Poi();
        poi.setName(name);
        poi.setCoord(new Coordinate((float) to[0], (float) to[1]));
        mainPage.onMapPoiClick(poi);
        AppStart.idle(300);
        PopLayerHelper.getInstance().getCurrentView().findViewById(R.id.sogounav_go_layout).performClick();
        Page page = AppStart.waitForPage(main, RouteDriveDetailPage.class, 15000);
        assertTrue("top: " + page, page instanceof RouteDriveDetailPage);
        return (RouteDriveDetailPage) page;
    }

    /** Runs the app until the route page's traffic refresh has reached the route; returns its traffic. */
    public static TrafficInfo refreshedTraffic(RouteInfo route) {
        long end = System.currentTimeMillis() + 10000;
        // the route answer's own traffic has no route id until the page's refresh replaces it
        while ((route.getTraffic() == null || !route.getRouteId().equals(route.getTraffic().getRouteId()))
                && System.currentTimeMillis() < end) {
            AppStart.idle(200);
        }
        return route.getTraffic();
    }

    @Test
    public void goOnAPoiCardPlansDriveRoutesFromMyPosition() {
        MainActivity main = AppStart.toMap();
        planToPoi(main);
        AppStart.idle(500);
        List<RouteInfo> routes = RouteManager.getInstance().getDriveRouteState().getRouteList();
        assertEquals(3, routes.size());
        double[] to = CoordConverter.projectForward(116.45, 39.95);
        PreparedLineString line = routes.get(0).getLineString();
        assertEquals(to[0], line.getCoordinate(line.size() - 1).getX(), 2);
        assertEquals(to[1], line.getCoordinate(line.size() - 1).getY(), 2);
    }

    @Test
    public void thePlannedRoutesGetTheirTrafficFromTheServer() {
        MainActivity main = AppStart.toMap();
        planToPoi(main);
        List<RouteInfo> routes = RouteManager.getInstance().getDriveRouteState().getRouteList();
        TrafficInfo traffic = refreshedTraffic(routes.get(0));
        assertNotNull(traffic);
        assertEquals(routes.get(0).getRouteId(), traffic.getRouteId());
        assertTrue(traffic.getSegments().size() > 0);
        // the roads over 5 km are jammed
        TrafficSegment first = traffic.getSegments().get(0);
        assertEquals(first.getLength() > 5000 ? 3 : first.getLength() > 2000 ? 2 : 1, first.getTrafficLevel());
    }
}
