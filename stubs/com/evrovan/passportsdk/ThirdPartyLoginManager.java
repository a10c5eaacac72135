// Stand-in for the sign-in SDK (no registry serves it). A provider that signs in through another app
// (or, with no app, through the passport itself); it signs nobody in.
package com.evrovan.passportsdk;

import android.app.Activity;
import android.content.Context;

import com.evrovan.passportsdk.util.CommonUtil;

class ThirdPartyLoginManager extends BaseLoginManager implements IOtherSettingManager {
    private final String appPackage;

    ThirdPartyLoginManager(Context context, String appPackage) {
        super(null, null, context);
        this.appPackage = appPackage;
    }

    @Override
    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    @Override
    public boolean isInstalled(Activity activity) {
        return appPackage != null && CommonUtil.isInstalledApp(activity, appPackage);
    }
}
