/*
 * Downloads an update APK over HTTP into a temporary file in an "apks" folder under the app's map
 * directory. It reports progress through an ongoing notification with id 201 and through intents
 * sent to a MessengerService client, and it calls a push listener when the download ends. On
 * success the temporary file is renamed to its final name, an install notification (id 202) is
 * shown, and older prefixed APKs are removed. Foreground modes then open the installer, while
 * background modes record the version so a later task can install at once. On failure a
 * notification with id 203 is shown; on failure or cancel the target file is deleted. The
 * constructor must run first: it fixes `target`, `isInstallImmediate` and the visibility flags
 * that every later callback reads.
 */
package com.evrovan.map.android.maps.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.evrovan.map.android.maps.CdnControler;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.BetterAsyncTask;
import com.evrovan.map.android.maps.push.PushCtrl;
import com.evrovan.map.android.maps.remote.service.MessengerService;
import com.evrovan.map.android.maps.storage.StoragerDirectory;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SwitchAppModeUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.notification.Notifications;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.httpclient.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.utils.MD5Util;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.CommonParamsGetter;
import com.evrovan.map.mobile.utils.FileUtil;
import com.evrovan.map.mobile.utils.NumberUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class UpgradeAppNotificationTask extends BetterAsyncTask<Void, Integer, File> {
    
    
    /**
     * Every APK name this task writes starts with this prefix, and deleteOtherApkFile removes any
     * file whose name contains it, except the current target.
     */
    public static final String appNamePrefixion = "sgmpv-";
    public static final String appNameSuffix = ".apk";
    public static final String appTempNameSuffix = ".tmp";
    public static  String CONTENT_LENGTH = "ContentLength";
    public static  String DOWNLOADED_SIZE = "downloadedSize";
    /**
     * Set true when the task body starts; reset to false by executeComplete, success, fail,
     * canceled and stopUpgradeApp.
     */
    public AtomicBoolean isDownloading = new AtomicBoolean(false);
    /**
     * Holds one of the CHECK_SOURCE_* values. It chooses notification visibility in the
     * constructor and what success does after the file is ready.
     */
    public int mDownloadType = 0;
    /**
     * Filled from the Content-Length response header; it stays 0 when the header is missing.
     */
    private int mContentLength = 0;
    /**
     * Passed to the update checker only after a successful download in one of the foreground
     * modes.
     */
    private String mRecommandUrl = null;
    /**
     * Base name used when neither the url nor the name ends in ".apk".
     */
    public final static String AppFileName = "sogoumap-gphone-last.apk";

    // 推送新版本模式
    public final static int CHECK_SOURCE_IN_PUSH_ADVANCE = 3;
    public final static int CHECK_SOURCE_IN_PUSH_MAIN = 4;
    // 自身更新模式--后台下载
    public final static int CHECK_SOURCE_IN_ADVANCE = 1;
    public final static int CHECK_SOURCE_IN_LAUNCH_MAIN = 0;
    public final static int CHECK_SOURCE_IN_MANUAL_MAIN = 2;
    private boolean showNotification = true;// 是否显示下载通知
    private boolean showProgressDialg = true;// 是否显示下载进度对话框
    private boolean isInstallImmediate = false;// 是否直接安装
    /**
     * Final file name, in the form "sgmpv-<versionCode>-<base>". The download is written to this
     * name plus ".tmp" until success renames it.
     */
    private String apkFileName = null;

    public static String URL_KEY = "url";
    public static String NAME_KEY = "name";
    public static String VERSION_CODE_KEY = "versionCode";
    public static String DOWNLOAD_RECOMMAND = "downloadRecommand";
    public static String DOWNLOAD_TYPE_KEY = "downloadType";

    public static String INTENT_ACTION_START_DOWNLOAD = "start_download";
    public static String INTENT_ACTION_STOP_DOWNLOAD = "stop_download";//点击下载通知上的取消按钮
    public static String INTENT_ACTION_DOWNLOAD_CANCELED = "download_canceled";//外层调用，点击外层进度对话框上的取消/返回键
    public static String INTENT_ACTION_DOWNLOAD_PROGRESS = "download_prgress";
    public static String INTENT_ACTION_DOWNLOAD_START = "download_start";
    public static String INTENT_ACTION_DOWNLOAD_COMPLETE = "download_complete";
    public static String INTENT_ACTION_DOWNLOAD_SUCCESS = "download_success";
    public static String INTENT_ACTION_DOWNLOAD_FAIL = "download_fail";

    protected String url;
    protected String name;
    protected File target;
    protected int versionCode;
    /**
     * Minimum time in milliseconds between two progress updates.
     */
    protected static final int UPDATE_PROGRESS_INTERVAL = 1000;
    private static final String TAG = "UpgradeAppNotificationTask";
    /**
     * Cleared by stopUpgradeApp; the read loop tests it before each read and before reposting the
     * notification.
     */
    private boolean active = true;
    private Context mContext;
    private MessengerService mService;
    /**
     * Created in onPrepareDownloading and given its custom progress layout in onDownloadingStart.
     * The read loop changes this object in place and reposts it.
     */
    private Notification dlNotification;
    private NotificationManager nm;
    private PushCtrl.PushAdvanceDownloadListener mListener;

    public UpgradeAppNotificationTask(final Context context, Bundle param, MessengerService service, PushCtrl.PushAdvanceDownloadListener listener) {
        super(context);

        this.mContext = context;
        this.mService = service;
        this.mListener = listener;

        this.url = param.getString(URL_KEY);
        this.name = param.getString(NAME_KEY);
        this.versionCode = param.getInt(VERSION_CODE_KEY);

        if (!NullUtils.isNull(this.url)) {
            // Example: a url whose last path segment is "map-1.2.apk" gives urlName "map-1.2.apk",
            // so with versionCode 900 the final name becomes "sgmpv-900-map-1.2.apk".
            int pos = this.url.lastIndexOf('/');
            String urlName = this.url.substring(pos + 1);
            int index = urlName.lastIndexOf(appNameSuffix);
            // index > 0 rejects a bare ".apk", and the equality check requires the suffix at the
            // very end, so "x.apk.bak" is rejected.
            if(index > 0 && index == urlName.length() - appNameSuffix.length()){
                this.apkFileName = urlName;
            }
        }

        // Checked after the url, so a name ending in ".apk" overrides the one taken from the url.
        if(!NullUtils.isNull(this.name)){
            int index = this.name.lastIndexOf(appNameSuffix);
            if(index > 0 && index == this.name.length() - appNameSuffix.length()){
                this.apkFileName = this.name;
            }
        }

        if(NullUtils.isNull(this.apkFileName)){
            this.apkFileName = AppFileName;
        }

        this.apkFileName = appNamePrefixion + this.versionCode + "-" + this.apkFileName;

        File dir = new File(StoragerDirectory.getSogouMapDir() + "/apks");
        if(dir != null){
            File realDir = new File(dir.getAbsolutePath());
            // Creates the apks folder if it is missing, so the output stream opened later has a
            // parent directory.
            if(!realDir.exists()){
                realDir.mkdirs();
            }
        }

        this.target = new File(dir, this.apkFileName + appTempNameSuffix);

        // This stored version is written by success only in the background modes. A missing or
        // unparsable value leaves -1, which never matches a real version.
        String verCode = SysUtils.getDbProp("store.key.backgroud.app..dowonload.version");
        int preCheckVer = -1;
        if(!NullUtils.isNull(verCode)){
            try {
                preCheckVer = Integer.parseInt(verCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        File targetCheck = new File(dir, this.apkFileName);
        // A finished file from an earlier background download of this same version is reused:
        // target points at it, and the task body skips the network entirely.
        if(targetCheck.exists() && preCheckVer == this.versionCode){
            this.isInstallImmediate = true;
            this.target = new File(dir, this.apkFileName);
        }else{
            this.isInstallImmediate = false;
        }

        SogouMapLog.i(TAG, "url:"+this.url);
        SogouMapLog.i(TAG, "name:"+this.apkFileName);
        SogouMapLog.i(TAG, "target:"+this.target);

        this.mDownloadType = param.getInt(DOWNLOAD_TYPE_KEY);
        // Reusing an existing file hides both the notification and the progress dialog whatever
        // the type. An unknown type keeps the initial values, both true.
        if (isInstallImmediate) {
            showNotification = false;
            showProgressDialg = false;
        } else {
            switch (mDownloadType) {
                // 通过通知栏更新
                case CHECK_SOURCE_IN_LAUNCH_MAIN:
                    showNotification = true;
                    showProgressDialg = true;
                    break;
                // 应用内开始更新，如appstore
                case CHECK_SOURCE_IN_ADVANCE:
                    showNotification = false;
                    showProgressDialg = false;
                    break;
                // 从主动检查更新
                case CHECK_SOURCE_IN_MANUAL_MAIN:
                    showNotification = true;
                    showProgressDialg = true;
                    break;
                case CHECK_SOURCE_IN_PUSH_ADVANCE:
                    showNotification = false;
                    showProgressDialg = false;
                    break;
                case CHECK_SOURCE_IN_PUSH_MAIN:
                    showNotification = true;
                    showProgressDialg = true;
                    break;
                default:
                    break;
            }
        }

        // nm is fetched only when notifications are shown; otherwise it stays null, and every
        // notify or cancel call below checks it for null.
        if (showNotification) {
            if (null == nm) {
                nm = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            } else {
                nm.cancelAll();
            }
        }
        this.mRecommandUrl = param.getString(DOWNLOAD_RECOMMAND);
    }

    /**
     * Posts the first, "preparing" state of notification 201. It can't be swiped away, and tapping
     * it opens MainActivity with the upgrade-cancel action. It must run before onDownloadingStart,
     * which uses dlNotification.
     */
    private void onPrepareDownloading() {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setAction("sogounav.action.upgrade.cancel");

        String title = NullUtils.isNotNull(this.name) ? this.name : SwitchAppModeUtils.getUpgradingTitle();

        Notification.Builder result = Notifications.create(SysUtils.getApp(), SwitchAppModeUtils.getUpgradeStatusBarDownloading(),
                SwitchAppModeUtils.getDownloading());
        result.setContentTitle(title);
        result.setContentText(SwitchAppModeUtils.getStatusPreparing());
        result.setContentIntent(PendingIntent.getActivity(mContext, 0, intent, 0));
        dlNotification = result.getNotification();
        // Plain assignment, so any flags the builder set are replaced by ongoing and no-clear.
        dlNotification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        if (null != nm && showNotification) {
            nm.notify(201, dlNotification);
        }
    }

    /**
     * Tells the client that the download started. Byte counts (0 and the content length) are
     * attached only when a progress dialog is shown; otherwise the intent carries just the action.
     */
    private void onDownloadingStart() {
        ApkDownloader.getInstance().apkLog(INTENT_ACTION_DOWNLOAD_START);
        if (showProgressDialg) {
            sendMsgToClient(INTENT_ACTION_DOWNLOAD_START, 0, this.mContentLength);
        } else {
            sendMsgToClient(INTENT_ACTION_DOWNLOAD_START);
        }

        // Replaces the notification body with the custom progress layout, starting from zero of
        // mContentLength.
        RemoteViews aDownloadProgess = new RemoteViews(mContext.getPackageName(), SwitchAppModeUtils.getUpgradeDownloadingNotification());
        String title = NullUtils.isNotNull(this.name) ? this.name : SwitchAppModeUtils.getUpgradingTitle();

        aDownloadProgess.setTextViewText(SwitchAppModeUtils.getUpgradeDownloadingNotificationTitle(), title);
        aDownloadProgess.setTextViewText(SwitchAppModeUtils.getUpgradeDownloadingNotificationProgressText(), NumberUtils.getProgressText(0, this.mContentLength));
        dlNotification.contentView = aDownloadProgess;
        // Clearing the defaults keeps sound, vibration and lights off each time the same
        // notification is reposted.
        dlNotification.defaults = 0;
        if (null != nm && showNotification) {
            nm.notify(201, dlNotification);
        }
    }

    /**
     * Streams the file into target and returns null on every path, so success works from the
     * target field, not from its argument. Any exception thrown here, including an incomplete
     * download, leaves this method.
     */
    @Override
    protected File executeInBackground(Void... params) throws Throwable {
        isDownloading.set(true);
        SogouMapLog.d(TAG, "need download"+(!isInstallImmediate));
        // For a reused file nothing is fetched and the method returns null at once.
        if (!isInstallImmediate) {
            onPrepareDownloading();

            String finalUrl = makeUrl(this.url);
            SogouMapLog.i(TAG, "finalUrl:"+finalUrl);
            // Opened with append false, so a leftover temporary file from an earlier attempt is
            // truncated.
            FileOutputStream os = new FileOutputStream(target, false);
            InputStream is = null;

            try {
                HttpHelper hh = new HttpHelper();
                // The length comes from a separate header request. A missing header gives 0, and a
                // non-numeric value throws NumberFormatException.
                String resultStr = hh.httpGetResponseHeader(finalUrl, "Content-Length");
                int contentLen = NullUtils.isNull(resultStr) ? 0 : Integer.parseInt(resultStr.trim());
                this.mContentLength = contentLen;
                onDownloadingStart();
                is = hh.httpGetInputStreamDownload(finalUrl);
                
                long sunLen = 0;
                long before = 0;
                int progress = 0;
                
                byte[] buffer = new byte[4096];
                int len;
                before = System.currentTimeMillis();
                // Ends when active is cleared or when read returns 0 or -1.
                while (active && (len = is.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                    sunLen += len;
                    
                    
                    // The 100L keeps the product in long so large files don't overflow int.
                    // Example: contentLen 2,000,000 and sunLen 500,000 give 25. An unknown length
                    // always gives 0.
                    progress = contentLen > 0 ? (int) (100L * sunLen / contentLen) : 0;
                    long current = System.currentTimeMillis();
                    long interval = (current - before);
                    
                    // At most one update every UPDATE_PROGRESS_INTERVAL ms, to limit notification
                    // and client traffic.
                    if (interval > UPDATE_PROGRESS_INTERVAL) {
                        // Reads the field on each update, so a notification rebuilt by
                        // continueDownloading is the one that gets updated.
                        Notification shown = dlNotification;
                        if (shown.contentView != null) {
                            shown.contentView.setProgressBar(SwitchAppModeUtils.getUpgradeDownloadingNotificationProgress(), 100, progress, false);
                            
                            shown.contentView.setTextViewText(SwitchAppModeUtils.getUpgradeDownloadingNotificationProgressText(),
                                    NumberUtils.getProgressText((int) sunLen, contentLen));
                        }

                        shown.defaults = 0;
                        if (showProgressDialg) {
                            sendMsgToClient(INTENT_ACTION_DOWNLOAD_PROGRESS, (int) sunLen, contentLen);
                        }
                        ApkDownloader.getInstance().apkLog(INTENT_ACTION_DOWNLOAD_PROGRESS + " :" + progress + "%");
                        // active is checked again so a task already stopped by stopUpgradeApp,
                        // which removed all notifications, doesn't post one again.
                        if (active && null != nm && showNotification) {
                            nm.notify(201, shown);
                        }
                        before = current;
                    }
                }
                // With a known length, a short stream, or a loop ended early by clearing active,
                // raises an error here. With length 0 any size passes.
                if (sunLen < contentLen) {
                    throw new IOException("incomplete download: " + sunLen + "/" + contentLen);
                }

            } finally {
                // The output stream is closed before the input stream, on success and on any
                // exception.
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            }
        }
        return null;
    }

    /**
     * Removes the progress notification and sends the complete action, which also calls the
     * listener's downloaded through sendMsgToClient. It then resets the flag and reports "APK" to
     * CdnControler.
     */
    @Override
    protected void executeComplete() {
        ApkDownloader.getInstance().apkLog(INTENT_ACTION_DOWNLOAD_COMPLETE);
        if (null != nm && showNotification) {
            nm.cancel(201);
        }
        sendMsgToClient(INTENT_ACTION_DOWNLOAD_COMPLETE);
        isDownloading.set(false);
        CdnControler.getInstance().dealCdnControlBack("APK", false);
    }

    /**
     * Sends an intent with the given action to the service client. Sizes are attached only when
     * both are non-negative, and the one-argument form passes -1 for both to leave them out. The
     * listener is called for the canceled and complete actions even when no service is bound.
     */
    private void sendMsgToClient(String action, int downloadedSize, int contentLength) {
        if (NullUtils.isNull(action)) {
            return;
        }
        if (null != this.mService) {

            Intent intent = new Intent(action);
            if(downloadedSize >= 0 && contentLength >= 0){
                intent.putExtra(DOWNLOADED_SIZE, downloadedSize);
                intent.putExtra(CONTENT_LENGTH, contentLength);
            }
            this.mService.sendMsgToClient(intent);
        }

        if (null != this.mListener) {
            if (action.equals(INTENT_ACTION_DOWNLOAD_CANCELED) || action.equals(INTENT_ACTION_DOWNLOAD_COMPLETE)) {
                this.mListener.downloaded();
            }
        }
    }

    private void sendMsgToClient(String action) {
        this.sendMsgToClient(action, -1, -1);
    }

    /**
     * Runs after a downloaded or reused file is ready. It renames the file, logs its hash and
     * package data, then shows or starts installation according to mDownloadType.
     */
    @Override
    protected void success(File file) {
        ApkDownloader.getInstance().apkLog(INTENT_ACTION_DOWNLOAD_SUCCESS);
        sendMsgToClient(INTENT_ACTION_DOWNLOAD_SUCCESS);

        // The existing final file is deleted first because File.renameTo can fail when the
        // destination exists. If the rename still fails, target keeps pointing at the ".tmp" file.
        if(this.target != null && !this.isInstallImmediate){
            File rename = new File(this.target.getParent(), this.apkFileName);
            rename.delete();
            if(this.target.renameTo(rename)){
                this.target = new File(this.target.getParent(), this.apkFileName);
            }
        }

        String md5 = "";
        // On any error the hash is replaced by the error text, so the log is still sent.
        try {
			md5 = MD5Util.getFileMD5String(this.target);
		} catch (Exception e) {
			md5 = "get md5 err:" + (e == null ? "" : e.toString());
		}
        
        Map<String, String> lsm = new HashMap<String, String>();
        lsm.put("e", "9803");
        lsm.put("info", "UpgradeAppNotificationTask success mDownloadType:" + this.mDownloadType + " isInstallImmediate:" + this.isInstallImmediate);
        lsm.put("url", this.url == null ? "null" : this.url);
        lsm.put("Md5", md5);
        // The package details are read from the final target, or from the temporary file if the
        // rename failed.
        lsm.put("apkInfo", apkInfo(this.target, this.mContext));

        LogUtils.sendUserLog(lsm, 0);
        
        Intent intent = getInsallIntent();

        PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, intent, 0);

        Notification.Builder result = Notifications.create(mContext, SwitchAppModeUtils.getUpgradeStatusBarDone(),
                SwitchAppModeUtils.getDownloadComplete());
        result.setContentTitle(SwitchAppModeUtils.getDownloadComplete());
        result.setContentText("");
        result.setContentIntent(pIntent);
        Notification noti = result.getNotification();

        // |= keeps the builder's flags and adds auto-cancel, so tapping the completion
        // notification opens the installer and dismisses it.
        noti.flags |= Notification.FLAG_AUTO_CANCEL;
        if (null != nm && showNotification) {
            nm.cancel(201);
            nm.notify(202, noti);
        }
        isDownloading.set(false);

        // Removes older prefixed files in the same folder, such as "sgmpv-899-x.apk" next to
        // target "sgmpv-900-x.apk".
        if(null != this.target){
            String targetPathDir = target.getParent();
            if(null != targetPathDir){
                deleteOtherApkFile(targetPathDir);
            }
        }

        // Foreground modes (0, 2, 4) clear the app-update flag, start the recommended download and
        // open the installer at once.
        if (mDownloadType == UpgradeAppNotificationTask.CHECK_SOURCE_IN_LAUNCH_MAIN
                || mDownloadType == UpgradeAppNotificationTask.CHECK_SOURCE_IN_MANUAL_MAIN
                || mDownloadType == UpgradeAppNotificationTask.CHECK_SOURCE_IN_PUSH_MAIN) {
            UpdateChecker updater = ComponentHolder.getUpdateChecker();
            updater.setUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_App, false);
            updater.checkRecommendAppAndStartDownload(mRecommandUrl);
            
            openInsallView();
        } else if (mDownloadType == UpgradeAppNotificationTask.CHECK_SOURCE_IN_ADVANCE
                || mDownloadType == UpgradeAppNotificationTask.CHECK_SOURCE_IN_PUSH_ADVANCE) {
            // Background modes (1, 3) record the version, so a later task for the same version
            // finds the file and installs immediately.
            SysUtils.setDbProp("store.key.backgroud.app..dowonload.version", String.valueOf(this.versionCode));
        }

        // True for every CHECK_SOURCE_* type, so in practice this logs each fresh download but not
        // a reused file.
        if (mDownloadType >= 0 && !this.isInstallImmediate) {
            HashMap<String, String> testMap = new HashMap<String, String>();
            testMap.put("e", "9505");
            testMap.put("installType", "" + mDownloadType);

            LogUtils.sendUserLog(testMap, 0);
        }
    }

    @Override
    protected void fail(Throwable e) {
        ApkDownloader.getInstance().apkLog(INTENT_ACTION_DOWNLOAD_FAIL);
        sendMsgToClient(INTENT_ACTION_DOWNLOAD_FAIL);

        Intent intent = new Intent();

        PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, intent, 0);

        Notification.Builder result = Notifications.create(SysUtils.getApp(), SwitchAppModeUtils.getUpgradeStatusBarFailed(),
                SwitchAppModeUtils.getDownloadFailed());
        result.setContentTitle(SwitchAppModeUtils.getDownloadFailed());
        result.setContentText("");
        result.setContentIntent(pIntent);

        Notification noti = result.getNotification();
        // Plain assignment, so the failure notification carries only auto-cancel.
        noti.flags = Notification.FLAG_AUTO_CANCEL;
        if (null != nm && showNotification) {
            nm.cancel(201);
            nm.notify(203, noti);
        }
        isDownloading.set(false);

        deleteApkFile(this.target);

        try{
            String sendStr = "UpgradeAppNotificationTask fail";
            if(e != null){
                // The report uses the cause of e, not e itself. Only frames whose class name
                // contains "com.evrovan.map" are kept, as "class---line---method#", followed by
                // the cause message.
                Throwable b = e.getCause();
                String errStr = "";

                if(b != null){
                    // get stacktrace
                    StringBuffer serr = new StringBuffer();
                    StackTraceElement[] ste = b.getStackTrace();

                    if(ste != null){
                        int len = ste.length;
                        if(len > 0){
                            for(int i=0; i<len; i++){
                                StackTraceElement st = ste[i];
                                if(st != null){
                                    String className = st.getClassName();
                                    if(NullUtils.isNotNull(className)){
                                        if(className.contains("com.evrovan.map")){
                                            serr.append(st.getClassName() + "---" + st.getLineNumber() + "---" + st.getMethodName() + "#");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    serr.append(b.getMessage());

                    errStr = serr.toString();
                }

                sendStr = "UpgradeAppNotificationTask fail  mess:" + e.getMessage() + "  err:" + errStr;
            }

            Map<String, String> lsm = new HashMap<String, String>();
            lsm.put("e", "9803");
            lsm.put("info", sendStr);
            lsm.put("url", this.url == null ? "null" : this.url);
            LogUtils.sendUserLog(lsm, 0);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void canceled() {
        ApkDownloader.getInstance().apkLog(INTENT_ACTION_DOWNLOAD_CANCELED);
        sendMsgToClient(INTENT_ACTION_DOWNLOAD_CANCELED);

        if (null != nm && showNotification) {
            nm.cancel(201);
        }
        isDownloading.set(false);

        deleteApkFile(this.target);
        CdnControler.getInstance().dealCdnControlBack("APK", false);
    }

    /**
     * Requests cancellation, clears active so the read loop stops at its next check, and calls the
     * listener directly. cancelAll removes every notification from this manager, not only id 201.
     */
    public void stopUpgradeApp() {
        this.cancel(true);
        if (null != nm && showNotification) {
            nm.cancelAll();
        }
        isDownloading.set(false);
        active = false;
        if (null != this.mListener) {// 推送新版本通知栏更新监听
            this.mListener.downloaded();
        }
    }

    /**
     * Builds an ACTION_VIEW intent for target with the APK MIME type. FLAG_ACTIVITY_NEW_TASK
     * allows starting it from a non-activity context, and FLAG_ACTIVITY_NO_HISTORY keeps the
     * installer out of the back stack.
     */
    private Intent getInsallIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(target), "application/vnd.android.package-archive");
        return intent;
    }

    public void openInsallView() {
            // The intent is built inside run, so it uses whatever target is when the main thread
            // runs the posted task.
            MainHandler.post2Main(new Runnable() {

                @Override
                public void run() {
                    Intent intent = getInsallIntent();

                    if (null != mContext) {
                        mContext.startActivity(intent);
                    }
                }
            });
    }

    /**
     * Names are collected first and deleted afterwards. The test is indexOf, so the prefix may
     * appear anywhere in the name. Subfolders are skipped, and any exception is only printed.
     */
    private void deleteOtherApkFile(String strFolder){//删除该目录下多余的文件
        try{
            if(NullUtils.isNull(strFolder)){
                return;
            }

            File direct = new File(strFolder);

            List<String> listDelete = new ArrayList<String>();
            if(direct != null && direct.isDirectory()){
                List<File> list = FileUtil.getFiles(strFolder);

                if(list != null && list.size() > 0){
                    int count = list.size();
                    for(int i=0; i<count; i++){
                        File item = list.get(i);
                        // directory entries are skipped
                        if(item.isDirectory()){
                            continue;
                        }

                        String name = list.get(i).getName();

                        int startIndex = name.indexOf(appNamePrefixion);
                        // The current target is always kept, so only other downloads are removed.
                        if(startIndex >= 0 && !name.equals(target.getName())){
                            listDelete.add(name);
                        }
                    }
                }

                if(listDelete != null && listDelete.size() > 0){
                    SogouMapLog.i(TAG, "deleteNoUseImg:count:"+listDelete.size());
                    for(String fn:listDelete){
                        SogouMapLog.i(TAG, "deleteOldApk:apkFile:"+strFolder + "/" + fn);
                        FileUtil.deleteFile(strFolder + "/" + fn);
                    }
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns false for null; otherwise returns the result of FileUtil.deleteFile on the absolute
     * path.
     */
    protected boolean deleteApkFile(File fileName) {
        if(fileName == null){
            return false;
        }
        return FileUtil.deleteFile(fileName.getAbsolutePath());
    }

    /**
     * 获取下载的新版本版本号。
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Attaches a new service, type and listener to a running task and forces both kinds of
     * progress display on. It rebuilds notification 201 from zero progress. The read loop picks up
     * the new dlNotification at its next update.
     */
    public void continueDownloading(MessengerService service, int downloadType,
                                    PushCtrl.PushAdvanceDownloadListener listener) {
        this.mService = service;
        this.mDownloadType = downloadType;
        this.mListener = listener;
        showNotification = true;
        showProgressDialg = true;
        if (this.showNotification) {
            if (null == nm) {
                nm = (NotificationManager) this.mContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
            } else {
                nm.cancelAll();
            }
        }
        onPrepareDownloading();
        onDownloadingStart();
        onDownloading();
    }
    
    /**
     * Does nothing here; continueDownloading calls it last.
     */
    public void onDownloading() {
  
    }

    /**
     * Returns null for a null or empty url. Otherwise it adds "?" when none is present, appends
     * the common parameters unless "&moblog=" is already in the url, then folds "?&" into "?" and
     * "&&" into "&". Example: "x.apk?v=1" with parameters "&a=1" gives "x.apk?v=1&a=1".
     */
    protected String makeUrl(String orgUrl) {
        if(NullUtils.isNull(orgUrl)){
            return null;
        }

        StringBuffer sb = new StringBuffer();

        sb.append(orgUrl);

        if (!NullUtils.isNull(orgUrl) && !orgUrl.contains("?")) {
            sb.append("?");
        }
        if(sb.indexOf("&moblog=") < 0){
            sb.append(CommonParamsGetter.getInstance().getCommonParams());
        }

        String result = sb.toString();

        result = result.replace("?&", "?");
        result = result.replace("&&", "&");

        return result;
    }
    
    /**
     * Reads the APK archive's package name, version name and label, returning "" if the archive
     * can't be parsed or any step throws.
     */
    public String apkInfo(File file, Context ctx) {
        String apkInfo = "";
        try {
            String PATH = file.getAbsolutePath();

            PackageManager pm = ctx.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(PATH, PackageManager.GET_ACTIVITIES);

            if (info != null) {

                ApplicationInfo appInfo = info.applicationInfo;
                // Pointing both source paths at the archive lets getApplicationLabel load the
                // label from the archive's resources.
                appInfo.sourceDir = PATH;
                appInfo.publicSourceDir = PATH;
                String appName = pm.getApplicationLabel(appInfo).toString();

                apkInfo = String.format("PackageName:%s, Vesion: %s, AppName: %s", appInfo.packageName, info.versionName, appName);
            }
        } catch (Exception e) {
            apkInfo = "";
        }

        return apkInfo;
    }
}
