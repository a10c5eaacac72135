/*
 * Runs the turn-by-turn navigation screen. NavPage tracks route and position state, decides when
 * the tool bar is shown or hidden, frames the route still ahead on the map, and runs simulated
 * drives. getRouteBound builds a box from the current or start point, the end point and the
 * segments not yet passed; zoomToRemainingRoute and onReRoute hand that box to zoomToBound, which
 * fits it into the screen area left over by the title bar or the landscape info panel.
 * refreshToolState and restartIdleTimer share toolState, mockMode and the handler's message 18.
 * The mock-drive methods step mockStatus through 0, 1 and 2. queryCarLimitNotice runs a network
 * query on a worker thread and passes any notice text to the navigation controller to be spoken.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.SettingsDialog;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.main.CarLimitNotice;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.drive.model.LaneGuideViewManager;
import com.evrovan.map.android.sogounav.navi.drive.model.NavEMapView;
import com.evrovan.map.android.sogounav.navi.drive.model.NearbyParkingQuery;
import com.evrovan.map.android.sogounav.navi.drive.model.RoadSwitchController;
import com.evrovan.map.android.sogounav.navi.drive.view.NavPageView;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.violation.CarPowerTypePicker;
import com.evrovan.map.android.sogounav.violation.PlateNumberUtils;
import com.evrovan.map.android.sogounav.widget.dialog.VolumeDialog;
import com.evrovan.map.mapview.MapViewConfig;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.common.thread.UiThread;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DangerInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.OriginDriveRoute;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteSegment;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarLimitNoticeParams;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarLimitNoticeQuery;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarLimitNoticeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.ImitationGps;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NaviController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.apache.http.HttpException;

public class NavPage extends MapPage implements AISpeechController.SpeechStateListener,
        NavSpeechResultPanel.PanelVisibilityListener, PoiTrafficPanel.PoiTrafficListener,
        CarTeamManager.CarTeamListener {

    public static int defaultLevel = 3;
    private static final String TAG = "NavPage";

    /**
     * Start of navigation in epoch milliseconds; sendNaviEndLog subtracts it from the current time
     * to report the trip duration.
     */
    public long naviStartTime;
    private VolumeDialog loadingDialog;
    public LaneGuideViewManager routeModel;
    public RoadSwitchController cameraModel;
    private NavHandler handler;
    public String currentSegmentName = null;
    public NavPageView pageView;
    public NaviMode naviMode = NaviMode.NORMAL;
    public int mockMode = 0;
    /**
     * Speed level from 1 to 5, read by applyMockSpeed; the default of 2 maps to a simulated speed
     * of 60.
     */
    public int mockSpeedLevel = 2;
    // 0: not simulating, 1: simulating, 2: simulated drive arrived
    public int mockStatus = 0;
    /**
     * Together with extraData, this is the driven distance. Both values go to the progress view
     * separately, and their sum is reported in the end log.
     */
    private long accumulatedDistance;
    private long extraData = 0L;
    /**
     * Tool bar state: 1 after hiding while navigating, 3 after showToolsIfIdle shows the tools,
     * and 4 blocks both showing and hiding. It starts at 2.
     */
    private int toolState = 2;

    public boolean isLandscape = false;
    public NaviPointInfo naviPointInfo;
    private LocationInfo lastLocation;
    public RouteInfo routeInfo;
    public RouteInfo pendingRoute;
    public int navStatus;
    int currentIndex;
    boolean isLoading = false;
    boolean isGpsFetching = false;
    private int batteryLevel = -1;
    private List<DangerInfo> dangerInfos = new LinkedList<>();
    private String routeId;
    private Context context;
    private boolean isCameraTracking;
    private boolean isNavigating;
    private NaviController naviController;
    public NavEMapView eMapView;
    private SettingsDialog moreDialog;
    private boolean firstShow;
    public boolean eMapEnabled;

    private final List<GuidanceListener> guidanceListeners = new LinkedList<>();

    public interface TextListener {
        void onText(String first, String second);
    }

    /**
     * Pairs a route gas station with the overlay state used to draw it.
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

    public boolean isAutoRoute = true;

    /**
     * Holds a parking spot, the overlay state it is drawn with, and the map point it is placed at.
     */
    class OverlayHolder {
        private NearbyParkingQuery.ParkingSpot cameraInfo;
        private MapViewOverLay.OverlayState overlayState;
        private OverPoint overPoint;

        public NearbyParkingQuery.ParkingSpot getItem() {
            return cameraInfo;
        }

        public void setItem(NearbyParkingQuery.ParkingSpot cameraInfo) {
            this.cameraInfo = cameraInfo;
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
     * A Vector, so each single add or remove call is synchronized.
     */
    public final Vector<CameraHolder> cameraOverlays = new Vector<>();
    public List<OverLine> routeLines = new ArrayList<>();

    /**
     * Builds the end-of-navigation log entry for event 9329. A negative distance sum is reported
     * as zero; for example, accumulatedDistance 100 and extraData -250 give "0". The time is the
     * milliseconds elapsed since naviStartTime.
     */
    private void sendNaviEndLog(String preSessionId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("e", "9329");
        long dist = accumulatedDistance + extraData;
        map.put("dist", String.valueOf(dist < 0L ? 0L : dist));
        map.put("time", String.valueOf(System.currentTimeMillis() - naviStartTime));
        map.put("presessionid", preSessionId);
        map.put("sessionid", AISpeechController.getInstance().getSessionId());
        map.put("navid", NavStateConstant.navId);
        SessionLog.send(map, 0);
    }

    /**
     * The two flags tell the detail page that it was opened from navigation and whether navigation
     * was ended by speech.
     */
    private void openRouteDetail(boolean isByVui) {
        Bundle b = new Bundle();
        b.putBoolean("extra.from.navi", true);
        b.putBoolean("end.nav.by.speech", isByVui);
        startPage(RouteDriveDetailPage.class, b);
    }

    /**
     * The zoom is read before the delay and applied again 500 ms later around the screen center.
     * The visibility codes 0 and 8 are View.VISIBLE and View.GONE, so zoom, scale, compass and
     * layer controls are shown, the navi button is removed, and the margins are reset to zero.
     */
    private void backToMainPage(Bundle bundle) {
        startPage(MainPage.class, bundle);
        int zoom = mapCtrl.getZoom();
        MapLocationManager.getInstance().startTracking();
        UiThread.runDelayed(new Runnable() {
            @Override
            public void run() {
                NavPage.this.mapPanel.setZoomVisibility(0);
                NavPage.this.mapPanel.setScaleVisibility(0);
                NavPage.this.mapPanel.setCompassVisibility(0);
                NavPage.this.mapPanel.setNaviButtonVisibility(8);
                NavPage.this.mapPanel.setLayerVisibility(0);
                NavPage.this.mapPanel.setMargins(0, 0, 0, 0, true);
                NavPage.this.mapCtrl.zoomTo(zoom, NavPage.this.mapCtrl.getScreenCenter(), false, 0L, -1, null);
            }
        }, 500L);
    }

    /**
     * Only the listed reroute types, which change the via points, end, route id or tactic, frame
     * the remaining route. Any other type leaves the camera as it is. After 500 ms this schedules
     * a 5000 ms auto-hide and switches the page view to preview unless preview is already
     * selected.
     */
    private void onReRoute(NaviController.ReRouteType type) {
        if (type == NaviController.ReRouteType.TYPE_CHANGE_VIA_AND_END
                || type == NaviController.ReRouteType.TYPE_BY_ROUTEID
                || type == NaviController.ReRouteType.TYPE_REROUTE_END_OTHER
                || type == NaviController.ReRouteType.TYPE_REROUTE_VIA_ALONG
                || type == NaviController.ReRouteType.TYPE_REROUTE_VIA_NEAREST
                || type == NaviController.ReRouteType.TYPE_REROUTE_VIA
                || type == NaviController.ReRouteType.TYPE_REROUTE_VIA_OTHER
                || type == NaviController.ReRouteType.TYPE_CHANGE_TACTIC) {
            zoomToRemainingRoute();
            UiThread.runDelayed(new Runnable() {
                @Override
                public void run() {
                    NavPage.this.scheduleAutoHide(5000L);
                    if (NavPage.this.pageView != null && !NavPage.this.pageView.isPreviewSelected()) {
                        NavPage.this.pageView.setPreview(true);
                    }
                }
            }, 500L);
        }
    }

    public void refreshProgressView() {
        // The progress view is not updated while the e-map is on.
        if (eMapEnabled) {
            return;
        }

        // Both distance parts are passed as they are, together with the current point and route.
        pageView.freshProgressView(accumulatedDistance, extraData, naviPointInfo, routeInfo);
    }

    // Bound of the route still ahead; from the current location when fromCurrent is set,
    // otherwise from the route start.
    public Bound getRouteBound(boolean fromCurrent) {
        RouteInfo info = routeInfo;
        // With no route there is nothing to frame, and callers such as zoomToRemainingRoute skip
        // zooming on null.
        if (info == null) {
            return null;
        }
        // Minimums are seeded with Float.MAX_VALUE and maximums with zero, so the first real
        // coordinate replaces them. In the from-current case with no known location, the box
        // starts from the end point alone.
        float startMinX = Float.MAX_VALUE;
        float startMaxX = 0.0F;
        float startMinY;
        float startMaxY;
        if (fromCurrent) {
            LocationInfo current = LocationController.getLastLocation();
            if (current != null && current.location != null) {
                double lower = 0.0F;
                startMaxX = (float) Math.max(lower, current.location.getX());
                double upper = Float.MAX_VALUE;
                startMinX = (float) Math.min(upper, current.location.getX());
                startMaxY = (float) Math.max(lower, current.location.getY());
                startMinY = (float) Math.min(upper, current.location.getY());
            } else {
                startMaxY = 0.0F;
                startMinY = Float.MAX_VALUE;
            }
        } else {
            startMaxX = Math.max(0.0F, info.getStart().getCoord().getX());
            startMinX = Math.min(Float.MAX_VALUE, routeInfo.getStart().getCoord().getX());
            startMaxY = Math.max(0.0F, routeInfo.getStart().getCoord().getY());
            startMinY = Math.min(Float.MAX_VALUE, routeInfo.getStart().getCoord().getY());
        }
        float maxX = Math.max(startMaxX, routeInfo.getEnd().getCoord().getX());
        float minX = Math.min(startMinX, routeInfo.getEnd().getCoord().getX());
        float maxY = Math.max(startMaxY, routeInfo.getEnd().getCoord().getY());
        float minY = Math.min(startMinY, routeInfo.getEnd().getCoord().getY());
        NaviPointInfo point = this.naviPointInfo;
        // The distance still to go is the point's distance to the end only when fromCurrent is set
        // and naviPointInfo exists; otherwise it is the full route length, so the driven distance
        // counts as zero.
        int remaining = point == null ? routeInfo.getLength() : fromCurrent ? point.getDistantToEnd() : routeInfo.getLength();
        // Example: length 1000 and remaining 700 give a driven distance of 300. With segments of
        // 200, 250 and 550, the running totals are 200 (not past 300, ignored), 450 (the first one
        // past 300, skipped as the current segment) and 1000 (added to the box). The first segment
        // past the driven distance is skipped in both modes.
        Iterator<OriginDriveRoute> iterator = routeInfo.getOrginDriveRoutes().iterator();
        int passed = 0;
        boolean skipFirst = true;
        while (iterator.hasNext()) {
            for (RouteSegment segment : iterator.next().segments) {
                double passedSoFar = passed;
                double length = segment.length;
                // The running total is summed as a double and truncated back to an int after each
                // segment.
                passed = (int) (passedSoFar + length);
                if (passed > routeInfo.getLength() - remaining) {
                    // the segment being driven on is left out
                    if (skipFirst) {
                        skipFirst = false;
                        continue;
                    }
                    Bound segmentBound = segment.geometry.bound;
                    maxX = Math.max(maxX, segmentBound.getMaxX());
                    minX = Math.min(minX, segmentBound.getMinX());
                    maxY = Math.max(maxY, segmentBound.getMaxY());
                    minY = Math.min(minY, segmentBound.getMinY());
                }
            }
        }
        // Bound takes its arguments in the order minX, minY, maxX, maxY.
        return new Bound(minX, minY, maxX, maxY);
    }

    /**
     * Prefers the page's own last location and falls back to the shared LocationController one.
     * Any exception while saving is printed and swallowed, so saving cannot interrupt the caller.
     */
    private void saveLastLocation() {
        LocationInfo info = getLastLocation();
        if (info == null) {
            info = LocationController.getLastLocation();
        }
        if (info != null) {
            try {
                if (info.getLocation() != null) {
                    mapCtrl.saveLocation(info.getLocation());
                }
                Logger.info("lastLoc", info.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs 500 ms later on the UI thread. Location tracking, follow mode, tracking mode and
     * heading mode are all switched off before zooming to the remaining route at level 18.
     */
    public void zoomToRemainingRoute() {
        UiThread.runDelayed(new Runnable() {
            @Override
            public void run() {
                Bound bound = NavPage.this.getRouteBound(true);
                if (bound != null) {
                    MapLocationManager.getInstance().stopTracking();
                    NavPage.this.mapCtrl.setLocationFollow(false, null, -1);
                    MapLocationManager.getInstance().setTrackingMode(false, false);
                    NavPage.this.mapCtrl.setHeadingMode(false);
                    NavPage.this.zoomToBound(bound, true, 18);
                }
            }
        }, 500L);
    }

    /**
     * Uses the pop layer height as the bottom offset, so the framed route stays above the pop
     * layer.
     */
    @Override
    public void zoomToBound(Bound bound, boolean animate, int level) {
        zoomToBound(bound, animate, level, pageView.getPoplayerHeight());
    }

    /**
     * In landscape, the info panel width is taken off the left side. Example: width 1280 and a
     * panel of 400 give a usable width of 880 and a centerX of 440 + 400 = 840. In portrait, the
     * title height and bottomOffset are taken off. Example: height 1920, title 150 and offset 300
     * give 1470 and a centerY of 150 + 735 = 885.
     */
    public void zoomToBound(Bound bound, boolean animate, int level, int bottomOffset) {
        if (mapCtrl == null) {
            return;
        }
        int width;
        int height;
        int centerX;
        int centerY;
        if (isLandscape) {
            width = pageView.getWidth() - getNavInfoWidth();
            height = pageView.getHeight();
            centerX = width / 2 + getNavInfoWidth();
            centerY = height / 2;
        } else {
            width = pageView.getWidth();
            height = pageView.getHeight() - (int) MapUtils.getDimension(com.evrovan.map.android.sogounav.R.dimen.sogounav_nav_title_height) - bottomOffset;
            centerX = width / 2;
            int halfHeight = height / 2;
            centerY = (int) MapUtils.getDimension(com.evrovan.map.android.sogounav.R.dimen.sogounav_nav_title_height) + halfHeight;
        }
        int zoom = (int) getLevelForBound(bound, width, height);
        Pixel pixel = new Pixel(centerX, centerY);
        // The center of the bound is rounded to whole coordinate units, and the map is then zoomed
        // and moved with the same screen pixel as the anchor.
        int boundCenterX = Math.round((bound.getMaxX() + bound.getMinX()) / 2.0F);
        int boundCenterY = Math.round((bound.getMaxY() + bound.getMinY()) / 2.0F);
        Coordinate coordinate = new Coordinate(boundCenterX, boundCenterY);
        mapCtrl.zoomTo(zoom, pixel, true, MapViewConfig.ANIM_DURATION, -1, null);
        mapCtrl.moveTo(coordinate, pixel, true, MapViewConfig.ANIM_DURATION, -1, null);
    }

    /**
     * Hides the cross view first and remembers the loading tag in currentIndex while isLoading is
     * set.
     */
    public void showLoading(int tag) {
        pageView.hideCrossView();
        isLoading = true;
        this.currentIndex = tag;
        pageView.showLoading(tag);
    }

    public void hideLoading() {
        isLoading = false;
        pageView.hideLoading();
    }

    /**
     * Keeps isGpsFetching in step with the GPS loading view; showGpsFetchLoading is the
     * counterpart.
     */
    public void hideGpsFetchLoading() {
        isGpsFetching = false;
        pageView.hideGPSFetchLoading();
    }

    public void showGpsFetchLoading() {
        isGpsFetching = true;
        pageView.showGPSFetchLoading();
    }

    /**
     * Padding depends on the case. Mock or normal landscape: top is the info panel width plus one
     * button height, bottom is 0. Mock portrait: top stays 10, bottom is one button height. Normal
     * portrait: top is one button height when the park sign shows or switchType is 1, two button
     * heights when switchType is 2, otherwise 10. Example: a button height of 60 with switchType 2
     * gives setPadding(121, 0, 0, 61).
     */
    public void updateMapMargins() {
        int top = 10;
        int bottom;
        if (mockMode == 1) {
            if (isLandscape) {
                int buttonHeight = MapUtils.getDimensionPixelSize(com.evrovan.map.android.sogounav.R.dimen.sogounav_common_map_button_height);
                top = getNavInfoWidth() + buttonHeight;
                bottom = 0;
            } else {
                bottom = MapUtils.getDimensionPixelSize(com.evrovan.map.android.sogounav.R.dimen.sogounav_common_map_button_height);
            }
        } else if (isLandscape) {
            int navInfoWidth = getNavInfoWidth();
            top = MapUtils.getDimensionPixelSize(com.evrovan.map.android.sogounav.R.dimen.sogounav_common_map_button_height) + navInfoWidth;
            bottom = 0;
        } else {
            if (pageView.mNaviParkSign.getVisibility() == View.VISIBLE || cameraModel.switchType == 1) {
                top = MapUtils.getDimensionPixelSize(com.evrovan.map.android.sogounav.R.dimen.sogounav_common_map_button_height);
            } else if (cameraModel.switchType == 2) {
                top = MapUtils.getDimensionPixelSize(com.evrovan.map.android.sogounav.R.dimen.sogounav_common_map_button_height) * 2;
            }
            bottom = MapUtils.getDimensionPixelSize(com.evrovan.map.android.sogounav.R.dimen.sogounav_common_map_button_height);
        }

        // One pixel is added to the first and last padding values in every case.
        mapPanel.setPadding(top + 1, 0, 0, bottom + 1);
    }

    /**
     * Acts only when not navigating and not in mock mode 1. It does nothing while speech is active
     * or toolState is 4; otherwise it marks the tools as shown (3), refreshes the margins and
     * hides the e-map.
     */
    private void showToolsIfIdle() {
        if (!isNavigating() && mockMode != 1) {
            if (AISpeechController.getInstance().isSpeechActive()) {
                return;
            }
            if (toolState == 4) {
                return;
            }
            toolState = 3;
            pageView.showTool(isLandscape, isNormalMode(), true);
            updateMapMargins();
            eMapView.setEMapVisiable(false);
        }
    }

    /**
     * Removes any pending message 18 before posting a new one 5 seconds ahead, so only one is
     * queued at a time. It is skipped in mock mode 1 or before the handler exists.
     */
    private void restartIdleTimer() {
        if (mockMode == 1) {
            return;
        }
        if (null != handler) {
            handler.removeMessages(18);
            handler.sendEmptyMessageDelayed(18, 5 * 1000);
        }
    }

    /**
     * Browsing the map, active speech, traffic panel data, an open settings dialog or a showing
     * pop layer each postpone the check by restarting the idle timer instead of changing the
     * tools. When not navigating and nothing postpones it, the method leaves the tools unchanged.
     */
    public void refreshToolState() {
        if (mockMode == 1) {
            return;
        }
        if (toolState == 4) {
            return;
        }
        if (LocationController.getInstance().getBrowseStatus() == LocationController.LocationStatus.BROWS) {
            restartIdleTimer();
            return;
        }
        if (AISpeechController.getInstance().isSpeechActive()) {
            restartIdleTimer();
            return;
        }
        if (PoiTrafficPanel.getInstance().hasData()) {
            restartIdleTimer();
            return;
        }

        if (moreDialog != null && moreDialog.isShowing()) {
            restartIdleTimer();
            return;
        }

        if (PopLayerHelper.getInstance().isShowing()) {
            restartIdleTimer();
            return;
        }

        // While navigating the tools are hidden and toolState becomes 1. The eMap view is created
        // on first need and is shown only with the e-map enabled outside normal mode; otherwise it
        // is hidden.
        if (isNavigating()) {
            if (eMapEnabled && !isNormalMode() && !eMapView.isViewExist()) {
                initEMap();
            }
            toolState = 1;
            pageView.hideTool(isLandscape, isNormalMode(), true, eMapEnabled, routeModel.hasLaneView());
            if (eMapEnabled && !isNormalMode()) {
                eMapView.setEMapVisiable(true);
                eMapView.adjustRoute(routeInfo);
            } else {
                eMapView.setEMapVisiable(false);
            }
        }

    }

    /**
     * Starts only from state 0, so repeated calls do not reset a drive that is running or has
     * arrived.
     */
    public void startMockMode() {
        if (mockStatus == 0) {
            mockStatus = 1;
            pageView.setMockStatusTxt(mockStatus);
            setNaviFlag(true);
        }
    }

    /**
     * Returns to state 0 from any state and clears the navigation flag.
     */
    private void exitMockMode() {
        mockStatus = 0;
        pageView.setMockStatusTxt(mockStatus);
        setNaviFlag(false);
        scheduleHideIfIdle();
    }

    /**
     * Acts only after the simulated drive has arrived (state 2). It resets the imitation GPS, the
     * lane view, camera flags, park sign and overlays, refreshes navigation, waits for a real GPS
     * fix, and clears the navigation and route flags.
     */
    private void finishMockNavigation() {
        if (mockStatus == 2) {
            ImitationGps.reset();
            mockStatus = 0;
            pageView.setMockStatusTxt(mockStatus);
            pageView.setMockArrivalView(false);
            routeModel.removeLaneView();
            resetCameraFlags();
            showParkSign(false);

            scheduleHideIfIdle();
            deselectPoiOverlays();
            dismissPopLayerOnResume();
            refreshNavi();
            showGpsFetchLoading();

            setNaviFlag(false);
            setRouteFlag(false);

        }
    }

    /**
     * Clears both flags that isCameraTracking and isNavigating hold.
     */
    public void resetCameraFlags() {
        isCameraTracking = false;
        isNavigating = false;
    }

    /**
     * The query is executed synchronously, so it runs on a new background thread. Nothing is sent
     * without a last location.
     */
    public void queryCarLimitNotice() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                LocationInfo lastLoc = LocationController.getLastLocation();
                if (lastLoc != null && lastLoc.getLocation() != null) {
                    com.evrovan.map.mobile.geometry.Coordinate currentLoc = new com.evrovan.map.mobile.geometry.Coordinate((float) lastLoc.getLocation()
                            .getX(), (float) lastLoc.getLocation().getY());
                    // The stored power type is compared as a string against the hybrid id, and a
                    // match sends no query.
                    String value = SettingsStore.getInstance(context).getCarPowerType();
                    // hybrid cars get no notice
                    if (!("" + CarPowerTypePicker.PowerType.HYBRID.getId()).equals(value)) {
                        String plateNum = PlateNumberUtils.getPlateNumber(context);
                        MapConfig.CarLimitNoticeInfo info = MapConfig.getConfig().getCarLimitNoticeInfo();
                        CarLimitNoticeQuery query = new CarLimitNoticeQuery(info.getNavLimitNoticeUrl());
                        CarLimitNoticeParams params = new CarLimitNoticeParams();
                        params.setLicensePlate(plateNum);
                        params.setCurPosition(currentLoc);
                        params.setDeviceId(MapUtils.getDeviceId());
                        params.setUserId(UserManager.getUserId(true));
                        try {
                            CarLimitNoticeQueryResult result = (CarLimitNoticeQueryResult) query.execute(params);
                            if (result != null) {
                                CarLimitNotice temp = CarLimitNotice.parseQueryResult(result);
                                if (temp != null) {
                                    String tts = temp.getNavNoticeStr();
                                    Logger.debug("CarLimitNoticeQueryImpl", tts);
                                    if (EmptyUtils.isNotEmpty(tts) && naviController != null) {
                                        // The delay is the number of milliseconds until tomorrow.
                                        // A negative value is replaced by the fixed large delay;
                                        // the cast to int fits any value up to one day.
                                        long lefttime = TimeUtils.millisUntilTomorrow(System.currentTimeMillis());
                                        // past midnight: delay by a large value instead
                                        if (lefttime < 0L) {
                                            lefttime = 1073741823L;
                                        }
                                        Logger.error("notice", "lefttime:" + lefttime);
                                        naviController.playGuide(tts, 28, 0, (int) lefttime);
                                    }
                                }
                            }
                        } catch (HttpException e) {
                            e.printStackTrace();
                        } catch (AbstractQuery.ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Levels 1 to 5 map to speeds 30, 60, 120, 200 and 400; any other level leaves the current
     * simulated speed unchanged.
     */
    private void applyMockSpeed() {
        if (mockSpeedLevel == 1) {
            ImitationGps.setSpeed(30);
        } else if (mockSpeedLevel == 2) {
            ImitationGps.setSpeed(60);
        } else if (mockSpeedLevel == 3) {
            ImitationGps.setSpeed(120);
        } else if (mockSpeedLevel == 4) {
            ImitationGps.setSpeed(200);
        } else if (mockSpeedLevel == 5) {
            ImitationGps.setSpeed(400);
        }
    }

}
