/*
 * Runs a driving route query in the background. Before sending, it fills in route preference,
 * plate and log fields from the drive settings, and it times the request for a usage log. When a
 * DriveQueryConfigure is set and NavUtil classes it as an in-navigation query, the params go out
 * as given, with no preparation, logging or toasts. Otherwise, for a query with no configure, a
 * non-zero server status shows the server message, reports the status code to the optional
 * failure-code listener and yields null. setDrviveConfigue and setIsShowErrorToast take effect
 * only if called before execute.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.DriveQueryConfigure;
import com.evrovan.map.android.maps.asynctasks.TaskUtil;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavDataManager;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.android.sogounav.route.drive.DriveSettingsDialog;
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
 * 标准驾车线路查询异步任务类<br />
 * 以构造函数为例：<br />
 * <pre>
 * DriveQueryParams params = buildParams("abc", "efg");
 * DriveSchemeQueryTask task = new DriveSchemeQueryTask(activity,
 * new TaskListener<DriveQueryResult>(){
 * public void onComplete(DriveQueryResult result){
 * //show result...
 * }
 * 
 * public void onFailed(Throwable exp){
 * //show error message
 * }
 * });
 * task.execute(params);
 * </pre>
 */
public class DriveSchemeQueryTask extends SogouMapTask<DriveQueryParams, Void, DriveQueryResult> {
    /**
     * Kept alongside the base task's own listener so that clone can build a copy with the same
     * listener.
     */
    private TaskListener<DriveQueryResult> mLister;
    /**
     * Set just before the network call, and onFailed measures from it; a failure thrown before it
     * is set is therefore measured from zero.
     */
    private long mStartQueryTime;
    private MainActivity mActivity;
    /**
     * Null for ordinary user queries. A non-null value turns off the status toast and the error
     * toast, and NavUtil may mark it as an in-navigation query.
     */
    private DriveQueryConfigure mConfigure;
    private ServerfailerCodeLister mserverfailerCodeLister;
    /**
     * True when the caller already set tactic, plate and logs on the params, so
     * driveParam2SearchRequest leaves them alone.
     */
    private boolean mIsHasSetTatic;
    
    

    public interface ServerfailerCodeLister{
        public void onserverFailCode(int code);
    }
    
    public ServerfailerCodeLister getServerfailerCodeLister() {
        return mserverfailerCodeLister;
    }

    public void setServerfailerCodeLister(ServerfailerCodeLister serverfailerCodeLister) {
        this.mserverfailerCodeLister = serverfailerCodeLister;
    }

    /**
     * Creates a task with no listener; one can be added later through setTaskListener.
     */
    public DriveSchemeQueryTask(MainActivity activity) {
        super(activity, true, 1, true, null);
        mActivity = activity;
    }
    /**
     * need replaces the fixed true that the other constructors pass to the base task, and
     * setTactic marks the params as already carrying a route preference.
     */
    public DriveSchemeQueryTask(MainActivity activity, boolean need, boolean setTactic) {
        super(activity, need, 1, true, null);
        mActivity = activity;
        mIsHasSetTatic = setTactic;
    }
    /**
     * 参数构造函数
     * 
     * @param activity
     *            上下文信息
     * @param lister
     *            任务开始以及任务完成或者失败的事件监听器
     */
    public DriveSchemeQueryTask(MainActivity activity, TaskListener<DriveQueryResult> lister) {
        super(activity, true, 1, true, lister);
        mLister = lister;
        mActivity = activity;
    }

    @Override
    public SogouMapTask<DriveQueryParams, Void, DriveQueryResult> setTaskListener(
            TaskListener<DriveQueryResult> lister) {
        // Recorded here as well as in the base task so that clone carries the listener over.
        mLister = lister;
        return super.setTaskListener(lister);
    }

    @Override
    protected DriveSchemeQueryTask clone() {
        // The copy keeps only the activity and listener; configure, the failure-code listener, the
        // toast flag and the tactic flag fall back to their defaults.
        return new DriveSchemeQueryTask(mActivity, mLister);
    }

    @Override
    protected void beforeExecute() {
        setMessage(R.string.sogounav_searching);
    }

    @Override
    protected DriveQueryResult executeInBackground(DriveQueryParams... params) throws Throwable {
        mParams = params[0];
        if(NavUtil.isNaviQueryConfigure(mConfigure)){//如果是导航中的query
            // In-navigation queries skip preparation, timing and status handling and return the
            // raw result, even when its status is non-zero.
            return (DriveQueryResult) ComponentHolder.getDriveSchemeQuery().query(params[0]);
        }
        // Must run before the query, because it writes tactic, plate, logs and search mode into
        // the params being sent.
        driveParam2SearchRequest(mParams);
        //发起路线查询请求前保存driveQueryParams
        if( SysUtils.getMainActivity() != null) {
        	// Saved before the request, so the stored params exist even if the query throws.
        	SogouNavDataManager.getInstance().getDriveContainer().setDriveQueryParams(params[0]);
        }
        
        mStartQueryTime = System.currentTimeMillis();
        final DriveQueryResult driveRst = (DriveQueryResult) ComponentHolder.getDriveSchemeQuery().query(params[0]);        
        // Cost is logged in seconds; for example, 1530 ms elapsed gives 1.53. Code 1 is logged
        // whenever the query returned, whatever its status.
        send9318log((float) ((System.currentTimeMillis() - mStartQueryTime) / 1000.0), 1);
        // Only user queries, meaning those with no configure, get status handling; a null result
        // or a status of 0 passes through unchanged.
        if(mConfigure == null && driveRst != null && driveRst.getStatus() != 0 ){
        	// This method runs off the UI thread, so the toast is posted to the main handler.
        	MainHandler.postNow(new Runnable() {
				
				@Override
				public void run() {
					SogouMapToast.makeText(mTaskContext, driveRst.getMsg(), 0).show();
				}
			});
        	
        	// The nested result and its status may be absent, so both are checked. The listener is
        	// called on this background thread.
        	if(mserverfailerCodeLister != null && driveRst.getDrivePBResult() != null && driveRst.getDrivePBResult().getStatus() != null){
        		mserverfailerCodeLister.onserverFailCode(driveRst.getDrivePBResult().getStatus().getNumber());
        	}
        	// The caller receives null in place of the result, because the server message has
        	// already been shown.
        	return null;
        }else{
        	return driveRst;
        }

    }
    
    /**
     * Lets callers silence the generic error toast for failed user queries; the server-status
     * toast in executeInBackground is not affected.
     */
    private boolean isShowErrorToast = true;
    @Override
    protected void onFailed(final Throwable excpetion) {
        // In-navigation failures are neither shown nor logged.
        if(NavUtil.isNaviQueryConfigure(mConfigure)){
            return;
        }
        if (mConfigure == null && isShowErrorToast) {
            // Errors raised while building the toast are caught and printed, so they cannot escape
            // the posted runnable.
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    try {
                        TaskUtil.showQueryErrorToast(mTaskContext, excpetion);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Logs result code 0 when there is no network and 2 otherwise, following send9318log's
        // codes.
        send9318log((float) ((System.currentTimeMillis() - mStartQueryTime) / 1000.0),
                !NetworkUtils.isNetworkConnected() ? 0 : 2);
    }

    private void driveParam2SearchRequest(final DriveQueryParams params) {
        // Without a main activity the params are sent untouched, and no search mode is set either.
        if(SysUtils.getMainActivity() == null){
            return;
        }
        // Every prepared query publishes a new time-based navigation id globally, even when the
        // tactic was preset.
        NavStateConstant.navId = String.valueOf(System.currentTimeMillis());
        if(!mIsHasSetTatic){
            // The value from applyDim serves both as the tactic and as the "opt" log entry.
            int routePreference = DriveSettingsDialog.applyDim();
            params.setTactic(routePreference);

            // The plate is added only when the limit option is on and a plate is present.
            if (DriveSettingsDialog.carLimitEnabled && NullUtils.isNotNull(DriveSettingsDialog.carLimitPlate)) {
                params.setLicense(DriveSettingsDialog.carLimitPlate);
            }

            String opt = String.valueOf(routePreference);
            Map<String, String> logs = SogouNavDataManager.getInstance().getDriveContainer().getLogInfo();
            // Returning here also skips the setSt at the end of the method.
            if (logs == null) {
                return;
            }
            logs.put("opt", opt);
            // The "st" entry records the search mode the params carried before setSt below
            // replaces it. The container's log map is changed in place.
            logs.put("st", String.valueOf(params.getSt()));
            logs.put("navid", String.valueOf(NavStateConstant.navId));

            // If setLogs throws ExtraDuplicatedException, the error is printed and the query
            // continues with whatever the params already hold.
            try {
                params.setLogs(logs);
            } catch (final AbstractQueryParams.ExtraDuplicatedException e) {
                e.printStackTrace();
            }
        }
        // When this line is reached, the drive container's search mode replaces any st the caller
        // set.
        params.setSt(SogouNavDataManager.getInstance().getDriveContainer().getSearchMode());
    }
    
    /**
     * 发送9318打点数据
     * 
     * @param costTime 查询耗时（秒）
     * @param result 1为成功，0为无网络，2为其他失败
     */
    private void send9318log(float costTime, int result) {
        // Nothing is logged when there is no main activity.
        if( SysUtils.getMainActivity() != null) {
        	HashMap<String, String> logInfo = new HashMap<String, String>();
        	logInfo.put("e", "9318");
        	logInfo.put("result", result + "");
        	logInfo.put("time", costTime + "");
        	// Values are sent as strings; for example, a 1.53-second success becomes result "1"
        	// and time "1.53".
        	LogUtils.sendUserLog(logInfo, 0);
        }
    }
    
    /**
     * Read in executeInBackground and onFailed, so it must be set before execute to take effect.
     */
    public void setDrviveConfigue(DriveQueryConfigure configure) {
        mConfigure = configure;
    }
    
    public void setIsShowErrorToast(boolean isShowErrorToast) {
        this.isShowErrorToast = isShowErrorToast;
    }
}
