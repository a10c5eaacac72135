/*
 * Runs one asynchronous query to the app update service, compares the returned version code with
 * the installed package's and reports the outcome to an AppUpgradeCheckListener unless the user
 * cancelled. A process-wide static flag is set in beforeExecute and during the background work,
 * and cleared on success, failure, dialog cancel and completion. ApkDownloader.checkUpgrade reads
 * that flag to refuse overlapping checks. The source constants record who started the check, and
 * only the manual source sends the business filter "0".
 */
package com.evrovan.map.android.maps.upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.TaskUtil;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.upgrade.VersionInfo;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class CheckUpgradeTask extends SogouMapTask<Void, Void, AppUpdateQueryResult> {
//  检测apk来源

    public static final int CHECK_SOURCE_IN_LAUNCH_MAIN = 0;
    /**
     * Values 1 and 3 are the background sources: they pass through the CDN gate and download
     * without binding the service. Values 0, 2 and 4 bind it.
     */
    public static final int CHECK_SOURCE_IN_ADVANCE = 1;
    public static final int CHECK_SOURCE_IN_MANUAL_MAIN = 2;
	public static final int CHECK_SOURCE_IN_PUSH_ADVANCE = 3;
	public static final int CHECK_SOURCE_IN_PUSH_MAIN = 4;

    /**
     * Installed package info, read once in the constructor and used only for the version
     * comparison in onSuccess.
     */
    private PackageInfo pkgInfo;
    private boolean isShowDialog;
    private AppUpgradeCheckListener mListener ;
    /**
     * Set by UserCancel; it suppresses both listener callbacks but does not stop the query.
     */
    private boolean mUserCancel;
    private int mDownloadType;

    public CheckUpgradeTask(Context context, boolean isShowDialog,boolean cancelable,
                            final int updateType, AppUpgradeCheckListener listener) {
        super(context, isShowDialog, cancelable);
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        mListener = listener;
        mUserCancel = false;
        this.isShowDialog = isShowDialog;
        this.mDownloadType = updateType;
    }

    @Override
    protected void beforeExecute() {
        super.beforeExecute();
        ApkDownloader.getInstance().apkLog("beforeExecute");
        if(isShowDialog) {
            setMessage("正在检测更新···");
        }
        // Sets the shared flag again here, since the task can be executed without going through
        // ApkDownloader.checkUpgrade.
        notifyCheckUpgrading();
    }

    @Override
    protected final AppUpdateQueryResult executeInBackground(Void... params)
            throws Throwable {
        ApkDownloader.getInstance().apkLog("executeInBackground");
        notifyCheckUpgrading();

        AppUpdateQueryImpl appUpdate = ComponentHolder
                .getAppUpdateQueryImpl();
        AppUpdateQueryParams appUpdateQueryParams = new AppUpdateQueryParams();
        appUpdateQueryParams.setAppId(MapConfig.getAppId());
        appUpdateQueryParams.setCheckRecommend(true);
        // The manual source sends business filter "0" and every other source sends "1"; every
        // query also asks for the recommendation.
        if(CHECK_SOURCE_IN_MANUAL_MAIN == mDownloadType) {  //手动升级
            appUpdateQueryParams.setBsnsFilter("0");
        } else {
            appUpdateQueryParams.setBsnsFilter("1");
        }

        return appUpdate.query(appUpdateQueryParams);
    }

    @Override
    protected final void onSuccess(AppUpdateQueryResult result) {
        super.onSuccess(result);
        ApkDownloader.getInstance().apkLog("onSuccess");
        notifyCheckUpgradingFinish();
        if (NullUtils.isNull(result) || NullUtils.isNull(result.getAppInfo())) {
            onUpgradeUnavailable();
            return;
        }
        if (result.getAppInfo().getVersionCode() > pkgInfo.versionCode) {
            onUpgradeAvailable(result);
        } else {
            onUpgradeUnavailable();
        }
    }

    @Override
    protected void onExecutionComplete() {
        super.onExecutionComplete();
        ApkDownloader.getInstance().apkLog("onExecutionComplete");
        // Clears the flag again, so it ends false whichever completion path ran.
        notifyCheckUpgradingFinish();
    }

    @Override
    protected void onFailed(Throwable e) {
        super.onFailed(e);
        ApkDownloader.getInstance().apkLog("onFailed");
        notifyCheckUpgradingFinish();
        // The error toast appears only for checks that showed a dialog, and only when a main
        // activity exists.
        if(isShowDialog) {
            MainActivity mainActivity = SysUtils.getMainActivity();
            if(mainActivity != null) {
                TaskUtil.showQueryErrorToast(mainActivity, e);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ApkDownloader.getInstance().apkLog("onCancel");
        notifyCheckUpgradingFinish();
    }

    protected void onUpgradeAvailable(AppUpdateQueryResult result) {
        ApkDownloader.getInstance().apkLog("onUpgradeAvailable mUserCancel:"+mUserCancel+" mListener:"+mListener);
        if(mUserCancel == false && mListener !=null) {
            mListener.onUpgradeAvailable(result);
        }
    }

    protected void onUpgradeUnavailable() {
        ApkDownloader.getInstance().apkLog("onUpgradeUnavailable");
        if(mUserCancel == false && mListener !=null) {
            mListener.onUpgradeUnAvailable();
        }
    }

    protected void onUpgradeComplete() {
        ApkDownloader.getInstance().apkLog("onUpgradeComplete");
    }

    /**
     * Returns null when the result or its app info is null. An exception while copying the change
     * log is printed, and the other fields stay filled.
     */
    public static VersionInfo transferAppUpdateQueryResultToVersionInfo(
            AppUpdateQueryResult result) {
        VersionInfo info = null;
        if (result != null && result.getAppInfo() != null) {
            info = new VersionInfo();
            info.url = result.getAppInfo().getUrl();
            info.size = result.getAppInfo().getSize();
            info.updateTime = result.getAppInfo().getUpdateTime();
            info.versionCode = result.getAppInfo().getVersionCode();
            info.versionName = result.getAppInfo().getVersionName();
            try {
                info.changeLogs = result.getAppInfo().getChangeLog()
                        .toArray(info.changeLogs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return info;
    }

    public static interface AppUpgradeCheckListener {
        public void onUpgradeAvailable(AppUpdateQueryResult result);

        public void onUpgradeUnAvailable();
    }

    public void UserCancel() {
        mUserCancel = true;
    }

    public boolean isUserCancle() {
        return mUserCancel;
    }

    private static boolean isCheckUpgrading = false;

    public static void notifyCheckUpgrading() {
        isCheckUpgrading = true;
    }

    public static void notifyCheckUpgradingFinish() {
        isCheckUpgrading = false;
    }

    public static boolean isCheckUpgrading() {
        return isCheckUpgrading;
    }
}
