/*
 * Runs a user login query in the background through the service from
 * ComponentHolder.getUserLoginService and hands the result to the base task, adding no success or
 * failure handling of its own. The two constructors differ only in the first flag passed to the
 * base class: false, or the caller's isCancelOnBackEnable.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLoginQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserLoginQueryResult;

public class UserLoginQueryTask extends SogouMapTask<UserLoginQueryParams, Void, UserLoginQueryResult> {

    private String TAG= "UserLoginQueryTask";
    
    private MainActivity mActivity;

    public UserLoginQueryTask(MainActivity activity) {
        super(activity, false, 0, true, null);
        mActivity = activity;
    }

    public UserLoginQueryTask(MainActivity activity, final boolean isCancelOnBackEnable) {
        super(activity, isCancelOnBackEnable, 0, true, null);
        mActivity = activity;
    }


    /**
     * @param tag
     * @see com.evrovan.map.android.maps.async.SogouMapTask#setTag(java.lang.String)
     */
    @Override
    public SogouMapTask<UserLoginQueryParams, Void, UserLoginQueryResult> setTag(final String tag) {
        // The passed tag is ignored, and the fixed TAG is used for every instance.
        return super.setTag(TAG);
    }


    

    /** 
     * @param paramArrayOfParams
     * @return
     * @throws Throwable
     * @see com.evrovan.map.android.maps.async.SogouMapAsyncTask#executeInBackground(java.lang.Object[])
     */
    
    @Override
    protected UserLoginQueryResult executeInBackground(UserLoginQueryParams... paramArrayOfParams)
            throws Throwable {
        // Only the first element is sent, and an empty array makes this line throw.
        UserLoginQueryParams params = paramArrayOfParams[0];
        return ComponentHolder.getUserLoginService().query(params);
    }
}
