/*
 * Reacts to events during a drive navigation session: settings changes, gas-station search
 * results, taps on map overlays, battery broadcasts, day/night switches, pop-layer buttons and
 * weather replies. Each handler is an inner listener that either updates shared page state or
 * calls page methods that reroute through naviController or show and dismiss pop layers. State
 * shared between handlers includes routeInfo, naviPointInfo, selectedGasStation, the poiMarkers
 * list, eMapEnabled with eMapView, and naviBroadcastMode. Reroutes assume naviController and
 * routeInfo are already set, and poiMarkers indices must line up with the indices the end-point
 * pop layer reports.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import com.evrovan.map.android.maps.asynctasks.WeatherQueryTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.b.NaviLogger;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SettingsDialog;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.AvoidJamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.NavEMapView;
import com.evrovan.map.android.sogounav.navi.drive.model.NearbyParkingQuery;
import com.evrovan.map.android.sogounav.navi.drive.view.NavPageView;
import com.evrovan.map.android.sogounav.poplayer.NavPopLayer;
import com.evrovan.map.android.sogounav.poplayer.PopLayerEndPointViewPagerHolder;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.route.drive.CarLimitTools;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DangerInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.GasStationEntry;
import com.evrovan.map.navi.drive.NavWayPoint;
import com.evrovan.map.navi.drive.NaviController;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import org.json.JSONObject;

/**
 * Implementing the four listener interfaces lets the speech controller, result panel, traffic
 * panel and car team manager call this page directly.
 */
public class NavPage extends MapPage  implements AISpeechController.StateListener2,
        NavSpeechResultPanel.PanelVisibilityListener, PoiTrafficPanel.PoiTrafficListener, CarTeamManager.CarTeamListener {

    /**
     * Pairs a parking spot with the OverPoint drawn for it and that marker's NORMAL or SELECTED
     * state; poiOverlayListener finds a holder by comparing its OverPoint to the tapped overlay by
     * reference.
     */
    class OverlayHolder {
        private NearbyParkingQuery.ParkingSpot sreachInfo;

        private MapViewOverLay.OverlayState overlayState;

        private OverPoint overPoint;

        public NearbyParkingQuery.ParkingSpot getItem() {
            return sreachInfo;
        }

        public void setItem(NearbyParkingQuery.ParkingSpot searchInfo) {
            this.sreachInfo = searchInfo;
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
     * Stored as an OverPoint's attach object; gasStationOverlayListener flips its state between
     * NORMAL and SELECTED to choose which icon the point shows.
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
     * In the shown failure paths both arguments receive the same string.
     */
    public static interface ResultCallback {
        void onResult(String msgToShow, String msgContent);
    }

    /**
     * Reroutes via the gas station found near the current location, or reports that none was found.
     */
    GasStationSearcher.Listener gasSearchListener = new GasStationSearcher.Listener() {

        @Override
        public void onFound(Poi poi) {
            // The current location becomes the reroute start, with its coordinates narrowed to
            // float for the Poi constructor.
            Poi start = new Poi((float) LocationController.getInstance().getLocation().getX(),
                    (float) LocationController.getInstance().getLocation().getY());
            NaviPointInfo pointInfo = naviPointInfo;
            int indexNaviPoint;
            // Without naviPointInfo the index falls back to 0, and that value is used as the
            // station's point index, the entry order and the reroute index.
            if (pointInfo != null) {
                indexNaviPoint = pointInfo.getIndexNaviPoint();
            } else {
                indexNaviPoint = 0;
            }
            GasStationEntry gasStationEntry = new GasStationEntry();
            RouteInfo.GasStation station = new RouteInfo.GasStation();
            station.setName(poi.getName());
            station.setPointIndex(indexNaviPoint);
            station.setCoord(poi.getCoord());
            gasStationEntry.station = station;
            gasStationEntry.order = indexNaviPoint;
            // The selection is recorded before reRouteFull is called, so it is already set when
            // the reroute is requested.
            selectedGasStation = gasStationEntry;
            reRouteFull(NaviController.ReRouteType.TYPE_REROUTE_VIA_NEAREST, start, poi, indexNaviPoint);
        }

        @Override
        public void onFailed(boolean nearby, ResultCallback callback) {
            // When nothing is nearby, a fixed toast and callback message are followed by the
            // no-gas layer, but only for gas types 1, 2 or 4; any other type shows nothing more.
            if (nearby) {
                MessageToastManager.makeText("\u9644\u8fd1\u6ca1\u6709\u52a0\u6cb9\u7ad9", 1).show();
                if (callback != null) {
                    callback.onResult("\u672a\u627e\u5230\u52a0\u6cb9\u7ad9\u76f8\u5173\u4fe1\u606f",
                            "\u672a\u627e\u5230\u52a0\u6cb9\u7ad9\u76f8\u5173\u4fe1\u606f");
                }
                int gasType = SettingsStore.getInstance(MapUtils.getContext()).getGasType();
                if (1 == gasType) {
                    showNoGasLayer(gasType);
                } else if (2 == gasType) {
                    showNoGasLayer(gasType);
                } else if (4 == gasType) {
                    showNoGasLayer(gasType);
                }
            } else {
                String msg;
                // Otherwise the text depends on whether the route is offline, and that one string
                // goes to the toast and to both callback arguments.
                if (isOfflineRoute()) {
                    msg = "\u79bb\u7ebf\u65b9\u6848\u65e0\u52a0\u6cb9\u7ad9\u4fe1\u606f";
                } else {
                    msg = "\u672a\u627e\u5230\u52a0\u6cb9\u7ad9\u76f8\u5173\u4fe1\u606f";
                }
                MessageToastManager.makeText(msg, 1).show();
                if (callback != null) {
                    callback.onResult(msg, msg);
                }
            }
        }
    };

    SettingsDialog.SettingsListener naviPageListener = new SettingsDialog.SettingsListener() {

        @Override
        public void onBeforeAction() {
            // Any open pop layer is closed before a settings action runs.
            dismissPopLayer();
        }

        @Override
        public void onAlongCategorySelected(int alongType) {
            searchAlong(alongType);
        }

        @Override
        public void onRouteOptionChanged() {
            // The tactic reroute keeps the current destination from routeInfo, so routeInfo and
            // naviController must both be set here.
            int dim = DriveSettingsDialog.applyDim();
            naviController.rerouteByIndex(NaviController.ReRouteType.TYPE_CHANGE_TACTIC, dim, routeInfo.getEnd());
        }

        @Override
        public void onAvoidJam(boolean avoidJam) {
        }

        @Override
        public void onBypass() {
            rerouteByType(NaviController.ReRouteType.TYPE_BYPASS);
        }

        @Override
        public void onHudToggled() {
            switchToBatterySave();
        }

        @Override
        public void onAlongRoadGasSelected(ResultCallback callback) {
            searchGasStation(callback);
        }

        // Nearest-road gas goes through startRouteSearch, while along-road gas goes through
        // searchGasStation.
        @Override
        public void onNearestRoadGasSelected(ResultCallback callback) {
            startRouteSearch(callback);
        }

        @Override
        public void onAvoidJamModeChanged(int mode) {
        }

        @Override
        public void onParkingSelected() {
            showParkingPopLayer();
        }

        @Override
        public void onNavViewDisplayChanged(int displayMask) {

        }

        @Override
        public void onShowEndParkChanged(boolean show) {
            showEndPark = show;
        }

        @Override
        public void onProgressTypeChanged(int progressType) {
            // Only progress type 1 enables it. Any other type destroys the EMap view.
            eMapEnabled = progressType == 1;
            if(eMapEnabled){
                // The EMap is recreated only while previewing and only if its view no longer
                // exists; an existing view is kept.
                if(isPreviewing()){
                    if(!eMapView.isViewExist()){
                        initEMap();//only reinit the emap view when it's destroyed.
                    }
                }
            }else{
                // destroy is called whenever the type is not 1, even if the view was already
                // destroyed.
                eMapView.destroy();
            }
            // The toolbar is refreshed in both branches so it matches the new eMapEnabled value.
            updateToolbar();
        }


        /**
         * 设置引导模式，2 为自定义模式
         */
        @Override
        public void onBroadcastModeChanged(int broadcastMode) {
            // Modes 0 and 1 apply fixed guide-option masks and log event 841; mode 2 reads the
            // custom mask from settings and logs nothing; any other value changes nothing at all.
            if (broadcastMode == 0) {
                // A null controller skips only the guide option; naviBroadcastMode is still
                // updated.
                if (null != naviController) {
                    naviController.setGuideOption(0x7ffff);
                }
                naviBroadcastMode = 0;
                NaviLogger.getInstance().logEvent(841, -1, "mode=0");
            } else if (broadcastMode == 1) {
                if (null != naviController) {
                    naviController.setGuideOption(0x7ee73);
                }
                naviBroadcastMode = 1;
                NaviLogger.getInstance().logEvent(841, -1, "mode=1");
            } else if (broadcastMode == 2) {
                if (null != naviController) {
                    // The custom mask is read from SettingsStore at the moment of the change, so
                    // later edits to it need another call.
                    naviController.setGuideOption(SettingsStore.getInstance(context).getCustomNaviMode());
                }
                naviBroadcastMode = 2;
            }
        }

        @Override
        public void onShowDestLineChanged(boolean show) {
            setShowRouteMarker(show);
        }

        @Override
        public void onCarLimitChanged(boolean enabled) {
            // All four values start as null and stay null unless the limit is enabled and a plate
            // is set.
            String carLimitPlate = null;
            String carType = null;
            String carEngine = null;
            String carLoad = null;
            if (enabled && EmptyUtils.isNotEmpty(DriveSettingsDialog.carLimitPlate)) {
                carLimitPlate = DriveSettingsDialog.carLimitPlate;// 车牌号
                carType = SettingsStore.getInstance(context).getCarType();
                carEngine = SettingsStore.getInstance(context).getCarLicenceColor();
                carLoad = SettingsStore.getInstance(context).getCarSeatCount();
                // Each of type, licence colour and seat count is checked on its own, so one
                // invalid value does not drop the rest. Example: plate set, type valid, colour
                // invalid, seat count valid gives rerouteCarInfo(plate, type, null, seats).
                if (!CarLimitTools.isValidValue(carType)) {
                    carType = null;
                }

                if (!CarLimitTools.isValidValue(carEngine)) {
                    carEngine = null;
                }

                if (!CarLimitTools.isValidValue(carLoad)) {
                    carLoad = null;
                }

            }
            // The reroute runs even when the limit is disabled, in which case all four car values
            // are null.
            int dim = DriveSettingsDialog.applyDim();
            naviController.rerouteCarInfo(NaviController.ReRouteType.TYPE_CHANGE_TACTIC, dim, carLimitPlate, carType, carEngine, carLoad);
        }

        @Override
        public void onNaviModeChanged(com.evrovan.map.mobile.naviengine.CustomNaviMode mode) {
            naviController.setGuideOptionMode(mode);
        }
    };

    private UiModeController.UiModeListener dayModeListener = new UiModeController.UiModeListener() {

        @Override
        public void onUiModeChanged(boolean enabled) {
            // The enabled argument is ignored; day mode is read from the controller. It is only
            // forwarded while eMapEnabled is true, because the view is destroyed otherwise.
            boolean dayMode = !UiModeController.getInstance().isNightMode();
            if(eMapEnabled){
                eMapView.changeDayMode(dayMode);
            }
        }
    };

    /**
     * Last reported charging state; only a change from this value is logged.
     */
    private boolean isCharging = false;

    /**
     * Stays -1 until the first battery broadcast with a non-zero scale arrives.
     */
    private int batteryLevel = -1;

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging as well as an actively charging one.
            boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING) || (status == BatteryManager.BATTERY_STATUS_FULL);// 是否在充电

            // Level defaults to 0 and scale to 100, and the percentage uses integer division.
            // Example: level 45, scale 50 gives 45 * 100 / 50 = 90. A zero scale leaves the
            // previous level in place.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (scale != 0) {
                batteryLevel = level * 100 / scale;
            }
            // Logging happens only on a transition; because isCharging starts false, a first
            // broadcast that reports not charging logs nothing.
            if (isCharging != NavPage.this.isCharging) {
                NavPage.this.isCharging = isCharging;

                try{
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("isCharging", NavPage.this.isCharging);
                    jsonObject.put("baterryScale", batteryLevel);
                    NaviLogger.getInstance().logEvent(3903, -1, jsonObject.toString());
                } catch (Exception e) {
                    if(Global.logEnabled){
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public boolean isAutoRoute = true;

    public NaviPointInfo naviPointInfo;

    private List<DangerInfo> dangerInfos = new LinkedList<DangerInfo>();

    private final List<GuidanceListener> coordinateMarkers = new LinkedList<GuidanceListener>();

    public final Vector<CameraHolder> cameraOverlays = new Vector<CameraHolder>();

    private Context context;

    private NaviController naviController;

    public NavPageView pageView;

    public GasStationEntry selectedGasStation;

    public Vector<Object> overlayObjects = new Vector<Object>();

    public Vector<OverPoint> overPoints = new Vector<OverPoint>();

    public List<OverLine> overLines = new ArrayList<OverLine>();
    private List<OverLine> overLines2 = new ArrayList<OverLine>();

    /**
     * onGoClick compares this with the pop layer's poi type to tell a parking end-point choice
     * apart from other choices.
     */
    public static int END_POI = 1;

    /**
     * Shows an indicator of the via point user clicked on the route
     */
    Overlay.Listener gasStationClickListener = new Overlay.Listener() {

        @Override
        public void onClick(Overlay overlay, Coordinate coordinate) {
            // A null overlay is ignored; otherwise the attach object must be a NavWayPoint, whose
            // poi and index open the via-point pop layer.
            if (null != overlay) {
                NavWayPoint data = (NavWayPoint) overlay.getAttachObject();
                Poi poi = data.poi;
                int order = data.index;
                showViaPoiPopLayer(poi, order);
            }
        }

    };

    /**
     * Both names are resolved from string resources when the page object is constructed.
     */
    String gasPetroChinaName = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_petrochina);
    String sinopecKeyword = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_sinopec);

    /**
     * Shows an indicator of the gas station user clicked on the route
     */
    private Overlay.Listener gasStationOverlayListener = new Overlay.Listener() {

        @Override
        public void onClick(Overlay overlay, Coordinate coordinate) {
            // Handling stops for a null overlay or when no main activity is available, before any
            // state is touched.
            if (null == overlay) {
                return;
            }

            if(MapUtils.getMainActivity() == null){
                return;
            }

            if (overlay instanceof OverPoint) {
                OverPoint overPoint = (OverPoint) overlay;
                Object attachObj = overPoint.getAttachObject();
                // Only OverPoints carrying a GasStationOverlay are handled; other overlays fall
                // through silently.
                if (attachObj instanceof GasStationOverlay) {
                    GasStationOverlay gasStationOverlay = (GasStationOverlay) attachObj;
                    MapViewOverLay.OverlayState overlayState = gasStationOverlay.getOverlayState();
                    RouteInfo.GasStation station = gasStationOverlay.getGasStation();
                    int order = station.getPointIndex();

                    GasStationEntry gasStationEntry = new GasStationEntry();
                    gasStationEntry.station = station;
                    gasStationEntry.order = order;
                    // selectedGasStation is replaced on every handled tap, including a tap that
                    // deselects the station.
                    selectedGasStation = gasStationEntry;

                    int bitmapId = -1;
                    // NORMAL resets the via-point icons, selects the station and opens its pop
                    // layer; SELECTED returns it to NORMAL and closes the pop layer. Any other
                    // state leaves bitmapId at -1.
                    if (overlayState == MapViewOverLay.OverlayState.NORMAL) {
                        resetViaPointIcons();
                        gasStationOverlay.setOverlayState(MapViewOverLay.OverlayState.SELECTED);
                        bitmapId = getGasIconRes(station.getName(), true);
                        showGasStationPopLayer(station);
                    } else if (overlayState == MapViewOverLay.OverlayState.SELECTED) {
                        gasStationOverlay.setOverlayState(MapViewOverLay.OverlayState.NORMAL);
                        bitmapId = getGasIconRes(station.getName(), false);
                        dismissPopLayer();
                    }

                    // A non-positive resource id leaves the point's bitmap and attach object
                    // unchanged.
                    if (bitmapId <= 0) {
                        return;
                    }
                    BitmapDrawable bd = (BitmapDrawable) MapUtils.getSkinDrawable(bitmapId);
                    Bitmap bitmap = bd.getBitmap();
                    // An anchor of (0.5, 1) puts the bottom centre of the icon on the station's
                    // coordinate.
                    overPoint.setAnchor(new Pixel(0.5, 1));
                    overPoint.setPointBitmap(bitmap, null);
                    // Reattaching the holder keeps the updated state with the point, so the next
                    // tap toggles back.
                    overPoint.setAttachObject(gasStationOverlay);
                }
            }
        }
    };

    /**
     * Positions in this list are the indices that poiPopLayerListener receives, so order must
     * match the pop layer's pages.
     */
    private List<OverlayHolder> poiMarkers = new LinkedList<OverlayHolder>();
    private Overlay.Listener poiOverlayListener = new Overlay.Listener() {

        @Override
        public void onClick(Overlay overlay, Coordinate coordinate) {
            // A linear search by reference; a tap on an overlay that is not in the list does
            // nothing.
            for (int i = 0; i < poiMarkers.size(); i++) {
                OverlayHolder overlayHolder = poiMarkers.get(i);
                if (overlayHolder.getOverPoint() != overlay) {
                    continue;
                }
                MapViewOverLay.OverlayState overlayState = overlayHolder.getOverlayState();
                NearbyParkingQuery.ParkingSpot info = overlayHolder.getItem();
                // NORMAL shows the spot and SELECTED dismisses the pop layer, but showParkPopLayer
                // still runs afterwards in both cases.
                if (overlayState == MapViewOverLay.OverlayState.NORMAL) {
                    showParkingSpot(info);
                } else if (overlayState == MapViewOverLay.OverlayState.SELECTED) {
                    dismissPopLayer();
                }
                showParkPopLayer(overlayHolder);
                break;
            }
        }
    };
    public static int MODE_ALT_C = 3;

    NavPopLayer.NavPopLayerListener popLayerListener = new NavPopLayer.NavPopLayerListener() {
        @Override
        public void onGoClick(NavPopLayer popLayer) {

            // The route flag is set from the pop layer's poi, list index and poi type before the
            // layer is dismissed.
            setRouteFlag(popLayer.getPoi(), popLayer.getListIndex(), popLayer.getPoiType(), null);
            dismissPopLayer();

            //标记用户选择停车点
            if (END_POI == popLayer.getPoiType() && pageView != null) {
                pageView.setIsUserSetEndPark(true);
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_park_poplayer_click));
            }

            // This second log is posted only if a pop layer is still reported as current after
            // dismissPopLayer.
            if(PopLayerHelper.getInstance().getCurrentPopLayer() != null){
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_pop_layer_set_end));
            }
        }

        @Override
        public void onSpotPlayClick(NavPopLayer popLayer) {

        }

        @Override
        public void onDetailClick(NavPopLayer popLayer) {

        }
    };

    PopLayerEndPointViewPagerHolder.EndPointSelectListener poiPopLayerListener = new PopLayerEndPointViewPagerHolder.EndPointSelectListener() {
        @Override
        public void onSelected(int index) {
            // The idle timer is reset and the marker selected before the camera moves, and the
            // battery level display is refreshed on each selection.
            resetIdleTimer();
            selectPoi(index);
            refreshBatteryLevel();

            // index must be a valid position in poiMarkers, or the lookup throws.
            Poi renewPoi = poiMarkers.get(index).getItem().getPoi();
            // Location tracking is switched to browsing before the camera animations start.
            MapLocationManager.getInstance().browse();
            mapController.animateTo(17, mapController.getZoomLevel(), true, 300L, 0, null);
            // Both animations take 300 ms; the second centres the map on the chosen spot at the
            // zoom level read at that moment.
            mapController.animateTo(renewPoi.getCoord(), mapController.getZoomLevel(), true, 300L, 0, null);
        };
    };

    public int currentGasType = 0;

    public int pageState = 0;

    public boolean showEndPark;

    public RouteInfo routeInfo;
    public RouteInfo pendingRoute;
    public int routeIndex;
    public AvoidJamManager avoidJamManager;
    public boolean eMapEnabled;
    public NavEMapView eMapView;

    /**
     * In the shown code this is written only by onBroadcastModeChanged, which keeps it in step
     * with the guide option set on naviController.
     */
    public int naviBroadcastMode = 0;//0,1,2，2 为自定义

    int lastSelectedIndex = -1;

    private boolean altitudeInit = false;
    private double altitudeRef = Double.MIN_VALUE;
    private double altitudeLast = Double.MIN_VALUE;

    public String currentSegmentName = null;

    private int lastWeatherIndex = -1;
    private int currentLightIndex = -1;
    int eventCount = 0;
    private WeatherQueryTask.WeatherCallback weatherCallback = new WeatherQueryTask.WeatherCallback() {

        @Override
        public void onResult(WeatherQueryResult result, boolean cacheResult) {
            // Empty results are dropped; only a non-empty result forwards its weather info.
            if (!EmptyUtils.isEmpty(result)) {
                WeatherQueryResult.WeatherInfo weatherInfo = result.getWeatherInfo();
                sendWeatherMessage(weatherInfo);
            }
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onError(Throwable throwable) {
            // After an error the last location is sent again after a 20000 ms delay, which queues
            // a later weather attempt.
            sendLocationDelayed(getLastLocation(), 20000);
        }
    };
}
