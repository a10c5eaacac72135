/*
 * Coordinates checking for, downloading and installing app updates through one shared instance
 * that is created on first use. A check task is started by checkUpgrade, and an available update
 * flows into upgradeApp. For background types 1 and 3 with a CDN check, upgradeApp first asks the
 * CDN controller for a download permit. Otherwise it packs the update details into a Bundle for
 * startUpgradeApp. From the main process that Bundle is sent as an intent to a bound messenger
 * service; otherwise startDownloadApk runs the download task in the current process. A network
 * listener starts background checks on Wi‑Fi and pauses background downloads on other networks,
 * and static flags keep checks and CDN permit requests from overlapping.
 */
package com.evrovan.map.android.sogounav.upgrade;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.evrovan.map.android.maps.CdnControler;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.CdnControlTask;
import com.evrovan.map.android.maps.listener.NetworkChangeListener;
import com.evrovan.map.android.maps.remote.service.MessengerClient;
import com.evrovan.map.android.maps.remote.service.MessengerService;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.maps.util.NetUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.sogounav.widget.toast.SogouMapToast;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ApkDownloader {

    static private String TAG = "ApkDownloader";
    private static ApkDownloader sInstance;

    /**
     * Most recent check task started by checkUpgrade, kept so cancleCheckUpgrade can cancel it; it
     * is static and shared by every caller.
     */
    private static CheckUpgradeTask mCheckUpgradeTask = null;

    /**
     * Current or last download task. It is replaced only when it is not downloading, and other
     * methods read its isDownloading flag and mDownloadType to decide what to do.
     */
    public UpgradeAppNotificationTask mDownloadApkTask;
    
    /**
     * True while a CDN permit request for a background upgrade is outstanding or a retry is
     * scheduled; checkUpgradeInAdvance does nothing while it is set, and onSuccess and onFailed
     * clear it.
     */
    private static boolean isApkCdnChecking = false;
    
    private ApkDownloader(){

    }

    /**
     * 获取ApkDownloader唯一实例。
     * 
     * @return 唯一实例
     */
    public static ApkDownloader getInstance() {
        // Created lazily on the first call; every later call returns the same object.
        if (sInstance == null) {
            sInstance = new ApkDownloader();
        }
        return sInstance;
    }

    /**
     * On a Wi‑Fi connection this starts a throttled background check. On any other state it stops
     * a running download only when that download is of background type 1 or 3, so downloads
     * started from the main process keep going on mobile data.
     */
    private NetworkChangeListener networkChangeListener = new NetworkChangeListener() {
        @Override
        public void onNetworkChanged(NetworkInfo old, NetworkInfo now) {

            apkLog("onNetworkChanged");
            // 连接到wifi时检测更新
            if (now.getType() == ConnectivityManager.TYPE_WIFI && now.getState() == NetworkInfo.State.CONNECTED) {
                apkLog("TYPE_WIFI");
                checkUpgradeInAdvance();
            } else {
                apkLog("not TYPE_WIFI");
                // 非wifi网络时，暂停后台下载任务
                if(isDownloading()&&(mDownloadApkTask.mDownloadType ==1 || mDownloadApkTask.mDownloadType ==3)){
                    // Passing false stops the task directly in this process through
                    // stopDownloadApk instead of sending a stop message.
                    stopUpgradeApp(false);
                }
            }
        }
    };

    /**
     * The listener fires only after this is called; unregisterNetworkListener removes the same
     * listener instance.
     */
    public void registerNetworkListener() {
        NetUtils.getInstance().registerNetworkChangeListener(networkChangeListener);
    }
    
    public void unregisterNetworkListener(){
        NetUtils.getInstance().unregisterNetworkChangeListener(networkChangeListener);
    }
    

    /**
     * A task that has finished or been stopped can still be held in mDownloadApkTask, but it
     * counts as not downloading because its atomic flag is cleared.
     */
    public boolean isDownloading() {
        if (mDownloadApkTask != null && mDownloadApkTask.isDownloading.get()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 应用更新
     * 
     * @param result
     * @param downloadType
     * @param checkCdn
     * @param recommand
     */
    public void upgradeApp(final AppUpdateQueryResult result, int downloadType, boolean checkCdn,
            String recommand) {
        apkLog("upgradeApp", downloadType);
        apkLog("recommandUrl="+recommand);
        // For background types with checkCdn set, the download waits for a CDN permit.
        // ApkCdnControlListener calls upgradeApp again with checkCdn false once a permit arrives,
        // and the value returned by the CDN request becomes isApkCdnChecking.
        if (checkCdn&&(downloadType== 1 || downloadType== 3)) {
            // The first request starts at zero; the listener raises the count each time the permit
            // list comes back empty.
            int retryCount = 0;
            apkLog("第一次检测：reqType="+CdnControler.CDN_TYPE_APK_UPGRADE+" mRetryCount="+retryCount);
            ApkCdnControlListener cdnControlListener = new ApkCdnControlListener(result, downloadType, retryCount);
            isApkCdnChecking = CdnControler.getInstance().checkApkCdnControl(CdnControler.CDN_TYPE_APK_UPGRADE,
                    1, cdnControlListener);
        } else {
            Bundle bundle = new Bundle();
            String name = result.getAppInfo().getName();
            String url = result.getAppInfo().getUrl();
            // If the query result carries no URL, the download URL from the app configuration is
            // used instead.
            if (NullUtils.isNull(url)) {
                url = MapConfig.getConfig().getVersionInfo().getAppDownloadUrl();
            }
            bundle.putString(UpgradeAppNotificationTask.URL_KEY, url);
            bundle.putString(UpgradeAppNotificationTask.NAME_KEY, name);
            bundle.putInt(UpgradeAppNotificationTask.VERSION_CODE_KEY, result.getAppInfo().getVersionCode());
            bundle.putInt(UpgradeAppNotificationTask.DOWNLOAD_TYPE_KEY, downloadType);
            if(!NullUtils.isNull(recommand)){
                bundle.putString(UpgradeAppNotificationTask.DOWNLOAD_RECOMMAND, recommand);
            }
            // Types 0, 2 and 4 go through the messenger service, while 1 and 3 download in the
            // current process; for example, downloadType 3 leaves isMainProcess false and calls
            // startDownloadApk(bundle, null).
            boolean isMainProcess = false;
            if(downloadType==0 || downloadType==2 || downloadType==4){
                isMainProcess = true;
            }
            apkLog("startUpgradeApp");
            startUpgradeApp(bundle,isMainProcess);
        }
    }

    /**
     * Overload for a VersionInfo. It always uses download type 2 and the main-process path, with
     * no CDN check and no recommend string.
     */
    public void upgradeApp(VersionInfo mNewVersion) {
        final String name = mNewVersion.name;
        Bundle bundle = new Bundle();
        bundle.putString(UpgradeAppNotificationTask.URL_KEY, mNewVersion.url);
        bundle.putString(UpgradeAppNotificationTask.NAME_KEY, name);
        bundle.putInt(UpgradeAppNotificationTask.VERSION_CODE_KEY, mNewVersion.versionCode);
        bundle.putInt(UpgradeAppNotificationTask.DOWNLOAD_TYPE_KEY, 2);
        
        startUpgradeApp(bundle, true);
    }

    /**
     * 启动更新下载。
     * 
     * @param bundle
     * @param isMainProcess 主进程调用还是后台进程调用
     */
    public void startUpgradeApp(final Bundle bundle, final boolean isMainProcess) {
        // Nothing is sent until the service binds; bindSuccess then forwards the Bundle as extras
        // of an INTENT_ACTION_START_DOWNLOAD intent.
        if (isMainProcess) {
            MessengerClient.getInstance().bindService(new MessengerClient.BindServiceListener() {

                @Override
                public void bindSuccess() {
                    apkLog("bindSuccess");
                    Intent intent = new Intent(UpgradeAppNotificationTask.INTENT_ACTION_START_DOWNLOAD);
                    intent.putExtras(bundle);
                    MessengerClient.getInstance().sendMsgToRemote(intent);
                }

                @Override
                public void bindDisconnected() {
                    apkLog("bindDisconnected");
                    // 异常取消底部部的"后台下载"进度条。
                    ComponentHolder.getUpdateChecker().hideProgressDialog();

                    final MainActivity mainActivity = SysUtils.getMainActivity();
                    // 异常清掉通知
                    try {
                        NotificationManager manager = (NotificationManager) mainActivity
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        if (manager != null) {
                            manager.cancel(201);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            startDownloadApk(bundle, null);
        }
    }

    /**
     * Synchronized so that two concurrent starts cannot both see no active task and create two
     * tasks. A background request never interrupts a running download. A main-process request
     * resumes a running download of the same or a newer version, and stops and replaces a running
     * download of an older version. For example, with version 50 downloading and a type 2 request
     * for version 52, 50 < 52, so 50 is stopped and 52 may start.
     */
    public synchronized void startDownloadApk(Bundle bundle, MessengerService mOldService) {
        apkLog("startDownloadApk bundle:" + bundle + " service=" + mOldService);
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a Bundle without a type is handled
            // like type 0, which is a main-process type.
            int downloadType = bundle.getInt(UpgradeAppNotificationTask.DOWNLOAD_TYPE_KEY);
            int version = bundle.getInt(UpgradeAppNotificationTask.VERSION_CODE_KEY);
            apkLog("startDownloadApk", downloadType, version);
            if (mDownloadApkTask != null && mDownloadApkTask.isDownloading.get()) {
                apkLog("mDownloadApkTask.isDownloading");
                if(downloadType==0 || downloadType==2 || downloadType==4){
                    if (mDownloadApkTask.getVersionCode() >= version) {
                        // Hands the running task the caller's service and type so it can keep
                        // reporting to the new requester.
                        mDownloadApkTask.continueDownloading(mOldService,downloadType);
                        apkLog("startDownloadApk continueDownloading");
                    } else {
                        apkLog("startDownloadApk stopDownloadApk");
                        stopDownloadApk();
                        // A new task is created only if stopping has already cleared
                        // isDownloading; if the old task still reports downloading, this request
                        // starts nothing.
                        if (mDownloadApkTask == null || !mDownloadApkTask.isDownloading.get()) {
                            apkLog("开始下载apk");
                            mDownloadApkTask = new UpgradeAppNotificationTask(SysUtils.getApp(), bundle, mOldService);
                            mDownloadApkTask.safeExecute();
                        }
                    }
                }else{
                    apkLog("有线程正在下载，但是此次进来的是后台下载任务，所以返回");
                }
            }else{
                if (mDownloadApkTask == null || !mDownloadApkTask.isDownloading.get()) {
                    apkLog("开始下载apk");
                    mDownloadApkTask = new UpgradeAppNotificationTask(SysUtils.getApp(), bundle, mOldService);
                    mDownloadApkTask.safeExecute();
                }
            }
        }
    }

    /**
     * Counterpart of startUpgradeApp. The main-process path sends INTENT_ACTION_STOP_DOWNLOAD
     * without extras once bound, and the other path stops the local task directly.
     */
    public void stopUpgradeApp(final boolean isMainProcess) {
        if (isMainProcess) {
            MessengerClient.getInstance().bindService(new MessengerClient.BindServiceListener() {

                @Override
                public void bindSuccess() {
                    apkLog("bindSuccess");
                    Intent intent = new Intent(UpgradeAppNotificationTask.INTENT_ACTION_STOP_DOWNLOAD);
                    MessengerClient.getInstance().sendMsgToRemote(intent);
                }

                @Override
                public void bindDisconnected() {
                    apkLog("bindDisconnected");
                }
            });
        } else {
            stopDownloadApk();
        }
    }

    /**
     * 停止下载
     */
    public void stopDownloadApk() {
        // Does nothing when no task exists or the task is not downloading.
        if (mDownloadApkTask != null && mDownloadApkTask.isDownloading.get()) {
            // 停止
            mDownloadApkTask.stopUpgradeApp();
        }
    }

    /**
     * Affects only the last check task created by checkUpgrade and does nothing if none has been
     * started.
     */
    public void cancleCheckUpgrade() {
        if (mCheckUpgradeTask != null) {
            // 停止
            mCheckUpgradeTask.UserCancel();
        }
    }

    /**
     * The install view opens only after the task reports it has finished.
     */
    public void downloadApkOpenInsallView() {
        if (mDownloadApkTask != null && mDownloadApkTask.isFinished()) {
            mDownloadApkTask.openInsallView();
        }
    }

    /**
     * Background check path. It is skipped while a CDN permit request is pending or while SysUtils
     * reports the app running, and it runs at most once per interval. The timestamp is stored as a
     * string property and is written only when a check actually started, so a refused check
     * retries on the next trigger.
     */
    public void checkUpgradeInAdvance() {
        apkLog("checkUpgradeInAdvance");
        // 正在检测apk的cdn控制时不再检测
        if(!isApkCdnChecking){
            apkLog("apk没有在检测cdn");
            if(!SysUtils.isAppRunning()){
                apkLog("apk没在运行");
                boolean isCheck = false;
                // 24 hours in milliseconds, 86,400,000.
                long upgradeInterval = 24 * 60 * 60 * 1000;
                long lastReqTime = 0;
                try {
                    String updateTime = SysUtils.getDbProp("store.key.background.check.app.update.time");
                    // A missing or unparseable value leaves lastReqTime at 0, so the interval test
                    // passes and a check runs.
                    lastReqTime = NullUtils.isNull(updateTime) ? 0 : Long.valueOf(updateTime);
                } catch (Exception e) {
                }

                apkLog("lastReqTime:"+lastReqTime);
                apkLog("currentTimeMillis:"+System.currentTimeMillis());
                // For example, with lastReqTime 1,000,000 and the clock at 87,400,000, the
                // difference equals the interval, so a check starts.
                if ((System.currentTimeMillis() - lastReqTime) >= upgradeInterval) {
                    apkLog("本次检测距离上次时间满足，开始检测");
                    // An available update continues as background type 1 with the CDN permit step
                    // enabled; an unavailable update is ignored.
                    isCheck = checkUpgrade(SysUtils.getApp(), 1, false, true, new CheckUpgradeTask.AppUpgradeCheckListener() {

                        @Override
                        public void onUpgradeAvailable(AppUpdateQueryResult queryRes) {
                            upgradeApp(queryRes, 1, true,null);
                        }

                        @Override
                        public void onUpgradeUnAvailable() {
                        }
                    });
                    if (isCheck) {
                        SysUtils.setDbProp("store.key.background.check.app.update.time",
                                String.valueOf(System.currentTimeMillis()));
                    }
                }
            }
        }
    }

    /**
     * Synchronized so that concurrent callers cannot start two check tasks. It returns false for a
     * null context, during navigation, while another check runs (showing a toast only if
     * showdialog is set) or while a download is in progress. Only when a new task is created and
     * executed does it mark checking as started and return true.
     */
    public synchronized boolean checkUpgrade(Context context, int downloadType, boolean showdialog, boolean cancelable, CheckUpgradeTask.AppUpgradeCheckListener listener) {
        boolean isCheck = false;
        if(context != null){
            apkLog("checkUpgrade tread id:" + Thread.currentThread().getId(), downloadType);
            if (LocationController.getInstance().isNaving()) {
                // 导航中不检测
                apkLog("正在导航，退出本次检测");
            } else if (CheckUpgradeTask.isCheckUpgrading()) {
                apkLog("有正在检测的线程，退出本次检测");
                if (showdialog)
                    SogouMapToast.makeText(SysUtils.getApp(), R.string.sogounav_checking_upgrade, Toast.LENGTH_SHORT).show();
            } else if (getInstance().isDownloading()) {
                apkLog("有正在下载的线程，退出本次检测");
            } else {
                apkLog("开始本次检测 showdialog:" + showdialog, downloadType);
                mCheckUpgradeTask = new CheckUpgradeTask(context, showdialog, cancelable, downloadType, listener);
                mCheckUpgradeTask.safeExecute();
                CheckUpgradeTask.notifyCheckUpgrading();
                isCheck = true;
            }
        }
        return isCheck;
    }

    /**
     * Builds a debug line. The first int is shown as a download type label for 0 to 4, and other
     * values add nothing. A second int is appended as a version, together with the running task's
     * version if one is downloading. The process label is always appended, with process 1 treated
     * as the main process.
     */
    public void apkLog(String msg, int ...parmas) {
        if(parmas!=null){
            if (parmas.length > 0) {
                int downloadType = parmas[0];
                String downloadTypeStr = "";
                if (downloadType == 0) {
                    downloadTypeStr = "CHECK_SOURCE_IN_LAUNCH_MAIN";
                } else if (downloadType == 1) {
                    downloadTypeStr = "CHECK_SOURCE_IN_ADVANCE";
                } else if (downloadType == 2) {
                    downloadTypeStr = "CHECK_SOURCE_IN_MANUAL_MAIN";
                }else if (downloadType == 3) {
                    downloadTypeStr = "CHECK_SOURCE_IN_PUSH_ADVANCE";
                }else if (downloadType == 4) {
                    downloadTypeStr = "CHECK_SOURCE_IN_PUSH_MAIN";
                }
                if(!NullUtils.isNull(downloadTypeStr)){
                    msg+=" downloadType:"+downloadTypeStr;
                }
            }
            if(parmas.length >1){
                int version = parmas[1];
                msg+=" version:"+version;
                if(isDownloading()){
                    msg += " downloading version:"+mDownloadApkTask.getVersionCode();;
                }
            }
        }
        
        int process = SystemUtil.getProcess(SysUtils.getApp());
        String name = (process == 1) ? "主进程" : "后台进程";
        SogouMapLog.d(TAG, msg + " process name:" + name);
    }
    
    // 二次确认继续下载
    public void showDownloadConfirmDialog(final Context context, final AppUpdateQueryResult queryRes, final int downloadType, final boolean checkCdn,final String recommand,final boolean isForceUpgrade){
        // The dialog appears only when a main activity is available; otherwise the method returns
        // and nothing is downloaded.
        MainActivity mainActivity  = SysUtils.getMainActivity();
        if(mainActivity!=null){
            CommonDialog dialog = new CommonDialog.Builder(mainActivity)
                .setTitle(R.string.sogounav_wifi_alert_title)
                .setMessage(R.string.sogounav_wifi_alert_content)
                .setNegativeButton(R.string.sogounav_pause_downloading, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.sogounav_continue_downloading, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continuing shows the progress dialog and then calls upgradeApp with
                        // checkCdn false, so the CDN permit step is skipped for this download.
                        ComponentHolder.getUpdateChecker().showProgressDialg(context, isForceUpgrade);
                        ApkDownloader.getInstance().upgradeApp(queryRes, downloadType, false, recommand); 
                        dialog.dismiss();
                    }
                })
                .create();
            dialog.show();
        }
    }

    /**
     * Handles one CDN permit request. It carries the update result, download type and retry count
     * so that a retry can build a fresh listener with the same data.
     */
    private class ApkCdnControlListener implements CdnControlTask.CdnControlListener {
        private int mRetryCount = 0;
        private AppUpdateQueryResult mAppUpdateQueryResult;
        private int mDownloadType;

        ApkCdnControlListener(AppUpdateQueryResult result, int downloadType, int retryCount) {
            this.mAppUpdateQueryResult = result;
            this.mDownloadType = downloadType;
            this.mRetryCount = retryCount;
        }

        @Override
        public void onSuccess(CdnControlQueryResult result) {
            apkLog("CdnControl success:" + (result == null ? "result==null" : result.getResult()));
            isApkCdnChecking = false;
            if (result != null) {
                List<String> permitList = result.getPermitList();
                if (permitList != null && permitList.size() > 0) {
                    int permitListSize = permitList.size();
                    apkLog("CdnControl permitListSize=" + permitListSize);
                    String permitType = result.getPermitType();
                    
                    // 只使用第一个许可
                    String permitId = permitList.get(0);
                    if (!NullUtils.isNull(permitId)) {
                        upgradeApp(mAppUpdateQueryResult, mDownloadType, false, null);
                        List<List<String>> temp = new ArrayList<List<String>>();
                        List<String> cdnTemp = new ArrayList<String>();
                        cdnTemp.add("APK");
                        cdnTemp.add(permitId);
                        cdnTemp.add(permitType);
                        temp.add(cdnTemp);
                        CdnControler.getInstance().saveLocalPermits(temp);
                    }
                    
                } else {
                    // The count is raised before the limit test, so a retry runs only while the
                    // new count is below 4. A first request at 0 followed by empty answers
                    // therefore allows three retries, at counts 1, 2 and 3.
                    mRetryCount++;
                    apkLog("CdnControl RetryCount=" + mRetryCount);
                    long delayTime = -1;
                    try {
                        String interval = result.getNextaskTimeInMillis();
                        long requestTime = System.currentTimeMillis();
                        // The delay is the server's absolute next-ask time minus now; for example,
                        // a next-ask time 60,000 ms ahead gives a 60,000 ms delay. A parse failure
                        // leaves -1, and then no retry is made.
                        delayTime = Long.parseLong(interval) - requestTime;
                    } catch (Exception e) {
                    }
                    apkLog("CdnControl mRetryCount=" + mRetryCount + " delayTime=" + delayTime);
                    if (mRetryCount < 4 && (delayTime > 0)) {
                        final AppUpdateQueryResult appUpdateQueryResult = mAppUpdateQueryResult;
                        final int downloadType = mDownloadType;
                        // Set again so that background checks stay blocked until the scheduled
                        // retry reports back.
                        isApkCdnChecking = true;
                        // Each retry gets its own Timer, and cancelling it inside run lets the
                        // timer thread end after this single task.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                timer.cancel();
                                apkLog("CdnControl 重新检测：reqType=" + CdnControler.CDN_TYPE_APK_UPGRADE + " mRetryCount" + mRetryCount);
                                // The new listener receives the raised count, so the limit carries
                                // across retries. The retry ignores the return value of the
                                // request, and the flag stays true from the earlier assignment.
                                ApkCdnControlListener cdnControlListener = new ApkCdnControlListener(appUpdateQueryResult, downloadType, mRetryCount);
                                CdnControler.getInstance().checkApkCdnControl(CdnControler.CDN_TYPE_APK_UPGRADE,
                                        1, cdnControlListener);
                            }
                        }, delayTime);

                    }
                }
            }
        }

        @Override
        public void onFailed(Throwable exception) {
            apkLog("CdnControl onFailed");
            isApkCdnChecking = false;
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onCancelled() {

        }
    }
}
