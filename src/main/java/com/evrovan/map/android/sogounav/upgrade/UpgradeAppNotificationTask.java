/*
 * Downloads an upgrade APK in the background, reports progress through status-bar notifications
 * and intents sent over a MessengerService, then opens the installer or records the version for a
 * later install. The constructor derives the file name and target path, decides whether a finished
 * file can be reused, and picks notification and progress visibility from the download type.
 * executeInBackground streams the HTTP body into target and throttles progress updates. Then
 * exactly one of success, fail or canceled runs. Notification ids are 201 for progress, 202 for
 * complete and 203 for failure, posted on a NotificationManager held statically and shared by
 * every instance.
 */
package com.evrovan.map.android.sogounav.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.evrovan.map.android.maps.CdnControler;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.BetterAsyncTask;
import com.evrovan.map.android.maps.remote.service.MessengerService;
import com.evrovan.map.android.maps.storage.StoragerDirectory;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.notification.Notifications;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavAppStateProcessor;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.mobile.common.async.MainHandler;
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
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Runs one upgrade download; isDownloading is true from the start of the background work until one
 * of the completion callbacks or stopUpgradeApp clears it.
 */
public class UpgradeAppNotificationTask extends BetterAsyncTask<Void, Integer, File> {

    // 下载进度的更新时间间隔
    protected static final int UPDATE_PROGRESS_INTERVAL = 1000;

    private Context mContext;

    // start download command
    public static String INTENT_ACTION_START_DOWNLOAD = "start_download";
    // stop download intent action
    public static String INTENT_ACTION_STOP_DOWNLOAD = "stop_download";
    // start download intent action
    public static String INTENT_ACTION_DOWNLOAD_START = "download_start";

    // download prgress intent action
    public static String INTENT_ACTION_DOWNLOAD_PROGRESS = "download_prgress";

    // download canceled intent action
    public static String INTENT_ACTION_DOWNLOAD_CANCELED = "download_canceled";

    // download complete intent action
    public static String INTENT_ACTION_DOWNLOAD_COMPLETE = "download_complete";

    // download failed intent action
    public static String INTENT_ACTION_DOWNLOAD_FAIL = "download_fail";

    // download success intent action
    public static String INTENT_ACTION_DOWNLOAD_SUCCESS = "download_success";

    // app remote url intent name
    public static String URL_KEY = "url";

    // app name intent name
    public static String NAME_KEY = "name";

    // app version code
    public static String VERSION_CODE_KEY = "versionCode";

    // 下载渠道
    public static String DOWNLOAD_TYPE_KEY = "downloadType";

    // 推荐url
    public static String DOWNLOAD_RECOMMAND = "downloadRecommand";

    // 下载大小
    public static String DOWNLOADED_SIZE = "downloadedSize";

    /**
     * Extra key for the total length; it is attached together with DOWNLOADED_SIZE only when both
     * values passed to sendMsgToClient are non-negative.
     */
    public static String CONTENT_LENGTH = "ContentLength";

    /**
     * Fallback base name used when neither the URL nor the name bundle entry ends in a usable
     * ".apk" name.
     */
    private static final String AppFileName = "sogoumap-gphone-last.apk";

    private MessengerService mService;
    /**
     * Cleared by stopUpgradeApp; the read loop checks it before each read, so a stop ends the
     * transfer at the next buffer.
     */
    private boolean active = true;
    public AtomicBoolean isDownloading = new AtomicBoolean(false);
    public int mDownloadType = 0;// 下载类型
    /**
     * Set from the Content-Length header once the response arrives; 0 when the header is absent,
     * which disables the percentage and the completeness check.
     */
    private int mContentLength = 0;// 安装apk文件的长度
    /**
     * Static, so a new task reuses the manager of an earlier one and cancels all of its
     * notifications in the constructor or in continueDownloading.
     */
    private static NotificationManager nm = null;

    private static final String TAG = "UpgradeAppNotificationTask";

    /**
     * Download-type values read from DOWNLOAD_TYPE_KEY; types 0, 2 and 4 show UI and open the
     * installer, while types 1 and 3 download silently and only store the version for later.
     */
    public static final int CHECK_SOURCE_IN_LAUNCH_MAIN = 0;// 启动时的后台立即

    public static final int CHECK_SOURCE_IN_ADVANCE = 1;// 启动时的后台提前

    public static final int CHECK_SOURCE_IN_MANUAL_MAIN = 2;// 设置中手动更新

    public static final int CHECK_SOURCE_IN_PUSH_ADVANCE = 3;// 推送新版本提前

    public static final int CHECK_SOURCE_IN_PUSH_MAIN = 4;// 推送新版本立即

    private String mRecommandUrl = null;

    /**
     * Gates every nm.notify and nm.cancel call in this class.
     */
    private boolean showNotification = true;

    /**
     * Gates the progress intents sent to the client; the complete, success, fail and cancel
     * intents are sent regardless.
     */
    private boolean showProgressDialg = true;

    /**
     * Derives the APK name from the bundle. A name from the URL's last path segment is used first,
     * a name bundle entry ending in ".apk" overrides it, and the default is used otherwise. The
     * result is prefixed with "sgmpv-" and the version. Example: url ".../foo.apk", versionCode
     * 123 gives "sgmpv-123-foo.apk", with the download written to "sgmpv-123-foo.apk.tmp".
     */
    public UpgradeAppNotificationTask(Context context, Bundle bundle, MessengerService service) {
        super(context);
        mContext = context;
        mService = service;

        url = bundle.getString(URL_KEY);
        name = bundle.getString(NAME_KEY);
        versionCode = bundle.getInt(VERSION_CODE_KEY);

        if (!NullUtils.isNull(url)) {
            int indexUrl = url.lastIndexOf('/');
            String fileNameTemp = url.substring(indexUrl + 1);
            int index = fileNameTemp.lastIndexOf(".apk");
            // appNameSuffix is a field initializer, so it is already ".apk" here even though it is
            // declared below the constructor; index > 0 rejects a bare ".apk" with nothing before
            // it.
            if (index > 0 && index == fileNameTemp.length() - appNameSuffix.length()) {
                apkFileName = fileNameTemp;
            }
        }
        if (!NullUtils.isNull(name)) {
            int index = name.lastIndexOf(appNameSuffix);
            if (index > 0 && index == name.length() - appNameSuffix.length()) {
                apkFileName = name;
            }
        }

        if (NullUtils.isNull(apkFileName)) {
            apkFileName = AppFileName;
        }
        // Every APK this task writes carries the "sgmpv-" prefix, which deleteOtherApkFile relies
        // on to find stale files.
        apkFileName = appNamePrefixion + versionCode + "-" + apkFileName;

        File dir = new File(StoragerDirectory.getSogouMapDir() + "/apks");
        if (dir != null) {
            File tempFile = new File(dir.getAbsolutePath());
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
        }

        // Downloads go to a ".tmp" file first; success renames it to the final name.
        target = new File(dir, apkFileName + appTempNameSuffix);

        // Version stored by success after a silent download (types 1 and 3); -1 if the property is
        // missing or not a number.
        String backgroudDownloadVersionCodeStr = SysUtils.getDbProp("store.key.backgroud.app..dowonload.version");
        int backgroudDownloadVersionCode = -1;
        if (!NullUtils.isNull(backgroudDownloadVersionCodeStr)) {
            try {
                backgroudDownloadVersionCode = Integer.parseInt(backgroudDownloadVersionCodeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        File tempFile = new File(dir, apkFileName);
        // A finished file for this exact version that a silent download already fetched is reused:
        // executeInBackground skips the network and target points straight at the APK.
        if (tempFile != null && tempFile.exists() && backgroudDownloadVersionCode == versionCode) {
            isInstallImmediate = true;
            target = new File(dir, apkFileName);
        } else {
            isInstallImmediate = false;
        }

        SogouMapLog.i(TAG, "url:" + url);
        SogouMapLog.i(TAG, "name:" + apkFileName);
        SogouMapLog.i(TAG, "target:" + target);

        mDownloadType = bundle.getInt(DOWNLOAD_TYPE_KEY);
        // Types outside 0 to 4 match no case and keep both flags at their true defaults.
        switch (mDownloadType) {
            case CHECK_SOURCE_IN_LAUNCH_MAIN:// 启动时的后台立即
            case CHECK_SOURCE_IN_MANUAL_MAIN:// 设置中手动更新
            case CHECK_SOURCE_IN_PUSH_MAIN:// 推送新版本
                showNotification = true;
                showProgressDialg = true;
                break;
            case CHECK_SOURCE_IN_ADVANCE:// 启动时的后台提前
            case CHECK_SOURCE_IN_PUSH_ADVANCE:// 推送新版本提前
                showNotification = false;
                showProgressDialg = false;
                break;
        }

        // Clears whatever an earlier task left in the status bar, but only when this task is going
        // to show notifications itself.
        if (showNotification) {
            if (nm == null) {
                nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            } else {
                nm.cancelAll();
            }
        }

        mRecommandUrl = bundle.getString(DOWNLOAD_RECOMMAND);
    }

    protected String url;

    // download target file
    protected File target;

    protected String name;
    protected int versionCode;

    private boolean isInstallImmediate = false;
    private String apkFileName = null;
    String appNamePrefixion = "sgmpv-";
    String appNameSuffix = ".apk";
    String appTempNameSuffix = ".tmp";

    /**
     * Returns null in every path; success reads the file from target rather than from the result.
     * When isInstallImmediate is true nothing is downloaded and the task goes straight to success.
     * Otherwise it posts the "preparing" notification, fetches the URL with the common parameters
     * appended, and streams the body into target, overwriting any earlier partial file. A non-2xx
     * status, a short body or any I/O error is thrown, which leads to fail.
     */
    @Override
    protected File executeInBackground(Void... params) throws Throwable {
        isDownloading.set(true);
        SogouMapLog.d(TAG, "need download" + !isInstallImmediate);
        if (!isInstallImmediate) {
            // required a URL of Apk file
            // & prepare download
            onPrepareDownloading();
            // HTTP Client, Get request
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // makeUrl returns null for an empty url, and the HttpGet constructor then fails.
            String finalUrl = makeUrl(url);

            SogouMapLog.i(TAG, "finalUrl:" + finalUrl);

            HttpGet get = new HttpGet(finalUrl);
            HttpResponse resp = httpClient.execute(get);

            // response
            HttpEntity entity = resp.getEntity();

            // download files
            FileOutputStream fos = null;

            try {
                int status = resp.getStatusLine().getStatusCode();
                if (status < 200 || status >= 300) {
                    throw new IOException("Unexpected HTTP status " + status);
                }
                fos = new FileOutputStream(target, false);
                // Content Length

                Header[] contentLength = resp.getHeaders("Content-Length");
                // A missing header gives 0; a non-numeric value throws NumberFormatException,
                // which also ends in fail.
                final int length = contentLength.length == 0 ? 0 : Integer.parseInt(contentLength[0].getValue());
                mContentLength = length;
                // Start Downloading
                onDownloadingStart();

                InputStream in = entity.getContent();
                long done = 0;
                byte[] buff = new byte[4096];
                int len = -1;
                long lastUpdate = System.currentTimeMillis();
                // A read of 0 or -1 ends the loop, as does active becoming false.
                while (active && (len = in.read(buff)) > 0) {
                    fos.write(buff, 0, len);
                    done += len;
                    // Computed in long to avoid overflow; example: length 2,000,000 and done
                    // 500,000 gives 25. With no length it stays 0.
                    final int progress = length > 0 ? (int) ((done * 100) / length) : 0;
                    // Update Progress
                    if (System.currentTimeMillis() - lastUpdate > UPDATE_PROGRESS_INTERVAL) {
                        // dlNotification is only non-null after onPrepareDownloading, which
                        // executeInBackground always calls before this loop.
                        Notification shown = dlNotification;
                        if (shown.contentView != null) {
                            shown.contentView.setProgressBar(R.id.sogounav_Progress, 100, progress,
                                    false);

                            shown.contentView.setTextViewText(R.id.sogounav_ProgressText,
                                    NumberUtils.getProgressText((int) done, length));
                        }
                        // Clears sound, vibration and lights defaults so repeated progress updates
                        // stay silent.
                        shown.defaults = 0;

                        if (showProgressDialg) {
                            sendMsgToClient(INTENT_ACTION_DOWNLOAD_PROGRESS, (int) done, length);
                        }

                        ApkDownloader.getInstance().apkLog(INTENT_ACTION_DOWNLOAD_PROGRESS + " :"
                                + progress + "%");

                        // Re-checks active so an update racing with stopUpgradeApp does not
                        // re-post the notification that stopUpgradeApp just removed.
                        if (active) {
                            if (nm != null && showNotification) {
                                nm.notify(201, shown);
                            }
                        }

                        lastUpdate = System.currentTimeMillis();
                    }
                }
                // Also catches a stop via stopUpgradeApp partway through: done stays below a known
                // length, so the task fails instead of succeeding with a partial file. With length
                // 0 no check is possible.
                if (done < length) {
                    throw new IOException("incomplete download: " + done + "/" + length);
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
                // Releases the response stream even when the status check or the loop threw.
                entity.consumeContent();
            }
        }
        return null;
    }

    /**
     * Shared clean-up step: removes the progress notification, tells the client the download is
     * complete and clears isDownloading.
     */
    @Override
    protected void executeComplete() {
        ApkDownloader.getInstance().apkLog(INTENT_ACTION_DOWNLOAD_COMPLETE);
        if (nm != null && showNotification) {
            nm.cancel(201);
        }
        sendMsgToClient(INTENT_ACTION_DOWNLOAD_COMPLETE);
        isDownloading.set(false);
        CdnControler.getInstance().dealCdnControlBack("APK", false);
    }

    /**
     * Sends nothing when there is no service or no action; pass -1 for either size to omit both
     * extras.
     */
    private void sendMsgToClient(String action, int downloadSize, int contentLength) {
        if (!NullUtils.isNull(action) && mService != null) {
            Intent intent = new Intent(action);
            if (downloadSize >= 0 && contentLength >= 0) {
                intent.putExtra(DOWNLOADED_SIZE, downloadSize);
                intent.putExtra(CONTENT_LENGTH, contentLength);
            }
            mService.sendMsgToClient(intent);
        }
    }

    private void sendMsgToClient(String action) {
        sendMsgToClient(action, -1, -1);
    }

    // 下载完成
    @Override
    protected void success(File result) {
        ApkDownloader.getInstance().apkLog(INTENT_ACTION_DOWNLOAD_SUCCESS);
        sendMsgToClient(INTENT_ACTION_DOWNLOAD_SUCCESS);
        // Moves the ".tmp" download to its final name, deleting any existing file of that name
        // first. If the rename fails, target keeps the ".tmp" path and the install intent points
        // at it.
        if (target != null && !isInstallImmediate) {
            File newFile = new File(target.getParent(), apkFileName);
            newFile.delete();

            if (target.renameTo(newFile)) {
                target = new File(target.getParent(), apkFileName);
            }
        }
        // The install intent is built from target after the rename, so it names the final APK.
        Intent intent = getInsallIntent();
        Notification notification = Notifications.create(mContext, R.drawable.sogounav_ic_status_bar_done,
                mContext.getString(R.string.sogounav_ticker_download_complete))
                .setContentTitle(mContext.getString(R.string.sogounav_title_download_complete))
                .setContentText(mContext.getString(R.string.sogounav_content_download_complete))
                .setContentIntent(PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .build();
        // Lets the user dismiss the "complete" notification by tapping it, unlike the ongoing
        // progress one.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (nm != null && showNotification) {
            nm.cancel(201);
            nm.notify(202, notification);
        }

        isDownloading.set(false);
        // 删除无用apk;
        if (target != null) {
            // Runs after target has its final name, so only the current APK survives among the
            // "sgmpv-" files.
            deleteOtherApkFile(target.getParent());
        }
        // Visible download types clear the app update flag and launch the installer right away;
        // silent types only store versionCode, which a later constructor matches to set
        // isInstallImmediate.
        if (mDownloadType == CHECK_SOURCE_IN_LAUNCH_MAIN || mDownloadType == CHECK_SOURCE_IN_MANUAL_MAIN
                || mDownloadType == CHECK_SOURCE_IN_PUSH_MAIN) {
            UpdateChecker checker = ComponentHolder
                    .getUpdateChecker();
            checker.setUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_App, false);
            openInsallView();
        } else if (mDownloadType == CHECK_SOURCE_IN_ADVANCE || mDownloadType == CHECK_SOURCE_IN_PUSH_ADVANCE) {
            SysUtils.setDbProp("store.key.backgroud.app..dowonload.version", String.valueOf(versionCode));
        }
        // Logs a success event only when a real download happened, tagged with the download type.
        if (mDownloadType >= 0 && !isInstallImmediate) {
            HashMap<String, String> map = new HashMap<String, String>();
            // 记录升级包下载成功的次数
            map.put("e", "9505");
            // 记录下载方式的分类，以便对应于不同的下载方式统计成功率。
            map.put("installType", "" + mDownloadType);
            if (SogouNavAppStateProcessor.getInstance() != null) {

                SogouNavAppStateProcessor.getInstance().sendUserLog(map, 0);

            }
        }
    }

    // 下载失败
    @Override
    protected void fail(Throwable exception) {
        ApkDownloader.getInstance().apkLog(INTENT_ACTION_DOWNLOAD_FAIL);
        sendMsgToClient(INTENT_ACTION_DOWNLOAD_FAIL);
        // Empty intent, so tapping the failure notification opens nothing; it only clears itself
        // through FLAG_AUTO_CANCEL.
        PendingIntent intent = PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = Notifications.create(mContext, R.drawable.sogounav_ic_status_bar_failed,
                mContext.getString(R.string.sogounav_ticker_download_failed))
                .setContentTitle(mContext.getString(R.string.sogounav_title_download_failed))
                .setContentText(mContext.getString(R.string.sogounav_content_download_failed))
                .setContentIntent(intent)
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (nm != null && showNotification) {
            nm.cancel(201);
            nm.notify(203, notification);
        }
        isDownloading.set(false);
        // Deletes target: the partial ".tmp" file after a download attempt, or the finished APK
        // when isInstallImmediate was set.
        deleteApkFile(target);
    }

    /**
     * Same clean-up as fail without a failure notification; also removes whatever file target
     * names.
     */
    @Override
    protected void canceled() {
        ApkDownloader.getInstance().apkLog(INTENT_ACTION_DOWNLOAD_CANCELED);
        sendMsgToClient(INTENT_ACTION_DOWNLOAD_CANCELED);
        if (nm != null && showNotification) {
            nm.cancel(201);
        }
        isDownloading.set(false);
        deleteApkFile(target);
        CdnControler.getInstance().dealCdnControlBack("APK", false);
    }

    /**
     * Built in onPrepareDownloading and updated in place by onDownloadingStart and the read loop,
     * so every notify with id 201 replaces the same status-bar entry.
     */
    private Notification dlNotification;

    private void onPrepareDownloading() {
        // Prepare for download
        Intent intent = new Intent(mContext, MainActivity.class);
        // Tapping the progress notification opens MainActivity with this action.
        intent.setAction("sogounav.action.upgrade.cancel");
        dlNotification = Notifications.create(mContext, R.drawable.sogounav_ic_status_bar_downloading,
                mContext.getString(R.string.sogounav_ticker_downloading))
                .setContentTitle(mContext.getString(R.string.sogounav_upgrading_title))
                .setContentText(mContext.getString(R.string.sogounav_status_preparing))
                .setContentIntent(PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .build();
        // Ongoing and not clearable, so the user cannot swipe away the progress entry while the
        // download runs.
        dlNotification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

        if (nm != null && showNotification) {
            nm.notify(201, dlNotification);
        }
    }

    /**
     * Must follow onPrepareDownloading, since it sets a custom content view on dlNotification; the
     * read loop only updates the progress bar when that view is present.
     */
    private void onDownloadingStart() {
        ApkDownloader.getInstance().apkLog(INTENT_ACTION_DOWNLOAD_START);
        if (showProgressDialg) {
            // When progress is hidden, the start intent carries no size extras.
            sendMsgToClient(INTENT_ACTION_DOWNLOAD_START, 0, mContentLength);
        } else {
            sendMsgToClient(INTENT_ACTION_DOWNLOAD_START);
        }
        RemoteViews downloadingView = new RemoteViews(mContext.getPackageName(),
                R.layout.sogounav_upgrade_downloading_notification);
        downloadingView.setTextViewText(R.id.sogounav_Title, mContext.getString(R.string.sogounav_upgrading_title));
        downloadingView.setTextViewText(R.id.sogounav_ProgressText, NumberUtils.getProgressText(0, mContentLength));
        dlNotification.contentView = downloadingView;
        dlNotification.defaults = 0;
        if (nm != null && showNotification) {
            nm.notify(201, dlNotification);
        }
    }

    public void onDownloading() {
    }

    /**
     * Combines cancel(true) with clearing active, so the read loop also stops; it cancels all
     * notifications from the shared manager, not only id 201.
     */
    public void stopUpgradeApp() {
        cancel(true);
        if (nm != null && showNotification) {
            nm.cancelAll();
        }
        isDownloading.set(false);
        active = false;
    }

    /**
     * Opens the APK at target with the package-archive MIME type in a new task that stays out of
     * history.
     */
    private Intent getInsallIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(target), "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * Posts to the main thread because success may run elsewhere; it always reads the current
     * target.
     */
    public void openInsallView() {
        MainHandler.post2Main(new Runnable() {

            @Override
            public void run() {
                Intent intent = getInsallIntent();
                if (mContext != null) {
                    mContext.startActivity(intent);
                }
            }
        });
    }

    // 删除非本次下载的其他apk文件
    private void deleteOtherApkFile(String fileDirPath) {
        // Collects the names first and deletes afterwards, and logs and swallows any exception so
        // clean-up never disturbs success. Any name containing "sgmpv-" other than the current
        // target is removed, including other versions' ".tmp" files.
        try {
            if (!NullUtils.isNull(fileDirPath)) {
                File file = new File(fileDirPath);
                List<String> fileNameToDeleteds = new ArrayList<String>();
                if (file != null) {
                    if (file.isDirectory()) {
                        List<File> files = FileUtil.getFiles(fileDirPath);
                        if (files != null && files.size() > 0) {
                            for (int i = 0; i < files.size(); i++) {
                                if (files.get(i).isDirectory()) {
                                    continue;
                                } else {
                                    String fileName = files.get(i).getName();
                                    // delete other downloaded apks
                                    // which are not the current target.
                                    if (fileName.indexOf(appNamePrefixion) >= 0 && !fileName.equals(target.getName())) {
                                        fileNameToDeleteds.add(fileName);
                                    }
                                }
                            }
                        }
                        if (fileNameToDeleteds != null && fileNameToDeleteds.size() > 0) {
                            SogouMapLog.i(TAG, "deleteNoUseImg:count:" + fileNameToDeleteds.size());
                            for (String strToDeleted : fileNameToDeleteds) {
                                SogouMapLog.i(TAG, "deleteOldApk:apkFile:" + fileDirPath + "/" + strToDeleted);
                                FileUtil.deleteFile(fileDirPath + "/" + strToDeleted);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 删除下载文件
    protected boolean deleteApkFile(File file) {
        // Returns false for null or when FileUtil reports no deletion.
        if (file != null) {
            return FileUtil.deleteFile(file.getAbsolutePath());
        }
        return false;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Attaches a new client service to a download that is already running and forces notifications
     * and progress intents on. The loop reads mService and both flags on every update, so it picks
     * up the change. Rebuilding dlNotification shows 0 progress until the next loop update.
     */
    public void continueDownloading(MessengerService mService, int downloadType) {
        this.mService = mService;

        this.mDownloadType = downloadType;

        showNotification = true;
        showProgressDialg = true;

        if (showNotification) {
            if (nm == null) {
                nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            } else {
                nm.cancelAll();
            }
        }

        onPrepareDownloading();
        onDownloadingStart();
        onDownloading();
    }

    protected String makeUrl(String url) {
        if (NullUtils.isNull(url)) {
            return null;
        }
        StringBuffer newurl = new StringBuffer();
        newurl.append(url);
        if (!NullUtils.isNull(url) && !url.contains("?")) {
            newurl.append("?");
        }
        if (newurl.indexOf("&moblog=") < 0) {
            newurl.append(CommonParamsGetter.getInstance().getCommonParams());
        }
        url = newurl.toString();
        return url.replace("?&", "?").replace("&&", "&");
    }
}
