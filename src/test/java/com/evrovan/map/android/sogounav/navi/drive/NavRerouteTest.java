package com.evrovan.map.android.sogounav.navi.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveTest;
import com.evrovan.map.mobile.location.CoordConverter;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rerouting: a GPS fix off the route makes the guidance plan a new route from there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class NavRerouteTest {

    @Test
    public void leavingTheRoutePlansANewOneFromThere() {
        MainActivity main = AppStart.toMap();
        NavPage page = NavigationTest.startNavigation(main);
        RouteInfo route = page.routeInfo;
        NavigationTest.drive(route.getLineString(), 0, 1);
        RouteDriveTest.gpsAt(116.40, 39.93);
        double[] off = CoordConverter.projectForward(116.40, 39.93);
        // a route replaced on the way there (planned from an earlier fix) is not yet the one from here
        long end = System.currentTimeMillis() + 15000;
        while ((page.routeInfo == route || Math.hypot(page.routeInfo.getLineString().getCoordinate(0).getX() - off[0],
                page.routeInfo.getLineString().getCoordinate(0).getY() - off[1]) > 2) && System.currentTimeMillis() < end) {
            AppStart.idle(200);
        }
        assertNotSame(route, page.routeInfo);
        assertEquals(off[0], page.routeInfo.getLineString().getCoordinate(0).getX(), 2);
        assertEquals(off[1], page.routeInfo.getLineString().getCoordinate(0).getY(), 2);
        assertTrue(main.getPageManager().getTopPage() instanceof NavPage);
    }
}
