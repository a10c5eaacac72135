// Stand-in for the sign-in SDK (no registry serves it). Sign-in with an account and password or an SMS code:
// LocalPassport signs in the account given; the check-code image is not served.
package com.evrovan.passportsdk;

import android.content.Context;

import com.evrovan.passportsdk.http.ImageDownloaderListener;

public class PassportLoginManager {
    private static PassportLoginManager instance;

    public static synchronized PassportLoginManager getInstance(Context context, String clientId, String clientSecret) {
        if (instance == null) {
            instance = new PassportLoginManager();
        }
        return instance;
    }

    public void login(String account, String password, String checkCode, String type, IResponseUIListener listener) {
        LocalPassport.signIn(account, listener);
    }

    public void loginBySmsCode(String phone, String smsCode, String checkCode, String type, IResponseUIListener listener) {
        LocalPassport.signIn(phone, listener);
    }

    public void sendSmsCode(String phone, String type, String checkCode, IResponseUIListener listener) {
        LocalPassport.succeed(listener);
    }

    /** No check-code image can be fetched. */
    public void getCheckCode(String token, ImageDownloaderListener listener) {
        listener.onFail(PassportConstant.ERR_CODE_NO_NETWORK, "no sign-in service");
    }

    public void logout() {
        LocalPassport.signOut();
    }
}
