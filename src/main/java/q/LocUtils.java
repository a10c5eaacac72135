package q;

import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Small helpers of the network-location SDK: clocks, strings and device ids.
 */
public class LocUtils {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static long elapsedTime() {
        return SystemClock.elapsedRealtime();
    }

    /** Null, empty or only blanks. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The server's altitude ("alt") in metres. */
    public static double toAltitude(double value) {
        return value;
    }

    public static LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The Android id of this device, "" when it cannot be read. */
    public static String getDeviceId(TelephonyManager tm, Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The IMEI is not readable by apps; the device id stands in for it. */
    public static String getImei(TelephonyManager tm, Context context) {
        return getDeviceId(tm, context);
    }
}
