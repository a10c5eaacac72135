/*
 * Runs a driving-route query through the drive query service from ServiceLocator. With no finished
 * DriveConfig attached, it first fills in route preference, plate-restriction fields and
 * statistics logs, stores the params in the route state, and times the call for the session log. A
 * non-zero status with no drive task is shown as a toast, passed to the status listener and turned
 * into a null result. When the DriveConfig counts as finished, the query runs bare and errors are
 * ignored.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.DriveConfig;
import com.evrovan.map.android.maps.asynctasks.ErrorToaster;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.speech.SpeechLogger;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.route.drive.CarLimitTools;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.navi.drive.NavStateConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * Drive查询任务
 */
public class DriveQueryTask extends DialogAsyncTask<DriveQueryParams, Void, DriveQueryResult> {

    /**
     * Set just before the service call in runQuery, and read by onErrorReceived to report how long
     * the failed query took.
     */
    private long startTime;

    private MainActivity activity;
    /**
     * Null means no drive task: failed statuses and errors are toasted. When set,
     * NaviDisplayUtils.isTaskFinished decides whether the query runs bare.
     */
    private DriveConfig driveTask;
    private DriveStatusListener statusListener;
    private Callback2<DriveQueryResult> callback;
    /**
     * Only the second constructor sets this. When true, tactic, plate fields and logs are left as
     * the caller set them.
     */
    private boolean skipParams;
    private boolean showError = true;

    public DriveQueryTask(MainActivity activtiy, Callback2<DriveQueryResult> callback) {
        super(activtiy, true, 1, true, callback);
        this.activity = activtiy;
        this.callback = callback;
    }
    
    public DriveQueryTask(MainActivity activtiy, boolean cancelable,boolean skipParams) {
        super(activtiy, cancelable, 1, true, null);
        this.activity = activtiy;
        this.skipParams=skipParams;
    }

    @Override
    protected Object clone() {
        return cloneTask();
    }

    /**
     * Keeps the field in step with the base task, so a later clone uses the latest callback.
     */
    @Override
    public DialogAsyncTask<DriveQueryParams, Void, DriveQueryResult> setCallback(Callback2<DriveQueryResult> callback) {
        this.callback = callback;
        return super.setCallback(callback);
    }

    /**
     * Only activity and callback carry over to the copy; skipParams, driveTask, statusListener and
     * showError return to their defaults.
     */
    protected DriveQueryTask cloneTask() {
        return new DriveQueryTask(activity, callback);
    }

    @Override
    protected void onPrepare() {
        setDialogMessageRes(R.string.sogounav_searching);
    }

    @Override
    protected DriveQueryResult runQuery(final DriveQueryParams... params) {
        this.params = params[0];
        if (NaviDisplayUtils.isTaskFinished(driveTask)) {
            return (DriveQueryResult) ServiceLocator.getDriveQueryService().execute(params[0]);
        } else {
            // applyQueryParams reads the previously stored params to copy st, so it must run
            // before the new params are stored in the next step.
            applyQueryParams(params[0]);
            if (MapUtils.getMainActivity() != null) {
                RouteManager.getInstance().getDriveRouteState().setQueryParams(params[0]);
            }
            startTime = System.currentTimeMillis();
            DriveQueryResult result = (DriveQueryResult) ServiceLocator.getDriveQueryService().execute(params[0]);
            // Elapsed milliseconds become seconds, so 2350 ms gives 2.35. Code 1 is reported
            // whatever status the result carries.
            reportTiming((float) ((System.currentTimeMillis() - startTime) / 1000.0), 1);
            // With a drive task set, a non-zero status is not toasted and the result is returned
            // as is.
            if (driveTask == null && result != null && result.getStatus() != 0) {
                UiThread2.runAtFront(new Runnable() {
                    @Override
                    public void run() {
                        MessageToastManager.CustomToast.showTextInContext(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
                // The status number reaches the listener only when the PB result and its status
                // are both present.
                if(statusListener != null && result.getDrivePBResult() != null && result.getDrivePBResult().getStatus() != null) {
                    statusListener.onStatus(result.getDrivePBResult().getStatus().getNumber());
                }
                return null;
            }
            return result;
        }
    }

    @Override
    protected void onErrorReceived(final Throwable error) {
        // A finished drive task swallows the error: there is no toast and no timing report.
        if (NaviDisplayUtils.isTaskFinished(driveTask)) {
        } else {
            if (driveTask == null) {
                if(showError)
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                        ErrorToaster.showError(context, error);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
            // Code 2 is logged when a network is connected and 0 otherwise, next to code 1 for a
            // completed query.
            reportTiming((float) ((System.currentTimeMillis() - startTime) / 1000.0), NetworkUtil.isNetworkConnected() ? 2 : 0);
        }
    }

    /**
     * Does nothing without a main activity. Otherwise it issues a new navigation id from the
     * current time, then applies the settings unless skipParams is set.
     */
    private void applyQueryParams(DriveQueryParams params) {
        if (MapUtils.getMainActivity() == null) {
            return;
        }
        NavStateConstant.navId = String.valueOf(System.currentTimeMillis());
       if(!skipParams){
        int tactic = DriveSettingsDialog.applyDim();
        SpeechLogger.log("driveParam2SearchRequest getTactic preference =" + tactic);
        params.setTactic(tactic);
        // 限行
        if (DriveSettingsDialog.carLimitEnabled && EmptyUtils.isNotEmpty(DriveSettingsDialog.carLimitPlate)) {
            params.setLicense(DriveSettingsDialog.carLimitPlate);
            // Each car attribute is sent only when CarLimitTools accepts it, so an unset value
            // leaves that param untouched.
            String carType = SettingsStore.getInstance(context).getCarType();
            String carLicenceColor = SettingsStore.getInstance(context).getCarLicenceColor();
            String carSeatCount = SettingsStore.getInstance(context).getCarSeatCount();
            if (CarLimitTools.isValidValue(carType)) {
                params.setCarEnergy(carType);
            }
            if (CarLimitTools.isValidValue(carLicenceColor)) {
                params.setCarLicenceColor(carLicenceColor);
            }
            if (CarLimitTools.isValidValue(carSeatCount)) {
                params.setCarSeatNumber(carSeatCount);
            }
        }
        //设置统计参数
        String tacticStr=tactic+"";
        Map<String, String> map = RouteManager.getInstance().getDriveRouteState().getExtraParams();
        // This return leaves the whole method, so with no extra-params map the st carry-over below
        // is skipped as well.
        if (map == null) return;
        map.put("opt", tacticStr);
        map.put("st", String.valueOf(params.getSt()));
        map.put("navid", String.valueOf(NavStateConstant.navId));
        try {
            // A duplicate-extra error is printed and ignored, and the query still goes out.
            params.setLogs(map);
        } catch (AbstractQueryParams.ExtraDuplicatedException e) {
            e.printStackTrace();
        }
       }
        // The st of the query saved last carries over to the new one.
        DriveQueryParams last = RouteManager.getInstance().getDriveRouteState().getQueryParams();
        if (last != null) params.setSt(last.getSt());
    }

    public  void setStatusListener(DriveStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * Logs one timing event with the elapsed seconds and the result code; it is skipped when there
     * is no main activity.
     */
    private void reportTiming(float timeCost, int location) {
        if (MapUtils.getMainActivity() == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("e", "9318");
        map.put("result", "" + location);
        map.put("time", "" + timeCost);
        SessionLog.logMapWithType(map, 0);

    }

    /**
     * runQuery and onErrorReceived read this, so it must be set before the task runs.
     */
    public void setDriveTask(DriveConfig driveTask) {
        this.driveTask = driveTask;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    /**
     * Receives the numeric status of the drive PB result when a query with no drive task comes
     * back with a non-zero status.
     */
    public interface DriveStatusListener {
        void onStatus(int status);
    }
}
