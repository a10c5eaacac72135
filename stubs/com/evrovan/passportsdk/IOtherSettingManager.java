// Stand-in for the sign-in SDK (no registry serves it). What a third-party sign-in provider can tell about its app.
package com.evrovan.passportsdk;

import android.app.Activity;

public interface IOtherSettingManager {
    boolean isSupportSSOLogin(Activity activity);

    boolean isInstalled(Activity activity);
}
