package com.evrovan.map.android.sogounav.route.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.mapselect.MapSelectPage;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.location.CoordConverter;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Via point: the route settings' "pass by" opens the map select page; its point is asked as the via and the new route goes through it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class RouteViaPointTest {

    @Test
    public void aPointPickedOnTheMapBecomesTheRoutesVia() {
        MainActivity main = AppStart.toMap();
        RouteDriveDetailPage page = RouteDriveTest.planToPoi(main);
        AppStart.idle(500);
        RouteInfo before = RouteManager.getInstance().getDriveRouteState().getSelectedRoute();
        page.cancelCountdown(); // as the user's touch on the page does
        page.getView().findViewById(R.id.sogounav_settings_port).performClick();
        AppStart.idle(300);
        Dialog settings = ReflectionHelpers.getField(page, "carLimitDialog");
        settings.findViewById(R.id.sogounav_route_drive_settings_passby).performClick();
        MapSelectPage select = (MapSelectPage) AppStart.waitForPage(main, MapSelectPage.class, 10000);
        // the user drags the map to the via point, waits for its name and takes it
        double[] via = CoordConverter.projectForward(116.40, 39.97);
        select.getMapCtrl().moveTo(new Coordinate((float) via[0], (float) via[1]), select.getMapCtrl().getCenterPixel(), false, 0, 0, null);
        long end = System.currentTimeMillis() + 10000;
        Poi center = null;
        while ((center == null || Math.abs(center.getCoord().getX() - via[0]) > 1) && System.currentTimeMillis() < end) {
            AppStart.idle(200);
            center = ReflectionHelpers.getField(ReflectionHelpers.getField(select, "selectView"), "mCenteritemPoi");
        }
        select.getView().findViewById(R.id.sogounav_button_layout).performClick();
        Page top = AppStart.waitForPage(main, RouteDriveDetailPage.class, 15000);
        RouteInfo after = RouteManager.getInstance().getDriveRouteState().getSelectedRoute();
        assertSame(page, top);
        assertNotSame(before, after);
        Coordinate asked = RouteManager.getInstance().getDriveRouteState().getQueryParams().getWayPoint().getCoord();
        assertEquals(via[0], asked.getX(), 50);
        assertEquals(via[1], asked.getY(), 50);
        PreparedLineString line = after.getLineString();
        double nearest = Double.MAX_VALUE;
        for (int i = 0; i < line.size(); i++) {
            nearest = Math.min(nearest, Math.hypot(line.getCoordinate(i).getX() - via[0], line.getCoordinate(i).getY() - via[1]));
        }
        assertTrue("nearest " + nearest, nearest < 50);
        assertSame(after, ReflectionHelpers.getField(page, "selectedRoute"));
    }

    /** A route asked for with no via points, after one that went by a via point: the new one is asked without it. */
    @Test
    public void aRouteAskedForWithoutViaPointsHasNoneOfTheLastRoutes() {
        MainActivity main = AppStart.toMap();
        RouteDriveTest.gpsAt(116.39, 39.91);
        RouteDriveTest.settledTopPage(main);
        ArrayList<InputPoi> vias = new ArrayList<InputPoi>();
        vias.add(point("途经点", 116.40, 39.97));
        RouteLauncher.launch(null, point("国贸", 116.45, 39.95), vias, null, DriveRouteCodes.TYPE_21, false, true);
        for (int i = 0; i < 100 && RouteManager.getInstance().getDriveRouteState().getSelectedRoute() == null; i++) AppStart.idle(100);
        assertEquals("途经点", RouteManager.getInstance().getDriveRouteState().getQueryParams().getWayPoint().getName());
        // another app asks for a route to another end, with no via points
        RouteLauncher.launch(null, point("天安门", 116.397, 39.908), null, DriveRouteCodes.TYPE_21, false, true);
        for (int i = 0; i < 100 && !"天安门".equals(RouteManager.getInstance().getDriveRouteState().getQueryParams().getEnd().getName()); i++) AppStart.idle(100);
        assertEquals("天安门", RouteManager.getInstance().getDriveRouteState().getQueryParams().getEnd().getName());
        assertNull(RouteManager.getInstance().getDriveRouteState().getQueryParams().getWayPoint());
    }

    private static InputPoi point(String name, double lon, double lat) {
        double[] at = CoordConverter.projectForward(lon, lat);
        InputPoi poi = new InputPoi();
        poi.setName(name);
        poi.setCoord(new Coordinate((float) at[0], (float) at[1]));
        poi.setType(InputPoi.Type.Mark);
        return poi;
    }
}
