/*
 * Runs turn-by-turn guidance, including simulated guidance, for one route picked from a drive
 * query result. startNaviPage packs the result, route index and flags into a Bundle and opens the
 * page. onCreate and restoreState read that bundle into fields and start navigation, onCreateView
 * builds the page view and its helper models, and onStart4 then applies map state, overlay layout,
 * display and broadcast settings and registers listeners. gasDisplayMode picks the toolbar layout:
 * navigating (2, 3), previewing (0, 1) or custom (4). The brightness helpers write window and
 * system brightness, and restoreScreenBrightness undoes them while HUD brightness is active.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.Callback2;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.b.NaviLogger;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RenderThreadHelper;
import com.evrovan.map.android.sogounav.SettingsDialog;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.AvoidJamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.LaneGuideViewManager;
import com.evrovan.map.android.sogounav.navi.drive.model.NavAlongSearchController;
import com.evrovan.map.android.sogounav.navi.drive.model.NavEMapView;
import com.evrovan.map.android.sogounav.navi.drive.model.NavJamSafeTracker;
import com.evrovan.map.android.sogounav.navi.drive.model.NavWeatherManager;
import com.evrovan.map.android.sogounav.navi.drive.model.NavWeatherWarner;
import com.evrovan.map.android.sogounav.navi.drive.model.NaviHudOverlay;
import com.evrovan.map.android.sogounav.navi.drive.model.NearbyParkingQuery;
import com.evrovan.map.android.sogounav.navi.drive.model.RoadSwitchController;
import com.evrovan.map.android.sogounav.navi.drive.view.NavPageView;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.widget.dialog.VolumeDialog;
import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.android.speech.SpeechCtlManager;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineGetWeatherQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingDownloadResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.naviengine.CustomNaviMode;
import com.evrovan.map.navi.drive.GarminInfo;
import com.evrovan.map.navi.drive.NaviDriveUtils;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NaviController;
import java.util.HashMap;
import java.util.Vector;

/**
 * 
 * 导航页（模拟导航也在该引导页上）
 */

public class NavPage extends MapPage
        implements AISpeechController.StateListener2, NavSpeechResultPanel.PanelVisibilityListener , PoiTrafficPanel.PoiTrafficListener,
                   CarTeamManager.CarTeamListener{

    private static final String LOG_TAG = "NavPage";
    /**
     * Both values shrink to 20 * 1000 when Global.logEnabled is set; otherwise this one is 120 *
     * 1000 and LONG_TIMEOUT is 600 * 1000.
     */
    private static final int REQUEST_CODE_GPS = Global.logEnabled ? 20 * 1000 : 120 * 1000;
    private static final int LONG_TIMEOUT = Global.logEnabled ? 20 * 1000 : 600 * 1000;

    public static int END_POI = 1;
    public static int CANCEL_VIA_POI = 2;

    private DriveQueryResult queryResult;
    public int routeIndex;
    public RouteInfo routeInfo;
    private long lastRecordTime;
    public boolean isNavActive;
    private String routeId;
    /**
     * -1 means no value has been recorded yet; resetNavInfo puts these three back to -1.
     */
    private int lastLeftDist = -1;
    private int lastLeftTime = -1;
    private int lastLeftDistance = -1;
    private MainActivity mainActivity;
    private Context context;
    private boolean broadcastEnabled;
    /**
     * Like the distance fields, cameraIndex and directionIconId use -1 and the strings use null
     * for "none"; resetNavInfo restores all of them.
     */
    public int cameraIndex = -1;
    public String exitNumber = null;
    public int directionIconId = -1;
    public String currentSegmentName = null;
    public String lastIconName = null;
    public String currentRoadName = null;
    private boolean isActive = false;
    /**
     * Filled from the "mockStatus" argument; onStart4 skips updateToolbar when it is 1.
     */
    public int mockMode = 0;
    public int mockSpeedLevel = 2;
    private long extraData = 0;
    public long featureKey;
    /**
     * Starts at 2, so until it changes isNavigating() is true and isPreviewing() is false.
     */
    private int gasDisplayMode = 2;
    public boolean isLand = false;

    public int naviBroadcastMode = 0;

    int trafficLevel;
    int rerouteCount = 0;
    private int lastSpeed;
    private long lastSpeakTime;
    private int lastSegmentIndex = -1;
    private int segmentCount = 0;
    private int promptCount = 0;

    private NavHandler handler;

    public boolean eMapEnabled;

    public NearbyParkingQuery navDataModel;

    /**
     * Volatile so that a write on one thread is seen by reads on others; onCreate resets it to
     * false.
     */
    public volatile boolean isAlive = false;

    public Vector<OverPoint> overPoints = new Vector<OverPoint>();

    /**
     * Callback receiving an id together with a result id.
     */
    public static interface ResultCallback {
        void onResult(String id, String resultId);
    }

    /**
     * Bundles a parking spot with its map overlay state and the point drawn for it, so all three
     * can be looked up together.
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
     * gasStation has no setter here; only NavPage itself can assign it, because an inner class's
     * private fields are visible to its outer class.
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

    public NavAlongSearchController eMapModel;
    public LaneGuideViewManager routeModel;

    private NaviController naviController;
    public NavPageView pageView;
    public NaviHudOverlay hudModel;
    public NaviHudOverlay driveModel;
    public AvoidJamManager avoidJamModel;
    public NavJamSafeTracker trafficModel;
    public RoadSwitchController cameraModel;
    private NavWeatherManager guidanceModel;
    private NavWeatherWarner cameraTipModel2;
    public RouteInfo pendingRoute;

    private VolumeDialog loadingDialog;

    public boolean showEndPark;

    private SettingsDialog moreDialog;

    public NavEMapView eMapView;

    private GarminInfo garminInfo;
    private boolean garminShowing;
    private boolean garminPending;

    private boolean firstShow = false;

    /**
     * Modes 2 and 3 count as navigating and 0 and 1 as previewing. Mode 4 and any other value
     * count as neither; updateToolbar handles 4 on its own and does nothing for the rest.
     */
    public boolean isNavigating() {
        return gasDisplayMode == 2 || gasDisplayMode == 3;
    }

    public boolean isPreviewing() {
        return gasDisplayMode == 0 || gasDisplayMode == 1;
    }

    /**
     * Registered with UiModeController in onStart4.
     */
    private UiModeController.UiModeListener dayModeListener = new UiModeController.UiModeListener() {

        @Override
        public void onUiModeChanged(boolean newMode) {
            // The mode is re-read from the controller instead of using the callback argument. The
            // e-map gets the day flag only while eMapEnabled is set.
            boolean lastMode = UiModeController.getInstance().isNightMode();
            if (eMapEnabled) {
                eMapView.changeDayMode(!lastMode);
            }
        }
    };
    private boolean isHudActive = false;

    /**
     * Each extra defaults to -1 when absent. Only music-stream changes reach the view, for example
     * type STREAM_MUSIC with value 7 calls resetVolumeStatus(7).
     */
    private BroadcastReceiver volumeChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
            int streamValue = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
            int prevStreamValue = intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", -1);
            Logger2.debug("ModifyVolumeDialog",
                    String.format("volumeChangedReceiver onReceive intent:%s type:%s value:%s prev value:%s", intent,
                    Integer.valueOf(streamType), Integer.valueOf(streamValue), Integer.valueOf(prevStreamValue)));
            // Matches setVolumeStreamControl, which routes the hardware volume keys to the music
            // stream.
            if (streamType == AudioManager.STREAM_MUSIC) {
                pageView.resetVolumeStatus(streamValue);
            }
        }
    };

    private FrameLayout batterySaveLayer;

    /**
     * Returns the cached guidance values to their -1 or null sentinels. The view is cleared only
     * if it exists, so this may run before onCreateView.
     */
    private void resetNavInfo() {
        lastLeftDist = -1;
        lastLeftTime = -1;
        lastLeftDistance = -1;
        cameraIndex = -1;
        exitNumber = null;
        directionIconId = -1;
        currentSegmentName = null;
        lastIconName = null;
        currentRoadName = null;
        if (pageView != null) {
            pageView.resetLastInfo();
        }
    }

    public void showWeatherInfo(String city, CarMachineGetWeatherQueryResult weatherQueryResult) {
        // The update is dropped when there is no view yet or the page is detached.
        if (pageView != null && !isDetached()) {
            pageView.showTSPWeatherInfo(city, weatherQueryResult);
        }
    }

    private int brightnessBackup;
    private boolean brightnessSaved = false;

    /**
     * A null result or a non-zero status shows an error toast and opens nothing. Otherwise it logs
     * the entry and opens NavPage with a Bundle whose keys must match those read in readArguments.
     */
    public static void startNaviPage(DriveQueryResult r, int routeIndex, long sn, long feature, int mockStatus,
            boolean changeRoute) {
        Logger2.error(LOG_TAG, "boss startNaviPage");
        if (r == null || r.getStatus() != 0) {
            MessageToastManager.CustomToast.showResText(R.string.sogounav_navi_result_error,
                    Toast.LENGTH_SHORT).show();
        } else {

            // Clears the shared current route before the new page starts.
            NavStateConstant.currentRoute = null;

            // 进入导航日志埋点
            HashMap<String, String> extra = new HashMap<String, String>();
            extra.put("e", "9301");
            extra.put("navid",NavStateConstant.currentRoadName);
            // "true" for any non-zero mockStatus, so both 1 and 2 are reported as simulated.
            extra.put("mocknav",String.valueOf(mockStatus != 0));
            extra.put("sessionid", AISpeechController.getInstance().getCachedSessionId());
            SessionLog.logMapWithType(extra, 0);

            Bundle bundle = new Bundle();
            bundle.putInt("mockStatus", mockStatus);
            bundle.putBoolean("changeroute", changeRoute);
            bundle.putSerializable("extra.drive.result", r);
            // The key is spelled exactly as readArguments reads it; renaming one requires renaming
            // the other.
            bundle.putInt("extra.drive.route.indedx", routeIndex);
            bundle.putLong("extra.data", sn);
            bundle.putLong("extra.feature.key", feature);
            MapUtils.openPage(NavPage.class, bundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.error(LOG_TAG, "boss onCreate");
        isAlive = false;
        mainActivity = MapUtils.getMainActivity();
        context = mainActivity;

        // Keeps this fragment instance across configuration changes such as rotation, so the
        // fields set here survive.
        setRetainInstance(true);
        // Must run before startNavi, which takes queryResult and mockMode from the fields this
        // fills.
        readArguments(getArguments());

        startNavi(queryResult, mockMode);
        SdlManager.getInstance().pauseSdlView();
        if (SpeechConfig.enableSpeechLog) {
            SpeechCtlManager.init(MapUtils.getApplication());
        }

        handler = new NavHandler(this);
        isLand = (MapUtils.isLandscape());

        // While SDL is active the e-map is forced off, whatever the stored setting.
        if (MapUtils.isSdlActive()) {
            // While SDL is active the stored setting is not consulted at all.
            eMapEnabled = false;
        } else {
            // Only progress type 1 enables the e-map; every other value disables it.
            eMapEnabled = SettingsStore.getInstance(MapUtils.getApplication()).getNaviProgressType() == 1;
        }
        showEndPark = SettingsStore.getInstance(context).isNaviShowEndPark();

        // When the download finishes, the dialog is refreshed only if the result has settings and
        // the dialog is currently showing; otherwise the result is ignored here.
        SettingsStore.getInstance(context).startDownloadSettings(
                new Callback2<SettingDownloadResult>() {

                    @Override
                    protected void onResult2(String id, SettingDownloadResult result) {
                        super.onResult2(id, result);
                        if (result != null && EmptyUtils.isNotEmpty(result.getSettings())
                                && moreDialog != null && moreDialog.isShowing()) {
                            moreDialog.refreshSettings();
                        }
                    }
                });
    }

    /**
     * Restores the fields from the saved bundle, restarts navigation, then starts the restored
     * route index. naviController is used without a null check, so it must be set by this point.
     */
    @Override
    public void restoreState(Bundle outState) {
        super.restoreState(outState);
        readArguments(outState);
        startNavi(queryResult, mockMode);
        naviController.startRoute(queryResult, routeIndex);
    }

    /**
     * A null bundle leaves every field unchanged. Optional keys overwrite a field only when
     * present, so on restore, keys that are absent keep their current values.
     */
    private void readArguments(Bundle args) {
        if (args == null)
            return;

        queryResult = (DriveQueryResult) args.getSerializable("extra.drive.result");
        // Route fields are taken only from a non-null result whose isNull() is false.
        if (queryResult != null && !queryResult.isNull()) {
            routeIndex = args.getInt("extra.drive.route.indedx");
            // A negative index is clamped, so -1 becomes 0 and selects the first route.
            if (routeIndex < 0) {
                routeIndex = 0;
            }
            routeInfo = queryResult.getRoutes().get(routeIndex);
            // lastRecordTime is seeded with the route's length.
            lastRecordTime = routeInfo.getLength();
            extraData = args.getLong("extra.data", 0);
            featureKey = args.getLong("extra.feature.key", 0);
        }

        if (args.containsKey("extra.navi.settings.changed")) {
            isActive = args.getBoolean("extra.navi.settings.changed");
        }

        if (args.containsKey("mockStatus")) {
            mockMode = args.getInt("mockStatus", 0);
        }

        if (args.containsKey("changeroute")) {
            isNavActive = args.getBoolean("changeroute", false);
        }
    }

    /**
     * Builds a query-style string for event 801: the location text, then fixed Img=1, Scheme=0 and
     * BCMode=0, the route id, its time, and the end point. A route whose end or coordinate is
     * missing reports endx=0 and endy=0. navimode is 0 when the route carries navi data and 1
     * otherwise.
     */
    private void reportNavStart() {
        NaviLogger.getInstance().setNavId(NavStateConstant.currentRoadName);
        StringBuilder sb = new StringBuilder(getLocationText(LocationController.getLastLocation()));
        sb.append("&Img=").append(1);
        sb.append("&RouteID=").append(routeInfo.getRouteId());
        sb.append("&Scheme=").append(0);
        sb.append("&Cost=").append(routeInfo.getTimeMS());
        Coordinate endCoor = new Coordinate(0, 0);
        if (routeInfo.getEnd() != null && routeInfo.getEnd().getCoord() != null) {
            endCoor = routeInfo.getEnd().getCoord();
        }
        sb.append("&endx=").append(endCoor.getX());
        sb.append("&endy=").append(endCoor.getY());
        sb.append("&BCMode=").append(0);
        sb.append("&navimode=").append(NaviDriveUtils.hasNaviData(routeInfo) ? 0 : 1);
        NaviLogger.getInstance().logEvent(801, 0, sb.toString());
    }

    /**
     * Relies on onCreateView having built hudModel, driveModel and routeModel, since each is used
     * here without a null check.
     */
    @Override
    public void onStart4() {
        super.onStart4();
        Logger2.error(LOG_TAG, "boss onStart");

        LogProcess.setPageId(10080);
        HashMap<String, String> extras = new HashMap<>(1);
        extras.put("navid",NavStateConstant.currentRoadName);
        LogProcess.postUiLog( UiLogEntry.create().setResId(R.id.sogounav_nav_page_show).setExtras(extras));
        updateMapMode();
        setupOverlayLayout();

        // Simulated mode 1 keeps the toolbar as it is.
        if (mockMode != 1) {
            updateToolbar();
        }

        MapLocationManager.getInstance().addStatusListener(locationListener);
        setVolumeStreamControl();
        // The flag is only cleared here and does nothing else.
        if (broadcastEnabled) {
            broadcastEnabled = false;
        }

        // hudModel resumes only in HUD or battery-save state, and driveModel only if it is
        // currently shown.
        if (isHudOrBatterySave()) {
            hudModel.resume();
        }
        if (driveModel.isShown()) {
            driveModel.resume();
        }
        applyDisplaySettings();
        updateTrafficButton();
        PoiTrafficPanel.getInstance().setListener(this);
        UiModeController.getInstance().addListener(dayModeListener);

        // Hides the lane view 100 ms later instead of right away.
        UiThread2.runDelayed(new Runnable() {

            @Override
            public void run() {
                routeModel.setLanesVisible(false);
            }
        }, 100);

    }

    /**
     * Chooses the toolbar and e-map visibility from gasDisplayMode. Navigating shows the nav
     * toolbar and hides both the e-map and the nav map. Previewing hides the tool. Mode 4 shows
     * the custom tool. Other values leave the views unchanged.
     */
    public void updateToolbar() {
        if (isNavigating()) {
            pageView.showTool(isLand, isNormalMode(), false);
            showNavToolbar();
            eMapView.setEMapVisiable(false);

            hideNavMap();
        } else if (isPreviewing()) {
            pageView.hideTool(isLand, isNormalMode(), false, eMapEnabled, routeModel.hasLaneView());
            // The e-map shows only when previewing with the e-map enabled, outside normal mode, and
            // with no speech session active. Every other case hides it.
            if (eMapEnabled && !isNormalMode() && !AISpeechController.getInstance().isSpeechActive()) {
                eMapView.setEMapVisiable(true);
                eMapView.adjustRoute(routeInfo);
            } else {
                eMapView.setEMapVisiable(false);
            }
        } else if (gasDisplayMode == 4) {
            pageView.showToolCustom(isLand);
            eMapView.setEMapVisiable(false);
        }

    }

    /**
     * Enables the map settings, then applies the stored display mode, then the broadcast mode.
     */
    private void applyDisplaySettings() {

        mapSettings.setEnabled(true);

        initDisplayMode();
        applyNaviModeSetting();
    }

    private void initDisplayMode() {

        int mode = SettingsStore.getInstance(MapUtils.getApplication()).getNaviMapDisplayMode();
        applyLocationMode(mode);
    }

    /**
     * The bits are tested in a fixed order, so the lower bit wins. Mode 3 has bit 1 and takes the
     * free navigation view. Mode 6 lacks bit 1, has bit 2 and becomes following and locked. Mode 4
     * is handed to SettingsStore. Mode 0 only sets the mode and visibility.
     */
    private void applyLocationMode(int mode) {

        mapSettings.setMode(mode);
        mapSettings.setVisible(true);
        if ((mode & 1) == 1) {
            mapSettings.setFollowing(false);
            mapSettings.setLocked(false);
            MapLocationManager.getInstance().moveToNavigation();
        } else if ((mode & 2) == 2) {
            mapSettings.setFollowing(true);
            mapSettings.setLocked(true);
            MapLocationManager.getInstance().moveToFollowing();
        } else if ((mode & 4) == 4) {
            SettingsStore.getInstance(getActivity()).applyMapDisplayMode(mapSettings, mode);
        }
    }

    private void applyNaviModeSetting() {
        SettingsStore settingsStore = SettingsStore.getInstance(MapUtils.getApplication());
        // Modes 0 and 1 apply fixed guide options and mode 2 applies the stored custom mode. Any
        // other value leaves both the guide option and naviBroadcastMode unchanged. Without a
        // controller only naviBroadcastMode changes.
        int broadcastMode = settingsStore.getNaviBroadcastMode();
        // Modes 0 and 1 apply fixed option masks and mode 2 applies the stored custom mode. Any
        // other value leaves both the guide option and naviBroadcastMode unchanged. Without a
        // controller only naviBroadcastMode is updated.
        switch (broadcastMode) {
        case 0:
            if (naviController != null)
                naviController.setGuideOption(524287);
            naviBroadcastMode = 0;
            break;
        case 1:
            if (naviController != null)
                naviController.setGuideOption(519795);
            naviBroadcastMode = 1;
            break;
        case 2:
            if (naviController != null) {
                CustomNaviMode naviMode = SettingsStore.getInstance(MapUtils.getApplication()).getCustomNaviMode();
                naviController.setGuideOptionMode(naviMode);
            }
            naviBroadcastMode = 2;
            break;
        }
    }

    /**
     * Sets state 1, or 9 when state 8 is already on; 9 is 1 plus 8, so the existing 8 is kept
     * alongside 1.
     */
    private void updateMapMode() {
        int state = 1;
        boolean hasCamera = mapSettings.hasState(8);
        if (hasCamera) {
            state = 9;
        }
        mapSettings.setState(state);
    }

    /**
     * Does nothing unless the current page is a NavPage. It hides all four sides of the overlay
     * bar and zeroes its margins; in legacy mode the second and third margins are then set to 5 dp
     * converted to pixels.
     */
    private void setupOverlayLayout() {
        if (!(MapUtils.getCurrentPage() instanceof NavPage))
            return;
        overlayBar.setTopVisibility(View.GONE);
        overlayBar.setLeftVisibility(View.GONE);
        overlayBar.setRightVisibility(View.GONE);
        overlayBar.setBottomVisibility(View.GONE);
        overlayBar.setMargins(0, 0, 0, 0, true);

        if (MapUtils.isLegacyMode()){
            overlayBar.setMargins(0,
                    TextViewUtils.dipToPx(mainActivity, 5),
                    TextViewUtils.dipToPx(mainActivity, 5),
                    0);
            overlayBar.setMarginsWithState(0,0,0,0,View.GONE);
        }
    }

    /**
     * Routes the hardware volume keys to the music stream, the same stream volumeChangedReceiver
     * reacts to.
     */
    private void setVolumeStreamControl() {
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger2.error(LOG_TAG, "boss onRestart");
        // Resumes navigation before state 3 is broadcast.
        resumeNavi();
        BroadcastSender.getInstance().sendStateChanged(3);
        // isActive comes from the "extra.navi.settings.changed" argument. The route info is
        // replayed once on the render thread and the flag is cleared, so later restarts skip it.
        if (isActive && routeInfo != null) {
            RenderThreadHelper.post(new Runnable() {

                @Override
                public void run() {
                    onRouteInfoUpdated(routeInfo);
                }
            });
            isActive = false;
        }
        // The volume status is initialised only when loadingDialog has been created and the view
        // exists.
        if (loadingDialog != null) {
            if (pageView != null) {
                pageView.initVolumeStatus();
            }
        }
        // While no speech session is active, the voice mask is expanded and the voice mode is
        // reset to 0.
        if (!AISpeechController.getInstance().isSpeechActive()) {
            AISpeechController.getInstance().setVoiceMaskExpanded(true);
            AISpeechController.getInstance().setVoiceMode(0);
        }

    }

    /**
     * Builds the view and every helper model before initNavState and initNavViews use them. The
     * e-map is built only when it is enabled and the page is previewing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger2.error(LOG_TAG, "boss onCreateView");
        pageView = new NavPageView(mainActivity, mapSettings, overlayBar, pageViewListener, isLand);
        navDataModel = new NearbyParkingQuery();
        routeModel = new LaneGuideViewManager(this, context);
        // hudModel and driveModel are the same type and differ only in their listener and the
        // boolean flag.
        hudModel = new NaviHudOverlay(this, naviStateListener, true);
        driveModel = new NaviHudOverlay(this, naviModeListener, false);
        avoidJamModel = new AvoidJamManager(this, context);
        trafficModel = new NavJamSafeTracker(this, context);
        cameraModel = new RoadSwitchController(this, context);
        eMapModel = new NavAlongSearchController(this, context);
        eMapView = new NavEMapView(this, context);
        if (eMapEnabled && isPreviewing()) {
            initEMap();
        }
        guidanceModel = new NavWeatherManager(this);
        cameraTipModel2 = new NavWeatherWarner(this);

        initNavState();
        initNavViews();
        // Passes the default speed level of 2 unless it was changed earlier.
        pageView.setMockSpeedLevel(mockSpeedLevel);
        initNavSettings();

        return pageView;
    }

    /**
     * Acts only while HUD brightness is active. It cancels pending message 1000, hands window
     * brightness back to the system, and turns automatic brightness back on if it was turned off.
     * Window errors are printed and ignored.
     */
    public void restoreScreenBrightness() {
        if (isHudActive) {
            handler.removeMessages(1000);
            isHudActive = false;

            try {
                WindowManager.LayoutParams lp = MapUtils.getMainActivity().getWindow()
                        .getAttributes();
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                MapUtils.getMainActivity().getWindow().setAttributes(lp);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            if (brightnessSaved) {
                brightnessSaved = false;
                enableAutoBrightness();//返回后手动设置自动亮度
            }
        }
    }

    //判断当前是否设置自动亮度
    private boolean isAutoBrightnessEnabled() {
        // Returns false when the setting cannot be read.
        boolean autoBrightness = false;
        try {
            if (Settings.System.getInt(MapUtils.getMainActivity().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                autoBrightness = true;
            }
        } catch (Settings.SettingNotFoundException ignored) {
            ignored.printStackTrace();
        }
        return autoBrightness;
    }

    private int getScreenBrightness() {
        ContentResolver resolver = MapUtils.getMainActivity().getContentResolver();
        // Returns 0 when the value cannot be read.
        int alpha = 0;
        try {
            alpha = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return alpha;
    }

    private void disableAutoBrightness() {
        // Writing system settings can throw, for example without permission to write them; the
        // error is printed and ignored.
        try {
            Settings.System.putInt(MapUtils.getMainActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void enableAutoBrightness() {
        // Errors are printed and ignored, like in disableAutoBrightness.
        try {
            Settings.System.putInt(MapUtils.getMainActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    // maps a 0..255 system brightness value to the window's 0..1 range
    private static void setScreenBrightness(int alpha) {
        try {
            WindowManager.LayoutParams lp = MapUtils.getMainActivity().getWindow()
                    .getAttributes();
            // For example, 255 gives 1.0, 128 gives about 0.502 and 0 gives 0.0.
            lp.screenBrightness = Float.valueOf(alpha) * (1f / 255f);
            MapUtils.getMainActivity().getWindow().setAttributes(lp);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void initNavState() {
        // Schedules a refresh, then sets the map margins.
        scheduleRefresh();

        setMapMargins(true);
    }

    private void initEMap() {
        // The flag passed in is "day", the inverse of night mode. The view is created and
        // initialised before the route is drawn and then fitted.
        eMapView.createEMapView(!UiModeController.getInstance().isNightMode());
        eMapView.initMapView();
        eMapView.draw(routeInfo);
        eMapView.adjustRoute(routeInfo);
    }
}
