/*
 * Finds city packs waiting to be imported in both the search and the navigation pack managers,
 * checks each one, and imports it or deletes it. runQuery merges both scans and their pending
 * names. It shows notification 401 unless updates happen in advance, logs whether any completed
 * search packs exist, then validates search packs with DataManager and navigation packs with the
 * data engine. Invalid packs are reported to the download callback, their files are deleted and
 * their status is reset. Every ending (finish, error, cancel) calls listener.onFinished, and each
 * ending can cancel notification 401.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.notification.NotificationHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.mobile.citypack.CityPackService;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.callback.PackInfoCallback;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.DataManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.dataengine.DataEngine;
import com.evrovan.org.chromium.ui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckUnimportCityPackTask extends DialogAsyncTask {

    /**
     * Filled by runQuery and read later by onCheckFinished, so it carries the names found by the
     * scan across to the result step.
     */
    private List<String> pendingNames = new ArrayList<String>();
    private static final String TAG = "e";
    private UnimportCityPackListener listener = null;
    /**
     * Used to build the notification's pending intent and to reach the notification service when
     * notification 401 is cancelled.
     */
    private Context ownerContext;
    /**
     * Only appears in the error text sent to the download callback. It does not change which
     * checks run.
     */
    private boolean isNav;

    public static interface UnimportCityPackListener {
        public void onFinished();
    }

    public CheckUnimportCityPackTask(Context ctx, UnimportCityPackListener listener, boolean isNav) {
        super(ctx, false, false);
        ownerContext = ctx;
        this.listener = listener;
        this.isNav = isNav;
    }

    // The base class is used raw, so route to the typed methods.
    @Override
    protected Object runQuery(Object[] params) {
        // The caller's params are ignored, and the scan always covers both pack managers.
        return runQuery(new Void[0]);
    }

    @Override
    public void onResultReady(Object result) {
        onCheckFinished((List) result);
    }

    protected List<CityInfo> runQuery(Void... params) {
        CityPackDownloader.getInstance().citypackLog("Check if there are unimported city packs");

        // 获取搜索包中待导入的包
        CityPackService cityPackManager = AppServices.getCityPackManager();
        ArrayList<String> names = new ArrayList<String>();
        // scanNaviPacks returns the pack infos and also adds entries to the names list passed in.
        // Both outputs decide whether there is anything to import.
        List<CityInfo> list = cityPackManager.scanNaviPacks(names);
        // 获取导航包中待导入的包
        CityPackService cityPackManager2 = AppServices.getNavCityPackManager();
        ArrayList<String> names2 = new ArrayList<String>();
        List<CityInfo> list2 = cityPackManager2.scanNaviPacks(names2);

        // The returned list holds every scanned pack, including those later found invalid and
        // deleted. onCheckFinished therefore sees the scan count, not the number actually
        // imported.
        final List<CityInfo> mergeList = new ArrayList<CityInfo>();
        mergeList.addAll(list);
        mergeList.addAll(list2);

        pendingNames.addAll(names);
        pendingNames.addAll(names2);

        // The notification is shown only when packs are not updated in advance and at least one
        // pack or pending name was found. The same id 401 is cancelled in onCheckFinished,
        // onErrorReceived and onCancelled.
        if(!CityPackDownloader.getInstance().isCitypackUpateInAdvance() && (mergeList.size() > 0 || pendingNames.size() > 0)) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String str = MapUtils.getStringById(R.string.sogounav_importing_citypack);
                    String cancel = "";
                    Intent notificationIntent = new Intent(MapUtils.getApplication(), MainActivity.class);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent contentIntent = PendingIntent.getActivity(ownerContext, 0, notificationIntent, 0);
                    NotificationHelper.getInstance().showUpgradeNotification(ownerContext, contentIntent, str, cancel, 401);
                }
            });
        }
        // Only the search pack manager is asked for completed packs. The list is fetched here and
        // captured as final so the UI runnable can read it.
        final List completedPacks = cityPackManager.getCompletedPacks();
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The value is "1" when at least one completed pack exists, otherwise "0". A null
                // list also gives "0".
                String pack = completedPacks != null && completedPacks.size() > 0? "1" : "0";
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("e", "726");
                params.put("pack", pack);
                SessionLog.logMap(params);
            }
        });

        // 校验搜索城市包可用性
        if (list != null && list.size() > 0) {
            // Search packs are validated by file path through DataManager.isPkgValid. A null entry
            // is skipped.
            for (CityInfo pack : list) {
                if (pack != null) {
                    boolean isValid = DataManager.isPkgValid(pack.getFilePath());
                    if (isValid) {
                        cityPackManager.importPack(pack);
                    } else {
                        Logger2.error(TAG, "check citypack failded, name="+pack.getName());
                        // The callback may be null, and then the pack is still logged, deleted and
                        // reset, just not reported.
                        PackInfoCallback cb = CityPackDownloader.getInstance().getDownloadCallback();
                        if (cb != null) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("delete:");
                            builder.append("CheckUnimportCityPack check citypack failded, name=");
                            builder.append(pack.getName());
                            builder.append(" version=");
                            builder.append(pack.getVersion());
                            builder.append(" size=");
                            builder.append(pack.getSize());
                            builder.append("  isValid=");
                            builder.append(isValid);
                            builder.append("   isNav=");
                            builder.append(isNav);

                            cb.onError(builder.toString());
                        }
                        // Deletion and reset happen for every invalid pack, whether or not a
                        // callback exists.
                        pack.deleteFiles();
                        pack.resetStatus();
                    }
                }
            }
        }

        // 校验导航city包可用性
        if (list2 != null && list2.size() > 0) {
            for (CityInfo pack : list2) {
                if (pack != null) {
                    // Navigation packs are checked with a trailing separator on the path. An error
                    // code of 0 counts as valid and leads to import; any other code, for example
                    // 3, leads to deletion.
                    int errorCode = DataEngine.getSingle().checkCityPack(pack.getFilePath() + File.separator);
                    boolean isValid = (errorCode == 0) ? true : false;
                    if (isValid) {
                        // A valid navigation pack is imported through the navigation manager, not
                        // the search manager.
                        cityPackManager2.importPack(pack);
                    } else {
                        Logger2.error(TAG, "check nav citypack failded, name="+pack.getName());
                        PackInfoCallback cb = CityPackDownloader.getInstance().getDownloadCallback();
                        if (cb != null) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("delete:");
                            builder.append("check citypack failded, name=");
                            builder.append(pack.getName());
                            builder.append("  error=");
                            builder.append(errorCode+"");
                            builder.append(" version=");
                            builder.append(pack.getVersion());
                            builder.append(" size=");
                            builder.append(pack.getSize());
                            builder.append("  isValid=");
                            builder.append(isValid);
                            builder.append("   isNav=");
                            builder.append(isNav);
                            cb.onError(builder.toString());
                        }
                        pack.deleteFiles();
                        pack.resetStatus();
                    }
                }
            }
        }

        return mergeList;
    }

    /**
     * Receives the merged scan list from runQuery. Notification 401 is cancelled only when
     * something was found and packs are not updated in advance, which matches the condition under
     * which runQuery showed it.
     */
    public void onCheckFinished(List<CityInfo> list) {
        CityPackDownloader.getInstance().citypackLog("CheckUnimportCityPack onSuccess..." + isNav);

        // && binds tighter than ||, so the test reads as (list non-null and non-empty) or any
        // pending names.
        if (list != null && list.size() > 0 || pendingNames.size() > 0) {
            Logger2.info(TAG,
                    "There are some unimported city packs. Show import view");
            if(!CityPackDownloader.getInstance().isCitypackUpateInAdvance()) {
                ((NotificationManager) ownerContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(401);
            }
        } else {
            Logger2.info(TAG, "No city pack to import");
        }
        // The listener is told the check finished whether or not anything was found.
        if (listener != null) {
            listener.onFinished();
        }
    }

    /**
     * On error, notification 401 is cancelled without checking the in-advance setting, and the
     * listener is still told the check finished.
     */
    @Override
    protected void onErrorReceived(Throwable t) {
        super.onErrorReceived(t);
        CityPackDownloader.getInstance().citypackLog("CheckUnimportCityPack onFailed");
        ((NotificationManager) ownerContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(401);
        if (listener != null) {
            listener.onFinished();
        }
    }

    /**
     * Cancellation ends the same way as an error: notification 401 is cleared and onFinished is
     * called.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        CityPackDownloader.getInstance().citypackLog("CheckUnimportCityPack onCancelled");
        ((NotificationManager) ownerContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(401);
        if (listener != null) {
            listener.onFinished();
        }
    }

}
