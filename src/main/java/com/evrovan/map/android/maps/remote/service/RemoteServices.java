/*
 * Long-running service that starts the app's background work in onCreate and stops it in
 * onDestroy. The work is location point collection, upgrade checks on network change, city pack
 * downloads with a pause receiver, local score uploads, traffic scanning, and log uploading driven
 * by network changes. It also serves the getPid binder through onBind. onStartCommand reads extras
 * that resume city pack downloads, send logs or pause downloads. From Android O on it puts itself
 * in the foreground with a notification during creation, matching the startForegroundService calls
 * that LaunchReceiver and AlarmReceiver make.
 */
package com.evrovan.map.android.maps.remote.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.SplashActivity;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.b.NetworkListener;
import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.util.CrashHandler;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.NetworkMonitor;
import com.evrovan.map.android.maps.widget.notification.NotificationHelper;
import com.evrovan.map.android.maps.upgrade.UpgradeManager;
import com.evrovan.map.android.sogounav.AppEnvironmentManager;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.citypack.CityPackHelper;
import com.evrovan.map.android.sogounav.main.TrafficScaner;
import com.evrovan.map.mobile.citypack.CityPackTasks;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.datacollect.weblognew.LogType;
import com.evrovan.map.mobile.locate.LocationClient;
import com.evrovan.map.mobile.locate.RoadNetCallback;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.udp.push.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 远程服务，包括Aidl
 *
 */

public class RemoteServices extends Service implements NetworkListener {

    private static final String TAG = "RemoteServices";

    /**
     * aidl Service
     */
    private IRemoteServices.RemoteServicesStub mProxy = new IRemoteServices.RemoteServicesStub() {
        @Override
        public int getPid() {
            return android.os.Process.myPid();
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        return mProxy;
    }

    @Override
    public void onCreate() {
        Thread.currentThread().setName("com.evrovan.map.android.sogounav:push_service");
        CrashHandler.installCrashHandler(this);
        // Created before startSomeAppFunction, which registers it through
        // startCheckCitypackUpdateDownload.
        mPauseCitypackDownloadInAdvanceReceiver = new PauseDownloadReceiver();
        startSomeAppFunction();

        // A service started with startForegroundService must call startForeground soon after, so
        // this runs on every create from O on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setForegroundService();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes startSomeAppFunction step by step. Unlike the start, it is not wrapped in a try,
        // so an exception in one step skips the steps after it.
        stopSomeAppFunction();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart by the system can deliver a null intent, in which case no command runs.
        if (intent != null) {
            // The three extras are independent and run in order: resume, send logs, pause. If
            // resume and pause are both set, doDownloading ends up false.
            boolean autoDownLoadCityPack = intent.getBooleanExtra("sogounav.extra.CITYPACK_DOWNLOAD_RESUME", false);
            if (autoDownLoadCityPack) {
                doAutoDownLoadCityPackCheck();
            }

            boolean sendLog = intent.getBooleanExtra("sogounav.extra.SEND_LOG", false);
            if (sendLog) {
                // The session id defaults to 1 when the extra is missing.
                int sessionId = intent.getIntExtra("com.evrovan.map.android.nav.remote.service.sentLog.session_id", 1);
                LogProcess.sendLogsRemote(true, sessionId);
                Logger2.error(TAG, "sent log");
            }

            // 暂停城市包下载
            boolean pauseDownload = intent.getBooleanExtra("sogounav.extra.CITYPACK_DOWNLOAD_PAUSE", false);
            if (pauseDownload) {
                // The flag is cleared before pauseCheckAndDownloadCitypackInAdvance, so the
                // downloader already sees downloads disabled.
                CityInfo.doDownloading = false;

                // Logs the flag value, which is false at this point.
                CityPackDownloader.getInstance().citypackLog("EXTRA_CITYPACK_DOWNLOAD_PAUSE = " + CityInfo.doDownloading);
                CityPackDownloader.getInstance().pauseCheckAndDownloadCitypackInAdvance();
            }
        }

        // Service's default return, START_STICKY, asks the system to recreate the service after it
        // is killed, with a null intent.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Guards startLocationClientCollect, so the location client is set up at most once until
     * stopCollect clears the flag.
     */
    private boolean isStartCollect = false;


    /**
     * ***********************************************
     * ************网络状态监听******************
     * ***********************************************
     */
    @Override
    public void onNetworkChanged(NetworkInfo intentNetwork, NetworkInfo myNetwork) {
        // Only the second network is passed to the log upload manager; the first argument is
        // ignored.
        ServiceLocator.getLogUploadManager().onReceive(myNetwork);
    }


    private PauseDownloadReceiver mPauseCitypackDownloadInAdvanceReceiver = null;

    /**
     * 启动APP其他功能
     */
    private void startSomeAppFunction() {
        // Steps run in order, and an exception in any step skips all later ones and is swallowed.
        // The NetworkMonitor listener and the log upload start come near the end, so an early
        // failure leaves them off.
        try {
            startLocationClientCollect();
            startAppDownloadAdvance();
            startCheckCitypackUpdateDownload();
            startLocalTaskScoreUploader();
            startTrafficScaner();
            AppEnvironmentManager.getInstance().registerConnectivityReceiver();
            NetworkMonitor.getInstance().addListener((NetworkListener) this);
            ServiceLocator.getLogUploadManager().start(ServiceLocator.getWebLogService());
            LocationClient.setRoadNetCallback(new RoadNetCallback() {

                @Override
                public String getRootDir() {
                    // The location client gets null as its root directory.
                    return null;
                }

                @Override
                public void uploadLog(boolean isUpload, String fileDir) {
                }

                @Override
                public void writeLog(boolean error, String str) {
                    // Each road-net log line becomes a log entry with e "5003" and msg holding the
                    // text. Error lines go out as real-time logs and the rest as common logs.
                    Map<String, String> searchMap = new HashMap<String, String>();
                    searchMap.put("e", "5003");
                    searchMap.put("msg", str);
                    sendUserLog(searchMap, error ? 0 : 1);
                }

            });
        } catch (Exception ex) {
        }
    }

    /**
     * 停止APP其他功能
     */
    private void stopSomeAppFunction() {

        stopCollect();
        stopAppDownloadAdvance();
        stopCheckCitypackUpdateDownload();
        stopLocalTaskScoreUploader();
        stopTrafficScaner();
        NetworkMonitor.getInstance().removeListener((NetworkListener) this);
        ServiceLocator.getLogUploadManager().stop();
    }

    /**
     * for LocationManager
     *
     * @param param
     * @param isNow
     */
    private final void sendUserLog(Map<String, String> param, int isNow) {
        // Adds an empty "p" entry to the caller's map, then copies the map so the web log service
        // gets its own copy.
        param.put("p", "");
        Map<String, String> sogouLocParam = new HashMap<String, String>(param);
        if (isNow == 0) {
            ServiceLocator.getWebLogService().sendLog(new HashMap<String, Object>(sogouLocParam), LogType.REAL_TIME);
        } else {
            ServiceLocator.getWebLogService().sendLog(new HashMap<String, Object>(sogouLocParam), LogType.COMMON);
        }
    }

    /**
     * 采点上传
     */
    private void startLocationClientCollect() {
        if (isStartCollect) return;
        try {
            // Collection starts only when a storage path is known; with none, isStartCollect stays
            // false and a later call tries again.
            String dir = StoragePathHelper.getStoredPath();
            if (!EmptyUtils.isEmpty(dir)) {
                // These two parameters turn collection on and point it at data/lc under the
                // storage path, before initServices.
                LocationClient.handleGo2MapParam("go2map-ctdisable", "false");
                LocationClient.handleGo2MapParam("go2map-ctdir", dir + "/data/lc/");
                LocationClient.initServices(this.getApplicationContext());
                isStartCollect = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 采点上传-stop
     */
    private void stopCollect() {
        try {
            // Turns collection off before releasing the services, the reverse of the start order.
            LocationClient.handleGo2MapParam("go2map-ctdisable", "true");
            LocationClient.releaseServices();
            isStartCollect = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 检测后台下载城市包功能
    private void doAutoDownLoadCityPackCheck() {
        // 允许下载城市包
        CityInfo.doDownloading = true;
        // doDownloading is set to true right away, before the background task runs.
        try {
            // 在任务线程中获取城市包的tempUrl
            Runnable requestUpdate = new Runnable() {

                @Override
                public void run() {
                    // 解析任务未在进行时才读取城市包信息
                    if (CityPackDownloader.getInstance().getParseTask() == null
                            || !CityPackDownloader.getInstance().getParseTask().isRunning()) {
                        String result = CityPackHelper.chooseCityPackInfo("citypacklist.txt", false);
                        parseCityPackTmpUrlEntity(false, result);
                        String result1 = CityPackHelper.chooseCityPackInfo("citypacklistpathassum.txt", true);
                        parseCityPackTmpUrlEntity(true, result1);
                    }
                    // The continued download and the retry thread start whether or not the lists
                    // were read above.
                    CityPackDownloader.getInstance().citypackLog("EXTRA_CITYPACK_DOWNLOAD_RESUME = " + CityInfo.doDownloading);
                    CityPackDownloader.getInstance().continueDownloadTask(true);
                    CityPackDownloader.getInstance().startCityPackRetryThread();
                }
            };
            // Runs on CityPackTasks, so reading and parsing the lists stay off the thread that
            // called onStartCommand.
            CityPackTasks.execute(requestUpdate);
        } catch (Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析md5、temp url
     *
     * @param rs
     * @param isNavCity
     */
    private void parseCityPackTmpUrlEntity(boolean isNavCity, String rs) {
        // Null or empty text is skipped. Malformed JSON, or a missing "response" object, throws
        // and is printed only when logging is on.
        if (EmptyUtils.isEmpty(rs)) {
            return;
        }
        try {
            JSONObject response = new JSONObject(rs);
            JSONObject content = response
                    .getJSONObject("response");
            if (content != null) {
                // isNavCity picks the manager: true for the second list goes to the nav city pack
                // manager, false for the first goes to the city pack manager.
                if (isNavCity) {
                    AppServices.getNavCityPackManager().parseTmpUrl(content);
                } else {
                    AppServices.getCityPackManager().parseTmpUrl(content);
                }
            }
        } catch (Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 远程Service提前监听网络状态，提前Update检测
     */
    private void startAppDownloadAdvance() {
        UpgradeManager.getInstance().registerNetworkListener();
    }

    /**
     * 停止监听网络状态，取消Update检测
     */
    private void stopAppDownloadAdvance() {
        UpgradeManager.getInstance().unregisterNetworkListener();
    }

    /**
     * 后台下载城市包
     */
    private void startCheckCitypackUpdateDownload() {

        CityPackDownloader.getInstance().registerNetworkListener();

        // The pause receiver listens for the rest of the service's life;
        // stopCheckCitypackUpdateDownload unregisters it.
        IntentFilter filterPauseDowanload = new IntentFilter(
                PauseDownloadReceiver.pauseDownloadAction);
        registerReceiver(mPauseCitypackDownloadInAdvanceReceiver,
                filterPauseDowanload);
    }

    /**
     * 停止后台下载城市包
     */
    private void stopCheckCitypackUpdateDownload() {

        CityPackDownloader.getInstance().unregisterNetworkListener();
        unregisterReceiver(mPauseCitypackDownloadInAdvanceReceiver);
    }

    /**
     * 启动积分上传
     */
    private void startLocalTaskScoreUploader() {
        LocalTaskScoreUploader.register();
    }

    /**
     * 停止上传
     */
    private void stopLocalTaskScoreUploader() {
        LocalTaskScoreUploader.unregister();
    }

    /**
     * 开启路况扫描功能
     */
    private void startTrafficScaner() {
        TrafficScaner.getInstance().requestScan();
    }
    /**
     * 停止路况扫描功能
     */
    private void stopTrafficScaner() {
        TrafficScaner.getInstance().stop();
    }
    /**
     * 设置service为前台service，保活
     */
    @TargetApi(26)
    private void setForegroundService() {

        Logger2.verbose(TAG, "setForegroundService start");

        try {
            Intent intent = new Intent(MapUtils.getApplication(), SplashActivity.class);
            // Tapping the notification opens SplashActivity in a new task, clearing activities
            // above an existing instance and reusing it if it is on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            NotificationCompat.Builder builder = NotificationHelper.createNotificationBuilder(MapUtils.getApplication(), R.drawable.sg_push_default_small_icon,
                    null, "语音对话，智能出行", "sogoumap_service_notify");

            builder.setContentTitle("语音对话，智能出行");
            builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
            builder.setContentText(null);

            builder.setAutoCancel(true);

            Notification notification = builder.build();
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // extras.
            notification.contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // startForeground shows notification 601 and marks the service as foreground. An
            // exception before this line is swallowed below, leaving the service out of the
            // foreground.
            startForeground(601, notification);


            // 500 ms later, the notification's channel is deleted through the other
            // NotificationHelper; the Handler posts on the thread running onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Context context = MapUtils.getApplication();
                    com.evrovan.map.android.maps.notification.NotificationHelper.getInstance().deleteChannel(context, "sogoumap_service_notify");
                }
            }, 500);
        } catch (Exception e) {
        }
        Logger2.verbose(TAG, "setForegroundService end");
    }
}
