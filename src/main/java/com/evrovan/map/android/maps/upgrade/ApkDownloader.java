/*
 * Checks for and downloads app updates from one lazily created instance that keeps at most one
 * running download task. When Wi-Fi connects, checkUpgradeInAdvance runs a CheckUpgradeTask at
 * most once every 24 hours, and a found update goes to upgradeApp. Background update types first
 * ask CdnControler for permission through ApkCdnControlListener, which retries on the server's
 * schedule and calls upgradeApp again once a permit arrives. upgradeApp builds a Bundle, which
 * startUpgradeApp sends to the remote messenger service or passes to startDownloadApk in this
 * process. The static isApkCdnChecking flag and CheckUpgradeTask's checking flag keep checks from
 * overlapping, and losing Wi-Fi stops a running local download.
 */
package com.evrovan.map.android.maps.upgrade;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.evrovan.map.android.maps.CdnControler;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.CdnControlTask;
import com.evrovan.map.android.maps.listener.NetworkChangeListener;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.push.PushCtrl;
import com.evrovan.map.android.maps.remote.service.MessengerClient;
import com.evrovan.map.android.maps.remote.service.MessengerService;
import com.evrovan.map.android.maps.util.NetUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every caller shares the one instance from getInstance, so mDownloadApkTask is the single
 * download slot for the process.
 */
public class ApkDownloader {

	private static ApkDownloader sInstance;
	/**
	 * Holds the most recently started check so that cancleCheckUpgrade can reach it; a new check
	 * replaces it.
	 */
	private static CheckUpgradeTask mCheckUpgradeTask;
	/**
	 * Replaced only in startDownloadApk, when nothing is downloading or when a newer version code
	 * is requested for a main-process type.
	 */
	public UpgradeAppNotificationTask mDownloadApkTask;
    private static String TAG = "ApkDownloader";
    /**
     * True while a CDN permission request or a scheduled retry is pending; checkUpgradeInAdvance
     * returns early while it is set, and ApkCdnControlListener clears it on success or failure.
     */
    private static boolean isApkCdnChecking = false;

    private ApkDownloader() {

	};
	public static ApkDownloader getInstance() {
		if (sInstance == null) {
			synchronized (ApkDownloader.class) {
				if (sInstance == null) {
					sInstance = new ApkDownloader();
				}
			}
		}
		return sInstance;
	}

    /**
     * Registers the same listener instance that unregisterNetworkListener removes, so the two
     * calls pair up.
     */
    public void registerNetworkListener() {
        NetUtils.getInstance().registerNetworkChangeListener(networkChangeListener);
    }

    public void unregisterNetworkListener() {
        NetUtils.getInstance().unregisterNetworkChangeListener(networkChangeListener);
    }

    private NetworkChangeListener networkChangeListener = new NetworkChangeListener() {
        @Override
        public void onNetworkChanged(NetworkInfo previousNi, NetworkInfo currentNi) {
            apkLog("onNetworkChanged");
            // Only a connected Wi-Fi network triggers the advance check, which is still subject to
            // its own 24-hour limit; any other type or state stops a running download locally
            // without binding the service.
            if(currentNi.getType() == ConnectivityManager.TYPE_WIFI && currentNi.getState() == NetworkInfo.State.CONNECTED) {
                apkLog("TYPE_WIFI");
                checkUpgradeInAdvance();
            } else {
                apkLog("not TYPE_WIFI");
                if(isDownloading()) { //有下载任务  非wifi
                    apkLog("not TYPE_WIFI stopUpgradeApp");
                    stopUpgradeApp(false);
                }
            }
        }
    };

    public boolean isDownloading() {
        if (mDownloadApkTask != null && mDownloadApkTask.isDownloading.get()) {
            return true;
        }
        return false;
    }

    /**
     * For the two background types, isForce routes the call through the CDN permission check and
     * returns at once, and the download starts later from ApkCdnControlListener.onSuccess, which
     * calls back here with isForce false. Other types, or isForce false, build the download Bundle
     * straight away.
     */
    public void upgradeApp(AppUpdateQueryResult result , int downloadType , boolean isForce, final PushCtrl.PushAdvanceDownloadListener listener , String downloadRecommandTxt) { //isForce　true表示要先查询cdn控制接口
        apkLog("upgradeApp" , downloadType);
        apkLog("recommandUrl="+downloadRecommandTxt);
        if(isForce && (downloadType == CheckUpgradeTask.CHECK_SOURCE_IN_ADVANCE || downloadType == CheckUpgradeTask.CHECK_SOURCE_IN_PUSH_ADVANCE)) {
            apkLog("第一次检测：reqType="+CdnControler.CDN_TYPE_APK_UPGRADE+" mRetryCount="+0);
            ApkCdnControlListener listener1 = new ApkCdnControlListener(result, downloadType,0 ,listener);
            // The first CDN request carries retry count 0, and its result is stored so that
            // checkUpgradeInAdvance stays blocked while it is pending.
            isApkCdnChecking = CdnControler.getInstance().checkApkCdnControl(CdnControler.CDN_TYPE_APK_UPGRADE, 1, listener1);
            return;
        }


        Bundle bundle = new Bundle();
        String downloadName = result.getAppInfo().getName();
        String url = result.getAppInfo().getUrl();
        // An update result with no URL falls back to the app download URL from the map config.
        if(NullUtils.isNull(url)) {
            url = MapConfig.getConfig().getVersionInfo().getAppDownloadUrl();
        }
        bundle.putString(UpgradeAppNotificationTask.URL_KEY, url);
        bundle.putString(UpgradeAppNotificationTask.NAME_KEY, downloadName);
        bundle.putInt(UpgradeAppNotificationTask.VERSION_CODE_KEY, result.getAppInfo().getVersionCode());
        bundle.putInt(UpgradeAppNotificationTask.DOWNLOAD_TYPE_KEY, downloadType);
        // The recommendation text is added to the Bundle only when it is non-empty, so the task
        // sees the key as absent otherwise.
        if(NullUtils.isNull(downloadRecommandTxt)==false) {
            bundle.putString(UpgradeAppNotificationTask.DOWNLOAD_RECOMMAND, downloadRecommandTxt);
        }

        // The manual, launch and push main types go through the bound messenger service. The
        // background types 1 and 3 call startDownloadApk directly with no service.
        boolean needBindService = false;
        if(downloadType == CheckUpgradeTask.CHECK_SOURCE_IN_MANUAL_MAIN  //手动升级
                || downloadType == CheckUpgradeTask.CHECK_SOURCE_IN_LAUNCH_MAIN //启动时升级
                || downloadType == CheckUpgradeTask.CHECK_SOURCE_IN_PUSH_MAIN) { //推送升级
            needBindService = true;
        }

        apkLog("startUpgradeApp");
        startUpgradeApp(bundle , needBindService ,listener);
    }

	/**
	 * Treats the given version info as a manual upgrade, so it always binds the service and passes
	 * no push listener.
	 */
	public void upgradeApp(VersionInfo info) {
		String downloadName = info.name;
		Bundle bundle = new Bundle();
		bundle.putString(UpgradeAppNotificationTask.URL_KEY, info.url);
		bundle.putString(UpgradeAppNotificationTask.NAME_KEY, downloadName);
		bundle.putInt(UpgradeAppNotificationTask.VERSION_CODE_KEY, info.versionCode);
		bundle.putInt(UpgradeAppNotificationTask.DOWNLOAD_TYPE_KEY, CheckUpgradeTask.CHECK_SOURCE_IN_MANUAL_MAIN); //手动升级类型

		startUpgradeApp(bundle , true, null);

	}


	/**
	 * With needBindService set, the Bundle reaches the downloader only after the bind succeeds,
	 * and the listener is not passed along that path. Otherwise the download starts synchronously
	 * in this process.
	 */
	public void startUpgradeApp(final Bundle bundle , final boolean needBindService , PushCtrl.PushAdvanceDownloadListener listener) {
        if(needBindService == true) {
            MessengerClient.getInstance().bindService(new MessengerClient.BindServiceListener() {

                @Override
                public void bindSuccess() {
                    apkLog("bindSuccess");
                    final Intent intent = new Intent(UpgradeAppNotificationTask.INTENT_ACTION_START_DOWNLOAD);
                    intent.putExtras(bundle);
                    // The Bundle travels as extras of the start-download intent sent to the remote
                    // side.
                    MessengerClient.getInstance().sendMsgToRemote(intent);
                }

                @Override
                public void bindDisconnected() {
                    apkLog("bindDisconnected");
                    ComponentHolder.getUpdateChecker().hideProgressDialog();
                    MainActivity mainActivity = SysUtils.getMainActivity();
                    try {
                        NotificationManager manager = (NotificationManager) mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (manager != null) {
                            manager.cancel(201);
                        }
                    } catch(Exception e) {
                    }
                }
            });
        } else {
            startDownloadApk(bundle, null , listener);
        }
    }

	/**
	 * 在service有回调，在activity即点击更新或提醒按钮没有回调
	 */
    public synchronized void startDownloadApk(final Bundle bundle, MessengerService service , PushCtrl.PushAdvanceDownloadListener listener) {
        apkLog("startDownloadApk bundle:"+bundle+" service="+service);
        if(bundle==null) {
            return;
        }

        int downloadType = bundle.getInt(UpgradeAppNotificationTask.DOWNLOAD_TYPE_KEY);
        int versionCode = bundle.getInt(UpgradeAppNotificationTask.VERSION_CODE_KEY);

        apkLog("startDownloadApk" , downloadType , versionCode);

        if (mDownloadApkTask != null &&  mDownloadApkTask.isDownloading.get()) {
            apkLog("mDownloadApkTask.isDownloading");
            // While a download runs, background types are ignored. A main type with a version code
            // no newer than the running one attaches to the running task, for example running 120
            // and requested 118. A newer version, for example 125, stops the running task and
            // starts again.
            if(downloadType != CheckUpgradeTask.CHECK_SOURCE_IN_MANUAL_MAIN  //手动升级
                    && downloadType != CheckUpgradeTask.CHECK_SOURCE_IN_LAUNCH_MAIN //启动时升级
                    && downloadType != CheckUpgradeTask.CHECK_SOURCE_IN_PUSH_MAIN ) {//推送升级
                apkLog("有线程正在下载，但是此次进来的是后台下载任务，所以返回");
                return;

            }else if(mDownloadApkTask.getVersionCode() >= versionCode) {//如果当前正在下载的版本大于等于新下载的版本
                //继续下载
                mDownloadApkTask.continueDownloading(service ,downloadType , listener);
                apkLog("startDownloadApk continueDownloading");
                return;
            } else {
                //停止当前任务
                apkLog("startDownloadApk stopDownloadApk");
                stopDownloadApk();
            }
        }
        // A new task is created only if the running flag reads false here; if stopping has not yet
        // cleared it, nothing new starts on this call.
        if (mDownloadApkTask == null || !mDownloadApkTask.isDownloading.get()) {
            apkLog("开始下载apk");
            mDownloadApkTask = new UpgradeAppNotificationTask(SysUtils.getApp(), bundle, service , listener);
            mDownloadApkTask.safeExecute();
        }
    }
	
	/**
	 * Mirrors startUpgradeApp: with binding it sends a stop intent to the remote side, otherwise
	 * it stops the task held in this process.
	 */
	public void stopUpgradeApp(boolean needBindService) {
        if(needBindService == true) {
            MessengerClient.getInstance().bindService(new MessengerClient.BindServiceListener() {

                @Override
                public void bindSuccess() {
                    apkLog("bindSuccess");
                    final Intent intent = new Intent(UpgradeAppNotificationTask.INTENT_ACTION_STOP_DOWNLOAD);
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


	public void stopDownloadApk() {
		if (mDownloadApkTask != null && mDownloadApkTask.isDownloading.get()) {
		    mDownloadApkTask.stopUpgradeApp();
		}
	}
	
	/**
	 * Only marks the task so that it does not call its listener; the server query itself keeps
	 * running.
	 */
	public void cancleCheckUpgrade(){
		if(mCheckUpgradeTask!=null){
			mCheckUpgradeTask.UserCancel();
		}
	}

	/**
	 * 下载完成后打开安装界面,未下载完成时不做处理
	 */
	public void downloadApkOpenInsallView(){
	    // Does nothing until the task reports the download finished.
	    if(mDownloadApkTask != null && mDownloadApkTask.isFinished()){
	        mDownloadApkTask.openInsallView();
	    }
	}

	/**
	 * 提前检查有没有更新
	 */
	public void checkUpgradeInAdvance() {
        // Skips the check while a CDN check is pending or while SysUtils reports the app running.
        // A missing or unparsable stored time counts as 0, so the check runs.
        apkLog("checkUpgradeInAdvance");
        if(isApkCdnChecking) {
            return;
        }
        apkLog("apk没有在检测cdn");
        if(SysUtils.isAppRunning() == true) {
            return;
        }
        apkLog("apk没在运行");


        long lastReqTime = 0;
        try {
            String lastReqTimeStr = SysUtils.getDbProp("store.key.background.check.app.update.time");
            if(NullUtils.isNull(lastReqTimeStr) == false) {
                lastReqTime = Long.parseLong(lastReqTimeStr);
            }
        } catch(Exception e) {
        }

        apkLog("lastReqTime:"+lastReqTime);
        apkLog("currentTimeMillis:"+System.currentTimeMillis());
        // 24*60*60*1000 is 86,400,000 ms. For example, a last time of 1,000,000,000 and a current
        // time of 1,050,000,000 differ by 50,000,000, which is under the limit, so the method
        // returns.
        if((System.currentTimeMillis() - lastReqTime) < 24*60*60*1000) { //没到一天，不检测
            return;
        }
        apkLog("本次检测距离上次时间满足，开始检测");

        boolean isStart = checkUpgrade(SysUtils.getApp(), CheckUpgradeTask.CHECK_SOURCE_IN_ADVANCE ,false,true,new CheckUpgradeTask.AppUpgradeCheckListener() {

            @Override
			public void onUpgradeAvailable(AppUpdateQueryResult result) {
                // isForce true sends the found update through the CDN permission gate before any
                // download.
                upgradeApp(result, CheckUpgradeTask.CHECK_SOURCE_IN_ADVANCE , true , null , null);
			}
			@Override
			public void onUpgradeUnAvailable() {

			}
		});

        // The time is stored only when a check actually started, so a refused check is retried on
        // the next Wi-Fi change.
        if(isStart) {
            SysUtils.setDbProp("store.key.background.check.app.update.time", String.valueOf(System.currentTimeMillis()));
        }
	}
	
	
	/**
	 * @param needProgressDialog  is show checkupdating dialog
	 * @param listener
	 * @return  is really check updating: true yes, false is not updating
	 */
    public synchronized  boolean checkUpgrade(final Context context, int updateType , boolean needProgressDialog,boolean cancelable, final CheckUpgradeTask.AppUpgradeCheckListener listener) {
    	if(context==null){return false;};
        apkLog("checkUpgrade tread id:"+Thread.currentThread().getId() , updateType);

        if (LocationController.getInstance().isNavOrWalkOrTDog()) {
            apkLog("正在导航，退出本次检测");
            return false;
        } else if (CheckUpgradeTask.isCheckUpgrading()) {
            apkLog("有正在检测的线程，退出本次检测");
            if (needProgressDialog) {
                SogouMapToast.makeText(SysUtils.getApp(), "正在检测更新···", 0).show();
            }
            return false;
        }else if(ApkDownloader.getInstance().isDownloading()) {
            apkLog("有正在下载的线程，退出本次检测");
            return false;
        }
        apkLog("开始本次检测 showdialog:"+needProgressDialog , updateType);
        mCheckUpgradeTask = new CheckUpgradeTask( context, needProgressDialog,cancelable, updateType , listener);
        mCheckUpgradeTask.safeExecute();
        // Sets the shared flag right after execute as well, so a second caller sees a check in
        // progress even before the task's own beforeExecute runs.
        CheckUpgradeTask.notifyCheckUpgrading();
        return true;
    }

    /**
     * The first number, if it is a known source constant, is appended by name. The second number
     * is appended as a version, plus the running task's version while downloading. Process 1 is
     * labelled the main process and any other value the background process.
     */
    public void apkLog(String func , int... parma) {
        if(parma!= null) {
            if(parma.length > 0) {
                int dt = parma[0];
                String dowloadTypeStr = "";
                if(dt == CheckUpgradeTask.CHECK_SOURCE_IN_LAUNCH_MAIN) {
                    dowloadTypeStr = "CHECK_SOURCE_IN_LAUNCH_MAIN";
                } else if(dt == CheckUpgradeTask.CHECK_SOURCE_IN_ADVANCE) {
                    dowloadTypeStr = "CHECK_SOURCE_IN_ADVANCE";
                } else if(dt == CheckUpgradeTask.CHECK_SOURCE_IN_MANUAL_MAIN) {
                    dowloadTypeStr = "CHECK_SOURCE_IN_MANUAL_MAIN";
                } else if(dt == CheckUpgradeTask.CHECK_SOURCE_IN_PUSH_ADVANCE) {
                    dowloadTypeStr = "CHECK_SOURCE_IN_PUSH_ADVANCE";
                } else if(dt == CheckUpgradeTask.CHECK_SOURCE_IN_PUSH_MAIN) {
                    dowloadTypeStr = "CHECK_SOURCE_IN_PUSH_MAIN";
                }
                if(NullUtils.isNull(dowloadTypeStr) == false) {
                    func += " downloadType:" + dowloadTypeStr;
                }
            }

            if(parma.length > 1) {
                int versionCode = parma[1];
                func += " version:" + versionCode;
                if(isDownloading()) {
                    func += " downloading version:" + mDownloadApkTask.getVersionCode();
                }
            }
        }

        String prossName = "";
        int process = SystemUtil.getProcess(SysUtils.getApp());
        if(process==1){
            prossName="主进程";
        }else{
            prossName="后台进程";
        }

        SogouMapLog.d(TAG , func + " process name:"+prossName);
    }

    /**
     * Carries the update result, type, push listener and retry count across CDN retries; each
     * retry builds a fresh instance holding the incremented count.
     */
    private class ApkCdnControlListener implements CdnControlTask.CdnControlListener {
        private AppUpdateQueryResult mAppUpdateQueryResult;
        private int mDownloadType;

        private int mRetryCount = 0;
        private PushCtrl.PushAdvanceDownloadListener mListener;
        ApkCdnControlListener(AppUpdateQueryResult appUpdateQueryResult,int downloadType,int retryCount , PushCtrl.PushAdvanceDownloadListener listener) {
            mAppUpdateQueryResult = appUpdateQueryResult;
            mDownloadType = downloadType;
            mRetryCount = retryCount;
            mListener = listener;
        }

        @Override
        public void onSuccess(CdnControlQueryResult result) {
            apkLog("CdnControl success:" + (result == null ? "result==null" : result.getResult()));
            // The flag is cleared before the null check, so a null result also unblocks the next
            // advance check.
            isApkCdnChecking = false;
            if (result == null) {
                return;
            }
            List<String> permitList = result.getPermitList();
            if (permitList != null && permitList.size() > 0) {
                int permitListSize = permitList.size();

                apkLog("CdnControl permitListSize=" + permitListSize);
                String permitType = result.getPermitType();
                // Only the first permit is used. When it is non-empty, the download starts with
                // isForce false, so the CDN is not asked again, and the permit is saved locally as
                // the triple APK, permit, permit type.
                String permit = permitList.get(0);
                if (NullUtils.isNull(permit) == false) {
                    upgradeApp(mAppUpdateQueryResult, mDownloadType, false, mListener ,null);

                    List<List<String>> permits = new ArrayList<List<String>>();
                    List<String> p = new ArrayList<String>();
                    p.add("APK");
                    p.add(permit);
                    p.add(permitType);
                    permits.add(p);

                    CdnControler.getInstance().saveLocalPermits(permits);
                }

            } else {
                // An empty permit list means a retry at the server's next-ask time. An unparsable
                // or missing time leaves delayTime at -1, and then no retry happens and the
                // listener is not told. Counting from 0, the retries run with counts 1, 2 and 3,
                // so there are at most four requests in all.
                mRetryCount++;
                apkLog("CdnControl RetryCount=" + mRetryCount);

                long delayTime = -1;
                try {
                    long nextTime = Long.parseLong(result.getNextaskTimeInMillis());
                    // The delay is relative to now; for example, a next time 30,000 ms ahead gives
                    // a 30-second delay, and a time already past gives a delay of 0 or less, which
                    // skips the retry.
                    delayTime = nextTime - System.currentTimeMillis();
                } catch (Exception e) {
                }

                apkLog("CdnControl mRetryCount=" + mRetryCount + " delayTime=" + delayTime);

                if (mRetryCount < 4 && delayTime > 0) {
                    final AppUpdateQueryResult appUpdateQueryResult = mAppUpdateQueryResult;
                    final int downloadType = mDownloadType;
                    // Set before scheduling and left set through the retry request, so advance
                    // checks stay blocked until a later callback clears it.
                    isApkCdnChecking = true;

                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            // Each retry uses its own Timer, cancelled on its first run so that
                            // its thread ends after this one task.
                            timer.cancel();
                            apkLog("CdnControl 重新检测：reqType=" + CdnControler.CDN_TYPE_APK_UPGRADE + " mRetryCount" + mRetryCount);
                            ApkCdnControlListener listener = new ApkCdnControlListener( appUpdateQueryResult  ,downloadType, mRetryCount,mListener);
                            CdnControler.getInstance().checkApkCdnControl(CdnControler.CDN_TYPE_APK_UPGRADE, 1, listener);
                        }
                    }, delayTime);
                }
            }
        }

        @Override
        public void onFailed(Throwable e) {
            apkLog("CdnControl onFailed");
            isApkCdnChecking = false;
            if(mListener != null) {
                mListener.downloaded();
            }
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onComplete() {
        }
    }

}
