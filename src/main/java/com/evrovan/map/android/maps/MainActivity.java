/*
 * Hosts the map screen and every page opened on top of it. onCreate runs setup, which builds the
 * map view and location controller and routes the launch intent; 500 ms later initInBack does
 * heavier start-up on a handler thread and then posts initOver back to the UI thread. Intents,
 * push payloads and messages from connected devices reach pages through handleIntent,
 * handlePushPayload and showReceiveData. The lifecycle callbacks switch map rendering on and off,
 * save the location mode in onStop and restore it in onRestart, and schedule a new log session an
 * hour after stopping. onDestroy releases the map and several singletons and, unless the car link
 * is active, kills the process.
 */
package com.evrovan.map.android.maps;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.car.util.CarUxRestrictionsHelper;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.CityByBoundTask;
import com.evrovan.map.android.maps.asynctasks.DriveConfig;
import com.evrovan.map.android.maps.asynctasks.GetAddressTask;
import com.evrovan.map.android.maps.domain.LeaveState;
import com.evrovan.map.android.maps.external.ExternalIntentHandler;
import com.evrovan.map.android.maps.external.ExternalUrlRouter;
import com.evrovan.map.android.maps.external.RequestParams;
import com.evrovan.map.android.maps.external.RequestParamsNavi;
import com.evrovan.map.android.maps.history.HistorySyncService;
import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.maps.location.GpsBlinker;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.location.listeners.LocationResetListener;
import com.evrovan.map.android.maps.location.listeners.MonitorScreenListener;
import com.evrovan.map.android.maps.location.listeners.NavLocationListener;
import com.evrovan.map.android.maps.mapstyle.MapStyleManager;
import com.evrovan.map.android.maps.mapview.MapGpsView;
import com.evrovan.map.android.maps.mapview.listener.LayerVisibleListener;
import com.evrovan.map.android.maps.mapview.listener.MapInitListener;
import com.evrovan.map.android.maps.mapview.listeners.MapZoomListener;
import com.evrovan.map.android.maps.message.MessageDataManager;
import com.evrovan.map.android.maps.message.MessageItem;
import com.evrovan.map.android.maps.message.MessageStateManager;
import com.evrovan.map.android.maps.b.NaviLogger;
import com.evrovan.map.android.maps.b.NetworkListener;
import com.evrovan.map.android.maps.push.PushController;
import com.evrovan.map.android.maps.push.PushMessage;
import com.evrovan.map.android.maps.push.PushMessageParser;
import com.evrovan.map.android.maps.remote.service.RemoteServices;
import com.evrovan.map.android.maps.sdl.SdlConfig;
import com.evrovan.map.android.maps.sdl.SdlDataUtils;
import com.evrovan.map.android.maps.sdl.SdlLogger;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.AppPreferences;
import com.evrovan.map.android.maps.util.DensityAdjuster;
import com.evrovan.map.android.maps.util.LauncherBadgeUtil;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.NetworkMonitor;
import com.evrovan.map.android.maps.util.PermissionUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.util.store.KeyValueStore;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.skin.loader.SkinInflaterFactory;
import com.evrovan.map.android.skin.loader.SkinManager;
import com.evrovan.map.android.skin.loader.SkinPackage;
import com.evrovan.map.android.sogounav.AppEnvironmentManager;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.android.sogounav.message.PersonalMessageFragment;
import com.evrovan.map.android.sogounav.RectRegionHandler;
import com.evrovan.map.android.sogounav.RenderThreadHelper;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.StartupTimeLogger;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.broadcast.ReceiverInterface;
import com.evrovan.map.android.sogounav.car.CallStateReceiver;
import com.evrovan.map.android.sogounav.car.CarMachineActivationFragment;
import com.evrovan.map.android.sogounav.car.CarMachineUtils;
import com.evrovan.map.android.sogounav.car.RoadsideRescuePage;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.citypack.CityPackUsbImporter;
import com.evrovan.map.android.sogounav.citypack.ResumeDownloadReceiver;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.debug.DebugSettings;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.guidance.GuidancePage;
import com.evrovan.map.android.sogounav.login.LoginTipHelper;
import com.evrovan.map.android.sogounav.login.ServerConfigHelper;
import com.evrovan.map.android.sogounav.main.DisclaimerPage;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.message.PersonalMessageLoader;
import com.evrovan.map.android.sogounav.navi.LastNaviStateEntity;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.nearby.NearbyCategoryService;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.android.sogounav.search.SearchPage;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.gps.LocationSimulator;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.android.sogounav.upgrade.DownloadingStopFragment;
import com.evrovan.map.android.sogounav.upgrade.UpgradeNotificationFragment;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.android.sogounav.webclient.WebPageFragment;
import com.evrovan.map.connect.ConnectedDevice;
import com.evrovan.map.connect.ConnectionManager;
import com.evrovan.map.connect.message.MessageHandler;
import com.evrovan.map.connect.message.MessageSender;
import com.evrovan.map.connect.message.PoiJsonParser;
import com.evrovan.map.connect.net.IConnection;
import com.evrovan.map.mapview.MapScaleBar;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mapview.OverlayBitmaps;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.callback.MapEventListener;
import com.evrovan.map.mobile.callback.UserLogListener;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.datacollect.config.ConfigSyncManager;
import com.evrovan.map.mobile.db.KvStore;
import com.evrovan.map.mobile.engine.core.Camera;
import com.evrovan.map.mobile.engine.core.DataManager;
import com.evrovan.map.mobile.engine.core.DeviceType;
import com.evrovan.map.mobile.engine.core.GeometryUrl;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.geo.HashUtil;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.monitor.MonitorLog;
import com.evrovan.map.mobile.location.diag.ScreenWakeManager;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.log.FileLogger;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.http.HttpRequestExecutor;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.NaviCacheHelper;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.org.chromium.ui.R;
import com.evrovan.plus.SogouPlus;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

/**
 * mob的唯一页面，承载mainpage和其他页面
 */
public class MainActivity extends BaseActivity implements NetworkListener, PermissionUtils.PermissionRequester,
        AISpeechController.CityInfoProvider, MapEventListener, ScreenWakeManager.ScreenListener {
    /**
     * Assigned in onCreate before the base class's onCreate runs, and handed out by getInstance to
     * code that has no reference to the activity.
     */
    private static MainActivity sInstance;
    public static final int PAGE_MAIN = 0;

    /**
     * Intent extra read by sendStartPageLog; a non-empty value is logged as the type field of
     * event 9502.
     */
    public static final String START_PAGE_TYPE = "splash_page_type";
    public int page = PAGE_MAIN;

    private static final String TAG = "MainActivity";

    /**
     * Most of these actions are matched by handleIntent, where each one selects a single branch
     * that opens a page or forwards the intent to another handler.
     */
    public static final String ACTION_VIEW_CITY = "sogoumap.action.view.city";
    public static final String ACTION_CANCEL_DOWNLOAD = "sogounav.action.upgrade.cancel";
    public static final String ACTION_EXTRA_VERSION_INFO = "extra.upgrade.versioninfo";
    public static final String ACTION_HANDLE_EXTERNAL_SIRI = "sogounav.action.handle.external.siri";
    public static final String ACTION_SHOW_RESCUER_POSITION = "action.handle.external.show.rescuer.position";
    public static final String ACTION_SYS_SIRI_COMMAND = "com.evrovan.map.android.nav.siricommand";
    public static final String ACTION_VIEW_NAVI_COMPANY = "sogoumap.action.view.navi.company";
    public static final String ACTION_VIEW_NAVI_HOME = "sogoumap.action.view.navi.home";
    /**
     * Not matched in handleIntent: handlePushPayload puts this action into the MainPage arguments
     * for a road-remind push of priority 14.
     */
    public static final String ACTION_VIEW_ROAD_REMIND = "sogoumap.action.view.road.remind";
    public static final String ACTION_VIEW_SHARE_POI = "sogoumap.action.view.poi";
    public static final String ACTION_VIEW_SHOW_POI_TRAFFIC = "sogoumap.action.show.poi.traffic";
    /**
     * Zoom level read by viewCity with a default of -1 and passed through unchanged in the
     * MainPage arguments.
     */
    public static final String EXTRA_LEVEL = "extra.city.level";
    public static final String EXTRA_POI_DATA_KEY = "poi.data.key";
    /**
     * The string "true" under this key makes sendStartPageLog log event 1319; onLaunchFinished
     * copies the raw value, even when absent, into the showimg field of event 8801.
     */
    public static final String USE_ADVERISE_IMAGE = "use.adversion.image";

    /**
     * Same length as the 1 s delay after which initInBack raises the map frame rate from the 5 fps
     * set in initMapView to 15.
     */
    private static final long DELAY_SET_MAP_FPSTIME = 1000L;

    public static final int INPUT_SOURCE_DRIVE = 1;
    public static final int INPUT_SOURCE_NONE = -1;
    public static final int INPUT_SOURCE_ROAD_REMIND_COMMIT = 2;

    /**
     * Computed by initVersion: true when the stored WhatsNewVersion is missing or differs from the
     * installed version code. It gates the guidance page, the IWXAPI registration and the
     * launch-time log.
     */
    private static boolean isNewVersionFirstLaunch;
    /**
     * Starts true, but initVersion overwrites it before setup reads it: false on a new version's
     * first launch, otherwise the stored agreement flag.
     */
    private static boolean isDisclaimerAgreed = true;
    /**
     * Set by initBluetooth from the settings; releaseBluetooth undoes the audio routing only when
     * this was true, so the two must see the same value.
     */
    private boolean isBluetoothShowTimeEnable;

    public boolean isTrafficOpen;
    /**
     * Loaded from the settings near the end of initInBack; until then it keeps its default of
     * false.
     */
    public static boolean isTrafficEventOn;

    public static final int MAP_LAYER_FAVOR = 6;

    public static final String FAVOR_LAYER_STATE_ON = "1";
    public static final String FAVOR_LAYER_STATE_OFF = "0";

    /* 停车场图层 */
    public static final int MAP_LAYER_PARK = 9;

    /**
     * Created on the first registration and reused; it is registered for three call-state action
     * strings and set back to null once unregistered.
     */
    private CallStateReceiver mSangdeBtPhoneListener;

    /**
     * Created in initMapView and released and set to null in onDestroy. Many methods use it
     * without a null check, so they may only run between setup and onDestroy.
     */
    private MapWrapper mMapCtrl;
    /**
     * Created on first use by getObjectHolder.
     */
    private KeyValueStore mObjectHolder;
    /**
     * Added to the scale-bar layout in initMapView; the camera listener refreshes it whenever the
     * zoom level changes.
     */
    private MapScaleBar mCustomMapScaleBar;
    private RelativeLayout mScaleBarLayout;

    /**
     * Taken from LocationController in setup and released and set to null in onDestroy; callbacks
     * that can fire outside that window check it for null first.
     */
    private LocationController mLocCtrl = null;

    private boolean isShouldSendGpsStateLog;
    /**
     * True only while onStop runs, so willInBackground lets other code tell that the activity is
     * on its way into the background.
     */
    private boolean mWillInBackground = false;
    /**
     * True from the end of onStop until the next onStart, which logs event 703 when it finds the
     * flag set.
     */
    private boolean mIsInBackground = false;
    /**
     * Set in onPause and cleared in onResume; reported through isInPause and isAppPaused.
     */
    private boolean mIsInPause;
    /**
     * Set when handleIntent sees an external URL that is not a navigation request; AddressCallback
     * clears it and hands the intent to mIntentHandler again after the first reverse-geocode
     * result.
     */
    private boolean mExternalStart = false;

    /**
     * Set in onStart; onStop and doExit log the time since then as the dur field. It starts at -1
     * so that it has a value before the first onStart.
     */
    private long mStartTime = -1L;

    /**
     * Only one received-POI dialog is kept: showReceiveData dismisses a showing one before it
     * builds the next.
     */
    private CommonDialog mPoiDialog;

    /**
     * Browse status captured in onStop and applied in onRestart when not navigating, then set back
     * to null so it is applied only once.
     */
    private LocationController.LocationStatus mLocStatusOnStop;
    /**
     * Scheduled in onStop only when the saved status is BROWS; after 20 minutes it replaces that
     * saved status with NAV. onRestart and onDestroy cancel it.
     */
    private Timer mLocStatusResumeTimer = null;
    /**
     * 最近一次定位信息
     */
    private static LocationInfo mLastLocationInfo;

    /**
     * Opens short links for browsTinyUrl; created in setup, so browsTinyUrl must not run before
     * setup.
     */
    private ShareLinkHandler browsCtrl;

    /**
     * Page-visit path built by sendLogStack; its codes are joined with "-" and logged as event
     * 5000.
     */
    private List<String> mLogStack = new ArrayList<String>();

    /**
     * Domain mode stored by setDomainHostReplace; only the value 1 makes replaceMapSdkServerDomain
     * rewrite URLs.
     */
    private static int mDomain;

    //当前城市，上次启动的城市，以及最近三次城市切换内容
    private String mCurrentProvince = "";
    private String mCurrentCity = "";
    /**
     * Read from storage in initInBack, so it holds the city saved by setCurrentCity during an
     * earlier run.
     */
    private String mLastCity = "";
    /**
     * Recent cities in order of arrival; setCurrentCity keeps at most three entries.
     */
    private Queue<String> mCityQueue = new LinkedList<String>();

    /**
     * Makes initGpsView set the location-marker bitmaps and colours once only.
     */
    private boolean mGpsViewinited = false;

    /**
     * Points set by setExternalPoints; clearExternalPoints takes each of them off the map overlay
     * before the list is dropped.
     */
    private List<OverPoint> mExterPoints;

    private ResumeDownloadReceiver mResumeCityPackDownloadReceiver;

    /**
     * Set the first time isShouldStartGuidancePage returns true, so the guidance page opens at
     * most once for this activity instance.
     */
    private boolean isCheckStartGuidancePage = false;

    /**
     * Posted 500 ms after setup and cancelled in onDestroy, so start-up work on the handler thread
     * does not start after teardown.
     */
    Runnable initInBackRunnable = new Runnable() {
        @Override
        public void run() {
            initInBack();
        }
    };

    /**
     * The last reverse-city task; updateECityInfo cancels it while it is still running before
     * starting a new one, so results do not interleave.
     */
    private CityByBoundTask mSetECityInfoTask;

    /**
     * Forwards user log maps with their priority to SessionLog; handed out by
     * getSendUserLogListener.
     */
    private UserLogListener mSendUserLogListener = new UserLogListener() {

        @Override
        public void send(Map<String, String> log, int priority) {
            SessionLog.logMapWithType(log, priority);
        }
    };

    /**
     * the last configuration
     */
    private Configuration mLastConfiguration = null;

    /**
     * Registered in setup and removed in onDestroy. Every status updates the location button icon;
     * NAV, FOLLOW and FOLLOW2D are also passed to setNavStatus, while BROWS is only logged.
     */
    MapLocationManager.LocationStatusListener mOnStatusChangedListener = new MapLocationManager.LocationStatusListener() {
        @Override
        public void onStatusChanged(LocationController.LocationStatus status) {
            // setup registers this listener one statement before it assigns mLocCtrl, and
            // onDestroy sets mLocCtrl to null, so a status change at either edge returns here.
            if (mLocCtrl == null) {
                return;
            }
            NavUiController.getInstance().getMapOperationController().updateLocationIcon(status, mLocCtrl.isNavigating());

            switch (status) {
                case BROWS: {
                    LogProcess.postUiLog(
                            UiLogEntry.create() //
                                    .setResId(R.id.sogounav_map_op_locate_brows) //
                    );
                    break;
                }
                case NAV: {
                    mLocCtrl.setNavStatus(status);
                    LogProcess.postUiLog(
                            UiLogEntry.create() //
                                    .setResId(R.id.sogounav_map_op_locate_nav) //
                    );
                    break;
                }
                case FOLLOW: {
                    mLocCtrl.setNavStatus(status);
                    LogProcess.postUiLog(
                            UiLogEntry.create() //
                                    .setResId(R.id.sogounav_map_op_locate_follow) //
                    );
                    break;
                }
                // The 2D follow mode logs the same resource id as FOLLOW, so the two are not told
                // apart in the UI log.
                case FOLLOW2D: {
                    mLocCtrl.setNavStatus(status);
                    LogProcess.postUiLog(
                            UiLogEntry.create() //
                                    .setResId(R.id.sogounav_map_op_locate_follow) //
                    );
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Registered in initInBack. Each config sync applies the drive settings again and then
     * recomputes the domain rule, which also rewrites the engine's data URLs.
     */
    ConfigSyncManager.ConfigListener mDataChangedListener = new ConfigSyncManager.ConfigListener() {

        @Override
        public void onConfigUpdated() {
            Logger2.debug(TAG, "dataHasSynced");
            DriveConfig.applyConfig(AppServices.getDataCollConfigClient());
            // 数据刷新成功后,更改域名
            setDomainHostReplace();
        }
    };

    /**
     * 屏幕关闭状态
     */
    private boolean isScreenOff = false;

    /**
     * Logs event 704 only when the screen comes on after it was seen turning off. Registered in
     * initListeners and removed in onDestroy.
     */
    private ScreenWakeManager.ScreenListener mScreenListener = new ScreenWakeManager.ScreenListener() {
        @Override
        public void onScreenOn() {
            if (isScreenOff) {
                HashMap<String, String> p = new HashMap<String, String>();
                p.put("e", "" + 704);
                SessionLog.logMapWithType(p, 0);
            }
            isScreenOff = false;
        }

        @Override
        public void onScreenOff() {
            isScreenOff = true;
        }

        @Override
        public void onUserPresent() {
        }
    };

    /**
     * -2 means setOrientationLandscape has not yet saved an orientation; resetOrientation does
     * nothing while it holds that value.
     */
    private int mLastOrientation = -2;

    /**
     * Registered while navigating or while the screen-on setting is enabled: when the screen comes
     * back on, the window is kept on again.
     */
    @Override
    public void onScreenOn() {
        ScreenWakeManager.getInstance(getApplicationContext()).keepScreenOn(this);
    }

    @Override
    public void onScreenOff() {
    }

    @Override
    public void onUserPresent() {
    }

    /**
     * May be null before the first onCreate.
     */
    public static MainActivity getInstance() {
        return sInstance;
    }

    /**
     * setIntent runs first, so later getIntent calls, such as the external-URL branch of
     * handleIntent, see this intent. Intents that arrive before the disclaimer is agreed are only
     * stored; onActAndShowDeclare handles the stored one later.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.debug(TAG, "MainActivity-onNewIntent");
        setIntent(intent);
        if (isDisclainmerHasAgreed()) {
            handleIntent(intent, true);
        }
    }

    /**
     * True only when ExternalUrlRouter turns the intent's data string into request params that are
     * not navigation params; a null intent or a failed parse gives false.
     */
    private boolean isExternalStart(Intent intent) {
        if (intent == null) {
            return false;
        }
        String url = intent.getDataString();
        RequestParams params = new ExternalUrlRouter().parseRequest(url);
        if (params != null && !(params instanceof RequestParamsNavi)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据intent处理不同的行为
     */
    public void handleIntent(Intent i, boolean isNewIntent) {
        MapUtils.hideKeyboard();

        // A car-machine request ends any running navigation and opens the rescue page when the
        // device is ready or enabled; otherwise it only shows a toast. No other branch runs.
        if (CarMachineUtils.isCarMachineRequest(i)) {
            Page currentPage = MapUtils.getCurrentPage();
            if (currentPage != null && currentPage instanceof NavPage) {
                ((NavPage) currentPage).exitNavi(false, false);
            }

            if (CarMachineUtils.getInstance().isReady()
                    || CarMachineUtils.getInstance().isEnabled()) {
                MapUtils.openPage(RoadsideRescuePage.class, null);
            } else {
                CustomToast.showResTextInContext(MapUtils.getMainActivity(), R.string.sogounav_cannot_support_before_active,
                        Toast.LENGTH_SHORT).show();
            }
            return;
        }

        String action = i.getAction();
        Logger2.debug(TAG, "action:" + action + " is new intent:" + isNewIntent + " i:" + i);
        // While a USB city-pack import is running, a new intent is ignored unless it is the import
        // action itself.
        if (isNewIntent && CityPackUsbImporter.getInstance().isImporting()
                && !"com.evrovan.map.android.nav.importsub.offline".equals(action)) {
            // 如果是导入离线包的时候,不处理这些跳转!
            return;
        }
        // On a new version's first launch the guidance page wins over any action, and that
        // intent's action is then not handled at all.
        if (isShouldStartGuidancePage()) {
            MapUtils.openPage(GuidancePage.class, null);
            MonitorLog.getInstance().write(" 非 CompileConfig.BUS_MAP..isNewVersionFirstLaunch=" + isNewVersionFirstLaunch);
        } else if (ACTION_HANDLE_EXTERNAL_SIRI.equals(action)) {
            if (!isNewIntent) {
                MapUtils.openPage(MainPage.class, null);
            }
            // The intent goes to ReceiverInterface with the application context, after MainPage
            // was opened for a cold start.
            ReceiverInterface.handleReceiveIntent(getApplicationContext(), i);
        } else if (ACTION_SHOW_RESCUER_POSITION.equals(action)) {
            if (!isNewIntent) {
                MapUtils.openPage(RoadsideRescuePage.class, null);
            }
        } else if (ACTION_SYS_SIRI_COMMAND.equals(action)) {
            if (!isNewIntent) {
                MapUtils.openPage(MainPage.class, null);
            }
            // The speech controller gets the intent through HandlerThreads with zero delay instead
            // of inline, after MainPage is opened.
            HandlerThreads.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AISpeechController.getInstance().handleIntent(i);
                }
            }, 0L);
        } else if (Intent.ACTION_MAIN.equals(action)) {
            if (!isNewIntent) {
                MapUtils.openPage(MainPage.class, null);
            }
        } else if (isExternalStart(i)) {
            mExternalStart = true;
            if (!isNewIntent) {
                MapUtils.openPage(MainPage.class, null);
            }
            mIntentHandler.handleIntent(getIntent());
        } else if (Intent.ACTION_VIEW.equals(action)) {
            browsTinyUrl(i.getDataString());
        } else if (ACTION_EXTRA_VERSION_INFO.equals(action)) { // 升级通知页面
            if (!isNewIntent) {
                MapUtils.openPage(MainPage.class, null);
            }
            MapUtils.openPage(UpgradeNotificationFragment.class, i.getExtras());
        } else if (ACTION_VIEW_CITY.equals(action)) { //强制显示某城市
            // The location mode is switched to browse before viewCity checks the coordinates, so
            // it changes even when viewCity returns early.
            MapLocationManager.getInstance().browse();

            viewCity(i);
        } else if (ACTION_CANCEL_DOWNLOAD.equals(action)) { // 用户点击了停止下载的Notification时候
            if (!isNewIntent) {
                MapUtils.openPage(MainPage.class, null);
            }
            // toast 没办法直接点击,改为显示dialog
            viewStopDownLoadDialog(i);
        } else if ("com.evrovan.map.android.maps.CLICK_NOTIFY".equals(action)
                || "com.evrovan.map.android.maps.RECEIVE_MESSAGE".equals(action)) {
            // Any exception from parsing, the stats or the push handling is printed and dropped,
            // so a bad payload does not abort the intent handling.
            try {
                if (!isNewIntent) {
                    MapUtils.openPage(MainPage.class, null);
                }
                Bundle bundle = i.getExtras();
                if (bundle != null) {
                    String payload = bundle.getString("payload");
                    if (payload != null) {
                        Logger2.debug("push", payload);
                        PushMessage pushMsg = PushMessageParser.parse(payload);
                        // The parsed message is passed along, so handlePushPayload does not parse
                        // the payload a second time.
                        handlePushPayload(payload, pushMsg);
                        if (pushMsg != null) {
                            String msgId = pushMsg.getMessageId();
                            String msgType = pushMsg.getMessageGroup();
                            HashMap<String, String> stats = new HashMap<String, String>(8);
                            // Two message ids get their own events: 100068 logs 9917 with the
                            // network state and the message group, and 100069 logs 9946.
                            if (msgId.equals(String.valueOf(100068))) {
                                stats.clear();
                                stats.put("e", "9917");
                                if (NetworkUtil.isNetworkAvailable()) {
                                    stats.put("Net", "1");
                                } else {
                                    stats.put("Net", "0");
                                }
                                stats.put("type", msgType);
                                SessionLog.logMapWithType(stats, 0);
                            } else if (msgId.equals(String.valueOf(100069))) {
                                stats.clear();
                                stats.put("e", "9946");
                                SessionLog.logMapWithType(stats, 0);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ACTION_VIEW_NAVI_HOME.equals(action) || ACTION_VIEW_NAVI_COMPANY.equals(action)) {
            // MainPage reads the action from its arguments and drives home or to work.
            Bundle args = new Bundle();
            NavExtras.putAction(args, action);
            MapUtils.openPage(MainPage.class, args);
        } else if (ACTION_VIEW_SHOW_POI_TRAFFIC.equals(action)) {
            // The speech app sends the search it ran (request url, result); the first poi's traffic is shown.
            ArrayList<String> speech = i.getStringArrayListExtra("speechextra");
            // With fewer than two entries there is nothing to search, and only a cold start still
            // opens MainPage.
            if (speech != null && speech.size() >= 2) {
                com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel.getInstance().searchPoi(speech.get(0), speech.get(1));
            } else if (!isNewIntent) {
                MapUtils.openPage(MainPage.class, null);
            }
        } else if ("com.evrovan.map.android.nav.importsub.offline".equals(action)) {
            if (!isNewIntent) {
                MapUtils.openPage(MainPage.class, null);
            }
            // The import intent goes to the USB importer, which the check above lets through even
            // during an import.
            CityPackUsbImporter.getInstance().handleUsbMountIntent(i);
        } else {
            // Any other action only makes sure MainPage exists on a cold start.
            if (!isNewIntent) {
                MapUtils.openPage(MainPage.class, null);
            }
        }
    }

    /** Checks the server for updates once the user has agreed: a newer app, and newer city packs. */
    public void checkUpdate() {
        ServiceLocator.getUpdateChecker().checkAppUpdate(null);
        CityPackDownloader.getInstance().checkCitypackUpdate();
    }

    //新版升级第一次打开显示的引导页面
    private boolean isShouldStartGuidancePage() {
        if (isNewVersionFirstLaunch() && !isCheckStartGuidancePage && !isExternalStart(getIntent())
                && !MapUtils.isCurrentTablet()) {
            isCheckStartGuidancePage = true;
            return true;
        }
        return false;
    }

    /**
     * MainPage is opened even for a null URL. Every "sgmap" in the URL becomes "http", so
     * "sgmap:abc" is opened as "http:abc". Requires browsCtrl, which setup creates.
     */
    public void browsTinyUrl(String url) {
        MapUtils.openPage(MainPage.class, null);

        if (url == null) {
            return;
        }

        MapLocationManager.getInstance().browse();

        browsCtrl.openLink(url.replaceAll("sgmap", "http"));
    }


    /**
     * 初始化页面栈
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the density and skin come first because the skin factory must be
        // installed before setContentView inflates anything. sInstance and MapUtils' activity are
        // set before the base onCreate, initVersion runs before setup reads the disclaimer flag,
        // and setPageHost comes before setup opens pages.
        DensityAdjuster.applyScaledDensity(this, null);

        SkinManager.getInstance().init(this, this.getDir("skins", MODE_PRIVATE).getPath());
        SkinPackage skinPackage = SkinManager.getInstance().findSkin(SettingsStore.getInstance(this).getSkin());
        if (skinPackage != null) {
            // LayoutInflater accepts a factory only before inflation begins, so this must stay
            // ahead of setContentView.
            getLayoutInflater().setFactory(new SkinInflaterFactory(getWindow()));
            SkinManager.getInstance().setCurrentSkin(skinPackage);
        } else {
            SkinManager.getInstance().setCurrentSkin((SkinPackage) null);
        }

        FileLogger.log(SplashActivity.LOG_FILE, "MainActivity onCreate");
        setRequestedOrientation(SettingsStore.getInstance(this).getScreenOrientation());

        sInstance = this;

        Thread.currentThread().setName("com.evrovan.map.android.sogounav");
        StartupTimeLogger.getInstance().addEvent("Main onCreate");

        MapUtils.setMainActivity(this);
        super.onCreate(savedInstanceState);

        // While the screen-on setting is enabled, this activity's onScreenOn keeps the window
        // awake again each time the screen comes back on.
        if (SettingsStore.getInstance(getApplicationContext()).isScreenOnEnabled()) {
            ScreenWakeManager.getInstance(getApplicationContext()).addListener(MainActivity.this);
        }

        SessionLog.restoreSessionId();
        sendStartPageLog();
        firstTimeStartToday();
        initVersion(this);
        setContentView(R.layout.sogounav_common_map_currency);
        SdlManager.getInstance().loadFordSettings();
        // The scale-bar layout must be found before setup, because initMapView adds the scale bar
        // into it.
        mScaleBarLayout = (RelativeLayout) findViewById(R.id.sogounav_ScaleBarLayout);

        setFordDialogLayout((ViewGroup) findViewById(R.id.sogounav_ford_dialog_layout));

        // setTranslucent reads the first child of the content view, so it has to follow
        // setContentView.
        setTranslucent(this);
        // 设置在父类里面的承载页面的FrameLayout
        setPageHost(R.id.sogounav_ParentLayout);
        // Created before setup because setup's handleIntent can pass an external intent straight
        // to it.
        mIntentHandler = new ExternalIntentHandler(this);
        isTrafficOpen = false;
        setup();
        FileLogger.log(SplashActivity.LOG_FILE, "MainActivity onCreate over");
    }


    /**
     * On the first start of each day the "login tip shown today" flag is set back to "false", so
     * the tip may show again; the check runs on HandlerThreads.
     */
    private void firstTimeStartToday() {
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                if (MapUtils.shouldShowDailyCached("store.key.app.start.first.time.today")) {
                    // 当天首次启动，将 今天是否提示登陆 置为 false
                    MapUtils.putStoredValue("store.key.has.show.login.tip.dlg.today", "false");
                }
            }
        });

    }

    /**
     * Example: stored "120" and installed 121 give a first launch, which clears the disclaimer
     * agreement, saves the car-link settings, asks for the first disclaimer and later stores
     * "121". A missing stored value also counts as a first launch.
     */
    public static void initVersion(Context context) {

        isNewVersionFirstLaunch = false;
        final int versionCode = DeviceInfo2.getVersionCode(context);
        final String oldVersion = MapUtils.getStoredValue("WhatsNewVersion");
        isNewVersionFirstLaunch = oldVersion == null || versionCode != Integer.parseInt(oldVersion);
        Logger2.error(TAG, "boss isNewVersionFirstLaunch:" + isNewVersionFirstLaunch);

        if (isNewVersionFirstLaunch) {
            isDisclaimerAgreed = false;
            updateDisclainmerHasAgreed(false);
            SdlManager.getInstance().saveFordSettings();
        } else {
            isDisclaimerAgreed = Boolean.parseBoolean(MapUtils.getStoredValue("isNewVersionhasAgreedDisclaimer"));
        }
        Logger2.error(TAG, "boss isDisclaimerAgreed:" + isDisclaimerAgreed);

        if (isNewVersionFirstLaunch) {
            // The new version code is written on a background thread, so the memory flags are set
            // before the stored value changes.
            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    MapUtils.putStoredValue("WhatsNewVersion", "" + versionCode);
                }
            });
        }

        if (isNewVersionFirstLaunch) {
            SettingsStore.getInstance(context).setShowFirstDisclaimer(true);
        }
    }


    /**
     * Logs start events on worker threads: 1319 with the start-page version when the advertising
     * image was used, 9502 with the start page type, and always 9501 at priority 0 and 8501 at
     * priority 1. Any exception is swallowed.
     */
    private void sendStartPageLog() {
        try {
            Intent intent = getIntent();
            if (intent != null) {

                if ("true".equals(intent.getStringExtra(USE_ADVERISE_IMAGE))) {
                    // 启动页加广告
                    BackgroundHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            HashMap<String, String> lastLog = new HashMap<String, String>();
                            lastLog.put("e", "1319");
                            lastLog.put("v", MapUtils.getStoredValue("store.key.startpage.version"));
                            SessionLog.logMap(lastLog);
                        }
                    });
                }

                String type = intent.getStringExtra(START_PAGE_TYPE);
                if (!EmptyUtils.isEmpty(type)) {
                    HandlerThreads.post(new Runnable() {
                        @Override
                        public void run() {
                            HashMap<String, String> stats = new HashMap<>();
                            stats.put("e", "9502");
                            stats.put("type", type);
                            SessionLog.logMapWithType(stats, 0);
                        }
                    });
                }
            }

            HandlerThreads.post(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> stats = new HashMap<>();
                    stats.put("e", "9501");
                    SessionLog.logMapWithType(stats, 0);
                    HashMap<String, String> stats2 = new HashMap<>();
                    stats2.put("e", "8501");
                    SessionLog.logMapWithType(stats2, 1);
                }
            });

        } catch (Exception e) {

        }
    }


    /**
     * Location updates stop first. Unless navigating, the pending 20-minute timer is cancelled and
     * the mode saved in onStop is restored; FOLLOW and NAV switch following back on before
     * locating restarts.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        FileLogger.log(SplashActivity.LOG_FILE, "MainActivity onRestart");
        SdlLogger.log("MainActivity onRestart");
        if (mLocCtrl != null) {
            mLocCtrl.stopLocating();

            // 当处于导航状态时，导航入口会来激活GUIDE，不能进行状态还原
            if (!mLocCtrl.isNavigating()) {
                if (mLocStatusResumeTimer != null) {
                    mLocStatusResumeTimer.cancel();
                    mLocStatusResumeTimer = null;
                }
                if (mLocStatusOnStop != null) {
                    if (mLocStatusOnStop == LocationController.LocationStatus.FOLLOW
                            || mLocStatusOnStop == LocationController.LocationStatus.NAV) {
                        mLocCtrl.setFollowEnabled(true);
                    }
                    MapLocationManager.getInstance().startLocating(mLocStatusOnStop);
                    mLocStatusOnStop = null;
                }
            }
        }
    }


    @Override
    protected void onStart() {
        FileLogger.log(SplashActivity.LOG_FILE, "MainActivity onStart");
        SdlLogger.log("MainActivity onStart");
        StartupTimeLogger.getInstance().addEvent("MainActivity onStart");
        HashMap<String, String> stats = new HashMap<>();
        // Only a return from the background adds event 703; otherwise an empty map is still handed
        // to SessionLog.
        if (mIsInBackground) {
            stats.put("e", "703"); // 从后台切换到前台
        }
        mIsInBackground = false;
        SessionLog.logMapWithType(stats, 0);

        if (mMapCtrl != null) {
            // Rendering was switched off in onStop; the null check covers an onStart without a map
            // controller.
            mMapCtrl.setRendering(true);
        }

        super.onStart();

        // Falls back to the fix saved in onStop. With neither fix, updateUiMode gets a null
        // coordinate.
        final LocationInfo location = LocationController.getLastLocation() == null ? mLastLocationInfo : LocationController.getLastLocation();
        Coordinate c = null;

        if (location != null) {
            c = new Coordinate();
            c.setX((float) location.getLocation().getX());
            c.setY((float) location.getLocation().getY());
        }
        UiModeController.getInstance().updateUiMode(c);

        sendAppStartBroadcast();
        mStartTime = System.currentTimeMillis();

        // Removing the pending message cancels the session reset queued in onStop, so a return
        // within the hour keeps the same log session.
        if (mLogSessionResetHandler != null) {
            mLogSessionResetHandler.removeMessages(RESET_LOG_SESSION_EVENT);
        }

        StartupTimeLogger.getInstance().addEvent("MainActivity onStart Over");
        StartupTimeLogger.getInstance().onAppStartOver();
        if (mExternalStart) {
            mExternalStart = false;
        }

        //恢复离开前的状态
        AISpeechController.getInstance().resumeVoice();
        AISpeechController.getInstance().setRecordingEnabled(true);

        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                MapUtils.removeStoredValue("store.key.icon.num");
                LauncherBadgeUtil.updateBadgeCount(MainActivity.this, 0);
            }
        });

        FileLogger.log(SplashActivity.LOG_FILE, "MainActivity onStart over");
        // The drive state sent here is 3, and onStop sends 4.
        BroadcastSender.getInstance().sendDriveState(3);

        // While the speech alternative-POI state is active the screen is held in portrait.
        if (AISpeechController.getInstance().isAlternatePoi()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        startCar();
    }

    /**
     * mIsInPause is cleared before the base onResume, so code run from there already sees the
     * activity as resumed.
     */
    @Override
    protected void onResume() {
        FileLogger.log(SplashActivity.LOG_FILE, "MainActivity onResume");
        SdlLogger.log("MainActivity onResume");

        SogouPlus.onResume(this);

        mIsInPause = false;
        super.onResume();
        Logger2.info(TAG, "onResume");
        FileLogger.log(SplashActivity.LOG_FILE, "MainActivity onResume over");
        SdlManager.getInstance().onStart();
        SdlLogger.log("MainActivity onResume over");
    }

    @Override
    protected void onPause() {
        FileLogger.log(SplashActivity.LOG_FILE, "MainActivity onPause");
        SdlLogger.log("MainActivity onPause");
        SogouPlus.onPause(this);
        mIsInPause = true;
        super.onPause();
        SdlManager.getInstance().onPause();
    }

    /**
     * Runs on HandlerThreads 500 ms after setup and returns when the map controller is already
     * gone. Engine data URLs, location start, listeners and services are set up here, and initOver
     * is then posted back to the UI thread.
     */
    private void initInBack() {
        if (mMapCtrl == null) {
            return;
        }

        DebugSettings.load(getApplicationContext(), isNewVersionFirstLaunch);

        // 启动时，下载图标皮肤等设置项
        SettingsStore.getInstance(this).startDownloadSettings((DialogAsyncTask.Callback2) null);

        SettingsStore.getInstance(this).registerLoginListener();

        HistorySyncService.getInstance().registerLoginListener();

        AppEnvironmentManager.getInstance().registerConnectivityReceiver();

        MessageStateManager.getInstance(this).initMessageVersion();

        // MapInfo
        MapConfig.MapSdkInfoGeo mapSdkInfoGeo = MapConfig.getConfig().getMapSdkInfoGeo();

        // Each engine source is replaced only when its configured URL is non-empty;
        // replaceMapSdkServerDomain later sets the same three sources again with host rewriting.
        if (EmptyUtils.isNotEmpty(mapSdkInfoGeo.getUrl())) {
            MapView.setDataUrl(1, new GeometryUrl(mapSdkInfoGeo.getUrl(), mapSdkInfoGeo.getStyleUrl(), mapSdkInfoGeo.getType()));
        }

        // 地图sdk路况引擎初始化
        MapConfig.MapSdkInfoTranfic mapSdkInfoTranfic = MapConfig.getConfig().getMapSdkInfoTranfic();
        if (EmptyUtils.isNotEmpty(mapSdkInfoTranfic.getUrl())) {
            MapView.setDataUrl(8, new GeometryUrl(mapSdkInfoTranfic.getUrl(), mapSdkInfoTranfic.getStyleUrl(), mapSdkInfoTranfic.getType()));
        }

        // 地图sdk交通事件引擎初始化
        MapConfig.MapSdkInfoTrafficEvent mapSdkInfoTrafficEvent = MapConfig.getConfig().getMapSdkInfoTrafficEvent();
        if (EmptyUtils.isNotEmpty(mapSdkInfoTrafficEvent.getUrl())) {
            MapView.setDataUrl(64, new GeometryUrl(mapSdkInfoTrafficEvent.getUrl(), mapSdkInfoTrafficEvent.getStyleUrl(), mapSdkInfoTrafficEvent.getType()));

        }
        // Clears the stored push message kept for resending.
        MapUtils.putStoredValue("store.key.push.resend.msg", "");

        PushController.getInstance().onStop(this);


        String lastLocCity = MapUtils.getStoredValue("store.key.last.local.city.name");
        // Loaded before startLocCtrl, so the first reverse-geocode result can be compared with the
        // city of the previous run.
        mLastCity = lastLocCity;

        // Needs mLocCtrl, which setup assigned before this runnable was posted.
        startLocCtrl();

        initListeners();
        HistoryTools.reloadAll();

        initFrameworkService();

        MapStyleManager.initStyles(this);

        // The listener is added before the drive config is applied once by hand, so a sync
        // finishing in between is still caught by the listener.
        ConfigSyncManager configMgr = AppServices.getDataCollConfigClient();
        if (configMgr != null) {
            configMgr.addListener(mDataChangedListener);
            DriveConfig.applyConfig(configMgr);
        }

        // tts player
        NavTtsPlayer.getInstance().start();

        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initOver();
            }
        });

        // 绕行 start
        NaviCacheHelper.registerListener(MapConfig.getConfig().getRouteLinkFetchInfo().getBoundUrl(),
                MapConfig.getConfig().getRouteLinkFetchInfo().getNodeIdUrl(), new NaviCacheHelper.LogListener() {

                    @Override
                    public void onLog(int level, int code, String msg) {
                        NaviLogger.getInstance().logEvent(level, code, msg);
                    }
                });
        NaviCacheHelper.openCache(StoragePathHelper.resolvePath(MapConfig.getConfig().getRouteLinkFetchInfo().getCacheDir()));
        // 绕行 over

        HandlerThreads.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMapCtrl.setFps(15);
            }
        }, 1 * 1000);


        NavStateConstant.isRerouting = false;

        // Audio is routed to the headset only when the settings enable it; releaseBluetooth in
        // onDestroy reverses it.
        initBluetooth();
        DriveSettingsDialog.loadCarLimitState(this);
        checkGpsTips();

        StartupTimeLogger.getInstance().ignoreEvent("MainActivity setup checkGpsTips over");
        ScreenWakeManager.getInstance(getApplicationContext()).addListener(MonitorScreenListener.getInstance());

        // Read from the settings only after the rest of the start-up above has run.
        isTrafficEventOn = SettingsStore.getInstance(MapUtils.getApplication()).isTrafficEventLayerOn();
        UserManager.logMobileInfo(3);

        AISpeechController.getInstance().initSpeechEngine();
    }

    /**
     * When enabled, the speakerphone is turned off, the stored audio mode is applied, the
     * voice-call stream is muted and a SCO link is started and switched on. Any Throwable is
     * logged and dropped, so audio failures never stop start-up.
     */
    private void initBluetooth() {
        try {
            AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            Logger2.info("dbluetooth", "initBluetooth   mode: " + audioMgr.getMode() + "     scoOn: " + audioMgr.isBluetoothScoOn());

            isBluetoothShowTimeEnable = SettingsStore.getInstance(getApplicationContext()).showTimeInBKey();
            Logger2.info("dbluetooth", "initBluetooth   isBluetoothShowTimeEnable: " + isBluetoothShowTimeEnable);
            if (isBluetoothShowTimeEnable) {

                // 蓝牙耳机模式
                int bluetoothMode = SettingsStore.getInstance(getApplicationContext()).getBluetoothKeyShowTimeMode();

                // 关闭免提外放
                audioMgr.setSpeakerphoneOn(false);
                // 设置通话模式
                audioMgr.setMode(bluetoothMode);
                audioMgr.setStreamMute(AudioManager.STREAM_VOICE_CALL, true);
                audioMgr.startBluetoothSco();// 建立蓝牙SCO通道,把声音从蓝牙设备中输出

                audioMgr.setBluetoothScoOn(true);

                Logger2.info("dbluetooth", "initBluetooth   mode: " + bluetoothMode + "     scoOn: " + audioMgr.isBluetoothScoOn() + "    vol : " + audioMgr.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
            }
        } catch (Throwable e) {
            Logger2.error("dbluetooth", "initBluetooth   error: " + e.getMessage());
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only when initBluetooth enabled the routing: SCO off and stopped, then the normal audio
     * mode.
     */
    private void releaseBluetooth() {
        try {
            if (isBluetoothShowTimeEnable) {
                AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioMgr.setBluetoothScoOn(false);
                audioMgr.stopBluetoothSco();
                audioMgr.setMode(AudioManager.MODE_NORMAL);
                Logger2.info("dbluetooth", "releaseBluetooth ");
            }
        } catch (Throwable e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the UI thread after initInBack. It starts the personal message loader, fetches the
     * data-collection config (whose listener reacts later), starts the city-pack checks and the
     * remote service, registers the resume receiver and loads favourites.
     */
    private void initOver() {
        StartupTimeLogger.getInstance().addEvent("MainActivity initOver start");
        new PersonalMessageLoader(MainActivity.this, 5).setCallback((DialogAsyncTask.Callback2) null).startTask(new Void[0]);

        StartupTimeLogger.getInstance().ignoreEvent("MainActivity initOver startDownloadStartPage");

        AppEnvironmentManager.getInstance().initInBackground();
        StartupTimeLogger.getInstance().ignoreEvent("MainActivity initAppWhenSetupFinished onApplicationCreated");

        AppServices.getDataCollConfigClient().fetchConfig(false);

        StartupTimeLogger.getInstance().ignoreEvent("MainActivity initAppWhenSetupFinished startSyncInfo");

        CityPackDownloader.getInstance().startCityPackRetryThread();

        CityPackDownloader.getInstance().initCitypackUpdate(false);

        StartupTimeLogger.getInstance().ignoreEvent("MainActivity initAppWhenSetupFinished initCitypackUpdate");

        CityPackDownloader.getInstance().checkCitypackUpdate();
        StartupTimeLogger.getInstance().ignoreEvent("MainActivity initAppWhenSetupFinished checkCitypackUpdate");

        StartupTimeLogger.getInstance().ignoreEvent("MainActivity initOver CurrentMemoryHelper init");

        initRemoteServices();
        StartupTimeLogger.getInstance().ignoreEvent("MainActivity initOver initRemoteServices");
        initCityPackDownloadReceiver();
        StartupTimeLogger.getInstance().ignoreEvent("MainActivity initOver initCityPackDownloadReceiver");
        // Sends RemoteServices the pause extra for city-pack downloads; doExit sends the resume
        // extra when the app stays in the background.
        pauseBackgroundCityPackDownload();
        StartupTimeLogger.getInstance().ignoreEvent("MainActivity initOver pauseBackgroundCityPackDownload");

        ServiceLocator.getFavoriteStore().loadInBackground("list.type.all", false);

        StartupTimeLogger.getInstance().addEvent("MainActivity initOver end");
    }

    /**
     * Adds a one-shot listener: the first fix updates the speech engine, starts reverse geocoding
     * through AddressCallback and logs event 725 with "x,y". 500 ms later it switches to
     * navigation-follow unless the user is browsing or a page that keeps its own view is on top.
     */
    private void startLocCtrl() {

        StartupTimeLogger.getInstance().ignoreEvent("MainActivity initBack startLocCtrl");

        mLocCtrl.setFollowEnabled(true);

        mLocCtrl.addListener(new SgLocationListener.LocationInfoListener() {
            @Override
            public void onLocationChanged(final LocationInfo info) {
                if (info != null && info.getLocation() != null) {
                    AISpeechController.getInstance().updateLocation(info);

                    // The address task is created and run on the UI thread, and its result reaches
                    // AddressCallback, which sets the current province and city.
                    UiThread2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Coordinate currentC = new Coordinate();
                            currentC.setX((float) info.getLocation().getX());
                            currentC.setY((float) info.getLocation().getY());
                            GetAddressTask getAddressTask = new GetAddressTask(getApplicationContext(), currentC);
                            getAddressTask.setTaskListener(new AddressCallback()).safeExecute();
                        }
                    });

                    HashMap<String, String> stats = new HashMap<String, String>();
                    stats.put("e", "725");//用户位置
                    stats.put("loc", "" + info.getLocation().getX() + "," + info.getLocation().getY());
                    SessionLog.logMapWithType(stats, 0);

                    // 首次定位时，如果是定位中状态没有切换到正常模式的话，自动切换
                    UiThread2.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked 500 ms after the fix, so a switch to browse mode made
                            // meanwhile is respected.
                            if (mLocCtrl == null || mLocCtrl.getBrowseStatus() == LocationController.LocationStatus.BROWS) {
                                return;
                            }
                            Page page = MapUtils.getCurrentPage();
                            if (page != null && page instanceof MainPage && ((MainPage) page).isSceneRemindActive()) {
                                return;
                            }
                            if (page != null && page instanceof RoadsideRescuePage) {
                                return;
                            }
                            // A NavPage only gets its idle-hide scheduled instead of a camera
                            // move.
                            if (page != null && page instanceof NavPage) {
                                ((NavPage) page).scheduleHideIfIdle();
                            } else {
                                mLocCtrl.setFollowEnabled(true);
                                MapLocationManager.getInstance().moveToNavigation();
                            }

                        }
                    }, 500);
                }

                //只执行一次
                mLocCtrl.removeLocationListenerAt(this);
            }
        });

        initGpsView();
        mLocCtrl.stopLocating();
    }

    /**
     * 初始化sdk层的服务
     */
    private void initFrameworkService() {
        try {
            MapView.Config.setItem(MapView.Config.ConfigIndex.UVID, DeviceInfo2.getUvid(this));
            MapView.Config.setItem(MapView.Config.ConfigIndex.PDTID, MapConfig.getProductId());
            MapView.Config.setItem(MapView.Config.ConfigIndex.SWVER, String.valueOf(DeviceInfo2.getVersionCode(this)));
            MapView.Config.setItem(MapView.Config.ConfigIndex.MANUFACTURE, DeviceInfo2.getManufacturer() + "_" + DeviceInfo2.getModel());
            MapView.Config.setItem(MapView.Config.ConfigIndex.MOBLOG, SogouQueryParams.getInstance().getMobLog());
        } catch (Exception e) {
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        Logger2.error(TAG, "onStop befor");

        /**
         * 防止在finish前调用onStop的操作有异常,提前将标志置位
         */
        mWillInBackground = true;
        super.onStop();

        // The saved fix is replaced unless the controller has none while one is saved: both null
        // stays null, saved A and current null keeps A, current B replaces anything.
        if (mLastLocationInfo == null || LocationController.getLastLocation() != null) {
            mLastLocationInfo = LocationController.getLastLocation();
        }
        sendAppStopBroadcast();

        mWillInBackground = false;
        mIsInBackground = true;

        NavUiController.getInstance().cancelToast();
        Logger2.error(TAG, "onStop after");

        HashMap<String, String> stats = new HashMap<String, String>();
        stats.put("e", "" + 723); // 运行时长日志统计
        stats.put("dur", String.valueOf((System.currentTimeMillis() - mStartTime)));
        SessionLog.logMapWithType(stats, 0);
        if (mLocCtrl != null) {
            mLocStatusOnStop = mLocCtrl.getBrowseStatus();
            // Location updates resume in the background unless the car link is active.
            if (!MapUtils.isSdlActive()) {
                mLocCtrl.resumeLocating();
            }
            // Only browse mode starts the timer, which after 20 minutes changes the mode to
            // restore into NAV; a restart within 20 minutes restores browse.
            if (mLocStatusOnStop == LocationController.LocationStatus.BROWS) {
                if (mLocStatusResumeTimer != null) {
                    mLocStatusResumeTimer.cancel();
                    mLocStatusResumeTimer = null;
                }
                mLocStatusResumeTimer = new Timer();
                mLocStatusResumeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // 20分钟后将保存的mLocStatusOnStop置为NAV
                        mLocStatusOnStop = LocationController.LocationStatus.NAV;
                    }
                }, 20 * 60 * 1000l);
            }
        }
        // A new log session starts if the activity stays stopped for 60 minutes; onStart removes
        // this message.
        if (mLogSessionResetHandler != null) {
            mLogSessionResetHandler.removeMessages(RESET_LOG_SESSION_EVENT);
            mLogSessionResetHandler.sendEmptyMessageDelayed(RESET_LOG_SESSION_EVENT, 60 * 60 * 1000);
        }
        // Dereferenced without a check, so onStop relies on setup having created the map
        // controller.
        mMapCtrl.setRendering(false);

        //停止语音并录制标记
        AISpeechController.getInstance().stopVoice();
        AISpeechController.getInstance().setRecordingEnabled(false);

        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                MapUtils.removeStoredValue("store.key.icon.num");
                LauncherBadgeUtil.updateBadgeCount(getApplicationContext(), 0);
            }
        });

        BroadcastSender.getInstance().sendDriveState(4);
        stopCar();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: pending start-up is cancelled, listeners and receivers are removed,
        // singletons are reset, location and audio are released, then the map is released and,
        // without the car link, the process is killed.
        super.onDestroy();

        // Cancels the start-up runnable if the activity is destroyed within the first 500 ms.
        HandlerThreads.cancelNow(initInBackRunnable);
        TeldaVikController.getInstance().doExixt();
        UiModeController.getInstance().onResume();
        ConnectionManager.getInstance().removeMessageListener(mReceiveListener);
        ConnectionManager.getInstance().removeListener(mDeviceListener);

        if (mResumeCityPackDownloadReceiver != null) {
            unregisterReceiver(mResumeCityPackDownloadReceiver);
            mResumeCityPackDownloadReceiver = null;
        }

        ScreenWakeManager.getInstance(getApplicationContext()).removeListener(mScreenListener);
        ScreenWakeManager.getInstance(getApplicationContext()).removeListener(MainActivity.this);

        MapLocationManager.getInstance().removeStatusListener(mOnStatusChangedListener);

        ServiceLocator.getFeedbackCheckService();

        HistorySyncService.getInstance().unregisterLoginListener();

        SettingsStore.getInstance(this).unregisterLoginListener();

        MapUtils.setMainActivity((MainActivity) null);

        clearSomeInstance();

        if (mLocCtrl != null) {
            mLocCtrl.removeDataListener(NaviLogger.getInstance());
            mLocCtrl.release();
            mLocCtrl = null;
        }

        PushController.getInstance().stopPush(getApplicationContext());
        PushController.getInstance().onPushStatus(this, false);

        releaseBluetooth();

        if (mLocStatusResumeTimer != null) {
            mLocStatusResumeTimer.cancel();
            mLocStatusResumeTimer = null;
        }

        // clearSomeInstance ran earlier and needs mMapCtrl, so the release comes after it.
        mMapCtrl.release();
        mMapCtrl = null;

        // With the car link active the process stays alive and only the car views are cleared;
        // otherwise drive state 2 is broadcast and the process is killed, so nothing after this
        // runs.
        if (MapUtils.isSdlActive()) {
            SdlLogger.log("MainActivity onDestroy");
            SdlManager.getInstance().clearViews();
        } else {
            BroadcastSender.getInstance().sendDriveState(2);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    /**
     * 清理instance
     */
    private void clearSomeInstance() {
        LocationResetListener.resetInstance();
        GpsBlinker.release();

        StartupTimeLogger.reset();

        //清理缓存图片
        MapGpsView.clearInstance();
        MapViewOverLay.clearInstance();

        KvStore.reset();
        AISpeechController.getInstance().releaseSpeechEngine();
        PopLayerHelper.getInstance().release();
        MapLocationManager.release();
        NavUiController.resetInstance();
        AISpeechController.getInstance().releaseSpeechEngine();

        if (mMapCtrl != null) {
            mMapCtrl.setAppState((MapEventListener) null);
        }
    }

    /**
     * Created in onCreate before setup; handles external request intents and push URLs.
     */
    private ExternalIntentHandler mIntentHandler;

    /**
     * Called once from onCreate. The map view must exist before setupMapOperation, the intent is
     * handled only after the disclaimer is agreed (otherwise the disclaimer page opens), and
     * initInBack is queued for 500 ms later.
     */
    private void setup() {
        StartupTimeLogger.getInstance().ignoreEvent("MainActivity setup start");

        initMapView();
        NavUiController.getInstance().setupMapOperation(this, mMapCtrl);

        MapLocationManager.getInstance().addStatusListener(mOnStatusChangedListener);
        mLocCtrl = LocationController.getInstance();
        initApn();

        browsCtrl = new ShareLinkHandler(this);

        ServerConfigHelper.loadServerAddress();
        StartupTimeLogger.getInstance().ignoreEvent("MainActivity setup LoginConfig.loadConfig");

        BackgroundHandler.post(new Runnable() {

            @Override
            public void run() {
                sendFirstLog(getIntent());
                StartupTimeLogger.getInstance().ignoreEvent("MainActivity setup sendFirstLog");
            }

        });
        // Applies the stored favourite-layer setting to the favourite store 1 s later on a
        // background thread.
        BackgroundHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SettingsStore.getInstance(MainActivity.this).isFavorLayerOn()) {
                    ServiceLocator.getFavoriteStore().setFavoriteOnTop(true);
                } else {
                    ServiceLocator.getFavoriteStore().setFavoriteOnTop(false);
                }
                StartupTimeLogger.getInstance().ignoreEvent("MainActivity setup isFavorLayerOn");
            }
        }, 1000);


        // 初始化WX
        initWx();

        StartupTimeLogger.getInstance().ignoreEvent("MainActivity setup PushCtrl.getInstance().init");
        new AnrLogUploader().scheduleFetch();

        // 后台初始化
        HandlerThreads.postDelayed(initInBackRunnable, 500);

        // 启动推送服务
        PushController.getInstance().initPush(getApplicationContext());

        //初始化语音
        AISpeechController.getInstance().initVoiceMask(this, (ViewStub) findViewById(R.id.sogounav_aispeech_layout));
        AISpeechController.getInstance().initSpeechEngine();
        //获取当前城市
        AISpeechController.getInstance().setCityInfoProvider(this);

        initUserSetNavMode();

        // Without agreement the disclaimer page opens instead of handling the intent, and
        // onActAndShowDeclare handles it later.
        if (!isDisclainmerHasAgreed()) {
            gotoDisclainmerPage(true);
        } else {
            handleIntent(getIntent(), false);
        }

        //处理导航恢复
        if (!CarMachineUtils.isCarMachineRequest(getIntent())) {
            LastNaviStateEntity.getInstance().handleIsShouldRestoreNaviState();
        }

        // Needs mMapCtrl from initMapView, because the car views are created on its map view.
        initSDL();

        ConnectionManager.getInstance().addMessageListener(mReceiveListener);
        ConnectionManager.getInstance().addListener(mDeviceListener);
        initCar();

    }

    public int getActiveRestrictions() {
        return mActiveRestrictions;
    }

    /**
     * 跳转至免责声明页面
     */
    private void gotoDisclainmerPage(boolean isFirst) {
        JSWebInfo info = new JSWebInfo();

        if (isFirst) {
            info.mToolBar = 1;
            info.mBackBtnStyle = 5;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra.jsweb.info", info);

        MapUtils.openPage(com.evrovan.map.android.sogounav.DisclaimerPage.class, bundle);
    }

    /**
     * 初始化SDL
     */
    private void initSDL() {
        SdlConfig.enableLog = (SettingsStore.getInstance(getApplicationContext()).getSpeechUserPortMode() == 1);
        SdlConfig.enableDemo = (SettingsStore.getInstance(getApplicationContext()).getSyncInput() == 2);

        SdlManager.getInstance().createViews(mMapCtrl.getMapView());
    }

    /**
     * Builds event 701 on the web logger pool. The "from" field uses getIntent(), while "type"
     * uses the intent passed in, which setup takes from getIntent() too.
     */
    private void sendFirstLog(final Intent intent) {
        AppServices.getWebLoggerPool().execute(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> stats = new HashMap<String, String>();
                stats.put("e", "" + 701);//  应用程序打开

                long time = System.currentTimeMillis();

                String nsLastRecordTime = MapUtils.getStoredValue("navi_state_record_time");
                if (!EmptyUtils.isEmpty(nsLastRecordTime)) {
                    try {
                        // Seconds since the stored navigation record time: stored 1,000,000 ms and
                        // now 1,090,000 ms give 90. A value that does not parse is skipped.
                        stats.put("lasttime", "" + (int) ((time - Long.parseLong(nsLastRecordTime)) / 1000));
                    } catch (Exception e) {
                    }
                }

                /**
                 * 标识进入程序的方式
                 */
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    stats.put("from", "link");//短链方式
                } else {
                    stats.put("from", "normal");//通过正常方式进入应用
                }

                LeaveState ls = LeaveState.load();
                if (ls != null) {

                    int flags = ls.getFlags();
                    // Bit 8 gives traffic. Layer checks run in order: exactly 1 gives "1", bit 2
                    // gives "2", bit 0x10 gives "3", else "1". Flags 10 give traffic 1 and layer
                    // 2; flags 18 give layer 2, not 3.
                    if ((flags & 8) != 0) {
                        stats.put("traffic", "1");
                    } else {
                        stats.put("traffic", "0");
                    }

                    if (flags == 1) {
                        //标准图
                        stats.put("layer", "1");
                    } else if ((flags & 2) != 0) {
                        //卫星图
                        stats.put("layer", "2");
                    } else if ((flags & 0x10) != 0) {
                        //3D图
                        stats.put("layer", "3");
                    } else {
                        // 普通地图
                        stats.put("layer", "1");
                    }
                }


                // The defaults 0 and "" stay when there is no home or work place or when reading
                // them throws.
                int hasHome = 0;
                String homeCoordinate = "";

                int hasCompany = 0;
                String companyCoordinate = "";
                try {
                    ServiceLocator.getFavoriteStore();
                    FavorSyncPoiBase home = FavoritesModel.getHomePlace();
                    if (home != null) {
                        hasHome = 1;
                        if (FavoritesModel.getHomePlace().getPoi() != null) {
                            Poi homePoi = FavoritesModel.getHomePlace().getPoi();
                            if (homePoi.getCoord() != null) {
                                homeCoordinate = homePoi.getCoord().getX() + "," + homePoi.getCoord().getY();
                            }
                        }
                    }
                    FavorSyncPoiBase company = FavoritesModel.getWorkPlace();
                    if (company != null) {
                        hasCompany = 1;
                        if (FavoritesModel.getWorkPlace().getPoi() != null) {
                            Poi comapnyPoi = FavoritesModel.getWorkPlace().getPoi();
                            if (comapnyPoi.getCoord() != null) {
                                companyCoordinate = comapnyPoi.getCoord().getX() + "," + comapnyPoi.getCoord().getY();
                            }
                        }
                    }
                } catch (Exception e) {
                }
                List<CityInfo> saveCities = AppServices.getCityPackManager().getCompletedPacks();

                List<CityInfo> downloadingCities = AppServices.getCityPackManager().getDownloadingPacks();
                // The completed list is logged under unfullcity and the downloading list under
                // fullcity, each as id_name_version entries.
                String unFullCityStatus = getCityPacksStatus(saveCities);
                String fullCityStatus = getCityPacksStatus(downloadingCities);
                StringBuilder vecCityInfo = new StringBuilder("");

                // 记录已存在总包文件的城市包
                if (saveCities != null && saveCities.size() > 0) {
                    for (CityInfo cityInfo : saveCities) {
                        if (cityInfo != null) {

                            String citypackURL = cityInfo.getDownloadUrl();
                            String totalPackPath = getTotalPackFilePath(citypackURL);
                            if (EmptyUtils.isNotEmpty(totalPackPath)) {
                                if (new File(totalPackPath).exists()) {

                                    String cityId = cityInfo.getCityId();
                                    String cityName = cityInfo.getCityName();
                                    String cityVersion = cityInfo.getVersion();
                                    if (!EmptyUtils.isEmpty(vecCityInfo.toString())) {
                                        vecCityInfo.append(",");
                                    }

                                    //格式为： 城市id_下载方式_城市名称_版本号
                                    vecCityInfo.append(cityId);
                                    vecCityInfo.append("_");
                                    if (cityInfo.getPackType() == 1) {
                                        vecCityInfo.append("1");
                                    } else if (cityInfo.getPackType() == 2) {
                                        vecCityInfo.append("2");
                                    } else if (cityInfo.getPackType() == 6) {
                                        vecCityInfo.append("3");

                                    } else {
                                        vecCityInfo.append("0");
                                    }

                                    vecCityInfo.append("_");
                                    vecCityInfo.append(cityName);
                                    vecCityInfo.append("_");
                                    vecCityInfo.append(cityVersion);
                                }
                            }
                        }
                    }
                }

                if (!EmptyUtils.isEmpty(unFullCityStatus)) {
                    stats.put("unfullcity", unFullCityStatus);
                }
                if (!EmptyUtils.isEmpty(fullCityStatus)) {
                    stats.put("fullcity", fullCityStatus);
                }
                if (!EmptyUtils.isEmpty(vecCityInfo.toString())) {
                    stats.put("unfullcityupdate", vecCityInfo.toString());
                }

                stats.put("home", String.valueOf(hasHome));
                stats.put("homeloc", homeCoordinate);
                stats.put("company", String.valueOf(hasCompany));
                stats.put("companyloc", companyCoordinate);

                String action = intent.getAction();
                // Type 0 means a main launch and 2 an external or VIEW launch; any other launch
                // leaves the type out.
                if (Intent.ACTION_MAIN.equals(action)) {
                    stats.put("type", "0");

                } else if (isExternalStart(intent)) {
                    stats.put("type", "2");
                } else if (Intent.ACTION_VIEW.equals(action)) {
                    stats.put("type", "2");
                }
                if (MapUtils.isLandscape()) {
                    stats.put("screen", "0");
                } else {
                    stats.put("screen", "1");
                }
                // Mode 3 is logged as 0 and modes 1 and 2 as themselves; the same numbers choose
                // auto, day and night in setUiMode.
                int mod = SettingsStore.getInstance(getApplicationContext()).getNaviSceneModeType();
                if (mod == 3) {
                    stats.put("dnmode", "0");
                } else if (mod == 1) {
                    stats.put("dnmode", "1");
                } else if (mod == 2) {
                    stats.put("dnmode", "2");
                }
                SessionLog.logMapWithType(stats, 0);

            }

        });

    }

    /**
     * Swaps the file extension for .vec: "dir/sub/city.a.zip" gives "dir/sub/city.vec". With no
     * slash the index is 0, so "city.zip" gives "city.vec". A null or empty URL gives null.
     */
    private String getTotalPackFilePath(String downloadUrl) {
        if (EmptyUtils.isEmpty(downloadUrl)) {
            return null;
        }

        String totalPackPath = "";
        try {
            if (downloadUrl != null) {

                int index = downloadUrl.lastIndexOf("/") + 1;

                String temp = downloadUrl.substring(0, index);

                String realResourceName = downloadUrl.substring(index);
                if (realResourceName.contains(".")) {
                    // Splitting at every dot keeps only the part before the first one, so the name
                    // may itself not contain dots.
                    realResourceName = realResourceName.split("\\.")[0];
                }
                //拼装组,返回总包
                totalPackPath = temp + realResourceName + ".vec";
            }
        } catch (Exception e) {
        }

        return totalPackPath;
    }

    /**
     * 将城市元数据拼装成内容
     *
     * @param citys
     * @return 内容如：城市id_城市名称_版本号，以逗号分隔
     */

    private String getCityPacksStatus(List<CityInfo> citys) {
        // A null list gives "". Entries are comma-separated, and a Throwable partway returns the
        // entries built so far.
        StringBuilder citynames = new StringBuilder("");
        if (citys != null) {
            try {
                int size = citys.size();
                for (int i = 0; i < size; i++) {
                    if (!EmptyUtils.isEmpty(citynames.toString())) {
                        citynames.append(",");
                    }
                    citynames.append(citys.get(i).getCityId());
                    citynames.append("_");
                    citynames.append(citys.get(i).getCityName());
                    citynames.append("_");
                    citynames.append(citys.get(i).getVersion());
                }
            } catch (Throwable e) {

            }

        }

        return citynames.toString();

    }

    /**
     * Returns "x,y" of the last fix, or "" when there is no location controller or no fix.
     */
    public String getLocationInfoForLog() {
        StringBuilder locationinfo = new StringBuilder("");

        if (mLocCtrl == null) {
            return locationinfo.toString();
        }

        LocationInfo location = LocationController.getLastLocation();

        if (location != null && location.location != null) {
            locationinfo.append(location.location.getX());
            locationinfo.append(",");
            locationinfo.append(location.location.getY());
        }
        return locationinfo.toString();
    }

    /**
     * The app id is registered with IWXAPI only on a new version's first launch; failures are
     * printed and logged.
     */
    private void initWx() {
        if (isNewVersionFirstLaunch) { // 第一次激活
            try {
                IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), MapConfig.getWxAppId());
                api.registerApp(MapConfig.getWxAppId());
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error("test", e.toString());
            }
        }
    }

    /**
     * 初始化GPS图标
     */
    private void initGpsView() {

        if (!mGpsViewinited) {
            if (mMapCtrl == null) {
                return;
            }
            mMapCtrl.setPointBitmap(MapGpsView.getInstance().getBitmap(MapGpsView.GpsViewStateType.common_location_normal));
            boolean isNight = UiModeController.getInstance().isNightMode();
            mMapCtrl.setDirectionBitmap(isNight ? R.drawable.sogounav_direction_3d_night : R.drawable.sogounav_direction_3d);
            mMapCtrl.setCircleFillColor(MapUtils.getSkinInt(R.color.sogounav_map_gps_circle_fill));
            mMapCtrl.setAccuracyCircleVisible(false);
            mMapCtrl.setDirectionVisible(false);

            mGpsViewinited = true;
        }
    }

    /**
     * The map view goes in at index 0 so that the other children of the map container lie above
     * it. The map starts at 5 fps, and the night style clears to black with a transparent grid.
     */
    private void initMapView() {
        Logger2.debug(TAG, "MainActivity setup initMapView start");
        // 地图
        ViewGroup mapContainer = (ViewGroup) findViewById(R.id.sogounav_MapLayout);
        // 地图View
        MapView mapView = new MapView(this, UiModeController.getInstance().getStylePath(this));
        mapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mapContainer.addView(mapView, 0);

        // 设置产品号
        DataManager.setDeviceType(DeviceType.PHONE);
        DataManager.setProductType(MapConfig.getInstance().getProductName());
        StartupTimeLogger.getInstance().ignoreEvent("MainActivity setup initMapView 初始化瓦片url");
        ViewGroup poplayerContainer = (ViewGroup) findViewById(R.id.sogounav_PopLayerLayout);
        PopLayerHelper.getInstance().init(poplayerContainer);

        NavUiController.getInstance().init(this);

        mMapCtrl = new MapWrapper(mapView, getApplicationContext());

        mMapCtrl.setFps(5);

        mMapCtrl.setAppState(this);

        if (UiModeController.getInstance().isNightStyle()) {
            mMapCtrl.setMapClearColor(0xFF000000);
            mMapCtrl.setGridColor(0x00000000);
        }

        MapViewOverLay.getInstance().attach(this, mMapCtrl);

        mCustomMapScaleBar = new MapScaleBar(getApplicationContext(), mapView);
        RelativeLayout.LayoutParams pParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mScaleBarLayout.addView(mCustomMapScaleBar, pParams);


        // Only a zoom-level change refreshes the scale bar; rotation is ignored.
        mapView.getCamera().addListener(new Camera.CameraListener() {
            @Override
            public void onRotateZChanged(double nRotateZ) {
            }

            @Override
            public void onLocationZChanged(double levelZ) {
                mCustomMapScaleBar.updateScaleBar();
            }
        });
        mMapCtrl.setScaleBar(mCustomMapScaleBar);

        StartupTimeLogger.getInstance().ignoreEvent("MainActivity setup initMapView mMapBtnGroup");
        // The remaining map defaults run through HandlerThreads: init listener, fixed orientation,
        // max zoom 18, z and x rotation off, and the cached arrow bitmap.
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                mMapCtrl.addMapListener(MapInitListener.getInstance());
                mMapCtrl.rotateToOrientation(false, null, -1);
                mMapCtrl.setStreetMapEnabled(false);
                mMapCtrl.updateBuildingVisible(true);
                mMapCtrl.setZoomMax(18);
                mMapCtrl.setRotateAxisEnabled('z', false);
                mMapCtrl.setRotateAxisEnabled('x', false);
                OverlayBitmaps.setCachedBitmap(MapUtils.getApplication(), R.drawable.arrow);
            }
        });


        mMapCtrl.addMapListener(new MapView.MapViewListener() {

            @Override
            public void onLaunchFinished() {
                StartupTimeLogger.getInstance().onLaunchOver();
                // The start-up timing event 8801 is logged only on launches that are not a new
                // version's first; the day/night mode is applied on every launch.
                if (!isNewVersionFirstLaunch) {
                    HashMap<String, String> stats = new HashMap<String, String>();
                    stats.put("e", "8801");
                    stats.put("appflow", StartupTimeLogger.getInstance().toLogString());
                    stats.put("times", StartupTimeLogger.getInstance().getTotalUseTime() + "");

                    Intent it = getIntent();
                    if (it != null) {
                        stats.put("showimg", it.getStringExtra(USE_ADVERISE_IMAGE));
                    }
                    SessionLog.logMapWithType(stats, 1);
                }
                setUiMode();
                if (Global.logEnabled) {
                    Logger2.info("StartTimeLog", StartupTimeLogger.getInstance().toLogString());
                }

                BroadcastSender.getInstance().sendDriveState(1);

            }
        });

    }

    /**
     * Called from initInBack after startLocCtrl. Adds the map and location listeners and the
     * screen listener that onDestroy later removes.
     */
    private void initListeners() {
        mMapCtrl.addMapListener(MapZoomListener.getInstance());
        mMapCtrl.addMapListener(LayerVisibleListener.getInstance());

        mLocCtrl.addListener(NavLocationListener.getInstance());

        mLocCtrl.addListener(LocationResetListener.getInstance());

        mLocCtrl.addListener(new SgLocationListener.LocationInfoListener() {
            @Override
            public void onLocationChanged(LocationInfo info) {
                // Removes itself first, so the position is stored once, from the first callback.
                mLocCtrl.removeLocationListenerAt(this);

                if (info != null && info.getLocation() != null) {
                    // Stored as x, y and z joined by "#~": for example "1.5#~2.5#~0.0".
                    MapUtils.putStoredValue("last_position", new StringBuffer().append(info.getLocation().getX())
                            .append("#~").append(info.getLocation().getY())
                            .append("#~").append(info.getLocation().getZ()).toString());
                }
            }
        });

        mLocCtrl.addDataListener(NaviLogger.getInstance());
        ScreenWakeManager.getInstance(getApplicationContext()).addListener(mScreenListener);
    }

    /**
     * 更新收藏图层的显示状态
     *
     * @param isOn
     */
    public void updateFavorLayerState(boolean isOn) {
        if (ServiceLocator.getFavoriteStore().isFavoriteOnTop() != isOn) {//二者一致 不需要重绘
            ServiceLocator.getFavoriteStore().setFavoriteOnTop(isOn);
            ServiceLocator.getReGeocodeService();
        }

        saveFavorLayerState(true);
    }


    /**
     * Saves the favourite store's current value, not a passed-in one; isAsync picks a background
     * write or a write on the calling thread.
     */
    private void saveFavorLayerState(boolean isAsync) {
        ServiceLocator.getFavoriteStore().isFavoriteOnTop();

        if (isAsync) {
            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    SettingsStore.getInstance(MainActivity.this).setFavorLayerOn(ServiceLocator.getFavoriteStore().isFavoriteOnTop());
                }
            });
        } else {
            SettingsStore.getInstance(MainActivity.this).setFavorLayerOn(ServiceLocator.getFavoriteStore().isFavoriteOnTop());
        }
    }

    /**
     * Opens the system location settings, or shows a toast when no activity handles that action.
     */
    public void forwardToGpsSetting() {
        try {
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CustomToast.showResTextInContext(getApplicationContext(), R.string.sogounav_error_no_gps, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Only the one extra is copied into the page arguments.
     */
    private void viewStopDownLoadDialog(final Intent i) {
        Bundle b = new Bundle();
        b.putString("google_voice_nt_stop", i.getStringExtra("google_voice_nt_stop"));
        MapUtils.openPage(DownloadingStopFragment.class, b);

    }

    /**
     * Coordinates are cut to integers, so 12.9 becomes 12; when either is 0 or below, no page
     * opens. The city name is added only when non-empty.
     */
    private void viewCity(final Intent i) {
        Coordinate c = NavExtras.getGeoCoordinate(i.getExtras());

        Bundle args = new Bundle();
        NavExtras.putAction(args, ACTION_VIEW_CITY);

        String cityName = i.getStringExtra("extra.city");
        int x = (int) c.getX();
        int y = (int) c.getY();
        int levelzoom = i.getIntExtra(EXTRA_LEVEL, -1);
        if (x <= 0 || y <= 0) {
            return;
        }
        args.putFloat("extra.geo.x", x);
        args.putFloat("extra.geo.y", y);
        if (!EmptyUtils.isEmpty(cityName)) {
            args.putString("extra.city", cityName);
        }
        args.putInt(EXTRA_LEVEL, levelzoom);
        MapUtils.openPage(MainPage.class, args);
    }

    /**
     * 重置日志会话的handler
     */
    private static Handler mLogSessionResetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == RESET_LOG_SESSION_EVENT) {
                // 重置SessionId
                SessionLog.startNewSession();
            }
        }
    };

    private static final int RESET_LOG_SESSION_EVENT = 0;

    /**
     * Needs the map controller, because the task reads its view bounds.
     */
    public void updateECityInfo() {
        if (mSetECityInfoTask != null && mSetECityInfoTask.isRunning()) {
            mSetECityInfoTask.cancel(true);
        }

        mSetECityInfoTask = new CityByBoundTask(getApplicationContext(), mMapCtrl, mMapCtrl.getViewBound());
        mSetECityInfoTask.startTask(new Bound[0]);
    }


    /**
     * 完全退出程序
     */
    public void doExit() {

        PushController.getInstance().onPushStatus(this, false);
        sendAppStopBroadcast();

        // 停止网络监测
        NetworkMonitor.getInstance().removeListener(this);

        if (getClass().equals(MainActivity.class)) {
            HashMap<String, String> stats = new HashMap<String, String>();
            long time = System.currentTimeMillis() - mStartTime;
            stats.put("e", "" + 723); // 运行时长日志统计
            stats.put("dur", String.valueOf(time));
            SessionLog.logMapWithType(stats, 0);
            HashMap<String, String> stats2 = new HashMap<String, String>();
            stats2.put("dur", String.valueOf(time));
            stats2.put("e", "" + 702);//程序退出
            SessionLog.logMapWithType(stats2, 0);
        }
        ScreenWakeManager.getInstance(getApplicationContext()).removeListener(MonitorScreenListener.getInstance());

        // The route record is saved only while the map controller reports it is available.
        if (mMapCtrl.isAvailable()) {
            AppPreferences.saveRouteRecord(mMapCtrl);
        }

        ServiceLocator.getFeedbackCheckService();

        HistorySyncService.getInstance().unregisterLoginListener();

        SettingsStore.getInstance(this).unregisterLoginListener();

        // 是否完全退出程序
        if (!CustomConfig.exitCompletely) {
            CityInfo.needRefresh = false;
            // 保持在后台
            Intent entry = new Intent(this, RemoteServices.class);
            entry.putExtra("sogounav.extra.CITYPACK_DOWNLOAD_RESUME", true);
            entry.putExtra("sogounav.extra.SEND_LOG", true);
            entry.putExtra("com.evrovan.map.android.nav.remote.service.sentLog.session_id", SessionLog.sessionId);
            // Starting with API 26 a service started from the background must use
            // startForegroundService, so the older call is kept for API levels below 26.
            if (Build.VERSION.SDK_INT < 26) {
                startService(entry);
            } else {
                startForegroundService(entry);
            }

        } else {
            PushController.getInstance().setPushServiceEnabled(getApplicationContext(), false);

            // 停止后台服务
            stopService(new Intent(this, RemoteServices.class));
        }
        finish();
    }

    /**
     * Asks for confirmation; only the positive button runs doExit.
     */
    @Override
    public void exit() {
        new CommonDialog.Builder(MainActivity.this)
                .setTitle(R.string.sogounav_dialog_quit_content)
                .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doExit();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Created on first use, so callers never get null.
     */
    public KeyValueStore getObjectHolder() {
        if (mObjectHolder == null) {
            mObjectHolder = new KeyValueStore();
        }
        return mObjectHolder;
    }

    /**
     * Creates the holder if needed before clearing it.
     */
    public void clearObjectHolder() {
        KeyValueStore holder = getObjectHolder();
        if (holder != null) {
            holder.clear();
        }
    }


    public MapWrapper getMapController() {
        return mMapCtrl;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is used up, in order, by the alternative-POI state, an active car link, a
            // showing pop layer, an open voice dialog and the top car-link dialog; otherwise it
            // reaches the base class.
            case KeyEvent.KEYCODE_BACK: {
                if (AISpeechController.getInstance().isAlternatePoi()) {
                    return true;
                }

                if (MapUtils.isSdlEnabled()) {///屏蔽返回键
                    return true;
                }
                // 如果当前有PopLayer显示,需要屏蔽返回键
                if (PopLayerHelper.getInstance().isShowing()) {
                    PopLayerHelper.getInstance().hide();
                    return true;
                }
                if (AISpeechController.getInstance().isSpeechActive() && AISpeechController.getInstance().isVoiceDialogShown()) {
                    AISpeechController.getInstance().setVoiceState(3);
                    return true;
                }
                if (isFordDialogShow()) {
                    return CommonDialog.dismissTop();
                }
                break;
            }
            case KeyEvent.KEYCODE_SEARCH: {
                SearchPage.open("sogoumap.action.normal", "", "", new Bundle(), null);
                return true;
            }
            // While navigating, volume keys are also passed to the NavPage but are not used up
            // here, so the base class still gets them.
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP: {
                if (mLocCtrl != null && mLocCtrl.isNavigating()) {
                    Page currentPage = MapUtils.getCurrentPage();
                    if (currentPage != null && currentPage instanceof NavPage) {
                        ((NavPage) currentPage).onVolumeKeyPressed();
                    }
                }
                break;
            }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否在后台运行
     */
    public boolean isInBackground() {
        SdlLogger.log("SDLManager isInBackground : " + mIsInBackground);
        return mIsInBackground;
    }

    /**
     * 是否在暂停状态中
     */
    public boolean isInPause() {
        SdlLogger.log("SDLManager isInPause : " + mIsInPause);
        return mIsInPause;
    }

    public boolean willInBackground() {
        return mWillInBackground;
    }

    /**
     * Sets the engine's network info and registers for changes, which onNetworkChanged applies; a
     * failure is only printed.
     */
    private void initApn() {
        try {
            DataManager.setApn(MapUtils.getNetworkExtraInfo(getApplicationContext()));

            // 网络监听
            NetworkMonitor.getInstance().addListener((NetworkListener) this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 后台远程服务初始化
     */
    private void initRemoteServices() {
        Intent entry = new Intent(this, RemoteServices.class);
        if (Build.VERSION.SDK_INT < 26) {
            startService(entry);
        } else {
            startForegroundService(entry);
        }
    }

    /**
     * 初始化城市包恢复下载的广播接收器
     */
    private void initCityPackDownloadReceiver() {
        // Registers only once; onDestroy unregisters it and sets the field to null.
        if (mResumeCityPackDownloadReceiver == null) {
            mResumeCityPackDownloadReceiver = new ResumeDownloadReceiver();
            registerReceiver(mResumeCityPackDownloadReceiver, new IntentFilter(ResumeDownloadReceiver.resumeAction));
        }
    }

    /**
     * 暂停后台的城市包下载
     */
    private void pauseBackgroundCityPackDownload() {
        Intent entry = new Intent(this, RemoteServices.class);
        entry.putExtra("sogounav.extra.CITYPACK_DOWNLOAD_PAUSE", true);

        if (Build.VERSION.SDK_INT < 26) {
            startService(entry);
        } else {
            startForegroundService(entry);
        }
    }

    /**
     * The old points are removed from the overlay before the new list is stored; the new points
     * are not added to the overlay here.
     */
    public void setExternalPoints(List<OverPoint> points) {
        clearExternalPoints();
        mExterPoints = points;
    }

    public void clearExternalPoints() {
        if (mExterPoints != null && mExterPoints.size() > 0) {
            for (OverPoint point : mExterPoints) {
                MapViewOverLay.getInstance().removeFrontAndBackPoint(point);
            }
        }
        mExterPoints = null;
    }

    /**
     * Offers to turn on GPS only when the controller is started, has no valid fix and the setting
     * allows it. Unless preloaded, it shows at most once per day, then waits 2 s.
     */
    private void checkGpsTips() {
        if (null == mLocCtrl) {
            return;
        }
        if (mLocCtrl.isLocationValid()) {
            return;
        }
        if (!mLocCtrl.isStarted()) {
            return;
        }
        if (!SettingsStore.getInstance(getApplicationContext()).isNotifyGpsDisable()) {
            return;
        }
        if (!CustomConfig.preloaded) {
            // 每天最多提示一次
            String lastTimeSuggest = MapUtils.getStoredValue("com.evrovan.dbkey.LAST_TIME_SUGGEST_OPEN_GPS_TIPS");
            if (lastTimeSuggest != null) {
                Date now = new Date();
                Date lastSuggest = TimeUtils.parseDate(lastTimeSuggest);
                // Both times are cut to a whole 86,400,000 ms day: now 1,000,000,000 and last
                // 960,000,000 both fall on 950,400,000, so the dialog is not shown again.
                if (now.getTime() - now.getTime() % 86400000L == lastSuggest.getTime() - lastSuggest.getTime()
                        % 86400000L) {
                    return;
                }
            }
        }

        UiThread2.runDelayed(new Runnable() {
            @Override
            public void run() {
                showSuggestOpenGpsDlg();
            }
        }, 2000);
    }

    /**
     * The show time is stored on either button and again on any dismissal, so closing the dialog
     * in any way counts as shown for today.
     */
    private void showSuggestOpenGpsDlg() {
        View view = View.inflate(this, R.layout.sogounav_common_dlg_suggest_open_gps, null);
        Dialog dialog = new CommonDialog.Builder(MainActivity.this)
                .setTitle(R.string.sogounav_location_improve_accracy)
                .setCustomContent(view)
                .setPositiveButton(R.string.sogounav_location_open_gps, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MapUtils.putStoredValue("com.evrovan.dbkey.LAST_TIME_SUGGEST_OPEN_GPS_TIPS",
                                TimeUtils.formatWithMillis(new Date()));
                        forwardToGpsSetting();
                    }
                })
                .setNegativeButton(R.string.sogounav_common_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                MapUtils.putStoredValue("com.evrovan.dbkey.LAST_TIME_SUGGEST_OPEN_GPS_TIPS",
                                        TimeUtils.formatWithMillis(new Date()));
                            }
                        }).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MapUtils.putStoredValue("com.evrovan.dbkey.LAST_TIME_SUGGEST_OPEN_GPS_TIPS",
                        TimeUtils.formatWithMillis(new Date()));
            }
        });
        dialog.show();
    }

    /**
     * 当页面触摸时会被调用
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Region callbacks get view-relative coordinates; the event always reaches super, so views
        // still receive it.
        float[] xy = new float[]{ev.getX(), ev.getY()};
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                /**
                 * mOnTouchListener对象为空时，说明此时未激活拥有执行权限的地图监听
                 */
                if (mOnTouchListener != null) {

                    /**
                     * 触控点不在排除区域之内时，向其发送触控事件
                     */
                    boolean isInRect = true;
                    if (mOnTouchListener.getRects() != null && mOnTouchListener.getRects().size() > 0) {
                        for (int i = 0; i < mOnTouchListener.getRects().size(); i++) {
                            Rect rect = mOnTouchListener.getRects().get(i);
                            // Strict comparisons mean an edge point is outside the area: with rect
                            // 0,0,100,50 the touch 50,25 is excluded but 100,25 is not.
                            if (rect.left < xy[0] && rect.right > xy[0] && rect.top < xy[1]
                                    && rect.bottom > xy[1]) {
                                isInRect = false;
                                break;
                            }
                        }
                        if (isInRect) {
                            mOnTouchListener.onRegionStart(xy);
                        }
                    } else {
                        // With no excluded areas, touches on the map operation buttons do not
                        // start a region.
                        if (!NavUiController.getInstance().getMapOperationController().hitTestButtons(ev)) {
                            mOnTouchListener.onRegionStart(xy);
                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (mOnTouchListener != null)
                    mOnTouchListener.onRegionMove(xy);
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (mOnTouchListener != null)
                    mOnTouchListener.onRegionEnd(xy);
            }
            break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private RectRegionHandler mOnTouchListener;

    /**
     * 记录页面访问路径并发送日志（以-分隔）
     */
    public void sendLogStack(String code) {
        // Nothing is recorded until "1" arrives. "1" and "17" restart the path, "13" is always
        // added, any other code equal to the last one is dropped, and "17_0" is logged and then
        // starts a new path.
        try {
            if (EmptyUtils.isEmpty(code)) {
                return;
            }
            if (mLogStack == null) {
                mLogStack = new ArrayList<String>();
            }
            if (mLogStack.size() <= 0 && !code.equals("1")) {
                return;
            }
            if (code.equals("1") || code.equals("17")) {//重新开始记录路径
                mLogStack.clear();
                mLogStack.add(code);
            } else if (code.equals("13")) {//相同也要记录
                mLogStack.add(code);
            } else {//与最后一个相同的不记录
                if (code.equals(mLogStack.get(mLogStack.size() - 1))) {
                    return;
                }
                mLogStack.add(code);
            }
            StringBuffer stringBuffer = new StringBuffer("");
            String temp = null;
            // Example: "1", "5", "5", "13", "13" log "1", "1-5", nothing, "1-5-13" and
            // "1-5-13-13".
            for (int i = 0; i < mLogStack.size(); i++) {
                temp = mLogStack.get(i);
                if (!EmptyUtils.isEmpty(temp)) {
                    stringBuffer.append(temp);
                    if (i < mLogStack.size() - 1) {
                        stringBuffer.append("-");//最后一个元素后，不加-
                    }
                }
            }
            HashMap<String, String> p = new HashMap<String, String>();// 参数
            p.put("e", "5000");
            p.put("info", stringBuffer.toString());
            SessionLog.logMapWithType(p, 1);
            if (code.equals("17_0")) { //一条流程结束
                mLogStack.clear();
                mLogStack.add(code);
            }
        } catch (Exception e) {
            Logger2.errorWithCause(TAG, "", e);
        }
    }

    /**
     * 初始化种类信息
     */

    private void initCategory(final String city) {
        BackgroundHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(TAG, "sync category begin");
                NearbyCategoryService service = new NearbyCategoryService();
                service.refresh(city);
            }
        }, 1000);

    }

    /**
     * Empty names are ignored; a new province is written to storage in the background before the
     * field is updated.
     */
    private void setCurrentProvince(String provinceName) {
        if (EmptyUtils.isEmpty(provinceName)) {
            return;
        }
        final String province = provinceName;
        if (EmptyUtils.isEmpty(mCurrentProvince) || !province.equals(mCurrentProvince)) {
            BackgroundHandler.post(new Runnable() {

                @Override
                public void run() {
                    MapUtils.putStoredValue("store.key.last.local.province.name", province);
                }

            });
        }
        mCurrentProvince = province;
    }

    /**
     * Empty names are ignored. A change is stored in the background and sent to the speech engine;
     * the queue keeps the latest three cities: [A,B,C] plus D gives [B,C,D].
     */
    public void setCurrentCity(String cityName) {
        if (EmptyUtils.isEmpty(cityName)) {
            return;
        }
        final String city = cityName;
        boolean cityChanged = false;
        if (EmptyUtils.isEmpty(mCurrentCity) || !city.equals(mCurrentCity)) {
            cityChanged = true;
            BackgroundHandler.post(new Runnable() {

                @Override
                public void run() {
                    MapUtils.putStoredValue("store.key.last.local.city.name", city);
                    CityPackDownloader.getInstance().citypackLog("mCurrentCity=" + mCurrentCity
                            + " mLastCity=" + mLastCity);
                }

            });
        }

        // The queue is trimmed to two before the new city is added, so it never holds more than
        // three.
        while (mCityQueue.size() > 2) {
            mCityQueue.poll();
        }
        mCityQueue.offer(city);
        mCurrentCity = city;
        if (cityChanged) {
            // 城市变更时同步到语音sdk
            AISpeechController.getInstance().updateLocationInfo(LocationController.getLastLocation(), true);
        }
    }

    /**
     * Sets the navigation mode from the stored number, matched against the enum ordinals; any
     * other number leaves the mode as it is.
     */
    private void initUserSetNavMode() {
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int mockNavUse = SettingsStore.getInstance(MainActivity.this).getMockNavUse();
                    if (mockNavUse == Global.NavMode.mock_nav.ordinal()) {
                        Global.navMode = Global.NavMode.mock_nav;
                    } else if (mockNavUse == Global.NavMode.release.ordinal()) {
                        Global.navMode = Global.NavMode.release;
                    } else if (mockNavUse == Global.NavMode.mock_playback.ordinal()) {
                        Global.navMode = Global.NavMode.mock_playback;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }

    public String getCurrentCity() {
        return mCurrentCity;
    }

    public String getCurrentProvince() {
        return mCurrentProvince;
    }

    public String getLastCity() {
        return mLastCity;
    }

    public Queue<String> getCityQueue() {
        return mCityQueue;
    }

    /**
     * 版本第一次启动
     *
     * @return
     */
    public static boolean isNewVersionFirstLaunch() {
        return isNewVersionFirstLaunch;
    }

    /**
     * 版本新用户是否同意过免责声明
     *
     * @return
     */
    public static boolean isDisclainmerHasAgreed() {
        Logger2.error(TAG, "boss isDisclainmerHasAgreed:" + isDisclaimerAgreed);
        return isDisclaimerAgreed;
    }

    /**
     * The memory flag changes at once and storage changes later on a background thread.
     */
    public static void updateDisclainmerHasAgreed(final boolean agreed) {
        isDisclaimerAgreed = agreed;
        BackgroundHandler.post(new Runnable() {

            @Override
            public void run() {
                Logger2.error(TAG, "boss updateDisclainmerHasAgreed:" + agreed);
                MapUtils.putStoredValue("isNewVersionhasAgreedDisclaimer", Boolean.toString(agreed));
            }

        });
    }

    @Override
    public void onNetworkChanged(NetworkInfo oldInfo, NetworkInfo newInfo) {
        DataManager.setApn(MapUtils.getNetworkExtraInfo(MapUtils.getApplication()));
    }

    public UserLogListener getSendUserLogListener() {
        return mSendUserLogListener;
    }

    /**
     * 发送启动广播，不带数据
     */
    private void sendAppStartBroadcast() {
        Intent it = new Intent(ACTION_APP_START);
        sendBroadcast(it);
    }

    /**
     * 发送停止广播，不带数据
     */
    private void sendAppStopBroadcast() {
        Intent it = new Intent(ACTION_APP_STOP);
        sendBroadcast(it);
    }

    private static final String ACTION_APP_START = "com.evrovan.map.android.sogounav.app.start";
    private static final String ACTION_APP_STOP = "com.evrovan.map.android.sogounav.app.stop";

    /**
     * The density adjustment always runs. The map controls and UI mode are rebuilt only for a
     * different configuration, and in the foreground with the car link active landscape starts the
     * car views while portrait pauses them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DensityAdjuster.applyScaledDensity(this, newConfig);
        if (mLastConfiguration == null || newConfig.compareTo(mLastConfiguration) != 0) {
            mLastConfiguration = new Configuration(newConfig);
            SdlLogger.log("boss onConfigurationChanged start");
            NavUiController.getInstance().setupMapOperation(this, mMapCtrl);
            setUiMode();
            SdlLogger.log("boss onConfigurationChanged end :" + newConfig);
            if (!isInBackground() && MapUtils.isSdlActive()) {
                if (MapUtils.isLandscape()) {
                    SdlManager.getInstance().onStart();
                } else {
                    SdlManager.getInstance().onPause();
                }
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 设置uimode，夜间还是白天模式
     */
    public void setUiMode() {
        int mod = SettingsStore.getInstance(getApplicationContext()).getNaviSceneModeType();
        if (mod == 3) {
            UiModeController.getInstance().updateUiModeAsync((Coordinate) null);
        } else if (mod == 1) {
            UiModeController.getInstance().setDayMode();
        } else if (mod == 2) {
            UiModeController.getInstance().setNightMode();
        }
    }

    /**
     * 重设GPS图标
     */
    private void reDrawGpsView() {
        mMapCtrl.setPointBitmap(MapGpsView.getInstance()
                .getBitmap(MapGpsView.GpsViewStateType.common_location_normal));

        boolean isNight = UiModeController.getInstance().isNightMode();

        mMapCtrl.setDirectionBitmap(isNight
                ? R.drawable.sogounav_direction_3d_night : R.drawable.sogounav_direction_3d);

        mMapCtrl.setCircleFillColor(MapUtils.getSkinInt(R.color.sogounav_map_gps_circle_fill));
    }

    /**
     * 重绘收藏点
     */
    private void reDrawFavorites() {
        MapGpsView.getInstance().reset();
        ServiceLocator.getSmallPointService();
        ServiceLocator.getFeedbackService();
    }

    /**
     * Adds the location simulator as a status listener and starts it; it needs the location
     * controller.
     */
    private void addProducerTbox() {
        if (mLocCtrl != null) {
            mLocCtrl.addStatusListener(LocationSimulator.getInstance());
            LocationSimulator.getInstance().start2();
        }
    }

    /**
     * The simulator is stopped even when there is no location controller.
     */
    private void unregisterTbox() {
        if (mLocCtrl != null) {
            mLocCtrl.removeStatusListener(LocationSimulator.getInstance());
        }
        LocationSimulator.getInstance().stop();
    }

    /**
     * Walks the page tags from the top of the stack down and passes the mode to every MainPage
     * found.
     */
    public void setMainPageNightMode(boolean isNight) {
        Page p = null;
        List<Integer> tags = getPageManager().getTags();
        for (int i = tags.size() - 1; i >= 0; --i) {
            p = getPageManager().getPage(tags.get(i));
            if (p != null && p instanceof MainPage) {
                ((MainPage) p).onNightModeChanged(isNight);
            }
        }
    }

    @Override
    public String getCurrentCityInfo() {

        return mCurrentCity;
    }

    /**
     * Parses the payload only when no message is given. Type 0 opens header plus title as a short
     * link, type 1 passes the configured prefix plus result to the intent handler, type 2 acts by
     * priority and type 3 opens MainPage with the raw payload.
     */
    public void handlePushPayload(String payload, PushMessage msg) {
        if (msg == null && EmptyUtils.isEmpty(payload)) {
            return;
        }
        if (msg == null) {
            msg = PushMessageParser.parse(payload);
        }
        if (msg != null) {
            // 登陆同步
            ServiceLocator.syncLogin();
            switch (msg.getType()) {
                case 0: {
                    PushMessage.ContentInfo ci = msg.getContentInfo();
                    if (ci != null) {
                        String url = ci.getHeader() + ci.getTitle();
                        browsTinyUrl(url);
                    }
                    break;
                }
                case 1: {
                    PushMessage.PushResultInfo rslt = msg.getResultInfo();
                    String snurl = MapConfig.getConfig().getMapApiInfo().getPreUrl()
                            + rslt.getResult();
                    mIntentHandler.handleUrl(snurl);
                    break;
                }
                case 2: {
                    PushMessage.ExtraInfo2 extra = msg.getExtraInfo();
                    // Priority 0 brings MainPage forward, 2 opens personal messages, 10 opens a
                    // web page titled "详情" unless a title is given, 14 opens the road remind and
                    // 16 only reads the car id.
                    switch (extra.getPriority()) {
                        case 0:
                            if (getPageManager() != null && !(getPageManager().getTopPage() instanceof MainPage)) {
                                MapUtils.openPage(MainPage.class, null);
                            }
                            break;
                        case 2:
                            MapUtils.openPage(PersonalMessageFragment.class, null);
                            break;
                        // 详情
                        case 10: {
                            JSWebInfo jsinfo = new JSWebInfo();
                            jsinfo.mTitle = "详情";
                            String title = extra.getTitle();
                            if (title != null && !"".equals(title))
                                jsinfo.mTitle = title;
                            jsinfo.mURL = extra.getUrl();
                            jsinfo.mType = 0;
                            jsinfo.mToolBar = 0;
                            jsinfo.mBackBtnStyle = 0;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra.jsweb.info", jsinfo);
                            bundle.putBoolean("extra.data", true);
                            MapUtils.openPage(WebPageFragment.class, bundle);
                            break;
                        }
                        case 14: {
                            Bundle actionB = new Bundle();
                            NavExtras.putAction(actionB, ACTION_VIEW_ROAD_REMIND);
                            actionB.putString("roadRemindPayload", payload);
                            MapUtils.openPage(MainPage.class, actionB);
                            break;
                        }
                        case 16:
                            extra.getCarId();
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 3: {
                    Bundle b = new Bundle();
                    b.putString("payload", payload);
                    MapUtils.openPage(MainPage.class, b);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * When the car link is active it logs 9701 and turns buildings off; otherwise it logs 9702
     * with the connected time (start 10,000 ms, end 70,000 ms give 60,000, and end not after start
     * gives 0) and turns buildings back on.
     */
    public void doFordConnection() {
        SdlLogger.log("MainActivity doFordConnection");
        if (MapUtils.isSdlActive()) {
            mCarConnectedStartTime = System.currentTimeMillis();
            HashMap<String, String> p = new HashMap<>();
            p.put("e", String.valueOf(9701));//车机连接接入日志
            p.put("type", String.valueOf(1));
            SessionLog.logMapWithType(p, 0);

            mMapCtrl.updateBuildingVisible(false);
            mMapCtrl.setBuildingEnabled(false);
        } else {
            mCarConnectedEndTime = System.currentTimeMillis();
            HashMap<String, String> p = new HashMap<>();
            p.put("e", String.valueOf(9702));//车机连接退出日志
            if (mCarConnectedEndTime > mCarConnectedStartTime) {
                p.put("time", String.valueOf(mCarConnectedEndTime - mCarConnectedStartTime));
            } else {
                p.put("time", String.valueOf(0));
            }
            p.put("type", String.valueOf(1));
            SessionLog.logMapWithType(p, 0);

            mMapCtrl.updateBuildingVisible(true);
            mMapCtrl.setBuildingEnabled(true);
        }
        UiModeController.getInstance().refreshSkybox();

        SdlLogger.log("MainActivity doFordConnection end");
        // After 1 s the map controls are rebuilt; with the link active the login tip is dismissed
        // and the first disclaimer shown if needed, then every page is hidden or prepared again.
        UiThread2.runDelayed(new Runnable() {
            @Override
            public void run() {
                SdlLogger.log("MainActivity doFordConnection inner start");
                MapUtils.hideKeyboard();
                NavUiController.getInstance().setupMapOperation(MainActivity.this, mMapCtrl);
                SdlLogger.log("MainActivity doFordConnection updateNightMode");

                if (MapUtils.isSdlActive()) {
                    // 检测是否需要登录
                    LoginTipHelper.dismissLoginTip();
                    if (SettingsStore.getInstance(getApplicationContext()).isShowFirstDisclaimer()) {
                        if (PopLayerHelper.getInstance().isShowing()) {
                            PopLayerHelper.getInstance().dismiss();
                        }
                        MapUtils.openPage(DisclaimerPage.class, null);
                    }
                }
                reviewPageStack(MapUtils.isSdlActive(), 2); // 需要更新所有页面的样式

                SdlLogger.log("MainActivity doFordConnection inner end");
            }
        }, 1000);
    }

    /**
     * 强制系统设置为横屏;
     */
    public void setOrientationLandscape() {
        // 强制横屏时候,记录用户之前选择的横竖屏状态,然后切换为默认横屏
        mLastOrientation = getRequestedOrientation();
        // A second call before resetOrientation saves landscape as the previous orientation, so
        // calls should come in pairs.
        if (mLastOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 重置用户上次选择的横屏/竖屏状态;
     */
    public void resetOrientation() {
        // Does nothing before setOrientationLandscape has run, and leaves the saved value as it
        // is.
        if (mLastOrientation != -2 && mLastOrientation != getRequestedOrientation()) {
            setRequestedOrientation(mLastOrientation);
        }
    }

    /**
     * enabled is true only while restartPages runs. The hidden flag changes are posted to the
     * render thread, so they take effect in render-thread order around the restart.
     */
    private void performRestartPages() {
        NavUiController.getInstance().enabled = true;

        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                NavUiController.getInstance().hidden = true;
            }
        });
        restartPages();
        NavUiController.getInstance().enabled = false;
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                NavUiController.getInstance().hidden = false;
            }
        });
    }

    /**
     * 页面回顾接口
     */
    public void reviewPageStack(boolean isMirrorLink, int tag) {
        if (getPageManager() == null)
            return;
        List<Integer> tags = getPageManager().getTags();
        for (int i = 0; i < tags.size(); i++) {
            Page page = getPageManager().getPage(tags.get(i));
            if (isMirrorLink) {
                if (SdlDataUtils.isExemptPage(page.getClass())) {
                    page.hidePage();
                } else if (tag == 2) {
                    ((BasePage) page).onPrepare();
                }
            } else {
                if (isNotSogouNavAllowPage(page)) {
                    // 隐藏
                    page.hidePage();
                } else if (tag == 2) {
                    ((BasePage) page).onPrepare();
                }
            }
        }
    }

    /**
     * Only a DisclaimerPage counts, so reviewPageStack hides just those when the car link is off.
     */
    public boolean isNotSogouNavAllowPage(Page page) {
        if (page instanceof DisclaimerPage) {
            return true;
        }
        return false;
    }

    /**
     * From KitKat on, makes the status bar translucent and pads the first content child for system
     * windows; it needs a content view already set, and any exception is swallowed.
     */
    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 在kitkat及以上版本，全透明status bar。
            try {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                content.setFitsSystemWindows(true);
                content.setClipToPadding(true);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Safe to call before the scale bar exists; it then does nothing.
     */
    public void setCustomMapScaleBarNightMode(boolean isNight) {
        if (mCustomMapScaleBar != null) {
            mCustomMapScaleBar.setNightMode(isNight);
        }
    }

    /**
     * Empty JSON or POI saves nothing. The key is "6", then the JSON hash, then the time in ms;
     * the title is "[位置信息]" plus the name or "未知名称", and the item is stored with type 6.
     */
    private void saveToMessageStore(String inJson, final Poi poi) {
        if (EmptyUtils.isEmpty(inJson) || EmptyUtils.isEmpty(poi)) {
            return;
        }
        MessageDataManager dbmgr = MessageDataManager.getInstance(getApplicationContext());
        String t = String.valueOf(System.currentTimeMillis());
        String key = "6" + HashUtil.hash(inJson) + t;
        StringBuffer title = new StringBuffer();
        title.append("[位置信息]");
        if (EmptyUtils.isNotEmpty(poi.getName())) {
            title.append(poi.getName());
        } else {
            title.append("未知名称");
        }
        MessageItem item = MessageItem.create("-1", title.toString(),
                getPoiContent(poi), inJson, 6, key, 1, false, 0, t);
        dbmgr.saveMessage(item);
    }

    /**
     * Joins address, phone and description with newlines; a POI without an address but with a
     * phone gives "\n" followed by the phone.
     */
    public String getPoiContent(Poi poi) {
        StringBuffer pcontent = new StringBuffer();
        if (poi.getAddress() != null && !EmptyUtils.isEmpty(poi.getAddress().getAddress())) {
            pcontent.append(poi.getAddress().getAddress());
        }
        if (!EmptyUtils.isEmpty(poi.getPhone())) {
            pcontent.append("\n");
            pcontent.append(poi.getPhone());
        }
        if (!EmptyUtils.isEmpty(poi.getDesc())) {
            pcontent.append("\n");
            pcontent.append(poi.getDesc());
        }
        return pcontent.toString();
    }

    /**
     * Type 16384 carries a POI: it is stored and a reply of type 20480 is sent before the dialog,
     * even when parsing gave null. Type 16385 shows a short-link dialog; other types are ignored.
     */
    private void showReceiveData(IConnection c, int type, final String data) {
        if (type == 16384) {
            final Poi poi = PoiJsonParser.parsePoi(data);
            saveToMessageStore(data, poi);
            MessageSender.sendMessage(c, 20480, PoiJsonParser.toNameJson(poi));
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (poi == null) {
                        CustomToast.showResText(R.string.sogounav_error_unknown, Toast.LENGTH_LONG).show();
                    } else {
                        View view = LayoutInflater.from(MapUtils.getMainActivity()).inflate(R.layout.sogounav_share_poi_dialog, null);
                        TextView title = (TextView) view.findViewById(R.id.sogounav_title);
                        String ptitle = poi.getName();
                        if (EmptyUtils.isNotEmpty(ptitle)) {
                            title.setText(ptitle);
                        } else {
                            title.setText("未知名称");
                        }
                        TextView addressTv = (TextView) view.findViewById(R.id.sogounav_address);
                        if (EmptyUtils.isNotEmpty(poi.getAddress()) && EmptyUtils.isNotEmpty(poi.getAddress().getAddress())) {
                            addressTv.setText(poi.getAddress().getAddress());
                        } else {
                            addressTv.setVisibility(View.GONE);
                        }

                        // A POI that arrives while the previous dialog is showing replaces it.
                        if (mPoiDialog != null && mPoiDialog.isShowing()) {
                            mPoiDialog.dismiss();
                        }
                        mPoiDialog = new CommonDialog.Builder(MapUtils.getMainActivity())
                                .setTitle("收到位置信息")
                                .setCustomContent(view)
                                .setNegativeButton("稍后查看", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        LogProcess.postUiLog(
                                                UiLogEntry.create() //
                                                        .setResId(R.id.sogounav_share_poi_dialog_cancel) //
                                        );
                                    }
                                })
                                .setPositiveButton("查看路线", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        LogProcess.postUiLog(
                                                UiLogEntry.create() //
                                                        .setResId(R.id.sogounav_share_poi_dialog_confirm) //
                                        );
                                        RouteLauncher.launch(
                                                poi, null, null, DriveRouteCodes.DEFAULT_SOURCE, true, true);
                                    }
                                })
                                .create();
                        mPoiDialog.show();
                        LogProcess.postUiLog(
                                UiLogEntry.create() //
                                        .setResId(R.layout.sogounav_share_poi_dialog) //
                        );
                    }
                }
            });

        } else if (type == 16385) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new CommonDialog.Builder(MapUtils.getMainActivity())
                            .setTitle("收到短链信息")
                            .setMessage(data)
                            .setNegativeButton("稍后查看", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("马上查看", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    browsTinyUrl(data);
                                }
                            })
                            .create()
                            .show();
                }
            });
        }
    }

    /**
     * 设备连接状态回调
     */
    ConnectionManager.ConnectionListener mDeviceListener = new ConnectionManager.ConnectionListener() {
        @Override
        public void onConnected(ConnectedDevice device) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NavUiController.getInstance().getMapOperationController().showCarPhoneLinked();
                }
            });
        }

        @Override
        public void onDisconnected(ConnectedDevice device) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int connCount = ConnectionManager.getInstance().getConnections().size();
                    if (connCount == 0) {
                        NavUiController.getInstance().getMapOperationController().showCarPhoneUnlinked();
                    }
                }
            });
        }
    };


    /**
     * Registered with ConnectionManager in setup and removed in onDestroy.
     */
    MessageHandler mReceiveListener = new MessageHandler() {
        @Override
        public void onMessage(IConnection c, int type, String data) {
            Logger2.debug(TAG, String.format("onReceiveData connection:%s, flag:%s, data:%s", c, type, data));
            showReceiveData(c, type, data);
        }
    };

    /**
     * Handles the stored intent now that the device is active and the declaration is shown.
     */
    public void onActAndShowDeclare() {
        handleIntent(getIntent(), false);
    }

    public void onDeViceNoActive() {
        MapUtils.openPage(CarMachineActivationFragment.class, null);
    }

    public void onDeviceNoShowDisclaimerPage() {
        Bundle args = new Bundle();
        args.putBoolean("extra.from.car.machine.page", true);
        MapUtils.openPage(DisclaimerPage.class, args);
    }

    /**
     * True only with a MainPage on top and the location controller in FOLLOW.
     */
    @Override
    public boolean isInMainPageAndFollowMode() {
        Page page = MapUtils.getCurrentPage();
        if (page != null && page instanceof MainPage && LocationController.getInstance().getBrowseStatus() == LocationController.LocationStatus.FOLLOW) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isAppPaused() {
        return mIsInPause;
    }

    /**
     * False without a map; otherwise true only when layers 16 and 2 are both hidden.
     */
    public boolean isTrafficEventLayer() {

        if (mMapCtrl == null) {
            return false;
        }

        return !mMapCtrl.isLayerVisible(16) && !mMapCtrl.isLayerVisible(2);
    }

    public static final int REQUEST_CODE_ASK_PERMISSIONS = 3;

    /**
     * The callback is called once per permission, in order: two permissions with the second denied
     * give onResult(true) then onResult(false).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions != null && requestCode == REQUEST_CODE_ASK_PERMISSIONS &&
                mCallback != null) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    mCallback.onResult(false);
                } else {
                    mCallback.onResult(true);
                }
            }
        }
    }


    @Override
    public void setPermissionRequestListener(PermissionUtils.PermissionCallback callback) {
        this.mCallback = callback;
    }

    private PermissionUtils.PermissionCallback mCallback;


    /**
     * Always passes true, so the task moves back even when this activity is not the root.
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(true);
    }


    /**
     * 逆地理编码结果回调，更新当前省市
     */
    public class AddressCallback extends SogouMapTask.TaskListener<ReGeocodeQueryResult> {

        @Override
        protected void onSuccess(String key, ReGeocodeQueryResult result) {
            super.onSuccess(key, result);

            if (!EmptyUtils.isEmpty(result)) {
                Poi poi = result.getPoi();
                if (poi != null) {
                    Address addr = poi.getAddress();
                    if (addr != null) {
                        String province = addr.getProvince();
                        String city = addr.getCity();
                        setCurrentProvince(province);
                        if (!EmptyUtils.isEmpty(city)) {
                            setCurrentCity(city);
                            try {
                                Logger2.verbose("wangxiaoyu", "startLocCtrl GetAddressTask onSuccess city：" + city);
                                Page currentPage = MapUtils.getCurrentPage();
                                if (currentPage != null && currentPage instanceof MainPage) {
                                    ((MainPage) currentPage).refreshSceneRemindFromMain();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // City-pack tasks are stopped on success only.
            AppServices.stopCityPackTasks();

            initCategory(getCurrentCity());
            if (mExternalStart) {
                mExternalStart = false;
                mIntentHandler.handleIntent(getIntent());
            }
        }

        @Override
        protected void onFailed(String key, Throwable t) {
            super.onFailed(key, t);
            initCategory(getCurrentCity());
            if (mExternalStart) {
                mExternalStart = false;
                mIntentHandler.handleIntent(getIntent());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            UserManager.logMobileInfo(4);
        }
    }

    private int mActiveRestrictions;

    private CarUxRestrictionsHelper mCarHelper;

    private long mCarConnectedStartTime;

    private long mCarConnectedEndTime;

    private void registerSangdeBtPhoneState() {
        // 注册监听电话状态
        try {
            // The filter matches these plain action strings, not the platform's call-state
            // broadcast.
            IntentFilter filter = new IntentFilter("TelephonyManager.CALL_STATE_OFFHOOK");
            filter.addAction("TelephonyManager.CALL_STATE_RINGING");
            filter.addAction("TelephonyManager.CALL_STATE_IDLE");
            if (mSangdeBtPhoneListener == null) {
                mSangdeBtPhoneListener = new CallStateReceiver();
            }
            registerReceiver(mSangdeBtPhoneListener, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterSangdeBtPhonestate() {
        try {
            if (mSangdeBtPhoneListener != null) {
                unregisterReceiver(mSangdeBtPhoneListener);
                mSangdeBtPhoneListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Domain 0 clears the proxy rule and 1 sets a host substitution, while other values leave it.
     * The URLs are rewritten afterwards, which happens only for domain 1.
     */
    public static void setDomainHostReplace() {
        Logger2.debug(TAG, "setDomainHostReplace " + System.currentTimeMillis());
        final int domian = AppServices.getDataCollConfigClient().getDomain();
        mDomain = domian;
        Logger2.debug(TAG, "setDomainHostReplace domian " + domian);

        if (domian == 0) {
            HttpRequestExecutor.setProxyRule(domian, "", "");
        } else if (domian == 1) {
            HttpRequestExecutor.setProxyRule(domian, "alt-maps.example", "maps.example");
        }

        replaceMapSdkServerDomain("alt-maps.example", "maps.example");
    }

    /**
     * replaceFirst treats the first argument as a regex, so its dots match any character, and only
     * the first match in each URL changes. Satellite URLs are applied only when both are
     * non-empty.
     */
    public static void replaceMapSdkServerDomain(String beforDomain, String afterDomain) {
        //MapInfo
        MapConfig.MapSdkInfoGeo mapSdkInfoGeo = MapConfig.getConfig().getMapSdkInfoGeo();
        String geoUrl = mapSdkInfoGeo.getUrl();
        if (mDomain == 1) {
            geoUrl = geoUrl.replaceFirst(beforDomain, afterDomain);
        }
        Logger2.debug(TAG, "replaceMapSdkServerDomain geoServerUrl " + geoUrl);
        if (EmptyUtils.isNotEmpty(geoUrl)) {
            MapView.setDataUrl(1, new GeometryUrl(geoUrl, mapSdkInfoGeo.getStyleUrl(), mapSdkInfoGeo.getType()));
        }

        //地图sdk路况引擎初始化
        MapConfig.MapSdkInfoTranfic mapSdkInfoTranfic = MapConfig.getConfig().getMapSdkInfoTranfic();
        String tranficUrl = mapSdkInfoTranfic.getUrl();
        if (mDomain == 1) {
            tranficUrl = tranficUrl.replaceFirst(beforDomain, afterDomain);
        }
        Logger2.debug(TAG, "replaceMapSdkServerDomain tranficServerUrl " + tranficUrl);
        if (EmptyUtils.isNotEmpty(tranficUrl)) {
            MapView.setDataUrl(8, new GeometryUrl(tranficUrl, mapSdkInfoTranfic.getStyleUrl(), mapSdkInfoTranfic.getType()));
        }

        //地图sdk交通事件引擎初始化
        MapConfig.MapSdkInfoTrafficEvent mapSdkInfoTrafficEvent = MapConfig.getConfig().getMapSdkInfoTrafficEvent();
        String eventUrl = mapSdkInfoTrafficEvent.getUrl();
        if (mDomain == 1) {
            eventUrl = eventUrl.replaceFirst(beforDomain, afterDomain);
        }
        Logger2.debug(TAG, "replaceMapSdkServerDomain trafficEventServerUrl " + eventUrl);
        if (EmptyUtils.isNotEmpty(eventUrl)) {
            MapView.setDataUrl(64, new GeometryUrl(eventUrl, mapSdkInfoTrafficEvent.getStyleUrl(), mapSdkInfoTrafficEvent.getType()));
        }

        // 卫星图
        String sattelitteUrl = MapConfig.getConfig().getMapSdkSatelliteSource().getSatelliteUrlFormat();
        if (mDomain == 1) {
            sattelitteUrl = sattelitteUrl.replaceFirst(beforDomain, afterDomain);
        }
        String sattelitteRoadUrl = MapConfig.getConfig().getMapSdkSatelliteSource().getSatelliteRoadUrlFormat();
        if (mDomain == 1) {
            sattelitteRoadUrl = sattelitteRoadUrl.replaceFirst(beforDomain, afterDomain);
        }
        if (EmptyUtils.isNotEmpty(sattelitteUrl) && EmptyUtils.isNotEmpty(sattelitteRoadUrl)) {
            MapView.setSatelliteSourceUrl(sattelitteUrl, sattelitteRoadUrl);
        }
    }

    private void initCar() {
        TeldaVikController.getInstance().doInit(this);
    }

    private void startCar() {
    }

    private void stopCar() {
    }
}
