package com.evrovan.map.android.sogounav.navi.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveTest;
import com.evrovan.map.mobile.engine.core.Coordinate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Simulated drive: the route's menu item starts a guidance in which the car moves along the route by itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class MockDriveTest {

    private static double moved(NavPage page, double x, double y) {
        Coordinate now = page.getLastLocation().getLocation();
        return Math.hypot(now.getX() - x, now.getY() - y);
    }

    @Test
    public void theRouteMenusSimulatedDriveMovesTheCarByItself() {
        MainActivity main = AppStart.toMap();
        RouteDriveDetailPage routePage = RouteDriveTest.planToPoi(main);
        // the finger on the route panel stops its start-navigation countdown, then taps "more"
        routePage.getView().findViewById(R.id.sogounav_touch_layout)
                .dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppStart.idle(500);
        routePage.getView().findViewById(R.id.more_options).performClick();
        AppStart.idle(300);
        android.app.Dialog menu = ReflectionHelpers.getField(routePage, "moreMenuDialog");
        ViewGroup grid = menu.findViewById(R.id.sogounav_more_menu_grid);
        grid.getChildAt(1).performClick();
        NavPage page = (NavPage) AppStart.waitForPage(main, NavPage.class, 10000);
        assertEquals(1, page.mockMode);
        // no GPS fix is given: the simulator moves the car (10 m and more) away from where it started
        long end = System.currentTimeMillis() + 20000;
        while (page.getLastLocation() == null && System.currentTimeMillis() < end) {
            AppStart.idle(300);
        }
        assertNotNull(page.getLastLocation());
        Coordinate first = page.getLastLocation().getLocation();
        double x = first.getX(), y = first.getY();
        while (moved(page, x, y) < 10 && System.currentTimeMillis() < end) {
            AppStart.idle(300);
        }
        assertTrue(moved(page, x, y) >= 10);
    }
}
