package com.evrovan.map.mobile.naviengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.Looper;

import com.evrovan.map.mobile.navidata.GuidanceMessage;
import com.evrovan.map.mobile.navidata.NaviData;
import com.evrovan.map.mobile.navidata.NaviGuidance;
import com.evrovan.map.mobile.navidata.NaviPointFeature;
import com.evrovan.map.mobile.navidata.NaviRouteBasic;
import com.evrovan.map.mobile.navidata.NaviRouteJunction;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.evrovan.map.mobile.naviengine"}, shadows = {ShadowNavigationManager.class})
public class NavigationManagerTest {

    private final List<NaviInfo> infos = new ArrayList<NaviInfo>();
    private final List<String> spoken = new ArrayList<String>();
    private int arrivals;

    @Test
    public void followsTheRouteAsTheLocationMoves() {
        NaviConfigure configure = new NaviConfigure();
        configure.mTTSImgListener = new Player();
        NavigationManager manager = new NavigationManager(configure);
        manager.addNavigationListener(new Listener());

        // an L-shaped route of 1000 units: 600 east, then a left turn and 400 north
        NaviData data = new NaviData();
        data.mRouteBasic = new NaviRouteBasic();
        data.mRouteBasic.mPoints = new NaviRouteJunction[] {point(0, 0), point(600, 0), point(600, 400)};
        data.mRouteBasic.mTimeCost = 100000;
        NaviPointFeature turn = new NaviPointFeature();
        turn.mFeatureType = 6;
        turn.mPointIndex = 1;
        turn.mLeftDistance = 400;
        NaviGuidance guidance = new NaviGuidance();
        guidance.strTemplate = "前方200米左转";
        guidance.triggerDistance = 200;
        turn.mGuidance = new NaviGuidance[] {guidance};
        data.mNaviPoints = new NaviPointFeature[] {turn};
        assertEquals(NavigationManager.NV_SUCCESS, manager.setRoute(data, false));

        manager.updateLocation(at(100, 5));
        manager.updateLocation(at(450, -5));
        manager.updateLocation(at(605, 200));
        manager.updateLocation(at(600, 395));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, infos.size());
        assertEquals(900, infos.get(0).mDistanceLeft);
        assertEquals(90, infos.get(0).mTimeLeft);
        assertTrue(infos.get(0).mNaviFeatureUpdate);
        assertEquals(turn, infos.get(0).mForwardFeatures[0]);
        assertEquals(550, infos.get(1).mDistanceLeft);
        assertEquals(200, infos.get(2).mDistanceLeft);
        assertEquals(1, infos.get(2).mCurPrjPntIndex);
        assertEquals(1, spoken.size());
        assertEquals("前方200米左转", spoken.get(0));
        assertEquals(1, arrivals);
    }

    @Test
    public void aLocationTimeInMillisecondsReachesTheEngineInSeconds() {
        NavigationManager manager = new NavigationManager(new NaviConfigure());
        manager.addNavigationListener(new Listener());
        NaviData data = new NaviData();
        data.mRouteBasic = new NaviRouteBasic();
        data.mRouteBasic.mPoints = new NaviRouteJunction[] {point(0, 0), point(1000, 0)};
        manager.setRoute(data, false);

        NavigationLocation location = at(100, 0);
        location.getLocation().setTime(1500000000000L);
        manager.updateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1500000000, infos.get(0).mGpsTime);
    }

    private static NaviRouteJunction point(double x, double y) {
        NaviRouteJunction p = new NaviRouteJunction();
        p.x = x;
        p.y = y;
        return p;
    }

    private static NavigationLocation at(double x, double y) {
        Location location = new Location("gps");
        location.setLongitude(x);
        location.setLatitude(y);
        return new NavigationLocation(location);
    }

    private class Listener implements NavigationListener {
        public void onNaviInfoUpdate(NaviInfo naviInfo) {
            infos.add(naviInfo);
        }

        public void onArrival() {
            arrivals++;
        }

        public void onTrafficGuide(int status, int guideIndex) {
        }

        public void onViaPointArrival(int viaPointIndex) {
        }

        public void onYaw(NavigationLocation naviLocation, int routeIdx) {
        }
    }

    private class Player implements TTSImpListener {
        public int Play(String text, int feature, int pntIdx, int gpsTime, int typeTag, int nextType, int count) {
            spoken.add(text);
            return 0;
        }

        public int PlayBckg(String text, String optText, int feature, int pntIdx, int gpsTime, int typeTag,
                int nextType, int count) {
            return 0;
        }

        public int PlayGuidance(GuidanceMessage guidance) {
            return 0;
        }

        public int PausePlay() {
            return 0;
        }

        public int TimeCost(String text) {
            return 0;
        }

        public boolean isPlaying() {
            return false;
        }
    }
}
