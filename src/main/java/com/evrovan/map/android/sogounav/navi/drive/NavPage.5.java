/*
 * Runs one turn-by-turn driving session page. onActivityCreated starts the route on naviController
 * and, when a navigation service is present, pulls its route, guidance point and traffic into the
 * page; it also hooks up speech, broadcasts, receivers and overlays. onStop pauses work only when
 * the activity is heading to the background, and onDestroy takes the session down in a fixed
 * order. Leaving goes through exitNavi and then finishNavi, which stop navigation, log a session
 * record and a JSON trip summary, and then either show the map or reset route state and relaunch.
 * naviSummary, featureKey and accumulatedDistance2 are shared by the restore, exit and logging
 * paths.
 */
package com.evrovan.map.android.sogounav.navi.drive;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.ForegroundService;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.b.NaviLogger;
import com.evrovan.map.android.maps.sdl.SdlConfig;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RenderThreadHelper;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.SettingsDialog;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.SpeechHelper;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.AlongRouteModel;
import com.evrovan.map.android.sogounav.navi.drive.model.AvoidJamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.NavAlongSearchController;
import com.evrovan.map.android.sogounav.navi.drive.model.NavEMapView;
import com.evrovan.map.android.sogounav.navi.drive.model.NavJamSafeTracker;
import com.evrovan.map.android.sogounav.navi.drive.model.NavWeatherManager;
import com.evrovan.map.android.sogounav.navi.drive.model.NavWeatherWarner;
import com.evrovan.map.android.sogounav.navi.drive.model.NaviHudOverlay;
import com.evrovan.map.android.sogounav.navi.drive.summary.NavSummerInfo;
import com.evrovan.map.android.sogounav.navi.drive.view.NavPageView;
import com.evrovan.map.android.sogounav.navi.service.NaviSession;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.widget.dialog.LoadingDialog;
import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.diag.ScreenWakeManager;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NavWayPoint;
import com.evrovan.map.navi.drive.NaviController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import org.json.JSONObject;

/**
 * Registers itself as the speech controller's state listener and as a speech result panel listener
 * while the activity is being created; onDestroy clears the speech listener, releases the panel
 * and nulls the POI traffic panel listener.
 */
public class NavPage extends MapPage
        implements
        AISpeechController.StateListener2,
        NavSpeechResultPanel.PanelVisibilityListener,
        PoiTrafficPanel.PoiTrafficListener,
        CarTeamManager.CarTeamListener {
    private static final String LOG_TAG = "NavPage";
    /**
     * Evaluated once when the class loads: 20 * 1000 = 20000 when Global.logEnabled is set,
     * otherwise 120000, so later changes to the flag do not affect it.
     */
    private static final int REQUEST_CODE_GPS = Global.logEnabled ? 20 * 1000 : 120 * 1000;

    /**
     * Starts as NORMAL; any other value makes onDestroy call naviEngine.setKeepAlive(true) before
     * the engine is stopped.
     */
    public NaviMode naviMode = NaviMode.NORMAL;
    /**
     * Added to accumulatedDistance2 in logNaviEnd before the result is clamped at zero.
     */
    private long extraData = 0L;

	/**
	 * Replaced from naviService in onActivityCreated; the route id broadcast reads this field when
	 * its background runnable runs, not when it is posted.
	 */
	public RouteInfo routeInfo;
    public NaviPointInfo naviPointInfo;
    private NavWeatherWarner cameraTipModel2;

    public NavJamSafeTracker trafficModel;
    public AvoidJamManager avoidJamManager;
    public NavAlongSearchController eMapModel;

    public NaviHudOverlay driveModel;
    private NavWeatherManager guidanceModel;

    public NavEMapView eMapView;
    /**
     * Passed with queryResult to naviController.startRoute, so both must be set before
     * onActivityCreated runs.
     */
    public int routeIndex;
    public int nextDistance;
    public ResultCallback callback;
    private NaviController.QueryType queryType;
    public static int CANCEL_VIA_POI = 2;
    private LocationInfo lastLocation;
    /**
     * Holds the speech-wakeup setting read in onActivityCreated; onDestroy passes the same value
     * back to setWakeupEnabled.
     */
    private boolean firstShow;
    private boolean isActive = false;
    private boolean isExiting;
    private boolean broadcastEnabled;
    private NavHandler handler;
    public int mockMode = 0;
    private int currentSpeedMode;

    public boolean isNavActive;
    private Context context;
    private NavSummerInfo naviSummary;

    /**
     * Used as the session start time in milliseconds: logNaviEnd and buildFordLog subtract it from
     * the current time, and restoreNaviSummary copies stored statistics only when it is above
     * zero.
     */
    public long featureKey;
    /**
     * Set by restoreNaviSummary to the current time minus the previous session's length, but only
     * when that session ended within the last 600000 ms.
     */
    public long adjustedStartTime;

    /**
     * Compared against 100 in finishNavi to pick the exit path, and written as both "dist" and
     * "totalDist" in the exit logs.
     */
    private long accumulatedDistance2;
    private long lastRecordTime;

    private boolean garminPending = false;
    public volatile boolean isAlive = false;

    public NaviHudOverlay hudModel;

	private SettingsDialog moreDialog;
    private LoadingDialog loadingDialog;

    private NavTipController tipController;
    private NavTipController secondaryTipController;

    private NaviController naviController;
    private NaviSession naviService;

    private OverLine routeLine;
    /**
     * Cleared and then set to null in onDestroy.
     */
    List<MapView.RouteSegment> routeSegments;
    public List<OverLine> overLines = new ArrayList<>();
    public Vector<OverPoint> overPoints = new Vector<>();
    /**
     * Starts at -1 and is written unchanged as "trafficCount" in the trip JSON.
     */
    private int currentLightIndex = -1;

    /**
     * onUiModeChanged ignores its argument and reads night mode from UiModeController. eMapView
     * gets the negation, so true means day. Nothing changes while eMapEnabled is false.
     */
    private UiModeController.UiModeListener dayModeListener = new UiModeController.UiModeListener() {

        @Override
        public void onUiModeChanged(boolean isDayMode) {
            boolean hudDayMode = UiModeController.getInstance().isNightMode();

            if (eMapEnabled) {
                eMapView.changeDayMode(!hudDayMode);
            }
        }
    };

	public NavPageView pageView;

    /**
     * Set to null in onDestroy, so it can no longer be called once the page is gone.
     */
    public interface ResultCallback {
        void onResult(String startPoi, String endPoi);
    }

    /**
     * Pairs a route gas station with the overlay state it is drawn in.
     */
    class GasStationItem {
        private RouteInfo.GasStation gasStation;
        private MapViewOverLay.OverlayState state;

        public RouteInfo.GasStation getGasStation() {
            return gasStation;
        }

        public MapViewOverLay.OverlayState getState() {
            return state;
        }

        public void setState(MapViewOverLay.OverlayState state) {
            this.state = state;
        }
    }

    /**
     * Pairs an along-route POI with its overlay state and the OverPoint drawn for it.
     */
    class AlongPoiItem {
        private AlongRouteModel.AlongPoi poi;
        private MapViewOverLay.OverlayState state;
        private OverPoint overPoint;

        public AlongRouteModel.AlongPoi getPoi() {
            return poi;
        }

        public void setPoi(AlongRouteModel.AlongPoi poi) {
            this.poi = poi;
        }

        public MapViewOverLay.OverlayState getState() {
            return state;
        }

        public void setState(MapViewOverLay.OverlayState state) {
            this.state = state;
        }

        public OverPoint getOverPoint() {
            return overPoint;
        }

        public void setOverPoint(OverPoint overPoint) {
            this.overPoint = overPoint;
        }
    }

    public enum NaviMode {
        NORMAL, BATTERYSAVE, HUD
    }


    /**
     * Passed to startRoute, and supplies fallback start and end names and coordinates in
     * buildFordLog.
     */
    private DriveQueryResult queryResult;


    private boolean isCharging = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger2.error(LOG_TAG, "boss onActivityCreated");

        // Feature 1 is turned on only when the engine already reports feature 16 as enabled.
        if (naviEngine.isFeatureEnabled(16)) {
            naviEngine.setFeature(1, true);
        }

        AISpeechController.getInstance().setVoiceState(3);
        AISpeechController.getInstance().setStateListener((AISpeechController.StateListener2) this);

        // Accuracy is zeroed for the session; onDestroy restores it from the last known location
        // when there is one.
        naviEngine.setAccuracy(0.0F);

		ScreenWakeManager.getInstance(getActivity().getApplicationContext()).addListener(this.gpsStatusListener);

        // The battery receiver and data collector run only in release logger mode; onDestroy
        // undoes both under the same check, so they stay paired while isRelease does not change.
        if (NaviLogger.getInstance().isRelease()) {
            registerBatteryReceiver();
            AppServices.getDataCollector().start();
        }

        // The volume check is posted to the background handler, while the volume receiver is
        // registered at once on the current thread.
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                checkVolumeWarning(MapUtils.getApplication());
            }
        });
        registerVolumeReceiver();

        // The route starts before the naviService block; naviService is not assigned here, so that
        // block is skipped when it is null.
        this.naviController.startRoute(this.queryResult, this.routeIndex);

        if (this.naviService != null) {
            // Info is reset and naviPointInfo cleared before routeInfo is taken from the service,
            // and updateSameCityFlag runs only after the new route is in place.
            this.resetNavInfo();

            this.naviPointInfo = null;
            this.routeInfo = this.naviService.getRoute();
            updateSameCityFlag();

            NaviPointInfo point = this.naviService.getNaviPoint();
            TrafficInfo traffic = this.naviService.getTraffic();

            // When the service reports the car off route, the route info is refreshed before the
            // display is updated with it.
            if (this.naviService.isOffRoute()) {
                this.updateRouteInfo(this.routeInfo);
            }

            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    BroadcastSender.getInstance().sendRouteId(routeInfo.getRouteId());
                }
            });

			// The stored wakeup setting is applied now and kept in firstShow for onDestroy.
			firstShow = SettingsStore.getInstance(getActivity()).isSpeechCanWakeup();
			AISpeechController.getInstance().setWakeupEnabled(firstShow);
            // pageView can be null here; in that case the mock view and satellite count are simply
            // not set.
            if (this.pageView!=null) {
				this.pageView.setMockView(naviService.getProgress());
				this.pageView.updateSatelliteCount(naviService.getLevel());
			}

            // The display is updated from the route and point first, then route traffic is sent,
            // then the point itself; traffic is applied only when the service returned some.
            this.updateNavInfo(this.routeInfo, point);
            notifyRouteTraffic(this.routeInfo);
            this.onNaviPointUpdate(point);

            if (traffic != null) {
                this.onTrafficUpdate(traffic, false);
            }
        }

        // Runs whether or not a navigation service was present.
        this.restoreNaviSummary();
        this.checkDestinationFavorite();

        BroadcastSender.getInstance().sendStateChanged(1);
        BroadcastSender.getInstance().sendNothing(true);


        // The destination prompt is swapped for the arrival prompt; onDestroy sets it back to a
        // fixed string.
        SpeechConfig.askDestinationPrompt = SpeechConfig.assistantArrivalPrompt;


        this.startCarSession();

        NavSpeechResultPanel.getInstance().addPanelListener(this);

        // With an SDL connection already up, the battery-save layer and mode are entered right
        // away.
        if (SdlManager.getInstance().isConnected()) {
            addBatterySaveView();
            enterBatterySaveMode();
        }

        // Warns about weak positioning when there is no last location, its bearing is not valid,
        // or its confidence equals 1: it logs a UI entry, shows a toast and plays the same text
        // through the guide with a 10000 argument.
        LocationInfo locationInfo = LocationController.getLastLocation();
        if (locationInfo == null || !locationInfo.getValidBearing() || locationInfo.getConfidence() == 1) {
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_loc_low_tip));
            this.showToast(MapUtils.getStringById(R.string.sogounav_nav_gps_weak));
            naviController.playGuide(MapUtils.getStringById(R.string.sogounav_nav_gps_weak), 26, 0, 10000);
        }

        // Overlays are restored last, after route, speech and SDL setup.
        restoreOverlays();
    }

    /**
     * Created only by addBatterySaveView when the lock-screen HUD setting is on, and detached from
     * its parent in removeBatterySaveView.
     */
    private FrameLayout batterySaveLayer;

    /**
     * Shows the lock screen's HUD entries before checking the setting, so they appear even when no
     * layer is added; otherwise it adds a full-window FrameLayout to the main activity and shows
     * driveModel in it in BATTERYSAVE mode.
     */
    public void addBatterySaveView() {
        View lockScreenView = MapUtils.getMainActivity().findViewById(R.id.sogounav_LockScreenView);
        if (lockScreenView != null) {
            View hudView = lockScreenView.findViewById(R.id.sogounav_hud_entries);
            hudView.setVisibility(View.VISIBLE);
        }

        if (!SettingsStore.getInstance(MapUtils.getMainActivity()).isShowHudInLockscreen()) {
            return;
        }

        batterySaveLayer = new FrameLayout(MapUtils.getMainActivity());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MapUtils.getMainActivity().getWindow().addContentView(batterySaveLayer, lp);
        if (driveModel != null && batterySaveLayer != null) {
            driveModel.show(batterySaveLayer, NaviMode.BATTERYSAVE, true);
        }
    }

    /**
     * Hides the lock screen's HUD entries if they are visible, hides driveModel, and detaches the
     * layer only when it exists and still has a parent, so it does nothing to the layer when none
     * was added.
     */
    public void removeBatterySaveView() {
        View lockScreenView = MapUtils.getMainActivity().findViewById(R.id.sogounav_LockScreenView);
        if (lockScreenView != null) {
            View hudView = lockScreenView.findViewById(R.id.sogounav_hud_entries);
            if (hudView.getVisibility() == View.VISIBLE) {
                hudView.setVisibility(View.GONE);
            }
        }

        if (driveModel != null) {
            driveModel.hide(true);
        }
        if (batterySaveLayer != null && batterySaveLayer.getParent() != null) {
            ((ViewGroup) batterySaveLayer.getParent()).removeView(batterySaveLayer);
        }

    }

    /**
     * Hides the rotate and help controls; the HUD is switched to BATTERYSAVE only when the page is
     * in HUD mode, and the naviMode field is left as it is.
     */
    public void enterBatterySaveMode() {
        hudModel.setRotateVisible(false);
        hudModel.setHelpVisible(false);

        if (naviMode == NaviMode.HUD) {
            hudModel.setNaviMode(NaviMode.BATTERYSAVE);
        }
    }

    /**
     * Restores only the two controls' visibility and does not change the HUD's mode back.
     */
    public void exitBatterySaveMode() {
        hudModel.setRotateVisible(true);
        hudModel.setHelpVisible(true);
    }

    /**
     * Builds a fresh summary with reroute and show flags off, then copies the stored statistics
     * only when a stored summary exists and featureKey is above zero. Example: stored length
     * 300000, start 1000000 and end 1600000 give 900000, and start and end are reset to 0.
     * naviSummary is assigned before the try, so after an exception it stays non-null, possibly
     * only partly filled.
     */
    private void restoreNaviSummary() {
        naviSummary = new NavSummerInfo();
        naviSummary.setReroute(false);
        naviSummary.setShouldShowNavSummer(false);

        try {
            DriveRouteState state = RouteManager.getInstance().getDriveRouteState();
            NavSummerInfo summary = state.getSummaryInfo();

            if (summary != null && featureKey > 0) {
                naviSummary.setNavFlag(1);
                naviSummary.setLastNaviTimeLength(summary.getLastNaviTimeLength());
                if (summary.getEndTime() > 0) {
                    // add the time of the previous navigation session
                    long lastNaviTimeLength = summary.getLastNaviTimeLength()
                            + summary.getEndTime() - summary.getStartTime();
                    naviSummary.setLastNaviTimeLength(lastNaviTimeLength);

                    naviSummary.setEndTime(0);
                    naviSummary.setStartTime(0);
                }
                // The distance already uploaded is the stored passed length plus the stored last
                // navigation length.
                naviSummary.setHaveUploadDis(summary.getPassedLength()
                        + summary.getLastNavLength());
                naviSummary.setNavHighstSpeed(summary.getNavHighstSpeed());
                naviSummary.setExceedSpeedTime(summary.getExceedSpeedTime());
                naviSummary.setTiredDriveTime(summary.getTiredDriveTime());
                naviSummary.setAccCnt(summary.getAccCnt());
                naviSummary.setDecCnt(summary.getDecCnt());
                naviSummary.setAvoidDis(summary.getAvoidDis());
                // avoidHalfDis carries over from the stored summary to the new one.
                naviSummary.setAvoidHalfDis(summary.getAvoidHalfDis());
                naviSummary.setPassedLight(summary.getPassedLight());
                naviSummary.setWaitLight(summary.getWaitLight());
                naviSummary.setSumDistSpeed(summary.getSumDistSpeed());
                naviSummary.setDriveSpeedAndLastTimeMap(summary.getDriveSpeedAndLastTimeMap());
                naviSummary.setDriveSpeedStateMap(summary.getDriveSpeedStateMap());

                // With a stored end of 0 the difference is the whole current time, so no
                // adjustment happens. Example: now 1900000, end 1600000 and start 1000000 give
                // 300000, which is within 600000, so adjustedStartTime becomes 1900000 - 600000 =
                // 1300000.
                long now = System.currentTimeMillis();
                // ended within the last ten minutes
                if (now - summary.getEndTime() <= 600000L) {
                    adjustedStartTime = now - (summary.getEndTime() - summary.getStartTime());
                }
            }
        } catch (Exception e) {
            // Exceptions are swallowed; the stack trace is printed only when logging is on.
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Marks the page inactive and removes the location listener. Navigation is paused, and state 4
     * broadcast, only when the main activity reports that it is going to the background, so stops
     * that do not lead to the background leave guidance running.
     */
    @Override
    public void onStop() {
        super.onStop();

        Logger2.error(LOG_TAG, "boss onStop");
        this.isActive = false;
        this.broadcastEnabled = true;

        MapLocationManager.getInstance().removeStatusListener(this.locationListener);
        this.dismissPopLayer();
        if (MapUtils.getMainActivity().willInBackground()) {
            this.pauseNavi();
            BroadcastSender.getInstance().sendStateChanged(4);
        }

		if (null != moreDialog && moreDialog.isShowing()) {
			moreDialog.dismiss();
		}

        // Only in HUD or battery-save mode does the HUD overlay get paused.
        if (this.isHudOrBatterySave()) {
            this.hudModel.pause();
        }

        PoiTrafficPanel.getInstance().hidePanel();

        // POI overlays placed by speech are cleared unless the close-zoom flag is set.
        if (!SpeechHelper.isCloseZoom()) {
            SpeechHelper.clearPoiOverlays();
        }

        if (MapUtils.isLegacyMode()) {
            naviCounter.report(0, 0, 0, 0, 8);
        }

        // Any loading dialog still showing is dismissed so it does not outlive the visible page.
        dismissQuitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        this.isAlive = true;
        SettingsStore.getInstance(context).startUploadSettings();

        // Navigation is stopped before state 2 is broadcast, so listeners hear about the end after
        // the engine has stopped.
        this.stopNavi();
        BroadcastSender.getInstance().sendStateChanged(2);
        BroadcastSender.getInstance().sendNothing(false);

        UiModeController.getInstance().removeListener(this.dayModeListener);

        this.callback = null;

        AISpeechController.getInstance().setStateListener((AISpeechController.StateListener2) null);
        SpeechConfig.askDestinationPrompt = "请问您要去哪儿?";

        SdlManager.getInstance().resumeSdlView();

        Logger2.error(LOG_TAG, "boss onDestroy");

        if (this.pageView != null) {
            this.pageView.doExitNav();
        }

        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        // guidanceModel and cameraTipModel2 are dereferenced without checks, so both must have
        // been created before the page is destroyed.
        this.guidanceModel.stop();

        this.cameraTipModel2.stopWeatherQuery();

        // The overlay reset and the clearing of routeLine both run on the render thread, after
        // this method has returned.
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                resetOverlaysAndState();
                routeLine = null;
            }
        });

        if (this.naviMode != NaviMode.NORMAL) {
            naviEngine.setKeepAlive(true);
        }

        naviEngine.setRunning(false);
        naviEngine.endSession(false, false);

        // Puts back the accuracy that onActivityCreated zeroed, using the last location when one
        // is known.
        LocationInfo loc = LocationController.getLastLocation();
        if (loc != null) {
            naviEngine.setAccuracy(loc.getAccuracy());
        }

		ForegroundService.stopService();

        if (NaviLogger.getInstance().isRelease()) {
            unregisterBatteryReceiver();
            AppServices.getDataCollector().stop();
        }

        unregisterVolumeReceiver();
        this.stopCarSession();
        NaviLogger.getInstance().setMode(0);
		ScreenWakeManager.getInstance(getActivity().getApplicationContext()).removeListener(gpsStatusListener);

        // Engine callbacks are removed and TTS is muted, so no guidance reaches this page after it
        // is destroyed.
        naviEngine.setCallbacks(null, null);
        naviEngine.setRunning(false);
        naviEngine.setTtsMuted(true);
        NavSpeechResultPanel.getInstance().release();
        SpeechHelper.resetNavSpeechListener();
		AISpeechController.getInstance().setWakeupEnabled(firstShow);
        PoiTrafficPanel.getInstance().setListener((PoiTrafficPanel.PoiTrafficListener) null);
        if (this.currentSpeedMode > 0 && this.lastLocation != null) {
            int mode = this.mockMode;
        }
        this.currentSpeedMode = 0;
        if (this.routeSegments != null) {
            this.routeSegments.clear();
        }
        this.routeSegments = null;

        // The electronic map view is destroyed and its search model reset before pop layers are
        // cleared.
        this.eMapView.destroy();
        this.eMapModel.reset();
        PopLayerHelper.getInstance().clear();

        // The dialog is dismissed if it is showing, and then the reference is dropped.
        if (this.loadingDialog != null) {
            this.dismissQuitDialog();
            this.loadingDialog = null;
        }

        // Runs last and does nothing to the layer when it was never added.
        this.removeBatterySaveView();
    }

    /**
     * Dismisses loadingDialog only when it exists and is showing, so repeated calls do no harm.
     */
    private void dismissQuitDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Always returns true, so the back press is consumed. In HUD or battery-save mode it hides the
     * HUD instead of asking to quit, and in both cases it dismisses the pop layer.
     */
    @Override
    public boolean onBackPressed() {
        Logger2.error(LOG_TAG, "boss onBackPressed");
        if (this.isHudOrBatterySave()) {
            this.hudModel.hide(false);
        } else {
            this.showQuitDialog();
        }

        this.dismissPopLayerOnResume();

        return true;
    }


    /**
     * Shown only while the page is attached and a main activity exists. Cancel just cancels the
     * dialog; Confirm calls exitNavi(false, false) before dismissing it.
     */
    private void showQuitDialog() {
        MainActivity activity = MapUtils.getMainActivity();

        if (!isPageDetached() && activity != null) {
            new CommonDialog.Builder(activity)
                    .setTitle(R.string.sogounav_navi_dialog_quit_content)
                    .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton(R.string.sogounav_common_confirm,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    exitNavi(false, false);
                                    dialog.dismiss();
                                }
                            })
                    .create().show();
        }
    }

    /**
     * Broadcasts state 2 before finishing; the SDL constant turn-by-turn display is cleared only
     * when SDL is active and in debug mode.
     */
    public void exitNavi(boolean isManual, boolean showCrossing) {
        BroadcastSender.getInstance().sendStateChanged(2);

        this.finishNavi(isManual, showCrossing);

        if (MapUtils.isSdlActive() && SdlConfig.debugMode) {
            SdlManager.getInstance().clearConstantTbt();
        }
    }


    /**
     * Stops navigation, logs the session and runs beforeExit, then chooses the exit path. Mock
     * mode 1 always goes to the map. Otherwise a trip under 100 that was not manual, has a
     * summary, was never rerouted and is not active also goes to the map. Example: 80 with
     * isManual false takes showMapAfterExit, while 80 with isManual true resets and relaunches.
     */
    private void finishNavi(boolean isManual, boolean showCrossing) {
        this.stopNavi();

        this.logNaviEnd(isManual);

        beforeExit();

        if (this.mockMode == 1 || (this.accumulatedDistance2 < 100 && !isManual && this.naviSummary != null && !this.naviSummary.isReroute() && !isNavActive)) {
            this.showMapAfterExit(showCrossing);
        } else {
            // Without a main activity it returns early, skipping both the route-state reset and
            // the relaunch.
            if (MapUtils.getMainActivity() == null) {
                return;
            }

            RouteManager.getInstance().getDriveRouteState().resetAll();
            AISpeechController.getInstance().setVoiceState(3);

            this.relaunchMap((Bundle) null);
        }
    }


    /**
     * Builds the end-of-session record. Example: an accumulated distance of 50 plus extraData of
     * -80 gives -30, which is logged as 0. time is milliseconds since featureKey, and type is "1"
     * for manual and "2" otherwise. It then posts the JSON trip log as well.
     */
    private void logNaviEnd(boolean isManual) {
        HashMap<String, String> sessionLog = new HashMap<String, String>();
        sessionLog.put("e", "9307");

        long distance = this.accumulatedDistance2 + this.extraData;
        distance = distance < 0 ? 0 : distance;
        sessionLog.put("dist", String.valueOf(distance));

        long time = System.currentTimeMillis() - this.featureKey;
        sessionLog.put("time", String.valueOf(time));

        String type = isManual ? "1" : "2";
        sessionLog.put("type", type);
        sessionLog.put("sessionid", AISpeechController.getInstance().getCachedSessionId());
        sessionLog.put("navid", NavStateConstant.currentRoadName);

        SessionLog.logMapWithType(sessionLog, 0);

        this.logFordEnd();
    }

    /**
     * Wraps the JSON string under "value" in a UI log entry; the string is empty when building it
     * failed.
     */
    private void logFordEnd() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("value", buildFordLog());

        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_ford_end_log).setExtras(data));
    }

    /**
     * Returns "" when any exception is thrown while building, because ret starts empty and is
     * printed instead of thrown. For start and end, name and coordinate each fall back to
     * queryResult's POI only when the route state's value is null. A missing coordinate is written
     * as the string "0", a present one as a Float.
     */
    private String buildFordLog() {
        String ret = "";
        try {
            JSONObject json = new JSONObject();

            DriveRouteState routeState = RouteManager.getInstance().getDriveRouteState();

            InputPoi requestPoi = routeState.getStartPoi();
            JSONObject reqStartJson = new JSONObject();
            if (requestPoi != null) {
                Poi queryPoi = this.queryResult.getStart();
                String name = requestPoi.getName();
                name = (name == null) && (queryPoi != null) ? queryPoi.getName() : name;
                Coordinate coord = requestPoi.getCoord();
                coord = (coord == null) && (queryPoi != null) ? queryPoi.getCoord() : coord;

                reqStartJson.put("name", name);
                reqStartJson.put("lon", coord != null ? Float.valueOf(coord.getX()) : "0");
                reqStartJson.put("lat", coord != null ? Float.valueOf(coord.getY()) : "0");
            }
            // The start object is always added, and it stays empty when the route state has no
            // start POI.
            json.put("start", reqStartJson);

            // Only the first way point is written as "via", and only when the list is not empty.
            List<NavWayPoint> navRoutes = routeState.getNavRoutes();
            if (navRoutes != null && navRoutes.size() > 0) {
                NavWayPoint routePoi = navRoutes.get(0);
                JSONObject reqNavViaJson = new JSONObject();
                if (routePoi != null) {
                    Poi poi = routePoi.poi;
                    reqNavViaJson.put("name", poi.getName());
                    reqNavViaJson.put("lon", poi.getCoord() != null ? Float.valueOf(poi.getCoord().getX()) : "0");
                    reqNavViaJson.put("lat", poi.getCoord() != null ? Float.valueOf(poi.getCoord().getY()) : "0");
                }
                json.put("via", reqNavViaJson);
            }

            requestPoi = routeState.getEndPoi();
            JSONObject reqEndJson = new JSONObject();
            if (requestPoi != null) {
                String name = requestPoi.getName();
                Poi poi = this.queryResult.getEnd();
                name = (name == null) && (poi != null) ? poi.getName() : name;
                Coordinate coord = requestPoi.getCoord();
                coord = (coord == null) && (poi != null) ? poi.getCoord() : coord;

                reqEndJson.put("name", name);
                reqEndJson.put("lon", coord != null ? Float.valueOf(coord.getX()) : "0");
                reqEndJson.put("lat", coord != null ? Float.valueOf(coord.getY()) : "0");
            }
            // Like start, the end object is always added, and it stays empty without an end POI.
            json.put("end", reqEndJson);

            // 实际运行数据
            long endTime = System.currentTimeMillis();

            // 总时间
            long totalTime = (endTime - this.featureKey) / 1000L;
            // AVG
            float avgSpeed = totalTime > 0 ? (float) this.accumulatedDistance2 / totalTime : 0F;

            // totalTime is in whole seconds, and avgSpeed is accumulatedDistance2 over it, e.g.
            // 3000 over 600 s gives 5.0. A trip under one second makes totalTime 0, and the
            // speed is then logged as 0.
            json.put("planDist", this.lastRecordTime); // 规划距离
            json.put("totalDist", this.accumulatedDistance2); // 总距离
            json.put("speed", avgSpeed);
            json.put("totalTime", totalTime); // 总时间

            json.put("startTime", this.featureKey); // 开始时间
            json.put("endTime", endTime); // 结束时间

            // Congestion time, congestion distance and reroute count all come from trafficModel at
            // exit time.
            json.put("congestionTime", this.trafficModel.getJamDuration()); // 拥堵时间
            json.put("congestionDistance", this.trafficModel.getJamDistance()); // 拥堵距离
            json.put("yawCount", this.trafficModel.getRerouteCount()); // 偏航次数
            json.put("trafficCount", this.currentLightIndex);

            ret = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged at debug level before returning, including when the result is empty.
        Logger2.debug(LOG_TAG, "ford log:" + ret);
        return ret;
    }



}
