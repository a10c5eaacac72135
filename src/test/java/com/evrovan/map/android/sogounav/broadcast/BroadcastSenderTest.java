package com.evrovan.map.android.sogounav.broadcast;

import android.content.Intent;
import android.net.Uri;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.mobile.app.Page;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the app tells the car (SOGOUNAVI_STANDARD_BROADCAST_SEND): the routes it planned for the car to show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class BroadcastSenderTest {

    private static Intent waitForSent(int keyType, long ms) {
        long end = System.currentTimeMillis() + ms;
        Intent sent;
        while ((sent = ReceiverInterfaceTest.lastSent(keyType)) == null && System.currentTimeMillis() < end) {
            AppStart.idle(200);
        }
        return sent;
    }

    @Test
    public void plannedRoutesAreSentToTheCar() throws Exception {
        MainActivity main = AppStart.toMain(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "sgmap://map.evrovan.com/map_api?from=39.907,116.374&to=39.983,116.316&by=d&appid=demo")));
        Page top = AppStart.waitForPage(main, RouteDriveDetailPage.class, 8000);
        assertTrue(String.valueOf(top), top instanceof RouteDriveDetailPage);

        Intent routes = waitForSent(10101, 3000);
        assertNotNull(routes);
        JSONObject json = new JSONObject(routes.getStringExtra("EXTRA_ROUTE_INFO"));
        assertTrue(json.getJSONArray("routeInfos").length() > 0);
        assertTrue(json.getJSONArray("routeInfos").getJSONObject(0).getInt("distance") > 0);
    }
}
