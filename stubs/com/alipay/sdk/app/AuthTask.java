// Stand-in for the Alipay SDK's sign-in task (no registry serves it). Sign-in is not rebuilt: no
// Alipay app or server is reached, so no authorisation is ever given (the result is null).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return null;
    }
}
