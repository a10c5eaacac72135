package com.evrovan.map.android.sogounav.navi.drive;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Search along the route: "more", then "oil" on the guidance page finds gas stations along the route. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class NavAlongSearchTest {

    @Test
    public void moreThenOilSearchesGasStationsAlongTheRoute() {
        MainActivity main = AppStart.toMap();
        NavPage page = NavigationTest.startNavigation(main);
        NavigationTest.drive(page.routeInfo.getLineString(), 0, 1);
        main.findViewById(R.id.sogounav_navi_more).performClick();
        AppStart.idle(300);
        ReflectionHelpers.<Dialog>getField(page, "moreDialog").findViewById(R.id.sogounav_settingsAlongOil).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (ReflectionHelpers.getField(page.eMapModel, "sortedPois") == null && System.currentTimeMillis() < end) {
            AppStart.idle(200);
        }
        List<?> found = ReflectionHelpers.getField(page.eMapModel, "sortedPois");
        assertTrue(found != null && !found.isEmpty());
    }
}
