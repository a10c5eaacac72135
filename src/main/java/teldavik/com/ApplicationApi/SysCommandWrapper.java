/*
 * Sends system commands as broadcast Intents from a stored Context, implementing
 * FrameworkApi.SystemMisc. The commands cover time, time zone, date and time formats, auto-sync,
 * software update, virtual keys and package stop. Each method builds an Intent with a fixed
 * action, CATEGORY_DEFAULT and at most one extra keyed by the constants declared here, then hands
 * it to sendBroadcast, so a receiver must use the same action and key strings. Every method does
 * nothing while no Context is stored. The boolean results say only whether a broadcast was sent,
 * not whether any receiver acted on it.
 */
package teldavik.com.ApplicationApi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import teldavik.com.FrameworkApi;

public class SysCommandWrapper implements FrameworkApi.SystemMisc {
    /**
     * Action and extra-key pairs: receivers read the key code under KEYCODE for
     * SEND_KEYEVENT_ACTION and the package name under STOP_PACKNAME for STOP_PACKAGE_ACTION.
     */
    public static final String SEND_KEYEVENT_ACTION = "teldavik.com.SEND_KEYEVENT";
    public static final String KEYCODE = "KeyEvent_VALUE";
    public static final String STOP_PACKAGE_ACTION = "teldavik.com.STOP_PACKAGE";
    public static final String STOP_PACKNAME = "PACKAGE_NAME";
    //system service
    public static final String SET_TIME_ACTION = "com.teldavik.service.SET_TIME";
    public static final String SET_TIMEZONE_ACTION = "com.teldavik.service.SET_TIMEZONE";
    public static final String SET_AUTOSYNC_ACTION = "com.teldavik.service.SET_AUTOSYNC";
    public static final String SET_DATEFORMAT_ACTION = "com.teldavik.service.SET_DATEFORMAT";
    public static final String SET_TIMEFORMAT_ACTION = "com.teldavik.service.SET_TIMEFORMAT";
    public static final String SET_SOFTUPDATE_ACTION = "com.teldavik.service.SET_SOFTUPDATE";
    /**
     * Extra keys for the SET_* actions above; for example, DATATIME goes with SET_TIME_ACTION and
     * TIMEZONE with SET_TIMEZONE_ACTION.
     */
    public static final String AUTOSYNC = "AUTOSYNC_VALUE";
    public static final String DATEFORMAT = "DATE_FORMAT_VALUE";
    public static final String TIMEFORMAT = "TIME_FORMAT_VALUE";
    public static final String DATATIME = "DATE_TIME_VALUE";            //datetime
    public static final String TIMEZONE = "TIME_ZONE_VALUE";
    public static final String SOFTUPDATE = "SOFTUPDATE";
    private Context context = null;

    public SysCommandWrapper(Context context) {
        // Create ignores a null context, so a wrapper built with null stays inert, and every
        // boolean sender returns false until Create is called with a real context.
        Create(context);
    }

    /**
     * @param curDateTime 设置的时间
     * @return 是否发送了广播
     * @note 改变时间戳
     */
    @Override
    public boolean ChangeTimeMillis(long curDateTime) {
        if (this.context != null) {
            Intent datatimeIntent = new Intent();
            // The value is put as a long extra, so the receiver must read it with a long getter
            // under DATATIME.
            datatimeIntent.putExtra(DATATIME, curDateTime);
            // No component or package is set, so the broadcast is implicit and goes to whichever
            // registered receivers match the action.
            datatimeIntent.addCategory(Intent.CATEGORY_DEFAULT);
            datatimeIntent.setAction(SET_TIME_ACTION);
            context.sendBroadcast(datatimeIntent);
            return true;
        }
        return false;
    }

    /**
     * @return context不为空时返回true
     * @note 保存context
     */
    @Override
    public boolean Create(Context context) {
        // A null argument leaves any previously stored context in place and returns false.
        if (context != null) {
            this.context = context;
            return true;
        }
        return false;
    }

    /**
     * @param keyCode 键值
     * @return 是否发送了广播
     * @note 发送一个键值
     */
    @Override
    public boolean SendVirtualKey(int keyCode) {
        Log.d("SysCommandWrapper", "SendVirtualKey");
        if (this.context != null) {
            Intent keyIntent = new Intent();
            // Stored as an int extra under KEYCODE.
            keyIntent.putExtra(KEYCODE, keyCode);
            keyIntent.addCategory(Intent.CATEGORY_DEFAULT);
            keyIntent.setAction(SEND_KEYEVENT_ACTION);
            Log.d("SysCommandWrapper", "sendBroadcast");
            context.sendBroadcast(keyIntent);
            return true;
        }
        return false;
    }

    /**
     * Returns nothing, so unlike the other senders, a caller cannot tell whether the broadcast
     * went out.
     */
    public void forceStopPackage(String str) {
        Log.d("SysCommandWrapper", "forceStopPackage");
        if (this.context != null) {
            Intent stopPackageIntent = new Intent();
            stopPackageIntent.putExtra(STOP_PACKNAME, str);
            stopPackageIntent.addCategory(Intent.CATEGORY_DEFAULT);
            stopPackageIntent.setAction(STOP_PACKAGE_ACTION);
            Log.d("SysCommandWrapper", "sendBroadcast");
            context.sendBroadcast(stopPackageIntent);
        }
    }

    public boolean SetAutoSync(int switch_on) {
        if (context != null) {
            Intent intent = new Intent();
            // The switch is an int, not a boolean, and is passed on unchanged.
            intent.putExtra(AUTOSYNC, switch_on);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setAction(SET_AUTOSYNC_ACTION);
            context.sendBroadcast(intent);
            return true;
        }
        return false;
    }

    public boolean SetDateFormat(String value) {
        if (context != null) {
            Intent intent = new Intent();
            intent.putExtra(DATEFORMAT, value);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setAction(SET_DATEFORMAT_ACTION);
            context.sendBroadcast(intent);
            return true;
        }
        return false;
    }

    public boolean SetSoftUpdate() {
        if (context != null) {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // This command carries no extra; the action alone is the request.
            intent.setAction(SET_SOFTUPDATE_ACTION);
            context.sendBroadcast(intent);
            return true;
        }
        return false;
    }

    public boolean SetTimeFormat(int value) {
        if (context != null) {
            Intent intent = new Intent();
            // Time format is sent as an int while date format is a String, so receivers must read
            // each with the matching type.
            intent.putExtra(TIMEFORMAT, value);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setAction(SET_TIMEFORMAT_ACTION);
            context.sendBroadcast(intent);
            return true;
        }
        return false;
    }

    public boolean SetTimeZone(String timeZone) {
        if (context != null) {
            Intent intent = new Intent();
            // The zone string is not checked here before sending.
            intent.putExtra(TIMEZONE, timeZone);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setAction(SET_TIMEZONE_ACTION);
            context.sendBroadcast(intent);
            return true;
        }
        return false;
    }

}
