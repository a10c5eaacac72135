// Stand-in for the sign-in SDK (no registry serves it). Sign-in by scanning a QR code; no code can be had.
package com.evrovan.passportsdk;

import android.app.Activity;

public class QRCodeRequestManager {
    public static void showQRCode(Activity activity, String clientId, int size, IResponseUIListener listener) {
        NoPassportService.fail(listener);
    }

    public static void checkQRCodeStatus(Activity activity, String clientId, String clientSecret, String token,
                                         IResponseUIListener listener) {
        NoPassportService.fail(listener);
    }

    public static void getSgId(Activity activity, String clientId, String clientSecret, String token, String ticket,
                               IResponseUIListener listener) {
        NoPassportService.fail(listener);
    }
}
