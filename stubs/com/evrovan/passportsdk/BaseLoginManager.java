// Stand-in for the sign-in SDK (no registry serves it). The base of the sign-in providers; it signs nobody in.
package com.evrovan.passportsdk;

import android.app.Activity;
import android.content.Context;

public abstract class BaseLoginManager implements ILoginManager {
    protected final Context context;
    protected final String clientId;
    protected final String clientSecret;

    protected BaseLoginManager(String clientId, String clientSecret, Context context) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.context = context;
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
}
