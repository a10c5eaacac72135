/*
 * Gates every EcarLog call behind one print flag that starts false, so nothing is logged until
 * setLog(true). setLog also switches EcarLog's file writing with the same flag.
 */
package com.synedex.ecarvideocall.call.log;

import org.json.JSONObject;

public class LogUtil {

    private static boolean print = false;

    public static final void d(String TAG, String msg) {
        if (print) {
            EcarLog.d(TAG, msg);
        }

    }

    /**
     * Logs like the other methods, but the returned object is always null.
     */
    public static final JSONObject e(String TAG, String msg) {
        if (print) {
            EcarLog.e(TAG, msg);
        }
        JSONObject jsonObject = null;

        return jsonObject;

    }

    public static final void i(String TAG, String msg) {
        if (print) {
            EcarLog.i(TAG, msg);
        }
    }


    public static boolean setLog(boolean flag) {
        print = flag;
        EcarLog.MYLOG_WRITE_TO_FILE = flag;
        return print;
    }

    public static final void v(String TAG, String msg) {
        if (print) {
            EcarLog.v(TAG, msg);
        }
    }

    public static final void w(String TAG, String msg) {
        if (print) {
            EcarLog.w(TAG, msg);
        }
    }

}
