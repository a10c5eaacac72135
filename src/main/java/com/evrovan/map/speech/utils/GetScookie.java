/*
 * Builds an identifying string "im=...&pt=...&pn=...&sv=..." from a device identifier, the device
 * model, the app version name and the SDK level. getScookie stores the Context and
 * TelephonyManager in static fields, and the other getters read those fields. getScookie must
 * therefore run before a direct call to getIMEI, getVersionName, getAndroidID or getIMSI, because
 * a null mContext makes those calls throw NullPointerException.
 */
package com.evrovan.map.speech.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class GetScookie {

    private static final String TAG = "GetScookie";

    private static final boolean DEBUG = false;

    /**
     * Each getScookie call replaces both fields, so every caller shares the most recent context.
     */
    private static TelephonyManager mTelephonyManager = null;
    private static Context mContext = null;

    private static Class<?> mClassType = null;
    private static Method mGetIntMethod = null;

    public static String getScookie(Context context, TelephonyManager tm) {

        mContext = context;

        mTelephonyManager = tm;

        StringBuilder cookieHead = new StringBuilder();

        // A null identifier or version name is appended as the text null, since StringBuilder does
        // that for null strings.
        cookieHead.append("im=").append(getIMEI()).append("&pt=")
                .append(getPhoneType()).append("&pn=")
                .append(getVersionName()).append("&sv=").append(getSdkVersion());
        return cookieHead.toString();
    }

    /**
     * Returns null when the package manager cannot find this package.
     */
    public static String getVersionName() {
        String versionName = null;
        try {
            versionName = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            LOGD(e.toString());
        }
        return versionName;
    }

    public static int getSdkVersion() {
        int sdkVersion = 0;

        try {
            // Parses the string field Build.VERSION.SDK and falls back to 0 if it is not a number.
            sdkVersion = Integer.valueOf((Build.VERSION.SDK)).intValue();
        } catch (NumberFormatException ex) {
        }
        return sdkVersion;
    }

    public static String getPhoneType() {
        return Build.MODEL;
    }

    /**
     * Fallback order: on SDK 23 and above, ANDROID_ID. Below that, the telephony device ID,
     * replaced by ANDROID_ID if it is all zeros. With no device ID, the Wi-Fi MAC address is used,
     * or ANDROID_ID when Wi-Fi info is unavailable.
     */
    public static String getIMEI() {

        String myIMEI = null;
        /* SD22前 TelephonyManager */

        if (Build.VERSION.SDK_INT >= 23) {
            myIMEI = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            if (mTelephonyManager != null) {
                String tmpIMEI = mTelephonyManager.getDeviceId();
                if (tmpIMEI != null) {
                    myIMEI = tmpIMEI;
                }
            }

            if (myIMEI != null) {
                // isSameChar is also true for an empty string, so an empty device ID falls back to
                // ANDROID_ID as well.
                if (isSameChar(myIMEI, '0')) {
                    myIMEI = getAndroidID();
                }
            } else {
                WifiManager wifi = (WifiManager) mContext
                        .getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    WifiInfo info = wifi.getConnectionInfo();
                    if (info != null) {
                        myIMEI = info.getMacAddress();
                    } else {
                        myIMEI = getAndroidID();
                    }
                } else {
                    myIMEI = getAndroidID();
                }
            }
        }
        return myIMEI;
    }

    /**
     * Returns true for null and for an empty string, because no character differs from test.
     */
    public static boolean isSameChar(String str, char test) {
        if (str != null) {
            int len = str.length();
            for (int i = 0; i < len; i++) {
                if (str.charAt(i) != test) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * The fixed default stays on SDK 23 and above, and also when no TelephonyManager or subscriber
     * ID is available.
     */
    public static String getIMSI() {
        String myIMSI = "310260000000000"; //默认IMSI
        /* SD22前 TelephonyManager */

        if (Build.VERSION.SDK_INT < 23) {
            if (mTelephonyManager != null) {
                String tmpIMSI = mTelephonyManager.getSubscriberId();
                if (tmpIMSI != null) {
                    myIMSI = tmpIMSI;
                }
            }
        }
        return myIMSI;
    }

    public static String getAndroidID() {
        String androidID = Settings.Secure.getString(
                mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidID;
    }

    static public void LOGD(String message) {
    }

}
