/*
 * Sends a score-sync request for a device, and for the logged-in user when there is one, then
 * starts UserMissonHaveDoneTask from onExecutionComplete. The params object is built once in the
 * constructor, and executeInBackground only forwards it to the query implementation. Success and
 * failure are only logged, with no toast and no listener call.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.SynchronizePersonalScoreQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.SynchronizePersonalScoreQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class SynchronizePersonalScoreTask extends SogouMapTask<Void, Void, SynchronizePersonalScoreQueryResult> {

    private Context mContext;
    private SynchronizePersonalScoreQueryParams mParams;
    private static final String TAG = "SynchronizePersonalScoreTask";

    public SynchronizePersonalScoreTask(Context context,String deviceId,String type) {
        super(context);
        mContext = context;
        mParams = new SynchronizePersonalScoreQueryParams();
        mParams.setDeviceId(deviceId);
        // The user id is read at construction, not at execution; if the user logs in or out before
        // execute, the request still carries the earlier state.
        if(UserManager.isLoggedIn()) {
            mParams.setUserId(UserManager.getUserData().getUserId());
        }
        mParams.setType(type);
    }

    @Override
    protected SynchronizePersonalScoreQueryResult executeInBackground(Void... params)
            throws Throwable {
        return ComponentHolder.getSynchronizePersonalScoreQueryImpl().query(mParams);
    }
    
    @Override
    protected void onSuccess(SynchronizePersonalScoreQueryResult result) {
        super.onSuccess(result);
        SogouMapLog.v(TAG, "status:"+result.getStatus()+"   msg:"+result.getMsg());
    }

    @Override
    protected void onFailed(Throwable t) {
        super.onFailed(t);
        SogouMapLog.v(TAG, "failed");
    }

    @Override
    protected void onExecutionComplete() {
        super.onExecutionComplete();
        SogouMapLog.v(TAG, "onExecutionComplete");
        // Chains the follow-up task using the context kept in mContext; nothing from this task's
        // result is passed to it.
        new UserMissonHaveDoneTask(mContext).execute();
    }
}
