/*
 * Asks the update service in the background whether a newer build of this app exists, then reports
 * the answer to a listener. beforeExecute may set a progress message and raises a static flag. The
 * background step builds the query and runs it. onSuccess compares the returned version code with
 * the installed versionCode and picks one of the listener's two callbacks. The flag is cleared in
 * onExecutionComplete or onCancel, so isCheckUpgrading tells other code whether a check is in
 * progress. UserCancel mutes the listener for any result that arrives later.
 */
package com.evrovan.map.android.sogounav.upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.TaskUtil;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class CheckUpgradeTask extends SogouMapTask<Void, Void, AppUpdateQueryResult> {

    /**
     * Callbacks chosen by onSuccess. Neither fires after UserCancel or when the listener is null.
     */
    public interface AppUpgradeCheckListener {
        /*
         * 存在新版本时回调
         */
        void onUpgradeAvailable(AppUpdateQueryResult appUpdateResult);

        /*
         * 不存在新版本时回调
         */
        void onUpgradeUnAvailable();
    }
    private int mDownloadType;
    private PackageInfo pkgInfo;
    private AppUpgradeCheckListener mListener;
    /**
     * Starts true, but the constructor sets it false. Setting it true again through UserCancel
     * skips both listener callbacks.
     */
    private boolean mUserCancel = true;
    private boolean isShowDialog;
    /**
     * Static, so one value is shared by every instance in the process. Any instance sets it on
     * start and clears it on finish or cancel; it is not counted per task.
     */
    private static boolean isCheckUpgrading = false;

    public CheckUpgradeTask(Context context,boolean showdialog, boolean cancelable, int downloadType, AppUpgradeCheckListener listener) {
        super(context, showdialog, cancelable);
        try {
            // The installed package info is read once; onSuccess compares its versionCode against
            // the server's.
            pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        mListener = listener;
        mUserCancel = false;
        isShowDialog = showdialog;
        mDownloadType = downloadType;
    }

    @Override
    protected void beforeExecute() {
        super.beforeExecute();
        ApkDownloader.getInstance().apkLog("beforeExecute");
        if(isShowDialog){
            setMessage(R.string.sogounav_checking_upgrade);
        }
        // Raised before the background step, so isCheckUpgrading is already true once execution
        // has begun.
        notifyCheckUpgrading();
    }

    @Override
    protected final AppUpdateQueryResult executeInBackground(Void... params) throws Throwable {
        ApkDownloader.getInstance().apkLog("executeInBackground");
        notifyCheckUpgrading();
        AppUpdateQueryImpl mAppUpdateQueryImpl = ComponentHolder.getAppUpdateQueryImpl();
        AppUpdateQueryParams mAppUpdateQueryParams = new AppUpdateQueryParams();
        mAppUpdateQueryParams.setAppId(MapConfig.getAppId());
        mAppUpdateQueryParams.setCheckRecommend(true);
        // A download type of 2 sends business filter "0". Any other value, for example 1, sends
        // "1".
        if(mDownloadType == 2){
            mAppUpdateQueryParams.setBsnsFilter("0");
        }else{
            mAppUpdateQueryParams.setBsnsFilter("1");
        }
        AppUpdateQueryResult mAppUpdateQueryResult = mAppUpdateQueryImpl.query(mAppUpdateQueryParams);
        return mAppUpdateQueryResult;
    }

    @Override
    final protected void onSuccess(AppUpdateQueryResult result) {
        if(!NullUtils.isNull(result) && !NullUtils.isNull(result.getAppInfo())){
            // The comparison is strictly greater. A server code of 121 against an installed 120 is
            // an upgrade; 120 against 120 is not.
            if (result.getAppInfo().getVersionCode() > pkgInfo.versionCode) {
                onUpgradeAvailable(result);
            } else {
                onUpgradeUnavailable();
            }
        }else{
            // A null result, or a result without app info, is reported as no upgrade.
            onUpgradeUnavailable();
        }

    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onExecutionComplete() {
        super.onExecutionComplete();
        ApkDownloader.getInstance().apkLog("onExecutionComplete");
        // Clears the shared flag once the task has finished running.
        notifyCheckUpgradingFinish();
    }

    @Override
    protected void onFailed(Throwable exception) {
        super.onFailed(exception);
        ApkDownloader.getInstance().apkLog("onFailed");
        // The error toast is shown only for checks started with a dialog, so a silent check fails
        // without a toast. The toast also needs the main activity to exist.
        if(isShowDialog){
            MainActivity mainActivity =SysUtils.getMainActivity();
            if (mainActivity != null) {
                TaskUtil.showQueryErrorToast(mainActivity, exception);
            }
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ApkDownloader.getInstance().apkLog("onCancel");
        // Cancelling the dialog clears the shared flag too, so a dismissed check does not leave
        // isCheckUpgrading stuck at true.
        notifyCheckUpgradingFinish();
    }

    protected void onUpgradeAvailable(AppUpdateQueryResult appUpdateQueryResult) {
        ApkDownloader.getInstance().apkLog("onUpgradeAvailable mUserCancel:"+mUserCancel+" mListener:"+mListener);
        if (!mUserCancel && mListener != null) {
            mListener.onUpgradeAvailable(appUpdateQueryResult);
        }
    }

    protected void onUpgradeUnavailable() {
        ApkDownloader.getInstance().apkLog("onUpgradeUnavailable");
        if (!mUserCancel && mListener != null) {
            mListener.onUpgradeUnAvailable();
        }
    }
    
    protected void onUpgradeComplete(){
        ApkDownloader.getInstance().apkLog("onUpgradeComplete");
    }
    
    /**
     * Copies the app info fields into a new VersionInfo. Returns null when the result or its app
     * info is null. If converting the change log throws, changeLogs stays unset and the other
     * fields are still returned.
     */
    public static VersionInfo transferAppUpdateQueryResultToVersionInfo(AppUpdateQueryResult mAppUpdateQueryResult) {
        VersionInfo versionInfo = null;
        if(mAppUpdateQueryResult != null && mAppUpdateQueryResult.getAppInfo() != null){
            versionInfo = new VersionInfo();
            versionInfo.url = mAppUpdateQueryResult.getAppInfo().getUrl();
            versionInfo.size = mAppUpdateQueryResult.getAppInfo().getSize();
            versionInfo.updateTime = mAppUpdateQueryResult.getAppInfo().getUpdateTime();
            versionInfo.versionCode = mAppUpdateQueryResult.getAppInfo().getVersionCode();
            versionInfo.versionName = mAppUpdateQueryResult.getAppInfo().getVersionName();
            try{
                versionInfo.changeLogs = mAppUpdateQueryResult.getAppInfo().getChangeLog().toArray(new String[0]);
            }catch (Exception e) {
               e.printStackTrace();
            }
            
        }
        return versionInfo;
    }
    
    
    
    /**
     * Only stops the listener callbacks; the query itself keeps running.
     */
    public void UserCancel() {
        mUserCancel = true;
    }
    
    public boolean isUserCancle(){
        return mUserCancel ;
    }

    public static void notifyCheckUpgrading() {
        isCheckUpgrading = true;
    }

    public static void notifyCheckUpgradingFinish() {
        isCheckUpgrading = false;
    }

    public static boolean isCheckUpgrading (){
        return isCheckUpgrading;
    }
}
