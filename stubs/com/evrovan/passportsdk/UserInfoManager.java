// Stand-in for the sign-in SDK (no registry serves it). Keeps the signed-in user's information.
package com.evrovan.passportsdk;

import android.content.Context;

import com.evrovan.passportsdk.util.PreferenceUtil;

import org.json.JSONObject;

public class UserInfoManager {
    private static UserInfoManager instance;
    private final Context context;

    private UserInfoManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoManager(context);
        }
        return instance;
    }

    public void writeUserInfo(JSONObject userInfo, boolean isThirdApp) {
        PreferenceUtil.setUserinfo(context, userInfo.toString(), null);
    }
}
