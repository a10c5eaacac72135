package com.evrovan.map.android.sogounav.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.NavExtras;
import com.evrovan.map.android.maps.async.callback.TaskCallback;
import com.evrovan.map.android.maps.asynctasks.RoadRemindQueryTask;
import com.evrovan.map.android.maps.asynctasks.UserInfoTask;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.b.NetworkListener;
import com.evrovan.map.android.maps.roadremind.RoadRemindHelper;
import com.evrovan.map.android.maps.sdl.SDLService;
import com.evrovan.map.android.maps.sdl.SdlConfig;
import com.evrovan.map.android.maps.sdl.SdlLogger;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.util.AppContext;
import com.evrovan.map.android.maps.util.NetworkMonitor;
import com.evrovan.map.android.maps.util.PermissionUtils;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.weblocation.ReferWhiteListChecker;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.ContinueNaviDialog;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.TrafficPopupManager;
import com.evrovan.map.android.sogounav.aispeech.VoiceGuideManager;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.asynctasks.DriveQueryTask;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.RouteLineBuilder;
import com.evrovan.map.android.sogounav.route.RouteModeStore;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.route.drive.SocialNav;
import com.evrovan.map.android.sogounav.route.mapselect.MapSelectPage;
import com.evrovan.map.android.sogounav.search.SearchIntermiPage;
import com.evrovan.map.android.sogounav.search.SearchPage;
import com.evrovan.map.android.sogounav.search.poi.SearchResultOperate.SearchResultHelperDraw;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.android.sogounav.search.service.SearchCallback;
import com.evrovan.map.android.sogounav.settings.PersonalCenterPage;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.speech.SpeechInputController;
import com.evrovan.map.android.sogounav.user.MemberInfoManager;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.user.LogoutQuery;
import com.evrovan.map.connect.ConnectedDevice;
import com.evrovan.map.connect.ConnectionManager;
import com.evrovan.map.connect.message.MessageSender;
import com.evrovan.map.connect.message.PoiJsonParser;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geo.CoordTransform;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.LocationManager2;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.diag.ScreenWakeManager;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindGetAndSyncQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindItem;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLogoutQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * app入口，包含地图View，MainPageView，MapContainer及页面其他逻辑
 */
public class MainPage extends MapPage implements AISpeechController.WakeStateListener, PoiTrafficPanel.PoiTrafficListener, CarTeamManager.CarTeamListener {


    // 把更新检查的结果转发给 updateHandler
    private class UpdateListener implements UpdateChecker.UpdateCallback {

        private int updateFlag = -1;

        UpdateListener(int updateFlag) {
            this.updateFlag = updateFlag;
        }

        UpdateListener() {
            this(-1);
        }

        /**
         * For the app-update flag, the result is cast to AppUpdateQueryResult and the update
         * dialog is shown from the main activity when an UpdateChecker is available. For every
         * flag it then posts MSG_SHOW_LOADING, which updateHandler turns into a refresh of the
         * more-update tip on the main thread.
         */
        @Override
        public void onUpdateResult(int flag, Object result) {
            if (flag == UpdateChecker.FlagItem.UpdateFlag_App.ordinal()) {
                UpdateChecker checker = ServiceLocator.getUpdateChecker();
                AppUpdateQueryResult upResult = (AppUpdateQueryResult) result;
                if (checker != null) {
                    checker.showAppUpdateDialog(MapUtils.getMainActivity(), upResult, false, 2);
                }
            }
            Message msg = new Message();
            msg.what = MSG_SHOW_LOADING;
            updateHandler.sendMessage(msg);
        }

        /**
         * Maps the status to a message: STATUS_FINISHED becomes MSG_CONFIRM_LOGIN_OUT, which makes
         * updateHandler log the user out and open the login dialog, and any other status becomes
         * MSG_HIDE_LOADING, for which updateHandler has no branch. The raw status travels in arg1.
         */
        @Override
        public void onUpdateStatus(int status) {
            Message msg = new Message();
            if (status == UpdateChecker.STATUS_FINISHED)
                msg.what = MSG_CONFIRM_LOGIN_OUT;
            else
                msg.what = MSG_HIDE_LOADING;
            msg.arg1 = status;
            updateHandler.sendMessage(msg);
        }

    }

    /**
     * What codes for updateHandler only. timerHandler, gpsLoadingHandler and popupHandler keep
     * their own message queues, so equal values used there do not collide with these.
     */
    private final int MSG_HIDE_LOADING = 0x0001;
    private final int MSG_SHOW_LOADING = 0x0002;
    private final int MSG_CONFIRM_LOGIN_OUT = 0x0004;

    /**
     * Static, so the layer mask captured on each resume outlives this page instance.
     */
    private static int savedMapMode;

    /**
     * Set in onCreate to the main activity, or to the application when no activity is available.
     * Used to inflate views, build dialogs and start the Bluetooth settings screen.
     */
    private Context appContext;

    private MainPageView mainPageView;

    // 处理更新流程
    private Handler updateHandler = new Handler(Looper.getMainLooper()) {

        // Runs on the main looper, so logout and the login dialog are handled on the UI thread
        // whichever thread posted the message.
        @Override
        public void handleMessage(android.os.Message msg) {
            if (MSG_CONFIRM_LOGIN_OUT == msg.what) {
                logoutUser();
                showLoginDialog();
            } else if (MSG_SHOW_LOADING == msg.what) {
                refreshMoreUpdateTip();
            }
        }
    };

    /**
     * Created lazily by ensureLoader and reused by later calls.
     */
    private ReferWhiteListChecker sceneLoader;

    /**
     * Holds only the login dialog, so dismissDialogs can close it. The other dialogs built in this
     * page are not stored.
     */
    private CommonDialog dialog;
    /**
     * The road-reminder item chosen by showSceneRemind. recordSceneRemind reads its remind
     * duration, so it is set before the reminder can reach state 3.
     */
    private RoadRemindItem remindEntity;

    @Override
    public String getPageId() {
        // Matches the page id that onResume passes to LogProcess.setPageId.
        return String.valueOf(10000);
    }

    /**
     * The member-info query is registered here with no callback; initEngineAndUser registers
     * userCallback later. Any popup layer left by another page is dismissed. Without a map
     * controller the method returns before setLocationMode, leaving the location mode untouched.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = MapUtils.getMainActivity();
        if (appContext == null) {
            appContext = MapUtils.getApplication();
        }
        //每次进入地图页面的时候触发一次会员信息查询
        MemberInfoManager.registerCallback(null);

        PopLayerHelper.getInstance().dismiss();

        MapWrapper map = MapUtils.getMapController2();
        if (map == null) {
            return;
        }
        map.setLocationMode(false, null, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built on every onCreateView with the shared map controller and button set. mainPageView
        // stays null until then, which is why the callbacks below check it before use.
        mainPageView = new MainPageView(appContext, mainPageListener, mapCtrl, mapButtons);
        return mainPageView;
    }

    /**
     * Forwards MainPageView clicks to page actions.
     */
    MainPageView.ViewListener mainPageListener = new MainPageView.ViewListener() {

        @Override
        public void onSpeechClicked() {
            requestVoiceSearch();
        }

        @Override
        public void onDogTipsClicked() {
            // Stops any playing voice first; dismissDialogs then hides the tips view and closes
            // the login dialog if it is showing.
            AISpeechController.getInstance().stopVoice();
            dismissDialogs();
        }


        @Override
        public void onEditorClicked() {
            onTitlebarEditorClick();
        }

        @Override
        public void onUserCenterClicked() {
            // Logs the click, closes a showing popup layer, resets map state and hides the traffic
            // panel, in that order, before opening the personal center page.
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_main_user_center_clicked));
            if (PopLayerHelper.getInstance().isShowing()) {
                PopLayerHelper.getInstance().close();
            }
            resetMapState();
            PoiTrafficPanel.getInstance().hidePanel();
            MapUtils.openPage(PersonalCenterPage.class, null);
        }

        @Override
        public void onAwardsClicked() {
        }
    };

    /**
     * Receives results from SdlManager's recognizer, which requestVoiceSearch uses only on its
     * connected path.
     */
    SDLService.RecognizerListener speechListener = new SDLService.RecognizerListener() {
        @Override
        public void onRecognizeResult(String result) {
            searchPoi(result);
        }

        @Override
        public void onRecognizeError(int errCode) {
            // Codes 1 and 2 share the service-error toast, 6 shows the timeout toast, and every
            // other code falls through to the unknown-error toast.
            if (errCode == 1 || errCode == 2) {
                CustomToast.showText((appContext.getString(R.string.sogounav_error_service)), 0).show();
            } else if (errCode == 6) {
                CustomToast.showText((appContext.getString(R.string.sogounav_error_speech_timeout)), 0).show();
            } else {
                CustomToast.showText((appContext.getString(R.string.sogounav_error_unknown)), 0).show();
            }
        }
    };

    /**
     * Uses SdlManager's recognizer only when it is connected and SdlConfig.enableDemo is set.
     * Otherwise it asks for RECORD_AUDIO with request code 3, starts local speech input when
     * granted, or shows a settings dialog when denied. Both paths end in searchPoi with the
     * recognized text.
     */
    void requestVoiceSearch() {
        if (SdlManager.getInstance().isConnected() && SdlConfig.enableDemo) {
            SdlManager.getInstance().startSpeechRecognition(speechListener);
        } else {
            PermissionUtils.requestPermissions(getHostActivity(), new String[]{"android.permission.RECORD_AUDIO"}, new PermissionUtils.PermissionCallback() {
                @Override
                public void onDenied() {
                    super.onDenied();
                    PermissionUtils.showSettingsDialog(MapUtils.getMainActivity(), PermissionUtils.buildSingleTipMessage("android.permission.RECORD_AUDIO"));
                }

                @Override
                public void onGranted() {
                    super.onGranted();
                    SpeechInputController.getInstance().start(new SpeechInputController.RecognitionResultListener() {
                        @Override
                        public void onResult(String result) {
                            searchPoi(result);
                            // Clears the controller's stored result after handing it to the
                            // search, so the next session starts without it.
                            SpeechInputController.getInstance().clearResult();
                        }
                    });
                }
            }, 3);
        }
    }

    /**
     * Opens the search page with the keyword. The direct.for.search flag is put only for a
     * non-empty keyword; for null or empty text the page opens without it.
     */
    private void searchPoi(String keyword) {
        Bundle args = new Bundle();
        if (EmptyUtils.isNotEmpty(keyword)) {
            args.putBoolean("direct.for.search", true);
        }
        SearchPage.startSearch("sogoumap.action.normal", MapUtils.getStringById(R.string.sogounav_search_navigation_hint), keyword, args, null);
    }

    /**
     * Clears map overlays before opening the page with an empty bundle, so markers and lines left
     * by the previous page are removed first.
     */
    public static void openPage() {
        MapViewOverLay.getInstance().clear();
        MapUtils.openPage(MainPage.class, new Bundle());
    }

    /**
     * Same as openPage, but passes the caller's bundle as the page arguments.
     */
    public static void openPageWithBundle(Bundle bundle) {
        MapViewOverLay.getInstance().clear();
        MapUtils.openPage(MainPage.class, bundle);
    }

    public MainPage() {
    }

    @Override
    public void onPageCreated(Bundle b) {
        // Runs the argument handlers in a set order: the traffic-panel flag first, then external
        // actions, then processArguments. After that it starts the road-reminder query, the
        // home/work tip check and the GPS loading timer.
        super.onPageCreated(b);
        handleShowPoiArgs();
        handleExternalArgs();
        processArguments();
        initSettingsQuery();
        showRemindOnStart();
        scheduleGpsLoading();
    }


    /**
     * With the show-traffic flag set, the map is reset only when no speech session is active, so a
     * speech-driven panel keeps its state. Otherwise the map is reset, voice mode 3 is set, the
     * panel is hidden, and the key is written as false into the bundle.
     */
    private void handleShowPoiArgs() {
        Bundle bundle = getPageArguments();
        if (bundle != null && bundle.getBoolean("sogoumap.action.show.poi.traffic")) {
            if (!AISpeechController.getInstance().isSpeechActive()) {
                resetMapState();
            }
        } else {
            resetMapState();
            AISpeechController.getInstance().setVoiceMode(3);
            PoiTrafficPanel.getInstance().hidePanel();
            if (bundle != null) {
                bundle.putBoolean("sogoumap.action.show.poi.traffic", false);
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each of these visibility and focus callbacks re-arms the 8-second idle timer.
        restartIdleTimer();
    }

    @Override
    protected void onFocusGained() {
        super.onFocusGained();
        restartIdleTimer();
    }

    @Override
    protected void onFocusLost() {
        super.onFocusLost();
        restartIdleTimer();
    }

    /**
     * Removes a pending MSG_STOP_LOC before sending a new one, so only the latest call counts.
     * After 8000 ms with no further restart, timerHandler may switch location back to following.
     */
    private void restartIdleTimer() {
        timerHandler.removeMessages(MSG_STOP_LOC);
        timerHandler.sendEmptyMessageDelayed(MSG_STOP_LOC, 8 * 1000);
    }

    /**
     * Picks how long to wait before showing the GPS loading hint. Without a location the delay is
     * 2500 ms. With one, its age is compared to a threshold of 18000 ms for location type 2 and
     * 2500 ms for other types; an age above the threshold becomes 0, and anything below 2500 is
     * raised to 2500. Example: a type-2 location 10000 ms old waits 10000 ms, one 20000 ms old
     * waits 2500 ms, and any other type always waits 2500 ms.
     */
    private void scheduleGpsLoading() {
        LocationInfo loc = LocationManager2.getLocationInfo();
        // Drops an earlier scheduled show so that only this delay applies.
        gpsLoadingHandler.removeMessages(2);
        long delay = 2500;
        long curTime = System.currentTimeMillis();
        if (loc != null) {
            long locTime = loc.getTime();
            int threshold = loc.getLocType() == 2 ? 18 * 1000
                    : 2500;
            long diff = curTime - locTime;
            if (diff > threshold) diff = 0;
            if (diff < 2500) {
                diff = 2500;
            }
            delay = diff;
        }
        gpsLoadingHandler.sendEmptyMessageDelayed(2, delay);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart3() {
        super.onStart3();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onNewIntent() {
        // Re-arms the GPS loading hint, then handles a shared-location action from the arguments.
        super.onNewIntent();
        scheduleGpsLoading();
        Bundle bundle = getPageArguments();
        if (bundle != null) {
            String action = bundle.getString("extra_action");
            // Latitude goes into y and longitude into x, because showSharedLocation takes x first.
            // Missing keys read as 0 from the Bundle.
            if ("action_show_poi".equals(action)) {
                double y = bundle.getDouble("EXTRA_LAT");
                double x = bundle.getDouble("EXTRA_LON");
                int dev = bundle.getInt("EXTRA_DEV");
                String name = bundle.getString("EXTRA_NAME");
                showSharedLocation(name, x, y, dev);
                // Clears the action after use, so a later onNewIntent with the same arguments does
                // not show the location again.
                bundle.putString("extra_action", null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides zoom and compass controls for the map page before the rest of resume runs.
        handleMapLayoutChange();
        // 设置不黑屏
        ScreenWakeManager sw = ScreenWakeManager.getInstance(MapUtils
                .getApplication());
        sw.keepScreenOn(getHostActivity());
        // The listeners added here are removed in onPause2, so they are active only while the page
        // is resumed.
        NetworkMonitor.getInstance().addListener(networkListener);
        LocationController.getInstance().addListener(locationListener);
        MapLocationManager.getInstance().addStatusListener(locationStatusListener);
        // The speech controller reports wake and sleep to this page until onStop2 clears the
        // listener. The cached session id is cleared on every resume.
        AISpeechController.getInstance().setWakeStateListener((AISpeechController.WakeStateListener) this);
        AISpeechController.getInstance().clearCachedSessionId();
        pageVisible = true;
        isResumed = true;

        AISpeechController.getInstance().initSpeechEngine();
        // Stores the current layer mask in the static savedMapMode.
        savedMapMode = mapCtrl.getLayerMask();
        if (mapCtrl != null) {
            // The traffic event layer is turned on only when its setting is on. onPause2 turns it
            // off again, so it shows only while this page is resumed.
            boolean e = SettingsStore.getInstance(getHostActivity()).isTrafficEventLayerOn();
            if (e) {
                mapCtrl.setTrafficEventEnabled(e);
            }
        }
        LogProcess.setPageId(10000);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_main_page_show));
        // Moves to the current location at level 15 when the arguments ask for it.
        showMyLocationIfAsked();

        if (VoiceGuideManager.guideEnabled) {
            AISpeechController.getInstance().setVoiceMode(8);
        }

        // Registers this page for panel shown and hidden callbacks, which switch the main view's
        // speech traffic state.
        PoiTrafficPanel.getInstance().setListener((PoiTrafficPanel.PoiTrafficListener) MainPage.this);

        // Schedules the one-time engine and user setup, then hides overlays and schedules their
        // reshow after 2000 ms.
        startLogTimer();

        setNavPageVisible(true);

        // Asks the city pack downloader to check for updates on each resume.
        CityPackDownloader.getInstance().checkCitypackUpdate();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Refreshes the view and popup layout, and if location is following, moves the map back to
        // the following position before re-arming the idle timer.
        isResumed = true;
        if (mainPageView != null) {
            mainPageView.onRestart();
        }
        refreshPopLayerPosition();

        if (LocationController.getInstance().getStatus() == LocationController.LocationStatus.FOLLOW)
            MapLocationManager.getInstance().moveToFollowing();

        restartIdleTimer();
    }

    @Override
    protected void onPause2() {
        // Mirrors onResume: screen-on is released and each listener added there is removed.
        // viewPoiHandled is reset so the next visit can show a shared POI again.
        super.onPause2();
        ScreenWakeManager sw = ScreenWakeManager.getInstance(MapUtils
                .getApplication());
        sw.releaseScreenOn(getHostActivity());
        NetworkMonitor.getInstance().removeListener(networkListener);
        LocationController.getInstance().removeListener(locationListener);
        MapLocationManager.getInstance().removeStatusListener(locationStatusListener);
        pageVisible = false;
        viewPoiHandled = false;
        isResumed = false;

        AISpeechController.getInstance().releaseSpeechEngine();
        // A page that leaves while location is still in the LOCATING state switches the map to
        // browse mode.
        if (locationController.getStatus() == LocationController.LocationStatus.LOCATING
                && MapUtils.getMainActivity() != null) {
            MapLocationManager.getInstance().browse();
        }
        if (mapCtrl.isTrafficEventEnabled()) {
            mapCtrl.setTrafficEventEnabled(false);
        }

        // The popup is dismissed only when a speech session is active; otherwise it is left in
        // place.
        if (AISpeechController.getInstance().isSpeechActive() && PopLayerHelper.getInstance().isShowing()) {
            PopLayerHelper.getInstance().dismiss();
        }

        PoiTrafficPanel.getInstance().hidePanel();

        // Cancels both GPS hint messages so the hint does not change while the page is away.
        gpsLoadingHandler.removeMessages(2);
        gpsLoadingHandler.removeMessages(1);

        // When the activity is not already in the background, the commute route reminder and the
        // home/work tip are taken down.
        if (!MapUtils.getMainActivity().isInBackground()) {
            hideRoadRemind();
            quitHomeWorkSetting();
        }

        // remove marked point
        if (!MapUtils.getMainActivity().willInBackground() && null != markerPoint) {
            // Unless the activity is about to go to the background, the social marker is removed
            // with the same layer value used when it was added, and the field is cleared.
            MapViewOverLay.getInstance().removePoint(markerPoint, 12);
            markerPoint = null;
        }
        // Hides map overlays with no reshow scheduled; onResume schedules the reshow.
        setNavPageVisible(false);
        if (ContinueNaviDialog.getInstance().isDialogShowing()) {
            ContinueNaviDialog.getInstance().dismissDialogAsync();
        }
    }

    @Override
    public void onStop2() {
        // The wake listener set in onResume is cleared here rather than in onPause2, so wake
        // events still reach the page while it is paused.
        super.onStop2();

        AISpeechController.getInstance().setWakeStateListener((AISpeechController.WakeStateListener) null);

        dismissDialogs();

        // Removes the network listener, which onPause2 also removes, and unregisters the broadcast
        // receiver only when one is set.
        unregisterListeners();
    }

    @Override
    public void onCarConnected() {
        // After a car connection the main view runs its connection handler and the popup layer is
        // re-positioned.
        super.onCarConnected();
        if (mainPageView != null) {
            mainPageView.doFordConnection();
        }
        refreshPopLayerPosition();
    }

    @Override
    public boolean onBackPressed() {
        // With key_back_2_app_src set, the task is moved to the back and false is returned.
        // Otherwise the activity exits and the event is consumed. Without an activity the method
        // returns false and does nothing.
        MainActivity act = MapUtils.getMainActivity();
        Bundle bun = getPageArguments();
        if (bun != null && bun.getBoolean("key_back_2_app_src", false)) {
            if (act != null) act.moveTaskToBack(true);
        } else if (act != null) {
            act.exit();
            return true;
        }
        return false;
    }

    @Override
    public void onPageArguments(Bundle args) {
        // Stores the new arguments first, because the handlers below read them through
        // getPageArguments.
        super.onPageArguments(args);
        setPageArguments(args);
        handleExternalArgs();

        processArguments();
    }

    public void handleExternalArgs() {
        final Bundle bundle = getPageArguments();
        if (bundle == null) return;

        bundle.getBoolean("carmaching_after_buy_use_permission", false);
        String action = NavExtras.getAction(bundle);
        // For a POI view action, the saved search popup and any POI card are cleared before the
        // shared POI is shown.
        if ("sogoumap.action.view.poi".equals(action)) {
            if (searchResultHelper != null)
                searchResultHelper.removeSaved(SearchResultHelperDraw.StructSaveType.POPLAYLER);
            hidePoiCard();
        }
        if (bundle.getBoolean("sogoumap.action.show.poi.traffic")) {
            PoiTrafficPanel.getInstance().handleBundle(bundle);
        }

        // viewPoiHandled lets only the first view-POI call per visit schedule the popup; onPause2
        // resets it. The popup is shown 700 ms later on the UI thread with the bundle captured
        // here.
        if (bundle != null && "sogoumap.action.view.poi".equals(action)) {
            if (!viewPoiHandled) {
                viewPoiHandled = true;
                UiThread2.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSharedPoi(bundle);
                    }
                }, 700);
            }
        }

        // For a walking-line push request with an end POI, a dialog offers to send that POI to a
        // connected device. The distance and texts shown in it are set in code, not taken from the
        // POI.
        if (bundle.getBoolean("extra.navi.push.walkline")) {
            final Poi poi = (Poi) bundle.getSerializable("extra.navi.push.walkline.end");
            if (poi != null) {
                View view = LayoutInflater.from(appContext).inflate(R.layout.sogounav_sangde_dialog, null);
                ImageView stateIcon = (ImageView) view.findViewById(R.id.state_icon);
                TextView stateNumber = (TextView) view.findViewById(R.id.state_number);
                TextView subtitleOne = (TextView) view.findViewById(R.id.state_text_1);
                TextView subtitleTwo = (TextView) view.findViewById(R.id.state_text_2);

                stateIcon.setImageDrawable(AppContext.getDrawable(R.drawable.sogounav_sd_img_walk_end));
                stateNumber.setText("80米");
                subtitleOne.setText("距离目的地约");
                subtitleTwo.setText("可推送终点步行路线至手机地图");

                // The positive button only closes the dialog; the negative button pushes the POI
                // and then closes.
                new CommonDialog.Builder(appContext).setView(view)
                        .setPositiveButton(R.string.sogounav_navi_push_walkline_dialog_close,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }
                        ).setNegativeButton(R.string.sogounav_navi_push_walkline_dialog_push,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                pushPoiToDevice(poi);
                                dialog.dismiss();
                            }
                        }
                ).create().show();
            }
        }


    }

    /**
     * 如果bundle中已经拼装了PoiData，则直接显示，而不需要查询的POI
     */
    private void showSharedPoi(Bundle args) {
        // Skipped when share.poi.line.type is set. A missing POI under poi.data.key shows nothing.
        if (args != null && !args.getBoolean("share.poi.line.type", false)) {
            Poi pd = (Poi) args.getSerializable("poi.data.key");
            if (pd != null) showPoiPopup(pd);
        }
    }

    /**
     * Centers the map on the POI, taking a showing popup into account, then opens its card marked
     * as coming from a share.
     */
    private void showPoiPopup(Poi pd) {
        if (pd == null) return;
        moveMapToPoi(pd);
        RelativeLayout.LayoutParams lp = PopLayerHelper.getInstance().getLayoutParams(0, 0, 0, -1);
        showPoiCard(pd, null, false, PopLayerHelper.LOG_TYPE.FROM_SHARE);
    }

    /**
     * Reset to false in onPause2.
     */
    private boolean viewPoiHandled = false;

    @Override
    public void onMapClick(Coordinate mapCoord) {
        // Collapses the map buttons on any tap. The main view receives the tap only when the
        // traffic panel has no data.
        super.onMapClick(mapCoord);
        mapButtons.collapse();

        if (this.mainPageView != null) {
            if (!PoiTrafficPanel.getInstance().hasData()) {
                mainPageView.onMapClick();
            }
        }

    }

    @Override
    public void onMapTouch(Coordinate c) {
        super.onMapTouch(c);
    }

    @Override
    public void onMapScrollStart() {
        // Hides overlays with no reshow scheduled, so a scroll keeps them hidden until something
        // calls setNavPageVisible(true).
        super.onMapScrollStart();
        setNavPageVisible(false);
    }

    @Override
    public void onMapMoveEnd() {
        super.onMapMoveEnd();
        // Cancels a pending overlay show, so overlays stay hidden after a move ends; onMapRestored
        // schedules them again.
        timerHandler.removeMessages(MSG_OVERLAYS_SHOW);
    }

    @Override
    public void onMapRestored() {
        // Makes the bound's center the center POI, named with the screen-center string, then
        // schedules the overlay show.
        showCenterPoi(MapUtils.getMapController2().getBound());
        setNavPageVisible(true);
    }

    @Override
    protected void onTitlebarVisibility(boolean visible) {
        super.onTitlebarVisibility(visible);
    }

    public void onTitlebarEditorClick() {
        // Closes any popup, opens the intermediate search page and logs the click.
        if (PopLayerHelper.getInstance().isShowing()) {
            PopLayerHelper.getInstance().close();
        }
        closeSearchPage();
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_TitlebarEditor));
    }

    /**
     * Builds a POI at the bound's center, with no uid, for the center-POI service.
     */
    private void showCenterPoi(Bound bound) {
        Coordinate c = bound.getCenter();
        Poi pd = new Poi();
        pd.setName(MapUtils.getStringById(R.string.sogounav_search_category_eyes_center));
        pd.setCoord(c);
        ServiceLocator.getCenterPoiService().setCenterPoi(pd);
    }

    /**
     * Acts on the action in the arguments, then always clears the activity's object holder, then
     * applies the new-user-task flags. Does nothing when there are no arguments.
     */
    @Override
    protected void processArguments() {
        Bundle bundle = getPageArguments();
        if (bundle == null) return;

        String action = NavExtras.getAction(bundle);
        if (action != null) {
            // A city action zooms the map; home and company actions start routing.
            if ("sogoumap.action.view.city".equals(action)) {
                // autochange city
                zoomToCityLevel(bundle);
            }
            if ("sogoumap.action.view.navi.home".equals(action)) {
                navigateHome();
            } else if ("sogoumap.action.view.navi.company".equals(action)) {
                navigateWork();
            }
        }

        // clear the current task object holder
        MainActivity act = MapUtils.getMainActivity();
        if (act != null) {
            act.clearObjectHolder();
        }
        // The jump flag replays onRestart. The task-page flag starts the road-reminder query and
        // shows the home/work tip.
        boolean showHomeWorkSetting = bundle.getBoolean("come.from.new.user.task.page", false);
        boolean resetLocation = bundle.getBoolean("come.from.new.user.task.jump", false);
        if (resetLocation) {
            onRestart();
        }

        if (showHomeWorkSetting) {
            initSettingsQuery();
            showHomeWorkSetting();
        }
    }

    /**
     * Moves and zooms without animation to the given center and clamped level. Runs only when
     * extra.city.level is present and the map controller exists; the center is read before that
     * check.
     */
    private void zoomToCityLevel(Bundle bundle) {
        // autochange city
        Coordinate center = NavExtras.getGeoCoordinate(bundle);
        if (bundle.containsKey("extra.city.level") && mapCtrl != null) {
            int level = bundle.getInt("extra.city.level", -1);
            // The level is clamped through MapZoomHelper before it is used.
            level = MapZoomHelper.clampZoomLevel(level);
            mapCtrl.moveToGeometry(center, mapCtrl.getCenterPixel(), false,
                    0L, -1, null);
            mapCtrl.zoomTo(level, mapCtrl.getCenterPixel(), false, 0L, -1, null);
            // When isMapModeOn(16) holds, the activity's city info is updated after the zoom.
            if (mapCtrl.isMapModeOn(16)) {
                MainActivity act = MapUtils.getMainActivity();
                if (act != null) {
                    act.updateECityInfo();
                }
            }
        }
    }

    private void refreshMoreUpdateTip() {
        if (mainPageView != null) {
            mainPageView.setMoreUpdateTipViewVisibility();
        }
    }


    private void closeSearchPage() {
        MapUtils.openPage(SearchIntermiPage.class, null);
    }

    public void navigateHome() {
        navigateToFavor(true, false);
    }

    public void navigateWork() {
        navigateToFavor(false, false);
    }

    /**
     * 收藏了家/公司时直接发起导航，否则打开选点页面
     */
    public void navigateToFavor(final boolean isHome, final boolean fromShortcut) {
        // Reads the favorites off the UI thread on HandlerThreads, then returns to the UI thread
        // for the picker or the route.
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                // The flags resolve so that a home request routes only when a home place exists
                // and a work request only when a work place exists. Example: isHome false and no
                // work place give hasHome false and hasWork false, so the picker opens.
                boolean hasWork = true;
                boolean hasHome = false;
                FavorSyncPoiBase favor;
                if (isHome) {
                    ServiceLocator.getFavoriteStore();
                    favor = FavoritesModel.getHomePlace();
                    hasWork = false;
                    if (favor != null) {
                        hasHome = true;
                    }
                } else {
                    ServiceLocator.getFavoriteStore();
                    favor = FavoritesModel.getWorkPlace();
                    if (favor == null) {
                        hasWork = false;
                    }
                }
                // The user log records e=1320 with type from hasWork for shortcuts, and e=1302
                // with type from hasHome otherwise. For a non-shortcut work request hasHome is
                // false, so its type is 0.
                if (fromShortcut) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("e", "1320");
                    param.put("type", hasWork ? "1" : "0");
                    LogUtils.sendUserLog(param);
                } else {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("e", "1302");
                    param.put("type", hasHome ? "1" : "0");
                    LogUtils.sendUserLog(param);
                }
                if (!hasHome && !hasWork) {
                    UiThread2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HomeWorkPicker.getInstance().show(isHome, mapSelectCallback);
                        }
                    });
                } else {
                    // favor is non-null on this path. The route end is built from a clone of the
                    // favorite's POI, keeps its name, and is tagged as a favorite before the route
                    // launches on the UI thread.
                    Poi poi = favor.getPoi().clone();
                    final InputPoi end = PoiProtolTools.toInputPoi(poi);
                    end.setName(poi.getName());
                    end.setType(InputPoi.Type.Favor);
                    UiThread2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RouteLauncher.launch(end, null, -1, null,
                                    DriveRouteCodes.TYPE_21, false, true);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // On a configuration change the layout, popup position, panel and views are refreshed, and
        // overlays are hidden with no reshow scheduled.
        super.onConfigurationChanged(newConfig);

        handleMapLayoutChange();
        refreshPopLayerPosition();

        PoiTrafficPanel.getInstance().refresh();
        mainPageView.setupViews();

        setNavPageVisible(false);
    }

    /**
     * Applies only when an activity exists and the current page is a MapPage. Compact layouts also
     * hide the side buttons.
     */
    private void handleMapLayoutChange() {
        if (MapUtils.getMainActivity() == null) return;
        Page page = MapUtils.getCurrentPage();
        if (page instanceof MapPage) {
            mapButtons.setZoomAreaVisibility(View.GONE);
            mapButtons.setCompassVisibility(View.GONE);
                        if (MapUtils.isCompactLayout()) {
                mapButtons.setSideButtons(0, 0, 0, 0, View.GONE);
            }
        }
    }

    private void unregisterListeners() {
        NetworkMonitor.getInstance().removeListener(networkListener);
        if (receiver != null) {
            MapUtils.getApplication().unregisterReceiver(receiver);
        }
    }

    /**
     * Re-applies popup layout params only when the popup is showing and this page is the current
     * page.
     */
    private void refreshPopLayerPosition() {
        if (PopLayerHelper.getInstance().isShowing()
                && MapUtils.getCurrentPage() instanceof MainPage) {
            RelativeLayout.LayoutParams lp = PopLayerHelper.getInstance().getLayoutParams(0, 0, 0, -1);
            PopLayerHelper.getInstance().applyLayoutParams(lp);
            PopLayerHelper.getInstance().refresh();
        }
    }

    @Override
    public void onNightModeChanged(boolean active) {
        super.onNightModeChanged(active);
        if (mainPageView != null) {
            mainPageView.setNightMode(active);
        }
    }

    private BroadcastReceiver receiver;

    // Keeps the network icon of the map's status bar in step with the connection.
    private NetworkListener networkListener = new NetworkListener() {
        @Override
        public void onNetworkChanged(NetworkInfo oldNetInfo, NetworkInfo newNetInfo) {
            if (mapButtons != null) {
                mapButtons.updateNetState();
            }
        }
    };

    private boolean isResumed;

    public void openMapSelect(final boolean isHome) {
        HomeWorkPicker.getInstance().show(isHome, mapSelectCallback);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
    }

    /**
     * Called by the map select page. It finishes that page, then, for a move whose extra.data is
     * MY_HOME or MY_WORK, routes to that place through navigateToFavor.
     */
    MapSelectPage.Callback mapSelectCallback = new MapSelectPage.Callback() {

        @Override
        public void onResult(Page srcPage, Bundle options, Poi pd, boolean isMove) {
            srcPage.finishPage();

            handleSelection(isMove, options, pd);

        }

        private void handleSelection(boolean isMove, Bundle options, Poi pd) {
            // Returns when isMove is false, when extra.data is absent or null, and for any other
            // extra.data value.
            if (!isMove) return;
            if (options != null && options.containsKey("extra.data")) {
                String extraData = options.getString("extra.data");
                if (extraData == null) return;
                if (extraData.equals("MY_HOME")) {
                    navigateToFavor(true, false);
                } else if (extraData.equals("MY_WORK")) {
                    navigateToFavor(false, false);
                }
            }
        }
    };

    /**
     * Marker for a selected social POI. Each path that removes it passes the same layer value that
     * addPoint used.
     */
    private OverPoint markerPoint;

    /**
     * Clears POI state and any card and drops the previous marker before adding a new one, after
     * which the field is overwritten. It then logs the click and asks the popup layer for the road
     * event.
     */
    @Override
    protected void onSocialPoiSelected(Coordinate c, String name, String uid, long timestamp) {
        super.onSocialPoiSelected(c, name, uid, timestamp);
        mapButtons.collapse();
        clearPoiState();
        hidePoiCard();
        if (null != markerPoint)
            MapViewOverLay.getInstance().removePoint(markerPoint, 12);


        MapUtils.isLandscape();
        RelativeLayout.LayoutParams lp = PopLayerHelper.getInstance().getLayoutParams(0, 0, 0, -1);
        Poi pd = new Poi();
        pd.setUid(uid);
        pd.setCoord(c);
        pd.setName(name);

        // The drawable is chosen from the name used as a layer code. The offsets shift it left by
        // 5/12 of its width and up by its full height: a 48 by 60 image gets offsets -20 and -60.
        Drawable bitmap = AppContext.getDrawable(SocialNav.getResourceIdBylayerCode(name));

        markerPoint = MapViewOverLay.getInstance().createPoint(c, bitmap,
                -bitmap.getIntrinsicWidth() * 5 / 12,
                -bitmap.getIntrinsicHeight());
        markerPoint.setAdapteScreen(true);
        MapViewOverLay.getInstance().addPoint(markerPoint, 12, 0);

        // The log type is also derived from the name used as a layer code.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "" + SocialNav.getLogTypeBylayerCode(name));

        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_map_op_click_social).setExtras(map));

        // The event id is the text after the first EID_ in the uid: for abcEID_123 the index is 3
        // and substring(7) gives 123. Without EID_, indexOf gives -1 and parsing starts at index
        // 3; a NumberFormatException is caught and then no road event popup is shown.
        try {
            PopLayerHelper.getInstance().showRoadEvent(MapUtils.getMainActivity(), pd, Long.parseLong(uid.substring(uid.indexOf("EID_") + 4)), timestamp, lp);
        } catch (NumberFormatException e) {
        }
    }

    @Override
    public void onPoiLongPress(Poi pd) {
        super.onPoiLongPress(pd);
        // The long-press card opens as coming from the user, and the social marker is removed
        // afterwards.
        showPoiCard(pd, null, true, PopLayerHelper.LOG_TYPE.FROM_LONG_PRESS);
        if (null != markerPoint) {
            MapViewOverLay.getInstance().removePoint(markerPoint, 12);
            markerPoint = null;
        }
    }

    @Override
    public void onPoiDetailShow(Poi pd, int pv, int bv, int fv) {
        super.onPoiDetailShow(pd, pv, bv, fv);
        PopLayerHelper.getInstance().refresh();
    }

    @Override
    protected void onPoiPress(Coordinate c, String name, String uid) {
        // Removes the social marker before the base class handles the press.
        if (null != markerPoint) {
            MapViewOverLay.getInstance().removePoint(markerPoint, 12);
            markerPoint = null;
        }
        super.onPoiPress(c, name, uid);
    }

    @Override
    public void onMapPoiClick(Poi pd) {
        super.onMapPoiClick(pd);
        showPoiCard(pd, null, false, PopLayerHelper.LOG_TYPE.FROM_MAP_POI);
    }

    /**
     * x is longitude and y latitude. With dev equal to 1 the pair first passes through
     * CoordTransform.convertFromBd09; other values are used as given. A null or empty name opens
     * the card with isFromMe set.
     */
    public void showSharedLocation(String name, double x, double y, int dev) {
        boolean isWithoutName = EmptyUtils.isEmpty(name);
        if (dev == 1) {
            double[] gps = CoordTransform.convertFromBd09(x, y);
            x = gps[0];
            y = gps[1];
        }
        Poi pd = new Poi();
        pd.setCoord(new Coordinate((float) x, (float) y));
        pd.setName(name);
        moveMapToPoi(pd);
        showPoiCard(pd, null, isWithoutName, PopLayerHelper.LOG_TYPE.FROM_SHARE);
    }

    /**
     * Returns without a card when there is no current location or it has no coordinate.
     */
    public void moveToCurrentLocation() {
        Poi pd = new Poi();
        Coordinate startC = null;
        LocationInfo loc = LocationController.getCurrentLocation();
        if (loc == null) {
            return;
        }
        com.evrovan.map.mobile.engine.core.Coordinate location = loc.getLocation();
        if (location == null) {
            return;
        }
        startC = new Coordinate((float) location.getX(), (float) location.getY(), (float) location.getY());

        pd.setCoord(startC);
        pd.setName(MapUtils.getStringById(R.string.sogounav_common_my_position));
        showPoiCard(pd, null, true, PopLayerHelper.LOG_TYPE.FROM_CURRENT_LOCATION);
    }

    /**
     * Clears POI markers and lines even when pd is null and then returns; for a non-null POI the
     * card is shown through showPoiCardInternal.
     */
    protected void showPoiCard(Poi pd, Poi.StructuredPoi sp, boolean isFromMe,
                               PopLayerHelper.LOG_TYPE fromType) {
        mapLayers.clearPoiMarkers();
        mapLayers.clearLines();

        if (pd == null)
            return;
        PopLayerHelper.getInstance().getLayoutParams(0, 0, 0, -1);
        showPoiCardInternal(pd, sp, isFromMe, fromType);
    }

    /**
     * Static, so it reads the map controller through MapUtils. A map width or height of 0, as
     * before layout, falls back to the screen size.
     */
    private static void moveMapToPoi(Poi poi) {
        if (poi == null) return;
        MapWrapper mapCtrl = MapUtils.getMapController2();
        if (mapCtrl == null) {
            return;
        }
        int mapW = mapCtrl.getWidth();
        int mapH = mapCtrl.getHeight();
        if (mapW == 0) {
            mapW = MapUtils.getScreenWidth();
        }
        if (mapH == 0) {
            mapH = MapUtils.getScreenHeight();
        }
        Pixel offset = null;
        // With a popup showing, the POI goes to the center of the map area the popup leaves.
        // Landscape: x is the midpoint of pop width and map width, so pop 400 and map 1280 give
        // 840. Portrait: y is half of map height minus pop height, so map 720 and pop 300 give
        // 210.
        if (PopLayerHelper.getInstance().isShowing()) {
            // 弹出层显示在右侧
            if (MapUtils.isLandscape()) {
                int pwidth = PopLayerHelper.getInstance().getPopWidth();
                int ncX = (pwidth + mapW) / 2;
                int ncY = mapH / 2;
                offset = new Pixel(ncX, ncY);
            } else {
                int pheight = PopLayerHelper.getInstance().getPopHeight();
                int ncX = mapW / 2;
                int ncY = (mapH - pheight) / 2;
                offset = new Pixel(ncX, ncY);
            }
        }
        // Without a popup the map center is used. The move is animated with the default duration.
        if (offset == null) offset = new Pixel(mapW / 2, mapH / 2);
        mapCtrl.moveTo(
                new com.evrovan.map.mobile.engine.core.Coordinate(poi.getCoord().getX(), poi.getCoord().getY(), poi
                        .getCoord().getZ()), offset, true,
                MapWrapper.DEFAULT_ANIMATION_DURATION,
                -1, null
        );
        Logger2.info("c-test", "move to center");
        SdlLogger.log("moveToCenter mapW:" + mapW + " mapH:" + mapH);
    }

    /**
     * What code for popupHandler; the equal value in gpsLoadingHandler does not clash because each
     * handler has its own queue.
     */
    private static final int MSG_ADJUST_MAP_LAYOUT = 2;

    /**
     * Applies a deferred layout change only if this page is still the current page when the
     * message runs.
     */
    private Handler popupHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_ADJUST_MAP_LAYOUT) {
                Page page = MapUtils.getCurrentPage();
                if (page == null || !(page instanceof MainPage)) return;
                View pop = (View) msg.obj;
                int type = msg.arg1;
                adjustMapLayout(pop, type);
            }
        }
    };

    /**
     * Sets the map's scene content rect and the buttons container so they leave room for a popup.
     * In landscape the popup width, or the map margin without a popup, becomes the left inset; in
     * portrait the popup height, or the tab height, becomes the bottom inset. The callers pass
     * type 1 for a POI popup, 2 for a route popup and 3 when search opens or closes.
     */
    protected void adjustMapLayout(View pop, int type) {
        int h = 0;
        boolean isLandscape = MapUtils.isLandscape();
        if (isLandscape) {
            int mapTopMargin = MapUtils
                    .getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
            if (pop == null) {
                h = mapTopMargin;
            } else {
                h = pop.getWidth();
            }
            // Types 1 and 2 set the same landscape insets. Type 3 also adds the margin at the
            // bottom, restarts the main view and removes the social marker.
            if (type == 1) {
                mapCtrl.setSceneContentRect(h, mapTopMargin, mapTopMargin, 0);
                mapButtons.layoutContainer(h, 0, 0, 0, true);
            } else if (type == 2) {
                mapCtrl.setSceneContentRect(h, mapTopMargin, mapTopMargin, 0);
                mapButtons.layoutContainer(h, 0, 0, 0, true);
            } else if (type == 3) {
                mapCtrl.setSceneContentRect(h, mapTopMargin, mapTopMargin, mapTopMargin);
                mapButtons.layoutContainer(h, 0, 0, 0, true);
                if (mainPageView != null) {
                    mainPageView.onRestart();
                }
                // remove marked point
                if (null != markerPoint) {
                    MapViewOverLay.getInstance().removePoint(markerPoint, 12);
                    markerPoint = null;
                }
            }
        } else {
            if (pop == null) {
                h = AppContext.getDimensionPixelSize(R.dimen.sogounav_common_tab_height);
            } else {
                h = pop.getHeight();
            }
            int mapSidePadding = MapUtils
                    .getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
            AppContext.getDimensionPixelSize(R.dimen.sogounav_common_titlebar_height);
            // In portrait, types 1 and 2 inset the scene bottom by popup height plus margin and
            // move the back-to-car-team view by the popup height: margin 16 and popup 300 give a
            // bottom inset of 316. Type 3 leaves the scene rect as it was, resets that view margin
            // to 0 and removes the marker.
            if (type == 1) {
                mapCtrl.setSceneContentRect(mapSidePadding, mapSidePadding, mapSidePadding, h + mapSidePadding);
                mapButtons.layoutContainer(0, 0, 0, h, true);
                if (mainPageView != null) mainPageView.setBackToCarTeamAppMargin(h);
            } else if (type == 2) {
                mapCtrl.setSceneContentRect(mapSidePadding, mapSidePadding, mapSidePadding, h + mapSidePadding);
                mapButtons.layoutContainer(0, 0, 0, h, true);
                if (mainPageView != null) mainPageView.setBackToCarTeamAppMargin(h);
            } else if (type == 3) {
                if (mainPageView != null) {
                    mainPageView.onRestart();
                    mainPageView.setBackToCarTeamAppMargin(0);
                }

                // remove marked point
                if (null != markerPoint) {
                    MapViewOverLay.getInstance().removePoint(markerPoint, 12);
                    markerPoint = null;
                }
            }
        }
    }

    @Override
    public void onPoiPopupShown(View popupView, Poi pd) {
        super.onPoiPopupShown(popupView, pd);
        // The layout is adjusted 200 ms after the popup shows, with type 1 for POI popups and type
        // 2 for route popups.
        scheduleViewAdjust(popupView, 1, true);
    }

    @Override
    public void onRoutePopupShown(View popupView, Poi pd) {
        super.onRoutePopupShown(popupView, pd);
        scheduleViewAdjust(popupView, 2, true);
    }

    @Override
    public void onRoutePopupUpdated(View popupView, Poi pd) {
        super.onRoutePopupUpdated(popupView, pd);
        scheduleViewAdjust(popupView, 2, true);
    }

    /**
     * Skips route adjustments when no popup is showing. Any pending adjustment is removed first,
     * so only the last request within the delay is applied. fadeInOut picks a 200 ms delay instead
     * of 0.
     */
    private void scheduleViewAdjust(final View popupView, final int type,
                                    final boolean fadeInOut) {
        if (!PopLayerHelper.getInstance().isShowing() && type == 2) {
            return;
        }
        if (popupHandler.hasMessages(MSG_ADJUST_MAP_LAYOUT)) {
            popupHandler.removeMessages(MSG_ADJUST_MAP_LAYOUT);
        }
        android.os.Message msg = new android.os.Message();
        msg.what = MSG_ADJUST_MAP_LAYOUT;
        msg.obj = popupView;
        msg.arg1 = type;
        popupHandler.sendMessageDelayed(msg, fadeInOut ? 200 : 0);
    }

    @Override
    public void onSearchOpen() {
        super.onSearchOpen();
        // Search open and search close both use type 3 with no popup view.
        scheduleViewAdjust(null, 3, true);
    }

    @Override
    public void onSearchClose() {
        super.onSearchClose();
        scheduleViewAdjust(null, 3, true);
    }

    @Override
    public boolean isMapPage() {
        return true;
    }

    @Override
    public int getPageMode() {
        return 1;
    }

    /**
     * Any status change cancels the pending idle timer; only restartIdleTimer arms it again.
     */
    MapLocationManager.LocationStatusListener locationStatusListener = new MapLocationManager.LocationStatusListener() {
        @Override
        public void onStatusChanged(LocationController.LocationStatus statusNew) {
            timerHandler.removeMessages(MSG_STOP_LOC);
        }
    };

    private SgLocationListener.Adapter locationListener = new SgLocationListener.Adapter() {

        // On each location with a coordinate the loading hint is hidden at once and a new show is
        // scheduled, so the hint comes back only when no further location arrives within the
        // window. A null location, or one without a coordinate, changes nothing.
        @Override
        public void onLocationChanged(LocationInfo location) {
            Logger2.debug("MainPage", "locagion info : " + location);
            if (location == null || location.getLocation() == null) {
                return;
            }
            gpsLoadingHandler.sendEmptyMessage(1);
            gpsLoadingHandler.removeMessages(2);
            // 网络定位时 18 秒后、其他定位 2.5 秒后再显示定位提示
            if (location.getLocType() == 2) {
                gpsLoadingHandler.sendEmptyMessageDelayed(2, 18 * 1000);
            } else {
                gpsLoadingHandler.sendEmptyMessageDelayed(2, 2500);
            }
        }
    };


    /**
     * Message 1 hides and message 2 shows the GPS loading hint in the main view, when the view
     * exists.
     */
    private Handler gpsLoadingHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mainPageView != null) {
                        mainPageView.hideGPSFetchLoading();
                    }
                    break;
                case 2:
                    if (mainPageView != null) {
                        mainPageView.showGPSFetchLoading();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * What codes for timerHandler.
     */
    private final static int MSG_OVERLAYS_SHOW = 0;
    private final static int MSG_STOP_LOC = 1;

    @Override
    public void onPanelHidden() {
        if (mainPageView != null) {
            mainPageView.onSpeechTrafficViewStatusChange(false);
        }
    }

    /**
     * When the panel shows, the commute route lines and their tips are removed and the route list
     * is emptied.
     */
    @Override
    public void onPanelShown() {
        if (mainPageView != null) {
            mainPageView.onSpeechTrafficViewStatusChange(true);
        }
        clearRouteOverlays(false);
    }

    @Override
    public void onSleepState() {
    }

    /**
     * On wake, a showing popup is hidden for speech, dialogs are closed and the voice guide stops
     * listening.
     */
    @Override
    public void onWakeState() {
        if (PopLayerHelper.getInstance().isShowing()) {
            PopLayerHelper.getInstance().hideForSpeech();
        }

        dismissDialogs();
        VoiceGuideManager.getInstance().stopListening();
    }

    @Override
    protected void onPageRelease() {
    }

    @Override
    protected void onPageAttach() {

    }

    @Override
    public void onPageRefresh() {
    }

    /**
     * Static, so the engine and user setup is tied to the process rather than to one page
     * instance; startLogTimer clears it after the first run.
     */
    private static boolean firstEntry = true;

    /**
     * MSG_OVERLAYS_SHOW un-hides map overlays and the float layer. MSG_STOP_LOC switches location
     * back to following only when location is in browse state, the traffic panel has no data, no
     * popup is showing, and this page is current.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_OVERLAYS_SHOW:
                    MapUtils.getMapController2().setOverlaysHidden(false);
                    if (NavUiController.getInstance().getFloatLayer() != null) {
                        NavUiController.getInstance().getFloatLayer().setVisibility(View.VISIBLE);
                    }
                    break;
                case MSG_STOP_LOC:
                    if (LocationController.getInstance().getStatus() == LocationController.LocationStatus.BROWS
                            && canRefreshSceneRemind()) {
                        Page page = MapUtils.getCurrentPage();
                        if (page != null && page instanceof MainPage) {
                            MapLocationManager.getInstance().startFollowing();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The checker is created once, while the white list download is started on every call.
     */
    private void ensureLoader() {
        if (sceneLoader == null) {
            sceneLoader = new ReferWhiteListChecker();
        }
        sceneLoader.downloadWhiteList();
    }

    /**
     * A success with at least one route hands the list to routeResultCallback. A null result, null
     * list or empty list goes to onFail, as does a failure.
     */
    private TaskCallback<DriveQueryResult> driveQueryCallback = new TaskCallback<DriveQueryResult>() {
        @Override
        protected void onSuccess(String key, DriveQueryResult result) {
            if (routeResultCallback != null) {
                if (result != null && result.getRoutes() != null && result.getRoutes().size() > 0) {
                    routeResultCallback.onRoutes(result.getRoutes());
                } else {
                    routeResultCallback.onFail();
                }
            }
        }

        @Override
        protected void onFailure(String key, Throwable e) {
            routeResultCallback.onFail();
        }
    };

    private SearchCallback routeResultCallback = new SearchCallback() {
        @Override
        public void onStart() {

        }

        // Only the first route is used. It is passed to refreshSceneRemind even when null, which
        // clears the route overlays while the reminder is active, and is stored in the holder only
        // when both exist.
        @Override
        public void onRoutes(List<RouteInfo> result) {
            RouteInfo driveScheme = null;
            if (result != null && result.size() > 0) {
                driveScheme = result.get(0);
            }
            refreshSceneRemind(driveScheme);
            if (mNaviTrafficHolder != null && driveScheme != null) {
                mNaviTrafficHolder.driveScheme = driveScheme;
            }
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * Keeps the last commute query's route, start time and start coordinate; startDriveQuery
     * replaces it on every new query.
     */
    private static class NaviTrafficHolder {
        RouteInfo driveScheme;
        long startTime;
        Coordinate coordinate;
    }

    /**
     * Called only from startLogTimer while firstEntry is set. The engine is loaded first.
     * App-update and relocation checks, with the white list download between them, run only when
     * needUpdate(1) holds. City pack, resource and session checks, the user key refresh, member
     * info and user info follow; first-launch setup runs when the VEngineVersion property is
     * missing.
     */
    private void initEngineAndUser() {
        // load engine data
        ServiceLocator.getUpdateChecker().loadEngine();
        // One listener instance receives the results of each update check it is passed to.
        UpdateListener updateListener = new UpdateListener();
        if (ServiceLocator.getUpdateChecker().needUpdate(1)) {
            ServiceLocator.getUpdateChecker().checkAppUpdate(updateListener);
            ensureLoader();
            ServiceLocator.getUpdateChecker().checkRelocation(updateListener);
        }
        ServiceLocator.getUpdateChecker().checkCityPack(updateListener);
        ServiceLocator.getUpdateChecker().checkResources(updateListener);
        ServiceLocator.getUpdateChecker().checkSession();

        ServiceLocator.getUpdateChecker().refreshUserKey();

        // 获取会员信息
        MemberInfoManager.registerCallback(userCallback);

        boolean isFirstEnter = SysUtils.getDbProp("VEngineVersion") == null;
        if (isFirstEnter) {
            ServiceLocator.getUpdateChecker().initFirstLaunch();
        }
        // 获取用户信息
        UserManager.queryUserInfo((UserInfoTask.UserInfoCallback) null);
    }


    private MemberInfoManager.MemberInfoCallback userCallback = new MemberInfoManager.MemberInfoCallback() {

    };


    /**
     * Logs out only when a user is logged in, using the current user's token; both results are
     * passed on without further action here.
     */
    public void logoutUser() {
        if (UserManager.isLoggedIn()) {
            // 退出登录
            UserManager.logout(AppContext.getCurrentUser().getToken(), new LogoutQuery.LogoutListener() {

                @Override
                public void onFailure(String key, Throwable error) {
                    super.onFailure(key, error);
                }

                @Override
                public void onSuccess(String key, UserLogoutQueryResult result) {
                }
            }, false);
        }
    }

    /**
     * Shows the login prompt only when this page is current; on any other page a toast appears
     * instead. Earlier dialogs are closed first, and the new one is kept in dialog so
     * dismissDialogs can close it. It is built as not cancelable, so it closes through its
     * buttons.
     */
    private void showLoginDialog() {
        Page page = MapUtils.getCurrentPage();
        if (!(page instanceof MainPage)) {
            CustomToast.showText((MapUtils.getStringById(R.string.sogounav_common_login_no_avilable)),
                    1).show();
            return;
        }
        dismissDialogs();
        LinearLayout llAlert = (LinearLayout) View.inflate(
                MapUtils.getMainActivity(),
                R.layout.sogounav_common_dlg_unlogin_content, null);
        dialog = new CommonDialog.Builder(this.appContext)
                .setView(llAlert)
                .setNegativeButton(R.string.sogounav_common_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        })
                .setPositiveButton("马上登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.cancel();
                        UserManager.openLogin(null, UserManager.StartType.LoginPage);
                    }
                }).setCancelable(false).create();
        dialog.show();
    }

    /**
     * Without a current location, a one-shot listener waits for the next location update, removes
     * itself and then runs the tip check, and location is started. With a location the check runs
     * at once.
     */
    private void showRemindOnStart() {
        if (LocationController.getCurrentLocation() == null || LocationController.getCurrentLocation().getLocation() == null) {
            Logger2.debug("SceneRemind", " start showSceneRemind start location");
            locationController.addListener(new SgLocationListener.Adapter() {

                @Override
                public void onLocationChanged(LocationInfo location) {
                    super.onLocationChanged(location);
                    locationController.removeListener(this);
                    showHomeWorkSetting();
                }
            });
            locationController.startLocation();
        } else {
            Logger2.debug("SceneRemind", " start showSceneRemind has location");
            showHomeWorkSetting();
        }
    }

    // 先隐藏地图浮层，visible 为 true 时 2 秒后再显示
    private void setNavPageVisible(boolean visible) {
        Logger2.verbose("MainPage", "onMapStatusChangeFinished.....");
        timerHandler.removeMessages(MSG_OVERLAYS_SHOW);
        MapUtils.getMapController2().setOverlaysHidden(true);
        if (NavUiController.getInstance().getFloatLayer() != null) {
            NavUiController.getInstance().getFloatLayer().setVisibility(View.GONE);
        }

        if (visible) {
            timerHandler.sendEmptyMessageDelayed(MSG_OVERLAYS_SHOW, 2000);
        }
    }

    /**
     * Hides the main view's tips and closes the login dialog, clearing the field so a closed
     * dialog is not dismissed again.
     */
    public void dismissDialogs() {
        if (mainPageView != null)
            mainPageView.hideMainDogTips();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Sends the POI as JSON to the first device the connection manager returns; other devices are
     * not tried. With no devices result stays false and the failure dialog shows.
     */
    private void pushPoiToDevice(final Poi pd) {
        boolean result = false;
        Collection<ConnectedDevice> devices = ConnectionManager.getInstance().getConnections();
        if (devices != null && devices.size() > 0) {
            Iterator<ConnectedDevice> it = devices.iterator();
            if (it.hasNext()) {
                ConnectedDevice t = it.next();
                result = MessageSender.sendMessage(t.getConnection(),
                        16386,
                        PoiJsonParser.toJson(pd));
            }
        }
        // Success shows a close-only dialog. Failure offers a retry, which calls this method again
        // and shows a new result dialog, and a button that opens Bluetooth settings.
        if (result) {
            new CommonDialog.Builder(appContext).setCancelable(true).setTitle("推送成功")
                    .setMessage("请打开手机星途导航查看步行路线")
                    .setNegativeButton(R.string.sogounav_navi_push_walkline_dialog_close,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    ).create().show();
        } else {
            new CommonDialog.Builder(appContext).setCancelable(true).setTitle("推送失败")
                    .setMessage("请开启车载蓝牙并与手机配对后再推送")
                    .setNegativeButton(R.string.sogounav_navi_push_walkline_dialog_push,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    pushPoiToDevice(pd);
                                    dialog.dismiss();
                                }
                            }
                    ).setPositiveButton("蓝牙连接",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.BLUETOOTH_SETTINGS");
                            // NEW_TASK is needed because appContext may be the application rather
                            // than an activity. If no settings screen exists, the exception is
                            // caught and nothing is shown.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                appContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    }
            ).create().show();
        }
    }

    /**
     * Runs only when need.adjust.map.level.and.loc.to.center is set in the arguments and a
     * location is known; moves there and zooms to level 15, both without animation.
     */
    private void showMyLocationIfAsked() {
        if (getPageArguments() == null) {
            return;
        }
        if (!getPageArguments().getBoolean("need.adjust.map.level.and.loc.to.center")) {
            return;
        }
        MapWrapper mapController = MapUtils.getMainActivity().getMapController();
        if (mapController != null && LocationController.getCurrentLocation() != null
                && LocationController.getCurrentLocation().getLocation() != null) {
            com.evrovan.map.mobile.engine.core.Coordinate coordinate = new com.evrovan.map.mobile.engine.core.Coordinate();
            coordinate.setX(LocationController.getCurrentLocation().getLocation().getX());
            coordinate.setY(LocationController.getCurrentLocation().getLocation().getY());
            mapController.moveTo(coordinate, mapController.getCenterPixel(), false, 0L, -1, null);
            mapController.zoomTo(15, mapController.getCenterPixel(), false, 0L, -1, null);
        }
    }

    /**
     * Fits the map to the box spanned by two points. A null start does nothing, and a null end
     * just centers on start. Each side is inset by a map button's width plus its margin, the level
     * comes from getLevelForBound for the inset size, and zoom and move use the pixel at the inset
     * area's center.
     */
    public void zoomToBounds(Coordinate start, Coordinate end) {
        if (start == null) {
            return;
        }
        if (end == null) {
            centerOn(start);
            return;
        }
        float x = start.getX();
        float y = start.getY();
        float x1 = end.getX();
        float y1 = end.getY();
        Bound bound = new Bound();
        bound.setMaxX(x > x1 ? x : x1);
        bound.setMinX(x > x1 ? x1 : x);
        bound.setMaxY(y > y1 ? y : y1);
        bound.setMinY(y > y1 ? y1 : y);
        // Example: margin 60 on a 1000 by 600 map gives an 880 by 480 area and the pixel (500,
        // 240).
        int margin = (int) (AppContext.getDimension(R.dimen.sogounav_common_map_button_width)
                + AppContext.getDimension(R.dimen.sogounav_common_map_button_margin));
        int mapW = mapCtrl.getWidth();
        int doubleMargin = margin << 1;
        int width = mapW - doubleMargin;
        int height = mapCtrl.getHeight() - doubleMargin;
        double level = getLevelForBound(bound, width, height);
        Pixel pixel = new Pixel((width >> 1) + margin, height >> 1);
        // The center is the box's midpoint, rounded to whole units for the engine Coordinate.
        int centerX = Math.round((bound.getMaxX() + bound.getMinX()) / 2.0F);
        int centerY = Math.round((bound.getMaxY() + bound.getMinY()) / 2.0F);
        com.evrovan.map.mobile.engine.core.Coordinate center = new com.evrovan.map.mobile.engine.core.Coordinate(centerX,
                centerY);
        // Zoom comes before move, both about the same pixel and both without animation.
        mapCtrl.zoomTo((int) level, pixel, false, 0L, -1, null);
        mapCtrl.moveTo(center, pixel, false, 0L, -1, null);
    }

    private void centerOn(Coordinate coordinate) {
        if (coordinate != null) {
            mapCtrl.moveToGeometry(coordinate, mapCtrl.getCenterPixel(), true, MapWrapper.DEFAULT_ANIMATION_DURATION, -1, null);
        }
    }

    @Override
    public double getLevelForBound(Bound bound, int width, int height) {
        float spanX = Math.abs(bound.getMaxX() - bound.getMinX());
        float spanY = Math.abs(bound.getMaxY() - bound.getMinY());
        return Math.min(mapCtrl.computeLevel(spanX, width), mapCtrl.computeLevel(spanY, height));
    }

    // 首次进入时延迟 1 秒做一次引擎与用户初始化
    private void startLogTimer() {
        BackgroundHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared after the check on the background handler, so later resumes
                // skip initEngineAndUser.
                if (MainPage.firstEntry) {
                    initEngineAndUser();
                }
                MainPage.firstEntry = false;
            }
        }, 1000);
    }

    @Override
    public void onStatusChanged(boolean inTeam) {
        if (!inTeam) {
            CarTeamManager.getInstance().clearTeam();
        }
        if (mainPageView != null) {
            mainPageView.onCarTeamStatusChanged(inTeam);
        }
    }

    @Override
    public void onMembersChanged(CopyOnWriteArrayList<CarTeamManager.CarTeamMember> list) {
        CarTeamManager.getInstance().refreshMembers();
    }

    /**
     * True while a commute route is being queried (state 2) or shown (state 3).
     */
    public boolean isSceneRemindActive() {
        return sceneRemindState == SCENE_REMIND_STATE_OUT_CITY
                || sceneRemindState == SCENE_REMIND_STATE_ON_CITY;
    }

    /**
     * Handle of the popup at the end of the commute route.
     */
    private TrafficPopupManager.PopupHandle routeRemindTip;

    /**
     * Lines drawn for the commute route; clearRouteOverlays removes them from the map.
     */
    private ArrayList<OverLine> routeLines = new ArrayList<>();
    private List<TrafficPopupManager.PopupHandle> trafficTips;
    private TrafficPopupManager.PopupHandle homeWorkTip;
    private boolean homeWorkTipShowing = false;
    /**
     * When true, drawRouteWithTraffic draws nothing.
     */
    private boolean trafficDisable = false;

    /**
     * The idle timer restores following only when the map shows neither traffic panel data nor a
     * popup.
     */
    private boolean canRefreshSceneRemind() {
        return !PoiTrafficPanel.getInstance().hasData()
                && !PopLayerHelper.getInstance().isShowing();
    }

    private static final int SCENE_REMIND_STATE_OFF = 0;
    private static final int SCENE_REMIND_STATE_OUT_CITY = 2;
    private static final int SCENE_REMIND_STATE_ON_CITY = 3;

    private int sceneRemindState = SCENE_REMIND_STATE_OFF;

    /**
     * Entering state 3 records the show in the stored frequency data and logs it with type 2
     * inside home time and 1 otherwise; states 0 and 2 only set the field.
     */
    private void setSceneRemindState(int state) {
        sceneRemindState = state;
        if (sceneRemindState == SCENE_REMIND_STATE_ON_CITY) {
            recordSceneRemind();
        }

        HashMap<String, String> param = new HashMap<>();

        if (TimeUtils.isInNavHomeTime()) {
            param.put("type", "2");
        } else {
            param.put("type", "1");
        }
        if (sceneRemindState == SCENE_REMIND_STATE_ON_CITY) {
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_scene_state_show_route).setExtras(param));
        }
    }

    /**
     * Like showRemindOnStart, it waits for one location update before evaluating the result when
     * no location is known. Errors are ignored.
     */
    private RoadRemindQueryTask.RoadRemindListener roadRemindCallback = new RoadRemindQueryTask.RoadRemindListener() {
        @Override
        public void onResult(final RoadRemindGetAndSyncQueryResult result) {
            if (LocationController.getCurrentLocation() == null || LocationController.getCurrentLocation().getLocation() == null) {
                Logger2.debug("SceneRemind", " start showSceneRemind start location");
                locationController.addListener(new SgLocationListener.Adapter() {

                    @Override
                    public void onLocationChanged(LocationInfo location) {
                        super.onLocationChanged(location);
                        locationController.removeListener(this);
                        showSceneRemind(result);
                    }
                });
                locationController.startLocation();
            } else {
                Logger2.debug("SceneRemind", " start showSceneRemind has location");
                showSceneRemind(result);
            }
        }

        @Override
        public void onError(Throwable error) {
        }
    };

    private void initSettingsQuery() {

        // Starts a get of road reminders whose result goes to roadRemindCallback.
        SettingsStore.getInstance(appContext).startRoadRemindQuery(appContext, "get", roadRemindCallback);
    }

    /**
     * Returns when no tip is showing, so the timed auto-hide and both button callbacks can all
     * call it.
     */
    public void quitHomeWorkSetting() {
        if (!homeWorkTipShowing) return;
        Logger2.debug("showHomeWorkSetting", "quitHomeWorkSetting");
        homeWorkTipShowing = false;
        TrafficPopupManager.getInstance().hidePopup(homeWorkTip);
    }

    /**
     * Leaves the reminder and, when a location is known and no pop layer is showing, moves back to
     * it at level 15. Its callers run on the UI thread, where refreshSceneRemind(null) runs at once,
     * so it clears the route while the reminder is still active, before setSceneRemindState(0).
     */
    public void hideRoadRemind() {
        if (isPageDetached() || !isSceneRemindActive()) return;
        Logger2.debug("SceneRemind", "quitSceneRemind");
        refreshSceneRemind(null);
        setSceneRemindState(0);
        LocationInfo loc = LocationController.getCurrentLocation();
        if (loc != null && loc.getLocation() != null && !PopLayerHelper.getInstance().isShowing()) {
            com.evrovan.map.mobile.engine.core.Coordinate coordinate = new com.evrovan.map.mobile.engine.core.Coordinate();
            coordinate.setX(loc.getLocation().getX());
            coordinate.setY(loc.getLocation().getY());
            getMapController().moveTo(coordinate, getMapController().getCenterPixel(), true, MapWrapper.DEFAULT_ANIMATION_DURATION, -1, null);
            this.getMapController().zoomTo(15, this.getMapController().getCenterPixel(), false, 0L,
                    -1, null);
        }

    }

    /**
     * Removes the old route, draws the new one with its traffic tips, switches location to browse
     * and fits both ends on screen. Does nothing when the page is detached or the scheme is null.
     */
    private void showRouteOnMap(RouteInfo driveScheme) {
        if (isPageDetached()) return;
        if (driveScheme == null) {
            return;
        }
        clearRouteOverlays(false);
        drawRouteWithTraffic(driveScheme, true);
        if (driveScheme.getStart() != null && driveScheme.getEnd() != null) {
            if (MapUtils.getMainActivity() != null) MapLocationManager.getInstance().browse();
            zoomToBounds(driveScheme.getStart().getCoord(), driveScheme.getEnd().getCoord());
        }
    }


    /**
     * The lines are always removed from the map, but the list is emptied only when isNaviRoute is
     * false; with true the same lines stay listed and are removed again by the next call. The
     * route tip and congestion tips are hidden and the tip list is dropped.
     */
    public void clearRouteOverlays(boolean isNaviRoute) {
        if (isPageDetached()) return;
        for (OverLine ol : routeLines) {
            MapViewOverLay.getInstance().removeLine(ol);
        }
        if (!isNaviRoute) {
            routeLines.clear();
        }
        TrafficPopupManager.getInstance().hidePopup(routeRemindTip);
        if (trafficTips != null && trafficTips.size() > 0) {
            for (TrafficPopupManager.PopupHandle h : trafficTips) {
                if (h != null) {
                    TrafficPopupManager.getInstance().hidePopup(h);
                }
            }
            trafficTips.clear();
            trafficTips = null;
        }
    }

    /**
     * Redraws the stored route only while the reminder waits in state 2.
     */
    public void refreshSceneRemindFromMain() {
        Logger2.debug("SceneRemind", "refreshSceneRemind from mainpage mNaviTrafficHolder:" + mNaviTrafficHolder + " mDriveScheme:" + (mNaviTrafficHolder == null ? "null" : mNaviTrafficHolder.driveScheme) + " mSceneRemindState:" + sceneRemindState);
        if (mNaviTrafficHolder == null || mNaviTrafficHolder.driveScheme == null || sceneRemindState != SCENE_REMIND_STATE_OUT_CITY) {
            return;
        }
        refreshSceneRemind(mNaviTrafficHolder.driveScheme);
    }

    /**
     * Runs on the UI thread, at once when called there. It does nothing unless the page is
     * attached, current, and the reminder is in state 2 or 3. A null scheme clears route mode and
     * route overlays. A non-null scheme is drawn only when the favorite's city matches the current
     * city.
     */
    public void refreshSceneRemind(final RouteInfo driveScheme) {
        UiThread2.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Logger2.debug("SceneRemind", "refreshSceneRemind driveScheme:" + driveScheme);
                if (isPageDetached() || !isSceneRemindActive()) {
                    return;
                }
                Page page = MapUtils.getCurrentPage();
                if (page == null || !(page instanceof MainPage)) {
                    Logger2.debug("SceneRemind", "refreshSceneRemind page not mainpage");
                    return;
                }

                if (driveScheme != null) {
                    MainActivity activity = MapUtils.getMainActivity();
                    String curCity = null;
                    if (activity != null) {
                        curCity = MapUtils.getMainActivity().getCurrentCity();
                    }
                    Logger2.debug("SceneRemind", "refreshSceneRemind curCity:" + curCity);

                    FavorSyncPoiBase favor = null;
                    // isRoadRemindHome, set by showSceneRemind, picks which favorite's city is
                    // compared.
                    if (isRoadRemindHome) {
                        ServiceLocator.getFavoriteStore();
                        favor = FavoritesModel.getHomePlace();
                    } else {
                        ServiceLocator.getFavoriteStore();
                        favor = FavoritesModel.getWorkPlace();
                    }
                    String favorCity = null;
                    if (favor != null && favor.getPoi() != null) {
                        favorCity = favor.getPoi().getCityName();
                        if (EmptyUtils.isEmpty(favorCity) && favor.getPoi().getAddress() != null) {
                            favorCity = favor.getPoi().getAddress().getCity();
                        }
                    }
                    // Cities match when both are non-empty and either contains the other:
                    // Northtown and Northtown City match, Northtown and Eastfield do not.
                    boolean show = false;
                    if (EmptyUtils.isNotEmpty(curCity) && EmptyUtils.isNotEmpty(favorCity) &&
                            (favorCity.contains(curCity) || curCity.contains(favorCity))) {
                        show = true;
                    }
                    Logger2.debug("SceneRemind", "showSceneRemind curCity:" + curCity + " favorCity:" + favorCity + " isShow:" + show);
                    if (!show) return;//只有当家或者公司同是当前城市的时候才在提示条上显示路况
                    Logger2.debug("SceneRemind", "refreshSceneRemind draw driveScheme");
                    // Setting state 3 records the show before the route is drawn.
                    setSceneRemindState(SCENE_REMIND_STATE_ON_CITY);
                    showRouteOnMap(driveScheme);
                    final Poi end = driveScheme.getEnd();
                    if (end != null && end.getCoord() != null) {
                        String destDes = "";
                        int resourceId = -1;
                        if (isRoadRemindHome) {
                            destDes = MapUtils.getStringById(R.string.sogounav_scene_remind_home);
                            resourceId = R.drawable.sogounav_ic_gohome;
                        } else {
                            destDes = MapUtils.getStringById(R.string.sogounav_scene_remind_work);
                            resourceId = R.drawable.sogounav_ic_gocompany;
                        }
                        int tmiePointColor = Color.parseColor("#4a83f6");
                        int distancePointColor = Color.parseColor("#5f5f5f");
                        int bigFontSize = (int) AppContext.getDimension(R.dimen.sogounav_common_textsize_smaller);
                        int smallFontSize = (int) AppContext.getDimension(R.dimen.sogounav_common_textsize_smallest);
                        CharSequence time = NaviDisplayUtils.formatDurationWithColors((long) driveScheme.getTimeMS(), tmiePointColor, tmiePointColor, bigFontSize, smallFontSize);
                        CharSequence distance = NaviDisplayUtils.formatDistanceWithColors(driveScheme.getLength(), distancePointColor, distancePointColor, bigFontSize, smallFontSize);
                        // The tip sits at the route end and shows the colored time and length. A
                        // content click leaves the reminder and routes to the place; a close click
                        // leaves it and logs. The log type is 2 for home and 1 for work.
                        routeRemindTip = TrafficPopupManager.getInstance().showPopup(appContext, 1, end.getCoord().getX(), end
                                .getCoord().getY(), new TrafficPopupManager.PopupListener() {
                            @Override
                            public void onContentClick() {
                                hideRoadRemind();
                                try {
                                    HashMap<String, String> param = new HashMap<>();

                                    if (isRoadRemindHome) {
                                        navigateHome();
                                        param.put("type", "2");
                                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_scene_state_click_route).setExtras(param));
                                    } else {
                                        navigateWork();
                                        param.put("type", "1");
                                        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_scene_state_click_route).setExtras(param));
                                    }
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onCloseClick() {
                                hideRoadRemind();
                                HashMap<String, String> param = new HashMap<>();
                                if (isRoadRemindHome) {
                                    param.put("type", "2");
                                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_scene_state_click_route_close).setExtras(param));
                                } else {
                                    param.put("type", "1");
                                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_scene_state_click_route_close).setExtras(param));
                                }
                            }
                        }, resourceId, destDes, time, distance
                        );

                    }
                } else {
                    Logger2.debug("SceneRemind", "refreshSceneRemind clear driveScheme");
                    // The map keeps no route mode of its own: the reminded route is only the lines cleared below.
                    clearRouteOverlays(false);
                }
            }
        });
    }

    private boolean isRoadRemindHome = false;

    /**
     * Decides whether to start a commute reminder. A null result or list does nothing. The rest
     * runs on the UI thread and stops at the first failed check: page current, a guide already
     * shown, a known location, a qualifying item, route mode 2, the frequency limit, a favorite
     * with a city, and a distance above 2000 from it.
     */
    public void showSceneRemind(final RoadRemindGetAndSyncQueryResult result) {
        if (result == null || result.getRoadRemindList() == null) return;
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("SceneRemind", "showSceneRemind");

                Page page = MapUtils.getCurrentPage();
                if (isPageDetached() || page == null || !(page instanceof MainPage)) {
                    Logger2.debug("SceneRemind", "showSceneRemind mMainPage  == null or page is not mainpage");
                    return;
                }


                // Passes when either the voice guide was shown or the stored guide flag parses to
                // true.
                boolean isNaviFromHistoryModule = VoiceGuideManager.getInstance().hasShownGuide();
                String guideShown = SysUtils.getDbProp("strore.key.has.shown.guide.view");
                boolean hasShownFavorOverlay = EmptyUtils.isNotEmpty(guideShown) &&
                        Boolean.valueOf(guideShown);

                if (!(isNaviFromHistoryModule || hasShownFavorOverlay)) {
                    Logger2.debug("SceneRemind", "showSceneRemind isInNavAppMode and not hasShowGuidance");
                    return;
                }

                LocationInfo locateInfo = LocationController.getCurrentLocation();
                float curX = 0;
                float curY = 0;
                if (locateInfo == null || locateInfo.getLocation() == null) {
                    Logger2.debug("SceneRemind", "showSceneRemind locationInfo null");
                    return;
                }

                // The first active HOME item wins and ends the scan. Without one, the last active
                // WORK item in the list is used; an earlier result's item is not kept.
                remindEntity = null;
                for (RoadRemindItem item : result.getRoadRemindList()) {
                    if (item == null) continue;
                    if (RoadRemindHelper.shouldRemind(item)) {
                        if (item.getRemindType().equals(RoadRemindItem.RemindScope.SCOPE_HOME)) {
                            remindEntity = item;
                            break;
                        }
                        if (item.getRemindType().equals(RoadRemindItem.RemindScope.SCOPE_WORK)) {
                            remindEntity = item;
                        }
                    }
                }
                if (remindEntity == null) {
                    Logger2.debug("SceneRemind", "showSceneRemind mRemindEntity == null");
                    return;
                }

                // Only route mode 2 continues.
                if (RouteModeStore.getInstance().getRouteMode() != 2) {
                    Logger2.debug("SceneRemind", "showSceneRemind getLastQueryMode:" + RouteModeStore.getInstance().getRouteMode());
                    return;
                }
                curX = (float) locateInfo.getLocation().getX();
                curY = (float) locateInfo.getLocation().getY();
                try {
                    // The stored value is time#count#x#y. It blocks when the last show is within
                    // the item's remind duration and either the count has reached 2 or the
                    // position is within 1000 of the last one, as MapWrapper.getDistance measures.
                    // Example: count 1, 1500 away, ten minutes ago is not blocked; count 2 within
                    // the duration is blocked anywhere. A malformed value throws, is caught, and
                    // the check is skipped.
                    String lastCheckRemindTimeStr = SysUtils.getDbProp("store.key.show.scene.remind");
                    if (EmptyUtils.isNotEmpty(lastCheckRemindTimeStr)) {
                        String[] str = lastCheckRemindTimeStr.split("#");
                        long lastCheckRemindTime = System.currentTimeMillis();
                        long lastTime = Long.parseLong(str[0]);
                        int times = Integer.parseInt(str[1]);
                        float lastX = Float.parseFloat(str[2]);
                        float lastY = Float.parseFloat(str[3]);
                        if (times >= 2 || MapWrapper.getDistance(curX, curY, lastX, lastY) <= 1000) {
                            if (lastCheckRemindTime - lastTime <= RoadRemindHelper.getRemindDuration(remindEntity)) {
                                String message = "showSceneRemind ";
                                if (times >= 2) {
                                    message += "count >= 2";
                                } else {
                                    message += "same position close";
                                }
                                Logger2.debug("SceneRemind", message);
                                return;
                            }
                        }
                    }

                } catch (Exception e) {

                }

                // Sets isRoadRemindHome for refreshSceneRemind and the tip buttons.
                FavorSyncPoiBase favor = null;
                if (remindEntity.getRemindType().equals(RoadRemindItem.RemindScope.SCOPE_HOME)) {
                    isRoadRemindHome = true;
                    ServiceLocator.getFavoriteStore();
                    favor = FavoritesModel.getHomePlace();
                } else if (remindEntity.getRemindType().equals(RoadRemindItem.RemindScope.SCOPE_WORK)) {
                    isRoadRemindHome = false;
                    ServiceLocator.getFavoriteStore();
                    favor = FavoritesModel.getWorkPlace();
                }
                if (favor == null || favor.getPoi() == null) {
                    Logger2.debug("SceneRemind", "showSceneRemind favorBase is null isRoadRemindHome:" + isRoadRemindHome);
                    return;
                }

                Poi p = favor.getPoi();
                String favorCity = p.getCityName();
                if (EmptyUtils.isEmpty(favorCity) && p.getAddress() != null) {
                    favorCity = p.getAddress().getCity();
                }
                Logger2.debug("SceneRemind", "showSceneRemind favorCity:" + favorCity);
                // A favorite without a city stops here. More than 2000 from it, a drive query to a
                // clone of it starts and the state becomes 2; refreshSceneRemind accepts a route
                // only in state 2 or 3. Closer than that, nothing is shown.
                if (EmptyUtils.isNotEmpty(favorCity)) {
                    try {
                        float dis = MapWrapper.getDistance(curX, curY, p.getCoord().getX(), p.getCoord().getY());
                        if (dis > 2000) {
                            Logger2.debug("SceneRemind", "showSceneRemind searchNaviTraffic");
                            Poi end = p.clone();
                            searchNaviTraffic(end);
                            setSceneRemindState(SCENE_REMIND_STATE_OUT_CITY);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Saves time#count#x#y for the frequency check. The count grows by one when the last save is
     * within remindEntity's remind duration, otherwise it restarts at 1: a stored count of 1 saved
     * ten minutes ago becomes 2. Exceptions, such as a malformed value, are swallowed and nothing
     * is saved.
     */
    public void recordSceneRemind() {
        try {
            long time = System.currentTimeMillis();
            LocationInfo locateInfo = LocationController.getCurrentLocation();
            if (locateInfo != null && locateInfo.getLocation() != null) {
                String lastCheckRemindTimeStr = SysUtils.getDbProp("store.key.show.scene.remind");
                int times = 1;
                if (EmptyUtils.isNotEmpty(lastCheckRemindTimeStr)) {
                    String[] str = lastCheckRemindTimeStr.split("#");
                    long lastTime = Long.parseLong(str[0]);
                    if (time - lastTime <= RoadRemindHelper.getRemindDuration(remindEntity)) {
                        times = Integer.parseInt(str[1]);
                        times += 1;
                    }
                }
                SysUtils.setDbProp("store.key.show.scene.remind", new StringBuffer().append(time).append("#").append(times)
                        .append("#").append(locateInfo.getLocation().getX()).append("#").append(locateInfo.getLocation().getY()).toString());
            }
        } catch (Exception e) {
        }
    }

    private NaviTrafficHolder mNaviTrafficHolder;

    private DriveQueryTask driveTask;

    /**
     * Builds the start from the current location with z set to 0 and hands both ends to
     * startDriveQuery; without a location nothing happens.
     */
    private void searchNaviTraffic(Poi end) {
        LocationInfo locateInfo = LocationController.getCurrentLocation();
        if (locateInfo != null) {
            com.evrovan.map.mobile.engine.core.Coordinate coor = locateInfo.getLocation();
            if (coor != null) {
                Coordinate c = new Coordinate();
                c.setX((float) coor.getX());
                c.setY((float) coor.getY());
                c.setZ(0.0f);
                InputPoi start = new InputPoi();
                start.setName(MapUtils.getStringById(R.string.sogounav_common_my_position));
                start.setCoord(c);
                start.setType(InputPoi.Type.Location);

                InputPoi endPoi = PoiProtolTools.toInputPoi(end);
                endPoi.setType(InputPoi.Type.Favor);
                startDriveQuery(start, endPoi);
            }
        }
    }

    /**
     * Incomplete ends show a toast. A running query blocks a new one; otherwise a fresh task is
     * started with driveQueryCallback, and the holder is replaced with this start's time and
     * coordinate. routeResultCallback fills in the holder's route.
     */
    private void startDriveQuery(InputPoi start, InputPoi end) {
        if (start.isIncomplete()) {
            CustomToast.showResText(R.string.sogounav_error_no_start, 0).show();
            return;
        }
        if (end.isIncomplete()) {
            CustomToast.showResText(R.string.sogounav_error_no_end, 0).show();
            return;
        }
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) return;
        MapUtils.hideKeyboard();
        DriveQueryParams param = buildDriveParams(start, end);
        if (param == null) return;
        param.setSt(DriveRouteCodes.TYPE_21);
        param.setRequestSummaryRoute(true);

        // The first call creates a task only so isRunning can be asked; each started query gets
        // its own new task.
        if (driveTask == null) {
            driveTask = new DriveQueryTask(activity, false, false);
        }
        if (driveTask.isRunning()) return;

        driveTask = new DriveQueryTask(activity, false, false);
        driveTask.setCallback(driveQueryCallback);
        routeResultCallback.onStart();
        driveTask.startTask(new DriveQueryParams[]{param});

        mNaviTrafficHolder = null;
        mNaviTrafficHolder = new NaviTrafficHolder();
        mNaviTrafficHolder.startTime = System.currentTimeMillis();
        mNaviTrafficHolder.coordinate = start.getCoord();
    }

    /**
     * Builds the query with the map's current bound and both ends by type: Uid sets the uid,
     * Location uses the current location and returns null after a toast when there is none, Mark
     * and Favor copy the coordinate, and other types keep only the name.
     */
    private DriveQueryParams buildDriveParams(InputPoi start, InputPoi end) {
        DriveQueryParams params = new DriveQueryParams();
        MainActivity activity = MapUtils.getMainActivity();
        if (activity != null) {
            params.setBound(activity.getMapController().getBound());
        }
        LocationInfo loc = LocationController.getCurrentLocation();
        Poi startPoi = new Poi(start.getName());
        switch (start.getType()) {
            case Uid:
                startPoi.setUid(start.getUid());
                break;
            case Location:
                if (loc != null) {
                    com.evrovan.map.mobile.engine.core.Coordinate location = loc.getLocation();
                    start.setCoord(new Coordinate((float) location.getX(), (float) location.getY()));
                    startPoi.setCoord(start.getCoord().getX(), start.getCoord().getY());
                } else {
                    CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_input_start_no_location, 1).show();
                    return null;
                }
                break;
            case Mark:
            case Favor:
                startPoi.setCoord(start.getCoord().getX(), start.getCoord().getY());
                break;
            default:
                break;
        }
        params.setStart(startPoi);

        Poi endPoi = new Poi(end.getName());
        switch (end.getType()) {
            case Uid:
                endPoi.setUid(end.getUid());
                break;
            case Location:
                if (loc != null) {
                    end.setCoord(new Coordinate((float) loc.getLocation().getX(), (float) loc.getLocation().getY()));
                    endPoi.setCoord(end.getCoord().getX(), end.getCoord().getY());
                } else {
                    CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_input_end_no_location, 1).show();
                    return null;
                }
                break;
            case Mark:
            case Favor:
                endPoi.setCoord(end.getCoord().getX(), end.getCoord().getY());
                break;
            default:
                break;
        }
        params.setEnd(endPoi);
        // Asks for a traffic summary and times recounted with traffic, without querying the
        // endpoints again.
        params.setShouldQueryStartAndEnd(false);
        params.setRecountTimeWithTraffic(true);
        params.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_SUMMARY);
        return params;

    }

    /**
     * Shows a tip to set a missing home or work place. Runs on the UI thread and returns unless
     * this page is current, the guide flag is true, a location is known, the favorite for the
     * current time window is missing, it is not a weekend, and the tip was not closed recently.
     */
    public void showHomeWorkSetting() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("showHomeWorkSetting", "showHomeWorkSetting");
                Page page = MapUtils.getCurrentPage();
                if (isPageDetached() || !(page instanceof MainPage)) {
                    Logger2.debug("showHomeWorkSetting", "showHomeWorkSetting mainpage == null or isDetached or page is not mainpage");
                    return;
                }

                String guideShown = SysUtils.getDbProp("strore.key.has.shown.guide.view");
                boolean hasShownFavorOverlay = EmptyUtils.isNotEmpty(guideShown) &&
                        Boolean.valueOf(guideShown);

                if (!hasShownFavorOverlay) {
                    Logger2.debug("showHomeWorkSetting", "showHomeWorkSetting isInNavAppMode and not hasShowGuidance");
                    return;
                }

                final LocationInfo locateInfo = LocationController.getCurrentLocation();

                if (locateInfo == null || locateInfo.getLocation() == null) {
                    Logger2.debug("showHomeWorkSetting", "showHomeWorkSetting locationInfo null");
                    return;
                }

                String tips = "";
                FavorSyncPoiBase favor = null;
                int iconResource = -1;
                // Home time checks the home place and work time the work place; homeSelected
                // remembers which for the buttons. Outside both windows favor stays null and the
                // weekend and time check below returns.
                if (TimeUtils.isInNavHomeTime()) {
                    homeSelected = true;
                    ServiceLocator.getFavoriteStore();
                    favor = FavoritesModel.getHomePlace();
                    tips = MapUtils.getStringById(R.string.sogounav_scene_remind_go_home);
                    iconResource = R.drawable.sogounav_ic_work_normal_navigation;
                } else if (TimeUtils.isInNavWorkTime()) {
                    homeSelected = false;
                    ServiceLocator.getFavoriteStore();
                    favor = FavoritesModel.getWorkPlace();
                    tips = MapUtils.getStringById(R.string.sogounav_scene_remind_go_work);
                    iconResource = R.drawable.sogounav_ic_home_normal_navigation;
                }
                if (favor != null) {
                    Logger2.debug("showHomeWorkSetting", "showHomeWorkSetting favorBase != null");
                    return;
                }

                if (TimeUtils.isWeekend() || (!TimeUtils.isInNavHomeTime() && !TimeUtils.isInNavWorkTime())) {
                    Logger2.debug("showHomeWorkSetting", "showHomeWorkSetting isWeekend:" + TimeUtils.isWeekend() + " isInNavHomeTime:" + TimeUtils.isInNavHomeTime() + " isInNavWorkTime:" + TimeUtils.isInNavWorkTime());
                    return;
                }
                //判断是否是3小时内
                try {
                    // The stored close time is compared in whole hours after integer division: 3 h
                    // 59 min gives 3 and still blocks, while 4 h gives 4 and lets the tip show. A
                    // malformed value is caught and ignored.
                    String lastTime = SysUtils.getDbProp("store.key.show.home.work.setting");
                    if (EmptyUtils.isNotEmpty(lastTime)) {
                        long time = System.currentTimeMillis();
                        long long_lastTime = Long.parseLong(lastTime);
                        if ((time - long_lastTime) / 3600000 <= 3L) {
                            Logger2.debug("showHomeWorkSetting", "showHomeWorkSetting same time close");
                            return;
                        }
                    }
                } catch (Exception e) {

                }


                Logger2.debug("showHomeWorkSetting", "showHomeWorkSetting  show homework setting");
                // The tip is placed at the current location. A content click hides it and routes,
                // which opens the picker while the place is still missing; a close click also
                // stores the close time used by the check above.
                homeWorkTipShowing = true;
                homeWorkTip = TrafficPopupManager.getInstance().showPopup(appContext, 2, (float) locateInfo.getLocation().getX(), (float) locateInfo.getLocation().getY(), new TrafficPopupManager.PopupListener() {
                    @Override
                    public void onContentClick() {
                        quitHomeWorkSetting();
                        HashMap<String, String> param = new HashMap<>();
                        if (homeSelected) {
                            navigateHome();
                            param.put("type", "2");
                            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_scene_state_click_pop).setExtras(param));
                        } else {
                            navigateWork();
                            param.put("type", "1");
                            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_scene_state_click_pop).setExtras(param));
                        }
                    }

                    @Override
                    public void onCloseClick() {
                        quitHomeWorkSetting();
                        HashMap<String, String> param = new HashMap<>();
                        if (homeSelected) {
                            param.put("type", "2");
                            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_scene_state_click_pop_close).setExtras(param));
                        } else {
                            param.put("type", "1");
                            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_scene_state_click_pop_close).setExtras(param));
                        }
                        SysUtils.setDbProp("store.key.show.home.work.setting",
                                "" + System.currentTimeMillis());
                    }
                }, iconResource, tips);

                HashMap<String, String> param = new HashMap<>();
                if (homeSelected) {
                    param.put("type", "2");
                } else {
                    param.put("type", "1");
                }
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_scene_state_show_pop).setExtras(param));

                // Hides the tip after five minutes; quitHomeWorkSetting returns if it is already
                // hidden.
                UiThread2.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        quitHomeWorkSetting();
                    }
                }, 5 * 60 * 1000);
            }
        });
    }

    /**
     * True when the last home/work tip chose home.
     */
    private boolean homeSelected = false;

    /**
     * Adds the route line with its traffic coloring and records it for later removal. When traffic
     * segments exist, a new tip list replaces the field.
     */
    private void drawRouteWithTraffic(RouteInfo route, boolean needDrawLabel) {
        if (route == null || trafficDisable) return;
        OverLine routeOverLine = RouteLineBuilder.getInstance().buildDriveLine(route, route.getTraffic(), needDrawLabel);
        if (routeOverLine != null) {
            MapViewOverLay.getInstance().addLine(routeOverLine);
            routeLines.add(routeOverLine);

            TrafficInfo trafficInfo = route.getTraffic();
            if (trafficInfo != null && trafficInfo.getSegments() != null) {
                List<TrafficInfo.TrafficSegment> segments = trafficInfo.getSegments();
                if (segments != null && segments.size() >= 0) {
                    trafficTips = new ArrayList<>();
                    int length = 0;
                    int startIndex = 0;
                    // 连续拥堵（等级 >= 3）超过 1000 米时在拥堵段中点加提示
                    for (TrafficInfo.TrafficSegment segment : segments) {
                        if (segment != null) {
                            if (segment.getTrafficLevel() >= 3) {
                                if (length == 0) {
                                    startIndex = segment.getStartPointIndex();
                                }
                                length += segment.getLength();
                            } else {
                                // A run of segments at level 3 or higher is summed until a lower
                                // segment ends it; if the run reached 1000, a tip with the
                                // formatted length goes at the line point halfway between the
                                // run's start index and the ending segment's start index. Example:
                                // a run starting at index 10 with lengths 600 and 500, ended by a
                                // segment at 40, puts an 1100 tip at index 25. A run still open
                                // when the list ends adds no tip.
                                if (length >= 1000) {
                                    String msgTip = MapUtils.getFormattedString(R.string.sogounav_scene_remind_block_text, new Object[]{NaviDisplayUtils.formatDistance(length)});
                                    int arrowIndex = (segment.getStartPointIndex() + startIndex) / 2;
                                    Coordinate arrowPoint = route.getLineString().getCoordinate(arrowIndex);
                                    if (arrowPoint != null) {
                                        // Popup type 3 with no listener; a null handle or missing
                                        // point adds nothing to the list.
                                        TrafficPopupManager.PopupHandle handle = TrafficPopupManager.getInstance().showPopup(appContext, 3, arrowPoint.getX(), arrowPoint.getY(), null, -1, msgTip);
                                        if (handle != null) {
                                            trafficTips.add(handle);
                                        }
                                    }
                                }
                                length = 0;
                            }
                        }
                    }
                }
            }
        }
    }


}
