/*
 * Queries the feedback check service on a DialogAsyncTask. The request holds the device id, the
 * login id when a user is logged in, and a newversion value of "1", and the result is cast to
 * FeedBackCheckNewResult.
 */
package com.evrovan.map.android.sogounav.feedback;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackCheckNewParams;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackCheckNewResult;

public class FeedBackCheckNewTask extends DialogAsyncTask<Void, Void, FeedBackCheckNewResult> {

    /**
     * Filled once in the constructor, so the login state is read when the task is created, not
     * when it runs.
     */
    FeedBackCheckNewParams params = new FeedBackCheckNewParams();

    public FeedBackCheckNewTask(Context context) {
        super(context);
        params.setDeviceId(MapUtils.getDeviceId());
        if (UserManager.isLoggedIn()) {
            params.setUserId(UserManager.getLoginId(true));
        }
        params.setNewversion("1");
    }

    @Override
    protected FeedBackCheckNewResult runQuery(Void... arg0) {
        return (FeedBackCheckNewResult) ServiceLocator.getFeedbackCheckService().query(params);
    }
}
