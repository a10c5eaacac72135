package com.evrovan.map.android.sogounav.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.upgrade.RecommendAppNotificationTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.config.DBKeys;
import com.evrovan.map.android.sogounav.upgrade.ApkDownloader;
import com.evrovan.map.android.sogounav.upgrade.CheckUpgradeTask;
import com.evrovan.map.android.sogounav.upgrade.UpgradeAppNotificationTask;
import com.evrovan.map.android.sogounav.upgrade.UpgradePage;
import com.evrovan.map.android.sogounav.upgrade.VersionInfo;
import com.evrovan.map.mobile.citypack.CityPackService;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryResult;

import java.io.File;
import java.util.List;

/**
 * Checks for a new app version and for updated city packs at start, keeps the "new" marks that the
 * settings and personal-center entries show until the user opens them, and shows the upgrade page
 * and the progress of a foreground apk download.
 */
public class UpdateChecker {

    /** The entries that can carry a "new" mark. */
    public enum FlagItem {
        UpdateFlag_App, UpdateFlag_MapPack, UpdateFlag_NavMapPack, UpdateFlag_Setting, UpdateFlag_About,
        UpdateFlag_feedBack, UpdateFlag_Traffic_Violation, UpdateFlag_More
    }

    public static final int STATUS_CHECKING = 0;
    public static final int STATUS_NO_UPDATE = 1;
    public static final int STATUS_FINISHED = 2;

    /** Type of a check, as needUpdate takes it: 1 is the app check done at start. */
    public static final int TYPE_APP = 1;
    public static final int TYPE_CITY_PACK = 2;

    /** Least time between two automatic checks of one type. */
    private static final long CHECK_INTERVAL = 24L * 60 * 60 * 1000;

    private static final String KEY_FLAG = "store.key.update.flag.";
    private static final String KEY_CONFIRMED = "store.key.update.confirmed.";
    private static final String KEY_LAST_CHECK = "store.key.update.last.check.";

    private static final String LOCAL_PAGE_DIR = "webpage/";
    private static final String TEMPLATE_ROOT = "template/";

    public interface UpdateCallback {
        void onUpdateResult(int flag, Object result);

        void onUpdateStatus(int status);
    }

    public interface OnUpdateAvailableListener {
        void OnUpdateAvailable(int type, Object data);

        void OnUpdateUnAvailable(int type);
    }

    private final Context context;
    private ProgressDialog progressDialog;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    /** Folder of the local web pages, under the app's data folder. */
    public static String getLocalPageDir() {
        return LOCAL_PAGE_DIR;
    }

    /** Folder of the web page templates, under the app's data folder. */
    public static String getTemplateRootPath() {
        return TEMPLATE_ROOT;
    }

    /** True when the item has something new. */
    public boolean hasUpdateFlag(FlagItem item) {
        return Boolean.parseBoolean(SysUtils.getDbProp(KEY_FLAG + item.name()));
    }

    /** Marks the item as having something new, or not; a new mark must be confirmed again. */
    public void setUpdateFlag(FlagItem item, boolean hasUpdate) {
        SysUtils.setDbProp(KEY_FLAG + item.name(), String.valueOf(hasUpdate));
        if (hasUpdate) {
            setFlag(item, false);
        }
    }

    /** True once the user has opened the item since its mark was set. */
    public boolean isFlagConfirmed(FlagItem item) {
        return Boolean.parseBoolean(SysUtils.getDbProp(KEY_CONFIRMED + item.name()));
    }

    /** Records that the user has (or has not) seen the item's mark. */
    public void setFlag(FlagItem item, boolean confirmed) {
        SysUtils.setDbProp(KEY_CONFIRMED + item.name(), String.valueOf(confirmed));
    }

    /** True when the last check of this type is older than the check interval. */
    public boolean needUpdate(int type) {
        long last = 0;
        try {
            String value = SysUtils.getDbProp(KEY_LAST_CHECK + type);
            last = value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            last = 0;
        }
        return System.currentTimeMillis() - last >= CHECK_INTERVAL;
    }

    private void markChecked(int type) {
        SysUtils.setDbProp(KEY_LAST_CHECK + type, String.valueOf(System.currentTimeMillis()));
    }

    /** Starts the city-pack engines, so that their lists are loaded before the checks. */
    public void loadEngine() {
        AppServices.getCityPackManager();
        AppServices.getNavCityPackManager();
    }

    /** Remembers that the first start has been handled (MainPage reads the same key). */
    public void initFirstLaunch() {
        SysUtils.setDbProp(DBKeys.DB_KEY_VENGINE_VERSION, String.valueOf(getVersionCode()));
    }

    /** Asks the server for a newer app; a newer one sets the app mark and is handed to the callback. */
    public void checkAppUpdate(final UpdateCallback callback) {
        Context ctx = MapUtils.getMainActivity() != null ? MapUtils.getMainActivity() : context;
        boolean started = ApkDownloader.getInstance().checkUpgrade(ctx,
                UpgradeAppNotificationTask.CHECK_SOURCE_IN_LAUNCH_MAIN, false, true,
                new CheckUpgradeTask.AppUpgradeCheckListener() {
                    @Override
                    public void onUpgradeAvailable(AppUpdateQueryResult result) {
                        markChecked(TYPE_APP);
                        setUpdateFlag(FlagItem.UpdateFlag_App, true);
                        if (callback != null) {
                            callback.onUpdateResult(FlagItem.UpdateFlag_App.ordinal(), result);
                        }
                    }

                    @Override
                    public void onUpgradeUnAvailable() {
                        markChecked(TYPE_APP);
                        setUpdateFlag(FlagItem.UpdateFlag_App, false);
                        if (callback != null) {
                            callback.onUpdateStatus(STATUS_NO_UPDATE);
                        }
                    }
                });
        if (started && callback != null) {
            callback.onUpdateStatus(STATUS_CHECKING);
        }
    }

    /** The relocation check rides on the app check: nothing else is asked of the server. */
    public void checkRelocation(UpdateCallback callback) {
        if (callback != null) {
            callback.onUpdateStatus(STATUS_NO_UPDATE);
        }
    }

    /** Starts the city-pack list check; it ends in checkMapUpdate. */
    public void checkCityPack(UpdateCallback callback) {
        CityPackDownloader downloader = CityPackDownloader.getInstance();
        downloader.initCitypackUpdate(false);
        downloader.checkCitypackUpdate();
        markChecked(TYPE_CITY_PACK);
    }

    /** The local resources ship with the apk: there is nothing to fetch. */
    public void checkResources(UpdateCallback callback) {
        if (callback != null) {
            callback.onUpdateStatus(STATUS_NO_UPDATE);
        }
    }

    /** The sign-in session is checked by the account pages when they open. */
    public void checkSession() {
    }

    /** The user key is read from the saved user data at each request. */
    public void refreshUserKey() {
    }

    /**
     * Compares the downloaded city packs with the server's list: packs with a newer version set the
     * map-pack marks and are handed to the listener.
     */
    public void checkMapUpdate(OnUpdateAvailableListener listener) {
        int found = 0;
        found += checkPacks(AppServices.getCityPackManager(), FlagItem.UpdateFlag_MapPack, listener);
        found += checkPacks(AppServices.getNavCityPackManager(), FlagItem.UpdateFlag_NavMapPack, listener);
        if (found == 0 && listener != null) {
            listener.OnUpdateUnAvailable(TYPE_CITY_PACK);
        }
    }

    private int checkPacks(CityPackService service, FlagItem item, OnUpdateAvailableListener listener) {
        if (service == null) {
            return 0;
        }
        List<CityInfo> updates = service.checkUpdates(service.getCompletedPacks());
        if (updates == null || updates.isEmpty()) {
            return 0;
        }
        setUpdateFlag(item, true);
        if (listener != null) {
            listener.OnUpdateAvailable(item.ordinal(), updates);
        }
        return updates.size();
    }

    /** Opens the upgrade page for the new version. */
    public void showAppUpdateDialog(Activity activity, AppUpdateQueryResult result, boolean force, int downloadType) {
        VersionInfo info = CheckUpgradeTask.transferAppUpdateQueryResultToVersionInfo(result);
        if (activity == null || info == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("extra.upgrade.versioninfo", info);
        MapUtils.openPage(UpgradePage.class, args);
    }

    /** Downloads the app that an upgrade recommends (its url came with the upgrade), then opens its installer. */
    public void checkRecommendAppAndStartDownload(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("url", url);
        new RecommendAppNotificationTask(context, args, new File(StoragePathHelper.getStoredPath() + "/apks")).safeExecute();
    }

    /** Stops a running check. */
    public void cancel() {
        ApkDownloader.getInstance().cancleCheckUpgrade();
        hideProgressDialog();
    }

    /** Shows the download's progress; a forced upgrade can't be dismissed. */
    public void showProgressDialg(Context ctx, boolean isForceUpgrade) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(ctx);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(SysUtils.getString(R.string.sogounav_downloading_background));
        progressDialog.setCancelable(!isForceUpgrade);
        progressDialog.setMax(100);
        progressDialog.show();
    }

    public void setProgressDialgViewContent(int completeSize, int totalSize) {
        if (progressDialog != null && totalSize > 0) {
            progressDialog.setProgress((int) (completeSize * 100L / totalSize));
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void onDownloadProgress(int downloadedSize, int contentLength) {
        setProgressDialgViewContent(downloadedSize, contentLength);
    }

    public void onDownloadEnd() {
        hideProgressDialog();
    }

    private int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
