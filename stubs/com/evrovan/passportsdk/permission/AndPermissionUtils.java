// Stand-in for the sign-in SDK (no registry serves it). Runs one action when all the permissions are
// granted and the other when any is not; it does not ask the user.
package com.evrovan.passportsdk.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.evrovan.passportsdk.i.Action0;

public class AndPermissionUtils {
    public static void requestPermission(Activity activity, int requestCode, String rationale, Action0 granted,
                                         Action0 denied, String... permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if (denied != null) {
                    denied.call();
                }
                return;
            }
        }
        if (granted != null) {
            granted.call();
        }
    }
}
