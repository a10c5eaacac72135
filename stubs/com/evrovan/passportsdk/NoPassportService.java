// Stand-in for the sign-in SDK (no registry serves it). Sign-in is not rebuilt: no passport server is reached,
// so every request but the phone and password sign-ins (LocalPassport) is answered, on the main thread, with
// ERR_CODE_NO_NETWORK: third-party, quick (the unit's own number) and QR sign-in, checking an sgid, registration,
// password recovery, binding a mobile.
package com.evrovan.passportsdk;

import android.os.Handler;
import android.os.Looper;

public class NoPassportService {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void fail(final IResponseUIListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(PassportConstant.ERR_CODE_NO_NETWORK, "no sign-in service");
            }
        });
    }
}
