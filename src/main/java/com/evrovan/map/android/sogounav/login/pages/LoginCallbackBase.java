/*
 * Default login-callback behaviour: an error shows the not-registered dialog with its message and
 * clears the in-progress flag, while a failure only clears the flag.
 */
package com.evrovan.map.android.sogounav.login.pages;

import com.evrovan.map.android.sogounav.login.LoginUtils;

public abstract class LoginCallbackBase {
    public void onLoginError(String error) {
        LoginUtils.showNotRegisterDialog(error);
        LoginUtils.setLoginInProgress(false);
    }

    public void onLoginFailure(int status, String error) {
        LoginUtils.setLoginInProgress(false);
    }
}
