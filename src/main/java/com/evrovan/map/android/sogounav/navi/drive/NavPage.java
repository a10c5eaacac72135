package com.evrovan.map.android.sogounav.navi.drive;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SettingsDialog;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.broadcast.BroadcastState;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.AvoidJamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.LaneGuideViewManager;
import com.evrovan.map.android.sogounav.navi.drive.model.NavAlongSearchController;
import com.evrovan.map.android.sogounav.navi.drive.model.NavEMapView;
import com.evrovan.map.android.sogounav.navi.drive.model.NavGasStationHelper;
import com.evrovan.map.android.sogounav.navi.drive.model.NavJamSafeTracker;
import com.evrovan.map.android.sogounav.navi.drive.model.NavWeatherManager;
import com.evrovan.map.android.sogounav.navi.drive.model.NavWeatherWarner;
import com.evrovan.map.android.sogounav.navi.drive.model.NaviHudOverlay;
import com.evrovan.map.android.sogounav.navi.drive.model.NearbyParkingQuery;
import com.evrovan.map.android.sogounav.navi.drive.model.RoadSwitchController;
import com.evrovan.map.android.sogounav.navi.drive.summary.NavSummerInfo;
import com.evrovan.map.android.sogounav.navi.drive.view.NavPageView;
import com.evrovan.map.android.sogounav.navi.service.NaviData2;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.widget.dialog.VolumeDialog;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.diag.ScreenWakeManager;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DangerInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.GarminInfo;
import com.evrovan.map.navi.drive.GasStationEntry;
import com.evrovan.map.navi.drive.ImitationGps;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NaviController;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class NavPage extends MapPage implements AISpeechController.StateListener2,
        NavSpeechResultPanel.PanelVisibilityListener,
        PoiTrafficPanel.PoiTrafficListener,
        CarTeamManager.CarTeamListener {
    private int batteryLevel = -1;
    private List<DangerInfo> dangerInfos = new LinkedList<>();
    private final List<RoutePointHolder> coordinateMarkers = new LinkedList<>();
    /**
     * Vector synchronizes each call. Checks such as size() > 0 followed by later use are not
     * atomic together.
     */
    public final Vector<CameraHolder> cameraOverlays = new Vector<>();
    public Vector<Object> overlayObjects = new Vector<>();
    /**
     * The label is resolved from resources once, when the page is constructed.
     */
    String petroChinaLabel = MapUtils.getString(R.string.sogounav_settings_navi_gas_petrochina);
    public boolean pageEnabled = true;

    public interface ResultCallback {
        void onResult(String key, String value);
    }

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
     * Ties a parking spot to its overlay state and map point.
     */
    class OverlayHolder {
        private NearbyParkingQuery.ParkingSpot item;
        private MapViewOverLay.OverlayState overlayState;
        private OverPoint overPoint;

        public NearbyParkingQuery.ParkingSpot getItem() {
            return item;
        }

        public void setItem(NearbyParkingQuery.ParkingSpot item) {
            this.item = item;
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
     * onModeChanged stores the mode in naviMode, and hiding the HUD overlay sets it back to
     * NORMAL.
     */
    public enum NaviMode {
        NORMAL,
        BATTERYSAVE,
        HUD
    }
    /**
     * STATE_IDLE has no initialiser, so it is 0, making the five codes 0 to 4. None of them is
     * final.
     */
    public static int STATE_IDLE;
    public static int END_POI = 1;
    public static int CANCEL_VIA_POI = 2;
    public static int MODE_ALT_C = 3;
    public static int END_OTHER_POI = 4;
    private static final String LOG_TAG;
    private static final int REQUEST_CODE_GPS;
    private static final int LONG_TIMEOUT;
    public boolean isNavActive;
    public long adjustedStartTime;
    public long featureKey;
    public NearbyParkingQuery navDataModel;
    public NavGasStationHelper gasStationHelper;
    public NaviHudOverlay hudModel;
    public NaviHudOverlay driveModel;
    public NavWeatherManager weatherManager;
    public NavWeatherWarner weatherWarner;
    public NavJamSafeTracker jamSafeTracker;
    public NavEMapView eMapView;
    public NavAlongSearchController eMapModel;
    public boolean dayModeEnabled;
    public boolean garminPending;
    public RouteInfo routeInfo;
    public GasStationEntry selectedGasStation;
    public RouteInfo pendingRoute;
    public int routeIndex;
    public NaviPointInfo naviPointInfo;
    public int guideIndex;
    public int segmentIndex;
    int currentIndex;
    List<MapView.RouteSegment> routeSegments;
    private AvoidJamManager avoidJamManager;
    private RoadSwitchController roadSwitchController;
    private LaneGuideViewManager laneGuideViewManager;
    private boolean avoidJam;
    private DriveQueryResult queryResult;
    private int displayMode;
    private GarminInfo garminInfo;
    private boolean garminShowing;
    private int brightnessBackup;
    private FrameLayout containerLayout;
    private boolean broadcastEnabled;
    private GasStationFinder gasStationSearch;
    private SettingsDialog moreDialog;
    private GasStationFinder gasStationSearchAlongRoute;
    private boolean isPaused2;
    private boolean isPaused;
    private boolean isExiting;
    private VolumeDialog volumeDialog;
    private long lastHeartBeatTime;
    private int nextDistance;
    private boolean isCameraTracking;
    private long lastRecordTime2;
    private long lastRealTime;
    private MainActivity mainActivity;
    private Context context;
    private NavSummerInfo summaryInfo;
    private String routeId;
    private NaviController.QueryType queryType;
    private int currentSpeedMode;
    private boolean firstShow;
    private OverLine routeLine;
    private boolean isSpeaking;
    private NavHandler handler;
    private boolean isAutoRefresh;
    private NaviController naviController;
    private LocationInfo lastLocation;
    private NaviData2 naviData;
    public ResultCallback callback;
    public NaviController.ReRouteType reRouteType;
    public NavPageView pageView;
    public int currentGasType = 0;
    private int lastLeftDist = -1;
    private int lastLeftTime = -1;
    private int lastLeftDistance = -1;
    public int cameraIndex = -1;
    public String exitNumber = null;
    public int directionIconId = -1;
    public String currentSegmentName = null;
    public String lastIconName = null;
    public String currentRoadName = null;
    private boolean autoRecenter = true;
    public NaviMode naviMode = NaviMode.NORMAL;
    private boolean isActive = false;
    public int mockMode = 0;
    public int mockSpeedLevel = 2;
    public int guideModeIndex = 0;
    private long lastRecordTime = 0L;
    private boolean isHudEnabled = false;
    /**
     * The list is wrapped so each call is synchronized. The size checks in the HUD listeners read
     * it without holding its lock.
     */
    private final List<ServiceAreaInfo> pendingEvents = Collections.synchronizedList(new LinkedList<>());
    private BroadcastState broadcastInfo = new BroadcastState();
    private int gasDisplayMode = 2;
    public boolean isReRouting = false;
    boolean isRouteChanged = false;
    boolean isOffRoute = false;
    public long distanceToEnd = 0L;
    private boolean autoShowHideSearchBar = false;
    int eventCount = 0;
    /**
     * Volatile, so a write on one thread is seen by reads on others.
     */
    public volatile boolean isAlive = false;
    private int arrowIndex = -1;
    private int lastArrowIndex = 0;
    private int arrowType = 0;
    /**
     * This listener drives driveModel. It only sets flags and queues delayed handler messages;
     * pause and hide do nothing here.
     */
    NaviHudOverlay.HudListener naviModeListener = new NaviHudOverlay.HudListener() {
        @Override
        public void onShow() {
            // Flag 2 is added only when at least one camera overlay exists. Flag 1 is added only
            // when HUD is enabled and events are pending.
            if (NavPage.this.cameraOverlays.size() > 0) {
                NavPage.this.driveModel.addFlag(2);
            }
            if (NavPage.this.isHudEnabled && NavPage.this.pendingEvents != null && NavPage.this.pendingEvents.size() > 0) {
                NavPage.this.driveModel.addFlag(1);
            }
            NavPage.this.handler.sendEmptyMessageDelayed(1001, 600L);
        }

        @Override
        public void onResumed() {
            NavPage.this.handler.sendEmptyMessageDelayed(1001, 600L);
        }

        @Override
        public void onModeChanged(NaviMode mode) {
            if (mode == NaviMode.HUD) {
                NavPage.this.handler.sendEmptyMessageDelayed(1000, 600L);
            } else if (mode == NaviMode.BATTERYSAVE) {
                NavPage.this.handler.sendEmptyMessageDelayed(1001, 600L);
            }
        }

        @Override
        public void onCloseRequested() {
            // This switches off the stored lockscreen HUD setting, not just the overlay in view.
            SettingsStore.getInstance(MapUtils.getMainActivity()).setShowHudInLockscreen(false);
        }

        @Override
        public void onGarminClosed(NaviHudOverlay hudOverlay) {
            NavPage.this.garminShowing = false;
            hudOverlay.hideGarmin();
        }

        @Override
        public void onPaused() {}

        @Override
        public void onHidden() {}
    };
    /**
     * This listener drives hudModel. It hides the nav info panel and map widgets while shown,
     * tracks time on screen for logging, and handles brightness on mode changes.
     */
    NaviHudOverlay.HudListener naviStateListener = new NaviHudOverlay.HudListener() {
        // accumulatedHudTime is in milliseconds of SystemClock.elapsedRealtime and sums visible
        // spans across pause and resume until onHidden clears it.
        public long accumulatedHudTime;
        public long segmentStartTime;
        public long batterySaveTime;
        public long batterySaveStartTime;

        @Override
        public void onShow() {
            segmentStartTime = SystemClock.elapsedRealtime();
            NavPage.this.mapController.setWidgetsVisible(false);
            if (NavPage.this.cameraOverlays.size() > 0) {
                NavPage.this.hudModel.addFlag(2);
            }
            if (NavPage.this.isHudEnabled && NavPage.this.pendingEvents != null && NavPage.this.pendingEvents.size() > 0) {
                NavPage.this.hudModel.addFlag(1);
            }
            NavPage.this.getNavInfoView().findViewById(R.id.sogounav_nav_info_parent)
                    .setVisibility(View.GONE);
        }

        @Override
        public void onResumed() {
            segmentStartTime = SystemClock.elapsedRealtime();
            // Message 1000 is queued on resume only for HUD mode and only while SDL is not active.
            if (!MapUtils.isSdlActive() && NavPage.this.isHud()) {
                NavPage.this.handler.sendEmptyMessageDelayed(1000, 600L);
            }
        }

        @Override
        public void onPaused() {
            // Only the span since the last onShow or onResumed is added, so paused time never
            // counts. Example: shown at 60 s, paused at 90 s adds 30 000 ms; resumed at 120 s and
            // hidden at 130 s adds 10 000 more, so 40 000 ms is logged as "40".
            accumulatedHudTime += SystemClock.elapsedRealtime() - segmentStartTime;
            // Brightness is left alone while SDL is active.
            if (!MapUtils.isSdlActive()) {
                NavPage.this.restoreScreenBrightness();
            }
        }

        @Override
        public void onHidden() {
            // the mode being left decides which hide event is logged
            NaviMode previousMode = NavPage.this.naviMode;
            // naviMode drops to NORMAL only after previousMode has captured the old value;
            // otherwise neither hide event would be logged.
            NavPage.this.naviMode = NaviMode.NORMAL;
            NavPage.this.getNavInfoView().findViewById(R.id.sogounav_nav_info_parent)
                    .setVisibility(View.VISIBLE);
            NavPage.this.mapController.setWidgetsVisible(true);
            // This closes the span opened by the last onShow or onResumed. segmentStartTime then
            // restarts here, so a later onPaused measures only from this point.
            accumulatedHudTime += SystemClock.elapsedRealtime() - segmentStartTime;
            segmentStartTime = SystemClock.elapsedRealtime();
            if (previousMode == NaviMode.HUD) {
                HashMap<String, String> extras = new HashMap<>();
                // Integer division logs whole seconds and drops the remainder, so 1 999 ms is
                // logged as "1".
                extras.put("time", "" + accumulatedHudTime / 1000L);
                extras.put("navid", NavStateConstant.navId);
                LogProcess.postUiLog(UiLogEntry.create()
                        .setResId(R.id.sogounav_nav_hud_hide).setExtras(extras));
            } else if (previousMode == NaviMode.BATTERYSAVE) {
                // batterySaveTime is measured from batterySaveStartTime, which then restarts here.
                // The logged "time" still comes from accumulatedHudTime.
                batterySaveTime = SystemClock.elapsedRealtime() - batterySaveStartTime;
                batterySaveStartTime = SystemClock.elapsedRealtime();
                HashMap<String, String> extras = new HashMap<>();
                extras.put("time", "" + accumulatedHudTime / 1000L);
                extras.put("navid", NavStateConstant.navId);
                LogProcess.postUiLog(UiLogEntry.create()
                        .setResId(R.id.sogounav_nav_batterysave_hide).setExtras(extras));
            }
            // The total is cleared whatever mode was left, including NORMAL, so each HUD or
            // battery-save session reports only its own time.
            accumulatedHudTime = 0L;
            if (!MapUtils.isSdlActive()) {
                NavPage.this.restoreScreenBrightness();
            }
        }

        @Override
        public void onModeChanged(NaviMode mode) {
            // The mode is stored before any branch runs, so naviMode matches the overlay even for
            // modes with no extra handling.
            NavPage.this.naviMode = mode;
            if (mode == NaviMode.HUD) {
                NavPage page = NavPage.this;
                // Brightness is kept in brightnessBackup before auto brightness is turned off.
                // brightnessSaved is true only when auto brightness was on and was switched off
                // here.
                page.brightnessBackup = page.getScreenBrightness();
                NavPage.this.isHudActive = true;
                if (NavPage.this.isAutoBrightnessEnabled()) {
                    NavPage.this.brightnessSaved = true;
                    NavPage.this.disableAutoBrightness();
                } else {
                    NavPage.this.brightnessSaved = false;
                }
                NavPage.this.handler.sendEmptyMessageDelayed(1000, 600L);
            } else if (mode == NaviMode.BATTERYSAVE) {
                // Battery-save brightness handling is left to restoreScreenBrightness.
                NavPage.this.restoreScreenBrightness();
            }
        }

        @Override
        public void onGarminClosed(NaviHudOverlay hudOverlay) {
            NavPage.this.garminShowing = false;
            hudOverlay.hideGarmin();
        }

        @Override
        public void onCloseRequested() {}
    };
    private boolean brightnessSaved = false;
    private boolean isHudActive = false;
    MapLocationManager.LocationStatusListener locationListener = new MapLocationManager.LocationStatusListener() {
        @Override
        public void onStatusChanged(LocationController.LocationStatus locationStatus) {
            // Browsing stops location follow. In mockMode 1 the default panel is shown instead of
            // the go-on button.
            if (locationStatus == LocationController.LocationStatus.BROWS) {
                if (NavPage.this.mockMode == 1) {
                    NavPage.this.showDefaultPanel();
                } else {
                    NavPage.this.pageView.setGoonVisiable(true, NavPage.this.isReRouting);
                    // The 10 s auto-hide is skipped while speech is active, so the button stays
                    // until speech ends or another hide.
                    if (!AISpeechController.getInstance().isSpeechActive()) {
                        NavPage.this.delayHideGoOn(10000L);
                    }
                }
                NavPage.this.mapController.setLocationFollow(false, false);
            } else {
                // Outside mockMode 1, leaving browse hides the go-on button, drops pending message
                // 18 and clears nav overlays. Follow, preview exit and eMapModel clearing happen
                // in every mode.
                if (NavPage.this.mockMode != 1) {
                    NavPage.this.pageView.setGoonVisiable(false, NavPage.this.isReRouting);
                    NavPage.this.handler.removeMessages(18);
                    NavPage.this.clearNaviOverlays();
                }
                NavPage.this.mapController.setLocationFollow(true, false);
                NavPage.this.pageView.setPreview(false);
                NavPage.this.eMapModel.clearAll();
            }
        }
    };
    private ScreenWakeManager.ScreenListener gpsStatusListener = new ScreenWakeManager.ScreenListener() {
        @Override
        public void onScreenOff() {
            // Navigation is paused on screen off only when broadcastEnabled is false. The matching
            // resume on screen on uses the same test, so the two stay paired.
            if (!NavPage.this.broadcastEnabled) {
                NavPage.this.pauseNavi();
                BroadcastSender.getInstance().sendStateChanged(4);
                SessionLog.logKeyValues("e", "8306");
            }
        }

        @Override
        public void onScreenOn() {
            // With no main activity, neither the screen state refresh nor the resume runs.
            if (MapUtils.getMainActivity() == null) {
                return;
            }
            NavPage.this.refreshScreenState();
            if (!NavPage.this.broadcastEnabled) {
                NavPage.this.resumeNavi();
                BroadcastSender.getInstance().sendStateChanged(3);
            }
        }

        @Override
        public void onUserPresent() {}
    };
    NavPageView.ActionListener pageViewListener = new NavPageView.ActionListener() {
        @Override
        public void onGoOnClick() {
            // While browsing, a tap restarts the 10 s auto-hide instead of recentring. refreshNavi
            // runs in both cases.
            if (LocationController.getInstance().getLocationStatus() == LocationController.LocationStatus.BROWS) {
                NavPage.this.delayHideGoOn(10000L);
            } else {
                NavPage.this.followCarLocation();
            }
            NavPage.this.refreshNavi();
        }

        @Override
        public void onRefreshClick() {
            NavPage.this.dismissPopLayer();
            NavPage.this.refreshPopLayer();
        }

        @Override
        public void onPreviewClick(boolean preview) {
            if (preview) {
                NavPage.this.enterPreviewMode();
            } else {
                NavPage.this.exitPreviewMode();
            }
        }

        @Override
        public void onMoreClick() {
            MainActivity activity = MapUtils.getMainActivity();
            if (activity == null) {
                return;
            }
            try {
                // A second tap closes an open dialog instead of stacking another one.
                if (NavPage.this.moreDialog != null && NavPage.this.moreDialog.isShowing()) {
                    NavPage.this.moreDialog.dismiss();
                    return;
                }
                NavPage.this.moreDialog = new SettingsDialog(activity, NavPage.this,
                        R.style.sogounav_DialogTheme, NavPage.this.mapController, NavPage.this.moreDialogListener);
                NavPage.this.moreDialog.setCanceledOnTouchOutside(true);
                if (NavPage.this.moreDialog != null) {
                    NavPage.this.moreDialog.show();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        @Override
        public void onDayModeClick(boolean enabled) {
            switchDayMode(enabled);
        }

        @Override
        public void onVolumeClick(boolean enabled) {
            // Once a dialog exists it is dismissed and shown again, and the enabled flag is
            // ignored. Only the first click passes it to showVolumeDialog.
            if (NavPage.this.volumeDialog != null) {
                if (NavPage.this.volumeDialog.isShowing()) {
                    NavPage.this.volumeDialog.dismiss();
                }
                NavPage.this.volumeDialog.show();
            } else {
                NavPage.this.showVolumeDialog(enabled);
            }
        }

        public void switchDayMode(boolean enabled) {
            if (enabled) {
                NavPage.this.enableDayMode();
            } else {
                NavPage.this.disableDayMode();
            }
        }

        @Override
        public void onExitPreviewClick() {
            NavPage.this.exitPreviewMode();
        }

        @Override
        public void onExitClick() {
            NavPage.this.exitNavi(false, false);
        }

        @Override
        public void onParkClick() {
            NavPage.this.showParkSign(false);
            NavPage.this.showParkingPopLayer();
        }

        @Override
        public void onBoundClick(Bound bound) {
            // Location follow is switched off before zooming to the tapped bound.
            MapLocationManager.getInstance().disableFollow();
            NavPage.this.zoomToBound(bound, true, 18);
        }

        @Override
        public void onEndNaviClick() {
            NavPage.this.exitNavi(false, false);
        }

        @Override
        public void onMockSpeedClick() {
            // The level cycles 2, 3, 4, 5, then back to 2. This handler never sets a value below
            // 2.
            if (NavPage.this.mockSpeedLevel >= 5) {
                NavPage.this.mockSpeedLevel = 2;
            } else {
                NavPage.this.mockSpeedLevel++;
            }
            NavPage.this.pageView.setMockSpeedLevel(NavPage.this.mockSpeedLevel);
            NavPage.this.applyMockSpeed();
        }

        @Override
        public void onSearchGasClick() {
            // Any earlier search is cancelled so only the newest result can trigger a reroute.
            if (NavPage.this.gasStationSearch != null) {
                NavPage.this.gasStationSearch.cancel();
            }
            NavPage.this.gasStationSearch = new GasStationFinder(new GasStationFinder.Callback() {
                @Override
                public void onResult(Poi poi) {
                    // The start is the current location, narrowed to float for the Poi
                    // constructor.
                    Poi start = new Poi((float) LocationController.getCurrentLocation().getLocation().getX(),
                            (float) LocationController.getCurrentLocation().getLocation().getY());
                    NaviPointInfo pointInfo = NavPage.this.naviPointInfo;
                    int indexNaviPoint;
                    // With no point info yet, index 0 is used for both the station and the
                    // reroute.
                    if (pointInfo != null) {
                        indexNaviPoint = pointInfo.getIndexNaviPoint();
                    } else {
                        indexNaviPoint = 0;
                    }
                    GasStationEntry entry = new GasStationEntry();
                    RouteInfo.GasStation station = new RouteInfo.GasStation();
                    station.setName(poi.getName());
                    station.setPointIndex(indexNaviPoint);
                    station.setCoord(poi.getCoord());
                    entry.gasStation = station;
                    entry.pointIndex = indexNaviPoint;
                    // The chosen station is recorded before the reroute through it is requested.
                    NavPage.this.selectedGasStation = entry;
                    NavPage.this.reRoute(NaviController.ReRouteType.TYPE_REROUTE_VIA_NEAREST, start, poi, indexNaviPoint);
                }

                @Override
                public void onError(boolean noResult, ResultCallback resultCallback) {
                    // With noResult the no-station text is shown. Otherwise the HTTP error text
                    // appears only when the network is neither available nor connected.
                    if (noResult) {
                        MessageToastManager.makeText("\u672a\u627e\u5230\u52a0\u6cb9\u7ad9\u76f8\u5173\u4fe1\u606f",
                                1).show();
                    } else {
                        MessageToastManager.makeText(!NetworkUtil.isNetworkAvailable()
                                && !NetworkUtil.isNetworkConnected()
                                ? MapUtils.getString(R.string.sogounav_error_http)
                                : "\u672a\u627e\u5230\u52a0\u6cb9\u7ad9\u76f8\u5173\u4fe1\u606f", 1).show();
                    }
                }
            }, null);
            NavPage.this.gasStationSearch.setSearchType(0);
            NavPage.this.gasStationSearch.start();
            // Starting a search drops pending message 17 and removes the no-gas pop layer.
            NavPage.this.handler.removeMessages(17);
            NavPage.this.pageView.removeNoGasPopLayer();
        }

        @Override
        public void onZoomInClick() {
            NavPage.this.zoomIn();
            NavPage.this.updateZoomButtons();
        }

        @Override
        public void onZoomOutClick() {
            NavPage.this.zoomOut();
            NavPage.this.updateZoomButtons();
        }

        @Override
        public void onLocateClick() {
            NavPage.this.resetMapView();
            NavPage.this.followCarLocation();
        }

        @Override
        public void onGasSwitchChanged(boolean enabled) {
            // 2 means shown and 0 hidden. 2 also matches the field's initial value.
            if (enabled) {
                NavPage.this.gasDisplayMode = 2;
            } else {
                NavPage.this.gasDisplayMode = 0;
            }
        }

        @Override
        public void onGarminCloseClick() {
            NavPage.this.garminShowing = false;
            NavPage.this.pageView.hideGarminView();
        }

        @Override
        public void onGuidePanelClick() {
            // Only indexes 0, 1 and 2 map to a panel. Any other value does nothing.
            if (NavPage.this.guideModeIndex == 0) {
                NavPage.this.showDefaultPanel();
            } else if (NavPage.this.guideModeIndex == 1) {
                NavPage.this.showCameraPanel();
            } else if (NavPage.this.guideModeIndex == 2) {
                NavPage.this.showTrafficPanel();
            }
        }

        @Override
        public void onMockRestartClick() {
            ImitationGps.reset();
            // The simulated GPS is reset first. mockMode becomes 0 in release builds and 2
            // otherwise, and the view and listeners are told before panels and route state are
            // reset.
            NavPage.this.mockMode = Global.navMode == Global.NavMode.release ? 0 : 2;
            NavPage.this.pageView.setMockView(NavPage.this.mockMode);
            NavPage page = NavPage.this;
            page.onMockModeChanged(page.mockMode);
            NavPage page1 = NavPage.this;
            page1.guideModeIndex = 0;
            page1.gasStationHelper.reset();
            NavPage.this.showParkSign(false);
            NavPage.this.exitPreviewMode();
            NavPage.this.resetRouteDisplay();
            NavPage.this.resetGuidance();
            NavPage page2 = NavPage.this;
            // naviPointInfo is cleared before refreshRoute so the route is redrawn without the old
            // position.
            page2.naviPointInfo = null;
            page2.refreshRoute();
            NavPage.this.resetNavInfo();
            NavPage.this.resetCameraInfo();
            NavPage.this.setNaviFlag(false);
            NavPage.this.setRouteFlag(false);
            BroadcastSender.getInstance().sendStateChanged(1);
        }

        @Override
        public void onMockSpeedDownClick() {
            // Speed changes in steps of 10. The text changes only when setSpeed accepts the value
            // and a page view exists.
            if (ImitationGps.setSpeed(ImitationGps.getSpeed() - 10) && NavPage.this.pageView != null) {
                NavPage.this.pageView.setDebugSpeedText(String.valueOf(ImitationGps.getSpeed()));
            }
        }

        @Override
        public void onMockSpeedUpClick() {
            if (ImitationGps.setSpeed(ImitationGps.getSpeed() + 10) && NavPage.this.pageView != null) {
                NavPage.this.pageView.setDebugSpeedText(String.valueOf(ImitationGps.getSpeed()));
            }
        }

        @Override
        public void onDebugClick() {
            NavPage.this.toggleDebugPanel();
        }

        @Override
        public void onSpeechClick() {}
    };
}
