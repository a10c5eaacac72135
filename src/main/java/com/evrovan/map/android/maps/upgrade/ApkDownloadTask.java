/*
 * Downloads an application APK named in a Bundle into an "apks" folder under the stored path,
 * reports progress through status-bar notifications, a MessengerService client and a PushCallback,
 * and then opens the package installer. The constructor derives the file name and decides whether
 * an already-downloaded file for the same version can be installed at once; in that case it turns
 * notifications and messaging off. runQuery streams the response into a ".tmp" file while the
 * shared atomic downloading flag stays set, and cancelDownload clears that flag to stop the read
 * loop. onResult renames the file, logs an MD5 and a package summary, prunes older "sgmpv-" files,
 * and then installs or records the version depending on downloadType. handleError and onSuccess2
 * delete the target file; notification id 201 carries preparing and progress, 202 completion and
 * 203 failure.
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.evrovan.map.android.maps.CdnControlManager;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.ContextAsyncTask;
import com.evrovan.map.android.maps.push.PushController;
import com.evrovan.map.android.maps.remote.service.MessengerService;
import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.notification.NotificationHelper;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.DrawableBitmapUtils;
import com.evrovan.map.mobile.utils.FileUtil;
import com.evrovan.map.mobile.geo.SizeFormatter;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.mapsdk.http.HttpClient2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Md5Utils;
import com.evrovan.org.chromium.ui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs as a ContextAsyncTask with no input and Integer progress; runQuery returns null on every
 * path, so onResult works from the targetFile field rather than its File argument.
 */
public class ApkDownloadTask extends ContextAsyncTask<Void, Integer, File> {

    /**
     * Action and extra names are public so other components can build and read the Intents and
     * Bundles this task exchanges; the action strings become Intent actions in
     * sendDownloadMessage.
     */
    public static String startDownloadAction = "start_download";
    public static String stopDownloadAction = "stop_download";

    // 开始下载
    public static String downloadStartAction = "download_start";
    // 下载进度
    public static String downloadProgressAction = "download_prgress";
    // 下载取消
    public static String downloadCanceledAction = "download_canceled";
    // 下载完成
    public static String downloadCompleteAction = "download_complete";
    // 下载失败
    public static String downloadFailAction = "download_fail";
    // 下载成功
    public static String downloadSuccessAction = "download_success";

    /**
     * Bundle keys read by the constructor; a missing int key gives 0, which selects downloadType 0
     * and version 0.
     */
    public static String extraUrl = "url";
    public static String extraName = "name";
    public static String extraVersionCode = "versionCode";
    public static String extraDownloadType = "downloadType";
    // 更新文案
    public static String extraDownloadRecommand = "downloadRecommand";

    /**
     * Written into outgoing Intents only when both sizes are non-negative, so status-only messages
     * carry no size extras.
     */
    public static String extraDownloadedSize = "downloadedSize";
    public static String extraContentLength = "ContentLength";

    protected String url;
    protected String appName;
    protected int versionCode;
    /**
     * Points at "<fileName>.tmp" while downloading, or at the finished file when
     * installImmediately is set; onResult repoints it after a successful rename.
     */
    protected File targetFile;

    /**
     * Starts true and is polled once per 4 KB read in runQuery; cancelDownload sets it false,
     * which ends the loop and skips the incomplete-download check.
     */
    final AtomicBoolean downloading = new AtomicBoolean(true);
    private Context context;
    private Notification notification;
    private NotificationManager notificationManager;

    /**
     * Set true when runQuery starts and false again in onFinished, onResult, handleError,
     * onSuccess2 and cancelDownload.
     */
    public AtomicBoolean busy = new AtomicBoolean(false);
    public int downloadType = 0;
    /**
     * Parsed from the Content-Length header; 0 when the header is missing, which disables both the
     * percentage and the completeness check.
     */
    private int contentLength = 0;
    private String recommendText = null;
    private MessengerService messengerService;
    private PushController.PushCallback downloadCallback;

    private boolean notificationEnabled = true;
    private boolean messengerEnabled = true;

    /**
     * True only when the finished file for this versionCode already exists and the stored version
     * matches, so no network transfer happens.
     */
    private boolean installImmediately = false;
    private String fileName = null;

    /**
     * Derives fileName from the URL or name, places targetFile, decides installImmediately, then
     * sets the notification and messaging switches from downloadType.
     */
    public ApkDownloadTask(Context context, Bundle bundle, MessengerService messengerService, PushController.PushCallback downcallback) {
        super(context);
        this.context = context;
        this.messengerService = messengerService;
        this.downloadCallback = downcallback;
        url = bundle.getString(extraUrl);
        appName = bundle.getString(extraName);
        versionCode = bundle.getInt(extraVersionCode);

        if (!EmptyUtils.isEmpty(url)) {
            int start = url.lastIndexOf('/');
            fileName = url.substring(start + 1);
            if (fileName.lastIndexOf(".apk") <= 0 || fileName.lastIndexOf(".apk") != fileName.length() - 4) {
                fileName = null;
            }
        }
        // A name ending in ".apk" under the same rule overrides the name taken from the URL.
        if (!EmptyUtils.isEmpty(appName)) {
            if (appName.lastIndexOf(".apk") > 0 && appName.lastIndexOf(".apk") == appName.length() - 4) {
                fileName = appName;
            }
        }

        if (EmptyUtils.isEmpty(fileName)) {
            fileName = "sogoumap-gphone-last.apk";
        }

        // Prefixes the version, for example versionCode 512 and "map.apk" give
        // "sgmpv-512-map.apk"; deleteOldApks relies on this "sgmpv-" marker.
        fileName = "sgmpv-" + versionCode + "-" + fileName;

        File dir = new File(StoragePathHelper.getStoredPath() + "/" + "apks");
        File temp = new File(dir.getAbsolutePath());
        if (!temp.exists()) {
            temp.mkdirs();
        }
        // Downloads go to a ".tmp" sibling, so a half-written file never carries the final name
        // that the immediate-install check looks for.
        targetFile = new File(dir, fileName + ".tmp");


        // This value is written by onResult for downloadType 1 and 3; an unparsable or missing
        // value leaves -1.
        String versionStr = MapUtils.getStoredValue("store.key.backgroud.app..dowonload.version");
        int version = -1;
        if (!EmptyUtils.isEmpty(versionStr)) {
            try {
                version = Integer.parseInt(versionStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both conditions are needed: the finished file must exist and the stored version must
        // equal this versionCode, otherwise a fresh download overwrites the .tmp file.
        if (new File(dir, fileName).exists() && version == versionCode) {
            installImmediately = true;//只有当apk已经下载，而且已经是最新版本，才直接安装
            targetFile = new File(dir, fileName);
        } else {
            installImmediately = false;
        }
        Logger2.info("UpgradeAppNotificationTask", "url:" + url);
        Logger2.info("UpgradeAppNotificationTask", "name:" + fileName);
        Logger2.info("UpgradeAppNotificationTask", "target:" + targetFile);

        downloadType = bundle.getInt(extraDownloadType);
        if (installImmediately) {
            notificationEnabled = false;
            messengerEnabled = false;
        } else {
            // Types 1 and 3 run silently with no notification and no messages; 0, 2 and 4 show
            // both; any other value keeps the field defaults, which are both true.
            switch (downloadType) {
                case 0:
                    notificationEnabled = true;
                    messengerEnabled = true;
                    break;
                case 1:
                    notificationEnabled = false;
                    messengerEnabled = false;
                    break;
                case 2:
                    notificationEnabled = true;
                    messengerEnabled = true;
                    break;
                case 3:
                    notificationEnabled = false;
                    messengerEnabled = false;
                    break;
                case 4:
                    notificationEnabled = true;
                    messengerEnabled = true;
                    break;
            }
        }

        // Obtains the NotificationManager only when notifications are on, so every later use
        // checks it for null; restartDownload repeats this block and cancels earlier
        // notifications.
        if (notificationEnabled) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            } else {
                notificationManager.cancelAll();
            }
        }

        recommendText = bundle.getString(extraDownloadRecommand);
    }

    @Override
    protected File runQuery(Void... params) throws Exception {
        FileOutputStream out = null;
        InputStream in = null;

        // Marks the task busy for its whole run; the completion hooks clear it.
        busy.set(true);
        Logger2.debug("UpgradeAppNotificationTask", "need download" + !installImmediately);

        // When installing immediately nothing is transferred and null is returned straight away.
        if (!installImmediately) {
            showPreparingNotification();
            //下载
            String finalUrl = buildDownloadUrl(url);
            Logger2.info("UpgradeAppNotificationTask", "finalUrl:" + finalUrl);

            // Opened in overwrite mode before the try block, so any partial .tmp from an earlier
            // attempt is truncated; the finally block closes it.
            out = new FileOutputStream(targetFile, false);
            try {
                HttpClient2 client = new HttpClient2();
                // The length comes from a separate header request; a value beyond int range makes
                // parseInt throw, which exits runQuery through the exception path.
                String lengthHeader = client.getHeaderField(finalUrl, "Content-Length");
                int totalLenght = EmptyUtils.isEmpty(lengthHeader) ? 0 : Integer.parseInt(lengthHeader.trim());
                contentLength = totalLenght;
                //开始下载前通知
                showProgressNotification();
                in = client.getInputStream(finalUrl);

                long totalRead = 0;
                int read = 0;
                int progress = 0;
                byte[] buffer = new byte[1024 * 4];
                long t = System.currentTimeMillis();
                // A read of 0 or -1 ends the loop, as does clearing downloading from another
                // thread.
                while (downloading.get()) {
                    read = in.read(buffer);
                    if (read <= 0)
                        break;
                    out.write(buffer, 0, read);
                    totalRead += read;

                    // The long multiplication avoids int overflow; for example 3,000,000 of
                    // 12,000,000 bytes gives 25, and an unknown length always gives 0.
                    progress = totalLenght > 0 ? (int) ((totalRead * 100l) / totalLenght) : 0;
                    // Throttles updates to at most one per second; the first update comes only
                    // after a full second of downloading.
                    if (System.currentTimeMillis() - t > 1000) {
                        // Reads the field on each update, so a notification rebuilt by
                        // restartDownload is picked up by the next update.
                        Notification current = notification;
                        if (current.contentView != null) {
                            current.contentView.setProgressBar(R.id.sogounav_Progress, 100, progress, false);
                            current.contentView.setTextViewText(R.id.sogounav_ProgressText, SizeFormatter.formatSizePair(
                                    (int) totalRead, totalLenght));
                        }
                        // Clearing defaults keeps repeated progress updates from replaying sound,
                        // vibration or lights.
                        current.defaults = 0;
                        if (messengerEnabled) {
                            sendDownloadMessage(downloadProgressAction, (int) totalRead, totalLenght);
                        }
                        UpgradeManager.getInstance().logUpgradeState(downloadProgressAction + " :" + progress + "%");

                        // Rechecks downloading so that an update racing with cancelDownload does
                        // not repost notification 201 after it was removed.
                        if (downloading.get() && notificationManager != null && notificationEnabled) {
                            notificationManager.notify(201, current);
                        }
                        t = System.currentTimeMillis();
                    }
                }
                // A short stream is turned into an error, for example 8,000,000 of 10,000,000
                // bytes throws; this is skipped after a cancel or when the length is unknown.
                if (downloading.get() && totalLenght > 0 && totalRead < totalLenght) {
                    throw new IOException("incomplete download: " + totalRead + "/" + totalLenght);
                }
            } finally {
                out.close();
                if (in != null) {
                    in.close();
                }
            }
        }
        return null;
    }

    @Override
    protected void onFinished() {
        // Removes the progress notification and sends the complete status, which also fires the
        // PushCallback through sendDownloadMessage, then releases busy and the "APK" CDN control.
        UpgradeManager.getInstance().logUpgradeState(downloadCompleteAction);

        if (notificationManager != null && notificationEnabled) {
            notificationManager.cancel(201);
        }
        sendStatusMessage(downloadCompleteAction);

        busy.set(false);
        CdnControlManager.getInstance().recycleCdnControl("APK", false);
    }

    /**
     * Sends the action as an Intent through messengerService when one is set, adding size extras
     * only for non-negative sizes; the PushCallback fires only for the canceled and complete
     * actions, and messengerEnabled is checked by the callers rather than here.
     */
    private void sendDownloadMessage(String action, int downloadedSize, int contentLength) {
        if (EmptyUtils.isEmpty(action)) {
            return;
        }
        String message = action;
        if (messengerService != null) {
            Intent intent = new Intent(action);
            if (downloadedSize >= 0 && contentLength >= 0) {
                intent.putExtra(extraDownloadedSize, downloadedSize);
                intent.putExtra(extraContentLength, contentLength);
            }
            messengerService.sendMsgToClient(intent);
        }

        if (downloadCallback != null) {
            if (message.equals(downloadCanceledAction) || message.equals(downloadCompleteAction)) {
                downloadCallback.onResult();
            }
        }
    }

    /**
     * Passes -1 for both sizes so the Intent carries only the action.
     */
    private void sendStatusMessage(String action) {
        sendDownloadMessage(action, -1, -1);
    }


    @Override
    protected void onResult(File result) {
        UpgradeManager.getInstance().logUpgradeState(downloadSuccessAction);
        sendStatusMessage(downloadSuccessAction);

        // Deletes any existing file with the final name first so the rename has a free
        // destination; if the rename fails, targetFile still points at the .tmp file and the steps
        // below use that file.
        if (targetFile != null && !installImmediately) {
            File to = new File(targetFile.getParent(), fileName);
            to.delete();
            if (targetFile.renameTo(to)) {
                targetFile = new File(targetFile.getParent(), fileName);
            }
        }

        // An MD5 failure is recorded as the exception text in the log record instead of aborting
        // the success handling.
        String md5 = null;
        try {
            md5 = Md5Utils.md5File(targetFile);
        } catch (Exception e) {
            md5 = "get md5 err:" + e.toString();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("e", "9803");
        params.put("info", "UpgradeAppNotificationTask success mDownloadType:" + downloadType + " isInstallImmediate:" + installImmediately);
        params.put("url", url == null ? "null" : url);
        params.put("Md5", md5);
        params.put("apkInfo", getApkInfo(targetFile, context));
        SessionLog.logMapWithType(params, 0);

        //开始安装
        Intent it = createInstallIntent();
        // The install Intent becomes the completion notification's tap target, independent of the
        // direct install below.
        PendingIntent pi = PendingIntent.getActivity(context, 0, it, 0);

        NotificationCompat.Builder builder = NotificationHelper.createNotificationBuilder(
                context, com.evrovan.udp.push.R.drawable.sg_push_default_small_icon, null,
                MapUtils.getStringById(R.string.sogounav_ticker_download_complete), "sogoumap_upgrade_notify");
        builder.setContentTitle(MapUtils.getStringById(R.string.sogounav_ticker_download_complete));
        builder.setContentText("");
        builder.setContentIntent(pi);
        Bitmap icon = DrawableBitmapUtils.loadBitmap(context, R.drawable.sogounav_ic_status_bar_done);
        try {
            if (icon != null) {
                builder.setLargeIcon(icon);
            }
        } catch (Exception e) {
            Logger2.debug("Notifications", "setLargeIcon failed" + e.getMessage());
        }
        Notification n = builder.build();
        // Adds auto-cancel on top of the builder's flags so that tapping dismisses the
        // notification.
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        // Swaps the progress notification 201 for the completion notification 202.
        if (notificationManager != null && notificationEnabled) {
            notificationManager.cancel(201);
            notificationManager.notify(202, n);
        }
        busy.set(false);
        // Pruning runs after the rename, so the file just finished is the one kept.
        if (targetFile != null) {
            deleteOldApks(targetFile.getParent());
        }

        // Types 0, 2 and 4 clear the app update flag, trigger the recommendation check and open
        // the installer now; types 1 and 3 only store versionCode, so a later task for the same
        // version with the file present installs immediately.
        switch (downloadType) {
            case 0:
            case 2:
            case 4:
                UpdateChecker util = ServiceLocator.getUpdateChecker();
                util.setFlag(UpdateChecker.FlagItem.UpdateFlag_App, false);
                util.checkRecommendAppAndStartDownload(recommendText);
                installApk();
                break;
            case 1:
            case 3:
                MapUtils.putStoredValue("store.key.backgroud.app..dowonload.version", String.valueOf(versionCode));
                break;
        }

        // Records the install type only when a real download took place.
        if (downloadType >= 0 && !installImmediately) {
            Map<String, String> logParams = new HashMap<String, String>();
            logParams.put("e", "9505");
            logParams.put("installType", (downloadType + ""));
            SessionLog.logMapWithType(logParams, 0);
        }

    }


    @Override
    protected void handleError(Throwable t) {
        UpgradeManager.getInstance().logUpgradeState(downloadFailAction);
        sendStatusMessage(downloadFailAction);
        // The failure notification's tap target carries an empty Intent.
        PendingIntent pi = PendingIntent.getActivity(context, 0, new Intent(), 0);
        NotificationCompat.Builder builder = NotificationHelper.createNotificationBuilder(MapUtils.getApplication(),
                com.evrovan.udp.push.R.drawable.sg_push_default_small_icon, null,
                MapUtils.getStringById(R.string.sogounav_ticker_download_failed), "sogoumap_upgrade_notify");
        builder.setContentTitle(MapUtils.getStringById(R.string.sogounav_ticker_download_failed));
        builder.setContentText("");
        builder.setContentIntent(pi);
        Bitmap icon = DrawableBitmapUtils.loadBitmap(context, R.drawable.sogounav_ic_status_bar_failed);
        try {
            if (icon != null) {
                builder.setLargeIcon(icon);
            }
        } catch (Exception e) {
            Logger2.debug("Notifications", "setLargeIcon failed" + e.getMessage());
        }
        Notification n = builder.build();
        // Assigning rather than or-ing leaves auto-cancel as the only flag on this notification.
        n.flags = Notification.FLAG_AUTO_CANCEL;
        if (notificationManager != null && notificationEnabled) {
            notificationManager.cancel(201);
            notificationManager.notify(203, n);
        }
        busy.set(false);
        // Removes whatever targetFile points at, which during a download is the partial .tmp file.
        deleteFile(targetFile);

        // Builds a compact diagnostic from the exception's cause: each stack frame whose class
        // lies in the app's own packages becomes "class---line---method#", for example
        // "Foo---42---bar#", followed by the cause message; the surrounding try keeps a logging
        // failure from escaping.
        try {
            String mess = "UpgradeAppNotificationTask fail";
            if (t != null) {
                Throwable err = t.getCause();
                String stmess = "";
                if (err != null) {
                    StringBuffer sberr = new StringBuffer();
                    StackTraceElement[] st = err.getStackTrace();
                    if (st != null && st.length > 0) {
                        int stLen = st.length;
                        for (int i = 0; i < stLen; i++) {
                            StackTraceElement tmpst = st[i];
                            if (tmpst != null) {
                                String tmpClassName = tmpst.getClassName();
                                if (EmptyUtils.isNotEmpty(tmpClassName)) {
                                    if (tmpClassName.contains("com.evrovan.map")) {
                                        sberr.append(tmpst.getClassName()).append("---").append(tmpst.getLineNumber()).append("---")
                                                .append(tmpst.getMethodName()).append("#");
                                    }
                                }
                            }
                        }
                    }
                    sberr.append(err.getMessage());
                    stmess = sberr.toString();
                }
                mess = "UpgradeAppNotificationTask fail  mess:" + t.getMessage() + "  err:" + stmess;

            }

            Map<String, String> params = new HashMap<String, String>();
            params.put("e", "9803");
            params.put("info", mess);
            params.put("url", url == null ? "null" : url);
            SessionLog.logMapWithType(params, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSuccess2() {
        // Reports cancellation: sends the canceled status, which fires the PushCallback, removes
        // notification 201, deletes the partial file and releases the "APK" CDN control.
        UpgradeManager.getInstance().logUpgradeState(downloadCanceledAction);
        sendStatusMessage(downloadCanceledAction);
        if (notificationManager != null && notificationEnabled) {
            notificationManager.cancel(201);
        }
        busy.set(false);
        deleteFile(targetFile);
        CdnControlManager.getInstance().recycleCdnControl("APK", false);
    }

    private void showPreparingNotification() {
        // Tapping the ongoing notification opens MainActivity with a cancel action for the
        // upgrade.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("sogounav.action.upgrade.cancel");
        String title = EmptyUtils.isNotEmpty(appName) ? appName : MapUtils
                .getStringById(R.string.sogounav_upgrading_title);

        NotificationCompat.Builder builder = NotificationHelper.createNotificationBuilder(
                MapUtils.getApplication(), com.evrovan.udp.push.R.drawable.sg_push_default_small_icon, null,
                MapUtils.getStringById(R.string.sogounav_ticker_downloading), "sogoumap_upgrade_notify");
        builder.setContentTitle(title);
        builder.setContentText(MapUtils.getStringById(R.string.sogounav_status_preparing));
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));

        Bitmap icon = DrawableBitmapUtils.loadBitmap(context, R.drawable.sogounav_ic_status_bar_downloading);
        try {
            if (icon != null) {
                builder.setLargeIcon(icon);
            }
        } catch (Exception e) {
            Logger2.debug("Notifications", "setLargeIcon failed" + e.getMessage());
        }
        // The notification is built and stored even when notifications are off, because
        // showProgressNotification and the read loop update this same object.
        notification = builder.build();
        // Ongoing and no-clear, so the user cannot swipe it away while the download runs.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

        if (notificationManager != null && notificationEnabled) {
            notificationManager.notify(201, notification);
        }
    }

    private void showProgressNotification() {
        UpgradeManager.getInstance().logUpgradeState(downloadStartAction);
        // With messaging on, the start message carries 0 of contentLength; otherwise it is sent
        // without sizes and still reaches messengerService if one is set.
        if (messengerEnabled) {
            sendDownloadMessage(downloadStartAction, 0, contentLength);
        } else {
            sendStatusMessage(downloadStartAction);
        }
        // Replaces the standard layout with a custom view whose progress bar and text the read
        // loop updates.
        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.sogounav_upgrade_downloading_notification);

        String title = EmptyUtils.isNotEmpty(appName) ? appName : MapUtils
                .getStringById(R.string.sogounav_upgrading_title);
        views.setImageViewResource(R.id.sogounav_Icon, R.drawable.sogounav_ic_status_bar_running);
        views.setTextViewText(R.id.sogounav_Title, title);
        views.setTextViewText(R.id.sogounav_ProgressText, SizeFormatter.formatSizePair(0, contentLength));

        notification.contentView = views;
        notification.defaults = 0;
        if (notificationManager != null && notificationEnabled) {
            notificationManager.notify(201, notification);
        }
    }

    /**
     * Has no body here; restartDownload calls it last.
     */
    public void shouldBoostPriority() {
    }

    public void cancelDownload() {
        // Requests cancellation and then clears downloading, which stops the read loop at its next
        // check; cancelAll removes every notification this app has posted, and the PushCallback is
        // called directly.
        cancel(true);
        if (notificationManager != null && notificationEnabled) {
            notificationManager.cancelAll();
        }
        busy.set(false);
        downloading.set(false);
        if (downloadCallback != null) {
            downloadCallback.onResult();
        }
    }

    private Intent createInstallIntent() {
        Intent install_intent;
        // Below API 24 a file Uri is passed directly; from API 24 a FileProvider content Uri with
        // a read grant is used, since exposing file Uris to another app throws there, and the
        // authority must match the provider declared for the app.
        if (Build.VERSION.SDK_INT < 24) {
            install_intent = new Intent(Intent.ACTION_VIEW);
            install_intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            install_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install_intent.setDataAndType(Uri.fromFile(targetFile), "application/vnd.android.package-archive");
        } else {
            Uri data = FileProvider.getUriForFile(context, "com.evrovan.map.android.sogounav.fileprovider", targetFile);
            install_intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            install_intent.setData(data);
            install_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return install_intent;
    }

    public void installApk() {
        // Posts to the UI thread and builds the Intent only when the task runs, so it uses
        // targetFile as it stands after the rename.
        UiThread2.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Intent install_intent = createInstallIntent();
                if (context != null) {
                    context.startActivity(install_intent);
                }
            }
        });
    }

    /**
     * 删除旧的安装包，仅保留最新的
     *
     * @param apkDir
     */
    private void deleteOldApks(String apkDir) {
        try {
            if (EmptyUtils.isEmpty(apkDir)) {
                return;
            }
            File dir = new File(apkDir);
            List<String> deleteNoUseImg = new ArrayList<String>();
            if (dir.isDirectory()) {
                List<File> files = FileUtil.getFiles(apkDir);

                if (files != null && files.size() > 0) {
                    for (int i = 0; i < files.size(); i++) {
                        File mFile = files.get(i);
                        if (mFile.isDirectory()) {
                            continue;
                        }
                        String name = mFile.getName();
                        // Any file whose name contains "sgmpv-" and differs from the current
                        // target is removed, including leftover .tmp files; with target
                        // "sgmpv-512-map.apk", "sgmpv-498-map.apk" is deleted. Names are collected
                        // first and deleted after the scan.
                        if (name.indexOf("sgmpv-") >= 0) {
                            if (!name.equals(targetFile.getName())) {//删除旧的安装包，仅保留最新的
                                deleteNoUseImg.add(name);
                            }
                        }
                    }
                }

                if (deleteNoUseImg.size() > 0) {
                    Logger2.info("UpgradeAppNotificationTask", "deleteNoUseImg:count:" + deleteNoUseImg.size());
                    for (String name : deleteNoUseImg) {
                        Logger2.info("UpgradeAppNotificationTask", "deleteOldApk:apkFile:" + apkDir + "/" + name);
                        String EfilePath = apkDir + "/" + name;
                        FileUtil.deleteFile(EfilePath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean deleteFile(File file) {
        // Returns false for null, so the callers need no null check of their own.
        if (file == null) {
            return false;
        }
        String path = file.getAbsolutePath();
        return FileUtil.deleteFile(path);
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Reattaches a running task to a new service, type and callback; it forces notifications and
     * messaging on whatever the type, and reposts the preparing and progress notifications, which
     * replace the notification object the read loop updates.
     */
    public void restartDownload(MessengerService service, int downloadType, PushController.PushCallback updatecallback) {
        this.messengerService = service;
        this.downloadType = downloadType;
        this.downloadCallback = updatecallback;

        this.notificationEnabled = true;
        this.messengerEnabled = true;

        if (notificationEnabled) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            } else {
                notificationManager.cancelAll();
            }
        }
        showPreparingNotification();
        showProgressNotification();
        shouldBoostPriority();
    }

    protected String buildDownloadUrl(String defaultUrl) {
        if (EmptyUtils.isEmpty(defaultUrl)) {
            return null;
        }
        StringBuffer durl = new StringBuffer();
        durl.append(defaultUrl);
        if (!EmptyUtils.isEmpty(defaultUrl) && !defaultUrl.contains("?")) {
            durl.append("?");
        }
        if (durl.indexOf("&moblog=") < 0) {
            durl.append(SogouQueryParams.getInstance().getUrlParams());
        }

        String finalUrl = durl.toString().replace("?&", "?").replace("&&", "&");
        return finalUrl;
    }

    /**
     * Reads the archive's package name, version name and label into one line for the success log;
     * a null result or any exception gives an empty string.
     */
    public String getApkInfo(File apkFile, Context context) {
        String apkinfo = "";
        try {
            String absPath = apkFile.getAbsolutePath();
            PackageManager pm = context.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageArchiveInfo(absPath, PackageManager.GET_ACTIVITIES);
            if (pkgInfo != null) {
                ApplicationInfo appInfo = pkgInfo.applicationInfo;
            /* 设置安装包路径，以便从安装包中读取应用名 */
                appInfo.sourceDir = absPath;
                appInfo.publicSourceDir = absPath;
                String appName = pm.getApplicationLabel(appInfo).toString();// 得到应用名
                String packageName = appInfo.packageName; // 得到包名
                String version = pkgInfo.versionName; // 得到版本信息

            /* 返回包名vs版本信息和应用名 */
                apkinfo = String.format("PackageName:%s, Vesion: %s, AppName: %s", packageName, version, appName);
            }
        } catch (Exception e) {
        }

        return apkinfo;
    }

}
