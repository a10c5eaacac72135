/*
 * Runs a user logout query in the background through the service from
 * ComponentHolder.getUserLogoutService and leaves result handling to the base task. Both
 * constructors keep the activity and pass the same base arguments, except the first flag, which is
 * false or the caller's isCancelOnBackEnable.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLogoutQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLogoutQueryResult;

public class UserLogoutQueryTask extends SogouMapTask<UserLogoutQueryParams, Void, UserLogoutQueryResult> {

    private String TAG= "UserLogoutQueryTask";
    
    private MainActivity mActivity;

    public UserLogoutQueryTask(MainActivity activity) {
        super(activity, false, 0, true, null);
        mActivity = activity;
    }

    public UserLogoutQueryTask(MainActivity activity, final boolean isCancelOnBackEnable) {
        super(activity, isCancelOnBackEnable, 0, true, null);
        mActivity = activity;
    }


    /**
     * @param tag
     * @see com.evrovan.map.android.maps.async.SogouMapTask#setTag(java.lang.String)
     */
    @Override
    public SogouMapTask<UserLogoutQueryParams, Void, UserLogoutQueryResult> setTag(final String tag) {
        // setTag discards its argument and applies the fixed TAG, so every instance carries the
        // same tag.
        return super.setTag(TAG);
    }


    

    /** 
     * @param paramArrayOfParams
     * @return
     * @throws Throwable
     * @see com.evrovan.map.android.maps.async.SogouMapAsyncTask#executeInBackground(java.lang.Object[])
     */
    
    @Override
    protected UserLogoutQueryResult executeInBackground(UserLogoutQueryParams... paramArrayOfParams)
            throws Throwable {
        // Only the first params element is sent, and calling with none makes this index throw.
        UserLogoutQueryParams params = paramArrayOfParams[0];
        return ComponentHolder.getUserLogoutService().query(params);
    }
}
