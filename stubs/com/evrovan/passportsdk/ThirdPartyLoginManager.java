// Stand-in for the sign-in SDK (no registry serves it). A provider that signs in through another app
// (or, with no app, through the passport itself); it signs nobody in.
package com.evrovan.passportsdk;

import android.app.Activity;
import android.content.pm.PackageManager;

class ThirdPartyLoginManager implements ILoginManager, IOtherSettingManager {
    private final String appPackage;

    ThirdPartyLoginManager(String appPackage) {
        this.appPackage = appPackage;
    }

    @Override
    public void login(Activity activity, String channelName, IResponseUIListener listener, boolean isThirdAppLogin) {
        NoPassportService.fail(listener);
    }

    @Override
    public void logout() {
    }

    @Override
    public void verifySgid(String sgid, IResponseUIListener listener) {
        NoPassportService.fail(listener);
    }

    @Override
    public String getThirdPartOpenId() {
        return null;
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    @Override
    public boolean isInstalled(Activity activity) {
        if (appPackage == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
