/*
 * Runs a user-registration query off the main thread. executeInBackground hands the first params
 * element to the registration service from ComponentHolder and returns its result as is.
 * Completion handling is left entirely to SogouMapTask.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserRegisterQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserRegisterQueryResult;

public class UserRegisterQueryTask extends SogouMapTask<UserRegisterQueryParams, Void, UserRegisterQueryResult>  {
    
    private MainActivity mActivity;
    
    public UserRegisterQueryTask(MainActivity activity) {
        super(activity, false, 0, true, null);
        mActivity = activity;
        
    }

    public UserRegisterQueryTask(MainActivity activity, boolean showDialog) {
        super(activity, showDialog, 0, true, null);
        mActivity =activity;
    }

    private String TAG = "UserRegisterQueryTask";
    @Override
    public SogouMapTask<UserRegisterQueryParams, Void, UserRegisterQueryResult> setTag(
            String tag) {
        // Whatever tag is passed in is discarded in favour of the fixed TAG.
        return super.setTag(TAG);
    }
    
    @Override
    protected UserRegisterQueryResult executeInBackground(UserRegisterQueryParams... params) throws Throwable {
        // Only the first element is used, and an empty params array throws
        // ArrayIndexOutOfBoundsException here.
        UserRegisterQueryParams param = params[0];

        return ComponentHolder.getUserRegisterService().query(param);
    }

}
