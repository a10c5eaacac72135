package com.evrovan.map.android.sogounav.route.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.route.mapselect.MapSelectPage;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.location.CoordConverter;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Go home: the car system's "navigate home" action; with no home yet, the user sets it on the map first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class GoHomeTest {

    @Test
    public void goHomeAsksForTheHomeOnceThenPlansTheRouteThere() {
        MainActivity main = AppStart.toMain(new Intent("sogoumap.action.view.navi.home"));
        RouteDriveTest.gpsAt(116.39, 39.91);
        RouteDriveTest.settledTopPage(main);
        Page page = AppStart.waitForPage(main, MapSelectPage.class, 5000);
        assertTrue("top: " + page, page instanceof MapSelectPage);

        // the user drags the map to the home and confirms the point
        double[] home = CoordConverter.projectForward(116.30, 39.98);
        MapUtils.getMapController2().moveTo(new Coordinate((float) home[0], (float) home[1]),
                MapUtils.getMapController2().getCenterPix(), false, 0, -1, null);
        AppStart.idle(1000);
        main.findViewById(R.id.sogounav_button_layout).performClick();
        page = AppStart.waitForPage(main, RouteDriveDetailPage.class, 15000);
        assertTrue("top: " + page, page instanceof RouteDriveDetailPage);

        assertNotNull(ServiceLocator.getFavoriteStore().getMyPlace("MY_HOME"));
        RouteInfo route = RouteManager.getInstance().getDriveRouteState().getSelectedRoute();
        PreparedLineString line = route.getLineString();
        assertEquals(home[0], line.getCoordinate(line.size() - 1).getX(), 5);
        assertEquals(home[1], line.getCoordinate(line.size() - 1).getY(), 5);
    }
}
