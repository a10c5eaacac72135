package com.evrovan.map.android.sogounav.navi.service;

import android.app.Notification;
import android.content.Intent;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveTest;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NAVI_START brings up the background navigation service; it guides a planned route in the foreground until stopped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class NaviServiceTest {

    @Test
    public void naviStartServiceGuidesAPlannedRouteInTheForeground() {
        MainActivity main = AppStart.toMap();
        RouteDriveTest.planToPoi(main);
        DriveQueryResult planned = RouteManager.getInstance().getDriveRouteState().getQueryResult();

        ServiceController<NaviService> controller = Robolectric.buildService(NaviService.class,
                new Intent(NaviService.ACTION_SERVICE_NAVI_START)).create().startCommand(0, 1);
        NaviService service = NaviService.getInstance();
        assertSame(controller.get(), service);
        service.startNavi(planned, 0, 0, System.currentTimeMillis(), 0);
        AppStart.idle(1000);
        assertTrue(service.isNaving());
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sogounav_ticker_naving),
                shadowOf(shown).getContentTitle());

        service.stopNavi();
        AppStart.idle(500);
        assertFalse(service.isNaving());
        assertTrue(shadowOf(service).isForegroundStopped());
        controller.destroy();
        assertNull(NaviService.getInstance());
    }
}
