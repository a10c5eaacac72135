/*
 * Drives the in-navigation page: it finds gas stations ahead on the route, requests reroutes
 * through a station, a via point, a new end or a route id, shows pop layers for parking, via
 * points and stations, and tracks progress from each navigation point update. Gas searches run on
 * HandlerThreads and post toasts and callback results back through UiThread2. Each reroute reads
 * the last position from LocationController and hands the start, target and index to rerouteFull
 * or to NaviController. The fields callback, reRouteType and selectedGasStation are set before a
 * reroute is requested, so later handling can read them. Position updates flow through
 * onNaviPointUpdate, which refreshes segment state, progress and then the UI.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.content.IntentFilter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.AvoidJamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.NavAlongSearchController;
import com.evrovan.map.android.sogounav.navi.drive.model.NavEMapView;
import com.evrovan.map.android.sogounav.navi.drive.model.NavJamSafeTracker;
import com.evrovan.map.android.sogounav.navi.drive.model.NearbyParkingQuery;
import com.evrovan.map.android.sogounav.navi.drive.view.NavPageView;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.android.sogounav.widget.dialog.VolumeDialog;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.GasStationEntry;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NaviController;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Listens for speech state, speech panel visibility, poi traffic panel and car team events; the
 * gas and reroute entry points below report back through ResultCallback.
 */
public class NavPage extends MapPage implements AISpeechController.StateListener2,
        NavSpeechResultPanel.PanelVisibilityListener, PoiTrafficPanel.PoiTrafficListener,
        CarTeamManager.CarTeamListener {
    private static final String LOG_TAG = "NavPage";
    /**
     * Used by rerouteByType, which does nothing while this is null.
     */
    private NaviController naviController;
    /**
     * Latest point from onNaviPointUpdate; the gas searches read its navi point index, or 0 while
     * it is still null.
     */
    public NaviPointInfo naviPointInfo;
    
    /**
     * Stored by rerouteByRouteId and rerouteViaPoi together with reRouteType, so the two fields
     * stay paired for the pending reroute.
     */
    public ResultCallback callback;
    public RouteInfo routeInfo;
    public NavPageView pageView;
    public boolean isLand = false;
    /**
     * Sum of forward progress in route length units, grown by updateRouteProgress; once above 1000
     * it clears overLines2.
     */
    private long accumulatedDistance2;
    public long distanceToEnd = 0L;
    /**
     * False until the first navigation point arrives; updateSegmentInfo flips it, so that first
     * point never adds distance.
     */
    private boolean isNavigating;
    private List<OverLine> overLines2 = new ArrayList<>();
    
    public Vector<Object> overlayObjects = new Vector<>();
    public Vector<OverPoint> overPoints = new Vector<>();
    public NavEMapView eMapView;
    public NavAlongSearchController eMapModel;
    public NavJamSafeTracker trafficModel;
    private int currentSpeedMode;
    
    public NearbyParkingQuery navDataModel;
    public AvoidJamManager avoidJamManager;
    /**
     * Set once, by the first update with speed 1 or more, and never reset on this page.
     */
    private boolean startedMoving;
    private VolumeDialog loadingDialog;
    private GasStationFinder routeHelper;
   
    private MainActivity mainActivity;
    
    /**
     * Starts at 0, which isGasStationOfType treats as matching every station type.
     */
    public int currentGasType = 0;
    /**
     * Starts at -1, so updateRouteProgress skips its distance step until this holds a positive
     * value.
     */
    private int lastLeftDistance = -1;
    public String currentSegmentName = null;
    public NaviMode naviMode = NaviMode.NORMAL;
    /**
     * Toolbar state: showCustomTool sets 4 and resetNavState sets it back to 2.
     */
    private int gasDisplayMode = 2;
    /**
     * Cleared at the start of each searchGasStation and set again once a station is chosen for the
     * reroute.
     */
    public GasStationEntry selectedGasStation;
    private NaviController.QueryType queryType;
    public NaviController.ReRouteType reRouteType;
    // Pop-layer types, also used to pick the reroute type
    public static int STATE_IDLE;
    public static int END_POI = 1;
    public static int CANCEL_VIA_POI = 2;
    public static int MODE_ALT_C = 3;
    public static int END_OTHER_POI = 4;
    
    private int lastWeatherIndex = -1;
    private NavHandler handler;
    
    List<MapView.RouteSegment> routeSegments;
    int currentIndex;
    
    /**
     * Resolved when the instance is constructed, so string resources must be reachable through
     * MapUtils at that point.
     */
    String gasPetroChinaName = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_petrochina);
    
    /**
     * When SDL is active, message 7 is removed and then sent again, so only one copy stays queued.
     * The search itself runs on HandlerThreads, and every toast and callback is posted to the UI
     * thread.
     */
    public void searchGasStation(final ResultCallback callback) {
        if (MapUtils.isSdlActive()) {
            this.handler.removeMessages(7);
            this.handler.sendEmptyMessage(7);
        }
        this.selectedGasStation = null;
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MapUtils.getMainActivity() == null) {
                        return;
                    }
                    // Generic no-station message; a gas type other than 1, 2 or 4 keeps it, and
                    // then no no-gas layer is shown.
                    int messageId = R.string.sogounav_nav_no_gas_stations;
                    // On a special route no search is made, only the offline message is shown, and
                    // the callback is not called.
                    if (isSpecialRoute()) {
                        UiThread2.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_nav_offline_no_gas_stations), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    else {
                        // The gas type comes from the saved navigation setting, not from
                        // currentGasType.
                        final int gasType = SettingsStore.getInstance(NavPage.this.mainActivity).getNaviGasSelectType();
                        int currentIndex = 0;
                        final NaviPointInfo point = NavPage.this.naviPointInfo;
                        if (point != null) {
                            currentIndex = point.getIndexNaviPoint();
                        }
                        List<RouteInfo.GasStation> gasStations = NavPage.this.getGasStations();
                        GasStationEntry entry = null;
                        if (gasStations != null) {
                            // Only stations at or after the current navi point index qualify; see
                            // findNearestGasStation.
                            entry = NavPage.this.findNearestGasStation(gasStations, gasType, currentIndex);
                        }
                        if (entry == null) {
                            if (gasType == 1) {
                                messageId = R.string.sogounav_nav_no_gas_china_petro;
                                NavPage.this.showNoGasLayer(gasType);
                            }
                            if (gasType == 2) {
                                messageId = R.string.sogounav_nav_no_gas_sinopec;
                                NavPage.this.showNoGasLayer(gasType);
                            }
                            if (gasType == 4) {
                                messageId = R.string.sogounav_nav_no_gas_shell;
                                NavPage.this.showNoGasLayer(gasType);
                            }
                            // Copied into a final local so the UI runnable can capture the message
                            // chosen above.
                            final int messageId2 = messageId;
                            UiThread2.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final String msg = MapUtils.getStringById(messageId2);
                                    MessageToastManager.CustomToast.showText(msg, Toast.LENGTH_LONG).show();
                                    if (callback != null) {
                                        // The same text goes in both callback arguments.
                                        callback.onResult(msg, msg);
                                    }
                                }
                            });
                        }
                        else {
                            NavPage.this.selectedGasStation = entry;
                            // The reroute's success or failure is not reported through this
                            // callback here; it is passed on to rerouteViaStation.
                            NavPage.this.rerouteViaStation(callback, entry, NaviController.ReRouteType.TYPE_REROUTE_VIA_ALONG);
                        }
                    }
                }
                catch (Exception e) {}
                catch (OutOfMemoryError e2) {}
            }
        });
    }
    
    /**
     * Needs active navigation and a last location with coordinates; otherwise it reports the
     * location error text in both callback arguments and sends no reroute.
     */
    private void rerouteViaStation(final ResultCallback callback, final GasStationEntry gas, final NaviController.ReRouteType type) {
        final LocationController controller = LocationController.getInstance();
        if (controller != null && controller.isNavigating() && LocationController.getLastLocation() != null && LocationController.getLastLocation().getLocation() != null) {
            // The start point is the current position, with its x and y narrowed to float.
            final Poi start = new Poi((float)LocationController.getLastLocation().getLocation().getX(), (float)LocationController.getLastLocation().getLocation().getY());
            final Poi end = new Poi();
            // A null uid together with the station's coordinates and name makes the end a plain
            // coordinate point.
            end.setUid(null);
            end.setCoord(gas.station.getCoord());
            end.setName(gas.station.getName());
            // The route point index found by the search is passed to rerouteFull as the waypoint
            // index.
            final int waypointIndex = gas.order;
            this.selectedGasStation = gas;
            this.rerouteFull(type, start, end, waypointIndex);
        }
        else {
            if (callback != null) {
                callback.onResult(MapUtils.getStringById(R.string.sogounav_location_error_when_speech), MapUtils.getStringById(R.string.sogounav_location_error_when_speech));
            }
            return;
        }
    }
    
    /**
     * Uses the same message 7 refresh as searchGasStation, then hops from a handler thread to the
     * UI thread before starting the finder.
     */
    public void startRouteSearch(final ResultCallback callback) {
        if (MapUtils.isSdlActive()) {
            this.handler.removeMessages(7);
            this.handler.sendEmptyMessage(7);
        }
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                final List<RouteInfo.GasStation> gasStations = NavPage.this.getGasStations();
                int currentIndex = 0;
                final NaviPointInfo point = NavPage.this.naviPointInfo;
                if (point != null) {
                    currentIndex = point.getIndexNaviPoint();
                }
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the UI thread, so a finder is never started after navigation
                        // has ended.
                        if (!LocationController.getInstance().isNavigating()) {
                            return;
                        }
                        // Any running finder is cancelled first, so only one finder works at a
                        // time and only the newest request's callback is active.
                        if (NavPage.this.routeHelper != null) {
                            NavPage.this.routeHelper.cancel();
                        }
                        NavPage.this.routeHelper = new GasStationFinder(NavPage.this.gasStationCallback, callback);
                        NavPage.this.routeHelper.start();
                    }
                });
            }
        });
    }
    
    /**
     * For gas type 1, 2 or 4 the station's type must be equal. Any other value, such as 0, accepts
     * every non-null station. For example, type 2 with a station of type 4 gives false, and type 0
     * with the same station gives true.
     */
    private boolean isGasStationOfType(final int gasType, final RouteInfo.GasStation gas) {
        return gas != null && (gasType != 1 || gas.getType() == gasType) && (gasType != 2 || gas.getType() == gasType) && (gasType != 4 || gas.getType() == gasType);
    }
    
    // Picks the matching station ahead on the route with the lowest range-time level
    private GasStationEntry findNearestGasStation(final List<RouteInfo.GasStation> gasStations, final int gasType, final int currentIndex) {
        // Returns null for an empty list, and also when routeInfo has no line string. A station
        // wins with the lowest level; on a tie the first one found stays. Example: station A at
        // level 3 is taken first, station B at level 1 replaces it because 3 > 1, and the loop
        // then stops early.
        if (gasStations == null || gasStations.size() <= 0) {
            return null;
        }
        int minPriority = Integer.MAX_VALUE;
        GasStationEntry entry = null;
        for (final RouteInfo.GasStation gas : gasStations) {
            // Checked inside the loop, so a non-empty list with no route geometry returns null
            // rather than a partial result.
            if (this.routeInfo == null || this.routeInfo.getLineString() == null || this.routeInfo.getLineString().size() <= 0) {
                return null;
            }
            if (gas != null && this.isGasStationOfType(gasType, gas)) {
                final List<Integer> indexList = gas.getPointIndexList();
                if (indexList != null && indexList.size() > 0) {
                    // The distance list must line up with the index list entry for entry;
                    // otherwise the whole station is skipped.
                    if (gas.getDistanceList() == null || gas.getDistanceList().size() != indexList.size()) {
                        continue;
                    }
                    int distanceIndex = 0;
                    for (final Integer indexInList : indexList) {
                        // Each route index is a separate candidate. It must be at or after the
                        // current index, and the route distance from currentIndex to that index is
                        // passed to isWithinLimit together with the distance at the same position.
                        if (indexInList >= currentIndex && gas.getDistanceList().size() > distanceIndex
                                && this.isWithinLimit(NaviDisplayUtils.getRouteSegmentDistance(currentIndex, indexInList, this.routeInfo), gas.getDistanceList().get(distanceIndex))) {
                            int priority;
                            if (gas.getRangeTimeList() != null && gas.getRangeTimeList().size() > distanceIndex) {
                                priority = NaviDisplayUtils.getDistanceLevel(gas.getRangeTimeList().get(distanceIndex));
                            }
                            else {
                                // With no range time the candidate gets Integer.MAX_VALUE, so it
                                // is kept only while nothing else has been chosen.
                                priority = Integer.MAX_VALUE;
                            }
                            if (entry == null || minPriority > priority) {
                                entry = new GasStationEntry();
                                entry.station = gas;
                                entry.order = indexInList;
                                minPriority = priority;
                            }
                        }
                        distanceIndex++;
                        // A level of 1 or lower can't be beaten under the strict comparison above,
                        // so the inner loop stops, and the outer check below ends the search too.
                        if (minPriority <= 1) {
                            break;
                        }
                    }
                }
                else {
                    // Single-index stations use getPointIndex and getDistance, and only the first
                    // range time sets their level.
                    if (gas.getPointIndex() < currentIndex) {
                        continue;
                    }
                    if (!this.isWithinLimit(NaviDisplayUtils.getRouteSegmentDistance(currentIndex, gas.getPointIndex(), this.routeInfo), gas.getDistance())) {
                        continue;
                    }
                    int priority;
                    if (gas.getRangeTimeList() != null && gas.getRangeTimeList().size() > 0) {
                        priority = NaviDisplayUtils.getDistanceLevel(gas.getRangeTimeList().get(0));
                    }
                    else {
                        priority = Integer.MAX_VALUE;
                    }
                    if (entry == null || minPriority > priority) {
                        minPriority = priority;
                        entry = new GasStationEntry();
                        entry.station = gas;
                        entry.order = gas.getPointIndex();
                    }
                }
            }
            if (minPriority <= 1) {
                break;
            }
        }
        return entry;
    }
    
    public void searchAlong(final int alongType) {
        // Passes false as the second argument on every call from this page.
        this.eMapModel.searchAlong(alongType, false);
    }
    
    /**
     * Does nothing without a controller. A null bypass state gives an unknown-error toast, and a
     * failed bypass is both shown and spoken.
     */
    public void rerouteByType(final NaviController.ReRouteType type) {
        if (this.naviController != null) {
            final NaviController.BypassResult result = this.naviController.getBypassState();
            if (result != null) {
                if (result.success) {
                    final LocationInfo info = LocationController.getLastLocation();
                    final Poi startPt = new Poi((float)info.getLocation().getX(), (float)info.getLocation().getY());
                    // Forward bypass results are sent as direction 1, all others as -1.
                    final int direction = result.forward ? 1 : -1;
                    // Starts from the last position and bearing, and passes the bypass link index
                    // and waypoints unchanged.
                    this.naviController.rerouteBypass(type, startPt, info.getBearing(), result.linkIndex, direction, result.waypoints);
                }
                else {
                    MessageToastManager.CustomToast.showText(MapUtils.getApplication(), MapUtils.getStringById(R.string.sogounav_navi_bypass_fail), Toast.LENGTH_SHORT).show();
                    this.naviController.playGuide(MapUtils.getStringById(R.string.sogounav_navi_bypass_fail), 30, 0, 0);
                }
            }
            else {
                MessageToastManager.CustomToast.showText(MapUtils.getApplication(), MapUtils.getStringById(R.string.sogounav_error_unknown), Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * The flag goes straight to setSilent; true also pauses the speech that is playing, and each
     * branch shows its own fixed toast.
     */
    private void setBroadcastEnabled(final boolean enable) {
        NavTtsPlayer.getInstance().setSilent(enable);
        if (enable) {
            NavTtsPlayer.getInstance().pausePlay();
            MessageToastManager.CustomToast.showText("播报已关闭", Toast.LENGTH_LONG).show();
        }
        else {
            MessageToastManager.CustomToast.showText("播报已开启", Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    public void onMapLongPress(final View view, final Poi p) {
        // After base handling, a long press switches to the custom toolbar, as onMapClick does.
        super.onMapLongPress(view, p);
        this.showCustomTool();
    }
    
    @Override
    public void onMapClick(final View view, final Poi p) {
        super.onMapClick(view, p);
        this.showCustomTool();
    }
    
    /**
     * Hides both speech panels and the e-map view so that only the custom toolbar shows;
     * resetNavState undoes it.
     */
    public void showCustomTool() {
        PoiTrafficPanel.getInstance().hidePanel();
        NavSpeechResultPanel.getInstance().hide();
        this.gasDisplayMode = 4;
        this.pageView.showToolCustom(this.isLand);
        this.eMapView.setEMapVisiable(false);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        this.resetNavState();
    }
    
    /**
     * Clears via point icons, poi selection and e-map highlights, then shows the normal toolbar
     * for the current mode and schedules auto-hide after 10000 ms.
     */
    public void resetNavState() {
        this.resetViaPointIcons();
        this.deselectPoiOverlays();
        if (this.eMapModel != null) {
            this.eMapModel.clearHighlight();
        }
        // This step is placed before showTool in the sequence.
        this.scheduleAutoHide(10000L);
        this.gasDisplayMode = 2;
        this.pageView.showTool(this.isLand, this.isNormalMode(), false);
        this.refreshToolState();
        this.eMapView.setEMapVisiable(false);
    }
    
    @Override
    public void onPause3() {
        // Resets like onResume and also drops any queued message 30.
        super.onPause3();
        this.resetNavState();
        this.handler.removeMessages(30);
    }
    
    public void showParkingPopLayer() {
        // Without a parking model the call returns silently; with an empty spot list a toast says
        // there is no parking.
        if (this.navDataModel == null) {
            return;
        }
        if (this.navDataModel.getSpots() == null || this.navDataModel.getSpots().size() == 0) {
            MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_nav_end_no_park), Toast.LENGTH_LONG).show();
            return;
        }
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_park_poplayer_show));
        // Opens the list at index 0 and places it with the END_POI layout.
        PopLayerHelper.getInstance().showParkListPopLayer(MapUtils.getMainActivity(), this.navDataModel.getSpots(), 0, this.getPopLayerParams(NavPage.END_POI), this.popLayerListener, this.poiPopLayerListener);
    }
    
    /**
     * Opens as CANCEL_VIA_POI, so the waypoint index travels with the pop layer to the listener.
     */
    private void showViaPoiPopLayer(final Poi viaPoi, final int waypointIndex) {
        final MainActivity mainActivity = MapUtils.getMainActivity();
        if (mainActivity == null) {
            return;
        }
        if (viaPoi == null) {
            return;
        }
        final RelativeLayout.LayoutParams params = this.getPopLayerParams(NavPage.CANCEL_VIA_POI);
        PopLayerHelper.getInstance().showPoiPopLayer(mainActivity, viaPoi, params, NavPage.CANCEL_VIA_POI, waypointIndex, this.popLayerListener);
    }
    
    private void showParkPopLayer(final NearbyParkingQuery.ParkingSpot spot) {
        if (spot == null) {
            return;
        }
        // Parking spots use the END_POI type with index 0, matching the list pop layer.
        final int type = NavPage.END_POI;
        final RelativeLayout.LayoutParams params = this.getPopLayerParams(type);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_park_poplayer_show));
        PopLayerHelper.getInstance().showPoiPopLayer(MapUtils.getMainActivity(), spot.getPoi(), params, type, 0, this.popLayerListener);
    }
    
    private void showGasStationPopLayer(final RouteInfo.GasStation gasStation) {
        final MainActivity mainActivity = MapUtils.getMainActivity();
        if (mainActivity == null) {
            return;
        }
        if (gasStation == null) {
            return;
        }
        // The station becomes a uid-less Poi built from its coordinates and name, opened as
        // STATE_IDLE with its route point index.
        final Poi poi = new Poi();
        poi.setUid(null);
        poi.setCoord(gasStation.getCoord());
        poi.setName(gasStation.getName());
        final RelativeLayout.LayoutParams params = this.getPopLayerParams(NavPage.STATE_IDLE);
        PopLayerHelper.getInstance().showPoiPopLayer(mainActivity, poi, params, NavPage.STATE_IDLE, gasStation.getPointIndex(), this.popLayerListener);
    }
    
    /**
     * Both guards return only when a callback is given; with a null callback the reroute is
     * requested whatever the location and POIs are.
     */
    public void changeViaAndEnd(final ResultCallback callback, final Poi endPoi, final Poi viaPoi) {
        if (LocationController.getLastLocation() == null && callback != null) {
            callback.onResult(MapUtils.getStringById(R.string.sogounav_location_error_when_speech), MapUtils.getStringById(R.string.sogounav_location_error_when_speech_display));
            return;
        }
        if ((viaPoi == null || endPoi == null) && callback != null) {
            callback.onResult(MapUtils.getStringById(R.string.sogounav_location_error_when_speech), MapUtils.getStringById(R.string.sogounav_location_error_when_speech_display));
            return;
        }
        // The via point is passed before the end point.
        this.rerouteWithPois(NaviController.ReRouteType.TYPE_CHANGE_VIA_AND_END, viaPoi, endPoi);
    }
    
    /**
     * As in changeViaAndEnd, a missing location returns only when a callback is given. The route
     * id is broadcast on a background handler after the reroute is requested.
     */
    public void rerouteByRouteId(final ResultCallback callback, final String routeId, final Poi poi) {
        if (LocationController.getLastLocation() == null && callback != null) {
            callback.onResult(MapUtils.getStringById(R.string.sogounav_location_error_when_speech), MapUtils.getStringById(R.string.sogounav_location_error_when_speech_display));
            return;
        }
        // Stored before rerouting so the result handling can find the caller and the reroute type.
        this.callback = callback;
        this.reRouteType = NaviController.ReRouteType.TYPE_BY_ROUTEID;
        this.rerouteWithName(NaviController.ReRouteType.TYPE_BY_ROUTEID, routeId, poi);
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                BroadcastSender.getInstance().sendRouteId(routeId);
            }
        });
    }
    
    public void rerouteViaPoi(final Poi poi, final int waypointIndex, final int naviPointIndex, final ResultCallback callback) {
        // A null POI or empty name sends the fixed literal pair to the callback and stops.
        if (poi == null || EmptyUtils.isEmpty(poi.getName())) {
            if (callback != null) {
                callback.onResult("\u62b1\u6b49\uff0c\u7f51\u7edc\u4e0d\u597d\uff0c\u8bf7\u7a0d\u540e\u518d\u8ba1\u7b97\u8def\u7ebf\u3002", "\u7f51\u7edc\u4e0d\u597d\u3002");
            }
            return;
        }
        // With no location and no callback, nothing happens at all.
        if (LocationController.getInstance() == null || LocationController.getLastLocation() == null || LocationController.getLastLocation().getLocation() == null) {
            final String msg = MapUtils.getStringById(R.string.sogounav_location_error_when_speech);
            final String displayText = MapUtils.getStringById(R.string.sogounav_location_error_when_speech_display);
            if (callback != null) {
                callback.onResult(msg, displayText);
                return;
            }
        }
        else {
            // Maps the pop-layer type to a reroute type: 0 gives via, 1 end, 4 other end, 2 cancel
            // via, 3 other via, and any other value stays TYPE_NONE.
            NaviController.ReRouteType type = NaviController.ReRouteType.TYPE_NONE;
            if (waypointIndex == NavPage.STATE_IDLE) {
                type = NaviController.ReRouteType.TYPE_REROUTE_VIA;
            }
            else if (waypointIndex == NavPage.END_POI) {
                type = NaviController.ReRouteType.TYPE_REROUTE_END;
            }
            else if (waypointIndex == NavPage.END_OTHER_POI) {
                type = NaviController.ReRouteType.TYPE_REROUTE_END_OTHER;
            }
            else if (waypointIndex == NavPage.CANCEL_VIA_POI) {
                type = NaviController.ReRouteType.TYPE_REROUTE_CANCEL_VIA;
                // Cancelling a via point also removes that POI from the shared pending items.
                if (NavStateConstant.pendingItems != null) {
                    NavStateConstant.pendingItems.remove(poi);
                }
            }
            else if (waypointIndex == NavPage.MODE_ALT_C) {
                type = NaviController.ReRouteType.TYPE_REROUTE_VIA_OTHER;
            }
            this.callback = callback;
            this.reRouteType = type;
            final LocationInfo info = LocationController.getLastLocation();
            if (info == null) {
                return;
            }
            final Poi startPoi = new Poi((float)info.getLocation().getX(), (float)info.getLocation().getY());
            final Poi endPoi = poi;
            final NaviController.ReRouteType reRouteType = type;
            // naviPointIndex, not waypointIndex, goes to rerouteFull; waypointIndex only picks the
            // type.
            final int itemIndex = naviPointIndex;
            this.rerouteFull(reRouteType, startPoi, endPoi, itemIndex);
        }
    }
    
    public boolean isHudOrBatterySave() {
        // Battery-save and HUD count as one group here; isHud covers HUD alone.
        return this.naviMode == NaviMode.HUD || this.naviMode == NaviMode.BATTERYSAVE;
    }
    
    public boolean isHud() {
        return this.naviMode == NaviMode.HUD;
    }
    
    private void registerBatteryReceiver() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered.
        final IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        try {
            // A registration failure is logged and does not stop the page.
            MapUtils.getApplication().registerReceiver(this.batteryReceiver, filter);
        }
        catch (Exception e) {
            Logger2.error(LOG_TAG, "\u6ce8\u518c\u7535\u91cf\u76d1\u542c\u5931\u8d25");
        }
    }
    
    private void unregisterBatteryReceiver() {
        try {
            // Exceptions, such as Android's IllegalArgumentException for a receiver that isn't
            // registered, are only logged.
            MapUtils.getApplication().unregisterReceiver(this.batteryReceiver);
        }
        catch (Exception e) {
            Logger2.error(LOG_TAG, "\u53d6\u6d88\u6ce8\u518c\u7535\u91cf\u76d1\u542c\u5931\u8d25");
        }
    }
    
    /**
     * Null updates are ignored. The order is: store the point, check the first move, update
     * segment and traffic state, update progress, post the UI refresh, then update camera views
     * off the UI post.
     */
    public void onNaviPointUpdate(final NaviPointInfo info) {
        if (info == null) {
            return;
        }
        this.naviPointInfo = info;
        // Runs once per page: the first update at speed 1 or more sets startedMoving for good and
        // plays the pending poi tip, if there is one.
        if (!this.startedMoving && info.getSpeed() >= 1) {
            this.startedMoving = true;
            final String backupId = AISpeechController.getInstance().getPendingPoiId();
            if (EmptyUtils.isNotEmpty(backupId)) {
                // Plays the pending poi tip by its id, with the fixed numeric arguments shown.
                this.playTip(backupId, 30, 30, 180);
            }
        }
        this.updateSegmentInfo(info);
        this.updateRouteProgress(info);
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NavPage.this.updateNaviInfo(info);
            }
        });
        this.updateCameraViews(info);
    }
    
    private void updateRouteProgress(final NaviPointInfo info) {
        // The step is the drop in distance to the end since lastLeftDistance. It counts only when
        // it is positive and shorter than the whole route. Example: 5000 then 4800 adds 200, and
        // once the sum passes 1000 with lines present, the route lines are cleared.
        if (this.lastLeftDistance > 0) {
            final long leftDistance = this.lastLeftDistance - info.getDistantToEnd();
            final long totalDistance = this.routeInfo.getLength();
            if (leftDistance > 0L && totalDistance > 0L && leftDistance < totalDistance) {
                this.accumulatedDistance2 += leftDistance;
                if (this.accumulatedDistance2 > 1000L && this.overLines2.size() > 0) {
                    this.clearRouteLines();
                }
            }
        }
        // The avoid-jam manager gets every point and the current sum, even when this update added
        // nothing.
        this.avoidJamManager.onNaviProgress(info, this.accumulatedDistance2);
        this.avoidJamManager.onTrafficUpdate(info);
    }
    
    private void updateSegmentInfo(final NaviPointInfo info) {
        // Traffic tracking sees every point, yawed or not, before the navigating check below.
        this.trafficModel.onPositionUpdate(info, this.routeInfo);
        // Distance and distanceToEnd change only on on-route points, from the second update
        // onward.
        if (this.isNavigating && !info.isYawed()) {
            this.accumulateDistance(info);
            this.distanceToEnd = info.getDistantToEnd();
        }
        if (!this.isNavigating) {
            this.isNavigating = true;
        }
    }
    
    /**
     * HUD and BATTERYSAVE are grouped by isHudOrBatterySave; NORMAL is the default.
     */
    public enum NaviMode {
        NORMAL, 
        BATTERYSAVE, 
        HUD;
    }
    
    /**
     * At the location-error call sites the first argument is the speech text resource and the
     * second is its display variant.
     */
    public interface ResultCallback {
        void onResult(String p0, String p1);
    }
    
    /**
     * Links a map point to a parking spot (kept in the field named cameraInfo) and to its overlay
     * state.
     */
    class OverlayHolder {
        private OverPoint overPoint;
        private NearbyParkingQuery.ParkingSpot cameraInfo;
        private MapViewOverLay.OverlayState overlayState;
        
        public NearbyParkingQuery.ParkingSpot getItem() {
            return this.cameraInfo;
        }
        
        public void setItem(final NearbyParkingQuery.ParkingSpot cameraInfo) {
            this.cameraInfo = cameraInfo;
        }
        
        public MapViewOverLay.OverlayState getOverlayState() {
            return this.overlayState;
        }
        
        public void setOverlayState(final MapViewOverLay.OverlayState overlayState) {
            this.overlayState = overlayState;
        }
        
        public OverPoint getOverPoint() {
            return this.overPoint;
        }
        
        public void setOverPoint(final OverPoint overPoint) {
            this.overPoint = overPoint;
        }
    }
    
    /**
     * Pairs a route gas station with its overlay state; the station can only be read, since this
     * class has no setter for it.
     */
    class GasStationOverlay {
        private RouteInfo.GasStation gasStation;
        private MapViewOverLay.OverlayState overlayState;
        
        public RouteInfo.GasStation getGasStation() {
            return this.gasStation;
        }
        
        public MapViewOverLay.OverlayState getOverlayState() {
            return this.overlayState;
        }
        
        public void setOverlayState(final MapViewOverLay.OverlayState overlayState) {
            this.overlayState = overlayState;
        }
    }
}
