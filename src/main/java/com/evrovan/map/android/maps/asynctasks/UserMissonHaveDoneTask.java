/*
 * Asks the server which user missions are done and saves their IDs locally as a comma-terminated
 * list under the server record key. The constructor fills the params once with the device ID and,
 * only when the user is logged in, the user ID, so the login state at construction decides what is
 * sent. Errors are ignored and leave the stored record unchanged.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.UserMissionHaveDoneQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.UserMissionHaveDoneQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.UserMissionInfo;
import com.evrovan.map.mobile.utils.SystemUtil;

import java.util.List;

public class UserMissonHaveDoneTask extends SogouMapTask<Void, Void, UserMissionHaveDoneQueryResult> {
    private UserMissionHaveDoneQueryParams mParams = new UserMissionHaveDoneQueryParams();

    public UserMissonHaveDoneTask(Context context) {
        super(context);
        mParams.setDeviceId(SystemUtil.getUvid(SysUtils.getApp()));
        if (UserManager.isLoggedIn()) {
            mParams.setUserId(UserManager.getUserData().getUserId());
        }
    }

    @Override
    protected UserMissionHaveDoneQueryResult executeInBackground(Void... params) throws Throwable {
        return ComponentHolder.getUserMissionHaveDoneQueryImpl().query(mParams);
    }

    @Override
    protected void onSuccess(UserMissionHaveDoneQueryResult result) {
        // Starts empty, so a null result or an empty mission list overwrites the record with an
        // empty string.
        String savedRemoteIdAndScore = "";
        List<UserMissionInfo> missonst = result != null ? result.getMissonst() : null;
        if (result != null && missonst != null) {
            if (missonst != null && missonst.size() > 0) {
                for (UserMissionInfo info : missonst) {
                    String missionId = info.getMissionId();
                    // Each ID gets a trailing comma, so missions "3" and "7" give "3,7,".
                    savedRemoteIdAndScore += missionId+",";
                }
            }
        }
        SysUtils.setDbProp("store.key.personal.score.task.server.record", savedRemoteIdAndScore);
    }

    @Override
    protected void onFailed(Throwable paramThrowable) {
    }

}
