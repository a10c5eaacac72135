package com.evrovan.map.android.sogounav.navi.drive;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.ContinueNaviDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Continue the last navigation: the app, started again during a guidance, offers to go on with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class ContinueNaviTest {

    @Test
    public void aRestartDuringTheGuidanceOffersToContinueIt() {
        // one clock on the device: the instrumented guidance page reads Robolectric's clock, the rest the real one
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        MainActivity main = AppStart.toMap();
        NavigationTest.startNavigation(main);
        RouteInfo route = RouteManager.getInstance().getDriveRouteState().getSelectedRoute();
        NavigationTest.drive(route.getLineString(), 0, 2);

        // the app is started again, from the launcher
        MainActivity again = AppStart.toMap();
        for (int i = 0; i < 100 && !ContinueNaviDialog.getInstance().isDialogShowing(); i++) AppStart.idle(100);
        assertTrue(ContinueNaviDialog.getInstance().isDialogShowing());
        Dialog offer = ReflectionHelpers.getField(ContinueNaviDialog.getInstance(), "dialog");
        offer.findViewById(R.id.sogounav_CommonDialogPositiveButton).performClick();
        Page page = AppStart.waitForPage(again, NavPage.class, 10000);
        assertTrue("top: " + page, page instanceof NavPage);
    }
}
