package com.evrovan.map.mobile.location;

import android.os.Handler;

/**
 * The location helpers under the name the location classes use: AppLog's log and a handler on a
 * thread of its own.
 */
public class putil {

    public static class LogUtil extends AppLog.Logger2 {
    }

    public static class BaseUtil {
        /** A handler on a new looper thread. */
        public static Handler newLoopHandler() {
            return AppLog.NativeHandlerFactory.createHandler("putil", 0);
        }
    }
}
