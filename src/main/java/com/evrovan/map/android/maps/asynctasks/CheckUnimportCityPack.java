/*
 * Scans two city-pack services for packs that are present but not imported, checks each one, and
 * imports or deletes it, all in the background step. Corrupt file names from both scans are
 * collected in mCorruptPacks, which onSuccess reads afterwards. When update-in-advance is off and
 * anything was found, an ongoing notification with id 401 is posted from the main thread.
 * onSuccess, onFailed and onCancelled remove it through cancelImportNotification. A usage log
 * saying whether completed packs exist is also posted to the main thread, and the listener is told
 * on success and failure but not on cancel.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.notification.Notifications;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.mobile.citypack.CityPackService;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.listener.DownloadExceptionListener;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.engine.core.DataManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.navi.dataengine.DataEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 检查是否有未导入的城市包
 */
public class CheckUnimportCityPack extends SogouMapTask<Void, Void, List<CityInfo>>{
    private static final String TAG = CheckUnimportCityPack.class.getSimpleName();
    private Context mContext;
    /**
     * Filled on the background thread in executeInBackground and read later in onSuccess; it
     * starts empty for each task instance.
     */
    private List<String> mCorruptPacks = new ArrayList<String>();
    private ImportCityPackListener mListener = null;
    /**
     * Used only inside the exception log text; it does not choose which services are scanned.
     */
    private boolean isNav;
    
    /**
     * 检查是否有未导入的城市包 
     * 
     * @param context
     * @param listener 检查完成回调
     * @param isNav
     */
    public CheckUnimportCityPack(Context context, ImportCityPackListener listener, boolean isNav) {
        super(context, false, false);
        this.mContext = context;
        this.mListener = listener;
        this.isNav = isNav;
    }

    @Override
    protected List<CityInfo> executeInBackground(Void... params) throws Throwable {
        CityPackDownloader.getInstance().citypackLog("Check if there are unimported city packs");
        CityPackService cityPackService = ComponentHolderMerge.getCityPackService();
        ArrayList<String> corruptPackFileNames = new ArrayList<String>();
        // The passed list collects corrupt pack file names from this scan, and they are merged
        // into mCorruptPacks below.
        List<CityInfo> list = cityPackService.scanNaviPacks(corruptPackFileNames);
        
        CityPackService navCityPackService = ComponentHolderMerge.getNavCityPackService();
        ArrayList<String> navCorruptPackFileNames = new ArrayList<String>();
        List<CityInfo> navCityPackList = navCityPackService.scanNaviPacks(navCorruptPackFileNames);
        
        // The return value; it holds every pack found, including ones deleted below as invalid.
        List<CityInfo> totalList = new ArrayList<CityInfo>();
        totalList.addAll(list);
        totalList.addAll(navCityPackList);

        mCorruptPacks.addAll(corruptPackFileNames);
        mCorruptPacks.addAll(navCorruptPackFileNames);
        // totalList is never null here, since it is built just above. The post is skipped when
        // update-in-advance is on, the same condition cancelImportNotification checks.
        if(!CityPackDownloader.getInstance().isCitypackUpateInAdvance() && ((totalList != null && totalList.size()>0) || mCorruptPacks.size()>0)){
            // Notification work is posted to the main thread asynchronously, so it may appear
            // after the imports below have begun.
            MainHandler.post2Main(new Runnable(  ) {
        
                @Override
                public void run(  ) {
                    NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    String tips = SysUtils.getString(R.string.sogounav_importing_citypack);
                    Intent mainIntent = new Intent(SysUtils.getApp(  ), MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, mainIntent, 0);
                    Notification.Builder builder = Notifications.create(mContext, R.drawable.sogounav_ic_status_bar_navi, tips);
                    builder.setContentTitle(tips);
                    builder.setContentText("");
                    builder.setContentIntent(pIntent);
                    Notification notification = builder.getNotification();
                    // FLAG_NO_CLEAR together with FLAG_ONGOING_EVENT keeps the user from
                    // dismissing it; only cancel(401) in cancelImportNotification removes it.
                    notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
                    notificationManager.notify(401, notification);
                }
            });
        }
        
        // Read after scanning but before importing, so it reflects packs completed before this
        // run; final so the Runnable can capture it.
        final List<CityInfo> completeCityPacks = cityPackService.getCompletedPacks();
        MainHandler.post2Main(new Runnable(  ) {        
            @Override
            public void run(  ) {
                // "1" when at least one completed pack exists, otherwise "0".
                String isimport = completeCityPacks != null && completeCityPacks.size() > 0 ? "1" : "0";
                HashMap<String, String> userLog = new HashMap<String, String>();
                userLog.put("e", "726");
                userLog.put("pack", isimport);
                LogUtils.sendUserLog(userLog);
            }
        });

        // Map packs are checked with DataManager.isPkgValid. Valid ones are imported; invalid ones
        // are reported to the exception listener, if one is set, and then removed with both delete
        // and deleteFiles.
        if (list != null && list.size() > 0) {
            for (CityInfo pack : list) {
                if (pack != null) {
                    boolean isValid = DataManager.isPkgValid(pack.getPath());
                    if(isValid){
                        cityPackService.importPack(pack);
                    }else{
                        SogouMapLog.e(TAG, "check citypack failded, name=" + pack.getName());
                        DownloadExceptionListener mExceptionListener = CityPackDownloader.getInstance().getDownloadExceptionListener();
                        if(mExceptionListener != null){
                            mExceptionListener.sendExceptionLog("delete:CheckUnimportCityPack check citypack failded, name=" + pack.getName() + " version=" + pack.getVersion() + " size=" + pack.getSize() + "  isValid=" + isValid + "   isNav=" + isNav);
                        }
                        pack.delete();
                        pack.deleteFiles();
                    }
                }
            }
        }

        if (navCityPackList != null && navCityPackList.size() > 0) {
            for (CityInfo pack : navCityPackList) {
                if (pack != null) {
                    // Navigation packs are checked by the data engine on the pack path with a
                    // trailing separator. A return of 0 counts as valid; any other code is written
                    // into the exception log before the pack is deleted.
                    int error = DataEngine.getSingle(  ).checkCityPack(pack.getPath() + File.separator);
                    boolean result = error == 0;
                    if(result){
                        navCityPackService.importPack(pack);
                    }else{
                        SogouMapLog.e(TAG, "check nav citypack failded, name=" + pack.getName());
                        DownloadExceptionListener mExceptionListener = CityPackDownloader.getInstance().getDownloadExceptionListener();
                        if(mExceptionListener != null){
                            mExceptionListener.sendExceptionLog("delete:check citypack failded, name=" + pack.getName() + "  error=" + error + " version=" + pack.getVersion() + " size=" + pack.getSize() + "  isValid=" + result + "   isNav=" + isNav);
                        }
                        pack.delete();
                        pack.deleteFiles();
                    }
                }
            }
        }
        // Returned whatever each pack's import outcome was, so callers see found packs, not
        // imported ones.
        return totalList;
    }

    /*
     * 正常执行之后Listener会在此回调
     * 此处会回调mListener
     */
    @Override
    public void onSuccess(List<CityInfo> result) {
        CityPackDownloader.getInstance().citypackLog("CheckUnimportCityPack onSuccess..." + isNav);
        // Same condition as the notification post, so cancelling follows only when a notification
        // may have been posted.
        if ((result != null && result.size() > 0) || mCorruptPacks.size()>0) {
            SogouMapLog.i(TAG, "There are some unimported city packs. Show import view");
            cancelImportNotification();
        } else {
            SogouMapLog.i(TAG, "No city pack to import");
        }
        if (mListener != null) {
            mListener.OnImportCityPackComplete();
        }
    }

    /**
     * 如果执行出错
     */
    @Override
    protected void onFailed(Throwable ex) {
        // Logs, removes the ongoing notification and tells mListener that the check has ended.
        super.onFailed(ex);
        CityPackDownloader.getInstance().citypackLog("CheckUnimportCityPack onFailed");
        cancelImportNotification();
        if (mListener != null) {
            mListener.OnImportCityPackComplete();
        }
    }

    @Override
    protected void onCancelled() {
        // Unlike onSuccess and onFailed, cancellation does not notify mListener.
        super.onCancelled();
        CityPackDownloader.getInstance().citypackLog("CheckUnimportCityPack onCancelled");
        cancelImportNotification();
    }

    /** Removes the ongoing import notification 401, which is posted only while update-in-advance is off. */
    private void cancelImportNotification() {
        if (!CityPackDownloader.getInstance().isCitypackUpateInAdvance()) {
            ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(401);
        }
    }

    /**
     * 显示自动导入城市包完成对话框
     * @param succeeded 成功导入的城市包
     * @param corruptPacks 损坏的城市包
     */
    private void showImportFinishDialog(List<CityInfo> succeeded, List<String> corruptPacks) {
        StringBuilder message = new StringBuilder();
        // 成功导入的城市包
        String importSuccess = null;
        if (succeeded != null && succeeded.size() > 0) {
            StringBuilder citys = new StringBuilder();
            int size = succeeded != null ? succeeded.size() : 0;
            if (size <= 3) {
                boolean first = true;
                for (CityInfo pack : succeeded) {
                    if (first) {
                        first = false;
                    } else {
                        citys.append("，"); //$NON-NLS-1$
                    }
                    citys.append(pack.getName());
                }
            } else {
                boolean first = true;
                for (int index = 0; index < 3; index++) {
                    CityInfo pack = succeeded.get(index);
                    if (first) {
                        first = false;
                    } else {
                        citys.append("，"); //$NON-NLS-1$
                    }
                    citys.append(pack.getName());
                }
                citys.append("等").append(size).append("个城市"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            importSuccess = mContext.getString(R.string.sogounav_import_success, citys.toString());
        }
        if (importSuccess != null) {
            message.append(importSuccess);
        }

        // 导入失败或损坏的城市包
        String importFailed = null;
        if (corruptPacks != null && corruptPacks.size() > 0) {
            int size = corruptPacks != null ? corruptPacks.size() : 0;
            String name = null;
            for (String packName : corruptPacks) {
                if (!NullUtils.isNull(packName)) {
                    name = packName;
                    break;
                }
            }
            StringBuilder cityName = new StringBuilder();
            if (name != null) {
                cityName.append(name);
                if (size > 1) {
                    cityName.append("等").append(size).append("个城市"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
            } else {
                cityName.append(size).append("个城市"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            importFailed = mContext.getString(R.string.sogounav_import_failed, cityName.toString());
        }
        if (importFailed != null) {
            if (message.length() > 0) {
                message.append("\n"); //$NON-NLS-1$
            }
            message.append(importFailed);
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext).setTitle(R.string.sogounav_import_citypack_title)
                .setMessage(message.toString()).setPositiveButton(android.R.string.ok, null);
        alertDialogBuilder.show();
    }

    /**
     * 界面刷新回调
     */
    public interface ImportCityPackListener {
        public void OnImportCityPackComplete();
    }


}
