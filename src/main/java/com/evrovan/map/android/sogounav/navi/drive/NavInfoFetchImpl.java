/*
 * Supplies the navigation engine's NavInfoFetchAbs hooks by forwarding each one to an app-side
 * service. NavTtsPlayer handles speech, NaviLogger and SessionLog handle logging, SettingsStore
 * and AppPreferences provide configuration and store the guidance template, LocationController
 * provides position and navi data, and ServiceLocator provides downloads and drive queries. The
 * NavPage given to the constructor is used only by applyConfigure, which writes the broadcast mode
 * onto it, and it may be null. Most methods are stateless one-line forwards, and several return
 * constants.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.content.Context;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.ForegroundService;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.DriveConfig;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.b.NaviLogger;
import com.evrovan.map.android.maps.sdl.SdlConfig;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.AppPreferences;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.asynctasks.NewDriveQuerTask;
import com.evrovan.map.android.sogounav.navi.drive.summary2.NaviSummaryUtils;
import com.evrovan.map.android.sogounav.route.drive.TrafficServiceImpl;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.thread.ThreadPoolManager;
import com.evrovan.map.mobile.locationnavidata.NaviData;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.ad.ADItem;
import com.evrovan.map.mobile.mapsdk.protocol.download.FileDownloadQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.naviengine.NaviConfigure;
import com.evrovan.map.navi.NaviMessageListener;
import com.evrovan.map.navi.drive.DriveQueryCallback;
import com.evrovan.map.navi.drive.NavInfoFetchAbs;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.naviservice.protoc.GuidanceProtoc;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

public class NavInfoFetchImpl extends NavInfoFetchAbs {

    /**
     * May be null when the engine runs without a page; only applyConfigure reads it, and it checks
     * for null first.
     */
    private NavPage navPage;

    public NavInfoFetchImpl(NavPage navPage) {
        this.navPage = navPage;
    }

    @Override
    public void applyConfigure(NaviConfigure config) {
        // Read through the main activity here, while the custom mode below is read through the
        // application context.
        int naviBroadcastMode = SettingsStore.getInstance(MapUtils.getMainActivity()).getNaviBroadcastMode();
        // Modes 0 and 1 set a fixed mGuideMode and the page's altitude warning mode (NaviService
        // runs without a page and keeps its own broadcast mode). Any other
        // mode sets only mCustomMode from settings and leaves mGuideMode and naviBroadcastMode
        // unchanged.
        if (naviBroadcastMode == 0) {
            config.mGuideMode = 524287;
            if (navPage != null) navPage.naviBroadcastMode = 0;
        } else if (naviBroadcastMode == 1) {
            config.mGuideMode = 519795;
            if (navPage != null) navPage.naviBroadcastMode = 1;
        } else {
            config.mCustomMode = SettingsStore.getInstance(MapUtils.getApplication()).getCustomNaviMode();
        }
    }

    @Override
    public long getStartTime() {
        return 0;
    }

    @Override
    public String getCityCode() {
        // Returns the stored storage path from StoragePathHelper.
        return com.evrovan.map.android.maps.storage.StoragePathHelper.getStoredPath();
    }

    @Override
    public Context getContext() {
        return MapUtils.getApplication();
    }

    @Override
    public String getNaviText(NAVI_STRING naviStr) {
        if (naviStr == null) {
            return null;
        }

        String text = null;
        // Enum values without a case leave text null, so the caller gets null for them.
        switch (naviStr) {
            case navi_in_background:
                text = MapUtils.getStringById(R.string.sogounav_navi_in_background);
                break;
            case navi_success_reroute_end:
                text = MapUtils.getStringById(R.string.sogounav_navi_success_reroute_end);
                break;
            case path_assum_success:
                text = MapUtils.getStringById(R.string.sogounav_path_assum_success);
                break;
            case navi_tts_get_gps:
                text = MapUtils.getStringById(R.string.sogounav_navi_tts_get_gps);
                break;
            case navi_tts_gps_lost:
                text = MapUtils.getStringById(R.string.sogounav_navi_tts_gps_lost);
                break;
            case navi_tts_gps_refetch:
                text = MapUtils.getStringById(R.string.sogounav_navi_tts_gps_refetch);
                break;
        }

        return text;
    }

    @Override
    public int checkStatus(String text, int selectRouteIndex, int type) {
        // Speaks the text and returns the player's result; selectRouteIndex and type are not used.
        return NavTtsPlayer.getInstance().play(text);
    }

    @Override
    public void notifyEvent(int event, int routeId, String roadName) {
        NaviLogger.getInstance().logEvent(event, routeId, roadName);
    }

    @Override
    public void setNaviCallback(NaviMessageListener naviMsgListener) {
        // The engine's message listener is handed to the TTS player, which can then report back to
        // the engine.
        NavTtsPlayer.getInstance().setNaviListener(naviMsgListener);
    }

    @Override
    public void setUserAgent(String agent) {
        NaviLogger.getInstance().logText(agent);
    }

    @Override
    public void setToken(String token) {
        // The token argument is ignored; a short toast (duration 0) with the success string is
        // shown instead.
        CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_path_assum_success, 0).show();
    }

    @Override
    public void setRouteId(String routeId) {
        // Starts the foreground service with an empty first argument and the route id.
        ForegroundService.startService("", routeId);
    }

    @Override
    public void downloadFile(FileDownloadQueryParams mParams, AbstractQuery.QueryListener queryListener) {
        ServiceLocator.getDownloadService().run(mParams, queryListener);
    }

    @Override
    public String getToken() {
        // The default sentence is used when there is no main activity, no end point, an empty
        // name, or a Favor end point.
        String token = "前方到达终点,导航结束";
        if (MapUtils.getMainActivity() != null) {
            RouteManager routeManager = RouteManager.getInstance();
            InputPoi endPoi = routeManager.getDriveRouteState().getEndPoi();
            // Favor-type end points keep the default sentence even when they have a name.
            if(endPoi != null && !EmptyUtils.isEmpty(endPoi.getName()) && endPoi.getType() != InputPoi.Type.Favor) {
                token = "前方到达" + endPoi.getName() + ",导航结束";
            }
        }

        return token;
    }

    @Override
    public LocationInfo getLocation() {
        return LocationController.getLastLocation();
    }

    @Override
    public int getNaviMode() {
        // Pauses speech playback and returns the player's result.
        return NavTtsPlayer.getInstance().pausePlay();
    }

    @Override
    public int getAdminCode(String text) {
        // Hands the text to the player's ignoreText and returns its result.
        return NavTtsPlayer.getInstance().ignoreText(text);
    }

    @Override
    public ADItem getAd() {
        return null;
    }

    @Override
    public boolean isVoiceEnabled() {
        // When SDL is active and its log flag is on, the answer comes from SdlManager; otherwise
        // it comes from the local TTS player.
        if (MapUtils.isSdlActive() && SdlConfig.enableLog)
        {
            return SdlManager.getInstance().isSpeaking();
        }
        else
            return NavTtsPlayer.getInstance().isPlaying();
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public DriveQueryImpl getDriveOptions() {
        return ServiceLocator.getDriveQueryService();
    }

    //登录相关
    @Override
    public UserData getUserData() {
        // Returns null whenever no user is logged in.
        return UserManager.isLoggedIn() ? UserManager.getUserData() : null;
    }

    @Override
    public void setUserId(String userId) {

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public int getNetworkType() {
        // Returns the stored template version from AppPreferences.
        return AppPreferences.getNaviTemplateVersion();
    }

    @Override
    public void queryDrive(final CountDownLatch latch, final boolean autoQueryDrive, final boolean showDlg, final boolean shouldRequestOffline, final DriveQueryCallback<DriveQueryResult> listener, final DriveQueryParams driveQueryParams) {
        // The config is built on the calling thread, while the task itself is started on a pool
        // thread, so queryDrive returns before the query runs.
        final DriveConfig driveConfig = new DriveConfig();
        driveConfig.activity = MapUtils.getMainActivity();
        driveConfig.isNaviMode = autoQueryDrive;
        driveConfig.showDialog = showDlg;
        driveConfig.shouldRequestOffline = shouldRequestOffline;
        driveConfig.listener = listener;
        // Results reach the caller through the DriveQueryCallback stored in driveConfig.listener.
        ThreadPoolManager.post(new Runnable() {
            @Override
            public void run() {
                new NewDriveQuerTask(driveConfig).startTask(new DriveQueryParams[]{driveQueryParams});
            }
        });
    }

    @Override
    public GuidanceProtoc.GuidanceTemplate getGuidanceTemplate() {
        // Reads back the template that onGuidanceTemplate saves.
        return AppPreferences.getNaviTemplate();
    }

    @Override
    public void stop() {
        // Marks arrival speech as playing on the TTS player.
        NavTtsPlayer.getInstance().markArrivalPlaying();
    }

    @Override
    public void onGuidanceTemplate(GuidanceProtoc.GuidanceTemplate template) {
        // Persists the template so that getGuidanceTemplate can return it later.
        AppPreferences.saveNaviTemplate(template);
    }

    @Override
    public void onPathSegment(PreparedLineString pathSegmentLineString, int pathSegmentLength, int type,
                              List<Coordinate> intListPoint) {
        try {
            // The last argument is passed as false. A JSONException is printed and swallowed, so
            // that segment is not stored.
            NaviSummaryUtils.updatePolyLineInDb(pathSegmentLineString, pathSegmentLength, type, intListPoint, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNaviData(NaviData naviData, boolean isMatched) {
        // Each matched or unmatched fix is forwarded to LocationController.
        LocationController.getInstance().updateNaviData(naviData, isMatched);
    }

    @Override
    public void onError(Throwable throwable) {
        // Logs event code 10000002 with the current road name under "navid". exceptionInfo holds
        // the throwable's toString followed by the frames, one per line.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("e", "10000002");
        hashMap.put("navid", NavStateConstant.currentRoadName);
        if (throwable != null) {
            // Example: for an IllegalStateException thrown with two frames, exceptionInfo holds
            // its toString, a newline, then each frame followed by a newline.
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            String exceptionInfo = "" + throwable;
            if (stackTrace != null) {
                StringBuilder sb = new StringBuilder(exceptionInfo).append("\n");
                for (StackTraceElement element : stackTrace) {
                    sb.append(element.toString()).append("\n");
                }
                exceptionInfo = sb.toString();
            }
            // Without a throwable, only the event code and road name are logged.
            hashMap.put("exceptionInfo", exceptionInfo);
        }

        // The map is logged with type 0.
        SessionLog.logMapWithType(hashMap, 0);
    }

    @Override
    public TrafficQueryResult queryTraffic(String sPoiID, long iTrafficDelay, LocationInfo locInfo, int naviType) {
        // Forwards to the shared TrafficServiceImpl and returns its result unchanged.
        return TrafficServiceImpl.getInstance().getTrafficDetail(sPoiID, iTrafficDelay, locInfo, naviType);
    }

    @Override
    public com.evrovan.map.mobile.datacollect.config.ConfigSyncManager getCollector() {
        return AppServices.getDataCollector().getStatusListener();
    }

    @Override
    public boolean isOffline() {
        MainActivity activity = MapUtils.getMainActivity();
        if(activity != null) {
            // Counts as offline when the road-previous setting is off.
            return !SettingsStore.getInstance(activity).isNaviRoadPrevious();
        }

        // Returns false, meaning not offline, when there is no main activity to read the setting
        // from.
        return false;
    }
}
