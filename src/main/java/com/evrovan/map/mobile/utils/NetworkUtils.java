/*
 * Reports the device's connectivity state using a Context stored by init: the active network,
 * whether Wi-Fi or mobile is connected, the network's extra info name, the mobile data setting and
 * airplane mode. The network type string is cached in mNetType; getNetType fills it lazily and
 * OnNewStateChanged refreshes it. The network type and the APN given to setApn are both published
 * to CommonParamsGetter. Every query that reads the Context returns a fixed fallback when the
 * Context is missing instead of throwing.
 */
package com.evrovan.map.mobile.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.lang.reflect.Method;

public class NetworkUtils {

    private static Context mContext;
    private static String mApnName = "";
    private static String mNetType;

    public static synchronized void init(Context ctx) {
        mContext = ctx;
    }

    /**
     * Only records and publishes the name; null is stored as an empty string.
     */
    public static synchronized void setApn(String apnName) {
        mApnName = apnName;
        if (mApnName == null) {
            mApnName = "";
        }
        
        CommonParamsGetter.getInstance().setApnName(mApnName);

    }

    public static void OnNewStateChanged() {
        mNetType = netWorkType();
    }

    public static String getApnName() {
        return mApnName;
    }

    public static String getNetType() {
        if (NullUtils.isNull(mNetType)) {
            mNetType = netWorkType();
        }
        return mNetType;
    }

    /**
     * Requires isConnected rather than isAvailable, so an available but unconnected network yields
     * an empty string. Otherwise it yields "wifi" or the numeric subtype as text, and any
     * exception yields an empty string.
     */
    private static String netWorkType() {
        String type = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = "wifi";
                    CommonParamsGetter.getInstance().setNetType(type);
                } else {
                    type = String.valueOf(info.getSubtype());
                    CommonParamsGetter.getInstance().setNetType(type);
                }
            }
        } catch (Exception ex) {
            type = "";
        }

        return type;
    }

    /**
     * Returns null when there is no active network or when the lookup throws, for example before
     * init.
     */
    public static NetworkInfo getCurrentNetwork() {
        NetworkInfo info = null;
        try {
            ConnectivityManager conn = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            info = conn.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = getCurrentNetwork();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected()) {
            return true;
        }
        return false;
    }

    public static boolean isMobileConnected() {
        NetworkInfo info = getCurrentNetwork();
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && info.isConnected()) {
            return true;
        }
        return false;
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getCurrentNetwork();
        return info != null && info.isConnected();
    }

    /**
     * Returns the active network's extra info, or an empty string when there is no Context, no
     * active network or no extra info.
     */
    public static synchronized String getCurrentNetName() {
        if(mContext == null) {
            return "";
        }

        ConnectivityManager connectivity = (ConnectivityManager) (mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        String apnName = "";
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            apnName = info.getExtraInfo();
        }

        return apnName == null ? "" : apnName;
    }

    /**
     * mobile data enabled, true if it cannot be determined
     * 
     * @return
     */
    public static boolean isMobileDataEnabled() {
        if (mContext == null) {
            return true;
        }
        boolean bEnabled = true;
        try {
            final ConnectivityManager cm = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final Class<?> cmClass = cm.getClass();
            // The getter is found by reflection. Any failure, including a missing method or a null
            // result that fails to unbox, is caught and leaves the default value true.
            final Method method = cmClass.getMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            bEnabled = (Boolean) method.invoke(cm);
        } catch (Throwable thr) {
            thr.printStackTrace();
        }

        return bEnabled;
    }

    /**
     * 飞行模式是否已经打开
     * 
     * @return
     */
    public static boolean isAirModeOn() {
        // Without a Context it reports airplane mode as on. Otherwise it reads the system setting
        // and counts a missing value as off.
        if (mContext == null) {
            return true;
        }

        ContentResolver resolver = mContext.getContentResolver();
        boolean bOpen = (Settings.System.getInt(resolver, Settings.System.AIRPLANE_MODE_ON, 0) == 1);
        return bOpen;
    }
}
