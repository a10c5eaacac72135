package com.evrovan.map.android.sogounav.route.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.widget.CompoundButton;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Route preference: "avoid highways" in the route page's settings plans the routes again with that tactic. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class RoutePreferenceTest {

    @Test
    public void avoidHighwaysPlansTheRoutesAgainWithThatPreference() {
        MainActivity main = AppStart.toMap();
        RouteDriveDetailPage page = RouteDriveTest.planToPoi(main);
        AppStart.idle(500);
        RouteInfo before = RouteManager.getInstance().getDriveRouteState().getSelectedRoute();
        page.cancelCountdown(); // as the user's touch on the page does
        page.getView().findViewById(R.id.sogounav_settings_port).performClick();
        AppStart.idle(300);
        Dialog settings = ReflectionHelpers.getField(page, "carLimitDialog");
        ((CompoundButton) settings.findViewById(R.id.sogounav_route_drive_settings_unhig_road)).setChecked(true);
        long end = System.currentTimeMillis() + 15000;
        RouteInfo after = before;
        while ((after == null || after == before) && System.currentTimeMillis() < end) {
            AppStart.idle(200);
            after = RouteManager.getInstance().getDriveRouteState().getSelectedRoute();
        }
        assertNotSame(before, after);
        // asked with tactic 2 (avoid highways), and the route page shows the new route
        assertEquals(2, after.getTactic());
        assertSame(page, main.getPageManager().getTopPage());
        assertSame(after, ReflectionHelpers.getField(page, "selectedRoute"));
    }
}
