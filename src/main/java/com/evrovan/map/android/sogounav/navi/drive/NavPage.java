/*
 * Runs the driving-guidance screen. It takes a route result from the page bundle, starts a
 * NaviController on it, and turns the controller's callbacks in naviListener into route lines,
 * camera, danger, roundabout and parking overlays, panel and HUD updates, spoken tips, and a
 * BroadcastState for other apps. The lifecycle sets the order: onCreate reads the arguments and
 * starts navigation, onCreateView builds the view and the helper models, onActivityCreated hands
 * the route to the controller and registers receivers, and onDestroy stops navigation, unregisters
 * and clears overlays. View work is posted with UiThread2, overlay drawing with
 * RenderThreadHelper, and delayed or repeating work goes through NavHandler message codes. Reroute
 * requests from the tool bar, dialogs, pop layers and speech go through synchronized wrappers to
 * the controller, and each result comes back through onRouteQueryResult, which either rebuilds
 * route state and overlays or reports the failure.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.ForegroundService;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.Callback2;
import com.evrovan.map.android.maps.asynctasks.WeatherQueryTask;
import com.evrovan.map.android.maps.b.NaviLogger;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.sdl.SdlConfig;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.CameraView;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RenderThreadHelper;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.SettingsDialog;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.RouteResultInfo;
import com.evrovan.map.android.sogounav.aispeech.SpeechHelper;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel.PanelVisibilityListener;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel.PoiTrafficListener;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.broadcast.BroadcastCenter;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.broadcast.BroadcastState;
import com.evrovan.map.android.sogounav.car.CarTeamListener;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.main.CarLimitNotice;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.LastNaviStateEntity;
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
import com.evrovan.map.android.sogounav.navi.drive.view.DriveOverlayFactory;
import com.evrovan.map.android.sogounav.navi.drive.view.NavPageView;
import com.evrovan.map.android.sogounav.navi.service.CameraInfo;
import com.evrovan.map.android.sogounav.navi.service.NaviData2;
import com.evrovan.map.android.sogounav.navi.service.ServiceInfo;
import com.evrovan.map.android.sogounav.poplayer.NavPopLayer;
import com.evrovan.map.android.sogounav.poplayer.PopLayerEndPointViewPagerHolder;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.route.RouteLineBuilder;
import com.evrovan.map.android.sogounav.route.drive.CarLimitTools;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.violation.CarPowerTypePicker;
import com.evrovan.map.android.sogounav.violation.PlateNumberUtils;
import com.evrovan.map.android.sogounav.widget.dialog.VolumeDialog;
import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.android.speech.SpeechCtlManager;
import com.evrovan.map.mapview.MapViewConfig;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.common.thread.UiThread;
import com.evrovan.map.mobile.datacollect.traffic.TrafficCollector;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geo.DistanceCalculator;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.location.diag.ScreenWakeManager;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineGetWeatherQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DangerInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteSummary;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStep;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingDownloadResult;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarLimitNoticeParams;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarLimitNoticeQuery;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.CarLimitNoticeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger;
import com.evrovan.map.mobile.mapsdk.protocol.weather.WeatherQueryResult;
import com.evrovan.map.mobile.navidata.GuidanceMessage;
import com.evrovan.map.mobile.naviengine.CustomNaviMode;
import com.evrovan.map.mobile.naviengine.NavigationLocation;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.GarminInfo;
import com.evrovan.map.navi.drive.GasStationEntry;
import com.evrovan.map.navi.drive.ImitationGps;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NavWayPoint;
import com.evrovan.map.navi.drive.NaviController;
import com.evrovan.map.navi.drive.NaviDriveUtils;
import com.evrovan.map.navi.drive.NaviEventListener;
import com.evrovan.naviservice.protoc.TrafficProtoc;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavPage extends MapPage implements AISpeechController.WakeStateListener,
        NavSpeechResultPanel.PanelVisibilityListener,
        PoiTrafficPanel.PoiTrafficListener,
        CarTeamManager.CarTeamListener {
    /**
     * Charge in percent, worked out by batteryReceiver as level * 100 / scale and logged when
     * charging starts or stops. It stays -1 until the first battery broadcast has been read.
     */
    private int batteryLevel = -1;
    /**
     * Danger signs currently drawn on the route. onRangeChanged appends them and onDistanceChanged
     * removes each entry whose type and route index both match. The field is not final because
     * onRangeChanged recreates the list when it finds it null.
     */
    private List<DangerInfo> dangerInfos = new LinkedList<>();
    /**
     * Roundabout-style markers from onCoordinatesUpdate. They are kept so that
     * clearCoordinateMarkers can take their points off map layer 4 when the controller calls
     * onReroute.
     */
    private final List<RoutePointHolder> coordinateMarkers = new LinkedList<>();
    /**
     * Cameras ahead, in the order the controller reported them. Index 0 is treated as the nearest
     * camera for the HUD alert and for the broadcast state. Compound reads and writes lock the
     * vector itself, both in naviListener and in updateCameraViews.
     */
    public final Vector<CameraHolder> cameraOverlays = new Vector<>();
    public Vector<Object> overlayObjects = new Vector<>();
    String petroChinaLabel = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_petrochina);
    public boolean pageEnabled = true;

    /**
     * Reports the outcome of a voice-requested action. Callers pass a text to speak and a text to
     * display, which are often the same string; the reroute entry points store the callback so
     * that a failure can be reported later.
     */
    public interface ResultCallback {
        void onResult(String key, String value);
    }

    /**
     * Attach object of a gas-station map point: the station plus its NORMAL or SELECTED state.
     * gasStationOverlayListener flips the state on a click, and resetViaPointIcons returns
     * SELECTED entries to NORMAL.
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
     * Entry of poiMarkers that pairs a nearby parking spot with its map point and its NORMAL or
     * SELECTED state. drawPoiOverlays creates each entry as NORMAL, and
     * showParkPopLayer(OverlayHolder) toggles the state and the icon together.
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
     * NORMAL draws guidance in the page view. HUD and BATTERYSAVE both send guidance to hudModel
     * instead, which is what isHudOrBatterySave checks before most view updates.
     */
    public enum NaviMode {
        NORMAL,
        BATTERYSAVE,
        HUD
    }
    /**
     * Position codes for pop layers and voice requests. STATE_IDLE defaults to 0, so the set runs
     * 0 via, 1 end, 2 cancel via, 3 via from another source, 4 end from another source, and
     * rerouteViaPoi turns each code into a reroute type. None of them is final. The aliases below
     * copy the values once at class initialization, so a later assignment to one of these would
     * not reach its aliases.
     */
    public static int STATE_IDLE;
    public static int END_POI = 1;
    public static int CANCEL_VIA_POI = 2;
    public static int MODE_ALT_C = 3;
    public static int END_OTHER_POI = 4;
    /**
     * The same codes under the names that the pop layers, speech and the broadcast API pass to
     * rerouteViaPoi and startNavEndOrViaClick. Points that come from speech or another app are
     * the "other" end and via.
     */
    public static int VIA_POINT = STATE_IDLE;
    public static int END_POINT = END_POI;
    public static int NAV_TYPE_END_PARK_IN_MAP = END_POI;
    public static int NAV_TYPE_END_OTHER = END_OTHER_POI;
    public static int Nav_TYPE_VIA_OTHER = MODE_ALT_C;
    /**
     * Several aliases share a value: REROUTE_PRIMARY, REROUTE_TYPE_COORDINATE and
     * REROUTE_TYPE_PARKING are all 4, so a comparison cannot tell them apart.
     */
    public static int REROUTE_PRIMARY = END_OTHER_POI;
    public static int REROUTE_SECONDARY = MODE_ALT_C;
    public static int REROUTE_TYPE_COORDINATE = END_OTHER_POI;
    public static int REROUTE_TYPE_PARKING = END_OTHER_POI;

    private static final String LOG_TAG = "NavPage";
    /**
     * Delay for the weather tip message posted by sendWeatherMessage: 20 000 ms when logging is
     * on, 120 000 ms otherwise.
     */
    private static final int REQUEST_CODE_GPS = Global.logEnabled ? 20 * 1000 : 120 * 1000;
    private static final int LONG_TIMEOUT = Global.logEnabled ? 20 * 1000 : 600 * 1000;
    /**
     * Set from the changeroute argument. finishNavi takes the short-trip path to the route detail
     * page only while this is false.
     */
    public boolean isNavActive;
    /**
     * When a stored trip summary ended at most ten minutes ago, restoreNaviSummary sets this to
     * now minus that trip's duration.
     */
    public long adjustedStartTime;
    /**
     * Start time in epoch milliseconds, taken from the extra.feature.key argument. The end-of-trip
     * logs measure elapsed time as now minus this value, and restoreNaviSummary carries stored
     * statistics over only when it is above zero.
     */
    public long featureKey;
    /**
     * Queries parking near the destination after each new route unless mockMode is 1.
     * showParkingPopLayer lists the spots it holds.
     */
    public NearbyParkingQuery navDataModel;
    public NavGasStationHelper gasStationHelper;
    /**
     * hudModel shows guidance inside the page's HUD layout in HUD and BATTERYSAVE modes.
     * driveModel is a second overlay used on the lock-screen battery-save layer. Most guidance
     * callbacks update both, and update driveModel only while isShown() is true.
     */
    public NaviHudOverlay hudModel;
    public NaviHudOverlay driveModel;
    public NavWeatherManager weatherManager;
    public NavWeatherWarner weatherWarner;
    public NavJamSafeTracker jamSafeTracker;
    public NavEMapView eMapView;
    public NavAlongSearchController eMapModel;
    /**
     * True when the stored progress type is 1, and forced false while MapUtils.isSdlActive() is
     * true. It gates creating, drawing, showing and route-adjusting eMapView, and
     * refreshProgressView returns early while it is set.
     */
    public boolean eMapEnabled;
    /**
     * Set on a background thread by checkDestinationFavorite when the destination alias names home
     * or work. Every successful reroute clears it.
     */
    public boolean garminPending;
    /**
     * Route being driven. The first route of each successful reroute result replaces it.
     */
    public RouteInfo routeInfo;
    /**
     * Gas station picked for a via reroute. On success announceReroute copies it to
     * NavStateConstant.currentRoute. A failed via reroute or a successful cancel-via sets it back
     * to null.
     */
    public GasStationEntry selectedGasStation;
    /**
     * Route in use before a bypass reroute (TYPE_BYPASS or TYPE_BYPASS_REPORT). refreshRouteLine
     * draws its tail from eventCount, and any other reroute type sets this to null.
     */
    public RouteInfo pendingRoute;
    /**
     * Index of the driven route inside queryResult.getRoutes(). readArguments clamps a negative
     * value to 0, and a successful reroute resets it to 0.
     */
    public int routeIndex;
    /**
     * Latest guidance point from the controller. It is null until the first point arrives and
     * again right after each successful reroute, so many callbacks skip work while it is null.
     */
    public NaviPointInfo naviPointInfo;
    /**
     * Distance shown for the next service area. updateNaviInfo writes it as a gap from the car and
     * refreshServiceArea overwrites it with the area's stored distance.
     */
    public int guideIndex;
    public int segmentIndex;
    /**
     * Status text resource id passed to the last showLoading call. onConfigurationChanged hands it
     * to selectRoute when isRouteChanged is set.
     */
    int currentIndex;
    /**
     * Named route segments that drawRoute fills while it builds the route line. locateSegmentPoi
     * searches them by name, and onDestroy clears the list and drops it.
     */
    List<MapView.RouteSegment> routeSegments;
    private AvoidJamManager avoidJamManager;
    private RoadSwitchController roadSwitchController;
    private LaneGuideViewManager laneGuideViewManager;
    /**
     * Set by rerouteByTactic and read after a TYPE_CHANGE_TACTIC reroute to choose whether the
     * spoken update mentions live jam avoidance.
     */
    private boolean avoidJam;
    private DriveQueryResult queryResult;
    /**
     * Either 0 or 1. toggleLeftInfo flips it on every message 1, which arrives every 5 s, and
     * switchLeftInfoView shows the matching remaining-info panel.
     */
    private int displayMode;
    private GarminInfo garminInfo;
    private boolean garminShowing;
    private int brightnessBackup;
    private FrameLayout containerLayout;
    /**
     * True between onStop and the next onStart. While it is true, screen off and screen on no
     * longer pause or resume navigation, and updateNaviInfo and the arrival callback send the
     * broadcast state to other apps.
     */
    private boolean broadcastEnabled;
    /**
     * Search started by the no-gas button. A new tap cancels the previous search before starting
     * another.
     */
    private GasStationFinder gasStationSearch;
    /**
     * Settings dialog opened by the more button. The idle checks treat it being shown as activity
     * and postpone hiding the tools.
     */
    private SettingsDialog moreDialog;
    private GasStationFinder gasStationSearchAlongRoute;
    /**
     * Set by the first guidance point with speed 1 or more, which also plays the pending poi tip.
     * clearPendingFlag resets it so that the tip can play again.
     */
    private boolean startedMoving;
    /**
     * Stored end-park setting. checkParkSign needs it to be true before it shows the park sign,
     * and the settings dialog updates it.
     */
    private boolean showEndPark;
    /**
     * One-shot flag set by onPageExit and onPageClose. The next updateLocationOverlay call clears
     * it and moves nothing.
     */
    private boolean isExiting;
    private VolumeDialog volumeDialog;
    private long lastHeartBeatTime;
    public int nextDistance;
    /**
     * True once the location source delivers a fix of type 1, and false again when the fix is
     * lost. refreshGpsState hides the GPS-fetch loading view only while it is true.
     */
    private boolean isCameraTracking;
    private long lastRecordTime2;
    private long lastRealTime;
    private MainActivity mainActivity;
    private Context context;
    private NavSummerInfo summaryInfo;
    /**
     * Route id kept by onProgressUpdate when the route carries no navi data. drawRoute redraws the
     * turn arrow only when this id matches the route it draws, because a redraw replaces
     * routeLine, which also carries the arrow.
     */
    private String routeId;
    /**
     * Set by a yaw or query callback and cleared when a query result or a pause arrives.
     * updateNaviInfo sets it to EGetNavi when a route change is flagged and no query is pending.
     */
    private NaviController.QueryType queryType;
    /**
     * Speed limit of the current link from the last guidance point. It is passed with the car
     * speed to the speed views and reset to 0 in onDestroy.
     */
    private int currentSpeedMode;
    /**
     * Wake-up setting read in onActivityCreated and written back to the speech controller in
     * onDestroy.
     */
    private boolean firstShow;
    /**
     * Route line currently on map layer 0. The turn arrow is drawn on this same line, so
     * removeTurnLine and refreshTurnSign both work on it.
     */
    private OverLine routeLine;
    /**
     * True when the route carries navi data (NaviDriveUtils.hasNaviData), or, after
     * onRouteQueryRetry, when the controller reports an offline route. isSpecialRoute and
     * isOfflineRoute both return it, so gas search and the park sign treat both kinds of route
     * alike.
     */
    private boolean isSpeaking;
    /**
     * Created in onCreate; every delayed job of the page runs through its message codes.
     */
    private NavHandler handler;
    /**
     * Set after the two-hour driving reminder plays, so onLocationRefresh plays that reminder at
     * most once per page.
     */
    private boolean isAutoRefresh;
    private NaviController naviController;
    /**
     * Last location from the controller, matched or raw. getLastLocation returns it, and moveMapTo
     * recentres on it.
     */
    private LocationInfo lastLocation;
    private NaviData2 naviData;
    /**
     * Receives the result text of a voice-requested reroute. The reroute entry points set it
     * together with reRouteType, and onDestroy clears it.
     */
    public ResultCallback callback;
    /**
     * Type of the reroute this page last requested for a callback. onReRouteType reports the
     * network failure text only when the failed type equals it.
     */
    public NaviController.ReRouteType reRouteType;
    public NavPageView pageView;
    /**
     * Display mode chosen by setNaviMode(int). The value 1 selects the windowed layout, and
     * isNormalMode reports that value.
     */
    public int currentGasType = 0;
    /**
     * Last values pushed to the view, kept so that an unchanged value skips the view call.
     * resetNavInfo sets them to -1 or null so that the next update redraws everything. cameraIndex
     * holds the last distance to the next turn that was shown.
     */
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
    /**
     * Current guidance mode. hudModel's listener writes it when the mode changes and sets it to
     * NORMAL when the overlay hides.
     */
    public NaviMode naviMode = NaviMode.NORMAL;
    /**
     * Read from the extra.navi.settings.changed argument. onRestart redraws the route once when it
     * is true and then clears it.
     */
    private boolean isActive = false;
    /**
     * The value 1 takes the simulated-drive paths: no parking query, no drive record, an arrival
     * view instead of exiting, and finishNavi opens the route detail page. onMockStartNavClick
     * sets 0 in release builds and 2 otherwise.
     */
    public int mockMode = 0;
    /**
     * Simulated speed step from 1 to 5, which applyMockSpeed turns into 30, 60, 120, 200 or 400.
     */
    public int mockSpeedLevel = 2;
    /**
     * Which left panel a tap on the info area opens: 0 default, 1 camera, 2 traffic.
     */
    public int guideModeIndex = 0;
    /**
     * Route length read in readArguments and logged as planDist at the end of the trip.
     */
    private long lastRecordTime = 0L;
    /**
     * True while onStateChanged reports road level 1. It gates the service-area display and the
     * service-area distance updates, not the HUD overlay itself.
     */
    private boolean isHudEnabled = false;
    /**
     * Service areas ahead, in the order the controller announced them; index 0 is the next one
     * shown. The list is synchronized, and compound changes also lock it explicitly.
     */
    private final List<ServiceAreaInfo> pendingEvents = Collections.synchronizedList(new LinkedList<>());
    /**
     * State sent to other apps. Road, speed, camera, lane, service-area and turn data are written
     * here as callbacks arrive, then sent with BroadcastSender or published with BroadcastCenter.
     */
    private BroadcastState broadcastInfo = new BroadcastState();
    /**
     * 2 or 3 means following the car (isNavigating), 0 or 1 means preview (isPreviewing), and 4
     * means the custom tool bar shown after a map tap. updateToolbar picks its layout from this
     * value.
     */
    private int gasDisplayMode = 2;
    public boolean isReRouting = false;
    boolean isRouteChanged = false;
    boolean isOffRoute = false;
    /**
     * Remaining distance at the last point counted by updateSegmentInfo. accumulateDistance
     * subtracts the new remaining distance from it.
     */
    public long distanceToEnd = 0L;
    private boolean autoShowHideSearchBar = false;
    /**
     * Route point index where the tail line of pendingRoute starts, taken from the last guidance
     * point before a reroute. refreshRouteLine clamps a negative value to 0.
     */
    int eventCount = 0;
    /**
     * False from onCreate until onDestroy sets it true. refreshRouteLine draws the old-route tail
     * only while it is false, so a tail queued before destruction is dropped.
     */
    public volatile boolean isAlive = false;
    /**
     * Route point index of the turn arrow shown, or -1 when there is none. lastArrowIndex keeps
     * the last positive index and arrowType keeps the controller's arrow type; both go to
     * addTurnSignOverlay.
     */
    private int arrowIndex = -1;
    private int lastArrowIndex = 0;
    private int arrowType = 0;
    /**
     * Listener of driveModel, the lock-screen battery-save overlay. Showing or resuming the
     * overlay posts message 1001, which dims the window to brightness 31 of 255 600 ms later.
     * Entering HUD mode posts message 1000, which sets full brightness.
     */
    NaviHudOverlay.HudListener naviModeListener = new NaviHudOverlay.HudListener() {
        @Override
        public void onShow() {
            // Flag 2 is added when cameras are queued, and flag 1 when service areas are pending
            // while road level 1 is active.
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
            // Closing this overlay turns off the lock-screen HUD setting, so addBatterySaveView
            // does not add the layer the next time.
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
     * Listener of hudModel, the in-page HUD and battery-save overlay. It hides the map widgets and
     * the info panel while the overlay shows, handles screen brightness for HUD mode, and times
     * HUD use for the hide log.
     */
    NaviHudOverlay.HudListener naviStateListener = new NaviHudOverlay.HudListener() {
        // accumulatedHudTime sums the visible milliseconds over pause and resume segments, and
        // segmentStartTime is when the current segment began. batterySaveTime and
        // batterySaveStartTime track battery-save use.
        public long accumulatedHudTime;
        public long segmentStartTime;
        public long batterySaveTime;
        public long batterySaveStartTime;

        @Override
        public void onShow() {
            segmentStartTime = SystemClock.elapsedRealtime();
            NavPage.this.mapCtrl.setWidgetsVisible(false);
            if (NavPage.this.cameraOverlays.size() > 0) {
                NavPage.this.hudModel.addFlag(2);
            }
            if (NavPage.this.isHudEnabled && NavPage.this.pendingEvents != null && NavPage.this.pendingEvents.size() > 0) {
                NavPage.this.hudModel.addFlag(1);
            }
            NavPage.this.pageView.findViewById(R.id.sogounav_nav_info_parent)
                    .setVisibility(View.GONE);
        }

        @Override
        public void onResumed() {
            segmentStartTime = SystemClock.elapsedRealtime();
            // Full brightness is reapplied only in HUD mode and only while MapUtils.isSdlActive()
            // is false.
            if (!MapUtils.isSdlActive() && NavPage.this.isHud()) {
                NavPage.this.handler.sendEmptyMessageDelayed(1000, 600L);
            }
        }

        @Override
        public void onPaused() {
            // Closes the current visible segment; onResumed opens the next one.
            accumulatedHudTime += SystemClock.elapsedRealtime() - segmentStartTime;
            if (!MapUtils.isSdlActive()) {
                NavPage.this.restoreScreenBrightness();
            }
        }

        @Override
        public void onHidden() {
            // the mode being left decides which hide event is logged
            NaviMode previousMode = NavPage.this.naviMode;
            NavPage.this.naviMode = NaviMode.NORMAL;
            NavPage.this.pageView.findViewById(R.id.sogounav_nav_info_parent)
                    .setVisibility(View.VISIBLE);
            NavPage.this.mapCtrl.setWidgetsVisible(true);
            // The last segment is added before logging, and the total is logged in whole seconds:
            // 95 400 ms logs 95. The total is reset afterwards so that the next session starts
            // from zero.
            accumulatedHudTime += SystemClock.elapsedRealtime() - segmentStartTime;
            segmentStartTime = SystemClock.elapsedRealtime();
            if (previousMode == NaviMode.HUD) {
                HashMap<String, String> extras = new HashMap<>();
                extras.put("time", "" + accumulatedHudTime / 1000L);
                extras.put("navid", NavStateConstant.navId);
                LogProcess.postUiLog(UiLogEntry.create()
                        .setResId(R.id.sogounav_nav_hud_hide).setExtras(extras));
            } else if (previousMode == NaviMode.BATTERYSAVE) {
                batterySaveTime = SystemClock.elapsedRealtime() - batterySaveStartTime;
                batterySaveStartTime = SystemClock.elapsedRealtime();
                HashMap<String, String> extras = new HashMap<>();
                extras.put("time", "" + accumulatedHudTime / 1000L);
                extras.put("navid", NavStateConstant.navId);
                LogProcess.postUiLog(UiLogEntry.create()
                        .setResId(R.id.sogounav_nav_batterysave_hide).setExtras(extras));
            }
            accumulatedHudTime = 0L;
            if (!MapUtils.isSdlActive()) {
                NavPage.this.restoreScreenBrightness();
            }
        }

        @Override
        public void onModeChanged(NaviMode mode) {
            // Entering HUD saves the system brightness. If the system is in automatic mode it is
            // switched to manual, and brightnessSaved records that so that restoreScreenBrightness
            // switches automatic mode back on. Message 1000 then sets full brightness 600 ms
            // later.
            NavPage.this.naviMode = mode;
            if (mode == NaviMode.HUD) {
                NavPage page = NavPage.this;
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
                // Battery save undoes any brightness change made for HUD mode.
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
    /**
     * Reacts to the location follow state. In BROWS, where the user has moved the map, it shows
     * the go-on button, which hides after 10 s through message 18 unless a speech session is
     * active, and it stops following; in mock mode 1 it shows the default panel instead. Any other
     * status follows the car again, hides the button, deselects parking markers, leaves preview
     * and clears along-search results.
     */
    MapLocationManager.LocationStatusListener locationListener = new MapLocationManager.LocationStatusListener() {
        @Override
        public void onStatusChanged(LocationController.LocationStatus locationStatus) {
            if (locationStatus == LocationController.LocationStatus.BROWS) {
                if (NavPage.this.mockMode == 1) {
                    NavPage.this.showDefaultPanel();
                } else {
                    NavPage.this.pageView.setGoonVisiable(true, NavPage.this.isReRouting);
                    if (!AISpeechController.getInstance().isSpeechActive()) {
                        NavPage.this.delayHideGoOn(10000L);
                    }
                }
                NavPage.this.mapCtrl.setLocationFollow(false, false);
            } else {
                if (NavPage.this.mockMode != 1) {
                    NavPage.this.pageView.setGoonVisiable(false, NavPage.this.isReRouting);
                    NavPage.this.handler.removeMessages(18);
                    NavPage.this.deselectPoiOverlays();
                }
                NavPage.this.mapCtrl.setLocationFollow(true, false);
                NavPage.this.pageView.setPreview(false);
                NavPage.this.eMapModel.clearAll();
            }
        }
    };
    /**
     * Pauses navigation on screen off and resumes it on screen on, reporting state 4 or 3 through
     * BroadcastSender. This happens only while the page is in the foreground (broadcastEnabled
     * false); a stopped page leaves both steps to onStop and onRestart.
     */
    private ScreenWakeManager.ScreenListener gpsStatusListener = new ScreenWakeManager.ScreenListener() {
        @Override
        public void onScreenOff() {
            if (!NavPage.this.broadcastEnabled) {
                NavPage.this.pauseNavi();
                BroadcastSender.getInstance().sendStateChanged(4);
                SessionLog.logKeyValues("e", "8306");
            }
        }

        @Override
        public void onScreenOn() {
            if (MapUtils.getMainActivity() == null) {
                return;
            }
            // The GPS loading view and the tool state are refreshed on every screen-on, even when
            // the page is stopped.
            NavPage.this.refreshScreenState();
            if (!NavPage.this.broadcastEnabled) {
                NavPage.this.resumeNavi();
                BroadcastSender.getInstance().sendStateChanged(3);
            }
        }

        @Override
        public void onUserPresent() {}
    };
    NavPageView.PageViewListener pageViewListener = new NavPageView.PageViewListener() {
        @Override
        public void onGoOnClick() {
            // While browsing, a tap recentres on the car; otherwise it restarts the 10 s auto-hide.
            // refreshNavi runs in both cases.
            if (LocationController.getInstance().getLocationStatus() == LocationController.LocationStatus.BROWS) {
                NavPage.this.followCarLocation();
            } else {
                NavPage.this.delayHideGoOn(10000L);
            }
            NavPage.this.refreshNavi();
        }

        public void onRefreshClick() {
            NavPage.this.dismissPopLayer();
            NavPage.this.refreshPopLayer();
        }

        @Override
        public void onPreviewChanged(boolean preview) {
            if (preview) {
                NavPage.this.enterPreviewMode();
            } else {
                NavPage.this.exitPreviewMode();
            }
        }

        @Override
        public void onMoreClick() {
            // A second tap while the dialog is shown closes it instead of opening another.
            MainActivity activity = MapUtils.getMainActivity();
            if (activity == null) {
                return;
            }
            try {
                if (NavPage.this.moreDialog != null && NavPage.this.moreDialog.isShowing()) {
                    NavPage.this.moreDialog.dismiss();
                    return;
                }
                NavPage.this.moreDialog = new SettingsDialog(activity, NavPage.this,
                        R.style.sogounav_DialogTheme, NavPage.this.mapCtrl, NavPage.this.naviPageListener);
                NavPage.this.moreDialog.setCanceledOnTouchOutside(true);
                if (NavPage.this.moreDialog != null) {
                    NavPage.this.moreDialog.show();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        public void onDayModeClick(boolean enabled) {
            switchEMap(enabled);
        }

        @Override
        public void onVoiceToggled(boolean enabled) {
            // An existing volume dialog is reopened. Without one, the flag goes to
            // showVolumeDialog, which sets the TTS player's silent state.
            if (NavPage.this.volumeDialog != null) {
                if (NavPage.this.volumeDialog.isShowing()) {
                    NavPage.this.volumeDialog.dismiss();
                }
                NavPage.this.volumeDialog.show();
            } else {
                NavPage.this.showVolumeDialog(enabled);
            }
        }

        public void switchEMap(boolean enabled) {
            if (enabled) {
                NavPage.this.enableEMap();
            } else {
                NavPage.this.disableEMap();
            }
        }

        public void onExitPreviewClick() {
            NavPage.this.exitPreviewMode();
        }

        @Override
        public void onQuitClick() {
            NavPage.this.exitNavi(false, false);
        }

        @Override
        public void onParkSignClick() {
            // Tapping the park sign hides it and lists the parking spots near the destination.
            NavPage.this.showParkSign(false);
            NavPage.this.showParkingPopLayer();
        }

        @Override
        public void onProgressTipClick(Bound bound) {
            // Switches the location state to browse before fitting the tapped span, with a zoom
            // limit of 18.
            MapLocationManager.getInstance().browse();
            NavPage.this.zoomToBound(bound, true, 18);
        }

        @Override
        public void onMockQuitClick() {
            NavPage.this.exitNavi(false, false);
        }

        @Override
        public void onMockSpeedClick() {
            // Cycles 2, 3, 4, 5 and back to 2, so level 1 is never reached from this button. At
            // level 5 a tap gives 2, which applyMockSpeed turns into 60.
            if (NavPage.this.mockSpeedLevel >= 5) {
                NavPage.this.mockSpeedLevel = 2;
            } else {
                NavPage.this.mockSpeedLevel++;
            }
            NavPage.this.pageView.setMockSpeedLevel(NavPage.this.mockSpeedLevel);
            NavPage.this.applyMockSpeed();
        }

        @Override
        public void onNoGasClick() {
            // Only one no-gas search runs at a time: the previous one is cancelled first.
            if (NavPage.this.gasStationSearch != null) {
                NavPage.this.gasStationSearch.cancel();
            }
            NavPage.this.gasStationSearch = new GasStationFinder(new GasStationFinder.GasStationCallback() {
                @Override
                public void onPoiFound(Poi poi) {
                    Poi start = new Poi((float) LocationController.getCurrentLocation().getLocation().getX(),
                            (float) LocationController.getCurrentLocation().getLocation().getY());
                    // The via goes in at the index of the current guidance point, or 0 before the
                    // first point arrives, and the same index is stored as the entry's order. The
                    // reroute then starts from the current location with TYPE_REROUTE_VIA_NEAREST.
                    NaviPointInfo pointInfo = NavPage.this.naviPointInfo;
                    int indexNaviPoint;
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
                    entry.station = station;
                    entry.order = indexNaviPoint;
                    NavPage.this.selectedGasStation = entry;
                    NavPage.this.reRouteFull(NaviController.ReRouteType.TYPE_REROUTE_VIA_NEAREST, start, poi, indexNaviPoint);
                }

                @Override
                public void onSearchDone(boolean noResult, ResultCallback resultCallback) {
                    // Both branches show a not-found text. The error text replaces it only when
                    // the network is both unavailable and not connected.
                    if (noResult) {
                        MessageToastManager.makeText("\u672a\u627e\u5230\u52a0\u6cb9\u7ad9\u76f8\u5173\u4fe1\u606f",
                                1).show();
                    } else {
                        MessageToastManager.makeText(!NetworkUtil.isNetworkAvailable()
                                && !NetworkUtil.isNetworkConnected()
                                ? MapUtils.getStringById(R.string.sogounav_error_http)
                                : "\u672a\u627e\u5230\u52a0\u6cb9\u7ad9\u76f8\u5173\u4fe1\u606f", 1).show();
                    }
                }
            }, null);
            // Gas type 0 accepts any brand. The pending auto-dismiss (message 17) and the no-gas
            // layer are removed as the search starts.
            NavPage.this.gasStationSearch.setGasType(0);
            NavPage.this.gasStationSearch.start();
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

        public void onLocateClick() {
            NavPage.this.resetMapView();
            NavPage.this.followCarLocation();
        }

        public void onGasSwitchChanged(boolean enabled) {
            // Sets gasDisplayMode to 2 (navigating) or 0 (previewing) without redrawing the tool
            // bar.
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
        public void onLeftInfoClick() {
            // Opens the panel chosen by guideModeIndex; any value other than 0, 1 or 2 does
            // nothing.
            if (NavPage.this.guideModeIndex == 0) {
                NavPage.this.showDefaultPanel();
            } else if (NavPage.this.guideModeIndex == 1) {
                NavPage.this.showCameraPanel();
            } else if (NavPage.this.guideModeIndex == 2) {
                NavPage.this.showTrafficPanel();
            }
        }

        @Override
        public void onMockStartNavClick() {
            // Restarts the simulated run. mockMode becomes 0 in release builds and 2 otherwise.
            // The park sign, preview, tail line, turn arrow, lanes and last view values are
            // cleared, the playback flags are lifted, and state 1 is broadcast.
            ImitationGps.reset();
            NavPage.this.mockMode = Global.navMode == Global.NavMode.release ? 0 : 2;
            NavPage.this.pageView.setMockView(NavPage.this.mockMode);
            NavPage page = NavPage.this;
            page.setTrafficMode(page.mockMode);
            NavPage page1 = NavPage.this;
            page1.guideModeIndex = 0;
            if (page1.gasStationHelper != null) {
                page1.gasStationHelper.onSpeechDismissed();
            }
            NavPage.this.showParkSign(false);
            NavPage.this.exitPreviewMode();
            NavPage.this.resetRouteDisplay();
            NavPage.this.resetGuidance();
            NavPage page2 = NavPage.this;
            page2.naviPointInfo = null;
            page2.refreshRouteLine();
            NavPage.this.resetNavInfo();
            NavPage.this.resetCameraFlags();
            NavPage.this.setNaviFlag(false);
            NavPage.this.setRouteFlag(false);
            BroadcastSender.getInstance().sendStateChanged(1);
        }

        @Override
        public void onDebugSpeedSubtractClick() {
            // ImitationGps.setSpeed reports whether the new speed was accepted, and the text
            // changes only then. Each tap moves the speed by 10.
            if (ImitationGps.setSpeed(ImitationGps.getSpeed() - 10) && NavPage.this.pageView != null) {
                NavPage.this.pageView.setDebugSpeedText(String.valueOf(ImitationGps.getSpeed()));
            }
        }

        @Override
        public void onDebugSpeedAddClick() {
            if (ImitationGps.setSpeed(ImitationGps.getSpeed() + 10) && NavPage.this.pageView != null) {
                NavPage.this.pageView.setDebugSpeedText(String.valueOf(ImitationGps.getSpeed()));
            }
        }

        @Override
        public void onDebugSpeedTextClick() {
            NavPage.this.toggleDebugPanel();
        }

        public void onSpeechClick() {}

        @Override
        public void onViewClicked() {
            NavPage.this.refreshToolState();
        }

        @Override
        public void onTrafficToggled(boolean isShowTraffic) {
            NavPage.this.updateTrafficButton();
        }

        @Override
        public void onMockStatusClick() {
            // mockStatus 0 starts the simulated run; 1 or 2 stops it.
            if (NavPage.this.mockStatus == 0) {
                NavPage.this.startMockMode();
            } else {
                NavPage.this.exitMockMode();
            }
        }

        @Override
        public void onMaskTouched() {
            // A tap on the mask shows the tools unless the page is following the car, is in mock
            // mode 1, has speech active, or has toolState 4.
            NavPage.this.showToolsIfIdle();
        }

        @Override
        public void onVolumeTipsClick() {
            NavPage.this.pageView.hideVolumeTips();
        }

        @Override
        public void onToolAnimationEnd(boolean withButtons) {
            // The map button margins are recomputed once the tool animation ends, because the
            // tools change the free space.
            NavPage.this.updateMapMargins();
        }
    };

    /**
     * Reroutes via the gas station found near the current location, or reports that none was found.
     */
    GasStationFinder.GasStationCallback gasSearchListener = new GasStationFinder.GasStationCallback() {

        @Override
        public void onPoiFound(Poi poi) {
            // Builds the via entry the same way as the no-gas button, using the current guidance
            // index or 0. It reroutes from the current location with TYPE_REROUTE_VIA_NEAREST and
            // keeps the entry for the success announcement.
            Poi start = new Poi((float) LocationController.getInstance().getLocation().getX(),
                    (float) LocationController.getInstance().getLocation().getY());
            NaviPointInfo pointInfo = naviPointInfo;
            int indexNaviPoint;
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
            selectedGasStation = gasStationEntry;
            reRouteFull(NaviController.ReRouteType.TYPE_REROUTE_VIA_NEAREST, start, poi, indexNaviPoint);
        }

        @Override
        public void onSearchDone(boolean nearby, ResultCallback callback) {
            // With the nearby flag set, the no-nearby toast shows and the callback gets the
            // not-found text. Gas types 1, 2 and 4 also show the no-gas layer for 6 s; any other
            // type shows only the toast.
            if (nearby) {
                MessageToastManager.makeText("\u9644\u8fd1\u6ca1\u6709\u52a0\u6cb9\u7ad9", 1).show();
                if (callback != null) {
                    callback.onResult("\u672a\u627e\u5230\u52a0\u6cb9\u7ad9\u76f8\u5173\u4fe1\u606f",
                            "\u672a\u627e\u5230\u52a0\u6cb9\u7ad9\u76f8\u5173\u4fe1\u606f");
                }
                int gasType = SettingsStore.getInstance(MapUtils.getApplication()).getNaviGasSelectType();
                if (1 == gasType) {
                    showNoGasLayer(gasType);
                } else if (2 == gasType) {
                    showNoGasLayer(gasType);
                } else if (4 == gasType) {
                    showNoGasLayer(gasType);
                }
            } else {
                String msg;
                // Without the nearby flag, the text depends on isOfflineRoute, and the same text
                // goes to the callback.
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

    /**
     * Handles actions from the settings dialog: searches along the route, reroutes with new
     * options, display options and the guidance mode.
     */
    SettingsDialog.SettingsListener naviPageListener = new SettingsDialog.SettingsListener() {

        @Override
        public void onBeforeAction() {
            dismissPopLayer();
        }

        @Override
        public void onAlongCategorySelected(int alongType) {
            searchAlong(alongType);
        }

        @Override
        public void onRouteOptionChanged() {
            // Reroutes to the current route end with the strategy value that
            // DriveSettingsDialog.applyDim returns.
            int dim = DriveSettingsDialog.applyDim();
            naviController.rerouteByIndex(NaviController.ReRouteType.TYPE_CHANGE_TACTIC, dim, routeInfo.getEnd());
        }

        @Override
        public void onGarminChanged(boolean show) {
        }

        @Override
        public void onBypass() {
            // Asks the controller for a bypass. rerouteByType shows a failure toast when no bypass
            // is available.
            rerouteByType(NaviController.ReRouteType.TYPE_BYPASS);
        }

        @Override
        public void onHudToggled() {
            // The HUD toggle shows hudModel in BATTERYSAVE mode.
            switchToBatterySave();
        }

        @Override
        public void onAlongRoadGasSelected(ResultCallback callback) {
            // The along-road choice picks a listed station on the route. The nearest choice below
            // runs a fresh search around the car instead.
            searchGasStation(callback);
        }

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
                if(isPreviewing()){
                    if(!eMapView.isViewExist()){
                        initEMap();//only reinit the emap view when it's destroyed.
                    }
                }
            }else{
                eMapView.destroy();
            }
            updateToolbar();
        }


        /**
         * 设置引导模式，2 为自定义模式
         */
        @Override
        public void onBroadcastModeChanged(int broadcastMode) {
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
                    naviController.setGuideOptionMode(SettingsStore.getInstance(context).getCustomNaviMode());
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
            // Disabled, or enabled without a stored plate, sends all four values as null.
            // Otherwise each stored value that CarLimitTools.isValidValue rejects is sent as null.
            // The reroute is TYPE_CHANGE_TACTIC with the dialog's strategy in every case.
            String carLimitPlate = null;
            String carType = null;
            String carEngine = null;
            String carLoad = null;
            if (enabled && EmptyUtils.isNotEmpty(DriveSettingsDialog.carLimitPlate)) {
                carLimitPlate = DriveSettingsDialog.carLimitPlate;// 车牌号
                carType = SettingsStore.getInstance(context).getCarType();
                carEngine = SettingsStore.getInstance(context).getCarLicenceColor();
                carLoad = SettingsStore.getInstance(context).getCarSeatCount();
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
            int dim = DriveSettingsDialog.applyDim();
            naviController.rerouteCarInfo(NaviController.ReRouteType.TYPE_CHANGE_TACTIC, dim, carLimitPlate, carType, carEngine, carLoad);
        }

        @Override
        public void onNaviModeChanged(com.evrovan.map.mobile.naviengine.CustomNaviMode mode) {
            naviController.setGuideOptionMode(mode);
        }
    };

    /**
     * Registered in onStart and removed in onDestroy.
     */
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

    private boolean isCharging = false;

    /**
     * Tracks charging and charge level. The level is refreshed on every broadcast, but event 3903
     * is logged only when the charging state flips, and it carries the new state and the level.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging.
            boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING) || (status == BatteryManager.BATTERY_STATUS_FULL);// 是否在充电

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // A zero scale keeps the previous level. For example, level 45 with scale 50 gives 90
            // percent.
            if (scale != 0) {
                batteryLevel = level * 100 / scale;
            }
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

    /**
     * False when the route's start and end are in different cities, and true without a route. It
     * is passed to the remaining-info views.
     */
    public boolean isAutoRoute = true;

    /**
     * Gas station points whose attach objects resetViaPointIcons resets; the vector is locked
     * while it is iterated.
     */
    public Vector<OverPoint> overPoints = new Vector<OverPoint>();

    /**
     * resetOverlaysAndState takes every line in overLines off layer 0. overLines2 holds the drawn
     * tail of pendingRoute; refreshRouteLine replaces it, and it is cleared once more than 1000
     * has been driven after the reroute.
     */
    public List<OverLine> overLines = new ArrayList<OverLine>();
    private List<OverLine> overLines2 = new ArrayList<OverLine>();

    /**
     * Shows an indicator of the via point user clicked on the route
     */
    Overlay.Listener gasStationClickListener = new Overlay.Listener() {

        @Override
        public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate coordinate) {
            // Via points carry the NavWayPoint that drawRoute attached. The pop layer offers to
            // cancel the via at that point index.
            if (null != overlay) {
                NavWayPoint data = (NavWayPoint) overlay.getAttachObject();
                Poi poi = data.poi;
                int order = data.pointIndex;
                showViaPoiPopLayer(poi, order);
            }
        }

    };

    String gasPetroChinaName = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_petrochina);
    String sinopecKeyword = MapUtils.getStringById(R.string.sogounav_settings_navi_gas_sinopec);

    /**
     * Shows an indicator of the gas station user clicked on the route
     */
    private Overlay.Listener gasStationOverlayListener = new Overlay.Listener() {

        @Override
        public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate coordinate) {
            if (null == overlay) {
                return;
            }

            if(MapUtils.getMainActivity() == null){
                return;
            }

            if (overlay instanceof OverPoint) {
                OverPoint overPoint = (OverPoint) overlay;
                Object attachObj = overPoint.getAttachObject();
                if (attachObj instanceof GasStationOverlay) {
                    GasStationOverlay gasStationOverlay = (GasStationOverlay) attachObj;
                    MapViewOverLay.OverlayState overlayState = gasStationOverlay.getOverlayState();
                    RouteInfo.GasStation station = gasStationOverlay.getGasStation();
                    // A click builds a selection for the station at its route point index, so the
                    // pop layer's go button can reroute via that station.
                    int order = station.getPointIndex();

                    GasStationEntry gasStationEntry = new GasStationEntry();
                    gasStationEntry.station = station;
                    gasStationEntry.order = order;
                    selectedGasStation = gasStationEntry;

                    int bitmapId = -1;
                    // A click toggles the state. Selecting first returns every other station icon
                    // to normal and opens the station pop layer; unselecting closes the pop layer.
                    // Any other state gives no icon id and returns before the icon changes.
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

                    if (bitmapId <= 0) {
                        return;
                    }
                    BitmapDrawable bd = (BitmapDrawable) MapUtils.getSkinDrawable(bitmapId);
                    Bitmap bitmap = bd.getBitmap();
                    // The anchor sits at the bottom centre, so the icon's tip marks the station.
                    overPoint.setAnchor(new Pixel(0.5, 1));
                    overPoint.setPointBitmap(bitmap, null);
                    overPoint.setAttachObject(gasStationOverlay);
                }
            }
        }
    };

    private List<OverlayHolder> poiMarkers = new LinkedList<OverlayHolder>();
    private Overlay.Listener poiOverlayListener = new Overlay.Listener() {

        @Override
        public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate coordinate) {
            // Only the holder whose point is the clicked overlay is handled, and the loop stops
            // after it. A NORMAL spot opens its pop layer and a SELECTED one closes it; both then
            // toggle the icon through showParkPopLayer(OverlayHolder).
            for (int i = 0; i < poiMarkers.size(); i++) {
                OverlayHolder overlayHolder = poiMarkers.get(i);
                if (overlayHolder.getOverPoint() != overlay) {
                    continue;
                }
                MapViewOverLay.OverlayState overlayState = overlayHolder.getOverlayState();
                NearbyParkingQuery.ParkingSpot info = overlayHolder.getItem();
                if (overlayState == MapViewOverLay.OverlayState.NORMAL) {
                    showParkPopLayer(info);
                } else if (overlayState == MapViewOverLay.OverlayState.SELECTED) {
                    dismissPopLayer();
                }
                showParkPopLayer(overlayHolder);
                break;
            }
        }
    };

    NavPopLayer.NavPopLayerListener popLayerListener = new NavPopLayer.NavPopLayerListener() {
        @Override
        public void onGoClick(NavPopLayer popLayer) {

            // The reroute to the pop layer's poi is requested before the pop layer is dismissed.
            rerouteViaPoi(popLayer.getPoi(), popLayer.getPoiType(), popLayer.getListIndex(), null);
            dismissPopLayer();

            //标记用户选择停车点
            if (END_POI == popLayer.getPoiType() && pageView != null) {
                pageView.setIsUserSetEndPark(true);
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_park_poplayer_click));
            }

            // Logged when a pop layer is still current after the dismiss call.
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
            // A page swipe in the park list restarts the 5 s dismiss timer (message 30), toggles
            // the marker at the same index, refreshes the battery level and moves the map onto
            // that spot. The index is applied to poiMarkers, whose order follows the spot list
            // drawn by drawPoiOverlays.
            resetIdleTimer();
            selectPoi(index);
            refreshBatteryLevel();

            Poi renewPoi = poiMarkers.get(index).getItem().getPoi();
            MapLocationManager.getInstance().browse();
            mapCtrl.animateTo(17, mapCtrl.getZoomLevel(), true, 300L, 0, null);
            mapCtrl.animateTo(renewPoi.getCoord(), mapCtrl.getZoomLevel(), true, 300L, 0, null);
        };
    };

    public int pageState = 0;

    public int naviBroadcastMode = 0;//0,1,2，2 为自定义

    int lastSelectedIndex = -1;

    /**
     * Navigation-running flag: startNavi sets it, stopNavi clears it, and isNaviRunning reads it
     * under the page lock.
     */
    private boolean altitudeInit = false;
    /**
     * Reference and previous altitude for the altitude tips. Double.MIN_VALUE marks a value as not
     * yet set, so the first reading seeds both.
     */
    private double altitudeRef = Double.MIN_VALUE;
    private double altitudeLast = Double.MIN_VALUE;

    /**
     * lastWeatherIndex is the number of traffic lights still ahead, and currentLightIndex is the
     * number already passed, which stays -1 until updateTrafficLights first counts them.
     */
    private int lastWeatherIndex = -1;
    private int currentLightIndex = -1;
    /**
     * Turns a weather result into a delayed tip (message 4). A failed query retries 20 s later
     * with the last location through message 3.
     */
    private WeatherQueryTask.WeatherCallback weatherCallback = new WeatherQueryTask.WeatherCallback() {

        @Override
        public void onResult(WeatherQueryResult result, boolean cacheResult) {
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
            sendLocationDelayed(getLastLocation(), 20000);
        }
    };
    public boolean pageVisible;
    public long startTimestamp;
    public long lastTimestamp;
    /**
     * routeModel shows lane guidance. cameraModel handles switching between parallel roads and the
     * road icons that updateMapMargins counts.
     */
    public LaneGuideViewManager routeModel;
    public RoadSwitchController cameraModel;
    private NavWeatherWarner cameraTipModel2;
    private long driveStartTime;
    private boolean overlaysReset;
    private NaviData2 naviService;
    /**
     * 0 idle, 1 simulated run in progress, 2 arrived; updateMockViews shows the arrival view only
     * for 2.
     */
    public int mockStatus = 0;
    /**
     * Orientation at creation, refreshed in onConfigurationChanged; isLandscape mirrors it.
     */
    public boolean isLand = false;
    private boolean isHudEnabledFlag = false;
    /**
     * Last turn-arrow index handled by onProgressUpdate, so a repeat of the same index is ignored.
     * It is reset to -1 on start, stop and reroute so that the next arrow draws.
     */
    int lastAnimIndex = -1;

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
     * Receives every navigation controller callback. State is written directly, view changes are
     * posted with UiThread2, and overlay drawing is posted with RenderThreadHelper.
     */
    private NaviEventListener naviListener = new NaviEventListener() {
        // cameraInfos mirrors the cameras that were added and loses entries by index together with
        // the overlays. serviceInfos collects announced service areas until they are cleared.
        public Vector<CameraInfo> cameraInfos = new Vector<>();
        public Vector<ServiceInfo> serviceInfos = new Vector<>();
        boolean yawing = false;
        boolean rerouting = false;
        // Counter for the camera icons. It is incremented before use, so the first camera gets 2
        // and the alternate icon, the second gets 3 and the plain icon, and so on.
        private int cameraSeq = 1;

        NearbyParkingQuery.ParkingSearchListener parkingListener = new NearbyParkingQuery.ParkingSearchListener() {
            // Parking results are drawn unless mockMode is 1. An empty or null list leaves the
            // current markers in place.
            @Override
            public void onSpotsFound(List<NearbyParkingQuery.ParkingSpot> spots) {
                if (mockMode != 1) {
                    if (spots != null && spots.size() > 0) {
                        drawPoiOverlays(spots);
                    }
                }
            }
        };

        // Pausing drops the pending query and hides every loading indicator.
        @Override
        public void onNaviPause() {
            queryType = null;
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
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

        // Recentres the map on the route point at the given index, with rotation and zoom-in, and
        // shows the direction animation. The delay callback below does the same without zoom-in
        // and hides the animation. Both need a guidance point.
        @Override
        public void onSoundToggled(int index, boolean isMute) {
            NavPage page = NavPage.this;
            Coordinate coordinate = page.getCoordinateAt(page.routeInfo, index);
            Logger2.error(LOG_TAG, "boss onMapZoomIn index " + coordinate);
            if (naviPointInfo != null) {
                pageView.showDirectAnim(isMute);
                updateLocationOverlay(coordinate, true, true, false);
            }
        }

        @Override
        public void onDelayChanged(int index) {
            NavPage page = NavPage.this;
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
            // Only a positive arrow index is remembered, so lastArrowIndex keeps the last real
            // arrow after the arrow is cleared.
            if (arrowIndex > 0) {
                lastArrowIndex = arrowIndex;
            }
            arrowIndex = -1;
            removeTurnLine();
        }

        @Override
        public void onProgressUpdate(int index, int type) {
            // Repeats of the same arrow index are dropped. The cross view is hidden on the UI
            // thread, and the route id is kept only for routes without navi data, so that
            // drawRoute can redraw the arrow later.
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
            routeId = null;
            if (routeInfo != null && !NaviDriveUtils.hasNaviData(routeInfo)) {
                routeId = routeInfo.getRouteId();
            }
            refreshTurnSign();
            lastAnimIndex = index;
        }

        @Override
        public void onArrival() {
            Logger2.error(LOG_TAG, "boss onGarminErase");
            // Clears the guidance image from the broadcast state and from every view that shows
            // it.
            broadcastInfo.garminUri = null;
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
            NavPage.this.garminInfo = info;
            NaviPointInfo pointInfo = naviPointInfo;
            if (pointInfo != null) {
                int labelType = pointInfo.getNavInfoLabelType();
                // Label types 3, -4 and 4 suppress the image; updateExitLabel skips the same
                // types.
                if (labelType == 3 || labelType == -4 || labelType == 4) {
                    return;
                }
            }
            broadcastInfo.garminUri = info.getUrl();
            // The image url goes into the broadcast state even when the road-preview setting is
            // off; only the views need the setting on.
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
            // Progress goes to whichever view currently shows the image: the HUD in HUD or
            // battery-save mode, the page view otherwise, plus the lock-screen overlay when it is
            // shown.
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
            // Removes the camera at this route index, then tells the HUD views whether any camera
            // remains.
            removeCameraByIndex(index);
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
            CameraInfo camera = new CameraInfo();
            camera.setDisToEnd(disToEnd);
            camera.setLimitSpeed(limitSpeed);
            camera.setIndex(index);
            camera.setLocation(coordinate);
            camera.setType(type);
            if (naviPointInfo != null) {
                // Distance from the car to the camera: the remaining distance minus the camera's
                // distance to the end. For example, 5000 - 4200 = 800.
                camera.setDis(naviPointInfo.getDistantToEnd() - disToEnd);
            }
            addCameraOverlay(camera);

            // The HUD alert is shown only when this is the only queued camera.
            if (cameraOverlays.size() == 1 && naviPointInfo != null) {
                if (isHudOrBatterySave()) {
                    hudModel.showCameraAlert(cameraOverlays.get(0));
                }
                if (driveModel.isShown()) {
                    driveModel.showCameraAlert(cameraOverlays.get(0));
                }
            }
            if (cameraInfos != null) {
                cameraInfos.add(camera);
            }
        }

        @Override
        public void onDistanceChanged(int type, int index) {
            Logger2.error(LOG_TAG, "boss onTrafficSignErase type " + type + " index " + index);
            // Removes every sign with this type and index, then recentres the map on the current
            // guidance point without rotation and logs event 825. Nothing happens when no sign is
            // drawn.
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
                NaviLogger.getInstance().logEvent(825, -1, "");
            }
        }

        @Override
        public void onRangeChanged(int type, int index) {
            Logger2.error(LOG_TAG, "boss onTrafficSignShow type " + type + " index " + index);
            // Only special event types get a sign, and only when the index maps to a route
            // coordinate. The map then recentres on the sign with zoom-in and the slow flag set.
            if (!NaviDisplayUtils.isSpecialEventType(type)) {
                return;
            }
            if (dangerInfos == null) {
                dangerInfos = new LinkedList<>();
            }
            DangerInfo danger = new DangerInfo();
            danger.setType(type);
            danger.setIndex(index);
            Coordinate coordinate = NaviDisplayUtils.getRouteCoordinate(routeInfo, index);
            if (coordinate == null) {
                return;
            }
            danger.setCoord(coordinate);
            danger.setDangerOverPoint(DriveOverlayFactory.createDangerOverlay(MapUtils.getApplication().getApplicationContext(),
                    danger));
            addDangerOverlay(danger);
            dangerInfos.add(danger);
            updateLocationOverlay(coordinate, false, true, true);
        }

        @Override
        public void onTagsUpdate(int[] types) {
            Logger2.error(LOG_TAG, "boss onLanesShow");
            if (types == null || types.length <= 0) {
                return;
            }
            // Skipped when the array is empty, when the last lane type is 0, or for two equal
            // lanes. Otherwise the types are joined with underscores for the broadcast state, so
            // [1, 3, 5] becomes 1_3_5.
            if (types[types.length - 1] == 0) {
                return;
            }
            if (types.length == 2 && types[0] == types[1]) {
                return;
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < types.length; i++) {
                if (i != 0) {
                    sb.append("_");
                }
                sb.append(types[i]);
            }
            broadcastInfo.laneIcon = sb.toString();
            routeModel.showLanes(types);
        }

        @Override
        public void onGpsLost() {
            Logger2.error(LOG_TAG, "boss onLanesErase");
            // Clears the lanes from the broadcast state and from the lane view.
            broadcastInfo.laneIcon = null;
            routeModel.clearLanes();
        }

        @Override
        public void onTextGuidance(String name, int distance, int state) {
            Logger2.error(LOG_TAG, "boss onServiceAreaShow name " + name + " disToEnd " + distance + " state " + state);
            if (serviceInfos != null) {
                ServiceInfo service = new ServiceInfo(name, distance, state);
                serviceInfos.add(service);
            }
            // distance is the service area's distance to the route end. The gap from the car is
            // the current remaining distance minus it, for example 30 000 - 12 000 = 18 000, and
            // it stays 0 before the first guidance point. A blank name gets a default text.
            ServiceAreaInfo event = new ServiceAreaInfo();
            int leftDis = 0;
            NaviPointInfo naviPoint = naviPointInfo;
            if (naviPoint != null) {
                leftDis = naviPoint.getDistantToEnd() - distance;
                event.setDistance(leftDis);
            }
            NaviLogger.getInstance().logEvent(830, -1, "&name=" + name + "&Dist=" + leftDis);
            if (EmptyUtils.isEmpty(name)) {
                event.setName("服务区");
            } else {
                event.setName(name);
            }
            event.setDistanceToEnd(distance);
            synchronized (pendingEvents) {
                pendingEvents.add(event);
            }
            // Message 21 redraws the service-area view; removing it first merges repeated requests
            // into one.
            handler.removeMessages(21);
            handler.sendEmptyMessage(21);
        }

        @Override
        public void onNaviEnabled(boolean isFade) {
            Logger2.error(LOG_TAG, "boss onServiceAreaErase isFade " + isFade);
            // Clears every service area at once: the list, both HUD flags and the page view.
            Vector<ServiceInfo> infos = serviceInfos;
            if (infos != null) {
                infos.clear();
            }
            NaviLogger.getInstance().logEvent(831, -1, "");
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

        private void addCameraOverlay(CameraInfo info) {
            // In HUD or battery-save mode the camera point is created and queued but not added to
            // map layer 2.
            synchronized (cameraOverlays) {
                CameraHolder holder = new CameraHolder();
                holder.setCameraInfo(info);
                NaviPointInfo pointInfo = naviPointInfo;
                if (pointInfo != null) {
                    holder.setDistance(pointInfo.getDistantToEnd() - info.getDisToEnd());
                }
                ContextWrapper wrapper = MapUtils.getMainActivity();
                ContextWrapper overlayContext = wrapper == null ? MapUtils.getApplication() : wrapper;
                cameraSeq++;
                // every second camera gets the alternate icon
                OverPoint point = DriveOverlayFactory.createCameraOverlay(overlayContext, holder,
                        cameraSeq % 2 == 0);
                if (!isHudOrBatterySave()) {
                    MapViewOverLay.getInstance().addPointToLayer(point, 2, info.getDisToEnd());
                }
                holder.setOverPoint(point);
                cameraOverlays.add(holder);
            }
        }

        private void removeCameraByIndex(int index) {
            // While walking the lists, it also drops holders that lack a point or camera info, and
            // null infos. Only matching removals log event 825.
            synchronized (cameraOverlays) {
                if (cameraOverlays.size() > 0) {
                    Iterator<CameraHolder> iterator = cameraOverlays.iterator();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            CameraHolder holder = iterator.next();
                            if (holder != null && holder.getOverPoint() != null && holder.getCameraInfo() != null) {
                                if (holder.getCameraInfo().getIndex() == index) {
                                    iterator.remove();
                                    MapViewOverLay.getInstance().removePointFromLayer(holder.getOverPoint(), 2);
                                    NaviLogger.getInstance().logEvent(825, -1, "");
                                }
                                continue;
                            }
                            iterator.remove();
                        }
                    }
                }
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
            // Clears the pending query and any loading views. Status 0 counts as success; anything
            // else, or a null result, goes to the failure path.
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
            if (result != null && result.getStatus() == 0) {
                handleRerouteSuccess(result, type);
            } else {
                onReRouteType(type);
            }
        }

        private void handleRerouteSuccess(DriveQueryResult result, NaviController.ReRouteType type) {
            // The order matters. updateRouteState replaces routeInfo before announceReroute reads
            // via points from it and before applyReroute folds in the trip distance. The view
            // reset then runs on the UI thread, and onReRoute zooms to the new route for
            // user-requested types.
            Logger2.error(LOG_TAG, "boss onRerouteSuccess");
            garminPending = false;
            updateRouteState(type, result);
            saveDriveResultTimer();
            announceReroute(result, type);
            applyReroute();
            guidanceModel.setActive(true);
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
            onReRoute(type);
        }

        private void announceReroute(DriveQueryResult result, NaviController.ReRouteType type) {
            // The cached speech session id is read first; restoreSpeechSession clears the cache at
            // the end when none was cached on entry.
            String speechId = AISpeechController.getInstance().getCachedSessionId();

            // Traffic-only updates and TYPE_NONE skip the route announcement, the panel cleanup
            // and the clearing of along-search results.
            if (type != NaviController.ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC
                    && type != NaviController.ReRouteType.TYPE_NONE) {
                String endName = RouteManager.getInstance().getDriveRouteState().getEndPoi().getName();

                float x = 0, y = 0;
                String dataId = null;
                String uid = null;

                if (result.getRequest() != null && result.getRequest().getEnd() != null) {
                    if (result.getRequest().getEnd().getCoord() != null) {
                        x = result.getRequest().getEnd().getCoord().getX();
                        y = result.getRequest().getEnd().getCoord().getY();
                    }
                    dataId = result.getRequest().getEnd().getDataId();
                    uid = result.getRequest().getEnd().getUid();
                }

                // For types not listed here, such as end changes and route-id reroutes, speech
                // reports the new route. A route-id reroute replays the route speech; the others
                // report success with the end name and coordinates.
                if (type != NaviController.ReRouteType.TYPE_REROUTE_VIA_NEAREST
                        && type != NaviController.ReRouteType.TYPE_REROUTE_VIA_ALONG
                        && type != NaviController.ReRouteType.TYPE_REROUTE_CANCEL_VIA
                        && type != NaviController.ReRouteType.TYPE_REROUTE_VIA
                        && type != NaviController.ReRouteType.TYPE_REROUTE_VIA_OTHER
                        && type != NaviController.ReRouteType.TYPE_CHANGE_TACTIC
                        && type != NaviController.ReRouteType.TYPE_ROAD_SWITCH) {
                    if (type == NaviController.ReRouteType.TYPE_BY_ROUTEID) {
                        AISpeechController.getInstance().replayRouteSpeech();
                    } else {
                        AISpeechController.getInstance().onRouteSuccess(new RouteResultInfo(true, endName, x, y, null, dataId, uid));
                    }
                    AISpeechController.getInstance().cacheSessionId(false);
                    if (type == NaviController.ReRouteType.TYPE_REROUTE_END_OTHER) {
                        String msg = String.format("前往%s,路线已更新", endName);
                        NavPage.this.playTip(msg, 27, 0, 0);
                    }
                }

                // A tactic change speaks a fixed update text, which names live jam avoidance when
                // avoidJam is set.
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
            // A cancelled via is announced, and the selected gas station is forgotten.
            if (type == NaviController.ReRouteType.TYPE_REROUTE_CANCEL_VIA) {
                NavPage.this.playTip(MapUtils.getStringById(R.string.sogounav_navi_success_reroute_cancel_via), 27, 0, 0);
                String returnSpeech = MapUtils.getStringById(R.string.sogounav_navi_success_reroute_cancel_via);
                AISpeechController.getInstance().speakIfActive(returnSpeech, returnSpeech);
                AISpeechController.getInstance().cacheSessionId(false);
                selectedGasStation = null;
            } else if (type == NaviController.ReRouteType.TYPE_REROUTE_VIA_OTHER) {
                // A via from another source is announced by name, after self references in the
                // name are replaced, and only when the result has a named first via.
                if (result != null && result.getViaPoints().size() > 0
                        && EmptyUtils.isNotEmpty(result.getViaPoints().get(0).getName())) {
                    String name = SpeechHelper.replaceSelfReference(result.getViaPoints().get(0).getName());
                    String msg = "已将" + name + "设为途经点。";
                    NavPage.this.playTip(msg, 27, 0, 0);
                    AISpeechController.getInstance().speakIfActive(msg, msg);
                    AISpeechController.getInstance().cacheSessionId(false);
                }
            }

            if (type == NaviController.ReRouteType.TYPE_REROUTE_VIA
                    || type == NaviController.ReRouteType.TYPE_REROUTE_VIA_NEAREST
                    || type == NaviController.ReRouteType.TYPE_REROUTE_VIA_ALONG) {
                // On via success the selected station becomes the current route stop. For nearest
                // and along-road vias the tip states the straight-line distance from the car to
                // the first via; without a distance (0) it falls back to the plain via text.
                NavStateConstant.currentRoute = selectedGasStation;
                String routeSpeechSwitch;
                if (type == NaviController.ReRouteType.TYPE_REROUTE_VIA_NEAREST
                        || type == NaviController.ReRouteType.TYPE_REROUTE_VIA_ALONG) {
                    float distance = 0.0F;
                    List<Poi> viaPoints = routeInfo.getViaPoints();
                    if (viaPoints != null && viaPoints.get(0) != null) {
                        Poi viaPoi = viaPoints.get(0);
                        LocationInfo location = LocationController.getCurrentLocation();
                        if (location != null && location.getLocation() != null) {
                            distance = viaPoi.getCoord().distanceTo(CoordinateConverter.fromEngineCoordinate(location.getLocation()));
                        }
                    }
                    if (distance > 0.0F) {
                        // For example, a via 1 500 away gives the nearest-via text with 1 500
                        // formatted in; an along-road via gets the along text as a prefix.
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

            if (type != NaviController.ReRouteType.TYPE_NONE) {
                NavPage.this.restoreSpeechSession(speechId);
            }

            // After a tactic change a toast lists the active avoid options, checked from the
            // three-option combination down to single options. With no option set, no toast shows.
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

        private void updateRouteState(NaviController.ReRouteType type, DriveQueryResult result) {
            // A bypass keeps the old route as pendingRoute so that its tail can be drawn; any
            // other type drops it.
            if (type != NaviController.ReRouteType.TYPE_BYPASS && type != NaviController.ReRouteType.TYPE_BYPASS_REPORT) {
                pendingRoute = null;
            } else {
                pendingRoute = routeInfo;
            }

            lastAnimIndex = -1;
            currentLightIndex = -1;

            routeIndex = 0;
            // The first route of the result becomes the driven route. The old guidance point is
            // kept only to seed eventCount and is then cleared.
            routeInfo = result.getRoutes().get(0);
            isSpeaking = NaviDriveUtils.hasNaviData(routeInfo);

            if (naviService != null) {
                naviService.setRoute(routeInfo);
                naviService.setOffRoute(isSpeaking);
            }

            yawing = false;
            rerouting = false;
            lastArrowIndex = 0;
            arrowType = 0;

            NaviPointInfo info = naviPointInfo;
            if (info != null) {
                eventCount = info.getCurPrjPntIndex();
                naviPointInfo = null;
            } else {
                eventCount = 0;
            }

            // End name priority: the generic map-point text, replaced by the stored end name when
            // it exists, and that replaced by the request's end name when present.
            String endName = MapUtils.getStringById(R.string.sogounav_common_point_on_map);

            DriveRouteState state = RouteManager.getInstance().getDriveRouteState();
            if (state.getEndPoi() != null && !EmptyUtils.isEmpty(state.getEndPoi().getName())) {
                endName = state.getEndPoi().getName();
            }
            if (result.getRequest() != null && !EmptyUtils.isEmpty(result.getRequest().getEndName())) {
                endName = result.getRequest().getEndName();
            }

            state.setStartPoi(PoiProtolTools.toInputPoi(routeInfo.getStart()));
            state.setEndPoi(PoiProtolTools.toInputPoi(routeInfo.getEnd()));
            if (state.getEndPoi() != null) {
                state.getEndPoi().setName(endName);
            }

            state.setSelectedRoute(routeInfo);
            state.setQueryParams(result.getRequest());
            // The route list is cleared, and the single via is set from the new route's first via
            // or cleared when there is none.
            state.setRouteList(null, true);
            state.setQueryResult(result);
            List<Poi> viaPoints = routeInfo.getViaPoints();
            if (viaPoints != null && viaPoints.size() > 0) {
                state.setSingleViaPoi(MapPage.createInputPoi(viaPoints.get(0)));
            } else {
                state.setSingleViaPoi((InputPoi) null);
            }

            if (type == NaviController.ReRouteType.TYPE_BY_ROUTEID) {
                NavStateConstant.pendingItems = null;
            }
            // Traffic-only updates keep the last traffic route and update the jam distance; other
            // types clear it. The jam end distance is reset in every case.
            if (type != NaviController.ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC) {
                avoidJamManager.clearLastTrafficRoute();
            }
            avoidJamManager.jamEndDistance = 0;
            if (type == NaviController.ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC) {
                avoidJamManager.updateJamDistance(info, routeInfo);
            }

            // Overlays are rebuilt on the render thread: everything is cleared, the new route is
            // drawn with its own traffic, and then the tail line is scheduled.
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

            // Outside mock mode 1, parking near the new end is queried and the map recentres on
            // the last location.
            if (mockMode != 1) {
                navDataModel.queryNearbyParking(routeInfo.getEnd(), parkingListener);
                if (autoRecenter) {
                    moveMapTo(getLastLocation(), 0);
                }
            }
            trafficModel.onReroute(type);
        }

        @Override
        public void onReRouteType(NaviController.ReRouteType type) {
            Logger2.error(LOG_TAG, "boss onReRouteFailer ");
            // Failure path. A failed via reroute forgets the selected station, and the view
            // cleanup runs on the UI thread.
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
                    // A failed bypass shows and speaks the bypass failure and skips the callback.
                    if (type == NaviController.ReRouteType.TYPE_BYPASS) {
                        MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(),
                                MapUtils.getStringById(R.string.sogounav_navi_bypass_fail), 0).show();
                        getNaviController().playGuide(MapUtils.getStringById(R.string.sogounav_navi_bypass_fail), 30, 0, 0);
                        return;
                    }
                    // The callback hears the network text only for the reroute this page asked
                    // for; traffic-only updates never report.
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
            rerouting = true;
            Logger2.error(LOG_TAG, "boss onReRouteStart ");
        }

        @Override
        public void onNaviPointReached(NaviPointInfo info) {
            // Stores the point for a later restore, then updates the page and recounts the traffic
            // lights.
            if (naviService != null) {
                naviService.setNaviPoint(info);
            }
            NavPage.this.onNaviPointUpdate(info);
            NavPage page = NavPage.this;
            page.updateTrafficLights(page.routeInfo, info);
        }

        @Override
        public void onStateChanged(int level) {
            Logger2.error(LOG_TAG, "boss onCurrentRoadLevelBack " + level);
            broadcastInfo.roadType = level;

            // Road level 1 turns the service-area display on and redraws it. Leaving level 1 turns
            // it off and removes the service views when any area is pending.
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
            // The location is stored even when it is null; a null location stops here.
            lastLocation = location;
            if (location == null) {
                return;
            }

            eMapView.onLocationChange(location);

            if (naviService != null) {
                naviService.setLocation(location);
            }

            // The first fix of type 1 hides the GPS loading view, and the data-fetching tip shows
            // until guidance data arrives.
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

            // Bearing, position and speed go into the broadcast state; element 0 of toLatLon is
            // stored as longitude and element 1 as latitude.
            broadcastInfo.carDirection = (int) location.getBearing();
            double[] position = DistanceCalculator.toLatLon(location.getLocation().getX(), location.getLocation().getY());
            broadcastInfo.carLongitude = position[0];
            broadcastInfo.carLatitude = position[1];

            broadcastInfo.curSpeed = (int) (location.getSpeed() * 3.6);

            long curtime = System.currentTimeMillis();
            // A driveStartTime of 0 restarts the two-hour count at the next location; message 5
            // sets it to 0.
            if (driveStartTime <= 0L) {
                driveStartTime = curtime;
            }

            // remind the driver once after two hours of driving
            if (!isAutoRefresh && curtime - driveStartTime >= 7200000L) {
                // isAutoRefresh stays set afterwards, so the reminder plays once per page, while
                // driveStartTime still moves to now.
                getNaviController().playGuide(MapUtils.getStringById(R.string.sogou_navi_tts_long_time_drive), 26, 0, 120);
                driveStartTime = curtime;
                isAutoRefresh = true;
            }
            updateAltitudeWarning(location);
        }

        @Override
        public void onMatchedLocation(LocationInfo location) {
            NavPage page = NavPage.this;
            page.trimRouteLine(page.routeInfo, NavPage.this.routeLine, location);
        }

        // Tips on large altitude changes measured against a reference. Example: reference 100,
        // last 400, new reading 420. The jump of 20 is accepted, the rise of 320 reaches 300, so
        // the tip states 320 and 420 and the reference becomes 420. A drop needs 400 or more.
        // Readings of 0 or below change nothing after the first seeding.
        private void updateAltitudeWarning(LocationInfo location) {
            double newalt = location.getLocation().getZ();
            if (altitudeRef == Double.MIN_VALUE || altitudeLast == Double.MIN_VALUE) {
                altitudeRef = newalt;
                altitudeLast = newalt;
            }
            String tipContent;
            if (newalt > 0.0) {
                // A reference of zero or below, seeded from a non-positive first reading, is
                // replaced by the first positive one.
                if (altitudeRef <= 0.0) {
                    altitudeRef = newalt;
                }
                // ignore jumps of more than 50 m between two fixes
                if (Math.abs(newalt - altitudeLast) <= 50.0) {
                    double diff = newalt - altitudeRef;
                    if (diff >= 300.0) {
                        tipContent = "海拔高度升高" + (int) diff + "米，当前海拔高度" + (int) newalt + "米";
                        // The tip is skipped while naviBroadcastMode is 1, but the reference still
                        // moves.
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
                // last follows every positive reading, including rejected jumps.
                altitudeLast = newalt;
            }
        }

        @Override
        public void onRawLocation(LocationInfo location) {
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
            NavPage.this.onTrafficUpdate(trafficInfo, true);
            trafficModel.onTrafficUpdate();
        }

        @Override
        public void onDeviateStart() {
            Logger2.error(LOG_TAG, "boss onArraval isMockNav " + mockMode);
            // Arrival. A stopped page sends the broadcast state at once. Mock mode 1 marks the
            // simulated run arrived and suspends playback. Otherwise the HUD overlays hide and
            // navigation ends with isManual true, which logs type 1 and never opens the route
            // detail page.
            broadcastInfo.arriveStatus = true;
            if (broadcastEnabled) {
                BroadcastSender.getInstance().sendNaviInfo(broadcastInfo);
            }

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
            // Satellite count: stored in naviService and shown on the page view.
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
            // Only the transition from state 1 to state 2 counts as losing the fix.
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

        public void onLocRecovered() {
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
        public void onRouteQueryRetry(DriveQueryResult result, int driveRouteIndex, boolean isOffline) {
            // Route data arrived for the route at driveRouteIndex. The offline flag is kept in
            // isSpeaking and naviService, and updateRouteInfo logs the start and shows the
            // fetched-data toast.
            Logger2.error(LOG_TAG, "boss onFetchNaviData driveRouteIndex " + driveRouteIndex + " isOffline " + isOffline);
            routeIndex = driveRouteIndex;
            isSpeaking = isOffline;
            if (naviService != null) {
                naviService.setGuiding(true);
                naviService.setRoute(routeInfo);
                naviService.setOffRoute(isOffline);
            }

            rerouting = false;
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
            // On an error the drive result is saved, and in mock mode 1 the simulated run returns
            // to idle.
            saveDriveResultTimer();
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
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
            // Shows the crossing view with the distance and the turn icon series.
            Logger2.error(LOG_TAG, "boss GuidanceTagChanged distance " + distance);
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pageView != null) {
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
        public void onLocationUpdate(LocationInfo location) {
        }

        @Override
        public void onNaviResume() {
        }

        @Override
        public void onNaviFinished() {
        }
    };
    /**
     * Distance driven on earlier routes of this trip: the extra.data argument plus the
     * accumulatedDistance2 that each successful reroute folds in. It is added to the end-of-trip
     * distance.
     */
    private long extraData = 0;

    int trafficLevel;
    int rerouteCount = 0;
    private int lastSpeed;
    private long lastSpeakTime;
    private int lastSegmentIndex = -1;
    private int segmentCount = 0;
    private int promptCount = 0;
    public AvoidJamManager avoidJamModel;
    public NavJamSafeTracker trafficModel;
    private NavWeatherManager guidanceModel;

    private VolumeDialog loadingDialog;

    /**
     * Reads gasDisplayMode, not the isNavigating field: 2 or 3 counts as following the car.
     */
    public boolean isNavigating() {
        return gasDisplayMode == 2 || gasDisplayMode == 3;
    }

    /**
     * 0 or 1 counts as preview; 4, the custom tool bar, is neither following nor preview.
     */
    public boolean isPreviewing() {
        return gasDisplayMode == 0 || gasDisplayMode == 1;
    }

    /**
     * Follows system volume changes for the music stream only, which is the stream the page sets
     * for its volume keys.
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
            if (streamType == AudioManager.STREAM_MUSIC) {
                pageView.resetVolumeStatus(streamValue);
            }
        }
    };

    private FrameLayout batterySaveLayer;

    /**
     * -1 and null never equal a real value, so the next updateNaviInfo and updateRemainInfo push
     * every field to the view again.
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
        if (pageView != null && !isPageDestroyed()) {
            pageView.showTSPWeatherInfo(city, weatherQueryResult);
        }
    }

    /**
     * Opens the page only for a result with status 0 and shows a toast otherwise. Event 9301 is
     * logged first. The bundle keys, including the spelling extra.drive.route.indedx, must match
     * readArguments.
     */
    public static void startNaviPage(DriveQueryResult r, int routeIndex, long sn, long feature, int mockStatus,
            boolean changeRoute) {
        Logger2.error(LOG_TAG, "boss startNaviPage");
        if (r == null || r.getStatus() != 0) {
            MessageToastManager.CustomToast.showResText(R.string.sogounav_navi_result_error,
                    Toast.LENGTH_SHORT).show();
        } else {

            NavStateConstant.currentRoute = null;

            // 进入导航日志埋点
            HashMap<String, String> extra = new HashMap<String, String>();
            extra.put("e", "9301");
            extra.put("navid",NavStateConstant.currentRoadName);
            extra.put("mocknav",String.valueOf(mockStatus != 0));
            extra.put("sessionid", AISpeechController.getInstance().getCachedSessionId());
            SessionLog.logMapWithType(extra, 0);

            Bundle bundle = new Bundle();
            bundle.putInt("mockStatus", mockStatus);
            bundle.putBoolean("changeroute", changeRoute);
            bundle.putSerializable("extra.drive.result", r);
            bundle.putInt("extra.drive.route.indedx", routeIndex);
            bundle.putLong("extra.data", sn);
            bundle.putLong("extra.feature.key", feature);
            MapUtils.openPage(NavPage.class, bundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before startNavi because it needs routeInfo. The handler is
        // created afterwards, so nothing before that point may post messages.
        super.onCreate(savedInstanceState);
        Logger2.error(LOG_TAG, "boss onCreate");
        isAlive = false;
        mainActivity = MapUtils.getMainActivity();
        context = mainActivity;

        setRetainInstance(true);
        readArguments(getArguments());

        startNavi(queryResult, mockMode);
        SdlManager.getInstance().pauseSdlView();
        if (SpeechConfig.enableSpeechLog) {
            SpeechCtlManager.init(MapUtils.getApplication());
        }

        handler = new NavHandler(this);
        isLand = (MapUtils.isLandscape());
        isLandscape = isLand;

        // While SDL is active the e-map is forced off, whatever the stored setting.
        if (MapUtils.isSdlActive()) {
            eMapEnabled = false;
        } else {
            eMapEnabled = SettingsStore.getInstance(MapUtils.getApplication()).getNaviProgressType() == 1;
        }
        showEndPark = SettingsStore.getInstance(context).isNaviShowEndPark();

        // Settings downloaded while the dialog is open refresh it, provided the result carries
        // settings.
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

    @Override
    public void onRestoreState(Bundle outState) {
        // Restoring repeats the creation steps from the saved bundle and hands the route to the
        // new controller.
        super.onRestoreState(outState);
        readArguments(outState);
        startNavi(queryResult, mockMode);
        naviController.setRoute(queryResult, routeIndex);
    }

    private void readArguments(Bundle args) {
        if (args == null)
            return;

        queryResult = (DriveQueryResult) args.getSerializable("extra.drive.result");
        // Route fields are read only from a non-null, non-empty result. The mock, settings-changed
        // and changeroute flags are read whenever they are present.
        if (queryResult != null && !queryResult.isNull()) {
            routeIndex = args.getInt("extra.drive.route.indedx");
            if (routeIndex < 0) {
                routeIndex = 0;
            }
            routeInfo = queryResult.getRoutes().get(routeIndex);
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

    private void reportNavStart() {
        // Start-of-trip event 801 carries the location text, route id, time cost, end coordinate
        // ((0, 0) when missing) and navimode 0 for routes with navi data, 1 otherwise.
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

    @Override
    public void onStart() {
        // Sets the map state, hides the map buttons, shows the tool bar unless in mock mode 1,
        // listens to location status, and applies the display and guidance settings.
        super.onStart();
        Logger2.error(LOG_TAG, "boss onStart");

        LogProcess.setPageId(10080);
        HashMap<String, String> extras = new HashMap<>(1);
        extras.put("navid",NavStateConstant.currentRoadName);
        LogProcess.postUiLog( UiLogEntry.create().setResId(R.id.sogounav_nav_page_show).setExtras(extras));
        updateMapMode();
        setupOverlayLayout();

        if (mockMode != 1) {
            updateToolbar();
        }

        MapLocationManager.getInstance().addStatusListener(locationListener);
        setVolumeStreamControl();
        // The page is in the foreground again, so screen events pause and resume navigation.
        if (broadcastEnabled) {
            broadcastEnabled = false;
        }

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

        // Lanes are hidden 100 ms after start.
        UiThread2.runDelayed(new Runnable() {

            @Override
            public void run() {
                routeModel.setLanesVisible(false);
            }
        }, 100);

    }

    public void updateToolbar() {
        // Following (2 or 3) shows the tools and hides the e-map, preview (0 or 1) hides the
        // tools, and custom (4) shows the custom bar. Any other value changes nothing.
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

    private void applyDisplaySettings() {

        mapCtrl.setRendering(true);

        initDisplayMode();
        applyNaviModeSetting();
    }

    private void initDisplayMode() {

        int mode = SettingsStore.getInstance(MapUtils.getApplication()).getNaviMapDisplayMode();
        applyLocationMode(mode);
    }

    /**
     * The mode is a bit set, and the lowest matching bit wins. Bit 1 frees the map and moves the
     * location to navigation mode, bit 2 follows and locks, and bit 4 lets SettingsStore apply the
     * mode. Mode 3 takes the bit 1 branch; mode 0 only sets the mode and visibility.
     */
    private void applyLocationMode(int mode) {

        mapCtrl.setMode(mode);
        mapCtrl.setVisible(true);
        if ((mode & 1) == 1) {
            mapCtrl.setFollowing(false);
            mapCtrl.setLocked(false);
            MapLocationManager.getInstance().moveToNavigation();
        } else if ((mode & 2) == 2) {
            mapCtrl.setFollowing(true);
            mapCtrl.setLocked(true);
            MapLocationManager.getInstance().moveToFollowing();
        } else if ((mode & 4) == 4) {
            SettingsStore.getInstance(getActivity()).applyMapDisplayMode(mapCtrl, mode);
        }
    }

    private void applyNaviModeSetting() {
        SettingsStore settingsStore = SettingsStore.getInstance(MapUtils.getApplication());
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

    private void updateMapMode() {
        // State 1, or state 9 (1 plus 8) when state 8 is already set, so that state 8 is kept.
        int state = 1;
        boolean hasCamera = mapCtrl.hasState(8);
        if (hasCamera) {
            state = 9;
        }
        mapCtrl.setState(state);
    }

    private void setupOverlayLayout() {
        // Runs only while this page is the current page.
        if (!(MapUtils.getCurrentPage() instanceof NavPage))
            return;
        mapButtons.hideAllControls();
        mapButtons.layoutContainer(0, 0, 0, 0, true);

        if (MapUtils.isLegacyMode()){
            mapButtons.setStatusBarMargins(0,
                    TextViewUtils.dipToPx(mainActivity, 5),
                    TextViewUtils.dipToPx(mainActivity, 5),
                    0);
            mapButtons.setMapButtonMargins(0,0,0,0);
        }
    }

    private void setVolumeStreamControl() {
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onRestart() {
        // Resumes navigation and reports state 3. The route redraw runs once when the settings
        // changed, and the voice mode resets unless a speech session is active.
        super.onRestart();
        Logger2.error(LOG_TAG, "boss onRestart");
        resumeNavi();
        BroadcastSender.getInstance().sendStateChanged(3);
        if (isActive && routeInfo != null) {
            RenderThreadHelper.post(new Runnable() {

                @Override
                public void run() {
                    onRouteInfoUpdated(routeInfo);
                }
            });
            isActive = false;
        }
        if (loadingDialog != null) {
            if (pageView != null) {
                pageView.initVolumeStatus();
            }
        }
        if (!AISpeechController.getInstance().isSpeechActive()) {
            AISpeechController.getInstance().setVoiceMaskExpanded(true);
            AISpeechController.getInstance().setVoiceMode(0);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger2.error(LOG_TAG, "boss onCreateView");
        // The view is built first. Each helper model takes this page and reads from it. The e-map
        // view must exist before initEMap, which runs only when the e-map is enabled and a preview
        // is showing.
        pageView = new NavPageView(mainActivity, mapCtrl, mapButtons, pageViewListener, isLand);
        navDataModel = new NearbyParkingQuery();
        routeModel = new LaneGuideViewManager(this, context);
        hudModel = new NaviHudOverlay(this, naviStateListener, true);
        driveModel = new NaviHudOverlay(this, naviModeListener, false);
        avoidJamManager = new AvoidJamManager(this, context);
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
        pageView.setMockSpeedLevel(mockSpeedLevel);
        initNavSettings();

        return pageView;
    }

    /**
     * Does nothing unless HUD mode raised the brightness. Pending message 1000 is removed so that
     * it cannot reapply full brightness, the window returns to the system brightness, and
     * automatic mode is restored when HUD mode had turned it off.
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
        // Returns 0 when the setting cannot be read.
        int alpha = 0;
        try {
            alpha = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return alpha;
    }

    private void disableAutoBrightness() {
        try {
            // Writing system settings needs the WRITE_SETTINGS permission on newer Android
            // versions; a refusal is caught, and the mode stays as it was.
            Settings.System.putInt(MapUtils.getMainActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void enableAutoBrightness() {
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
            // For example, 31 gives about 0.12 and 255 gives 1.0.
            lp.screenBrightness = Float.valueOf(alpha) * (1f / 255f);
            MapUtils.getMainActivity().getWindow().setAttributes(lp);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void initNavState() {
        // Starts the 5 s left-info toggle and applies the panel map margins.
        scheduleRefresh();

        setMapMargins(true);
    }

    private void initEMap() {
        // Created in day or night style from the UI mode, then drawn and fitted to the route.
        eMapView.createEMapView(!UiModeController.getInstance().isNightMode());
        eMapView.initMapView();
        eMapView.draw(routeInfo);
        eMapView.adjustRoute(routeInfo);
    }
    private NavSummerInfo naviSummary;

    private long accumulatedDistance2;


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

    class AlongPoiItem {
        private Poi poi;
        private MapViewOverLay.OverlayState state;
        private OverPoint overPoint;

        public Poi getPoi() {
            return poi;
        }

        public void setPoi(Poi poi) {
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Hands the route to the controller, then restores page state from naviService: route,
        // satellite level, remaining info, guidance point and traffic.
        super.onActivityCreated(savedInstanceState);

        Logger2.error(LOG_TAG, "boss onActivityCreated");

        AISpeechController.getInstance().setVoiceState(3);
        AISpeechController.getInstance().setWakeStateListener((AISpeechController.WakeStateListener) this);

        NavStateConstant.accuracy = 0.0F;

		ScreenWakeManager.getInstance(getActivity().getApplicationContext()).addListener(this.gpsStatusListener);

        // The battery receiver and data storage run only when the logger is in release mode;
        // onDestroy undoes the same pair under the same check.
        if (NaviLogger.getInstance().isRelease()) {
            registerBatteryReceiver();
            AppServices.getDataCollector().startStorage();
        }

        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                checkVolumeWarning(MapUtils.getApplication());
            }
        });
        registerVolumeReceiver();

        this.naviController.setRoute(this.queryResult, this.routeIndex);

        // startNavi sets naviService whenever it succeeds, so this block restores the page from
        // it.
        if (this.naviService != null) {
            this.resetNavInfo();

            this.naviPointInfo = null;
            this.routeInfo = this.naviService.getRoute();
            updateSameCityFlag();

            NaviPointInfo point = this.naviService.getNaviPoint();
            TrafficInfo traffic = this.naviService.getTraffic();

            // An offline route logs the start here as well.
            if (this.naviService.isOffRoute()) {
                this.updateRouteInfo(this.routeInfo);
            }

            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    BroadcastSender.getInstance().sendRouteId(routeInfo.getRouteId());
                }
            });

			firstShow = SettingsStore.getInstance(getActivity()).isSpeechCanWakeup();
			AISpeechController.getInstance().setWakeupEnabled(firstShow);
            if (this.pageView!=null) {
				this.pageView.setMockView(naviService.getProgress());
				this.pageView.updateSatelliteCount(naviService.getLevel());
			}

            this.updateRemainInfo(this.routeInfo, point);
            notifyRouteTraffic(this.routeInfo);
            this.onNaviPointUpdate(point);

            if (traffic != null) {
                this.onTrafficUpdate(traffic, false);
            }
        }

        this.restoreNaviSummary();
        this.checkDestinationFavorite();

        BroadcastSender.getInstance().sendStateChanged(1);
        BroadcastSender.getInstance().sendNothing(true);


        // The arrival prompt replaces the destination question while navigating; onDestroy
        // restores the default question.
        SpeechConfig.askDestinationPrompt = SpeechConfig.assistantArrivalPrompt;


        this.startCarSession();

        NavSpeechResultPanel.getInstance().addPanelListener(this);

        // When SdlManager reports a connection, the battery-save view is added and the HUD drops
        // its rotate and help controls.
        if (SdlManager.getInstance().isConnected()) {
            addBatterySaveView();
            enterBatterySaveMode();
        }

        LocationInfo locationInfo = LocationController.getLastLocation();
        // A missing fix, an invalid bearing or confidence 1 logs, shows and speaks the weak-GPS
        // warning.
        if (locationInfo == null || !locationInfo.getValidBearing() || locationInfo.getConfidence() == 1) {
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_loc_low_tip));
            this.showToast(MapUtils.getStringById(R.string.sogounav_nav_gps_weak));
            naviController.playGuide(MapUtils.getStringById(R.string.sogounav_nav_gps_weak), 26, 0, 10000);
        }

        restoreOverlays();
    }

    public void addBatterySaveView() {
        // The lock-screen HUD entry is made visible first. The full-screen layer and driveModel
        // are added only when the lock-screen HUD setting is on.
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

    public void removeBatterySaveView() {
        // Undoes addBatterySaveView. Each step checks first, so it also runs when no layer was
        // added.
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

    public void enterBatterySaveMode() {
        // Battery save hides the rotate and help controls, and a HUD overlay that is already
        // showing switches to BATTERYSAVE.
        hudModel.setRotateVisible(false);
        hudModel.setHelpVisible(false);

        if (naviMode == NaviMode.HUD) {
            hudModel.setNaviMode(NaviMode.BATTERYSAVE);
        }
    }

    public void exitBatterySaveMode() {
        hudModel.setRotateVisible(true);
        hudModel.setHelpVisible(true);
    }

    private void restoreNaviSummary() {
        // Starts a fresh summary. When a stored summary exists and featureKey is positive, the
        // trip continues: statistics carry over and the last session's duration is added to the
        // stored time. For example, stored time 600 000 with start 1 000 and end 301 000 gives 900
        // 000.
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
                // Distance already uploaded: the stored passed length plus the last session
                // length.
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

                long now = System.currentTimeMillis();
                // ended within the last ten minutes
                if (now - summary.getEndTime() <= 600000L) {
                    adjustedStartTime = now - (summary.getEndTime() - summary.getStartTime());
                }
            }
        } catch (Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onStop() {
        // Marks the page as stopped so that screen events stop pausing navigation, closes the pop
        // layer, dialog and speech panels, and pauses navigation only when the app is going to the
        // background.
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

        if (this.isHudOrBatterySave()) {
            this.hudModel.pause();
        }

        PoiTrafficPanel.getInstance().hidePanel();

        if (!SpeechHelper.isCloseZoom()) {
            SpeechHelper.clearPoiOverlays();
        }

        dismissQuitDialog();
    }

    @Override
    public void onDestroy() {
        // Stops navigation and reports state 2 first, then stops timers, queries and receivers,
        // clears overlays on the render thread, and releases the speech panels.
        super.onDestroy();


        this.isAlive = true;
        SettingsStore.getInstance(context).startUploadSettings();

        this.stopNavi();
        BroadcastSender.getInstance().sendStateChanged(2);
        BroadcastSender.getInstance().sendNothing(false);

        UiModeController.getInstance().removeListener(this.dayModeListener);

        this.callback = null;

        AISpeechController.getInstance().setWakeStateListener((AISpeechController.WakeStateListener) null);
        SpeechConfig.askDestinationPrompt = "请问您要去哪儿?";

        SdlManager.getInstance().resumeSdlView();

        Logger2.error(LOG_TAG, "boss onDestroy");

        if (this.pageView != null) {
            this.pageView.doExitNav();
        }

        if (this.handler != null) {
            // Removes every pending message, so no delayed job runs on a destroyed page.
            this.handler.removeCallbacksAndMessages(null);
        }
        this.guidanceModel.stop();

        this.cameraTipModel2.stopWeatherQuery();

        // Runs on the render thread after the other teardown; routeLine is dropped there, after
        // its layer is cleared.
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                resetOverlaysAndState();
                routeLine = null;
            }
        });

        NavStateConstant.isNaviRunning = false;

        LocationInfo loc = LocationController.getLastLocation();
        if (loc != null) {
            NavStateConstant.accuracy = loc.getAccuracy();
        }

		ForegroundService.stopService();

        if (NaviLogger.getInstance().isRelease()) {
            unregisterBatteryReceiver();
            AppServices.getDataCollector().stopStorage();
        }

        unregisterVolumeReceiver();
        this.stopCarSession();
        NaviLogger.getInstance().setMode(0);
		ScreenWakeManager.getInstance(getActivity().getApplicationContext()).removeListener(gpsStatusListener);

        // Callbacks are cleared before running is set false again.
        clearNaviCallback();
        NavStateConstant.isNaviRunning = false;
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

        this.eMapView.destroy();
        this.eMapModel.reset();
        PopLayerHelper.getInstance().clear();

        if (this.loadingDialog != null) {
            this.dismissQuitDialog();
            this.loadingDialog = null;
        }

        this.removeBatterySaveView();
    }

    private void dismissQuitDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the HUD overlay when it is shown and otherwise asks whether to quit. The pop
        // layer closes either way, and the key is always consumed.
        Logger2.error(LOG_TAG, "boss onBackPressed");
        if (this.isHudOrBatterySave()) {
            this.hudModel.hide(false);
        } else {
            this.showQuitDialog();
        }

        this.dismissPopLayerOnResume();

        return true;
    }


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

    public void exitNavi(boolean isManual, boolean showCrossing) {
        // Reports state 2 and ends the trip; in debug mode with SDL active it also clears the
        // constant turn view. Arrival passes isManual true, while the quit buttons and the dialog
        // pass false.
        BroadcastSender.getInstance().sendStateChanged(2);

        this.finishNavi(isManual, showCrossing);

        if (MapUtils.isSdlActive() && SdlConfig.debugMode) {
            SdlManager.getInstance().clearConstantTbt();
        }
    }


    private void finishNavi(boolean isManual, boolean showCrossing) {
        // Stops navigation and logs before choosing where to go. Mock mode 1 opens the route
        // detail page, and so does a short trip: under 100 driven, ended from a quit button, never
        // rerouted, and with isNavActive false. Otherwise the route state resets and the main page
        // opens.
        this.stopNavi();

        this.logNaviEnd(isManual);

        beforeExit();

        if (this.mockMode == 1 || (this.accumulatedDistance2 < 100 && !isManual && this.naviSummary != null && !this.naviSummary.isReroute() && !isNavActive)) {
            this.openRouteDetail(showCrossing);
        } else {
            if (MapUtils.getMainActivity() == null) {
                return;
            }

            RouteManager.getInstance().getDriveRouteState().resetAll();
            AISpeechController.getInstance().setVoiceState(3);

            this.backToMainPage((Bundle) null);
        }
    }


    private void logNaviEnd(boolean isManual) {
        HashMap<String, String> sessionLog = new HashMap<String, String>();
        sessionLog.put("e", "9307");

        // Distance is this route's driven distance plus the carried extraData, at least 0. Time is
        // the milliseconds since featureKey. Type 1 means isManual was true.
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

    private void logFordEnd() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("value", buildFordLog());

        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_ford_end_log).setExtras(data));
    }

    /**
     * Builds the end-of-trip JSON: start, first via and end from the route state, using the query
     * result's name or coordinate where the state lacks one and the string 0 for a missing
     * coordinate, plus the trip statistics. Any exception is printed, and an empty string is
     * returned.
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
            json.put("start", reqStartJson);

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

            // Jam time, jam distance and reroute count come from trafficModel. trafficCount is the
            // number of lights passed, or -1 when they were never counted.
            json.put("congestionTime", this.trafficModel.getJamDuration()); // 拥堵时间
            json.put("congestionDistance", this.trafficModel.getJamDistance()); // 拥堵距离
            json.put("yawCount", this.trafficModel.getRerouteCount()); // 偏航次数
            json.put("trafficCount", this.currentLightIndex);

            ret = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.debug(LOG_TAG, "ford log:" + ret);
        return ret;
    }

    public static int defaultLevel = 3;
    private static final String TAG = "NavPage";

    public long naviStartTime;
    private long accumulatedDistance;
    private int toolState = 2;

    public boolean isLandscape = false;
    public int navStatus;
    boolean isLoading = false;
    boolean isGpsFetching = false;
    private boolean isNavigating;


    public interface TextListener {
        void onText(String first, String second);
    }
    public List<OverLine> routeLines = new ArrayList<>();

    private void sendNaviEndLog(String preSessionId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("e", "9329");
        long dist = accumulatedDistance + extraData;
        map.put("dist", String.valueOf(dist < 0L ? 0L : dist));
        map.put("time", String.valueOf(System.currentTimeMillis() - naviStartTime));
        map.put("presessionid", preSessionId);
        map.put("sessionid", AISpeechController.getInstance().getCachedSessionId());
        map.put("navid", NavStateConstant.navId);
        SessionLog.logMapWithType(map, 0);
    }

    private void openRouteDetail(boolean isByVui) {
        // isByVui becomes the end.nav.by.speech flag of the route detail page.
        Bundle b = new Bundle();
        b.putBoolean("extra.from.navi", true);
        b.putBoolean("end.nav.by.speech", isByVui);
        startPage(RouteDriveDetailPage.class, b);
    }

    private void backToMainPage(Bundle bundle) {
        // The zoom is read before the page switch and reapplied 500 ms later, after the map
        // buttons are shown again.
        startPage(MainPage.class, bundle);
        int zoom = mapCtrl.getZoom();
        MapLocationManager.getInstance().startFollowing();
        UiThread.runDelayed(new Runnable() {
            @Override
            public void run() {
                NavPage.this.mapButtons.setZoomAreaVisibility(0);
                NavPage.this.mapButtons.setMapScaleVisible(0);
                NavPage.this.mapButtons.setGpsAreaVisibility(0);
                NavPage.this.mapButtons.setMockNavAreaVisible(false);
                NavPage.this.mapButtons.setTrafficVisibility(0);
                NavPage.this.mapButtons.layoutContainer(0, 0, 0, 0, true);
                NavPage.this.mapCtrl.zoomTo(zoom, NavPage.this.mapCtrl.getScreenCenter(), false, 0L, -1, null);
            }
        }, 500L);
    }

    private void onReRoute(NaviController.ReRouteType type) {
        // For reroutes the user asked for, the map fits the remaining route. 500 ms later the
        // tools are set to auto-hide in 5 s, and preview is selected if it is not already.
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

        pageView.freshProgressView(accumulatedDistance, extraData, naviPointInfo, routeInfo);
    }

    // Bound of the route still ahead; from the current location when fromCurrent is set,
    // otherwise from the route start.
    public Bound getRouteBound(boolean fromCurrent) {
        RouteInfo info = routeInfo;
        if (info == null) {
            return null;
        }
        // The box starts from the car or the route start together with the end, then grows with
        // the bound of each step that lies beyond the driven distance, except the first such step.
        // Example: length 10 000, remaining 6 000, steps 1 500, 2 000, 1 000, 3 000, 2 500. The
        // driven distance is 4 000, the third step, ending at 4 500, is skipped, and the last two
        // are added.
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
        // Without a guidance point, or when not starting from the car, remaining equals the full
        // length, so only the first step is skipped.
        int remaining = point == null ? routeInfo.getLength() : fromCurrent ? point.getDistantToEnd() : routeInfo.getLength();
        Iterator<RouteSummary> iterator = routeInfo.getOrginDriveRoutes().iterator();
        int passed = 0;
        boolean skipFirst = true;
        while (iterator.hasNext()) {
            for (RouteStep segment : iterator.next().steps) {
                double passedSoFar = passed;
                double length = segment.length;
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
        return new Bound(minX, minY, maxX, maxY);
    }

    /**
     * Saves the page's last location, or the controller's when the page has none, to the map
     * control before exit.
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

    public void zoomToRemainingRoute() {
        // Fits the remaining route 500 ms later, after switching to browse and turning off
        // location and heading follow. Without a route the map does not move.
        UiThread.runDelayed(new Runnable() {
            @Override
            public void run() {
                Bound bound = NavPage.this.getRouteBound(true);
                if (bound != null) {
                    MapLocationManager.getInstance().browse();
                    NavPage.this.mapCtrl.setLocationMode(false, null, -1);
                    NavPage.this.mapCtrl.setHeadingFollow(false, null, -1);
                    NavPage.this.zoomToBound(bound, true, 18);
                }
            }
        }, 500L);
    }

    @Override
    public void zoomToBound(Bound bound, boolean animate, int level) {
        // The pop layer height is kept free at the bottom of the fitted area.
        zoomToBound(bound, animate, level, pageView.getPoplayerHeight());
    }

    /**
     * Fits the bound into the free area of the view. Landscape leaves out the nav info panel on
     * the left and centres to its right; portrait leaves out the title bar and bottomOffset and
     * centres below the title. Example in portrait: height 1 000, title 100 and offset 200 give an
     * area 700 high centred at 450.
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
            height = pageView.getHeight() - (int) MapUtils.getDimension2(com.evrovan.map.android.sogounav.R.dimen.sogounav_nav_title_height) - bottomOffset;
            centerX = width / 2;
            int halfHeight = height / 2;
            centerY = (int) MapUtils.getDimension2(com.evrovan.map.android.sogounav.R.dimen.sogounav_nav_title_height) + halfHeight;
        }
        int zoom = (int) getLevelForBound(bound, width, height);
        Pixel pixel = new Pixel(centerX, centerY);
        int boundCenterX = Math.round((bound.getMaxX() + bound.getMinX()) / 2.0F);
        int boundCenterY = Math.round((bound.getMaxY() + bound.getMinY()) / 2.0F);
        com.evrovan.map.mobile.engine.core.Coordinate coordinate = new com.evrovan.map.mobile.engine.core.Coordinate(boundCenterX, boundCenterY);
        mapCtrl.zoomTo(zoom, pixel, true, MapViewConfig.ANIM_DURATION, -1, null);
        mapCtrl.moveTo(coordinate, pixel, true, MapViewConfig.ANIM_DURATION, -1, null);
    }

    public void showLoading(int tag) {
        // tag is a string resource id shown as the status text and kept in currentIndex; the
        // crossing view is hidden first.
        pageView.hideCrossView();
        isLoading = true;
        this.currentIndex = tag;
        pageView.showLoading(tag);
    }

    public void hideLoading() {
        isLoading = false;
        pageView.hideLoading();
    }

    public void hideGpsFetchLoading() {
        isGpsFetching = false;
        pageView.hideGPSFetchLoading();
    }

    public void showGpsFetchLoading() {
        isGpsFetching = true;
        pageView.showGPSFetchLoading();
    }

    public void updateMapMargins() {
        // Button margins by layout, with a default top of 10. Landscape puts the nav info width
        // plus one button height on top. Portrait adds one button row on top for the park sign or
        // one road icon, two rows for two icons, and one row at the bottom. One pixel is added to
        // the top and bottom margins.
        int top = 10;
        int bottom;
        if (mockMode == 1) {
            if (isLandscape) {
                int buttonHeight = MapUtils.getDimensionPixelSize2(com.evrovan.map.android.sogounav.R.dimen.sogounav_common_map_button_height);
                top = getNavInfoWidth() + buttonHeight;
                bottom = 0;
            } else {
                bottom = MapUtils.getDimensionPixelSize2(com.evrovan.map.android.sogounav.R.dimen.sogounav_common_map_button_height);
            }
        } else if (isLandscape) {
            int navInfoWidth = getNavInfoWidth();
            top = MapUtils.getDimensionPixelSize2(com.evrovan.map.android.sogounav.R.dimen.sogounav_common_map_button_height) + navInfoWidth;
            bottom = 0;
        } else {
            if (pageView.mNaviParkSign.getVisibility() == View.VISIBLE || cameraModel.roadIconCount == 1) {
                top = MapUtils.getDimensionPixelSize2(com.evrovan.map.android.sogounav.R.dimen.sogounav_common_map_button_height);
            } else if (cameraModel.roadIconCount == 2) {
                top = MapUtils.getDimensionPixelSize2(com.evrovan.map.android.sogounav.R.dimen.sogounav_common_map_button_height) * 2;
            }
            bottom = MapUtils.getDimensionPixelSize2(com.evrovan.map.android.sogounav.R.dimen.sogounav_common_map_button_height);
        }

        mapButtons.setMapButtonMargins(top + 1, 0, 0, bottom + 1);
    }

    private void showToolsIfIdle() {
        // toolState 3 marks tools shown by a tap, 4 blocks both this method and refreshToolState,
        // and 1 marks the tools hidden while navigating.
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

    private void restartIdleTimer() {
        // Message 18 calls refreshToolState after 5 s; mock mode 1 never arms it.
        if (mockMode == 1) {
            return;
        }
        if (null != handler) {
            handler.removeMessages(18);
            handler.sendEmptyMessageDelayed(18, 5 * 1000);
        }
    }

    public void refreshToolState() {
        if (mockMode == 1) {
            return;
        }
        // Any open overlay (browse, speech, traffic panel, dialog, pop layer) re-arms the 5 s
        // timer instead of hiding the tools.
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

    public void startMockMode() {
        // Works only from idle: status becomes 1 and playback is blocked until the run stops.
        if (mockStatus == 0) {
            mockStatus = 1;
            pageView.setMockStatusTxt(mockStatus);
            setNaviFlag(true);
        }
    }

    private void exitMockMode() {
        // Back to idle with playback unblocked, followed by the idle check.
        mockStatus = 0;
        pageView.setMockStatusTxt(mockStatus);
        setNaviFlag(false);
        scheduleHideIfIdle();
    }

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

    public void resetCameraFlags() {
        // Clears the GPS-fix flag and the isNavigating field, so the next guidance point is not
        // counted in accumulatedDistance.
        isCameraTracking = false;
        isNavigating = false;
    }

    public void queryCarLimitNotice() {
        // Runs a network query on a new thread with the plate and current position; it is skipped
        // for hybrid cars or without a location. A non-empty notice is played through the
        // controller, with the milliseconds until tomorrow as the last playGuide argument.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                LocationInfo lastLoc = LocationController.getLastLocation();
                if (lastLoc != null && lastLoc.getLocation() != null) {
                    com.evrovan.map.mobile.geometry.Coordinate currentLoc = new com.evrovan.map.mobile.geometry.Coordinate((float) lastLoc.getLocation()
                            .getX(), (float) lastLoc.getLocation().getY());
                    String value = SettingsStore.getInstance(context).getCarType();
                    // hybrid cars get no notice
                    if (!("" + CarPowerTypePicker.PowerType.HYBRID.getId()).equals(value)) {
                        String plateNum = PlateNumberUtils.getPlateNumber(context);
                        MapConfig.CarLimitNoticeInfo info = MapConfig.getConfig().getCarLimitNoticeInfo();
                        CarLimitNoticeQuery query = new CarLimitNoticeQuery(info.getNavLimitNoticeUrl());
                        CarLimitNoticeParams params = new CarLimitNoticeParams();
                        params.setLicensePlate(plateNum);
                        params.setCurPosition(currentLoc);
                        params.setDeviceId(MapUtils.getDeviceId());
                        params.setUserId(UserManager.getLoginId(true));
                        try {
                            CarLimitNoticeQueryResult result = (CarLimitNoticeQueryResult) query.execute(params);
                            if (result != null) {
                                CarLimitNotice temp = CarLimitNotice.parseQueryResult(result);
                                if (temp != null) {
                                    String tts = temp.getNavNoticeStr();
                                    Logger.debug("CarLimitNoticeQueryImpl", tts);
                                    if (EmptyUtils.isNotEmpty(tts) && naviController != null) {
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
                        } catch (AbstractQuery.ParseException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        thread.start();
    }

    private void applyMockSpeed() {
        // Levels outside 1 to 5 leave the speed unchanged.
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
    private GasStationFinder routeHelper;
    
    public void searchGasStation(final ResultCallback callback) {
        // With SDL active, message 7 closes the pop layer first. The search runs on a handler
        // thread. Special routes only get the offline toast; otherwise the nearest matching
        // station ahead is chosen and used as a via, or a not-found text by brand is shown and
        // passed to the callback.
        if (MapUtils.isSdlActive()) {
            this.handler.removeMessages(7);
            this.handler.sendEmptyMessage(7);
        }
        // The previous selection is dropped before searching, so a failed search leaves no
        // selection.
        this.selectedGasStation = null;
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MapUtils.getMainActivity() == null) {
                        return;
                    }
                    int messageId = R.string.sogounav_nav_no_gas_stations;
                    if (isSpecialRoute()) {
                        UiThread2.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_nav_offline_no_gas_stations), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    else {
                        final int gasType = SettingsStore.getInstance(NavPage.this.mainActivity).getNaviGasSelectType();
                        int currentIndex = 0;
                        final NaviPointInfo point = NavPage.this.naviPointInfo;
                        if (point != null) {
                            currentIndex = point.getIndexNaviPoint();
                        }
                        List<RouteInfo.GasStation> gasStations = NavPage.this.getGasStations();
                        GasStationEntry entry = null;
                        if (gasStations != null) {
                            entry = NavPage.this.findNearestGasStation(gasStations, gasType, currentIndex);
                        }
                        // Types 1, 2 and 4 get their own text and the no-gas layer; other types
                        // keep the generic text.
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
                            final int messageId2 = messageId;
                            UiThread2.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final String msg = MapUtils.getStringById(messageId2);
                                    MessageToastManager.CustomToast.showText(msg, Toast.LENGTH_LONG).show();
                                    if (callback != null) {
                                        callback.onResult(msg, msg);
                                    }
                                }
                            });
                        }
                        else {
                            NavPage.this.selectedGasStation = entry;
                            NavPage.this.rerouteViaStation(callback, entry, NaviController.ReRouteType.TYPE_REROUTE_VIA_ALONG);
                        }
                    }
                }
                catch (Exception e) {}
                catch (OutOfMemoryError e2) {}
            }
        });
    }
    
    private void rerouteViaStation(final ResultCallback callback, final GasStationEntry gas, final NaviController.ReRouteType type) {
        // Needs active navigation and a location. It reroutes from the car with the station as the
        // new point at its route index; otherwise the callback hears the location error.
        final LocationController controller = LocationController.getInstance();
        if (controller != null && controller.isNavigating() && LocationController.getLastLocation() != null && LocationController.getLastLocation().getLocation() != null) {
            final Poi start = new Poi((float)LocationController.getLastLocation().getLocation().getX(), (float)LocationController.getLastLocation().getLocation().getY());
            final Poi end = new Poi();
            end.setUid(null);
            end.setCoord(gas.station.getCoord());
            end.setName(gas.station.getName());
            final int waypointIndex = gas.order;
            this.selectedGasStation = gas;
            this.reRouteFull(type, start, end, waypointIndex);
        }
        else {
            if (callback != null) {
                callback.onResult(MapUtils.getStringById(R.string.sogounav_location_error_when_speech), MapUtils.getStringById(R.string.sogounav_location_error_when_speech));
            }
            return;
        }
    }
    
    public void startRouteSearch(final ResultCallback callback) {
        // Starts a fresh nearby search on the UI thread, cancelling the previous one, and results
        // go to gasSearchListener with the caller's callback. It is skipped when navigation has
        // stopped.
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
                        if (!LocationController.getInstance().isNavigating()) {
                            return;
                        }
                        if (NavPage.this.routeHelper != null) {
                            NavPage.this.routeHelper.cancel();
                        }
                        NavPage.this.routeHelper = new GasStationFinder(NavPage.this.gasSearchListener, callback);
                        NavPage.this.routeHelper.start();
                    }
                });
            }
        });
    }
    
    private boolean isGasStationOfType(final int gasType, final RouteInfo.GasStation gas) {
        // Types 1, 2 and 4 need an exact type match; any other type, such as 0, accepts every
        // non-null station.
        return gas != null && (gasType != 1 || gas.getType() == gasType) && (gasType != 2 || gas.getType() == gasType) && (gasType != 4 || gas.getType() == gasType);
    }
    
    // Picks the matching station ahead on the route with the lowest range-time level
    private GasStationEntry findNearestGasStation(final List<RouteInfo.GasStation> gasStations, final int gasType, final int currentIndex) {
        // Each station is checked at every route index ahead of currentIndex where it appears,
        // within a combined distance of 50 000. The lowest range-time level wins, ties keep the
        // first station found, and the scan stops at level 1 or less. A station without range
        // times gets Integer.MAX_VALUE and is still chosen when it is the only match. The entry's
        // order is the route index of the chosen appearance.
        if (gasStations == null || gasStations.size() <= 0) {
            return null;
        }
        int minPriority = Integer.MAX_VALUE;
        GasStationEntry entry = null;
        for (final RouteInfo.GasStation gas : gasStations) {
            // Without route geometry there is no result at all.
            if (this.routeInfo == null || this.routeInfo.getLineString() == null || this.routeInfo.getLineString().size() <= 0) {
                return null;
            }
            if (gas != null && this.isGasStationOfType(gasType, gas)) {
                final List<Integer> indexList = gas.getPointIndexList();
                if (indexList != null && indexList.size() > 0) {
                    // The index and distance lists must have the same length, or the station is
                    // skipped.
                    if (gas.getDistanceList() == null || gas.getDistanceList().size() != indexList.size()) {
                        continue;
                    }
                    int distanceIndex = 0;
                    for (final Integer indexInList : indexList) {
                        if (indexInList >= currentIndex && gas.getDistanceList().size() > distanceIndex
                                && this.isWithinLimit(NaviDisplayUtils.getRouteSegmentDistance(currentIndex, indexInList, this.routeInfo), gas.getDistanceList().get(distanceIndex))) {
                            int priority;
                            if (gas.getRangeTimeList() != null && gas.getRangeTimeList().size() > distanceIndex) {
                                priority = NaviDisplayUtils.getDistanceLevel(gas.getRangeTimeList().get(distanceIndex));
                            }
                            else {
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
                        if (minPriority <= 1) {
                            break;
                        }
                    }
                }
                else {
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
        this.eMapModel.searchAlong(alongType, false);
    }
    
    public void rerouteByType(final NaviController.ReRouteType type) {
        // Needs a controller. When the controller reports an active bypass, it reroutes from the
        // car with the car's bearing, the link id, a direction of 1 forward or -1 backward, and
        // the links. An inactive bypass shows and speaks the failure, and no state at all shows
        // the unknown error.
        if (this.naviController != null) {
            final NaviController.BypassState result = this.naviController.checkBypassState();
            if (result != null) {
                if (result.active) {
                    final LocationInfo info = LocationController.getLastLocation();
                    final Poi startPt = new Poi((float)info.getLocation().getX(), (float)info.getLocation().getY());
                    final int direction = result.isForward ? 1 : -1;
                    this.naviController.rerouteBypass(type, startPt, info.getBearing(), result.linkId, direction, result.links);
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
        super.onMapLongPress(view, p);
        this.showCustomTool();
    }
    
    @Override
    public void onMapClick(final View view, final Poi p) {
        super.onMapClick(view, p);
        this.showCustomTool();
    }
    
    public void showCustomTool() {
        // A map tap switches to the custom tool bar (gasDisplayMode 4) and hides the panels and
        // the e-map.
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
    
    public void resetNavState() {
        // Runs on both resume and pause. It deselects the markers, schedules auto-hide in 10 s,
        // returns to following (2) and shows the tools.
        this.resetViaPointIcons();
        this.deselectPoiOverlays();
        if (this.eMapModel != null) {
            this.eMapModel.clearHighlight();
        }
        this.scheduleAutoHide(10000L);
        this.gasDisplayMode = 2;
        this.pageView.showTool(this.isLand, this.isNormalMode(), false);
        this.refreshToolState();
        this.eMapView.setEMapVisiable(false);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        this.resetNavState();
        // Message 30, the delayed pop layer dismiss, is dropped on pause.
        this.handler.removeMessages(30);
    }
    
    public void showParkingPopLayer() {
        if (this.navDataModel == null) {
            return;
        }
        // Without spots a toast says there is no parking; otherwise the list opens at index 0 with
        // the end-point pop layer type.
        if (this.navDataModel.getSpots() == null || this.navDataModel.getSpots().size() == 0) {
            MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_nav_end_no_park), Toast.LENGTH_LONG).show();
            return;
        }
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_park_poplayer_show));
        PopLayerHelper.getInstance().showParkListPopLayer(MapUtils.getMainActivity(), this.navDataModel.getSpots(), 0, this.getPopLayerParams(NavPage.END_POI), this.popLayerListener, this.poiPopLayerListener);
    }
    
    private void showViaPoiPopLayer(final Poi viaPoi, final int waypointIndex) {
        final MainActivity mainActivity = MapUtils.getMainActivity();
        if (mainActivity == null) {
            return;
        }
        if (viaPoi == null) {
            return;
        }
        final RelativeLayout.LayoutParams params = this.getPopLayerParams(NavPage.CANCEL_VIA_POI);
        // Via points open with type 2, so the go button cancels the via.
        PopLayerHelper.getInstance().showPoiPopLayer(mainActivity, viaPoi, params, NavPage.CANCEL_VIA_POI, waypointIndex, this.popLayerListener);
    }
    
    private void showParkPopLayer(final NearbyParkingQuery.ParkingSpot spot) {
        if (spot == null) {
            return;
        }
        // Parking uses type 1, the end type, so the go button makes the spot the new end.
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
        final Poi poi = new Poi();
        poi.setUid(null);
        poi.setCoord(gasStation.getCoord());
        poi.setName(gasStation.getName());
        // Gas stations use type 0, the via type, so the go button reroutes via the station at its
        // route point index.
        final RelativeLayout.LayoutParams params = this.getPopLayerParams(NavPage.STATE_IDLE);
        PopLayerHelper.getInstance().showPoiPopLayer(mainActivity, poi, params, NavPage.STATE_IDLE, gasStation.getPointIndex(), this.popLayerListener);
    }
    
    public void changeViaAndEnd(final ResultCallback callback, final Poi endPoi, final Poi viaPoi) {
        if (LocationController.getLastLocation() == null && callback != null) {
            callback.onResult(MapUtils.getStringById(R.string.sogounav_location_error_when_speech), MapUtils.getStringById(R.string.sogounav_location_error_when_speech_display));
            return;
        }
        if ((viaPoi == null || endPoi == null) && callback != null) {
            callback.onResult(MapUtils.getStringById(R.string.sogounav_location_error_when_speech), MapUtils.getStringById(R.string.sogounav_location_error_when_speech_display));
            return;
        }
        this.reRouteToPoi(NaviController.ReRouteType.TYPE_CHANGE_VIA_AND_END, viaPoi, endPoi);
    }
    
    public void rerouteByRouteId(final ResultCallback callback, final String routeId, final Poi poi) {
        if (LocationController.getLastLocation() == null && callback != null) {
            callback.onResult(MapUtils.getStringById(R.string.sogounav_location_error_when_speech), MapUtils.getStringById(R.string.sogounav_location_error_when_speech_display));
            return;
        }
        // The callback and type are stored so that a failure can report back, and the route id
        // goes to other apps on a background thread.
        this.callback = callback;
        this.reRouteType = NaviController.ReRouteType.TYPE_BY_ROUTEID;
        this.reRouteWithName(NaviController.ReRouteType.TYPE_BY_ROUTEID, routeId, poi);
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                BroadcastSender.getInstance().sendRouteId(routeId);
            }
        });
    }
    
    public void rerouteViaPoi(final Poi poi, final int waypointIndex, final int naviPointIndex, final ResultCallback callback) {
        if (poi == null || EmptyUtils.isEmpty(poi.getName())) {
            if (callback != null) {
                callback.onResult("\u62b1\u6b49\uff0c\u7f51\u7edc\u4e0d\u597d\uff0c\u8bf7\u7a0d\u540e\u518d\u8ba1\u7b97\u8def\u7ebf\u3002", "\u7f51\u7edc\u4e0d\u597d\u3002");
            }
            return;
        }
        if (LocationController.getInstance() == null || LocationController.getLastLocation() == null || LocationController.getLastLocation().getLocation() == null) {
            final String msg = MapUtils.getStringById(R.string.sogounav_location_error_when_speech);
            final String displayText = MapUtils.getStringById(R.string.sogounav_location_error_when_speech_display);
            if (callback != null) {
                callback.onResult(msg, displayText);
                return;
            }
        }
        else {
            // Maps the position code to a reroute type; an unknown code keeps TYPE_NONE.
            // Cancelling a via also removes it from the pending list. The reroute starts at the
            // car with naviPointIndex as the segment index.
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
            final int itemIndex = naviPointIndex;
            this.reRouteFull(reRouteType, startPoi, endPoi, itemIndex);
        }
    }
    
    public boolean isHudOrBatterySave() {
        return this.naviMode == NaviMode.HUD || this.naviMode == NaviMode.BATTERYSAVE;
    }
    
    public boolean isHud() {
        return this.naviMode == NaviMode.HUD;
    }
    
    private void registerBatteryReceiver() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current state as
        // soon as it is registered.
        final IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        try {
            MapUtils.getApplication().registerReceiver(this.batteryReceiver, filter);
        }
        catch (Exception e) {
            Logger2.error(LOG_TAG, "\u6ce8\u518c\u7535\u91cf\u76d1\u542c\u5931\u8d25");
        }
    }
    
    private void unregisterBatteryReceiver() {
        try {
            MapUtils.getApplication().unregisterReceiver(this.batteryReceiver);
        }
        catch (Exception e) {
            Logger2.error(LOG_TAG, "\u53d6\u6d88\u6ce8\u518c\u7535\u91cf\u76d1\u542c\u5931\u8d25");
        }
    }
    
    public void onNaviPointUpdate(final NaviPointInfo info) {
        if (info == null) {
            return;
        }
        // Stores the point, updates the distance counters on the calling thread, posts the panel
        // update to the UI thread, and refreshes the camera distances.
        this.naviPointInfo = info;
        // Runs once per page: the first update at speed 1 or more sets startedMoving for good and
        // plays the pending poi tip, if there is one.
        if (!this.startedMoving && info.getSpeed() >= 1) {
            this.startedMoving = true;
            final String backupId = AISpeechController.getInstance().getPendingPoiId();
            if (EmptyUtils.isNotEmpty(backupId)) {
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
        // Adds the drop in remaining distance since the last shown value to accumulatedDistance2.
        // For example, 12 000 to 11 950 adds 50; increases and drops of a full route length or
        // more are ignored. Once more than 1 000 has been driven, the old route's tail line is
        // removed.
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
        this.avoidJamManager.onNaviProgress(info, this.accumulatedDistance2);
        this.avoidJamManager.onTrafficUpdate(info);
    }
    
    private void updateSegmentInfo(final NaviPointInfo info) {
        // The first point after start or resetCameraFlags only sets the isNavigating field. Later
        // points that are not yawed add to accumulatedDistance and move distanceToEnd.
        this.trafficModel.onPositionUpdate(info, this.routeInfo);
        if (this.isNavigating && !info.isYawed()) {
            this.accumulateDistance(info);
            this.distanceToEnd = info.getDistantToEnd();
        }
        if (!this.isNavigating) {
            this.isNavigating = true;
        }
    }
    private DriveQueryResult driveQueryResult;
    private int movedDistance;
    private boolean distanceCountDisabled;
    private boolean routeUpdated;
    private NavHandler navHandler;
    public long lastDistanceToEnd = 0L;
    private boolean parkSignShown = false;

    public interface NaviTextListener {
        void onNaviText(String first, String second);
    }

    class MarkerOverlay {
        private RouteInfo.Marker marker;
        private MapViewOverLay.OverlayState overlayState;
        private OverPoint overPoint;

        public RouteInfo.Marker getMarker() {
            return marker;
        }

        public void setMarker(RouteInfo.Marker item) {
            marker = item;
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

    // 按剩余距离的减少累计行驶距离，必要时重新发送延时消息
    private void checkDistanceProgress(NaviPointInfo info) {
        if (lastLeftDistance <= 0) {
            return;
        }
        long delta = lastDistanceToEnd - info.getDistantToEnd();
        if (!distanceCountDisabled && delta > 0L) {
            int moved = this.movedDistance;
            if (moved <= 0 || moved + delta > 20L) {
                NavHandler handler = this.handler;
                if (handler != null) {
                    handler.removeMessages(5);
                    this.handler.sendEmptyMessageDelayed(5, 600000L);
                }
                this.movedDistance = 0;
            }
            this.movedDistance = (int) (this.movedDistance + delta);
        }
    }

    public void updateRouteInfo(RouteInfo routeInfo) {
        // Logs the start and shows the fetched-data toast on the UI thread; a null route shows the
        // path error toast instead.
        if (routeInfo != null) {
            this.routeInfo = routeInfo;
            int mockMode = this.mockMode;
            reportNavStart();
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pageView != null) {
                        showToast(MapUtils.getStringById(R.string.sogounav_navi_get_navinfo));
                        pageView.setDirectInfo(R.drawable.sogounav_navi_start, null);
                        NavPage.this.refreshNaviPanel();
                    }
                }
            });
        } else {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pageView != null) {
                        showToast(MapUtils.getStringById(R.string.sogounav_error_path_result));
                    }
                }
            });
        }
    }


    private void notifyRouteTraffic(final RouteInfo routeInfo) {
        // Draws the route with its own traffic on the render thread.
        if (routeInfo != null) {
            RenderThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    drawRoute(routeInfo, routeInfo.getTraffic());
                    onRouteInfoUpdated(routeInfo);
                }
            });
        }
    }

    private void updateNaviInfo(NaviPointInfo info) {
        // Runs on the UI thread. Each view field is pushed only when it differs from the last
        // value, while the HUD and lock-screen overlays are updated every time. It also feeds SDL,
        // the speech panels and, while the page is stopped, the broadcast state.
        if (info == null)
            return;

        if (isRouteChanged && queryType == null) {
            initQueryType();
        }

        String currentRoadName = null;
        String nextRoadName = null;

        String linkName = info.getCurrentLinkName();
        //导航面板上当前道路名显示
        if (!isLand && linkName != null && !linkName.equals(NavPage.this.currentRoadName)) {
            NavPage.this.currentRoadName = linkName;

            pageView.setCurrentRoadName(NavPage.this.currentRoadName);
        }

        //处理提示名称
        String[] currentNames = NaviDisplayUtils.getExitGuideTexts(mainActivity, info);
        if (currentNames != null) {
            currentRoadName = currentNames[0];
            nextRoadName = currentNames[1];
            // The names are pushed when either one changes; a null name is not compared.
            if ((currentRoadName != null && !currentRoadName.equals(NavPage.this.lastIconName)) || (nextRoadName != null && !nextRoadName.equals(currentSegmentName))) {
                NavPage.this.lastIconName = currentNames[0];
                NavPage.this.currentSegmentName = currentNames[1];

                pageView.setNextRoadName(NavPage.this.lastIconName, NavPage.this.currentSegmentName);
            }
            
            if (isHudOrBatterySave()) {
                hudModel.setNextNaviName(currentNames[0], currentNames[1]);
            }
            
            if (driveModel.isShown()) {
                driveModel.setNextNaviName(currentNames[0], currentNames[1]);
            }
            
        }
        
        //处理方向icon以及下一岔口提示
        //获取当前导航方向图标，分叉数
        int icon = NaviDisplayUtils.getTurnIcon(info);
        int forkCount = NaviDisplayUtils.getForkIndex(info);
        // A fork count of -1 means no fork; any other value is shown as the exit number.
        String exitName = forkCount != -1 ? String.valueOf(forkCount) : null;

        if ((exitName != null && !exitName.equals(NavPage.this.exitNumber)) || icon != NavPage.this.directionIconId) {
            NavPage.this.exitNumber = exitName;
            NavPage.this.directionIconId = icon;

            pageView.setDirectInfo(NavPage.this.directionIconId, NavPage.this.exitNumber);
        }
        if( isHudOrBatterySave()){
            hudModel.setDirectIcon(info);
        }

        if(driveModel.isShown()){
            driveModel.setDirectIcon(info);
        }
        //距离下个点的距离
        int distToNextPoint = info.getDistantToTurn();
        if (distToNextPoint != this.cameraIndex) {
            this.cameraIndex = distToNextPoint;

            pageView.setDistToNextPoint(this.cameraIndex, isLand, NaviDisplayUtils.isNavInfoLabelSpecial(info));

        }
        
        // With nextDistance set to the next service area's distance to the end, this is the gap
        // from the car to that area, for example 40 000 - 25 000 = 15 000.
        guideIndex = info.getDistantToEnd() - nextDistance;
        if (isHudOrBatterySave()) {
             hudModel.setNextDistance(info.getDistantToTurn(), isLand, info.getNavInfoLabelType() == 4 ? true : false);
        }


        if (driveModel.isShown()) {
             driveModel.setNextDistance(info.getDistantToTurn(), isLand, info.getNavInfoLabelType() == 4 ? true : false);
        }
        
        
        //剩余路程
        updateRemainInfo(routeInfo, info);
        //hud模式下，更新服务区剩余距离
        if(isHudEnabled){
            updateServiceAreaDistances(info);
        }

        updateExitLabel(info);

        checkParkSign(info);

        refreshNaviPanel();
        int sdlRes = NaviDisplayUtils.getTurnHudIcon(info);
        // SDL receives the HUD turn icon, the distance and the two guidance names on every update.
        SdlManager.getInstance().updateSdlDisplay(sdlRes, info.getDistantToTurn(), currentRoadName, nextRoadName);

        //当前路段限速
        currentSpeedMode = info.getCurLinkSpeedLimit();

        if (PoiTrafficPanel.getInstance().hasData()) {
            PoiTrafficPanel.getInstance().updateNavInfo(cameraIndex, directionIconId, exitNumber, currentRoadName, nextRoadName);
        }

        if (NavSpeechResultPanel.getInstance().isShowing()) {
            NavSpeechResultPanel.getInstance().updateNavInfo(cameraIndex, directionIconId, exitNumber, currentRoadName, nextRoadName);
        }
        
        //车机接入
        if (MapUtils.isSdlActive() && SdlConfig.debugMode) {
        	// Debug mode with SDL active adds a text turn view: the formatted distance plus the
        	// turn text, and the trimmed current name joined to the next one.
        	String distAfter = NaviDisplayUtils.formatDistanceAfter(info.getDistantToTurn()) + info.getTurnDescription();
   			String roadName = (currentRoadName != null ? currentRoadName.trim() : "")+nextRoadName;
   			SdlManager.getInstance().showConstantTbt(icon, distAfter, roadName);
        }

        // Only while the page is stopped: the whole guidance state goes to other apps.
        if (broadcastEnabled) {
            broadcastInfo.routeAllDis = routeInfo.getLength();
            broadcastInfo.routeAllTime = routeInfo.getTimeMS() / 1000;
            
            broadcastInfo.naviType = (mockMode == 1 ? 1 : 0);

            broadcastInfo.routeRemainDis = lastLeftDistance;

            broadcastInfo.curRoadName = info.getCurrentLinkName();
            broadcastInfo.nextRoadName = info.getNextRoadName();

            RouteManager manager = RouteManager.getInstance();
            DriveRouteState state = manager.getDriveRouteState();
            if (state != null && state.getEndPoi() != null && state.getEndPoi().getCoord() != null && EmptyUtils.isNotEmpty(state.getEndPoi().getUid())) {
                broadcastInfo.destName = state.getEndPoi().getName();
                double[] destLatLon = DistanceCalculator.toLatLon(state.getEndPoi().getCoord().getX(), state.getEndPoi().getCoord().getY());
                broadcastInfo.destLongitude = destLatLon[0];
                broadcastInfo.destLatitude = destLatLon[1];

            }

        	try{
        		Resources rs = MapUtils.getApplication().getResources();
        		// The icon is sent as its resource entry name, so pkg:drawable/ic_turn becomes
        		// ic_turn; a missing resource sends null.
        		String iconName = rs.getResourceName(icon);
        		int pre = "drawable/".length();
        		int index = iconName.indexOf("drawable/");
        		if(index>=0){
        			broadcastInfo.icon = iconName.substring(index+pre);
        		}else{
        			broadcastInfo.icon = iconName;
        		}
        	}catch(Resources.NotFoundException ex){
        		broadcastInfo.icon = null;
        	}

            if (forkCount != -1) {
                broadcastInfo.directNum = forkCount;
            }

            // Milliseconds to seconds, so 90 000 becomes 90.
            broadcastInfo.routeRemainTime = info.getTimeLeft() / 1000;
            broadcastInfo.segRemainDis = info.getDistantToTurn();
            if (info.getSpeed() > 0) {
                broadcastInfo.segRemainTime = info.getDistantToTurn() / info.getSpeed();
            }
            broadcastInfo.limitedSpeed = info.getCurLinkSpeedLimit();

            broadcastInfo.curSegNum = info.getmCurLinkIdex();
            broadcastInfo.curPointNum = info.getIndexNaviPoint();

            broadcastInfo.trafficLightNum = lastWeatherIndex;

            BroadcastSender.getInstance().sendNaviInfo(broadcastInfo);
        }
        
    }

    /**
     * 更新出口编号
     * @param naviInfo
     */
    private void updateExitLabel(NaviPointInfo naviInfo) {
        // Hides the label when there is no exit number or the turn is more than 1 000 away. Label
        // types 3, -4 and 4 return without changing it.
        if (naviInfo == null || EmptyUtils.isEmpty(naviInfo.getExitSN()) || naviInfo.getDistantToTurn() > 1000) {
            if(pageView != null)
                pageView.hideExitLabel();
            return;
        }

        int laneInfoType = naviInfo.getNavInfoLabelType();
        if (laneInfoType == 3
                || laneInfoType == -4
                || laneInfoType == 4) {
            return;
        }
        String info = naviInfo.getExitSN();
        if (EmptyUtils.isEmpty(info)){
            return;
        }
        if(pageView != null)
            pageView.showExitLabel(info);
    }

    /**
     * 剩余时间不超过五分钟时显示停车提示
     * @param naviInfo
     */
    private void checkParkSign(final NaviPointInfo naviInfo) {
        // The park sign is never shown in mock mode 1 or on special routes. parkSignShown makes it
        // show at most once, and it also requires showEndPark.
        if (mockMode == 1 || isSpecialRoute()) {
            return;
        }

        // Time left is in milliseconds, so 300 000 is five minutes.
        if (naviInfo.getTimeLeft() <= 5 * 60 * 1000
                && pageView != null
                && !parkSignShown
                && showEndPark) {
            NavPage.this.showParkSign(true);
            parkSignShown = true;
        }
    }

    public void showParkSign(boolean show) {
        pageView.setParkSignVisibility(show);

        refreshParkSignView();
    }

    /**
     * Refreshes each queued camera's distance text and re-renders its view into the map point
     * bitmap, then copies the nearest camera (index 0) into the broadcast state. The controller's
     * camera type maps to the broadcast code as 1 to 0, 4 to 2, 8 to 4, 11 to 1, and anything else
     * to 3. With no cameras, every field becomes -1.
     */
    private void updateCameraViews(NaviPointInfo naviInfo) {
        synchronized (cameraOverlays) {
            if (cameraOverlays.size() > 0) {
                for (CameraHolder holder : cameraOverlays) {
                    if (holder == null) {
                        continue;
                    }
                    CameraInfo item = holder.getCameraInfo();
                    if (item == null) {
                        continue;
                    }
                    CameraView view = holder.getCameraView();
                    if (view == null) {
                        continue;
                    }

                    OverPoint point = holder.getOverPoint();
                    if (point == null) {
                        continue;
                    }
                    // Distance from the car, for example 5 000 - 4 300 = 700; it is stored as the
                    // holder's camera index and shown on the view.
                    int distance = naviInfo.getDistantToEnd() - item.getDisToEnd();
                    holder.setCameraIndex(distance);
                    
                    Logger2.debug("NavCamera", "\u66f4\u65b0\u6444\u50cf\u5934------" + distance);
                    view.setDistance(distance);
                    
                    Bitmap viewBitmap = captureViewBitmap(view);
                    if (viewBitmap != null) {
                        point.setPointBitmap(viewBitmap, null);
                    }
                }

                //后台播报取最近的摄像头
                CameraHolder closeCameraHolder = cameraOverlays.get(0);
                if (closeCameraHolder.getCameraInfo() == null) {
                    return;
                }
                broadcastInfo.cameraDist = closeCameraHolder.getDistance();
                broadcastInfo.cameraIndex = closeCameraHolder.getCameraIndex();
                broadcastInfo.cameraSpeed = closeCameraHolder.getCameraInfo().getLimitSpeed();
                final int type = closeCameraHolder.getCameraInfo().getType();
                switch (type) {
                    case 1:
                        broadcastInfo.cameraType = 0;
                        break;
                    case 2:
                        broadcastInfo.cameraType = 3;
                        break;
                    case 3:
                        broadcastInfo.cameraType = 3;
                        break;
                    case 4:
                        broadcastInfo.cameraType = 2;
                        break;
                    case 5:
                        broadcastInfo.cameraType = 3;
                        break;
                    case 6:
                        broadcastInfo.cameraType = 3;
                        break;
                    case 7:
                        broadcastInfo.cameraType = 3;
                        break;
                    case 8:
                        broadcastInfo.cameraType = 4;
                        break;
                    case 9:
                        broadcastInfo.cameraType = 3;
                        break;
                    case 10:
                        broadcastInfo.cameraType = 3;
                        break;
                    case 11:
                        broadcastInfo.cameraType = 1;
                        break;
                    default:
                        broadcastInfo.cameraType = 3;
                        break;
                }
            } else {
                //后台播报，摄像头无效值
                broadcastInfo.cameraIndex = -1;
                broadcastInfo.cameraDist = -1;
                broadcastInfo.cameraSpeed = -1;
                broadcastInfo.cameraType = -1;
            }
            
        }
    }

    /**
     * Measures the view unconstrained, lays it out at that size and renders its drawing cache. The
     * returned bitmap is the view's own cache, rebuilt on the next capture, and it is null when
     * rendering fails.
     */
    private Bitmap captureViewBitmap(View view) {
        Bitmap viewBitmap = null;
        try {
            view.setDrawingCacheEnabled(true);

            view.measure(View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.UNSPECIFIED));

            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            view.buildDrawingCache();
            viewBitmap = view.getDrawingCache();
        } catch (Exception ex) {
            // 绘制失败时返回 null
        }

        return viewBitmap;
    }

    private void removeDangerOverlay(DangerInfo danger) {
        if (danger == null || danger.getDangerOverPoint() == null) {
            return;
        }
        MapViewOverLay.getInstance().removePointFromLayer(danger.getDangerOverPoint(), 3);
        danger.setDangerOverPoint(null);
    }

    private void addDangerOverlay(DangerInfo danger) {
        if (danger == null || danger.getDangerOverPoint() == null || isHudOrBatterySave()) {
            return;
        }
        // The draw order is the list size before the new sign is appended.
        MapViewOverLay.getInstance().addPoint(danger.getDangerOverPoint(), 3, this.dangerInfos.size());
    }

    /**
     * Marker labels start at 1. Points go to layer 4 unless in HUD or battery-save mode, but they
     * are listed either way. The broadcast count is the total listed, including earlier calls,
     * because only clearCoordinateMarkers empties the list.
     */
    private void addCoordinateMarkers(Context context,
                                      com.evrovan.map.mobile.geometry.Coordinate[] coordinates) {
        final int size = coordinates.length;
        for (int i = 0; i < size; i++) {
            final com.evrovan.map.mobile.geometry.Coordinate coord = coordinates[i];
            final RoutePointHolder item = new RoutePointHolder();
            item.setIndex(i);
            item.setPosition(coord);
            item.setOverPoint(DriveOverlayFactory.createRoundIslandOverlay(context, coord, i + 1));

            if (item.getOverPoint() != null && !isHudOrBatterySave()) {
                MapViewOverLay.getInstance().addPoint(item.getOverPoint(), 4, item.getIndex());
            }

            coordinateMarkers.add(item);
        }
        
        // Empty input leaves the previous roundAboutNum unchanged.
        if(coordinateMarkers.size() > 0){
        	 broadcastInfo.roundAboutNum = coordinateMarkers.size();
        }
       
    }

    private void clearCoordinateMarkers() {
    	try{
    		 // Sets the broadcast count to -1 even when there is nothing to remove.
    		 broadcastInfo.roundAboutNum = -1;
    		 if (coordinateMarkers != null && coordinateMarkers.size() > 0) {
    			 for (RoutePointHolder item : coordinateMarkers) {
    				 if (item.getOverPoint() != null) {
    					 MapViewOverLay.getInstance().removePointFromLayer(item.getOverPoint(), 4);
    				 }
    			 }

    			 coordinateMarkers.clear();
    		 }
    	}catch (Exception e) {
    		if(Global.logEnabled)e.printStackTrace();
		}
       
    }

    /**
     * Refreshes the left panel every time and redraws the route with the new traffic only when
     * changed is true. onActivityCreated passes false because the route was already drawn.
     */
    public void onTrafficUpdate(final TrafficInfo traffic, final boolean changed) {
        UiThread2.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                refreshNaviPanel();
            }
        });

        if (changed) {
            RenderThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    drawRoute(routeInfo, traffic);
                }
            });
        }
    }

    private void refreshTurnSign() {
        // Draws the turn arrow on routeLine at arrowIndex from the render thread, after removing
        // the old one. An index outside the route's line string, or HUD mode, draws nothing.
        if (arrowIndex < 0) {
            return;
        }
            
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (routeInfo == null) {
                    return;
                }
                //移除之前的转向线
                removeTurnLine();

                PreparedLineString lineString = routeInfo.getLineString();

                int startIndex = arrowIndex;

                if (startIndex < 0 || startIndex >= lineString.size()) {
                    // 错误的turnIndex，不能显示
                    return;
                }
                
                if (!isHudOrBatterySave()) {
                    DriveOverlayFactory.addTurnSignOverlay(getTurnLine(),
                            mainActivity, startIndex,
                            MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_turn_sign_distance_front),
                            MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_turn_sign_distance_back),
                            14, 18,lastArrowIndex,arrowType);
                }
            }
        });
    }

    private OverLine getTurnLine() {
        return routeLine;
    }

    private void removeTurnLine() {
        MapViewOverLay.getInstance().clearLineArrow(getTurnLine());

    }

    /**
     * Moves and zooms the map toward a route coordinate. It does nothing once after a page exit,
     * while browsing, or without a coordinate. The anchor pixel is the centre in NAV state and the
     * lower quarter in FOLLOW, and computeMapZoom picks the zoom from screen position, speed and
     * flags.
     */
    private void updateLocationOverlay(com.evrovan.map.mobile.geometry.Coordinate introCoord, boolean useRotate,boolean zoomIn,boolean slow) {
    	
    	if (introCoord == null) {
    		return;
    	}
    	
    	if (isExiting) {
    		isExiting = false;
    		return;
    	}
    	    	
    	LocationController.LocationStatus locStatus = LocationController.getInstance().getBrowseStatus();
    	
    	if (locStatus == LocationController.LocationStatus.BROWS) {
    		return;
    	}
    	
    	com.evrovan.map.mobile.geometry.Coordinate lastLoc;
        if (LocationController.getLastLocation() != null) {
        	lastLoc = CoordinateConverter.fromEngineCoordinate(LocationController.getLastLocation().getLocation());
        } else {
        	lastLoc = null;
        }
    	
    	Pixel mapCenterPixel = mapCtrl.getCenterPixel();
    	int width = mapCtrl.getViewWidth();
    	int height = mapCtrl.getViewHeight();
    	
    	Pixel movePixel;

        if (locStatus == LocationController.LocationStatus.NAV) {
    		movePixel = mapCtrl.getCenterPixel();
    	}else if(locStatus == LocationController.LocationStatus.FOLLOW) {
    		movePixel = mapCtrl.getLowerQuarterPixel();
    	}else {
    		movePixel = mapCenterPixel;
    	}

    	Pixel curLoc = mapCtrl.geoToScreen(CoordinateConverter.toEngineCoordinate(introCoord));

    	int zoom = mapCtrl.getZoom();

    	//计算当前速度
    	int speed = naviPointInfo != null? naviPointInfo.getSpeed() : 0;
    	
    	final double MAP_ZOOM_LEVEL = NaviDisplayUtils.computeMapZoom(curLoc, width, height, lastLoc, introCoord,
                zoom, useRotate, zoomIn, slow, speed, locStatus, mapCtrl.isHighlightLayerShown());
    	
    	mapCtrl.moveAndZoomTo(LocationController.getLastLocation(), movePixel, MAP_ZOOM_LEVEL, 3,true,MapWrapper.animDuration);
    }

    public int endPointMode = 0;

    protected void onPageExit() {
        isExiting = true;
    }

    protected void onPageClose() {
        isExiting = true;
    }

    /**
     * Redraws the route during navigation: the e-map copy, the traffic line, the route line with
     * named segments, the start, end and via points on layer 13, and the turn arrow when it
     * belongs to this route. Nothing is drawn without a start, end or context, or when the
     * location controller is not navigating.
     */
    private void drawRoute(RouteInfo routeInfo, final TrafficInfo tafficInfo) {
        try {
            ContextWrapper context = MapUtils.getMainActivity();
            if (context == null) {
                context = MapUtils.getApplication();
            }

            if (context == null || routeInfo == null || routeInfo.getStart() == null || routeInfo.getEnd() == null) {
                return;
            }
            if (!LocationController.getInstance().isNavigating()) {
                return;
            }

            if (eMapEnabled) {
                eMapView.draw(routeInfo);
                eMapView.adjustRoute(routeInfo);
            }

            /************************************************* 处理路线 *********************************************/
            if (null == routeSegments) {
                routeSegments = new ArrayList<MapView.RouteSegment>();
            }
            routeSegments.clear();
            try {
                avoidJamManager.redrawTrafficLine(routeInfo);

                OverLine routeLine;
                // Routes with navi data build from their own data. Others build from traffic with
                // segments and fall back to a line without segments.
                if (NaviDriveUtils.hasNaviData(routeInfo)) {
                    routeLine = RouteLineBuilder.getInstance().buildRouteLineAndSegments(routeInfo, true, routeSegments);
                } else {
                    routeLine = RouteLineBuilder.getInstance().buildDriveLineWithSegments(routeInfo, tafficInfo, true, routeSegments);
                    if (routeLine == null) {
                        routeLine = RouteLineBuilder.getInstance().buildDriveLine(routeInfo, tafficInfo, true);
                    }
                }

                //地图被销毁则不执行线的添加操作
                if (routeLine != null && !isPageDestroyed()) {
                    // The new line is trimmed to the car position and added before the previous
                    // line is removed, and routeLine then holds the new one.
                    trimRouteLine(routeInfo, routeLine, lastLocation);
                    MapViewOverLay.getInstance().addLine(routeLine, 0, Overlay.getMaxOrder());
                }

                if (this.routeLine != null) {
                    MapViewOverLay.getInstance().removeLineFromLayer(this.routeLine, 0);
                }
                this.routeLine = routeLine;
            } catch (final Exception e) {
                routeSegments.clear();
                Logger2.error("NavPage", "drawRoute line error: " + e);
            }
            
            try {
                // The map control gets the segments only when some were built.
                if (this.routeLine != null && routeSegments.size() > 0) {
                    mapCtrl.setRouteLine(this.routeLine,
                            routeSegments.toArray(new MapView.RouteSegment[0]));
                }
            } catch (final Throwable e) {

            }

            // 绘制起点、终点、途经点
            // 先删除之前的点
            MapViewOverLay.getInstance().removeOverlaysInLayer(13);
            com.evrovan.map.mobile.geometry.Coordinate start = routeInfo.getStart().getCoord();
            com.evrovan.map.mobile.geometry.Coordinate end = routeInfo.getEnd().getCoord();

            if (start != null && end != null) {
                if (!isPageDestroyed()) {
                    OverPoint startPoint = MapViewOverLay.getInstance().createBitmapPoint(context, start,
                            R.drawable.sogounav_ic_map_route_start, false);
                    MapViewOverLay.getInstance().addPoint(startPoint, 13, 0);

                    OverPoint endPoint = MapViewOverLay.getInstance().createBitmapPoint(context, end,
                            R.drawable.sogounav_ic_map_route_end, false);
                    MapViewOverLay.getInstance().addPoint(endPoint, 13, 0);
                }
            }
            /************************************************* 途经点 ***************************************************/
            List<NavWayPoint> navViaPoints = getViaPointList();
            if (navViaPoints != null && navViaPoints.size() > 0) {
                for (NavWayPoint navViaPoint : navViaPoints) {
                    if (!isPageDestroyed()) {
                        Poi poi = navViaPoint.poi;
                        OverPoint viaPoint = MapViewOverLay.getInstance().createBitmapPoint(context,
                                poi.getCoord(),
                                R.drawable.sogounav_ic_map_route_via,
                                false);
                        viaPoint.setAttachObject(navViaPoint);
                        // Via points answer clicks with the cancel-via pop layer.
                        viaPoint.addListener(gasStationClickListener);
                        MapViewOverLay.getInstance().addPoint(viaPoint, 13, 0);
                    }
                }
            }

            Logger2.error("TurnLineArrow", "mCurrentRouteId>>>" + routeId);
            // The turn arrow lives on routeLine, so a route matching the kept route id gets its
            // arrow redrawn.
            if (EmptyUtils.isNotEmpty(routeId) && routeId.equals(routeInfo.getRouteId())) {
                refreshTurnSign();
            }
        } catch (final OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the driven part in the last style cascade: from index 0 to the car's point index, plus
     * the fraction of the next segment already driven. For example, 30 along a 120 long segment
     * gives an endOffset of 0.25. Nothing changes at the very start (index and offset both 0) or
     * with negative values.
     */
    private void trimRouteLine(RouteInfo routeLine, OverLine overLine, LocationInfo lastLocation) {
        if (overLine == null) {
            return;
        }

        if (lastLocation == null) {
            return;
        }

        int lastPointIdx = lastLocation.getPointIdx();
        double lastPointIdxOffset = lastLocation.getPointIdxOffset();
        if (lastPointIdx == 0 && lastPointIdxOffset == 0) {
            return;
        }

        if (lastPointIdx < 0 || lastPointIdxOffset < 0) {
            return;
        }

        OverLine.Style.Cascade[] cascades = overLine.style.body;
        OverLine.Style.Cascade cascade = cascades[cascades.length - 1];

        // 已走过的部分：从起点到当前定位点
        cascade.begin = 0;
        cascade.end = lastPointIdx;

        if (routeLine != null && routeLine.getLineString() != null && routeLine.getLineString().size() > lastPointIdx + 1) {
            com.evrovan.map.mobile.geometry.Coordinate c1 = routeLine.getLineString().getCoordinate(lastPointIdx);
            com.evrovan.map.mobile.geometry.Coordinate c2 = routeLine.getLineString().getCoordinate(lastPointIdx + 1);
            double distance = MapWrapper.computeDistanceD(c1.getX(), c1.getY(), c2.getX(), c2.getY());
            float endOffset = (float) (lastPointIdxOffset / distance);
            cascade.endOffset = endOffset > 0 ? endOffset : 0;
        } else {
            cascade.endOffset = 0;
        }

        overLine.changeCascade(cascades.length - 1, cascade, 0);
    }

    private LinkedList<NavWayPoint> getViaPointList() {
        // Uses the pending via list when it has items; otherwise it builds one from the route's
        // first via. The result is stored back, so later calls return the same list.
        LinkedList<NavWayPoint> naviWayPoints = NavStateConstant.pendingItems;
        if (naviWayPoints == null || naviWayPoints.size() <= 0) {
            if (routeInfo != null && routeInfo.getViaPoints() != null && routeInfo.getViaPoints().size() > 0) {
                Poi poi = routeInfo.getViaPoints().get(0);
                NavWayPoint tempNavWayPoint = new NavWayPoint();
                tempNavWayPoint.poi = poi;
                if (naviWayPoints == null) {
                    naviWayPoints = new LinkedList<NavWayPoint>();
                }
                naviWayPoints.add(tempNavWayPoint);
            }
        }
        NavStateConstant.pendingItems = naviWayPoints;
        return naviWayPoints;
    }

    private int getGasIconRes(String poiName, boolean isSelected) {
        // Picks the icon by brand: a name containing either of two brand labels gets that brand's
        // icon, and any other name gets the generic one, selected or normal according to the flag.
        if (poiName.contains(gasPetroChinaName)) {
            return isSelected ? R.drawable.sogounav_navi_gas_china_petro_3d_selected : R.drawable.sogounav_navi_gas_china_petro_3d_normal;
        }
        else if (poiName.contains(sinopecKeyword)) {
            return isSelected ? R.drawable.sogounav_navi_gas_sinopec_3d_selected : R.drawable.sogounav_navi_gas_sinopec_3d_normal;
        } else {
            return isSelected ? R.drawable.sogounav_navi_gas_other_3d_selected : R.drawable.sogounav_navi_gas_other_3d_normal;
        }
    }

    private void drawPoiOverlays(final List<NearbyParkingQuery.ParkingSpot> items) {
        // Replaces the parking markers on layer 10 with one NORMAL marker per spot that has a poi.
        // A point that cannot be created stops the loop, so later spots stay undrawn.
        MapViewOverLay.getInstance().removeOverlaysInLayer(10);
        synchronized (poiMarkers) {
            poiMarkers.clear();
        }

        ContextWrapper context = MapUtils.getMainActivity();
        if (context == null) {
            return ;
        }
        Drawable drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_poi_park_normal);
        for (int i = 0; i < items.size(); i++) {
            NearbyParkingQuery.ParkingSpot spot = items.get(i);
            Poi poi = spot.getPoi();
            if (poi != null) {
                OverPoint overPoint = MapViewOverLay.getInstance().createDrawablePoint(poi.getCoord(), drawable, false);
                if (overPoint == null) {
                    return;
                }
                OverlayHolder holder = new OverlayHolder();
                holder.setItem(spot);
                holder.setOverlayState(MapViewOverLay.OverlayState.NORMAL);
                holder.setOverPoint(overPoint);
                overPoint.addListener(poiOverlayListener);
                if (poiMarkers != null) {
                    // poiMarkers is cleared at the start of this method. Spots without a poi are
                    // skipped, so a poiMarkers index matches the items index only when no spot was
                    // skipped.
                    poiMarkers.add(holder);
                }

                if (!isPageDestroyed()) {
                    MapViewOverLay.getInstance().addPoint(overPoint, 10, i);
                }
            }
        }
    }

    public void toggleGarMinLayout() {
        if (pageView.isGarMinLayShow()) {
            setMapMargins(false);
        } else {
            setMapMargins(true);
        }
    }

    public void setMapMargins(boolean show) {
        // Keeps the map clear of the nav panel. Landscape offsets from the left and portrait from
        // the top, by the panel size when show is true or by the view's current offset when it is
        // false. The common margin is added on every side.
        int leftMargin = 0;
        int topMargin = 0;
        if (isLandscape) {
            if (show) {
                leftMargin = MapUtils.getDimensionPixelSize2(R.dimen
                        .sogounav_nav_map_content_land_margin_left) + getNavInfoWidth();
            } else {
                leftMargin = pageView.mTotalOffset;
            }
        } else {
            if (show) {
                topMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_title_height);
            } else {
                topMargin = pageView.mTotalOffset;
            }
        }
        int defMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin) + 0;
        mapCtrl.setMargins(leftMargin + defMargin, topMargin + defMargin, defMargin, defMargin);
    }

    public void deselectPoiOverlays() {
        // Returns every selected parking marker to the normal icon; without an activity nothing
        // changes.
        synchronized (poiMarkers) {
            if (poiMarkers != null) {
                int size = poiMarkers.size();
                ContextWrapper context = MapUtils.getMainActivity();
                if (context == null) {
                    return ;
                }
                Drawable drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_poi_park_normal);
                OverlayHolder holder;
                for (int i = 0; i < size; i++) {
                    holder = poiMarkers.get(i);
                    OverPoint overPoint = holder.getOverPoint();
                    if (overPoint != null && holder.getOverlayState() == MapViewOverLay.OverlayState.SELECTED) {
                        holder.setOverlayState(MapViewOverLay.OverlayState.NORMAL);
                        Bitmap normalBitmap = ((BitmapDrawable)drawable).getBitmap();
                        overPoint.setAnchor(new Pixel(0.5, 1));
                        overPoint.setPointBitmap(normalBitmap, null);
                    }
                }
            }
        }
    }

    public void selectPoi(int pos) {
        // Positions out of range are ignored.
        if (pos >= 0 && pos < poiMarkers.size()) {
            OverlayHolder holder = poiMarkers.get(pos);
            showParkPopLayer(holder);
        }
    }

    public void showParkPopLayer(OverlayHolder holder) {
        // Toggles one marker. NORMAL becomes SELECTED after every other marker is deselected, and
        // SELECTED becomes NORMAL; the icon swaps with the state. This method changes only the
        // icon; the pop layer is handled by the overload that takes a spot.
        if (holder == null) {
            return;
        }
        ContextWrapper context = MapUtils.getMainActivity();
        if (context == null) {
            return ;
        }
        OverPoint overPoint = holder.getOverPoint();
        MapViewOverLay.OverlayState state = holder.getOverlayState();
        Drawable drawable = null;
        if (state == MapViewOverLay.OverlayState.NORMAL) {
            deselectPoiOverlays();
            holder.setOverlayState(MapViewOverLay.OverlayState.SELECTED);
            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_poi_park_selected);
        } else if (state == MapViewOverLay.OverlayState.SELECTED) {
            holder.setOverlayState(MapViewOverLay.OverlayState.NORMAL);
            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_poi_park_normal);
        }

        if (drawable == null) {
            return;
        }

        Bitmap selectedBitmap = ((BitmapDrawable)drawable).getBitmap();
        overPoint.setAnchor(new Pixel(0.5, 1));
        overPoint.setPointBitmap(selectedBitmap, null);
    }

    private void resetViaPointIcons() {
        // Returns selected gas station icons to normal and reattaches their overlay objects.
        if (MapUtils.getMainActivity() == null) {
            return;
        }
        synchronized (overPoints) {
            if (overPoints != null) {
                int size = overPoints.size();
                Object object;
                GasStationOverlay gasOverlay;
                for (int i = 0; i < size; i++) {
                    OverPoint overPoint = overPoints.get(i);
                    object = overPoint.getAttachObject();
                    if (object != null && object instanceof GasStationOverlay) {
                        gasOverlay = (GasStationOverlay) object;
                        MapViewOverLay.OverlayState state = gasOverlay.getOverlayState();
                        if (overPoint != null && state == MapViewOverLay.OverlayState.SELECTED) {
                            gasOverlay.setOverlayState(MapViewOverLay.OverlayState.NORMAL);
                            Drawable drawable = MapUtils.getSkinDrawable(getGasIconRes(gasOverlay.getGasStation().getName(), false));
                            Bitmap normalBitmap = ((BitmapDrawable) drawable).getBitmap();
                            overPoint.setAnchor(new Pixel(0.5, 1));
                            overPoint.setPointBitmap(normalBitmap, null);
                            overPoint.setAttachObject(gasOverlay);
                        }
                    }
                }
            }
        }
    }

    public void dismissPopLayer() {
        if (PopLayerHelper.getInstance().isShowing()) {
            PopLayerHelper.getInstance().dismiss();
        }
    }

    private RelativeLayout.LayoutParams getPopLayerParams(int from) {
        // Codes 0 to 3 get the same params; any other code, such as 4, gets null.
        RelativeLayout.LayoutParams params = null;
        if (from == STATE_IDLE || from == CANCEL_VIA_POI) {
            params = PopLayerHelper.getInstance().createLayoutParams(0, 0, 0, 1);
        } else if (from == END_POI) {
            params = PopLayerHelper.getInstance().createLayoutParams(0, 0, 0, 1);
        } else if (from == MODE_ALT_C) {
            params = PopLayerHelper.getInstance().createLayoutParams(0, 0, 0, 1);
        }
        return params;
    }

    @Override
    public void onMapClick(com.evrovan.map.mobile.geometry.Coordinate coord) {
        super.onMapClick(coord);
        dismissPopLayer();
    }

    /**
     * Clears every overlay the page drew: traffic line and bubbles, old and tail lines, marker
     * lists, the turn arrow, and layers 0, 2, 3, 4, 10, 11, 12 and 13. Callers run it on the
     * render thread before redrawing or at destroy.
     */
    private void resetOverlaysAndState() {
        /************************************** 图层变化 *************************************/

        avoidJamManager.removeTrafficLine();
        avoidJamManager.clearJamBubbles();
        avoidJamManager.removeTrafficLabel();

        /************************************** overlay清理 *********************************/
        if (overLines != null) {
            for (OverLine overLine : overLines) {
                MapViewOverLay.getInstance().removeLineFromLayer(overLine, 0);
            }
        }

        clearRouteLines();

        synchronized (poiMarkers) {
            if (poiMarkers != null) {
                poiMarkers.clear();
            }
        }
        synchronized (overPoints) {
            if (overPoints != null) {
                overPoints.clear();
            }
        }
        synchronized (overlayObjects) {
            if (overlayObjects != null) {
                overlayObjects.clear();
            }
        }
        synchronized (cameraOverlays) {
            if (cameraOverlays != null) {
                cameraOverlays.clear();
            }
        }

        //删除所有覆盖物
        MapViewOverLay.getInstance().removeOverlaysInLayer(0);
        removeTurnLine();
        MapViewOverLay.getInstance().removeOverlaysInLayer(2);
        MapViewOverLay.getInstance().removeOverlaysInLayer(3);
        MapViewOverLay.getInstance().removeOverlaysInLayer(4);
        MapViewOverLay.getInstance().removeOverlaysInLayer(11);
        MapViewOverLay.getInstance().removeOverlaysInLayer(12);
        MapViewOverLay.getInstance().removeOverlaysInLayer(13);
        MapViewOverLay.getInstance().removeOverlaysInLayer(10);
    }

    private void checkVolumeWarning(Context activity) {
        // Warns about low music volume unless SDL is active. Muted shows the tips for 10 s, and 20
        // percent or less shows them for 5 s. For example, 3 of 15 is exactly 20 percent and
        // warns, while 4 of 15 does not.
        if (MapUtils.isSdlActive()) {
            return;
        }
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = am. getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = am. getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume <= 0) {
            sendVolumeMessages(10000);
        } else if (maxVolume > 0 && currentVolume * 100d / maxVolume <= 20) {
            sendVolumeMessages(5000);
        }
    }

    private void sendVolumeMessages(int delayDismissInterval) {
        // Message 0 shows the tips 1 s later, and message 6 hides them after the interval plus
        // that second.
        handler.sendEmptyMessageDelayed(0, 1000);
        handler.sendEmptyMessageDelayed(6, delayDismissInterval + 1000);
    }

    private void resetNaviTimer() {
        // Hides the volume tips now and drops any pending show or hide.
        handler.removeMessages(0);
        handler.removeMessages(6);
        handler.sendEmptyMessage(6);
    }


    /**
     * Saves the drive result and restarts the record chain at once; mock mode 1 saves nothing.
     */
    private void saveDriveResultTimer() {
        //模拟导航不记录
        if (mockMode != 1) {
            handler.removeMessages(32);
            handler.sendEmptyMessage(32);
            LastNaviStateEntity.getInstance().saveDriveResult();
        }
    }

    private void startRecordTimer() {
        //模拟导航不记录
        if (mockMode != 1) {
            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    MapUtils.putStoredValue("navi_state_record_time", String.valueOf(System.currentTimeMillis()));
                }
            });
            handler.sendEmptyMessageDelayed(32, 1000 * 60);
        }
    }

    private void applyReroute() {
        // Folds this route's driven distance into extraData and starts counting anew. For example,
        // extraData 2 000 with 3 500 driven gives 5 500 and 0. A lastLeftDistance of 0 pauses
        // updateRouteProgress until a new remaining distance is shown.
        if (routeInfo != null && naviSummary != null) {
            naviSummary.setReroute(true);
            extraData += accumulatedDistance2;
            accumulatedDistance2 = 0;
            lastLeftDistance = 0;
            naviSummary.setLastNavLength(extraData);
        }
    }

    public void scheduleAutoHide(long interval) {
        // Replaces any pending tool refresh (18) and hide (29) with one hide after the interval.
        handler.removeMessages(18);
        handler.removeMessages(29);
        handler.sendEmptyMessageDelayed(29, interval);
    }

    public void setNaviMode(int mode) {
        // The same mode again does nothing. Mode 1 switches to the windowed layout and reserves
        // half the screen height as a bottom margin; while browsing it also closes the pop layer
        // and runs the idle check. Any other mode restores the normal layout.
        if (currentGasType == mode) {
            return;
        }
        currentGasType = mode;

        if (1 == mode) {
            pageView.setWindowingMode(naviPointInfo);
            updateMapMargins();
            mapCtrl.setMarginByIndex(2, (int) (MapUtils.getScreenHeight() * 0.5));
            if (LocationController.getInstance().getBrowseStatus() == LocationController.LocationStatus.BROWS) {
                PopLayerHelper.getInstance().dismiss();
                scheduleHideIfIdle();
            }
        } else {
            pageView.setNormalMode();
            mapCtrl.setMarginByIndex(2, 0);
        }
        updateToolbar();
        pageView.setNavGarminBackground(isNormalMode() && garminShowing);
    }

    public void scheduleHideIfIdle() {
        // Postpones by 10 s while the traffic panel, the dialog, a pop layer or the jam feature
        // shows. Otherwise the map returns to its display mode from the layer flags and the panel
        // hides, and in mock mode 1 with endPointMode 1 the simulated run is toggled.
        if (isPageDestroyed()) {
            return;
        }
        if (PoiTrafficPanel.getInstance().hasData()) {
            scheduleAutoHide(10000);
        } else if (moreDialog != null && moreDialog.isShowing()) {
            scheduleAutoHide(10000);
        } else if (PopLayerHelper.getInstance().isShowing()) {
            scheduleAutoHide(10000);
        } else if (avoidJamManager.jamFeatureShown) {
            scheduleAutoHide(10000);
        } else {
            applyLocationMode(mapCtrl.getLayerFlags());
            PoiTrafficPanel.getInstance().hidePanel();
            if (pageViewListener != null && mockMode == 1 && endPointMode == 1) {
                pageViewListener.onMockStatusClick();
            }
        }
    }

    public void resetIdleTimer() {
        // Message 30 dismisses the pop layer 5 s later unless the timer is reset again.
        if (handler != null) {
            handler.removeMessages(30);
            handler.sendEmptyMessageDelayed(30, 1000 * 5);
        }
    }

    private void dismissPopLayerOnResume() {
        dismissPopLayer();
    }

    public void restartNaviTimer() {
        resetNaviTimer();
    }

    /**
     * 添加报告结束的回调
     *
     * @param listener
     */
    public void addRouteListener(ResultCallback listener) {
        callback = listener;
    }

    public void removeRouteListener(ResultCallback listener) {
        if (callback == listener) {
            callback = null;
        }
    }

    public void reroute(NaviController.ReRouteType type, Poi poi, int reason, int extra) {
        reRouteWithLimit(type, poi, reason, extra);
    }

    public void showToast(String content) {
        // A null text shows an empty toast.
        CustomToast.showText(content == null ? "" : content, 1).show();
    }

    public static int getNavInfoWidth() {
        return loadNavInfoWidth();
    }

    public static int loadNavInfoWidth() {
        return MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_map_content_land_navinfo_width);
    }

    @Override
    public String getPageId() {
        return String.valueOf(10080);
    }
    private int lastLeftTraffic = -1;

    private int naviInfoType;
    private int refreshCounter = 0;
    private int navDirection = -1;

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

    @Override
    public void onNightModeChanged(boolean isNight) {
        if (pageView != null) {
            pageView.setNightMode(isLand, isNight);
        }
        if (eMapModel != null) {
            eMapModel.setSpeechEnabled(isNight);
        }
    }

    private void showNoGasLayer(final int type){
        // Shows the no-gas layer for 6 s (message 17) and can be called from any thread.
        UiThread2.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                pageView.showNoGasPopLayer(type);
                handler.removeMessages(17);
                handler.sendEmptyMessageDelayed(17, 6000L);
            }
        });
    }

    public void switchToBatterySave() {
        UiThread2.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                hudModel.show(pageView.mHudLayout, NaviMode.BATTERYSAVE, false);
            }
        });
    }

    /**
     * Called from updateNaviInfo while road level 1 is active. It copies the next area into the
     * broadcast state, updates the distance text of every area still ahead and removes one passed
     * area, the last one found. onNaviEnabled then clears everything, so the list is saved and
     * restored around that call, and message 21 redraws. Example: remaining 50 000 with an area at
     * 52 000 to the end gives -2 000, so that area counts as passed.
     */
    private void updateServiceAreaDistances(NaviPointInfo point) {

        boolean hasChange = false;
        synchronized (pendingEvents) {
            if (point == null || pendingEvents.size() == 0){
                broadcastInfo.sapaName = null;
                broadcastInfo.sapaDist = -1;
                broadcastInfo.sapaDist = -1;
                broadcastInfo.sapaNum = -1;
                return;
            }
            ServiceAreaInfo nextArea = pendingEvents.get(0);
            broadcastInfo.sapaNum = pendingEvents.size();
            broadcastInfo.sapaDist = 0;
            if(nextArea != null){
                broadcastInfo.sapaName = nextArea.getName();
                broadcastInfo.sapaDist = nextArea.getDistance();
            }
            int passedAreaIndex = -1;
            for (int i = 0, size = pendingEvents.size(); i < size; ++i) {
                ServiceAreaInfo area = pendingEvents.get(i);
                if (area == null) {
                    continue;
                }
                int remainedDist = point.getDistantToEnd() - area.getDistanceToEnd();
                if (remainedDist <= 0) {
                    passedAreaIndex = i;
                } else {
                    if (area.getViews() != null) {
                        final String[] textSplits = NaviDisplayUtils.splitDistanceTexts(remainedDist, false);
                        area.getViews()[0].setText(textSplits[0]);
                        area.getViews()[1].setText(textSplits[1]);
                        area.getViews()[0].invalidate();
                        area.getViews()[1].invalidate();
                    }
                }
            }

            if (passedAreaIndex >= 0) {
                if(pendingEvents != null){
                    if(pendingEvents.size() > passedAreaIndex){
                        pendingEvents.remove(passedAreaIndex);
                    }
                }

                ArrayList<ServiceAreaInfo> areas = new ArrayList<ServiceAreaInfo>(pendingEvents);
                naviListener.onNaviEnabled(true);
                if(pendingEvents != null){
                    pendingEvents.clear();
                    pendingEvents.addAll(areas);
                }
                hasChange = true;
            }
            if (hasChange) {
                handler.removeMessages(21);
                handler.sendEmptyMessage(21);
            }
        }

    }

    /**
     * Shows the next service area on the HUD overlays and the area list on the page, but only
     * while road level 1 is active and an area is pending.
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
            guideIndex = areaInfo.getDistance();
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
     * After 500 ms on the UI thread, draws the tail of pendingRoute from eventCount just below the
     * route line's order and replaces the old tail. Nothing happens without a pendingRoute or
     * after onDestroy.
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

    private void clearRouteLines(){
        synchronized (overLines2) {
            for(OverLine line: overLines2){
                MapViewOverLay.getInstance().removeLineFromLayer(line, 0);
            }
            overLines2.clear();
        }
    }

    /**
     * On a background thread, sets garminPending when the end alias is the home or work label, or
     * equals the name of the saved home or work place. Any error leaves it unchanged.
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
                            FavorSyncPoiBase homePoi = FavoritesModel.getHomePlace();
                            ServiceLocator.getFavoriteStore();
                            FavorSyncPoiBase workPoi = FavoritesModel.getWorkPlace();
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
     * Speech woke up. In landscape the guidance image closes; the view enters its wake state, the
     * e-map hides, and the result panel is inflated from its stub.
     */
    @Override
    public void onWakeState() {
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
     * Speech went to sleep. The view leaves the wake state, the result panel hides unless close
     * zoom is set, and the e-map is made visible.
     */
    @Override
    public void onSleepState(){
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
                scheduleAutoHide(PoiTrafficPanel.getInstance().hasData()||pageView.isPreviewSelected() ? 5000L : 0L);
            }
        }

        if(!SpeechHelper.isCloseZoom()) {
            SpeechHelper.clearPoiOverlays();
        }
    }

    public void clearPendingFlag(){
        startedMoving = false;
    }

    /**
     * Clears what the voice assistant shows over the navigation, before a reroute that voice asked for.
     */
    public void resetNavSpeech() {
        PoiTrafficPanel.getInstance().hidePanel();
        NavSpeechResultPanel.getInstance().hide();
        SpeechHelper.clearPoiOverlays();
    }

    /**
     * Re-reads the e-map setting each time the page shows; with SDL active it forces the e-map off
     * and destroys its view. It adapts the layout for connections on API 17 and later and returns
     * to following.
     */
    @Override
    public void onPageShow() {
        super.onPageShow();
        pageView.doFordConnection();
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.refreshSettings();
        }
        if (MapUtils.isSdlActive()) {
            eMapEnabled = false;
            if (Build.VERSION.SDK_INT >= 17 && SdlManager.getInstance().isConnected()) {
                pageView.setForFord17();
            }
            eMapView.destroy();
        } else {
            eMapEnabled = SettingsStore.getInstance(MapUtils.getApplication()).getNaviProgressType() == 1;
            if (Build.VERSION.SDK_INT >= 17 && SdlManager.getInstance().isConnected()) {
                pageView.resetForFord17();
            }
        }
        gasDisplayMode = 2;
        updateToolbar();
    }

    // The page re-lays out in onConfigurationChanged, so BasePage's hooks have nothing left to do.
    @Override
    protected void onOrientationChanged() {
    }

    @Override
    protected void onLayoutRefresh() {
    }

    /**
     * Rebuilds the layout for the new orientation and pushes every stored value back into the
     * fresh views: guidance, mock state, the guidance image, service areas 500 ms later, remaining
     * info and speed. cameraModel is told it is switching while the layout changes.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.updateLayoutParams();
        }
        // isLand follows the orientation and is passed to the view methods as the landscape
        // flag.
        isLand = MapUtils.isLandscape();
        isLandscape = isLand;
        if (PopLayerHelper.getInstance().isShowing()) {
            PopLayerHelper.getInstance().setLayoutParams(getPopLayerParams(PopLayerHelper.getInstance().getPopLayerType()));
            PopLayerHelper.getInstance().relayout();
        }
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
            hudModel.refresh(pageView.mHudLayout, naviMode, naviPointInfo);
        }
        routeModel.clearViews();
        routeModel.refreshViews();
        resetNavInfo();
        refreshMapView();
        NaviPointInfo info = null;
        // Prefers the point saved in naviService, then the page's last point.
        if (naviService != null) {
            info = naviService.getNaviPoint();
        }
        if (info == null && naviPointInfo != null) {
            info = naviPointInfo;
        }
        updateNaviInfo(info);
        pageView.setMockStatusTxt(mockStatus);
        pageView.setDebugSpeedText(String.valueOf(ImitationGps.getSpeed()));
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
            moreDialog.updateLayoutParams();
        }
        updateRemainInfo(routeInfo, naviPointInfo);
        NavSpeechResultPanel.getInstance().refresh();
        PoiTrafficPanel.getInstance().refresh();
        pageView.setMockView(mockMode);
        updateMockViews();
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
        if (pageView.isGarMinLayShow()) {
            setMapMargins(false);
        } else {
            setMapMargins(true);
        }
        if (loadingDialog != null) {
            loadingDialog.applyDim();
        }
        if (lastLocation != null) {
            // speed arrives in m/s and is shown in km/h
            if (isHudOrBatterySave()) {
                hudModel.setSpeed(currentSpeedMode, (int) (lastLocation.getSpeed() * 3.6));
            } else {
                pageView.updateSpeed(currentSpeedMode, (int) (lastLocation.getSpeed() * 3.6));
            }
        }
    }

    /**
     * Stores display mode 1 and refreshes an open dialog.
     */
    public void applyDisplayOption() {
        SettingsStore.getInstance(mainActivity).setNaviMapDisplayMode(1);
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.refreshSettings();
        }
    }

    /**
     * Takes the same path as the preview button: the listener changes the mode, then the view
     * selects preview.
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
     * Without a via point that has a coordinate, the callback hears the no-via text; otherwise the
     * first via is cancelled through rerouteViaPoi.
     */
    public void cancelViaPoint(ResultCallback callback) {
        if (routeInfo == null || routeInfo.getViaPoints() == null || routeInfo.getViaPoints().size() <= 0
                || routeInfo.getViaPoints().get(0).getCoord() == null) {
            if (callback != null) {
                String text = MapUtils.getStringById(R.string.sogounav_nav_cancel_no_via_point);
                callback.onResult(text, text);
            }
            return;
        }
        rerouteViaPoi(routeInfo.getViaPoints().get(0), CANCEL_VIA_POI, 0, callback);
    }

    /**
     * Takes the remaining distance and time from the guidance point, else from the full route,
     * else 0, and pushes only changed values; the arrival time is pushed on every call. A negative
     * light count shows as 0.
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
            hudModel.updateLeftInfo(naviInfoType, distantToEnd, isAutoRoute, lastLeftTime, trafficLights);
        }
        if (driveModel.isShown()) {
            driveModel.updateLeftInfo(naviInfoType, distantToEnd, isAutoRoute, lastLeftTime, trafficLights);
        }
    }

    public void publishBroadcastState() {
        BroadcastCenter.getInstance().publish(broadcastInfo);
    }

    /**
     * A remaining distance of 0 falls back to the full route length.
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
     * A negative time left falls back to the route time.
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

    private void startCarSession() {

        AppServices.getDataCollector().startCollector();
    }

    private void stopCarSession() {

        AppServices.getDataCollector().stopCollector();
    }

    /**
     * The traffic panel closed: run the idle check and redraw the tool bar.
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
     * The traffic panel opened: the e-map is hidden, and the view is told on each global layout of
     * the e-map view.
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
     * The idle check runs only when preview is not selected.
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
     * Returns -1 before guidance starts, then the counted lights ahead once they are counted, and
     * otherwise the route's total light count.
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

    public String getNaviText(){
        return currentRoadName;
    }

    /**
     * Holds the page weakly, so queued messages do not keep a destroyed page alive, and a cleared
     * page drops the message. Codes: 0 and 6 show and hide the volume tips, 1 toggles left info
     * every 5 s, 3 queries weather, 4 plays the weather tip, 5 resets the drive timer, 7 closes
     * the pop layer, 17 closes the no-gas layer, 18 refreshes the tools, 21 redraws service areas,
     * 27 resumes the e-map, 28 runs the jam countdown, 29 hides when idle, 30 dismisses the pop
     * layer, 31 adjusts the e-map route, 32 records time, and 1000 and 1001 set brightness 255 or
     * 31.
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
            switch (msg.what) {
                case 0:
                    navPage.pageView.showVolumeTips();
                    break;
                case 1:
                    navPage.toggleLeftInfo();
                    navPage.scheduleRefresh();
                    break;
                case 3:
                    navPage.queryAddressForLocation(msg);
                    break;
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
                case 18:
                    // Removing the code first drops any duplicate queued by another caller.
                    removeMessages(18);
                    navPage.refreshToolState();
                    break;
                case 21:
                    navPage.refreshServiceArea();
                    break;
                case 27:
                    navPage.eMapView.resumeMethodCall();
                    break;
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
                case 1000:
                    setScreenBrightness(255);
                    break;
                case 1001:
                    setScreenBrightness(31);
                    break;
            }
        }
    }

    public boolean isNaviRunning() {
        synchronized (this) {
            return altitudeInit;
        }
    }

    private void setNaviStarted(boolean value) {
        altitudeInit = value;
    }

    /**
     * Reroutes with a new strategy to the stored end; a stored end without a name or a coordinate
     * is passed as null. The callback, type and avoidJam are stored for the result.
     */
    public void rerouteByTactic(final int tactic, ResultCallback callback, boolean avoidJam) {

        DriveRouteState routeState = RouteManager.getInstance().getDriveRouteState();

        Poi endPoi;

        if (routeState.getEndPoi() == null || EmptyUtils.isEmpty(routeState.getEndPoi().getName()) ||
                routeState.getEndPoi().getCoord() == null) {
            endPoi = null;
        } else {
            endPoi = new Poi();
            endPoi.setName(routeState.getEndPoi().getName());
            endPoi.setCoord(routeState.getEndPoi().getCoord());
            endPoi.setUid(routeState.getEndPoi().getUid());
        }

        this.callback = callback;
        this.reRouteType = NaviController.ReRouteType.TYPE_CHANGE_TACTIC;
        this.avoidJam = avoidJam;
        reRouteWithIndex(NaviController.ReRouteType.TYPE_CHANGE_TACTIC, tactic, endPoi);
    }

    public void addDataListener(String roadName, ResultCallback callback) {
        cameraModel.switchToRoadByName(roadName, callback);
    }

    /**
     * Message 1 toggles the left info and calls this method again, so the panel alternates every 5
     * s until destroy.
     */
    public void scheduleRefresh() {
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5 * 1000);
    }

    public void toggleLeftInfo() {
        if (displayMode == 0) {
            displayMode = 1;
        } else {
            displayMode = 0;
        }
        NavPage.this.updateRemainInfo(routeInfo, naviPointInfo);
        pageView.switchLeftInfoView(displayMode, isAutoRoute);
    }

    public JSONArray getRouteJson() throws JSONException {
        return cameraModel.getRoadsJson();
    }

    public void startResumeCall() {
        handler.removeMessages(27);
        handler.sendEmptyMessage(27);
    }

    public void stopResumeCall() {
        handler.removeMessages(27);
    }

    public void startRouteAdjust() {
        handler.removeMessages(31);
        handler.sendEmptyMessageDelayed(31, 10 * 1000);
    }

    public void stopRouteAdjust() {
        handler.removeMessages(31);
    }

    /**
     * Message 28 carries the two values in arg1 and arg2 for avoidJamManager.onCountdown and is
     * delayed by the second value; a new call replaces a pending one.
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
     * Needs a location controller, a result, and the routeInfo set by readArguments. It creates
     * the controller, fills naviService, marks navigation as running and starts the location feed;
     * onActivityCreated later hands over the route.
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
        naviController = new NaviController(naviListener,new NavInfoFetchImpl(this), nm);
        naviController.setLocationCollector(AppServices.getDataCollector().getStoreInfo());

        lastAnimIndex = -1;
        naviService = new NaviData2();
        naviService.setProgress(naviMode);
        naviService.setGuiding(isSpeaking);
        naviService.setRoute(routeInfo);
        naviService.setTraffic(routeInfo.getTraffic());
        setNaviStarted(true);
        locationController.startNavigation(naviController.getLocListener());
        SettingsStore settingsStore = SettingsStore.getInstance(MapUtils.getApplication());
        naviController.setShowRouteMarker(settingsStore.isNaviShowDestLine());
    }

    /**
     * Synchronized and guarded by the running flag, so a second call, such as onDestroy after
     * finishNavi, does nothing.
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
        locationController.stopNavigation();

        if (naviController == null) {
            return;
        }

        naviController.stop();
        clearNaviCallback();
        LastNaviStateEntity.getInstance().clearRouteInfo();
        SettingsStore settingsStore = SettingsStore.getInstance(MapUtils.getApplication());
        naviController.setShowRouteMarker(settingsStore.isNaviShowDestLine());
    }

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
     * Each reroute wrapper is synchronized and does nothing without a controller.
     */
    public synchronized void reRouteFull(NaviController.ReRouteType reRouteType, Poi startPoi,
                                         Poi endPoi, int segmentIndex) {
        if (naviController != null) {
            naviController.rerouteEndPoints(reRouteType, startPoi, endPoi, segmentIndex);
        }
    }

    public synchronized void reRouteToPoi(NaviController.ReRouteType reRouteType, Poi poi, Poi endPoi) {
        if (naviController != null) {
            naviController.rerouteByPoints(reRouteType, poi, endPoi);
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
            naviController.setShowRouteMarker(show);
        }
    }

    public void reRouteWithLimit(NaviController.ReRouteType limitReason, Poi fromPoi,
                                 int baseDistToEnd, int traffMode) {

        if (naviController != null) {
            naviController.rerouteRoadSwitch(limitReason, fromPoi, baseDistToEnd, traffMode);
        }
    }

    /**
     * Accepts a combined distance up to 50 000: 30 000 plus 20 000 passes, and 30 000 plus 20 001
     * fails.
     */
    private boolean isWithinLimit(int baseDistToEnd, int baseDistFromLast) {
        return (baseDistToEnd + baseDistFromLast) <= 50000;
    }

    public NaviController getNaviController() {
        if (naviController != null) {
            return naviController;
        }
        return null;
    }

    /**
     * Returns null unless navigation is running with a route.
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

    public void setNaviVolume(int volume) {
        if (naviController != null) {
            naviController.setUserSelLink(volume);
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
     * Sets the mode everywhere it is kept: the field, naviService, the logger and the controller.
     * It needs naviService, which startNavi creates.
     */
    public void setTrafficMode(int mode) {
        this.mockMode = mode;
        naviService.setProgress(mode);
        NaviLogger.getInstance().setMode(mode);
        if (naviController != null) {
            naviController.setModeType(mode);
        }
    }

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


        // Lights are listed by decreasing distance to the end. The first call counts those already
        // passed, and later calls only move forward. Example: lights at 9 000, 7 000 and 3 000 to
        // the end with 8 000 remaining gives one passed and two ahead; at 2 500 remaining all
        // three are passed and none is ahead.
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


    private void sendLocationDelayed(LocationInfo location, int delay) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = location;
        handler.sendMessageDelayed(msg, delay);
    }

    /**
     * Starts a weather query for the location carried by message 3; weatherCallback handles the
     * result.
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
            task.startTask();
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

    public void searchFuelStations() {
        if(eMapModel != null) {
            eMapModel.searchFuelStations();
        }
    }

    /**
     * Returns null for a missing route or an index outside the line string.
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

    protected boolean isNaviPage() {
        return true;
    }

    protected void onPageStart() {

    }

    protected void onPageStop() {

    }

    public int getPageOrientation() {
        return 1;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Finds the first segment with this name and spans from its start to the next segment's start,
     * or to the line end for the last segment. It fills segmentBound with that span and returns a
     * poi at the middle point; a span from 10 to 30 gives the point at 20. It returns null when
     * nothing matches or the span is empty.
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
            if (name.equals(segment.name)) {
                from = segment.startIndex;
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

    public GuidanceMessage getGuidanceMessage(int index) {
        synchronized (this) {
            if (naviController != null) {
                return naviController.findGuidance(index);
            }
        }
        return null;
    }

    /**
     * A newer result replaces a pending tip, and the tip is delayed by REQUEST_CODE_GPS.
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
     * Non-leaders refresh the team overlays, and the view shows the new role.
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

    @Override
    public void onMembersChanged(CopyOnWriteArrayList<CarTeamManager.CarTeamMember> memberList) {
        CarTeamManager.getInstance().refreshMembers();
    }

    public boolean isNormalMode() {
        return currentGasType == 1;
    }

    public void setNaviMode(NaviMode mode) {
        if(hudModel != null) {
            hudModel.show(pageView.mHudLayout, mode, false);
        }
    }
    
    public void enableHud() {
        if(hudModel != null) {
            hudModel.hide(true);
        }
    }

    public void showPoiDetail(Poi poi, String type, int offset) {
        if (gasStationHelper == null) {
            gasStationHelper = new NavGasStationHelper(this);
        }
        gasStationHelper.searchGasStation(poi, type, offset);
    }

    /**
     * Registered on the activity in onActivityCreated and unregistered in onDestroy, so both calls
     * must reach the same activity.
     */
    private void registerVolumeReceiver(){
        MainActivity activity = MapUtils.getMainActivity();
        activity.registerReceiver(volumeChangedReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }
    
    /**
     * Preview (0) fits the remaining route.
     */
    private void enterPreviewMode() {
        gasDisplayMode = 0;
        zoomToRemainingRoute();
    }

    /**
     * Leaves preview only when in it, then returns to following (2) and recentres.
     */
    private void exitPreviewMode() {
        if (isPreviewing()) {
            gasDisplayMode = 2;
            followCarLocation();
        }
    }

    /**
     * Cancels the go-on auto-hide, sets the NAV status, hides the button and recentres on the last
     * location.
     */
    private void followCarLocation() {
        handler.removeMessages(18);
        LocationController.getInstance().setBrowseStatus(LocationController.LocationStatus.NAV);
        pageView.setGoonVisiable(false, isReRouting);
        moveMapTo(getLastLocation(), -1);
    }

    /**
     * Without a location nothing moves.
     */
    private void moveMapTo(LocationInfo location, int vector) {
        if (location != null && location.getLocation() != null) {
            mapCtrl.moveTo(location.getLocation(), mapCtrl.getCenterPixel(), true, MapViewConfig.ANIM_DURATION, vector, null);
        }
    }

    private void delayHideGoOn(long delay) {
        handler.removeMessages(18);
        handler.sendEmptyMessageDelayed(18, delay);
    }

    private void updateZoomButtons() {
        mapButtons.updateZoomButtons();
    }

    private void showStatusTip(int resId) {
        showLoading(resId);
    }

    private void hideQueryingTip() {
        hideLoading();
    }

    /**
     * For example, 8 000 to 7 920 adds 80; a rise in remaining distance adds nothing.
     */
    private void accumulateDistance(NaviPointInfo info) {
        long moved = distanceToEnd - info.getDistantToEnd();
        if (moved > 0) {
            accumulatedDistance += moved;
        }
    }

    private void refreshGpsState() {
        if (isCameraTracking) {
            hideGpsFetchLoading();
        } else {
            showGpsFetchLoading();
        }
    }

    private void onFirstGpsFix() {
        hideGpsFetchLoading();
    }

    private void refreshNaviPanel() {
        pageView.switchLeftInfoView(displayMode, isAutoRoute);
    }

    private void showDefaultPanel() {
        guideModeIndex = 0;
        PoiTrafficPanel.getInstance().hidePanel();
        refreshNaviPanel();
    }

    private void showTrafficPanel() {
        PoiTrafficPanel.getInstance().showPanel();
    }

    private void enableEMap() {
        eMapEnabled = true;
        refreshToolState();
    }

    private void disableEMap() {
        eMapEnabled = false;
        eMapView.setEMapVisiable(false);
    }

    private void unregisterVolumeReceiver(){
        MainActivity activity = MapUtils.getMainActivity();
        activity.unregisterReceiver(volumeChangedReceiver);
    }

    private void refreshScreenState() {
        refreshGpsState();
        refreshToolState();
    }

    private void refreshPopLayer() {
        refreshToolState();
    }

    // The voice button passes its TTS mute state, which initVolumeStatus reads back.
    private void showVolumeDialog(boolean ttsMute) {
        NavTtsPlayer.getInstance().setSilent(ttsMute);
    }

    private void resetMapView() {
        updateMapMode();
    }

    private void showCameraPanel() {
        guideModeIndex = 1;
        PoiTrafficPanel.getInstance().hidePanel();
        refreshNaviPanel();
    }

    private void resetRouteDisplay() {
        clearRouteLines();
    }

    private void resetGuidance() {
        removeTurnLine();
        pageView.hideCrossView();
        routeModel.removeLaneView();
    }

    private boolean debugPanelShown = false;

    // Mock view mode 2 is the one that carries the debug speed controls.
    private void toggleDebugPanel() {
        debugPanelShown = !debugPanelShown;
        pageView.setMockView(debugPanelShown ? 2 : mockMode);
    }

    // onRouteQueryRetry keeps the offline flag of the route in isSpeaking.
    private boolean isOfflineRoute() {
        return isSpeaking;
    }

    /**
     * With a null receiver, registerReceiver returns the last sticky battery intent without
     * registering anything, and feeding it to batteryReceiver updates the level now.
     */
    private void refreshBatteryLevel() {
        Intent status = MapUtils.getApplication().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status != null) {
            batteryReceiver.onReceive(MapUtils.getApplication(), status);
        }
    }

    private void clearGuideArrow() {
        removeTurnLine();
    }

    private void clearAlongSearchResult() {
        eMapModel.clearAll();
    }

    /**
     * The cached session id is cleared only when none was cached at the start of the announcement.
     */
    private void restoreSpeechSession(String speechId) {
        if (EmptyUtils.isEmpty(speechId)) {
            AISpeechController.getInstance().clearCachedSessionId();
        }
    }

    private void showNavToolbar() {
        restartIdleTimer();
    }

    private void hideNavMap() {
        pageView.mNavEMapLin.setVisibility(View.GONE);
    }

    private void initNavViews() {
        pageView.setMockView(mockMode);
    }

    private void initNavSettings() {
        pageView.initVolumeStatus();
    }

    private void restoreOverlays() {
        refreshRouteLine();
    }

    private void beforeExit() {
        saveLastLocation();
    }

    private void initQueryType() {
        queryType = NaviController.QueryType.EGetNavi;
    }

    // The map button margins depend on whether the park sign shows.
    private void refreshParkSignView() {
        updateMapMargins();
    }

    private void selectRoute(int index) {
        currentIndex = index;
        refreshRouteLine();
    }

    private void refreshMapView() {
        updateMapMargins();
    }

    // mockStatus 2 marks an arrived simulated drive.
    private void updateMockViews() {
        pageView.setMockArrivalView(mockStatus == 2);
    }

    public String getCurrentLineName() {
        return currentRoadName;
    }

    public void onLayerVisibilityChanged() {
        updateTrafficButton();
    }

    public void onVolumeKeyPressed() {
        checkVolumeWarning(MapUtils.getMainActivity());
    }

    // Left offset of the map content in landscape: the margin plus the nav info panel.
    public static int getContentWidthandmarginleft() {
        return MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_map_content_land_margin_left) + getNavInfoWidth();
    }
}
