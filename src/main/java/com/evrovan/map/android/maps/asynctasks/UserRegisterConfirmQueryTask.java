/*
 * Runs a registration-confirm query off the main thread. executeInBackground passes the first
 * params element to the confirm service from ComponentHolder and returns its result unchanged.
 * Neither success nor failure is overridden here, so both are handled by SogouMapTask.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserRegisterConfirmQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserRegisterConfirmQueryResult;

public class UserRegisterConfirmQueryTask extends SogouMapTask<UserRegisterConfirmQueryParams, Void, UserRegisterConfirmQueryResult>  {
    private MainActivity mActivity;
    public UserRegisterConfirmQueryTask(MainActivity activity) {
        super(activity, false, 0, true, null);
        mActivity =activity;
    }
    
    public UserRegisterConfirmQueryTask(MainActivity activity, boolean showDialog) {
        super(activity, showDialog, 0, true, null);
        mActivity =activity;
    }
    private String TAG ="UserRegisterConfirmQueryTask";
    
    @Override
    public SogouMapTask<UserRegisterConfirmQueryParams, Void, UserRegisterConfirmQueryResult> setTag(String tag) {
        // The tag argument is ignored, and every call sets the fixed TAG instead, so callers
        // cannot rename this task.
        return super.setTag(TAG);
    }
    
    @Override
    protected UserRegisterConfirmQueryResult executeInBackground(UserRegisterConfirmQueryParams... params) throws Throwable {
        // Only params[0] is read, so executing with no params throws
        // ArrayIndexOutOfBoundsException in the background step.
        UserRegisterConfirmQueryParams param = params[0];
        return ComponentHolder.getUserRegisterConfirmService().query(param);
    }

}
