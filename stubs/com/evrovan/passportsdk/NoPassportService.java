// Stand-in for the sign-in SDK (no registry serves it). Sign-in is not rebuilt: no passport server is
// reached, so every request is answered, on the main thread, with ERR_CODE_NO_NETWORK.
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
