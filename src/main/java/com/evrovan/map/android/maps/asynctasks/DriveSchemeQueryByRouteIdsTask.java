/*
 * Runs a drive scheme query in the background through the shared drive-scheme query component,
 * showing a "searching" message while it runs. The outcome is passed to a NewDriveTaskListener as
 * success, failure or cancel. On failure, an error toast is posted to the main thread first.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.navi.drive.NewDriveTaskListener;

/**
 * 获取驾车方案
 *
 */
public class DriveSchemeQueryByRouteIdsTask extends SogouMapTask<DriveQueryParams, Void, DriveQueryResult> {
    private NewDriveTaskListener<DriveQueryResult>  mLinster;

    public DriveSchemeQueryByRouteIdsTask(MainActivity activity, boolean cancelable, NewDriveTaskListener<DriveQueryResult> driveQueryListener) {
        super(activity, cancelable, 1, true, null);
        mLinster = driveQueryListener;
    }

    @Override
    protected void beforeExecute() {
        setMessage(R.string.sogounav_searching);
    }

    @Override
    protected DriveQueryResult executeInBackground(DriveQueryParams... params) throws Throwable {
    	// Only the first argument is used; it is also kept in mParams so the base task holds the
    	// request.
    	mParams = params[0];
        return (DriveQueryResult) ComponentHolder.getDriveSchemeQuery().query(params[0]);
    }

    @Override
    protected void onFailed(final Throwable excpetion) {
        // The toast runs later on the main thread, and any exception it throws is caught and
        // printed there. The listener below is told at once on the current thread, without waiting
        // for the toast.
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                try {
                    TaskUtil.showQueryErrorToast(mTaskContext, excpetion);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        if (mLinster != null) {
            mLinster.onFailed(excpetion);
        }
    }
    
    @Override
    protected void onSuccess(DriveQueryResult result) {
        super.onSuccess(result);
        if (mLinster != null) {
            mLinster.onSuccess(result);
        }
    }
    
    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (mLinster != null) {
            mLinster.onCancel();
        }
    }

}
