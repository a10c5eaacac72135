/*
 * Runs a driving-route query off the main thread and reports the outcome. In executeInBackground,
 * a navigation-type configure sends the params straight to the shared drive query. Any other case
 * first fills the tactic, plate, log extras and search mode from the current settings, then
 * records the params in the data manager, times the query and sends a 9318 user log. When no
 * configure is set, a nonzero result status becomes a toast, a server-code callback and a null
 * result. onFailed follows the same split: it logs the failure with a network-aware code, and
 * toasts only when no configure is set and toasts are enabled.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavDataManager;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
import com.evrovan.map.android.sogounav.widget.toast.SogouMapToast;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.NetworkUtils;
import com.evrovan.map.navi.drive.NavStateConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 驾车规划方案查询任务
 */
public class DriveSchemeQueryTask extends
        SogouMapTask<DriveQueryParams, Void, DriveQueryResult> {

    /**
     * Null means a plain query whose errors are shown to the user. A navigation-type configure
     * skips parameter setup, logging and toasts. It is set through setDrviveConfigue before
     * execution.
     */
    private DriveQueryConfigure mConfigure;
    private ServerfailerCodeLister mserverfailerCodeLister;
    private MainActivity mActivity;
    /**
     * Taken just before the query call; onFailed measures elapsed time from this value.
     */
    private long mStartQueryTime;
    private boolean isShowErrorToast = true;
    /**
     * Kept beside the superclass listener so that clone can pass it on to the copy.
     */
    private TaskListener<DriveQueryResult> mLister;
    /**
     * When true, the caller has already chosen the tactic, so the settings tactic, plate and log
     * extras are not applied.
     */
    private boolean mIsHasSetTatic;

    public ServerfailerCodeLister getServerfailerCodeLister() {
        return mserverfailerCodeLister;
    }
    public void setServerfailerCodeLister(
            ServerfailerCodeLister mserverfailerCodeLister) {
        this.mserverfailerCodeLister = mserverfailerCodeLister;
    }

    public DriveSchemeQueryTask(MainActivity activity) {
        super(activity, true, 1, true, null);
        mActivity = activity;
    }
    public DriveSchemeQueryTask(MainActivity activity, TaskListener<DriveQueryResult> listener) {
        super(activity, true, 1, true, listener);
        mActivity = activity;
        mLister = listener;
    }

    public DriveSchemeQueryTask(MainActivity activity,	boolean showDialog,boolean isSetTatic) {
        super(activity, showDialog, 1, true, null);
        mActivity = activity;
        mIsHasSetTatic = isSetTatic;
    }

    @Override
    public SogouMapTask<DriveQueryParams, Void, DriveQueryResult> setTaskListener(
            TaskListener<DriveQueryResult> listener) {
        mLister = listener;
        return super.setTaskListener(listener);
    }

    @Override
    protected DriveSchemeQueryTask clone() {
        // The copy gets only the activity and listener, and its dialog flag is true. Its
        // configure, server-code listener, toast flag and preset-tactic flag return to their
        // defaults.
        DriveSchemeQueryTask newTask = new DriveSchemeQueryTask(mActivity, mLister);
        return newTask;
    }

    @Override
    protected void beforeExecute() {
        setMessage(R.string.sogounav_searching);
    }

    @Override
    protected DriveQueryResult executeInBackground(DriveQueryParams... params)
            throws Throwable {
        mParams = params[0];
        DriveQueryResult driveRst;
        if(NavUtil.isNaviQueryConfigure(mConfigure)){
            driveRst = (DriveQueryResult) ComponentHolder.getDriveSchemeQuery().query(params[0]);
        }else{
        driveParam2SearchRequest(mParams);

        MainActivity mainActivity = SysUtils.getMainActivity();
        if (mainActivity != null) {
            SogouNavDataManager.getInstance().getDriveContainer().setDriveQueryParams(params[0]);
        }
        mStartQueryTime = System.currentTimeMillis();
        driveRst = (DriveQueryResult) ComponentHolder.getDriveSchemeQuery().query(params[0]);
        // Elapsed milliseconds are turned into seconds, e.g. 2350 ms gives 2.35.
        float timecost = (float) ((System.currentTimeMillis() - mStartQueryTime) / 1000.0);

        // Result code 1 marks a query that returned; onFailed sends 2, or 0 when offline.
        send9318log(timecost, 1);
        // A nonzero status counts as a server-side failure, but only a plain query with no
        // configure reacts to it here.
        if(mConfigure == null&&driveRst!=null&&driveRst.getStatus()!=0){
            final DriveQueryResult result=driveRst;
            // The toast is built on the main thread, so it is posted from this background thread;
            // result is a final copy for the inner class.
            MainHandler.postNow(new Runnable() {
                @Override
                public void run() {
                    SogouMapToast.makeText(mTaskContext, result.getMsg(),
                                0).show();
                }
            });
            if(mserverfailerCodeLister!=null&&driveRst.getDrivePBResult()!=null&&driveRst.getDrivePBResult().getStatus()!=null)
                mserverfailerCodeLister.onserverFailCode(driveRst.getDrivePBResult().getStatus().getNumber());
            // Returning null hands the caller no result for a failed status.
            driveRst=null;
        }
        }
        return driveRst;

    }

    @Override
    protected void onFailed(Throwable excpetion) {
        // Navigation-type queries end here with no toast and no log.
        if (!NavUtil.isNaviQueryConfigure(mConfigure)) {
            if (mConfigure == null) {
                if (isShowErrorToast) {
                    MainHandler.post2Main(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                TaskUtil.showQueryErrorToast(mTaskContext,
                                        excpetion);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
            float timecost = (float) ((System.currentTimeMillis() - mStartQueryTime) / 1000.0);
            int failertype = 2;
            // failertype 0 means there is no network connection; 2 means any other failure.
            if (!NetworkUtils.isNetworkConnected()) {
                failertype = 0;
            }
            send9318log(timecost, failertype);
        }
    }

    private void driveParam2SearchRequest(DriveQueryParams driveParam) {
        MainActivity mainActivity = SysUtils.getMainActivity();
        if (mainActivity == null) {
            return;
        } else {
            // Each prepared query gets a fresh navigation id from the current time, and that id is
            // written into the logs below.
            NavStateConstant.navId=String.valueOf(System.currentTimeMillis());
            if(!mIsHasSetTatic){
                // applyDim yields the preferred tactic, which also goes into the log as opt.
                int preference = DriveSettingsDialog.applyDim();
                driveParam.setTactic(preference);
                if(DriveSettingsDialog.carLimitEnabled && NullUtils.isNotNull(DriveSettingsDialog.carLimitPlate)){
                    driveParam.setLicense(DriveSettingsDialog.carLimitPlate);
                }

                String key = "opt";
                String value = "" + preference;
                Map<String, String> logs = SogouNavDataManager.getInstance().getDriveContainer().getLogInfo();
                // With no log map this returns at once, so the search mode below is not set
                // either.
                if (logs == null) {
                    return;
                }
                logs.put(key, value);
                // st is logged before setSt below, so it records the value the params had on
                // entry.
                logs.put("st", String.valueOf(driveParam.getSt()));
                logs.put("navid", String.valueOf(NavStateConstant.navId));
                try {
                    driveParam.setLogs(logs);
                } catch (AbstractQueryParams.ExtraDuplicatedException e) {
                    e.printStackTrace();
                }
            }
            // Runs last, so the drive container's search mode replaces any st the caller set.
            driveParam.setSt(SogouNavDataManager.getInstance().getDriveContainer()
                    .getSearchMode());

        }
    }

    private void send9318log(float timeCost, int resultcode) {
        MainActivity mainActivity = SysUtils.getMainActivity();
        if (mainActivity == null) {
            return;
        } else {
            HashMap<String, String> info = new HashMap<String, String>();
            info.put("e", "9318");
            info.put("result", "" + resultcode);
            info.put("time", "" + timeCost);
            LogUtils.sendUserLog(info, 0);
        }
    }

    public void setDrviveConfigue(DriveQueryConfigure mDriveQueryConfigure) {
        mConfigure = mDriveQueryConfigure;

    }

    /**
     * Receives the number of the status in the detailed result when a plain query returns a
     * nonzero status.
     */
    public static interface ServerfailerCodeLister {
        void onserverFailCode(int code);
    }
    /**
     * False suppresses the error toast in onFailed; it has no effect on the status toast in
     * executeInBackground.
     */
    public void setIsShowErrorToast(boolean show){
        isShowErrorToast = show;
    }
}
