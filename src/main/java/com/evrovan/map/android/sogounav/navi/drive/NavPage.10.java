/*
 * Drives the on-screen navigation page during a drive. It keeps the active route (routeInfo) and
 * the latest navigation point (naviPointInfo), and turns them into remaining distance, time and
 * traffic-light figures for the page view and for the HUD and drive overlays. It also tracks the
 * service areas still ahead in pendingEvents and keeps the tail route line on the map in
 * overLines2. It reacts to speech wake and sleep events, speech panel visibility and orientation
 * changes. Most view work is posted to the UI thread through UiThread2, and the favorite check
 * runs on BackgroundHandler.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.content.res.Configuration;
import android.os.Build;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.SettingsDialog;
import com.evrovan.map.android.sogounav.aispeech.SpeechHelper;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.aispeech.StateListener2;
import com.evrovan.map.android.sogounav.broadcast.BroadcastCenter;
import com.evrovan.map.android.sogounav.broadcast.BroadcastState;
import com.evrovan.map.android.sogounav.car.CarTeamListener;
import com.evrovan.map.android.sogounav.favorite.FavoriteStore;
import com.evrovan.map.android.sogounav.navi.drive.model.AvoidJamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.LaneGuideViewManager;
import com.evrovan.map.android.sogounav.navi.drive.model.NavAlongSearchController;
import com.evrovan.map.android.sogounav.navi.drive.model.NavEMapView;
import com.evrovan.map.android.sogounav.navi.drive.model.NaviHudOverlay;
import com.evrovan.map.android.sogounav.navi.drive.model.NearbyParkingQuery;
import com.evrovan.map.android.sogounav.navi.drive.model.RoadSwitchController;
import com.evrovan.map.android.sogounav.navi.drive.view.NavPageView;
import com.evrovan.map.android.sogounav.navi.service.NaviData2;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.route.RouteLineBuilder;
import com.evrovan.map.android.sogounav.settings.NavSettings;
import com.evrovan.map.android.sogounav.widget.dialog.VolumeDialog;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.GarminInfo;
import com.evrovan.map.navi.drive.GasStationEntry;
import com.evrovan.map.navi.drive.NaviDebugInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class NavPage extends MapPage implements StateListener2, NavSpeechResultPanel.PanelVisibilityListener, PoiTrafficPanel.PoiTrafficListener, CarTeamListener {

    /**
     * Returns the same value as loadNavInfoWidth, the pixel size read from the landscape nav-info
     * width dimension resource.
     */
    public static int getNavInfoWidth() {
        return loadNavInfoWidth();
    }

    public static int loadNavInfoWidth() {
        return MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_map_content_land_navinfo_width);
    }

    @Override
    public String getPageId() {
        // The page id is the constant 10080 turned into its decimal string.
        return String.valueOf(10080);
    }

    /**
     * cancelViaPoint reports through this callback with a toast text and a speech text. When there
     * is no via point to cancel, both arguments are the same string.
     */
    public static interface ResultCallback {
        void onResult(String toastText, String speechText);
    }

    /**
     * Holds 20 * 1000 when Global.logEnabled is set and 120 * 1000 otherwise, so 20,000 or
     * 120,000.
     */
    private static final int REQUEST_CODE_GPS = Global.logEnabled ? 20 * 1000 : 120 * 1000;
    /**
     * cancelViaPoint passes this value as the second argument to removeViaPoint.
     */
    public static int CANCEL_VIA_POI = 2;

    private VolumeDialog loadingDialog;

    private MainActivity mainActivity;

    private NavHandler handler;

    public int currentGasType = 0;

    private int currentSpeedMode;
    /**
     * Holds the traffic-light count last sent to the view. Starting at -1 means the first
     * updateRemainInfo call always pushes a value, because that call clamps the count to 0 or
     * more.
     */
    private int lastLeftTraffic = -1;

    /**
     * Holds the time last sent to the view. The -1 start makes the first call with any
     * non-negative time update the view.
     */
    private int lastLeftTime = -1;

    /**
     * Holds the distance last sent to the view. The -1 start makes the first call with any
     * non-negative distance update the view.
     */
    private int lastLeftDistance = -1;

    public boolean eMapEnabled;

    public int directionIconId = -1;

    public NaviPointInfo naviPointInfo;

    private LocationInfo lastLocation;
    public int nextDistance;

    public int guideIndex;

    public String currentSegmentName = null;
    public String currentRoadName = null;

    public RouteInfo routeInfo;

    public NaviMode naviMode = NaviMode.NORMAL;

    public int mockMode = 0;

    public int mockSpeedLevel = 2;

    public int guideModeIndex = 0;

    private boolean isHudEnabled = false;

    public NavPageView pageView;

    /**
     * Holds the service areas still ahead, with the head entry treated as the next one. The list
     * is synchronized, and updateServiceAreaDistances holds its lock for the whole scan so that
     * removing and restoring entries happens as one step.
     */
    private final List<ServiceAreaInfo> pendingEvents = Collections.synchronizedList(new LinkedList<ServiceAreaInfo>());

    /**
     * updateServiceAreaDistances fills in the next-service fields here, and publishBroadcastState
     * sends this object to BroadcastCenter.
     */
    private BroadcastState broadcastInfo = new BroadcastState();

    public GasStationEntry selectedGasStation;

    private SettingsDialog moreDialog;

    /**
     * onPageResume sets this back to 2 on every resume.
     */
    private int gasDisplayMode = 2;

    public boolean isLand = false;
    /**
     * When set, onConfigurationChanged calls selectRoute(currentIndex) again after the view has
     * been laid out anew.
     */
    boolean isRouteChanged = false;

    private boolean garminShowing;

    private GarminInfo garminInfo;
    /**
     * checkDestinationFavorite sets this from a background thread when the destination matches
     * home or work. No code here resets it to false.
     */
    private boolean garminPending = false;

    private int naviInfoType;

    int currentIndex;
    int eventCount = 0;

    /**
     * This field is volatile because the delayed runnable in refreshRouteLine reads it on the UI
     * thread. The tail line is drawn only while it is false.
     */
    public volatile boolean isAlive = false;
    private int refreshCounter = 0;
    /**
     * Holds the lines that refreshRouteLine has added to overlay layer 0. Both refreshRouteLine
     * and clearRouteLines lock on the list itself before they remove lines and replace the
     * contents.
     */
    private List<OverLine> overLines2 = new ArrayList<OverLine>();
    public Vector<OverPoint> overPoints = new Vector<OverPoint>();
    public boolean showEndPark;
    public RouteInfo pendingRoute;
    private boolean startedMoving;

    public boolean isAutoRoute = true;
    private double altitudeRef = Double.MIN_VALUE;
    private double altitudeLast = Double.MIN_VALUE;
    /**
     * Holds a count of traffic lights. A negative value means unknown: updateRemainInfo then uses
     * 0, and getTrafficLightNum falls back to the route's own count.
     */
    private int lastWeatherIndex = -1;
    private int navDirection = -1;

    public static enum NaviMode {
        NORMAL, BATTERYSAVE, HUD
    }

    private NaviData2 naviService;
    public NaviHudOverlay hudModel;
    public NaviHudOverlay driveModel;

    public RoadSwitchController cameraModel;

    public NavAlongSearchController eMapModel;

    public LaneGuideViewManager routeModel;

    public NavEMapView eMapView;
    public AvoidJamManager avoidJamManager;

    /**
     * With no route, isAutoRoute is true. Otherwise it is true only when the start and end are in
     * the same city. If the check throws, the previous value stays. updateRemainInfo passes this
     * flag to both overlays.
     */
    private void updateSameCityFlag() {

        try {
            if (routeInfo == null) {
                isAutoRoute = true;
                return;
            }
            isAutoRoute = !routeInfo.isStartAndEndDifferentCity();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The view receives the current orientation flag along with the night flag. The speech flag of
     * eMapModel is set to the same value as isNight.
     */
    @Override
    public void onNightModeChanged(boolean isNight) {
        if (pageView != null) {
            pageView.setNightMode(isLand, isNight);
        }
        if (eMapModel != null) {
            eMapModel.setSpeechEnabled(isNight);
        }
    }

    /**
     * Runs on the UI thread. Message 17 is removed before it is sent again 6 seconds later, so
     * repeated calls restart one 6-second timer instead of queueing several messages.
     */
    private void showNoGasLayer(final int type){
        UiThread2.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                pageView.showNoGasPopLayer(type);
                handler.removeMessages(17);
                handler.sendEmptyMessageDelayed(17, 6000L);
            }
        });
    }

    /**
     * Shows the HUD layout in BATTERYSAVE mode from the UI thread, passing false as the third
     * argument.
     */
    public void switchToBatterySave() {
        UiThread2.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                hudModel.show(pageView.mHudLayout, NaviMode.BATTERYSAVE, false);
            }
        });
    }

    /**
     * A null point or an empty list resets every next-service field to null or -1. Otherwise the
     * head area supplies the name and time, and nextServiceDistance is set to 0.
     */
    private void updateServiceAreaDistances(NaviPointInfo point) {

        boolean hasChange = false;
        synchronized (pendingEvents) {
            if (point == null || pendingEvents.size() == 0){
                broadcastInfo.nextServiceName = null;
                broadcastInfo.nextServiceTime = -1;
                broadcastInfo.nextServiceDistance = -1;
                broadcastInfo.serviceSize = -1;
                return;
            }
            ServiceAreaInfo nextArea = pendingEvents.get(0);
            broadcastInfo.serviceSize = pendingEvents.size();
            broadcastInfo.nextServiceDistance = 0;
            if(nextArea != null){
                broadcastInfo.nextServiceName = nextArea.getName();
                broadcastInfo.nextServiceTime = nextArea.getTime();
            }
            int passedAreaIndex = -1;
            for (int i = 0, size = pendingEvents.size(); i < size; ++i) {
                ServiceAreaInfo area = pendingEvents.get(i);
                if (area == null) {
                    continue;
                }
                // This is the distance from the car to the area. For example, a car 12,000 m from
                // the end and an area 9,500 m from the end gives 2,500 m still ahead, which is
                // split into two text views. An area 12,500 m from the end gives -500, so it
                // counts as passed.
                int remainedDist = point.getDistantToEnd() - area.getDistanceToEnd();
                if (remainedDist <= 0) {
                    // Only the index of the last passed area is kept, so each call removes at most
                    // one entry.
                    passedAreaIndex = i;
                } else {
                    if (area.getDistanceViews() != null) {
                        final String[] textSplits = NaviDisplayUtils.splitDistanceTexts(remainedDist, false);
                        area.getDistanceViews()[0].setText(textSplits[0]);
                        area.getDistanceViews()[1].setText(textSplits[1]);
                        area.getDistanceViews()[0].invalidate();
                        area.getDistanceViews()[1].invalidate();
                    }
                }
            }

            if (passedAreaIndex >= 0) {
                if(pendingEvents != null){
                    if(pendingEvents.size() > passedAreaIndex){
                        pendingEvents.remove(passedAreaIndex);
                    }
                }

                // A copy is taken before calling naviListener.onNaviEnabled(true). Afterwards the
                // list is refilled from that copy, which replaces whatever the list held after the
                // call returned.
                ArrayList<ServiceAreaInfo> areas = new ArrayList<ServiceAreaInfo>(pendingEvents);
                naviListener.onNaviEnabled(true);
                if(pendingEvents != null){
                    pendingEvents.clear();
                    pendingEvents.addAll(areas);
                }
                hasChange = true;
            }
            if (hasChange) {
                // Removing message 21 before sending it leaves at most one of them in the queue.
                handler.removeMessages(21);
                handler.sendEmptyMessage(21);
            }
        }

    }

    /**
     * Does nothing unless isHudEnabled is set and at least one area is pending. nextDistance gets
     * the head area's distance to the end of the route, not its distance from the car, and
     * guideIndex gets its time. Both values go to the HUD and to the drive overlay when shown, and
     * the view then gets the whole list.
     */
    private void refreshServiceArea() {

        if (!isHudEnabled) {
            return;
        }
        if (pendingEvents == null || pendingEvents.size() == 0) {
            return;
        }

        ServiceAreaInfo areaInfo = pendingEvents.get(0);
        if (areaInfo != null) {
            nextDistance = areaInfo.getDistanceToEnd();
            guideIndex = areaInfo.getTime();
            if (isHudOrBatterySave()) {
                hudModel.showServiceTip(nextDistance, guideIndex);
            }
            if (driveModel.isShown()) {
                driveModel.showServiceTip(nextDistance, guideIndex);
            }
        }
        pageView.showServiceArea(pendingEvents,naviPointInfo);
    }

    /**
     * After 500 ms on the UI thread, a tail line is built from pendingRoute only while isAlive is
     * false. A negative eventCount is first raised to 0. A build that throws leaves pass empty, so
     * the old lines are still removed and the map ends up with no tail line.
     */
    private void refreshRouteLine() {

        UiThread2.runDelayed(new Runnable() {

            @Override
            public void run() {
                if(pendingRoute != null){
                    if(!isAlive){
                        List<OverLine> pass = new ArrayList<OverLine>(1);
                        List<OverLine> overLinesN2 = new ArrayList<OverLine>();

                        try {
                            if(eventCount < 0){
                                eventCount = 0;
                            }
                            OverLine tailLine = RouteLineBuilder.getInstance().buildTailLine(pendingRoute, eventCount);
                            if(tailLine != null){
                                pass.add(tailLine);
                            }
                        } catch (Exception e) {

                        }

                        for(OverLine line: pass){
                            if(line != null){
                                // The new line goes in at order Overlay.getMaxOrder() - 1 before
                                // the previous lines are removed below.
                                MapViewOverLay.getInstance().addLine(line, 0, Overlay.getMaxOrder() - 1);
                            }
                        }

                        synchronized (overLines2) {
                            for(OverLine line: overLines2){
                                MapViewOverLay.getInstance().removeLineFromLayer(line, 0);
                            }
                            overLines2.clear();
                            overLines2.addAll(pass);
                        }
                    }
                }
            }
        }, 500L);

    }

    /**
     * Removes every line that refreshRouteLine added to layer 0 and empties the list, under the
     * same lock.
     */
    private void clearRouteLines(){
        synchronized (overLines2) {
            for(OverLine line: overLines2){
                MapViewOverLay.getInstance().removeLineFromLayer(line, 0);
            }
            overLines2.clear();
        }
    }

    /**
     * Runs on a background thread. garminPending becomes true when the end alias equals the home
     * or work label string, or the name of the saved home or work place. An empty alias, a null
     * route or any exception leaves the flag as it was.
     */
    private void checkDestinationFavorite() {

        BackgroundHandler.post(new Runnable() {

            @Override
            public void run() {

                try {
                    if (routeInfo != null && !EmptyUtils.isEmpty(routeInfo.getEndAlias())) {
                        String home = MapUtils.getStringById(R.string.sogounav_my_home);
                        String work = MapUtils.getStringById(R.string.sogounav_my_company);
                        if (!home.equals(routeInfo.getEndAlias()) && !work.equals(routeInfo.getEndAlias())) {
                            ServiceLocator.getFavoriteStore();
                            FavorSyncPoiBase homePoi = FavoriteStore.getHomePlace();
                            ServiceLocator.getFavoriteStore();
                            FavorSyncPoiBase workPoi = FavoriteStore.getWorkPlace();
                            if (homePoi != null && routeInfo.getEndAlias().equals(homePoi.getPoi().getName())) {
                                garminPending = true;
                            }
                            if (workPoi != null && routeInfo.getEndAlias().equals(workPoi.getPoi().getName())) {
                                garminPending = true;
                            }
                        } else {
                            garminPending = true;
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * All view work is posted to the UI thread. In landscape the Garmin view is hidden and
     * garminShowing is cleared. The e-map is hidden, and the speech result panel is inflated from
     * its ViewStub when a main activity is present.
     */
    @Override
    public void onSpeechWakeUp() {
        UiThread2.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if(MapUtils.isLandscape()) {
                    pageView.hideGarminView();
                    garminShowing = false;
                }

                if (pageView != null){
                    pageView.onWakeUp();
                }
                eMapView.setEMapVisiable(false);
                MainActivity act = MapUtils.getMainActivity();
                if (act != null) {
                    NavSpeechResultPanel.getInstance().inflate2((ViewStub) act.findViewById(R.id.sogounav_navspeech_result));
                }
            }
        });

    }

    /**
     * Only the view updates are posted to the UI thread. The browse-state check and the clearing
     * of POI overlays run on the caller's thread.
     */
    @Override
    public void onSpeechSleep(){
        UiThread2.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (pageView != null){
                    pageView.onSleep();
                }
                if(!SpeechHelper.isCloseZoom()){
                    NavSpeechResultPanel.getInstance().hide();
                }
                eMapView.setEMapVisiable(true);
            }
        });

        // while browsing the map, leave the browse state after 5 seconds if a result is still shown
        LocationController.LocationStatus locationStatus = locationController.getLocationStatus();
        if(locationStatus!=null && locationStatus== LocationController.LocationStatus.BROWS){
            if(!SpeechHelper.isCloseZoom()) {
                // Uses a 5-second delay when the traffic panel has data or a preview is selected,
                // and no delay otherwise.
                scheduleAutoHide(PoiTrafficPanel.getInstance().hasData()||pageView.isPreviewSelected() ? 5000L : 0L);
            }
        }

        if(!SpeechHelper.isCloseZoom()) {
            SpeechHelper.clearPoiOverlays();
        }
    }

    /**
     * Only resets startedMoving to false.
     */
    public void clearPendingFlag(){
        startedMoving = false;
    }

    /**
     * In SDL mode the e-map is turned off and destroyed. Otherwise eMapEnabled follows the stored
     * setting, and only the value 1 enables it. On API 17 or higher with a connected SdlManager,
     * the view is switched to the Ford 17 layout or back from it.
     */
    @Override
    public void onPageResume() {
        super.onPageResume();
        pageView.doFordConnection();
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.refresh();
        }
        if (MapUtils.isSdlMode()) {
            eMapEnabled = false;
            if (Build.VERSION.SDK_INT >= 17 && SdlManager.getInstance().isConnected()) {
                pageView.setForFord17();
            }
            eMapView.destroy();
        } else {
            eMapEnabled = NavSettings.getInstance(MapUtils.getContext()).getEMapSetting() == 1;
            if (Build.VERSION.SDK_INT >= 17 && SdlManager.getInstance().isConnected()) {
                pageView.resetForFord17();
            }
        }
        gasDisplayMode = 2;
        updateToolbar();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.onOrientationChanged();
        }
        // isLand follows the orientation and is passed to the view methods as the landscape
        // flag.
        isLand = MapUtils.isLandscape();
        if (PopLayerHelper.getInstance().isShowing()) {
            PopLayerHelper.getInstance().setLayoutParams(getPopLayerParams(PopLayerHelper.getInstance().getPopLayerType()));
            PopLayerHelper.getInstance().relayout();
        }
        // Switching stays true while the views are rebuilt and the route is selected again, and is
        // set back to false right after.
        cameraModel.setSwitching(true);
        // The e-map is destroyed before the view re-lays out and is rebuilt only when
        // eMapEnabled is set and a preview is showing.
        eMapView.destroy();
        pageView.doConfigurationChanged(isLand);
        setupOverlayLayout();
        if (eMapEnabled && isPreviewing()) {
            initEMap();
        }
        if (isRouteChanged) {
            selectRoute(currentIndex);
        }
        cameraModel.setSwitching(false);
        if (isHudOrBatterySave()) {
            hudModel.showWithInfo(pageView.mHudLayout, naviMode, naviPointInfo);
        }
        routeModel.clearViews();
        routeModel.refreshViews();
        resetNavInfo();
        refreshMapView();
        // Prefers the last point held by naviService and falls back to the page's own
        // naviPointInfo. If both are null, null is passed on.
        NaviPointInfo info = null;
        if (naviService != null) {
            info = naviService.getLastPointInfo();
        }
        if (info == null && naviPointInfo != null) {
            info = naviPointInfo;
        }
        updateNaviInfo(info);
        pageView.setMockStatusTxt(mockStatus);
        pageView.setDebugSpeedText(String.valueOf(NaviDebugInfo.getSpeed()));
        pageView.setMockSpeedLevel(mockSpeedLevel);
        if (garminShowing) {
            if (isHudOrBatterySave()) {
                hudModel.showGarmin(garminInfo, naviPointInfo);
            } else {
                pageView.showGarminView(garminInfo, naviPointInfo);
            }
            if (driveModel.isShown()) {
                driveModel.showGarmin(garminInfo, naviPointInfo);
            }
        }
        avoidJamManager.refresh(false);
        // Waits 500 ms before sending message 21, and only when service areas are pending. Any
        // earlier queued message 21 is removed first, so only one is queued.
        UiThread2.runDelayed(new Runnable() {

            @Override
            public void run() {
                if (pendingEvents != null && pendingEvents.size() > 0) {
                    handler.removeMessages(21);
                    handler.sendEmptyMessage(21);
                }
            }
        }, 500L);
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.onOrientationChanged();
        }
        updateRemainInfo(routeInfo, naviPointInfo);
        NavSpeechResultPanel.getInstance().relayout();
        PoiTrafficPanel.getInstance().relayout();
        pageView.setMockView(mockMode);
        updateMockViews();
        // Mock mode 1 in portrait shows dog view 1. In any other mode the toolbar is updated, and
        // the go-on button is shown while the map is in the browse state.
        if (mockMode == 1) {
            if (!isLand) {
                pageView.setDogView(1);
            }
        } else {
            updateToolbar();
            if (locationController.getLocationStatus() == LocationController.LocationStatus.BROWS) {
                pageView.setGoonVisiable(true, isLand);
            }
        }
        // When the Garmin layout is shown, setMapMargins gets false; otherwise it gets true.
        if (pageView.isGarMinLayShow()) {
            setMapMargins(false);
        } else {
            setMapMargins(true);
        }
        if (loadingDialog != null) {
            loadingDialog.refreshLayout();
        }
        if (lastLocation != null) {
            // speed arrives in m/s and is shown in km/h
            if (isHudOrBatterySave()) {
                hudModel.updateSpeed(currentSpeedMode, (int) (lastLocation.getSpeed() * 3.6));
            } else {
                pageView.updateSpeed(currentSpeedMode, (int) (lastLocation.getSpeed() * 3.6));
            }
        }
    }

    /**
     * When the more dialog is showing, option 1 is chosen through the dialog. Otherwise the value
     * 1 is written straight to NavSettings.
     */
    public void applyDisplayOption() {
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.selectDisplayOption(1);
        } else {
            NavSettings.getInstance(mainActivity).setDisplayOption(1);
        }
    }

    /**
     * Tells the listener first and then the view. Either one is skipped when it is null.
     */
    public void enterPreview() {
        if (pageViewListener != null) {
            pageViewListener.onPreviewChanged(true);
        }
        if (pageView != null) {
            pageView.setPreview(true);
        }
    }

    public void exitPreview() {
        if (pageViewListener != null) {
            pageViewListener.onPreviewChanged(false);
        }
        if (pageView != null) {
            pageView.setPreview(false);
        }
    }

    /**
     * Only the first via point is removed. A missing route, a null or empty via list, or a null
     * coordinate on that first point sends the no-via-point text as both toast and speech. A null
     * callback is skipped.
     */
    public void cancelViaPoint(ResultCallback callback) {
        if (routeInfo == null || routeInfo.getViaPoints() == null || routeInfo.getViaPoints().size() <= 0
                || ((Poi) routeInfo.getViaPoints().get(0)).getCoord() == null) {
            if (callback != null) {
                String text = MapUtils.getStringById(R.string.sogounav_nav_cancel_no_via_point);
                callback.onResult(text, text);
            }
            return;
        }
        removeViaPoint((Poi) routeInfo.getViaPoints().get(0), CANCEL_VIA_POI, 0, callback);
    }

    /**
     * The values come from the point when it is present, else from the route's length and time,
     * else both are 0. Distance, time and traffic lights go to the view only when they change,
     * while the arrival time is pushed on every call. The overlays get every value on every call.
     */
    private void updateRemainInfo(RouteInfo route, NaviPointInfo point) {
        int distantToEnd;
        int timeLeft;
        if (point != null) {
            distantToEnd = point.getDistantToEnd();
            timeLeft = point.getTimeLeft();
        } else if (route != null) {
            distantToEnd = route.getLength();
            timeLeft = route.getTimeMS();
        } else {
            distantToEnd = 0;
            timeLeft = 0;
        }
        if (distantToEnd != lastLeftDistance) {
            lastLeftDistance = distantToEnd;
            pageView.setLeftDis(isLand, lastLeftDistance);
        }
        pageView.setArrivalTime(isLand, timeLeft);
        if (timeLeft != lastLeftTime) {
            lastLeftTime = timeLeft;
            pageView.setLeftTime(isLand, lastLeftTime);
        }
        int trafficLights = lastWeatherIndex;
        if (trafficLights < 0) {
            trafficLights = 0;
        }
        if (trafficLights != lastLeftTraffic) {
            lastLeftTraffic = trafficLights;
            pageView.setLeftTraffic(lastLeftTraffic);
        }
        if (isHudOrBatterySave()) {
            // lastLeftTime has already been updated above, so it equals timeLeft here.
            hudModel.updateRouteInfo(naviInfoType, distantToEnd, isAutoRoute, lastLeftTime, trafficLights);
        }
        if (driveModel.isShown()) {
            driveModel.updateRouteInfo(naviInfoType, distantToEnd, isAutoRoute, lastLeftTime, trafficLights);
        }
    }

    public void publishBroadcastState() {
        BroadcastCenter.getInstance().publish(broadcastInfo);
    }

    /**
     * A point distance of 0 counts as missing. For example, a point at 0 with a 15,000 m route
     * returns 15,000.
     */
    public int getLeftDistance() {
        if (naviPointInfo != null && naviPointInfo.getDistantToEnd() > 0) {
            return naviPointInfo.getDistantToEnd();
        }
        if (routeInfo != null) {
            return routeInfo.getLength();
        }
        return 0;
    }

    /**
     * Unlike getLeftDistance, a time left of 0 from the point is accepted and returned.
     */
    public int getLeftTime() {
        if (naviPointInfo != null && naviPointInfo.getTimeLeft() >= 0) {
            return naviPointInfo.getTimeLeft();
        }
        if (routeInfo != null) {
            return routeInfo.getTimeMS();
        }
        return 0;
    }

    /**
     * Pairs a route gas station with the state of its map overlay.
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
     * Pairs a parking spot with its overlay state and the OverPoint drawn for it.
     */
    class OverlayHolder {
        private NearbyParkingQuery.ParkingSpot cameraInfo;
        private MapViewOverLay.OverlayState overlayState;
        private OverPoint overPoint;

        public NearbyParkingQuery.ParkingSpot getItem() {
            return cameraInfo;
        }

        public void setItem(NearbyParkingQuery.ParkingSpot eventInfo) {
            this.cameraInfo = eventInfo;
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
     * Starts data collection through AppServices; stopCarSession stops it.
     */
    private void startCarSession() {

        AppServices.getDataCollector().startCollect();
    }

    private void stopCarSession() {

        AppServices.getDataCollector().stopCollect();
    }

    /**
     * Schedules the idle hide, then tells the view that the traffic panel has closed and refreshes
     * the toolbar.
     */
    @Override
    public void onPanelHidden() {

        scheduleHideIfIdle();
        if(pageView != null){
            pageView.onSpeechTrafficViewStatusChange(false);
            updateToolbar();
        }
    }
    /**
     * Hides the e-map at once, but tells the view only when the next global layout of eMapView
     * runs. A new listener is added on each call.
     */
    @Override
    public void onPanelShown() {
        if (pageView != null) {
            eMapView.setEMapVisiable(false);
            eMapView.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    pageView.onSpeechTrafficViewStatusChange(true);
                }
            });
        }
    }

    @Override
    public void onPanelShow() {
        if(pageView != null){
            pageView.onSpeechResultShow(true);
        }
    }

    /**
     * Schedules the idle hide unless a preview is selected in the view, then tells the view the
     * result panel is gone.
     */
    @Override
    public void onPanelHide() {
        if(pageView == null || !pageView.isPreviewSelected()){
            scheduleHideIfIdle();
        }
        if(pageView != null){
            pageView.onSpeechResultShow(false);
        }
    }

    public int getCurrentSpeedMode(){
        return currentSpeedMode;
    }

    /**
     * Returns -1 without both a point and a route, then a non-negative lastWeatherIndex, else the
     * route's traffic-light count. updateRemainInfo uses 0 in place of -1 for its own count.
     */
    public int getTrafficLightNum(){
        if(naviPointInfo == null || routeInfo == null){
            return -1;
        }

        if(lastWeatherIndex >= 0){
            return lastWeatherIndex;
        }
        return routeInfo != null ? routeInfo.getTrafficLightCount() : -1;
    }

    /**
     * Returns currentRoadName, which can be null.
     */
    public String getNaviText(){
        return currentRoadName;
    }
}
