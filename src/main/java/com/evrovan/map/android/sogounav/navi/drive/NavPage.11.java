/*
 * Runs a driving-navigation page: startNavi builds a NaviController and a NaviData2 record for the
 * current routeInfo, marks navigation as running and feeds location fixes to the controller, and
 * stopNavi undoes those steps. Many public methods forward to the controller only when one exists,
 * so calls made before startNavi do nothing. Timed UI work goes through NavHandler as numbered
 * messages: alternating left info, repeated route fitting, weather tips, countdowns and brightness
 * changes. The running flag is read and most controller calls are made while holding the page's
 * own monitor. startNavi needs a locationController and routeInfo to be set first.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.WeatherQueryTask;
import com.evrovan.map.android.maps.b.NaviLogger;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.aispeech.SpeechHelper;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PanelVisibilityListener;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficListener;
import com.evrovan.map.android.sogounav.aispeech.StateListener2;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.navi.LastNaviStateEntity;
import com.evrovan.map.android.sogounav.navi.drive.model.AvoidJamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.GasStationModel;
import com.evrovan.map.android.sogounav.navi.drive.model.NavEMapModel;
import com.evrovan.map.android.sogounav.navi.drive.model.NavEMapView;
import com.evrovan.map.android.sogounav.navi.drive.model.NaviHudOverlay;
import com.evrovan.map.android.sogounav.navi.drive.model.NearbyParkingQuery;
import com.evrovan.map.android.sogounav.navi.drive.model.RoadSwitchController;
import com.evrovan.map.android.sogounav.navi.drive.view.NavPageView;
import com.evrovan.map.android.sogounav.navi.service.NaviData2;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.widget.dialog.VolumeDialog;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.datacollect.traffic.TrafficCollector;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;
import com.evrovan.map.mobile.navidata.GuidanceMessage;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.NaviController;
import com.evrovan.map.navi.drive.NaviDriveUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;

public class NavPage extends MapPage implements
        StateListener2,
        PanelVisibilityListener,
        PoiTrafficListener,
        CarTeamManager.CarTeamListener {

    /**
     * Set to 20 s when logging is enabled and 600 s otherwise.
     */
    private static final int LONG_TIMEOUT = Global.logEnabled ? 20 * 1000 : 600 * 1000;

    private MainActivity mainActivity;
    private static final String LOG_TAG = "NavPage";

    public NavPageView pageView;
    public NavEMapView eMapView;
    public NaviHudOverlay hudModel;
    public NavEMapModel eMapModel;
    public RouteInfo routeInfo;

    public NaviPointInfo naviPointInfo;
    public RoadSwitchController cameraModel;
    private GasStationModel cameraTipModel;


    public boolean eMapEnabled;
    private boolean avoidJam;

    private boolean startedMoving;

    List<MapView.RouteSegment> routeSegments;

    private NaviController naviController;

    private LocationInfo lastLocation;

    private NaviData2 naviService;

    private long driveStartTime;

    private VolumeDialog loadingDialog;

    public AvoidJamManager avoidJamManager;
    /**
     * Every delayed message this page posts goes to this handler, which dispatches on the message
     * code in NavHandler.handleMessage.
     */
    private NavHandler handler;

    /**
     * Set in startNavi from whether routeInfo carries navigation data, passed to
     * naviService.setGuiding, and returned by isSpecialRoute.
     */
    private boolean isSpeaking;

    public ResultCallback callback;
    public NaviController.ReRouteType reRouteType;

    /**
     * Selects which left-side info view is shown; toggleLeftInfo alternates it between 0 and 1.
     */
    private int displayMode;

    /**
     * isNormalMode reports true only when this is 1.
     */
    public int currentGasType = 0;

    /**
     * Pairs one route gas station with the overlay state used to draw it on the map.
     */
    class GasStationOverlay {
        private RouteInfo.GasStation gasStation;
        private MapViewOverLay.OverlayState overlayState;

        public RouteInfo.GasStation getGasStation() {
            return gasStation;
        }

        public MapViewOverLay.OverlayState getOverlayState() {
            return overlayState;
        }

        public void setOverlayState(MapViewOverLay.OverlayState overlayState) {
            this.overlayState = overlayState;
        }

    }

    /**
     * Holds the page only weakly, so delayed messages still queued do not keep a finished page
     * alive; once the page is collected, every message is dropped.
     */
    private static class NavHandler extends Handler {

        WeakReference<NavPage> navPageRef;

        NavHandler(NavPage navPage) {
            navPageRef = new WeakReference<NavPage>(navPage);
        }

        @Override
        public void handleMessage(Message msg) {
            NavPage navPage = navPageRef.get();
            if (navPage == null) {
                return;
            }
            // Codes with no case here are ignored.
            switch (msg.what) {
                case 0:
                    navPage.pageView.showVolumeTips();
                    break;
                // scheduleRefresh posts this code again 5 s later, so once it starts the left info
                // keeps alternating every 5 s.
                case 1:
                    navPage.toggleLeftInfo();
                    navPage.scheduleRefresh();
                    break;
                // The message carries a LocationInfo posted by sendLocationDelayed.
                case 3:
                    navPage.queryAddressForLocation(msg);
                    break;
                // The message carries a WeatherInfo posted by sendWeatherMessage.
                case 4:
                    navPage.handleWeatherMessage(msg);
                    break;
                case 5:
                    navPage.driveStartTime = 0;
                    break;
                case 6:
                    navPage.pageView.hideVolumeTips();
                    break;
                case 7:
                    navPage.dismissPopLayerOnResume();
                    break;
                case 17:
                    //移除油站悬浮窗
                    navPage.pageView.removeNoGasPopLayer();
                    break;
                // Any other queued timeouts are removed first, so a burst of these messages leads
                // to a single onRefreshTimeout call.
                case 18:
                    removeMessages(18);
                    navPage.onRefreshTimeout();
                    break;
                case 21:
                    navPage.refreshServiceArea();
                    break;
                case 27:
                    navPage.eMapView.resumeMethodCall();
                    break;
                // Both values come from scheduleMessage, which puts its first argument in arg1 and
                // its delay in arg2. For example, scheduleMessage(3, 1000) ends here after 1000 ms
                // as onCountdown(3, 1000).
                case 28:
                    int delta = msg.arg1;
                    int noHidden = msg.arg2;
                    navPage.avoidJamManager.onCountdown(delta, noHidden);
                    break;
                case 29:
                    navPage.scheduleHideIfIdle();
                    break;
                case 30:
                    navPage.dismissPopLayer();
                    break;
                case 31:
                    // Route adjusting only runs while the e-map is enabled. While previewing, the
                    // whole route is fitted once and pending repeats are dropped. Otherwise
                    // startRouteAdjust posts this message again after 10 s, so it repeats until
                    // previewing starts or stopRouteAdjust is called.
                    if (!navPage.eMapEnabled) return;

                    if (navPage.isPreviewing()) {
                        navPage.eMapView.adjustRouteTotal(navPage.routeInfo);
                        removeMessages(31);
                    } else {
                        navPage.startRouteAdjust();
                    }
                    break;
                case 32:
                    navPage.startRecordTimer();
                    break;
                // Code 1000 sets brightness to 255 and code 1001 sets it to 31.
                case 1000:
                    setScreenBrightness(255);
                    break;
                case 1001:
                    setScreenBrightness(31);
                    break;
            }
        }
    }


    private int lastLeftDist = -1;
    private int lastLeftTime = -1;
    private int lastLeftDistance = -1;
    public String currentSegmentName = null;

    public int mockMode = 0;

    public boolean isAutoRoute = true;


    public int naviBroadcastMode = 0;

    /**
     * Reset to -1 each time navigation starts or stops.
     */
    int lastAnimIndex = -1;


    /**
     * Holds the navigation-running flag: setNaviStarted writes it and isNaviRunning reads it.
     */
    private boolean altitudeInit = false;
    private double altitudeRef = Double.MIN_VALUE;

    /**
     * updateTrafficLights stores here how many traffic lights are still ahead.
     */
    private int lastWeatherIndex = -1;


    /**
     * -1 means the position in the light list has not been found yet. After that it holds the
     * index of the first light not yet passed, and it only grows.
     */
    private int currentLightIndex = -1;

    public RouteInfo pendingRoute;


    /**
     * Delay before a weather tip is spoken: 20 s with logging enabled, 120 s otherwise.
     */
    private static final int REQUEST_CODE_GPS = Global.logEnabled ? 20 * 1000 : 120 * 1000;

    /**
     * Synchronizes on the page, the same lock used by the synchronized methods such as stopNavi.
     */
    public boolean isNaviRunning() {
        synchronized (this) {
            return altitudeInit;
        }
    }

    /**
     * Has no lock of its own. It is called from startNavi, which is not synchronized, and from
     * stopNavi, which is.
     */
    private void setNaviStarted(boolean value) {
        altitudeInit = value;
    }

    public interface ResultCallback {
        void onResult(String tag, String value);
    }

    /**
     * Stores the callback, the tactic-change reroute type and the avoidJam choice on the page,
     * then asks reRouteWithIndex to reroute with the given tactic. That request does nothing if no
     * controller exists.
     */
    public void rerouteByTactic(final int tactic, ResultCallback callback, boolean avoidJam) {

        DriveRouteState routeState = RouteManager.getInstance().getDriveRouteState();

        Poi endPoi;

        // The destination is passed only when the route state's end point has a non-empty name and
        // a coordinate. Only the name, coordinate and uid are copied into a new Poi; otherwise
        // null is passed.
        if (routeState.getEndPoint() == null || EmptyUtils.isEmpty(routeState.getEndPoint().getName()) ||
                routeState.getEndPoint().getCoord() == null) {
            endPoi = null;
        } else {
            endPoi = new Poi();
            endPoi.setName(routeState.getEndPoint().getName());
            endPoi.setCoord(routeState.getEndPoint().getCoord());
            endPoi.setUid(routeState.getEndPoint().getUid());
        }

        this.callback = callback;
        this.reRouteType = NaviController.ReRouteType.TYPE_CHANGE_TACTIC;
        this.avoidJam = avoidJam;
        reRouteWithIndex(NaviController.ReRouteType.TYPE_CHANGE_TACTIC, tactic, endPoi);
    }

    /**
     * Asks the road-switch model to switch to the road with this name and to report through the
     * callback.
     */
    public void addDataListener(String roadName, ResultCallback callback) {
        cameraModel.switchToRoadByName(roadName, callback);
    }

    /**
     * Removing the pending message first keeps at most one queued, so each call restarts the 5 s
     * wait instead of adding another tick.
     */
    public void scheduleRefresh() {
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5 * 1000);
    }

    /**
     * Any value other than 0 becomes 0. Navigation info is refreshed before the view is switched.
     */
    public void toggleLeftInfo() {
        if (displayMode == 0) {
            displayMode = 1;
        } else {
            displayMode = 0;
        }
        NavPage.this.updateNavInfo(routeInfo, naviPointInfo);
        pageView.switchLeftInfoView(displayMode, isAutoRoute);
    }

    public JSONArray getRouteJson() throws JSONException {
        return cameraModel.getRoadsJson();
    }

    /**
     * Drops any pending code 27 and posts it at once, so the e-map's resumeMethodCall runs on the
     * handler thread.
     */
    public void startResumeCall() {
        handler.removeMessages(27);
        handler.sendEmptyMessage(27);
    }

    public void stopResumeCall() {
        handler.removeMessages(27);
    }

    /**
     * The code 31 case in NavHandler calls this again, which keeps route fitting going every 10 s.
     */
    public void startRouteAdjust() {
        handler.removeMessages(31);
        handler.sendEmptyMessageDelayed(31, 10 * 1000);
    }

    public void stopRouteAdjust() {
        handler.removeMessages(31);
    }

    /**
     * Only one countdown is pending at a time, because each call cancels the previous one.
     */
    public void scheduleMessage(int what, int delay) {
        handler.removeMessages(28);
        Message msg = Message.obtain();
        msg.what = 28;
        msg.arg1 = what;
        msg.arg2 = delay;

        handler.sendMessageDelayed(msg, delay);
    }

    public void cancelScheduledMessage() {
        handler.removeMessages(28);
    }


    /**
     * Logs and returns if locationController, result or routeInfo is null. Note that result is
     * only checked here; the route that is used comes from the routeInfo field. Unlike stopNavi,
     * this method is not synchronized.
     */
    public void startNavi(DriveQueryResult result, int naviMode) {
        if (locationController == null) {
            Logger2.error(LOG_TAG, "boss startNavi, locationController is null.");
            return;
        }
        if (result == null) {
            Logger2.error(LOG_TAG, "boss startNavi, result is null.");
            return;
        }
        if (routeInfo == null) {
            Logger2.error(LOG_TAG, "boss startNavi, routeInfo is null.");
            return;
        }
        isSpeaking = NaviDriveUtils.hasNaviData(routeInfo);
        NaviLogger.getInstance().setMode(naviMode);
        NaviController.NaviMode nm = new NaviController.NaviMode();
        nm.modeType = naviMode;
        // The controller reports through the page's naviListener and reads page data through a
        // NavInfoFetchImpl bound to this page.
        naviController = new NaviController(naviListener,new NavInfoFetchImpl(this), nm);
        naviController.setLocationCollector(AppServices.getDataCollector().getLocationReceiver());

        lastAnimIndex = -1;
        naviService = new NaviData2();
        naviService.setProgress(naviMode);
        naviService.setGuiding(isSpeaking);
        naviService.setRoute(routeInfo);
        naviService.setTraffic(routeInfo.getTraffic());
        // Navigation is marked as running before location updates start and before the
        // controller's location listener is added.
        setNaviStarted(true);
        locationController.startNaviLocation();
        locationController.addLocationListener(naviController.getLocListener());
        SettingsStore settingsStore = SettingsStore.getInstance(MapUtils.getApplication());
        naviController.setShowMarker(settingsStore.isNaviShowDestLine());
    }

    /**
     * Returns without doing anything unless a location controller and a navi controller exist and
     * navigation is running. The controller is stopped but the field is not cleared, so the
     * forwarding methods below can still reach it afterwards.
     */
    public synchronized void stopNavi() {
        if (locationController == null) {
            return;
        }
        if (naviController == null) {
            return;
        }
        if (!isNaviRunning()) {
            return;
        }
        lastAnimIndex = -1;
        naviService = null;
        setNaviStarted(false);
        SpeechHelper.clearPoiOverlays();
        // Location updates stop before the controller stops. The saved last-navigation route is
        // then cleared, and the marker setting is applied again from settings.
        locationController.stopNaviLocation();

        if (naviController == null) {
            return;
        }

        naviController.stop();
        clearNaviCallback();
        LastNaviStateEntity.getInstance().clearRouteInfo();
        SettingsStore settingsStore = SettingsStore.getInstance(MapUtils.getApplication());
        naviController.setShowMarker(settingsStore.isNaviShowDestLine());
    }

    /**
     * The cast picks the LocationReceiver overload of setLocationCollector, and passing null
     * detaches the collector set in startNavi.
     */
    private void clearNaviCallback() {
        if (naviController != null) {
            naviController.setLocationCollector((TrafficCollector.LocationReceiver) null);
        }
    }

    public synchronized void pauseNavi() {
        if (naviController != null) {
            naviController.enterBackground(true);
        }
    }

    public synchronized void resumeNavi() {
        if (naviController != null) {
            naviController.resumeForeground();
        }
    }

    /**
     * Each reroute variant here forwards to a different controller reroute call and does nothing
     * when no controller exists.
     */
    public synchronized void reRouteFull(NaviController.ReRouteType reRouteType, Poi startPoi,
                                         Poi endPoi, int segmentIndex) {
        if (naviController != null) {
            naviController.rerouteByPoints(reRouteType, startPoi, endPoi, segmentIndex);
        }
    }

    public synchronized void reRouteToPoi(NaviController.ReRouteType reRouteType, Poi poi, Poi endPoi) {
        if (naviController != null) {
            naviController.rerouteEndPoints(reRouteType, poi, endPoi);
        }
    }

    public synchronized void reRouteWithIndex(NaviController.ReRouteType reRouteType, int strategy, Poi endPoi) {
        if (naviController != null) {
            naviController.rerouteByIndex(reRouteType, strategy, endPoi);
        }
    }

    public synchronized void reRouteWithName(NaviController.ReRouteType reRouteType, String routeName, Poi endPoi) {
        if (naviController != null) {
            naviController.rerouteByRouteId(reRouteType, routeName, endPoi);
        }
    }

    public synchronized void setShowRouteMarker(boolean show) {
        if (naviController != null) {
            naviController.setShowMarker(show);
        }
    }

    public void reRouteWithLimit(NaviController.ReRouteType limitReason, Poi fromPoi,
                                 int baseDistToEnd, int traffMode) {

        if (naviController != null) {
            naviController.rerouteRoadSwitch(limitReason, fromPoi, baseDistToEnd, traffMode);
        }
    }

    /**
     * True when the two distances together are at most 50000. For example, 30000 + 20000 gives
     * true and 30001 + 20000 gives false.
     */
    private boolean isWithinLimit(int baseDistToEnd, int baseDistFromLast) {
        return (baseDistToEnd + baseDistFromLast) <= 50000;
    }

    /**
     * Returns null before startNavi has created a controller.
     */
    public NaviController getNaviController() {
        if (naviController != null) {
            return naviController;
        }
        return null;
    }

    /**
     * Returns null unless navigation is running and a route is set.
     */
    public synchronized List<RouteInfo.GasStation> getGasStations() {
        if (this.isNaviRunning() && this.routeInfo != null) {
            return this.routeInfo.getGasStationList();
        }
        return null;

    }

    public synchronized boolean isSpecialRoute() {
        return isSpeaking;
    }

    public synchronized void playTip(String text, int tipType, int stayTime, int speakTimes) {
        if (naviController != null) {
            naviController.playGuide(text, tipType, stayTime, speakTimes);
        }
    }

    public LocationInfo getLastLocation() {
        return lastLocation;
    }

    /**
     * Passes the value to the controller's setSelectedLink.
     */
    public void setNaviVolume(int volume) {
        if (naviController != null) {
            naviController.setSelectedLink(volume);
        }
    }

    public void setNaviFlag(boolean value) {
        if (naviController != null) {
            naviController.setPlaybackBlocked(value);
        }
    }

    public void refreshNavi() {
        if (naviController != null) {
            naviController.resetRouteState();
        }
    }

    public void setRouteFlag(boolean flag) {
        if (naviController == null) {
            return;
        }
        naviController.setPlaybackSuspended(flag);
    }

    /**
     * Must be called only while navigation runs: naviService is used without a null check, and it
     * is null before startNavi and after stopNavi.
     */
    public void setTrafficMode(int mode) {
        this.mockMode = mode;
        naviService.setProgress(mode);
        NaviLogger.getInstance().setMode(mode);
        if (naviController != null) {
            naviController.setMockMode(mode);
        }
    }

    /**
     * Returns an empty string when there is no controller.
     */
    public String getLocationText(LocationInfo loc) {
        if (naviController != null) {
            return naviController.locToParams(loc);
        }
        return "";
    }


    // Counts the traffic lights already passed and keeps how many are still ahead.
    private void updateTrafficLights(RouteInfo result2, NaviPointInfo points) {
        if (result2 == null || points == null) {
            return;
        }


        // On the first call, counts the leading lights whose distance to the end is greater than
        // the vehicle's remaining distance. For example, with lights at 5000, 3000 and 1000 and a
        // remaining distance of 3500, the index becomes 1.
        if (currentLightIndex == -1) {
            List<RouteInfo.TrafficLight> lights = result2.getLights();
            int index = 0;
            if (lights != null) {
                int distToEnd = points.getDistantToEnd();
                int i = 0;
                while (i < lights.size() && distToEnd < lights.get(i).getDisToEnd()) {
                    index++;
                    i++;
                }
            }
            currentLightIndex = index;
        }

        // Later calls continue from the saved index, so passed lights are not counted again. In
        // the example above this loop stops at once, because 3000 is not greater than 3500, and 3
        // − 1 = 2 lights remain.
        List<RouteInfo.TrafficLight> lights = result2.getLights();
        if (lights != null) {
            int distToEnd = points.getDistantToEnd();
            int maxCount = lights.size();
            int i = currentLightIndex;
            while (i < maxCount && distToEnd < lights.get(i).getDisToEnd()) {
                currentLightIndex++;
                i++;
            }
            lastWeatherIndex = maxCount - currentLightIndex;
        }
    }


    /**
     * Pending address messages are not cancelled, so several can be queued at once.
     */
    private void sendLocationDelayed(LocationInfo location, int delay) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = location;
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Starts a weather query at the location's coordinates, which are narrowed from double to
     * float. The result goes to weatherCallback.
     */
    private void queryAddressForLocation(Message msg) {
        if (msg.obj != null) {
            LocationInfo location = (LocationInfo) msg.obj;
            if (location == null || location.getLocation() == null) {
                return;
            }
            Coordinate coord = new Coordinate((float) location.getLocation().getX(),
                    (float) location.getLocation().getY());
            WeatherQueryTask task = new WeatherQueryTask(mainActivity, null, coord);
            task.setCallback(weatherCallback);
            task.startQuery();
        }
    }

    /**
     * When logging is on, a global weather type overrides the queried one. Only heavy rain or
     * thunder, snow, and rain or fine rain produce a tip; any other type stays silent. The tip is
     * also skipped when naviBroadcastMode is 1.
     */
    private void handleWeatherMessage(Message msg) {
        if (msg == null) return;
        if (msg.obj != null && msg.obj instanceof WeatherQueryResult.WeatherInfo) {
            WeatherQueryResult.WeatherInfo wi = (WeatherQueryResult.WeatherInfo) msg.obj;
            WeatherQueryResult.EWeatherType weatherType = wi.getWeatherType();

            if (Global.logEnabled && Global.weatherType != null) {
                weatherType = Global.weatherType;
            }
            String content = null;
            if (weatherType == WeatherQueryResult.EWeatherType.HEAVYRAIN
                    || weatherType == WeatherQueryResult.EWeatherType.THUNDERY) {
                content = "今有暴雨，请注意路面积水，小心驾驶";
            } else if (weatherType == WeatherQueryResult.EWeatherType.SNOW) {
                content = "今有降雪，路面湿滑，请小心驾驶";
            } else if (weatherType == WeatherQueryResult.EWeatherType.RAIN
                    || weatherType == WeatherQueryResult.EWeatherType.FINE_RAIN) {
                content = "今有降雨，路面湿滑，请小心驾驶";
            }
            if (!EmptyUtils.isEmpty(content) && naviBroadcastMode != 1) {
                playTip(content, 2, 180, 0);
            }
        }
    }

    /**
     * Ignored when there is no e-map model.
     */
    public void searchFuelStations() {
        if(eMapModel != null) {
            eMapModel.searchFuelStations();
        }
    }

    /**
     * Accepts indexes from 0 to size − 1 and returns null otherwise. For a line of 10 points,
     * index 10 gives null.
     */
    private Coordinate getCoordinateAt(RouteInfo routeInfo, int leftInfo) {
        if (routeInfo == null || routeInfo.getLineString() == null || leftInfo < 0) {
            return null;
        }
        if (leftInfo >= routeInfo.getLineString().size()) {
            return null;
        }
        return routeInfo.getLineString().getCoordinate(leftInfo);
    }

    @Override
    protected boolean isNaviPage() {
        return true;
    }

    @Override
    protected void onPageStart() {

    }

    @Override
    protected void onPageStop() {

    }

    @Override
    public int getPageOrientation() {
        return 1;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Finds the first segment with the given name and writes the bounding box of its points into
     * segmentBound. It returns a Poi placed at the middle point of the segment, or null when
     * nothing matches.
     */
    public Poi locateSegmentPoi(String name, Bound segmentBound) {
        if (routeSegments == null || routeSegments.size() <= 0
                || routeInfo == null || routeInfo.getLineString() == null) {
            return null;
        }
        if (EmptyUtils.isEmpty(name) || segmentBound == null) {
            return null;
        }
        int count = routeSegments.size();
        int lineSize = routeInfo.getLineString().size();
        int from = -1;
        int to = -1;
        for (int i = 0; i < count; i++) {
            MapView.RouteSegment segment = routeSegments.get(i);
            // A segment ends at the next segment's start index; the last segment ends at the final
            // line point. For example, with segments "A" starting at 0 and "B" starting at 12 on a
            // 20-point line, "B" covers points 12 to 19.
            if (name.equals(segment.name)) {
                from = segment.startIndex;
                // When the start index is past the line, to stays -1 and the range check below
                // returns null.
                if (from < lineSize) {
                    if (i < count - 1) {
                        to = routeSegments.get(i + 1).startIndex;
                    } else if (i == count - 1) {
                        to = lineSize - 1;
                    }
                }
                break;
            }
        }
        // The segment needs at least two points. In the example above, the middle point of "B" is
        // 12 + 7 / 2 = 15.
        if (from < to && from >= 0 && to < lineSize) {
            float maxx = 0;
            float maxy = 0;
            float minx = Float.MAX_VALUE;
            float miny = Float.MAX_VALUE;
            for (int i = from; i <= to; i++) {
                com.evrovan.map.mobile.geometry.Coordinate coord = routeInfo.getLineString().getCoordinate(i);
                maxx = Math.max(maxx, coord.getX());
                maxy = Math.max(maxy, coord.getY());
                minx = Math.min(minx, coord.getX());
                miny = Math.min(miny, coord.getY());
            }
            segmentBound.setMaxX(maxx);
            segmentBound.setMaxY(maxy);
            segmentBound.setMinX(minx);
            segmentBound.setMinY(miny);
            Poi p = new Poi(name);
            p.setCoord(routeInfo.getLineString().getCoordinate(from + (to - from) / 2));
            return p;
        }
        return null;
    }

    private void onRouteInfoUpdated(RouteInfo newRoute) {

    }


    /**
     * Holds a parking spot together with its overlay state and map point.
     */
    class OverlayHolder {
        private NearbyParkingQuery.ParkingSpot cameraInfo;
        private MapViewOverLay.OverlayState overlayState;
        private OverPoint overPoint;

        public NearbyParkingQuery.ParkingSpot getItem() {
            return cameraInfo;
        }

        public void setItem(NearbyParkingQuery.ParkingSpot item) {
            this.cameraInfo = item;
        }

        public MapViewOverLay.OverlayState getOverlayState() {
            return overlayState;
        }

        public void setOverlayState(MapViewOverLay.OverlayState overlayState) {
            this.overlayState = overlayState;
        }

        public OverPoint getOverPoint() {
            return overPoint;
        }

        public void setOverPoint(OverPoint overPoint) {
            this.overPoint = overPoint;
        }
    }

    /**
     * Returns null when no controller exists.
     */
    public GuidanceMessage getGuidanceMessage(int index) {
        synchronized (this) {
            if (naviController != null) {
                return naviController.findGuidance(index);
            }
        }
        return null;
    }

    /**
     * A new weather result replaces any pending one. The tip is handled after REQUEST_CODE_GPS ms,
     * which is 20 s or 120 s.
     */
    private void sendWeatherMessage(WeatherQueryResult.WeatherInfo info) {
        if (info != null) {
            if (handler.hasMessages(4)) {
                handler.removeMessages(4);
            }
            Message msg = new Message();
            msg.what = 4;
            msg.obj = info;
            handler.sendMessageDelayed(msg, REQUEST_CODE_GPS);
        }
    }

    public void startGuideModel() {
        if (avoidJamManager != null) {
            avoidJamManager.acceptNewRoute();
        }
    }

    public void stopGuideModel() {
        if (avoidJamManager != null) {
            avoidJamManager.keepOriginalRoute();
        }
    }

    public void updateTrafficButton() {
        if(pageView != null) {
            pageView.updateTrafficBtnState();
        }
    }

    /**
     * Returns false whenever loadingDialog is set. Otherwise it returns the page view's mute
     * state, or false when there is no view.
     */
    public boolean isTtsMute() {
        if(loadingDialog != null) {
            return false;
        } 
        if(pageView != null) {
            return pageView.isTtsIsMute();
        } 
        return false;
    }

    /**
     * When this member is not the leader, the team overlays are refreshed before the page view is
     * told of the change.
     */
    @Override
    public void onStatusChanged(boolean isLeader) {
        if (!isLeader) {
            CarTeamManager.getInstance().refreshOverlays();
        }
        if (pageView != null) {
            pageView.onCarTeamStatusChanged(isLeader);
        }
    }

    /**
     * The passed list is not read; the manager refreshes its members itself.
     */
    @Override
    public void onMembersChanged(CopyOnWriteArrayList<CarTeamManager.CarTeamMember> memberList) {
        CarTeamManager.getInstance().refreshMembers();
    }

    public boolean isNormalMode() {
        return currentGasType == 1;
    }

    /**
     * Expects pageView to be set whenever hudModel is, because the HUD layout is read from it.
     */
    public void setNaviMode(NaviMode mode) {
        if(hudModel != null) {
            hudModel.show(pageView.mHudLayout, mode, false);
        }
    }

    /**
     * This page-level mode is separate from NaviController.NaviMode, which startNavi builds from
     * an int.
     */
    public enum NaviMode {
        NORMAL,
        BATTERYSAVE,
        HUD
    }
    
    /**
     * Hides the HUD overlay by calling hide(true).
     */
    public void enableHud() {
        if(hudModel != null) {
            hudModel.hide(true);
        }
    }

    /**
     * The gas station model is created on first use and reused for later searches.
     */
    public void showPoiDetail(Poi poi, String type, int offset) {
        if (cameraTipModel == null) {
            cameraTipModel = new GasStationModel(this);
        }
        cameraTipModel.searchGasStation(poi, type, offset);
    }

    /**
     * Listens for the system volume-changed broadcast on the main activity.
     */
    private void registerVolumeReceiver(){
        MainActivity activity = MapUtils.getMainActivity();
        activity.registerReceiver(volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }
    
    /**
     * Must follow registerVolumeReceiver, because Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered.
     */
    private void unregisterVolumeReceiver(){
        MainActivity activity = MapUtils.getMainActivity();
        activity.unregisterReceiver(volumeReceiver);
    }
}
