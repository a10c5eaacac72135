package com.evrovan.map.android.sogounav.navi.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveTest;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.location.CoordConverter;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineGetWeatherQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Turn-by-turn: "start navigation" on the planned route opens the guidance, the car drives the route hearing its turns, arriving ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class NavigationTest {

    /** Plans the drive to the poi and taps "start navigation": the guidance page is on top. */
    public static NavPage startNavigation(MainActivity main) {
        RouteDriveTest.planToPoi(main);
        AppStart.idle(500);
        main.findViewById(R.id.sogounav_start_nav_button).performClick();
        Page page = AppStart.waitForPage(main, NavPage.class, 10000);
        assertTrue("top: " + page, page instanceof NavPage);
        return (NavPage) page;
    }

    /** GPS fixes along the route's points, from the first to the last of them. */
    public static void drive(PreparedLineString line, int from, int to) {
        for (int i = from; i < to; i++) {
            double[] lonLat = CoordConverter.projectInverse(line.getCoordinate(i).getX(), line.getCoordinate(i).getY());
            RouteDriveTest.gpsAt(lonLat[0], lonLat[1]);
            AppStart.idle(500);
        }
    }

    @Test
    public void startNavigationGuidesAlongTheRouteUntilArrival() {
        MainActivity main = AppStart.toMap();
        startNavigation(main);
        RouteInfo route = RouteManager.getInstance().getDriveRouteState().getSelectedRoute();

        drive(route.getLineString(), 0, 1);
        // the panel shows the next turn's road and its distance
        assertEquals(route.getPath().getNaviPoints(0).getGotoRoad(),
                ((TextView) main.findViewById(R.id.sogounav_NextNavipointNameTxt)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.sogounav_NextNavipointDistenceTxt)).getText().toString().endsWith("后"));
        drive(route.getLineString(), 1, route.getLineString().size());
        // arrived: the guidance page closes (back to the map, or to the route after a short trip)
        long end = System.currentTimeMillis() + 5000;
        while (main.getPageManager().getTopPage() instanceof NavPage && System.currentTimeMillis() < end) {
            AppStart.idle(200);
        }
        assertFalse(main.getPageManager().getTopPage() instanceof NavPage);
        // the head unit hears that the guidance ended (state 2)
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        boolean ended = false;
        for (Intent i : sent) {
            ended |= "SOGOUNAVI_STANDARD_BROADCAST_SEND".equals(i.getAction()) && i.getIntExtra("KEY_TYPE", 0) == 10002
                    && i.getIntExtra("EXTRA_STATE", 0) == 2;
        }
        assertTrue(ended);
        // the first turn's guidance was spoken by the offline voice
        String guidance = "speak: " + route.getPath().getNaviPoints(0).getGuidance(0).getText();
        boolean spoken = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SynthesizerJNI")) {
            spoken |= item.msg.equals(guidance);
        }
        assertTrue(guidance, spoken);
    }

    @Test
    public void goOnAfterBrowsingTheMapFollowsTheCarAgain() {
        MainActivity main = AppStart.toMap();
        startNavigation(main);
        RouteInfo route = RouteManager.getInstance().getDriveRouteState().getSelectedRoute();
        drive(route.getLineString(), 0, 1);

        // the user moves the map away: the guidance shows "go on"
        MapLocationManager.getInstance().browse();
        AppStart.idle(500);
        View goOn = main.findViewById(R.id.sogounav_navi_continue);
        assertEquals(View.VISIBLE, goOn.getVisibility());

        goOn.performClick();
        AppStart.idle(500);
        assertEquals(LocationController.LocationStatus.NAV, LocationController.getInstance().getBrowseStatus());
        assertEquals(View.GONE, goOn.getVisibility());
    }

    /** The destination's weather, once spoken, is shown on the guidance page. */
    @Test
    public void theDestinationsWeatherIsShownDuringGuidance() {
        MainActivity main = AppStart.toMap();
        NavPage nav = startNavigation(main);
        CarMachineGetWeatherQueryResult weather = new CarMachineGetWeatherQueryResult();
        weather.setWeatherCode(0);
        weather.setTemperature("25");
        weather.setWindpower("0");
        nav.showWeatherInfo("北京", weather);
        assertEquals("晴", ((TextView) main.findViewById(R.id.sogounav_weather_name)).getText().toString());
    }

    /** Back pressed while the battery-save view still fades in closes it, as it does once the view is shown. */
    @Test
    public void backDuringTheBatterySaveFadeInClosesIt() {
        MainActivity main = AppStart.toMap();
        NavPage nav = startNavigation(main);
        nav.switchToBatterySave();
        assertTrue(nav.isHudOrBatterySave());
        main.onBackPressed();
        AppStart.idle(2000);
        assertFalse(nav.isHudOrBatterySave());
        assertEquals(0, nav.pageView.mHudLayout.getChildCount());
    }

    /** Driving through a jammed stretch and out of it again counts the stretch for the trip's end log. */
    @Test
    public void aJammedStretchDrivenThroughIsCounted() {
        MainActivity main = AppStart.toMap();
        // 6.7 km east (jammed), then 2.9 km north (slow)
        RouteDriveTest.planTo(main, "建国门", 116.45, 39.93);
        RouteInfo route = RouteManager.getInstance().getDriveRouteState().getSelectedRoute();
        RouteDriveTest.refreshedTraffic(route);
        main.findViewById(R.id.sogounav_start_nav_button).performClick();
        NavPage nav = (NavPage) AppStart.waitForPage(main, NavPage.class, 10000);
        // the guidance gets the route's traffic as its own update brings it
        nav.getNaviController().onTrafficUpdated(route.getTraffic(), nav.routeInfo.getRouteId());
        // fixes along the jammed road, then one on the slow road after it
        PreparedLineString line = route.getLineString();
        for (double f = 0; f < 1.5; f += 0.25) {
            int i = (int) f;
            double x = line.getCoordinate(i).getX() + (line.getCoordinate(i + 1).getX() - line.getCoordinate(i).getX()) * (f - i);
            double y = line.getCoordinate(i).getY() + (line.getCoordinate(i + 1).getY() - line.getCoordinate(i).getY()) * (f - i);
            double[] lonLat = CoordConverter.projectInverse(x, y);
            RouteDriveTest.gpsAt(lonLat[0], lonLat[1]);
            AppStart.idle(500);
        }
        // the jammed road's distance, over the time it took, once the last fix has been taken
        long end = System.currentTimeMillis() + 10000;
        while (nav.trafficModel.getJamDistance() == 0 && System.currentTimeMillis() < end) {
            AppStart.idle(200);
        }
        assertTrue(nav.trafficModel.getJamDistance() > 0);
        assertTrue(nav.trafficModel.getJamDuration() > 0);
    }
}
