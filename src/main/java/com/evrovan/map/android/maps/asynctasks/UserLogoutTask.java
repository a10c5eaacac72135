/*
 * Sends a logout request through the user service from ServiceLocator in the background, passing
 * the logout parameters straight through. It overrides no result or error handling, so outcomes
 * are handled only by the base class.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLogoutQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLogoutQueryResult;

/**
 *
 * 用户登出异步任务
 *
 */
public class UserLogoutTask extends DialogAsyncTask<UserLogoutQueryParams, Void, UserLogoutQueryResult> {
    private MainActivity activity;
    private String taskName = "UserLogoutQueryTask";

    public UserLogoutTask(final MainActivity activity, boolean anti
            ) {
        super(activity, anti, 0, true, null);
        this.activity = activity;
    }


    @Override
    protected UserLogoutQueryResult runQuery(UserLogoutQueryParams... params) {
        // Only the first parameter is sent.
        UserLogoutQueryParams logoutQueryParams = params[0];
        return (UserLogoutQueryResult) ServiceLocator.getUserService().execute(logoutQueryParams);
    }
}
