// Stand-in for the sign-in SDK (no registry serves it). Password recovery; it recovers nothing.
package com.evrovan.passportsdk;

import android.app.Activity;

public class FindPasswordManager {
    private static FindPasswordManager instance;

    public static synchronized FindPasswordManager getInstance(String clientId, String clientSecret) {
        if (instance == null) {
            instance = new FindPasswordManager();
        }
        return instance;
    }

    public void findPswOnUI(Activity activity, IResponseUIListener listener) {
        NoPassportService.fail(listener);
    }
}
