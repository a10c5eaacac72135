// Stand-in for the sign-in SDK (no registry serves it). A sign-in provider.
package com.evrovan.passportsdk;

import android.app.Activity;

public interface ILoginManager {
    void login(Activity activity, String channelName, IResponseUIListener listener, boolean isThirdAppLogin);

    void logout();

    void verifySgid(String sgid, IResponseUIListener listener);

    String getThirdPartOpenId();

    void destroy();
}
