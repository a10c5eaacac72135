/*
 * Sends the user's car information through the traffic upload service from ServiceLocator and
 * passes the raw result or throwable straight to an optional UserCarInfoCallback. A fixed
 * syncing-user-info message is set for the dialog. Status codes are not inspected here, so the
 * caller decides what counts as success.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfoParam;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfoQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class UserCarInfoTask extends DialogAsyncTask<UserCarInfoParam, Void, UserCarInfoQueryResult> {

    public UserCarInfoTask(Context context, boolean showsDialog, boolean isCancelable,UserCarInfoCallback listener) {
        super(context, showsDialog, isCancelable);
        setDialogMessage("正在同步用户信息");
        this.listener = listener;
    }

    private UserCarInfoCallback listener;

    @Override
    protected UserCarInfoQueryResult runQuery(UserCarInfoParam... params) {
        // Only the first parameter is sent.
        UserCarInfoParam param = params[0];
        return (UserCarInfoQueryResult) ServiceLocator.getTrafficUploadService().execute(param);
    }

    @Override
    protected void onErrorReceived(Throwable th) {
        // The error message is logged before the listener is told.
        Logger2.error("usercarinfo", "onFailed return" + th.getMessage());
        if (listener != null) {
            listener.onFailure(th);
        }
    }

    @Override
    protected void onResultReady(UserCarInfoQueryResult result) {
        // onSuccess is called even when the result is null.
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    public interface UserCarInfoCallback {
        public void onSuccess(UserCarInfoQueryResult result);
        public void onFailure(Throwable th);
    }

}
