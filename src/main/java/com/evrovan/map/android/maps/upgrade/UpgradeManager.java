/*
 * Coordinates app self-update: starting update checks, gating background downloads behind a CDN
 * permission query, and starting or stopping the APK download either in this process or through a
 * bound messenger service. One shared instance owns the current ApkDownloadTask, while static
 * fields hold the latest check task and whether a CDN query is pending. A connected Wi-Fi network
 * triggers checkUpgradeInAdvance; an available upgrade goes through upgradeApp to the CDN query,
 * and once permission arrives upgradeApp runs again to build the download Bundle. Foreground
 * download types are sent to the service, and background ones start locally in startDownloadApk.
 */
package com.evrovan.map.android.maps.upgrade;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.evrovan.map.android.maps.CdnControlManager;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.CdnControlQueryTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.b.NetworkListener;
import com.evrovan.map.android.maps.push.PushController.PushCallback;
import com.evrovan.map.android.maps.remote.service.MessengerClient;
import com.evrovan.map.android.maps.remote.service.MessengerService;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.NetworkMonitor;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.maps.notification.NotificationHelper;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UpgradeManager {
	/**
	 * The current or most recent download task; callers decide from its downloading flag, not from
	 * null alone.
	 */
	public ApkDownloadTask apkDownloadTask;
	private static UpgradeManager sInstance;
	private static String LOG_TAG = "ApkDownloader";
	
	private NetworkListener networkListener = new NetworkListener() {
		
		@Override
		public void onNetworkChanged(NetworkInfo preNetInfo, NetworkInfo curNetInfo) {
		    logUpgradeState("onNetworkChanged");
			// Connected Wi-Fi starts the throttled background check; any other network change
			// cancels a running download locally through stopUpgradeApp(false).
			if (curNetInfo.getType() == ConnectivityManager.TYPE_WIFI
					&& curNetInfo.getState() == NetworkInfo.State.CONNECTED) {
			    logUpgradeState("TYPE_WIFI");
				checkUpgradeInAdvance();
			} else {
			    logUpgradeState("not TYPE_WIFI");
			    if(isApkDownloading()){
                    logUpgradeState("not TYPE_WIFI stopUpgradeApp");
			        stopUpgradeApp(false);
			    }
			}
		}
	};
	
	private UpgradeManager(){
		
	}
	
	/**
	 * Lazily creates the single instance, taking the lock only while it is still null.
	 */
	public static UpgradeManager getInstance(){
		if(sInstance==null){
			synchronized(UpgradeManager.class){
				if(sInstance==null){
					sInstance = new UpgradeManager();
				}
			}
		}
		return sInstance;
	}
	
	public void registerNetworkListener(){
	    NetworkMonitor.getInstance().addListener(networkListener);
	}   
	
    public void unregisterNetworkListener(){
        NetworkMonitor.getInstance().removeListener(networkListener);
    }
    
    public boolean isApkDownloading(){
        // True only while a task exists and its downloading flag reads true.
        return apkDownloadTask != null && apkDownloadTask.downloading.get();
    }
    
    /**
     * Background types 1 and 3 with ifDialog true only start a CDN permission query and return;
     * CdnControlCallback later calls again with ifDialog false, which falls through to the
     * download path.
     */
    public void upgradeApp(final AppUpdateQueryResult result, int downloadType, boolean ifDialog, PushCallback callback, String recommandUrl){
        logUpgradeState("upgradeApp",downloadType);
        logUpgradeState("recommandUrl="+recommandUrl);
        // 1: CHECK_SOURCE_IN_ADVANCE, 3: CHECK_SOURCE_IN_PUSH_ADVANCE
        if(ifDialog && (downloadType == 1
                || downloadType == 3)){
            
            String reqType = CdnControlManager.TYPE_0;
            logUpgradeState("第一次检测：reqType="+reqType+" mRetryCount=0");
            CdnControlCallback cdnControlCallback = new CdnControlCallback(result, downloadType, 0, callback);
            // The pending flag takes whatever checkApkCdnControl returns, and while it is true
            // checkUpgradeInAdvance returns early.
            sCdnChecking = CdnControlManager.getInstance().checkApkCdnControl(
                    reqType, 1, cdnControlCallback);
            return;
        }
        
        
        Bundle downloadInfo = new Bundle();
        String appName = result.getAppInfo().getName();
        String newVersionUrl = result.getAppInfo().getUrl();
        // An empty URL in the result falls back to the configured app download URL.
        if(EmptyUtils.isEmpty(newVersionUrl)){
            newVersionUrl = MapConfig.getConfig().getVersionInfo().getAppDownloadUrl();
        }
        int versionCode = result.getAppInfo().getVersionCode();
        downloadInfo.putString(ApkDownloadTask.extraUrl, newVersionUrl);
        downloadInfo.putString(ApkDownloadTask.extraName, appName);
        downloadInfo.putInt(ApkDownloadTask.extraVersionCode, versionCode);
        downloadInfo.putInt(ApkDownloadTask.extraDownloadType, downloadType);
        if(!EmptyUtils.isEmpty(recommandUrl)){
            downloadInfo.putString(ApkDownloadTask.extraDownloadRecommand, recommandUrl);
        }

        // 0: CHECK_SOURCE_IN_LAUNCH_MAIN, 2: CHECK_SOURCE_IN_MANUAL_MAIN, 4: CHECK_SOURCE_IN_PUSH_MAIN
        boolean showProgress = ((downloadType == 0)
        			|| (downloadType==2)
        			|| (downloadType==4));
        // Types 0, 2 and 4 set showProgress, which startUpgradeApp treats as mainProcess: type 2
        // is started through the bound service, while type 1 or 3 starts the download directly in
        // this process with no service.
        logUpgradeState("startUpgradeApp");
        startUpgradeApp(downloadInfo, showProgress,callback);
    }
    
    public void upgradeAppFromVersionInfo(VersionInfo versionInfo){
        String appName = versionInfo.name;
        Bundle downloadInfo = new Bundle();
        downloadInfo.putString(ApkDownloadTask.extraUrl, versionInfo.downloadUrl);
        downloadInfo.putString(ApkDownloadTask.extraName, appName);
        downloadInfo.putInt(ApkDownloadTask.extraVersionCode, versionInfo.versionCode);
        // Always uses type 2 and mainProcess true, so this path goes through the service and has
        // no callback.
        downloadInfo.putInt(ApkDownloadTask.extraDownloadType, 2);
        startUpgradeApp(downloadInfo, true,null);
    }
    
    public void startUpgradeApp(final Bundle bundle, boolean mainProcess, PushCallback listener){
        if(mainProcess){
            // The start intent, carrying the download Bundle as extras, is sent only from
            // onConnected, after the bind succeeds.
            MessengerClient.getInstance().bind(new MessengerClient.BindListener() {
                
                @Override
                public void onDisconnected() {
                    logUpgradeState("bindDisconnected");
                    // 解除service绑定时清除通知
                    NotificationHelper.getInstance().clearNotification();
                    MainActivity activity = MapUtils.getMainActivity();
                    try {
                        // If no main activity is available this call throws and the catch swallows
                        // it; the helper's notification has already been cleared above.
                        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (null != notificationManager) {
                            notificationManager.cancel(201);
                        }
                    } catch (Exception ex) {
                    }
                }
                
                @Override
                public void onConnected() {
                    logUpgradeState("bindSuccess");
                    Intent toService = new Intent(ApkDownloadTask.startDownloadAction);
                    toService.putExtras(bundle);
                    MessengerClient.getInstance().sendToService(toService);
                }
            });
        }else{
            startDownloadApk(bundle, null, listener);
        }
    }
    
    /**
     * Synchronized so concurrent callers see one consistent apkDownloadTask. With a download
     * running, foreground types 0, 2 and 4 either restart it or cancel it, and background types
     * leave it alone. Example: running version 120, a type 2 request for 120 calls restartDownload
     * with the new service, type and listener, while a request for 121 cancels the running task.
     */
    public synchronized void startDownloadApk(Bundle bundle, MessengerService service, PushCallback listener){
        logUpgradeState("startDownloadApk bundle:"+bundle+" service="+service);
        if(bundle==null){
        	return;
        }
        boolean continueDownlading = false;
        int downloadType = bundle.getInt(ApkDownloadTask.extraDownloadType);
        int versionCode = bundle.getInt(ApkDownloadTask.extraVersionCode);
        logUpgradeState("startDownloadApk",downloadType,versionCode);
        if(apkDownloadTask != null && apkDownloadTask.downloading.get()){
        	logUpgradeState("mDownloadApkTask.isDownloading");
        	if(downloadType==0
        			||downloadType==2
        			||downloadType==4){
            	int downloadVersionCode = apkDownloadTask.getVersionCode();
        		if(downloadVersionCode >= versionCode){
        			apkDownloadTask.restartDownload(service, downloadType, listener);
                    logUpgradeState("startDownloadApk continueDownloading");
                    continueDownlading = true;
        		}else{
                    logUpgradeState("startDownloadApk stopDownloadApk");
        			stopDownloadApk();
        		}
        	}else{
        		continueDownlading = true;
                logUpgradeState("有线程正在下载，但是此次进来的是后台下载任务，所以返回");
        	}
        }
        
        
        // After a cancel, a new task starts here only if the downloading flag already reads false;
        // otherwise nothing starts in this call.
        if (!continueDownlading&&(apkDownloadTask == null || !apkDownloadTask.downloading.get())){
            logUpgradeState("开始下载apk");
            apkDownloadTask = new ApkDownloadTask(MapUtils.getApplication(),bundle, service, listener);
            apkDownloadTask.startTask();
        } 
    }
    
    public void stopUpgradeApp(boolean mainProcess){
        // The same split as startUpgradeApp: the main process asks the service to stop through a
        // stop intent, and any other caller cancels locally.
        if(mainProcess){
            MessengerClient.getInstance().bind(new MessengerClient.BindListener() {
                
                @Override
                public void onDisconnected() {
                    logUpgradeState("bindDisconnected");
                }
                
                @Override
                public void onConnected() {
                    logUpgradeState("bindSuccess");
                    Intent toService = new Intent(ApkDownloadTask.stopDownloadAction);
                    MessengerClient.getInstance().sendToService(toService);
                }
            });
        }else{
            stopDownloadApk();
        }
    }
    
    /**
     * 取消一切下载操作
     */
    public void stopDownloadApk(){
        // Only a task that is still downloading is cancelled; a finished or absent task is left as
        // is.
        if (apkDownloadTask != null && apkDownloadTask.downloading.get()){
            apkDownloadTask.cancelDownload();
        }
    }
    
    public void cancelUpgradeCheck(){
        // Only the most recent check task is marked; that check still runs, but its listener is no
        // longer called.
        UpgradeCheckTask task = sUpgradeCheckTask;
        if(task != null){
            task.cancelByUser();
        }
    }
    
    /**
     * True while a CDN permission query or its delayed retry is pending.
     */
    private static boolean sCdnChecking = false;
    public void checkUpgradeInAdvance(){
        logUpgradeState("checkUpgradeInAdvance");
        if(sCdnChecking){
            return;
        }
        logUpgradeState("apk没有在检测cdn");
        if(MapUtils.isAppInForeground()){//app在前台时不提前检测更新
            return;
        }
        logUpgradeState("apk没在运行");
        long lastReqTime = 0;
        // An absent or unparsable stored time leaves lastReqTime at 0, so the check proceeds.
        try {
            String lastReqTimeStr = MapUtils.getStoredValue("store.key.background.check.app.update.time");
            if(!EmptyUtils.isEmpty(lastReqTimeStr)){
                lastReqTime = Long.parseLong(lastReqTimeStr);
            }
        }catch (Exception e){}
        logUpgradeState("lastReqTime:"+lastReqTime);
        logUpgradeState("currentTimeMillis:"+System.currentTimeMillis());
        // Background checks are throttled to one per 24 hours (86,400,000 ms): a check stored at
        // time T blocks further calls until T plus that interval.
        if(System.currentTimeMillis()-lastReqTime < 1000L*60*60*24){
            return;
        }
        logUpgradeState("本次检测距离上次时间满足，开始检测");
        // Uses type 1 with no dialog; an available upgrade is passed to upgradeApp with ifDialog
        // true, so it waits for CDN permission first.
        if(checkUpgrade(MapUtils.getApplication(), 1, false, true, new UpgradeCheckTask.UpgradeListener() {
            @Override
            public void onUpgradeUnavailable() {}
            
            @Override
            public void onUpgradeAvailable(AppUpdateQueryResult result) {
                upgradeApp(result, 1, true, null, null);
            }
        })){
            // The timestamp is saved when a check starts, whatever its result turns out to be.
            MapUtils.putStoredValue("store.key.background.check.app.update.time", String.valueOf(System.currentTimeMillis()));
        }
    }
    
    
    private static UpgradeCheckTask sUpgradeCheckTask;
    /**
     * Returns true only if a new check task was started. It returns false for a null context,
     * during navigation, while another check is marked running (showing a toast when showDialog is
     * set), or while a download runs.
     */
    public synchronized boolean checkUpgrade(Context context,
            int downloadType,
            boolean showDialog,
            boolean showToastIfNoneUpgrade,
            UpgradeCheckTask.UpgradeListener listener){
        if (context == null) {
            return false;
        }
        
        logUpgradeState("checkUpgrade tread id:"+Thread.currentThread().getId(),downloadType);
        if(LocationController.getInstance().isNavigating()){
            logUpgradeState("正在导航，退出本次检测");
            return false;
        }
        if (UpgradeCheckTask.isChecking()) {
            logUpgradeState("有正在检测的线程，退出本次检测");
            if(showDialog){
                MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(), "正在检测更新···", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        
        if(getInstance().isApkDownloading()){
            logUpgradeState("有正在下载的线程，退出本次检测");
            return false;
        }
        logUpgradeState("开始本次检测 showdialog:"+showDialog,downloadType);
        
        sUpgradeCheckTask = new UpgradeCheckTask(context,showDialog,showToastIfNoneUpgrade,downloadType,listener);
        sUpgradeCheckTask.startTask();
        // The flag is also set here so that checkUpgrade calls made right after this one are
        // refused, whether or not the task has reached onPrepare yet.
        UpgradeCheckTask.markChecking();
        return true;
    }
    
    /**
     * The first extra value names the download type when it is 0 to 4, and the second is appended
     * as a version together with any running download's version. Example: ("x", 2, 120) logs "x
     * downloadType:CHECK_SOURCE_IN_MANUAL_MAIN version:120" plus the process label.
     */
    public void logUpgradeState(String msg, int... values){
        if(values!=null){
            if(values.length > 0){
                String downloadType = "";
                if(values[0]==0){
                    downloadType = "CHECK_SOURCE_IN_LAUNCH_MAIN";
                }else if(values[0]==1){
                    downloadType = "CHECK_SOURCE_IN_ADVANCE";
                }else if(values[0]==2){
                    downloadType = "CHECK_SOURCE_IN_MANUAL_MAIN";
                }else if(values[0]==3){
                    downloadType = "CHECK_SOURCE_IN_PUSH_ADVANCE";
                }else if(values[0]==4){
                    downloadType = "CHECK_SOURCE_IN_PUSH_MAIN";
                }
                if(!EmptyUtils.isEmpty(downloadType)){
                    msg=msg+" downloadType:"+downloadType;
                }
            }
            if(values.length > 1){
                msg = msg+" version:"+values[1];
                if(isApkDownloading()){
                    msg = msg+" downloading version:"+apkDownloadTask.getVersionCode();
                }
            }
        }
        
        String processName;
        // Process type 1 gets the main-process label, and every other value gets the
        // background-process label.
        if(DeviceInfo2.getProcessType(MapUtils.getApplication()) == 1){
            processName = "主进程";
        }else{
            processName = "后台进程";
        }
        Logger2.debug(LOG_TAG, msg+" process name:"+processName);
    }
    
    
    /**
     * Handles one CDN permission query for a pending upgrade; each retry creates a fresh callback
     * that carries the retry count forward.
     */
    private class CdnControlCallback implements CdnControlQueryTask.CdnControlListener {
        private AppUpdateQueryResult appQueryResult;
        private int downloadType;
        private int mRetryCount = 0;
        private PushCallback mCallback;
        
        CdnControlCallback(AppUpdateQueryResult appQueryResult, int downloadType, int retryCount, PushCallback callback){
            this.appQueryResult = appQueryResult;
            this.downloadType = downloadType;
            this.mRetryCount = retryCount;
            mCallback = callback;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(final CdnControlQueryResult cdnControlQueryResult) {
            logUpgradeState("CdnControl success:"+(cdnControlQueryResult==null?"result==null":cdnControlQueryResult.getResult()));
            // Cleared on every success, then set again only if a retry is scheduled.
            sCdnChecking = false;
            // A null result ends the flow without calling the push callback.
            if(cdnControlQueryResult == null){
                return;
            }
            List<String> permitList = cdnControlQueryResult.getPermitList();
            // An empty permit list means no permission yet, so the query is retried after the
            // server's next-ask time, at most three times: the count goes 0 to 1, 1 to 2 and 2 to
            // 3, and the fourth empty answer raises it to 4, which stops the retries.
            if(permitList == null || permitList.size() <=0){
                mRetryCount++;
                logUpgradeState("CdnControl RetryCount="+mRetryCount);
                long delayTime = -1;
                try{
                    // An unparsable next-ask time, or one already in the past, leaves delayTime
                    // not positive, so no retry is scheduled.
                    long nextaskTimeInMillis = Long.parseLong(cdnControlQueryResult.getNextaskTimeInMillis());
                    delayTime = nextaskTimeInMillis - System.currentTimeMillis();
                }catch(Exception e){}
                
                logUpgradeState("CdnControl mRetryCount="+mRetryCount+" delayTime="+delayTime);
                if(mRetryCount < 4 && delayTime > 0){
                    final AppUpdateQueryResult queryResult = appQueryResult;
                    final int type = downloadType;
                    sCdnChecking = true;
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Cancels the Timer from inside its only task, so its thread ends
                            // after this run.
                            timer.cancel();
                            
                            String reqType = CdnControlManager.TYPE_0;
                            logUpgradeState("CdnControl 重新检测：reqType="+reqType+" mRetryCount"+mRetryCount);
                            CdnControlCallback cdnControlCallback = new CdnControlCallback(queryResult, type, mRetryCount, mCallback);
                            CdnControlManager.getInstance().checkApkCdnControl(
                                            reqType, 1, cdnControlCallback);
                        }
                    }, delayTime);
                }
                
            }else{
                int permitListSize = permitList.size();
                logUpgradeState("CdnControl permitListSize="+permitListSize);
                String permitType = cdnControlQueryResult.getPermitType();
                // Only the first permit entry is used, as the end time; an empty entry means no
                // download starts.
                String endtime = permitList.get(0);
                if(!EmptyUtils.isEmpty(endtime)){
                    // Passing ifDialog false skips the CDN query this time and goes straight to
                    // building the download Bundle.
                    upgradeApp(appQueryResult, downloadType, false, mCallback, null);
                    // Records one APK message holding the end time and permit type with the CDN
                    // control manager.
                    List<List<String>> messages = new ArrayList<List<String>>();
                    List<String> message = new ArrayList<String>();
                    message.add("APK");
                    message.add(endtime);
                    message.add(permitType);
                    messages.add(message);
                    CdnControlManager.getInstance().addMessages(messages);
                }
            }
            
        }

        @Override
        public void onFailed(Throwable exp) {
            logUpgradeState("CdnControl onFailed");
            // A failed query clears the pending flag and reports to the push callback, with no
            // retry.
            sCdnChecking = false;
            if(mCallback != null){
                mCallback.onResult();
            }
        }
        
    }
    
}
