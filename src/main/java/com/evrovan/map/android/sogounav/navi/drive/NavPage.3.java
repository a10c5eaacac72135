/*
 * Runs the turn-by-turn driving screen. NavPage, a MapPage, keeps the per-session navigation state
 * in its fields. The anonymous NaviEventListener stored in naviListener turns each
 * navigation-engine callback into changes to that state, the map overlays and the views. Most
 * callbacks write shared fields such as routeInfo, naviPointInfo, the arrow indexes, the camera
 * and danger lists and broadcastInfo on the calling thread, then post view work through UiThread2
 * and route redrawing through RenderThreadHelper. A successful route query runs
 * onRouteQueryResult, handleRerouteSuccess, updateRouteState and announceReroute in that order, so
 * the new route is in place before it is announced. A failed query runs onReRouteType instead.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.content.Context;
import android.content.ContextWrapper;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.b.NaviLogger;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RenderThreadHelper;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.RouteResultInfo;
import com.evrovan.map.android.sogounav.aispeech.SpeechHelper;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.broadcast.BroadcastState;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.AvoidJamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.LaneGuideViewManager;
import com.evrovan.map.android.sogounav.navi.drive.model.NavEMapView;
import com.evrovan.map.android.sogounav.navi.drive.model.NavJamSafeTracker;
import com.evrovan.map.android.sogounav.navi.drive.model.NavWeatherManager;
import com.evrovan.map.android.sogounav.navi.drive.model.NavWeatherWarner;
import com.evrovan.map.android.sogounav.navi.drive.model.NaviHudOverlay;
import com.evrovan.map.android.sogounav.navi.drive.model.NearbyParkingQuery;
import com.evrovan.map.android.sogounav.navi.drive.model.RoadSwitchController;
import com.evrovan.map.android.sogounav.navi.drive.view.DriveOverlayFactory;
import com.evrovan.map.android.sogounav.navi.drive.view.NavPageView;
import com.evrovan.map.android.sogounav.navi.service.CameraInfo;
import com.evrovan.map.android.sogounav.navi.service.NaviData2;
import com.evrovan.map.android.sogounav.navi.service.ServiceInfo;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.android.speech.SpeechCtlManager;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geo.DistanceCalculator;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DangerInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.naviengine.NavigationLocation;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.GarminInfo;
import com.evrovan.map.navi.drive.GasStationEntry;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NaviController;
import com.evrovan.map.navi.drive.NaviDriveUtils;
import com.evrovan.map.navi.drive.NaviEventListener;
import com.evrovan.naviservice.protoc.TrafficProtoc;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Besides the engine callbacks in naviListener, the page listens to the speech controller, the
 * navigation speech result panel, the POI traffic panel and the car-team manager. Its fields are
 * shared between callbacks that run on the engine's thread and Runnables posted to the UI and
 * render threads.
 */
public class NavPage extends MapPage implements AISpeechController.StateListener2,
        NavSpeechResultPanel.PanelVisibilityListener, PoiTrafficPanel.PoiTrafficListener,
        CarTeamManager.CarTeamListener {
    /**
     * These three public static ints are mutable and carry no final modifier, so any code can
     * reassign them at run time.
     */
    public static int END_POI = 1;
    public static int MODE_ALT_C = 3;
    public static int END_OTHER_POI = 4;
    private static final String LOG_TAG = "NavPage";
    public boolean pageVisible;
    public long startTimestamp;
    public long lastTimestamp;
    public NearbyParkingQuery navDataModel;
    public LaneGuideViewManager routeModel;
    public NaviHudOverlay hudModel;
    public NaviHudOverlay driveModel;
    public AvoidJamManager avoidJamManager;
    public NavJamSafeTracker jamSafeTracker;
    public RoadSwitchController cameraModel;
    public NavEMapView eMapView;
    /**
     * The route being navigated. updateRouteState replaces it with the first route of each
     * successful query result. Many callbacks read it to map a route point index to a coordinate.
     */
    public RouteInfo routeInfo;
    public GasStationEntry selectedGasStation;
    /**
     * Holds the previous route only after a bypass-type reroute succeeds. updateRouteState clears
     * it for every other reroute type.
     */
    public RouteInfo pendingRoute;
    /**
     * Reset to 0 on every successful reroute. onRouteRetry sets it to the index that the engine
     * passes in.
     */
    public int routeIndex;
    /**
     * The latest guidance point from the engine. Callbacks read it into a local before use because
     * it can be set to null by updateRouteState on another thread.
     */
    public NaviPointInfo naviPointInfo;
    public int guideIndex;
    private NavWeatherManager weatherManager;
    private NavWeatherWarner cameraTipModel2;
    /**
     * Cleared by handleRerouteSuccess. It is not otherwise read in the shown code.
     */
    private boolean garminPending;
    /**
     * Kept even when the overlay is suppressed by label type, so the UI Runnable in onGarminInfo
     * can read it later.
     */
    private GarminInfo garminInfo;
    /**
     * Set to true only inside the UI Runnable that shows the overlay. onArrival and a successful
     * reroute set it back to false.
     */
    private boolean garminShowing;
    private boolean broadcastEnabled;
    private boolean avoidJam;
    /**
     * Start of the current two-hour driving window in milliseconds. It is seeded by the first
     * location fix and restarted when the long-drive reminder plays.
     */
    private long driveStartTime;
    /**
     * Once true, the long-drive reminder in onLocationRefresh never plays again for this page.
     */
    private boolean isAutoRefresh;
    private Context context;
    private String routeId;
    /**
     * Non-null while a route query is in flight. handleQueryType sets it, and onNaviPause and
     * onRouteQueryResult clear it.
     */
    private NaviController.QueryType queryType;
    private int currentSpeedMode;
    /**
     * Becomes true on the first fix of location type 1 and gates the one-time onFirstGpsFix call.
     * Lost-location and state-change callbacks reset it so a later type-1 fix can run that call
     * again.
     */
    private boolean isCameraTracking;
    private OverLine routeLine;
    private boolean overlaysReset;
    /**
     * Message 21 on this handler is always removed before it is sent, so at most one such message
     * is queued at a time.
     */
    private NavHandler handler;
    private boolean isSpeaking;
    private LocationInfo lastLocation;
    private NaviData2 naviService;
    /**
     * Called only from the reroute-failure path, and only when the failed reroute type equals
     * reRouteType.
     */
    public ResultCallback callback;
    /**
     * Compared with the type of a failed reroute in onReRouteType to decide whether callback gets
     * the failure text.
     */
    public NaviController.ReRouteType reRouteType;
    public NavPageView pageView;
    public int directionIconId = -1;
    public String currentSegmentName = null;
    /**
     * When true, a new or retried route moves the map back to the last known location, except in
     * mock mode 1.
     */
    private boolean autoRecenter = true;
    public NaviMode naviMode = NaviMode.NORMAL;
    /**
     * A value of 1 marks a mock run. That mode skips parking queries, camera location updates and
     * recentering, and it shows mock arrival views instead of exiting.
     */
    public int mockMode = 0;
    public int mockStatus = 0;
    private boolean isHudEnabled = false;
    /**
     * Service-area events waiting for handler message 21. The list is synchronized, and the
     * listener still wraps its add and clear in synchronized blocks on the same list.
     */
    private final List<ServiceAreaInfo> pendingEvents = Collections.synchronizedList(new LinkedList<>());
    /**
     * A snapshot of lane, guide-image, speed, bearing, position, road-level and arrival data that
     * the callbacks fill in. onDeviateStart sends it when broadcastEnabled is set.
     */
    private BroadcastState broadcastInfo = new BroadcastState();
    public boolean isLand = false;
    private boolean isHudEnabledFlag = false;
    /**
     * Set from the projected point index of the guidance point that was current when a reroute
     * succeeded. It is 0 if no guidance point existed.
     */
    int eventCount = 0;
    /**
     * The route index of the guide arrow on screen, or -1 when none is shown. onProgressUpdate
     * sets it and onNaviStop clears it.
     */
    private int arrowIndex = -1;
    /**
     * Remembers the last positive arrowIndex when the arrow is erased. A successful reroute resets
     * it to 0.
     */
    private int lastArrowIndex = 0;
    private int arrowType = 0;
    /**
     * Danger overlays keyed by type and route index. A later erase callback must match both values
     * to remove an entry.
     */
    private List<DangerInfo> dangerInfos = new LinkedList<>();
    /**
     * Guarded by synchronized blocks on itself when cameras are added or removed. Its size tells
     * the views whether any camera is still ahead.
     */
    public final Vector<CameraHolder> cameraOverlays = new Vector<>();
    public Vector<OverPoint> overPoints = new Vector<>();
    public int naviBroadcastMode = 0;
    /**
     * The index of the last arrow drawn. onProgressUpdate ignores a repeat of this index.
     * updateRouteState resets it to -1 so the first arrow on a new route is always drawn.
     */
    int lastAnimIndex = -1;
    private boolean altitudeInit = false;
    /**
     * Double.MIN_VALUE is the smallest positive double and serves here as a "not yet seeded"
     * marker. The first altitude reading replaces both this value and altitudeLast.
     */
    private double altitudeRef = Double.MIN_VALUE;
    private double altitudeLast = Double.MIN_VALUE;
    /**
     * Reset to -1 on each successful reroute.
     */
    private int currentLightIndex = -1;

    /**
     * Receives the failure text for a reroute, passed twice: once as display text and once as
     * speech text.
     */
    public interface ResultCallback {
        void onResult(String text, String speech);
    }

    /**
     * Pairs a route gas station with its overlay state. Only the overlay state has a setter here.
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

        public void setOverlayState(MapViewOverLay.OverlayState state) {
            overlayState = state;
        }
    }

    /**
     * Holds a nearby parking spot together with its overlay state and the map point that draws it.
     */
    class ParkingOverlay {
        private NearbyParkingQuery.ParkingSpot spot;
        private MapViewOverLay.OverlayState overlayState;
        private OverPoint overPoint;

        public NearbyParkingQuery.ParkingSpot getSpot() {
            return spot;
        }

        public void setSpot(NearbyParkingQuery.ParkingSpot parkingSpot) {
            spot = parkingSpot;
        }

        public MapViewOverLay.OverlayState getOverlayState() {
            return overlayState;
        }

        public void setOverlayState(MapViewOverLay.OverlayState state) {
            overlayState = state;
        }

        public OverPoint getOverPoint() {
            return overPoint;
        }

        public void setOverPoint(OverPoint point) {
            overPoint = point;
        }
    }

    /**
     * Each engine event arrives through one of these overrides. Most of them update NavPage fields
     * directly and then post view changes to the UI thread, because pageView, hudModel and
     * driveModel are touched there.
     */
    private NaviEventListener naviListener = new NaviEventListener() {
        // Camera alerts currently ahead. removeCameraByIndex removes entries by route index
        // together with the matching overlay.
        public Vector<CameraInfo> cameraInfos = new Vector<>();
        // Service areas reported by onTextGuidance. onServiceAreaErase clears all of them at once.
        public Vector<ServiceInfo> serviceInfos = new Vector<>();
        // Set by handleQueryType when a route query starts, and cleared when a new route is
        // applied.
        boolean yawing = false;
        boolean rerouting = false;
        // Starts at 1 and is incremented before each use, so the first camera sees 2, the second
        // 3, and so on. This counter drives the alternate-icon choice in addCameraOverlay.
        private int cameraSeq = 1;

        // Draws the parking spots found near the destination. Empty or null results draw nothing,
        // and nothing is drawn in mock mode 1.
        NearbyParkingQuery.ParkingSearchListener parkingListener = new NearbyParkingQuery.ParkingSearchListener() {
            @Override
            public void onSpotsFound(List<NearbyParkingQuery.ParkingSpot> spots) {
                if (mockMode != 1) {
                    if (spots != null && spots.size() > 0) {
                        drawPoiOverlays(spots);
                    }
                }
            }
        };

        @Override
        public void onNaviPause() {
            // Clearing queryType marks that no route query is in flight, before the loading
            // indicators are hidden on the UI thread.
            queryType = null;
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The same hide is applied to every view that may be showing: hudModel in HUD
                    // or battery-save mode, and driveModel when it is shown.
                    if (isHudOrBatterySave()) {
                        hudModel.hideLoading();
                    }
                    if (driveModel.isShown()) {
                        driveModel.hideLoading();
                    }
                    hideQueryingTip();
                }
            });
        }

        @Override
        public void onRouteReplanned(DriveQueryResult result, boolean fallback, NaviController.ReRouteType type) {
            avoidJamManager.showAvoidJamRoutes(result, fallback, type);
        }

        @Override
        public void onSoundToggled(int index, boolean isMute) {
            NavPage page = NavPage.this;
            // Converts the engine's route point index to a map coordinate. The direct-arrow
            // animation and the location overlay change only once a guidance point has arrived.
            Coordinate coordinate = page.getCoordinateAt(page.routeInfo, index);
            Logger2.error(LOG_TAG, "boss onMapZoomIn index " + coordinate);
            if (naviPointInfo != null) {
                pageView.showDirectAnim(isMute);
                updateLocationOverlay(coordinate, true, true, false);
            }
        }

        @Override
        public void onMapZoomOut(int index) {
            NavPage page = NavPage.this;
            // Mirrors onSoundToggled, but hides the direct-arrow animation and passes false for
            // the third overlay flag.
            Coordinate coordinate = page.getCoordinateAt(page.routeInfo, index);
            Logger2.error(LOG_TAG, "boss onMapZoomOut index " + coordinate);
            if (naviPointInfo != null) {
                pageView.hideDirectAnim();
                updateLocationOverlay(coordinate, true, false, false);
            }
        }

        @Override
        public void onNaviStop() {
            Logger2.error(LOG_TAG, "boss onArrawErase");
            // Keeps the last shown arrow index before marking the arrow as gone with -1. An index
            // of 0 is not remembered.
            if (arrowIndex > 0) {
                lastArrowIndex = arrowIndex;
            }
            arrowIndex = -1;
            removeTurnLine();
        }

        @Override
        public void onProgressUpdate(int index, int type) {
            // Repeated progress for the same index is dropped. This keeps the turn sign from being
            // redrawn for an unchanged arrow.
            if (lastAnimIndex == index) {
                return;
            }
            Logger2.error(LOG_TAG, "boss onArrawShow index " + index);
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pageView != null) {
                        pageView.hideCrossView();
                    }
                }
            });
            arrowIndex = index;
            arrowType = type;
            // routeId is filled only when the route carries no navigation data, so refreshTurnSign
            // can tell which case applies.
            routeId = null;
            if (routeInfo != null && !NaviDriveUtils.hasNaviData(routeInfo)) {
                routeId = routeInfo.getRouteId();
            }
            refreshTurnSign();
            // Recorded after refreshTurnSign so that the deduplication check above compares
            // against the arrow actually drawn.
            lastAnimIndex = index;
        }

        @Override
        public void onArrival() {
            Logger2.error(LOG_TAG, "boss onGarminErase");
            // A remaining distance of -1 tells broadcast receivers that no guide image is active.
            broadcastInfo.garminUrl = null;
            broadcastInfo.garminLeftDis = -1;
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    garminShowing = false;
                    if (isHudOrBatterySave()) {
                        hudModel.hideGarmin();
                    } else {
                        pageView.hideGarminView();
                    }
                    if (driveModel.isShown()) {
                        driveModel.hideGarmin();
                    }
                }
            });
        }

        @Override
        public void onGarminInfo(GarminInfo info) {
            Logger2.error(LOG_TAG, "boss onGarminShow");
            if (info == null) {
                return;
            }
            // Stored before the label check, so the latest info is available even when this call
            // shows nothing.
            NavPage.this.garminInfo = info;
            NaviPointInfo pointInfo = naviPointInfo;
            if (pointInfo != null) {
                int labelType = pointInfo.getNavInfoLabelType();
                // Guide images are suppressed while the current guidance point has label type 3,
                // -4 or 4.
                if (labelType == 3 || labelType == -4 || labelType == 4) {
                    return;
                }
            }
            broadcastInfo.garminUrl = info.getUrl();
            // The image is shown only when the road-preview setting is enabled. The URL is still
            // recorded for broadcast either way.
            if (!SettingsStore.getInstance(MapUtils.getApplication()).isNaviRoadPrevious()) {
                return;
            }
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    garminShowing = true;
                    if (isHudOrBatterySave()) {
                        hudModel.showGarmin(garminInfo, naviPointInfo);
                    } else {
                        pageView.showGarminView(garminInfo, naviPointInfo);
                    }
                    if (driveModel.isShown()) {
                        driveModel.showGarmin(garminInfo, naviPointInfo);
                    }
                }
            });
        }

        @Override
        public void onDistanceUpdate(double percent, int leftDis) {
            Logger2.error(LOG_TAG, String.format("boss onGarminPercentageUpdate percent:%s, leftDis:%s", percent, leftDis));
            // Stored for broadcast before the progress is posted to whichever views are showing.
            broadcastInfo.garminLeftDis = leftDis;
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isHudOrBatterySave()) {
                        hudModel.updateGarminProgress(percent, leftDis);
                    } else {
                        pageView.updateGargminViewProgress(percent, leftDis);
                    }
                    if (driveModel.isShown()) {
                        driveModel.updateGarminProgress(percent, leftDis);
                    }
                }
            });
        }

        @Override
        public void onReroute() {
            Logger2.error(LOG_TAG, "boss onRoundaboutErase");
            // The coordinate markers added by onCoordinatesUpdate are all removed when this
            // callback fires.
            clearCoordinateMarkers();
        }

        @Override
        public void onCoordinatesUpdate(Coordinate[] coords) {
            Logger2.error(LOG_TAG, "boss onRoundaboutShow");
            NavPage page = NavPage.this;
            page.addCoordinateMarkers(page.context, coords);
        }

        @Override
        public void onIndexChanged(int index) {
            Logger2.error(LOG_TAG, "boss onCameraErase");
            removeCameraByIndex(index);
            // True while at least one camera overlay remains. Both the HUD and drive views get
            // this flag so they can drop the camera indicator after the last one is erased.
            boolean flag = cameraOverlays != null && cameraOverlays.size() > 0;
            if (isHudOrBatterySave()) {
                hudModel.updateCameraFlag(flag);
            }
            if (driveModel.isShown()) {
                driveModel.updateCameraFlag(flag);
            }
        }

        @Override
        public void onCameraAlert(int index, int disToEnd, int limitSpeed, Coordinate coordinate, int type) {
            Logger2.error(LOG_TAG, "boss onCameraShow speed " + limitSpeed);
            // disToEnd is the camera's distance to the route end. When a guidance point is known,
            // the distance ahead of the car is the point's distance to end minus that value: for
            // example 5000 − 3800 = 1200 m.
            CameraInfo camera = new CameraInfo();
            camera.setDisToEnd(disToEnd);
            camera.setLimitSpeed(limitSpeed);
            camera.setIndex(index);
            camera.setLocation(coordinate);
            camera.setType(type);
            if (naviPointInfo != null) {
                camera.setDis(naviPointInfo.getDistantToEnd() - disToEnd);
            }
            addCameraOverlay(camera);

            // Only the first camera in the list is pushed to the alert views. A size of exactly 1
            // after adding means this camera is now the nearest one tracked.
            if (cameraOverlays.size() == 1 && naviPointInfo != null) {
                if (isHudOrBatterySave()) {
                    hudModel.showCameraAlert(cameraOverlays.get(0));
                }
                if (driveModel.isShown()) {
                    driveModel.showCameraAlert(cameraOverlays.get(0));
                }
            }
            // The CameraInfo is kept in cameraInfos as well, so removeCameraByIndex can drop it by
            // index later.
            if (cameraInfos != null) {
                cameraInfos.add(camera);
            }
        }

        @Override
        public void onDelayChanged(int type, int index) {
            Logger2.error(LOG_TAG, "boss onTrafficSignErase type " + type + " index " + index);
            // Removes every danger entry whose type and index both match, along with its overlay.
            // After that the location overlay is refreshed at the current guidance point.
            if (dangerInfos != null && !dangerInfos.isEmpty()) {
                Iterator<DangerInfo> iterator = dangerInfos.iterator();
                while (iterator.hasNext()) {
                    DangerInfo info = iterator.next();
                    if (info != null && info.getType() == type && info.getIndex() == index) {
                        removeDangerOverlay(info);
                        iterator.remove();
                    }
                }
                NaviPointInfo point = naviPointInfo;
                if (point != null) {
                    NavPage page = NavPage.this;
                    page.updateLocationOverlay(NaviDisplayUtils.getRouteCoordinate(page.routeInfo, point.getIndexNaviPoint()),
                            false, true, false);
                }
                // Logged only when the danger list was non-empty, even if no entry matched.
                NaviLogger.getInstance().writeLog(825, -1, "");
            }
        }

        @Override
        public void onRangeChanged(int type, int index) {
            Logger2.error(LOG_TAG, "boss onTrafficSignShow type " + type + " index " + index);
            // Only the event types that NaviDisplayUtils treats as special get a danger marker.
            if (!NaviDisplayUtils.isSpecialEventType(type)) {
                return;
            }
            // The list is created on demand, so later adds and removals work even if it was null.
            if (dangerInfos == null) {
                dangerInfos = new LinkedList<>();
            }
            DangerInfo danger = new DangerInfo();
            danger.setType(type);
            danger.setIndex(index);
            Coordinate coordinate = NaviDisplayUtils.getRouteCoordinate(routeInfo, index);
            // If the index has no coordinate on the current route, no overlay is created and
            // nothing is stored.
            if (coordinate == null) {
                return;
            }
            danger.setCoord(coordinate);
            danger.setDangerOverPoint(DriveOverlayFactory.createDangerOverlay(MapUtils.getApplication().getApplicationContext(),
                    danger));
            addDangerOverlay(danger);
            dangerInfos.add(danger);
            // Refreshes the location overlay at the danger point. All three trailing flags differ
            // from the ones used when a danger is erased.
            updateLocationOverlay(coordinate, false, true, true);
        }

        @Override
        public void onTagsUpdate(int[] types) {
            Logger2.error(LOG_TAG, "boss onLanesShow");
            // Lane hints are skipped when the array is empty or its last entry is 0. They are also
            // skipped when there are exactly two entries and both are equal.
            if (types == null || types.length <= 0) {
                return;
            }
            if (types[types.length - 1] == 0) {
                return;
            }
            if (types.length == 2 && types[0] == types[1]) {
                return;
            }
            // Builds the broadcast lane string by joining the types with underscores: {1, 3, 3}
            // becomes "1_3_3".
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < types.length; i++) {
                if (i != 0) {
                    sb.append("_");
                }
                sb.append(types[i]);
            }
            broadcastInfo.laneInfo = sb.toString();
            routeModel.showLanes(types);
        }

        @Override
        public void onGpsLost() {
            Logger2.error(LOG_TAG, "boss onLanesErase");
            broadcastInfo.laneInfo = null;
            routeModel.clearLanes();
        }

        @Override
        public void onTextGuidance(String name, int distance, int state) {
            Logger2.error(LOG_TAG, "boss onServiceAreaShow name " + name + " disToEnd " + distance + " state " + state);
            // Each reported service area is also appended to serviceInfos until onServiceAreaErase
            // clears them.
            if (serviceInfos != null) {
                ServiceInfo service = new ServiceInfo(name, distance, state);
                serviceInfos.add(service);
            }
            ServiceAreaInfo event = new ServiceAreaInfo();
            int leftDis = 0;
            NaviPointInfo naviPoint = naviPointInfo;
            if (naviPoint != null) {
                // The service area's distance from the car is the guidance point's distance to end
                // minus the area's distance to end: 8000 − 5500 = 2500 m. Without a guidance
                // point, the logged distance stays 0 and the event gets no distance.
                leftDis = naviPoint.getDistantToEnd() - distance;
                event.setDistance(leftDis);
            }
            NaviLogger.getInstance().writeLog(830, -1, "&name=" + name + "&Dist=" + leftDis);
            // A blank name is replaced by a fixed default label so that the view always has text
            // to show.
            if (EmptyUtils.isEmpty(name)) {
                event.setName("服务区");
            } else {
                event.setName(name);
            }
            event.setDistanceToEnd(distance);
            // The event is queued and handler message 21 is re-sent. The handler then consumes
            // pendingEvents, and repeated calls do not stack messages.
            synchronized (pendingEvents) {
                pendingEvents.add(event);
            }
            handler.removeMessages(21);
            handler.sendEmptyMessage(21);
        }

        @Override
        public void onServiceAreaErase(boolean isFade) {
            Logger2.error(LOG_TAG, "boss onServiceAreaErase isFade " + isFade);
            // Read into a local before clearing. Pending service events and the service flags on
            // both models are cleared too.
            Vector<ServiceInfo> infos = serviceInfos;
            if (infos != null) {
                infos.clear();
            }
            NaviLogger.getInstance().writeLog(831, -1, "");
            synchronized (pendingEvents) {
                pendingEvents.clear();
            }
            if (isHudOrBatterySave()) {
                hudModel.clearServiceFlag();
            }
            if (driveModel.isShown()) {
                driveModel.clearServiceFlag();
            }
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pageView.removeServiceView();
                }
            });
        }

        @Override
        public void onQueryTypeChanged(NaviController.QueryType queryType, NaviController.ReRouteType reRouteType) {
            handleQueryType(queryType, reRouteType);
        }

        @Override
        public void onNavigationLocation(NavigationLocation location, NaviController.QueryType queryType,
                NaviController.ReRouteType reRouteType) {
            handleQueryType(queryType, reRouteType);
        }

        // Shared by both route-query callbacks. It records the query type and posts the "querying"
        // tip and loading indicators ahead of other queued UI work.
        private void handleQueryType(NaviController.QueryType queryType, NaviController.ReRouteType reRouteType) {
            yawing = true;
            Logger2.error(LOG_TAG, "boss onYaw reRouteType " + reRouteType);
            NavPage.this.queryType = queryType;
            UiThread2.runAtFront(new Runnable() {
                @Override
                public void run() {
                    if (pageView != null) {
                        showStatusTip(R.string.sogounav_navi_querying_drive);
                        if (isHudOrBatterySave()) {
                            hudModel.showLoading();
                        }
                        if (driveModel.isShown()) {
                            driveModel.showLoading();
                        }
                    }
                }
            });
        }

        // Builds the holder and map point for a camera under the cameraOverlays lock, so adds and
        // removals from different threads cannot interleave.
        private void addCameraOverlay(CameraInfo info) {
            synchronized (cameraOverlays) {
                CameraHolder holder = new CameraHolder();
                holder.setCameraInfo(info);
                NaviPointInfo pointInfo = naviPointInfo;
                if (pointInfo != null) {
                    // The holder's distance uses the same subtraction as in onCameraAlert: the
                    // guidance point's distance to end minus the camera's.
                    holder.setDistance(pointInfo.getDistantToEnd() - info.getDisToEnd());
                }
                // Overlays are created with the main activity as context when one exists;
                // otherwise the application context is used.
                ContextWrapper wrapper = MapUtils.getMainActivity();
                ContextWrapper overlayContext = wrapper == null ? MapUtils.getApplication() : wrapper;
                cameraSeq++;
                // every second camera gets the alternate icon unless the display state asks for it on all
                OverPoint point = DriveOverlayFactory.createCameraOverlay(overlayContext, holder,
                        cameraDisplayState.isHighlightAll() || cameraSeq % 2 == 0);
                // The map point is created and stored even when camera overlays are hidden. Only
                // adding it to map layer 2 is skipped, with the camera's distance to end passed to
                // addPointToLayer.
                if (!isCameraOverlayHidden()) {
                    MapViewOverLay.getInstance().addPointToLayer(point, 2, info.getDisToEnd());
                }
                holder.setOverPoint(point);
                cameraOverlays.add(holder);
            }
        }

        // Removes every camera holder and CameraInfo with the given route index. Null holders,
        // holders without an overlay point or camera info, and null infos are removed as well.
        private void removeCameraByIndex(int index) {
            synchronized (cameraOverlays) {
                if (cameraOverlays.size() > 0) {
                    Iterator<CameraHolder> iterator = cameraOverlays.iterator();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            CameraHolder holder = iterator.next();
                            // A matching holder is removed from both the list and map layer 2. A
                            // non-matching complete holder is kept by the continue.
                            if (holder != null && holder.getOverPoint() != null && holder.getCameraInfo() != null) {
                                if (holder.getCameraInfo().getIndex() == index) {
                                    iterator.remove();
                                    MapViewOverLay.getInstance().removePointFromLayer(holder.getOverPoint(), 2);
                                    NaviLogger.getInstance().writeLog(825, -1, "");
                                }
                                continue;
                            }
                            iterator.remove();
                        }
                    }
                }
                // Purges cameraInfos in the same pass, still under the cameraOverlays lock.
                if (cameraInfos.size() > 0) {
                    Iterator<CameraInfo> iterator = cameraInfos.iterator();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            CameraInfo info = iterator.next();
                            if (info != null) {
                                if (info.getIndex() == index) {
                                    iterator.remove();
                                }
                                continue;
                            }
                            iterator.remove();
                        }
                    }
                }
            }
        }

        @Override
        public void onRouteQueryResult(DriveQueryResult result, int index, NaviController.ReRouteType type) {
            // The route update rule is cleared and queryType reset before the result is inspected,
            // so both success and failure start from a cleared state.
            avoidJamManager.clearRouteUpdateRule();
            queryType = null;
            if (isHudOrBatterySave()) {
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hudModel.hideLoading();
                    }
                });
            }
            if (driveModel.isShown()) {
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        driveModel.hideLoading();
                    }
                });
            }
            // A status of 0 counts as success. A null result or any other status takes the failure
            // path with the same reroute type.
            if (result != null && result.getStatus() == 0) {
                handleRerouteSuccess(result, type);
            } else {
                onReRouteType(type);
            }
        }

        // The order matters: updateRouteState installs the new routeInfo before announceReroute
        // reads its via points, and applyReroute runs before the UI Runnable resets the guidance
        // views.
        private void handleRerouteSuccess(DriveQueryResult result, NaviController.ReRouteType type) {
            Logger2.error(LOG_TAG, "boss onRerouteSuccess");
            garminPending = false;
            // Clears garminPending before the new route is applied.
            updateRouteState(type, result);
            saveDriveResultTimer();
            announceReroute(result, type);
            applyReroute();
            weatherManager.setActive(true);
            cameraTipModel2.setNeedReplayTts(true);
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pageView != null) {
                        AISpeechController.getInstance().showVoiceDialog();
                        updateSameCityFlag();
                        showStatusTip(R.string.sogounav_navi_start);
                        pageView.setDirectInfo(R.drawable.sogounav_navi_start, null);
                        resetNavInfo();
                        clearGuideArrow();
                        garminShowing = false;
                        if (isHudOrBatterySave()) {
                            hudModel.hideGarmin();
                        } else {
                            pageView.hideGarminView();
                        }
                        if (driveModel.isShown()) {
                            driveModel.hideGarmin();
                        }
                        pageView.hideDirectAnim();
                    }
                }
            });
            onRerouteFinished(type);
        }

        private void announceReroute(DriveQueryResult result, NaviController.ReRouteType type) {
            // The cached speech session id is read before any announcement changes it, so it can
            // be restored at the end for every reroute type except TYPE_NONE.
            String speechId = AISpeechController.getInstance().getCachedSessionId();

            // Traffic-refresh reroutes and TYPE_NONE skip the destination announcement and the
            // panel cleanup below.
            if (type != NaviController.ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC
                    && type != NaviController.ReRouteType.TYPE_NONE) {
                // Reads the destination name from the drive state, which updateRouteState has
                // already overwritten with the new route's end.
                String endName = RouteManager.getInstance().getDriveState().getEndPoi().getName();

                float x = 0, y = 0;
                String dataId = null;
                String uid = null;

                // The end coordinate and ids stay 0 and null when the request or its end is
                // missing.
                if (result.getRequest() != null && result.getRequest().getEnd() != null) {
                    if (result.getRequest().getEnd().getCoord() != null) {
                        x = result.getRequest().getEnd().getCoord().getX();
                        y = result.getRequest().getEnd().getCoord().getY();
                    }
                    dataId = result.getRequest().getEnd().getDataId();
                    uid = result.getRequest().getEnd().getUid();
                }

                // Via, tactic and road-switch reroutes are announced further down, so only the
                // remaining types reach the generic route-success speech here.
                if (type != NaviController.ReRouteType.TYPE_REROUTE_VIA_NEAREST
                        && type != NaviController.ReRouteType.TYPE_REROUTE_VIA_ALONG
                        && type != NaviController.ReRouteType.TYPE_REROUTE_CANCEL_VIA
                        && type != NaviController.ReRouteType.TYPE_REROUTE_VIA
                        && type != NaviController.ReRouteType.TYPE_REROUTE_VIA_OTHER
                        && type != NaviController.ReRouteType.TYPE_CHANGE_TACTIC
                        && type != NaviController.ReRouteType.TYPE_ROAD_SWITCH) {
                    // Routes loaded by route id replay the stored route speech instead of building
                    // a new result.
                    if (type == NaviController.ReRouteType.TYPE_BY_ROUTEID) {
                        AISpeechController.getInstance().replayRouteSpeech();
                    } else {
                        AISpeechController.getInstance().onRouteSuccess(new RouteResultInfo(true, endName, x, y, null, dataId, uid));
                    }
                    AISpeechController.getInstance().cacheSessionId(false);
                    // A changed destination also plays a spoken tip naming the new end.
                    if (type == NaviController.ReRouteType.TYPE_REROUTE_END_OTHER) {
                        String msg = String.format("前往%s,路线已更新", endName);
                        NavPage.this.playTip(msg, 27, 0, 0);
                    }
                }

                // A tactic change tells the user that the route was updated and, when avoidJam is
                // set, that live jam avoidance is on.
                if (type == NaviController.ReRouteType.TYPE_CHANGE_TACTIC) {
                    String msg;
                    if (avoidJam) {
                        msg = "路线已更新，实时避堵已开启。";
                    } else {
                        msg = "路线已更新。";
                    }
                    NavPage.this.playTip(msg, 27, 0, 0);
                    AISpeechController.getInstance().speakIfActive(msg, msg);
                    AISpeechController.getInstance().cacheSessionId(false);
                }

                PoiTrafficPanel.getInstance().hidePanel();
                SpeechHelper.clearPoiOverlays();
                clearAlongSearchResult();
            }
            // Cancelling a via point plays and speaks the same resource string and drops the
            // selected gas station.
            if (type == NaviController.ReRouteType.TYPE_REROUTE_CANCEL_VIA) {
                NavPage.this.playTip(MapUtils.getStringById(R.string.sogounav_navi_success_reroute_cancel_via), 27, 0, 0);
                String returnSpeech = MapUtils.getStringById(R.string.sogounav_navi_success_reroute_cancel_via);
                AISpeechController.getInstance().speakIfActive(returnSpeech, returnSpeech);
                AISpeechController.getInstance().cacheSessionId(false);
                selectedGasStation = null;
            } else if (type == NaviController.ReRouteType.TYPE_REROUTE_VIA_OTHER) {
                // When a via point is set from another source, the message names the first via
                // point after SpeechHelper rewrites self-references in its name. Nothing is said
                // if the result has no named via point.
                if (result != null && result.getViaPoints().size() > 0
                        && EmptyUtils.isNotEmpty(((Poi) result.getViaPoints().get(0)).getName())) {
                    String name = SpeechHelper.replaceSelfReference(((Poi) result.getViaPoints().get(0)).getName());
                    String msg = "已将" + name + "设为途经点。";
                    NavPage.this.playTip(msg, 27, 0, 0);
                    AISpeechController.getInstance().speakIfActive(msg, msg);
                    AISpeechController.getInstance().cacheSessionId(false);
                }
            }

            // The three via types store the selected gas station as the current route target, then
            // pick a message.
            if (type == NaviController.ReRouteType.TYPE_REROUTE_VIA
                    || type == NaviController.ReRouteType.TYPE_REROUTE_VIA_NEAREST
                    || type == NaviController.ReRouteType.TYPE_REROUTE_VIA_ALONG) {
                NavStateConstant.currentRoute = selectedGasStation;
                String routeSpeechSwitch;
                if (type == NaviController.ReRouteType.TYPE_REROUTE_VIA_NEAREST
                        || type == NaviController.ReRouteType.TYPE_REROUTE_VIA_ALONG) {
                    // The distance in metres from the current location to the first via point is
                    // used to build the message. It stays 0 when no location is available.
                    float distance = 0.0F;
                    List<Poi> viaPoints = routeInfo.getViaPoints();
                    if (viaPoints != null && viaPoints.get(0) != null) {
                        Poi viaPoi = viaPoints.get(0);
                        LocationInfo location = LocationController.getCurrentLocation();
                        if (location != null && location.getLocation() != null) {
                            distance = viaPoi.getCoord().distanceTo(CoordinateConverter.fromEngineCoordinate(location.getLocation()));
                        }
                    }
                    // With a positive distance, the message includes the formatted distance, and
                    // the along-route type gets a prefix. A distance of 0 falls back to the plain
                    // via message.
                    if (distance > 0.0F) {
                        routeSpeechSwitch = MapUtils.getFormattedString(R.string.sogounav_navi_success_reroute_via_nearest,
                                new Object[]{NaviDisplayUtils.formatDistance((int) distance)});
                        if (type == NaviController.ReRouteType.TYPE_REROUTE_VIA_ALONG) {
                            routeSpeechSwitch = MapUtils.getStringById(R.string.sogounav_navi_success_reroute_via_along_pre)
                                    + routeSpeechSwitch;
                        }
                    } else {
                        routeSpeechSwitch = MapUtils.getStringById(R.string.sogounav_navi_success_reroute_via);
                    }
                    NavPage.this.playTip(routeSpeechSwitch, 27, 0, 0);
                } else {
                    routeSpeechSwitch = MapUtils.getStringById(R.string.sogounav_navi_success_reroute_via);
                    NavPage.this.playTip(routeSpeechSwitch, 27, 0, 0);
                }
                // Falls back to the plain via message if formatting produced an empty string.
                if (EmptyUtils.isEmpty(routeSpeechSwitch)) {
                    routeSpeechSwitch = MapUtils.getStringById(R.string.sogounav_navi_success_reroute_via);
                }
                float x = 0, y = 0;
                String dataId = null;
                String uid = null;

                if (result != null && result.getRequest() != null
                        && result.getRequest().getEnd() != null) {
                    if (result.getRequest().getEnd().getCoord() != null) {
                        x = result.getRequest().getEnd().getCoord().getX();
                        y = result.getRequest().getEnd().getCoord().getY();
                    }
                    dataId = result.getRequest().getEnd().getDataId();
                    uid = result.getRequest().getEnd().getUid();
                }

                AISpeechController.getInstance().onRouteSuccess(
                        new RouteResultInfo(true, routeSpeechSwitch, x, y, routeSpeechSwitch, dataId, uid));
                AISpeechController.getInstance().cacheSessionId(false);
            }

            // Restores the session id captured at the start, undoing the cacheSessionId(false)
            // calls made by the announcements above.
            if (type != NaviController.ReRouteType.TYPE_NONE) {
                NavPage.this.restoreSpeechSession(speechId);
            }

            // After a tactic change, a toast lists the active avoid options. All three are checked
            // first, then the pairs, then single options; with none set, no toast appears.
            if (type == NaviController.ReRouteType.TYPE_CHANGE_TACTIC) {
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (DriveSettingsDialog.avoidJam && DriveSettingsDialog.avoidFee
                                && DriveSettingsDialog.avoidHighway) {
                            MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(),
                                    "当前路线：躲避拥堵+避开收费+避开高速", 0).show();
                        } else if (DriveSettingsDialog.avoidFee && DriveSettingsDialog.avoidHighway) {
                            MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(),
                                    "当前路线：避开收费+避开高速", 0).show();
                        } else if (DriveSettingsDialog.avoidJam && DriveSettingsDialog.avoidFee) {
                            MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(),
                                    "当前路线：躲避拥堵+避开收费", 0).show();
                        } else if (DriveSettingsDialog.avoidJam && DriveSettingsDialog.avoidHighway) {
                            MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(),
                                    "当前路线：躲避拥堵+避开高速", 0).show();
                        } else if (DriveSettingsDialog.avoidJam) {
                            MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(),
                                    "当前路线：躲避拥堵", 0).show();
                        } else if (DriveSettingsDialog.avoidFee) {
                            MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(),
                                    "当前路线：避开收费", 0).show();
                        } else if (DriveSettingsDialog.avoidHighway) {
                            MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(),
                                    "当前路线：避开高速", 0).show();
                        }
                    }
                });
            }
        }

        // Installs the first route of the result as the active route and resets per-route state,
        // including arrow, light and yaw flags. It copies the route into the shared drive state,
        // resets the traffic bookkeeping and schedules a full redraw on the render thread.
        private void updateRouteState(NaviController.ReRouteType type, DriveQueryResult result) {
            // Bypass reroutes keep the old route in pendingRoute; every other type discards it.
            if (type != NaviController.ReRouteType.TYPE_BYPASS && type != NaviController.ReRouteType.TYPE_BYPASS_REPORT) {
                pendingRoute = null;
            } else {
                pendingRoute = routeInfo;
            }

            // -1 forces the first arrow and the first traffic light on the new route to be
            // processed even if their indexes equal earlier ones.
            lastAnimIndex = -1;
            currentLightIndex = -1;

            routeIndex = 0;
            routeInfo = (RouteInfo) result.getRoutes().get(0);
            // isSpeaking records whether the new route carries navigation data, and naviService
            // gets the same value.
            isSpeaking = NaviDriveUtils.hasNaviData(routeInfo);

            if (naviService != null) {
                naviService.setRoute(routeInfo);
                naviService.setOffRoute(isSpeaking);
            }

            yawing = false;
            rerouting = false;
            lastArrowIndex = 0;
            arrowType = 0;

            // The current guidance point is captured before naviPointInfo is cleared. Its
            // projected index seeds eventCount, and the captured point is later passed to
            // updateJamDistance.
            NaviPointInfo info = naviPointInfo;
            if (info != null) {
                eventCount = info.getCurPrjPntIndex();
                naviPointInfo = null;
            } else {
                eventCount = 0;
            }

            // Destination name priority: a default "point on map" string, then the stored end
            // POI's name, then the request's end name, with the last non-empty one winning.
            String endName = MapUtils.getStringById(R.string.sogounav_common_point_on_map);

            DriveRouteState state = RouteManager.getInstance().getDriveState();
            if (state.getEndPoi() != null && !EmptyUtils.isEmpty(state.getEndPoi().getName())) {
                endName = state.getEndPoi().getName();
            }
            if (result.getRequest() != null && !EmptyUtils.isEmpty(result.getRequest().getEndName())) {
                endName = result.getRequest().getEndName();
            }

            // Start and end are replaced from the new route, then the chosen name is written back
            // onto the new end POI.
            state.setStartPoi(PoiProtolTools.toInputPoi(routeInfo.getStart()));
            state.setEndPoi(PoiProtolTools.toInputPoi(routeInfo.getEnd()));
            if (state.getEndPoi() != null) {
                state.getEndPoi().setName(endName);
            }

            state.setSelectedRoute(routeInfo);
            state.setQueryParams(result.getRequest());
            state.setRouteList(null, true);
            state.setQueryResult(result);
            // Only the first via point of the route is kept in the drive state, or null if there
            // is none.
            List<Poi> viaPoints = routeInfo.getViaPoints();
            if (viaPoints != null && viaPoints.size() > 0) {
                state.setSingleViaPoi(MapPage.convertToInputPoi(viaPoints.get(0)));
            } else {
                state.setSingleViaPoi((InputPoi) null);
            }

            // Loading by route id also drops NavStateConstant.pendingItems.
            if (type == NaviController.ReRouteType.TYPE_BY_ROUTEID) {
                NavStateConstant.pendingItems = null;
            }
            // A traffic-refresh reroute keeps the last traffic route. The jam end distance is
            // always reset to 0 and is recomputed only for that type, from the captured guidance
            // point.
            if (type != NaviController.ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC) {
                avoidJamManager.clearLastTrafficRoute();
            }
            avoidJamManager.jamEndDistance = 0;
            if (type == NaviController.ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC) {
                avoidJamManager.updateJamDistance(info, routeInfo);
            }

            // The render thread resets overlays first, then draws the route with its traffic,
            // updates route-dependent state and refreshes the route line. Drawing before the reset
            // would leave the old overlays behind.
            RenderThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    resetOverlaysAndState();
                    drawRoute(routeInfo, routeInfo.getTraffic());
                    onRouteInfoUpdated(routeInfo);
                    refreshRouteLine();
                }
            });

            if (type == NaviController.ReRouteType.TYPE_ROAD_SWITCH) {
                cameraModel.announceSelectedRoad();
            }

            if (SpeechConfig.enableSpeechLog) {
                SpeechCtlManager.init(MapUtils.getApplication());
            }

            // In mock mode 1, no parking query runs and the map does not recenter.
            if (mockMode != 1) {
                navDataModel.queryNearbyParking(routeInfo.getEnd(), parkingListener);
                if (autoRecenter) {
                    moveMapTo(getLastLocation(), 0);
                }
            }
            jamSafeTracker.onReroute(type);
        }

        @Override
        public void onReRouteType(NaviController.ReRouteType type) {
            Logger2.error(LOG_TAG, "boss onReRouteFailer ");
            // A failed via reroute drops the selected gas station so it is not kept as a target.
            if (type == NaviController.ReRouteType.TYPE_REROUTE_VIA
                    || type == NaviController.ReRouteType.TYPE_REROUTE_VIA_NEAREST
                    || type == NaviController.ReRouteType.TYPE_REROUTE_VIA_ALONG) {
                selectedGasStation = null;
            }

            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isHudOrBatterySave()) {
                        hudModel.hideLoading();
                    }
                    if (driveModel.isShown()) {
                        driveModel.hideLoading();
                    }
                    if (pageView != null) {
                        cameraModel.setSignEnabled(true);
                        hideQueryingTip();
                        resetNavInfo();
                    }
                    if (type == NaviController.ReRouteType.TYPE_ROAD_SWITCH) {
                        cameraModel.clearSelectedRoad();
                    }
                    // A failed bypass shows a toast and plays the failure guide, then returns
                    // before the generic failure callback.
                    if (type == NaviController.ReRouteType.TYPE_BYPASS) {
                        MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(),
                                MapUtils.getStringById(R.string.sogounav_navi_bypass_fail), 0).show();
                        getNaviController().playGuide(MapUtils.getStringById(R.string.sogounav_navi_bypass_fail), 30, 0, 0);
                        return;
                    }
                    // The callback fires only for the reroute type that the page is waiting for.
                    // Failed traffic refreshes never call back.
                    if (type != NaviController.ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC && reRouteType == type
                            && callback != null) {
                        callback.onResult("抱歉，网络不好，请稍后再计算路线。",
                                "抱歉，网络不好，请稍后再计算路线。");
                    }
                }
            });
        }

        @Override
        public void onGpsRecovered() {
            avoidJamManager.clearRouteUpdateRule();
            // Marks a reroute as started after clearing any route update rule.
            rerouting = true;
            Logger2.error(LOG_TAG, "boss onReRouteStart ");
        }

        @Override
        public void onNaviPointInfo(NaviPointInfo info) {
            if (naviService != null) {
                naviService.setNaviPoint(info);
            }
            updateNaviPoint(info);
            NavPage page = NavPage.this;
            page.updateTrafficLights(page.routeInfo, info);
        }

        @Override
        public void onCurrentRoadLevelBack(int level) {
            Logger2.error(LOG_TAG, "boss onCurrentRoadLevelBack " + level);
            broadcastInfo.roadLevel = level;

            // Entering road level 1 switches isHudEnabled on once and re-sends message 21 so
            // pending service events are processed.
            if (level == 1) {
                if (!isHudEnabled) {
                    isHudEnabled = true;
                    handler.removeMessages(21);
                    handler.sendEmptyMessage(21);
                }
            } else if (isHudEnabled) {
                isHudEnabled = false;
                if (pendingEvents != null && pendingEvents.size() > 0) {
                    UiThread2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isHudOrBatterySave()) {
                                hudModel.clearServiceFlag();
                            }
                            if (driveModel.isShown()) {
                                driveModel.clearServiceFlag();
                            }
                            pageView.removeServiceView();
                        }
                    });
                }
            }
        }

        @Override
        public void onLocationRefresh(LocationInfo location) {
            // Stored before the null check, so a null location also clears lastLocation.
            lastLocation = location;
            if (location == null) {
                return;
            }

            eMapView.onLocationChange(location);

            if (naviService != null) {
                naviService.setLocation(location);
            }

            // Only the first fix of location type 1 runs onFirstGpsFix. If no guidance point has
            // arrived yet, the status tip says navigation data is being fetched.
            if (!isCameraTracking && location.getLocType() == 1) {
                isCameraTracking = true;
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pageView != null) {
                            onFirstGpsFix();
                        }
                        if (naviPointInfo == null) {
                            showStatusTip(R.string.sogounav_navi_fetch_navidata);
                        }
                    }
                });
            }

            // speed arrives in m/s, the views show km/h
            if (isHudOrBatterySave()) {
                hudModel.setSpeed(currentSpeedMode, (int) (location.getSpeed() * 3.6));
            } else {
                pageView.updateSpeed(currentSpeedMode, (int) (location.getSpeed() * 3.6));
            }

            if (driveModel.isShown()) {
                driveModel.setSpeed(currentSpeedMode, (int) (location.getSpeed() * 3.6));
            }
            if (mockMode != 1) {
                cameraModel.onLocationUpdate(location);
            }

            // Bearing and speed are truncated to ints. The position is converted with
            // DistanceCalculator.toLatLon and stored in the mercatorX and mercatorY fields.
            broadcastInfo.bearing = (int) location.getBearing();
            double[] position = DistanceCalculator.toLatLon(location.getLocation().getX(), location.getLocation().getY());
            broadcastInfo.mercatorX = position[0];
            broadcastInfo.mercatorY = position[1];

            broadcastInfo.speed = (int) (location.getSpeed() * 3.6);

            // driveStartTime is seeded by the first fix and reset after the reminder. For example,
            // a start at 1,000 ms makes the reminder eligible from 7,201,000 ms onward.
            long curtime = System.currentTimeMillis();
            if (driveStartTime <= 0L) {
                driveStartTime = curtime;
            }

            // remind the driver once after two hours of driving
            if (!isAutoRefresh && curtime - driveStartTime >= 7200000L) {
                // After playing, the window restarts and isAutoRefresh blocks any further
                // reminder.
                getNaviController().playGuide(MapUtils.getStringById(R.string.sogou_navi_tts_long_time_drive), 26, 0, 120);
                driveStartTime = curtime;
                isAutoRefresh = true;
            }
            updateAltitudeWarning(location);
        }

        @Override
        public void onMatchLocation(LocationInfo location) {
            NavPage page = NavPage.this;
            page.drawLocationOnRoute(page.routeInfo, NavPage.this.routeLine, location);
        }

        // Warns when altitude has risen at least 300 m or fallen at least 400 m from the
        // reference. The reference then moves to the current altitude. For example, reference 100
        // and a new reading of 410 gives a diff of 310, so the rise tip plays and the reference
        // becomes 410. Readings of 0 or below are ignored.
        private void updateAltitudeWarning(LocationInfo location) {
            double newalt = location.getLocation().getZ();
            // The first reading seeds both the reference and the last value, so its own diff is 0.
            if (altitudeRef == Double.MIN_VALUE || altitudeLast == Double.MIN_VALUE) {
                altitudeRef = newalt;
                altitudeLast = newalt;
            }
            String tipContent;
            if (newalt > 0.0) {
                // A reference of zero or below, seeded from a non-positive first reading, is
                // replaced by the first positive one.
                if (altitudeRef <= 0.0) {
                    // Without this, a first reading of 0 or below would make every later positive
                    // reading look like a large rise.
                    altitudeRef = newalt;
                }
                // ignore jumps of more than 50 m between two fixes
                if (Math.abs(newalt - altitudeLast) <= 50.0) {
                    double diff = newalt - altitudeRef;
                    if (diff >= 300.0) {
                        tipContent = "海拔高度升高" + (int) diff + "米，当前海拔高度" + (int) newalt + "米";
                        if (naviBroadcastMode != 1) {
                            playTip(tipContent, 2, 0, 0);
                        }
                        altitudeRef = newalt;
                    } else if (diff <= -400.0) {
                        tipContent = "海拔高度下降" + (int) Math.abs(diff) + "米，当前海拔高度" + (int) newalt + "米";
                        if (naviBroadcastMode != 1) {
                            playTip(tipContent, 2, 0, 0);
                        }
                        altitudeRef = newalt;
                    }
                }
                // Updated even after a skipped jump, so a jump from 100 to 200 sets last to 200.
                // The next reading within 50 m of 200 is then compared with the reference again.
                altitudeLast = newalt;
            }
        }

        @Override
        public void onRawLocation(LocationInfo location) {
            // Raw fixes only refresh lastLocation and the service location. No views or broadcast
            // data change.
            lastLocation = location;
            if (naviService != null) {
                naviService.setLocation(location);
            }
        }

        @Override
        public void onTrafficUpdate(TrafficInfo trafficInfo) {
            if (naviService != null) {
                naviService.setTraffic(trafficInfo);
            }
            Logger2.error(LOG_TAG, "boss onUpdateTraffic " + trafficInfo);
            // The traffic is forwarded to the service, the page's own traffic handling and the jam
            // tracker, in that order.
            NavPage.this.onTrafficUpdate(trafficInfo, true);
            jamSafeTracker.onTrafficUpdate();
        }

        @Override
        public void onDeviateStart() {
            Logger2.error(LOG_TAG, "boss onArraval isMockNav " + mockMode);
            // Outside mock mode, the data tracker is told about arrival before the arrival flag is
            // broadcast.
            if (mockMode != 1) {
                naviDataTracker.onArrived();
            }
            broadcastInfo.arrived = true;
            if (broadcastEnabled) {
                BroadcastSender.getInstance().sendNaviInfo(broadcastInfo);
            }

            // Mock runs stay on the page and show the mock arrival views. Real runs hide both
            // models and exit navigation.
            if (mockMode == 1) {
                setRouteFlag(true);
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mockStatus = 2;
                        pageView.setMockStatusTxt(2);
                        pageView.setMockArrivalView(true);
                    }
                });
            } else {
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isHudOrBatterySave()) {
                            hudModel.hide(true);
                        }
                        if (driveModel.isShown()) {
                            driveModel.hide(true);
                        }
                        exitNavi(true, false);
                    }
                });
            }
        }

        @Override
        public void onSpeedChanged(int count) {
            Logger2.error(LOG_TAG, "boss onSatelliteCountUpdate count " + count);
            if (naviService != null) {
                naviService.setLevel(count);
            }
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pageView != null) {
                        pageView.updateSatelliteCount(count);
                    }
                }
            });
        }

        @Override
        public void onTimeChanged(int newState, int oldState) {
            Logger2.error(LOG_TAG, "onStateChange:" + oldState + " to " + newState);
            // Only a change from state 1 to state 2 resets GPS tracking and shows zero satellites.
            if (oldState == 1 && newState == 2) {
                isCameraTracking = false;
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshGpsState();
                        pageView.updateSatelliteCount(0);
                    }
                });
            }
        }

        @Override
        public void onDeviateEnd() {
            Logger2.error(LOG_TAG, "boss onLocLost");
            if (naviService != null) {
                naviService.setLevel(0);
            }
            // Losing location sets the service level and the satellite count to 0. It also allows
            // a later type-1 fix to run onFirstGpsFix again.
            isCameraTracking = false;
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshGpsState();
                    if (pageView != null) {
                        pageView.updateSatelliteCount(0);
                    }
                }
            });
        }

        @Override
        public void onLocRecovered() {
            // Recovery marks tracking as active, so the first-fix handling in onLocationRefresh is
            // not repeated.
            isCameraTracking = true;
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshGpsState();
                }
            });
        }

        @Override
        public void onRouteUpdateRule(TrafficProtoc.RouteUpdateRule rule) {
            avoidJamManager.setRouteUpdateRule(rule);
        }

        @Override
        public void onRouteRetry(DriveQueryResult result, int driveRouteIndex, boolean isOffline) {
            Logger2.error(LOG_TAG, "boss onFetchNaviData driveRouteIndex " + driveRouteIndex + " isOffline " + isOffline);
            // routeInfo is not replaced here. Only the route index and offline flag change before
            // the existing route is pushed to the service and views.
            routeIndex = driveRouteIndex;
            isSpeaking = isOffline;
            if (naviService != null) {
                naviService.setGuiding(true);
                naviService.setRoute(routeInfo);
                naviService.setOffRoute(isOffline);
            }

            rerouting = false;
            // The current route is refreshed through updateRouteInfo. Then, outside mock mode,
            // parking near the end is queried and the map may recenter, as after a successful
            // reroute.
            updateRouteInfo(routeInfo);

            if (mockMode != 1) {
                navDataModel.queryNearbyParking(routeInfo.getEnd(), parkingListener);
                if (autoRecenter) {
                    moveMapTo(getLastLocation(), 0);
                }
            }
        }

        @Override
        public void onNaviError() {
            saveDriveResultTimer();
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only mock runs react: the mock status returns to 0, the arrival view is
                    // hidden and the navi flag is cleared.
                    if (mockMode == 1) {
                        mockStatus = 0;
                        pageView.setMockStatusTxt(0);
                        pageView.setMockArrivalView(false);
                        setNaviFlag(false);
                    }
                }
            });
        }

        @Override
        public void onNaviReady() {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cameraModel.setSignEnabled(true);
                }
            });
        }

        @Override
        public void onNaviPointUpdate(NaviPointInfo info, int distance) {
            Logger2.error(LOG_TAG, "boss GuidanceTagChanged distance " + distance);
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pageView != null) {
                        // The turn-icon series for the guidance point and the distance are shown
                        // in the cross view. onProgressUpdate hides that view again when a new
                        // arrow appears.
                        int tag = NaviDisplayUtils.getTurnIconSeries(info);
                        pageView.showCrossView();
                        pageView.setCrossInfo(distance, tag);
                    }
                }
            });
        }

        @Override
        public void onNaviStart() {
        }

        @Override
        public void onLocationReceived(LocationInfo location) {
        }

        @Override
        public void onNaviResume() {
        }
    };
}
