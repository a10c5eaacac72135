/*
 * Tracks connectivity changes and passes each one to registered listeners; it also sorts the
 * current connection into a small numeric type. A caller pushes each new NetworkInfo into
 * onNetworkChanged. That method notifies listeners with the previous and the new info, forwards
 * the new info to the data collector, and then refreshes the stored previous value from the
 * ConnectivityManager. The shared instance lives in a static field written by both getInstance and
 * the public constructor. Listeners sit in a copy-on-write list, so notification iterates a
 * snapshot even if listeners are added or removed during it.
 */
package com.evrovan.map.android.maps.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.b.NetworkListener;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络状态监测。
 */

public class NetworkMonitor
{
    /**
     * Created lazily by getInstance from the application context, and replaced by every later
     * constructor call.
     */
    private static NetworkMonitor instance;
    private CopyOnWriteArrayList<NetworkListener> listeners;

    private ConnectivityManager connectivityManager;
    /**
     * Starts null, so the first notification reports a null old value to listeners.
     */
    private NetworkInfo lastNetworkInfo;

    public static NetworkMonitor getInstance()
    {
        if(instance == null)
        {
            instance = new NetworkMonitor(MapUtils.getApplication());
        }
        return instance;
    }

    public NetworkMonitor(Context context)
    {
        // Because the constructor assigns the static field, any direct construction becomes the
        // instance that getInstance returns from then on.
        instance = this;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        listeners = new CopyOnWriteArrayList<NetworkListener>();
    }

    /**
     * 网络通知状态
     */
    public void onNetworkChanged(NetworkInfo networkInfo)
    {
        // Listeners are notified before lastNetworkInfo is refreshed, so they receive the previous
        // snapshot as the old value.
        notifyNetworkChange(lastNetworkInfo,networkInfo);

        AppServices.getDataCollector().onNetworkChanged(networkInfo);

        // The stored value comes from the manager's current active network, not from the argument,
        // so the next old value may differ from what was passed in.
        lastNetworkInfo = connectivityManager.getActiveNetworkInfo();
    }

    private void notifyNetworkChange(NetworkInfo oldNetworkInfo, NetworkInfo networkInfo) {
        Logger2.info("RetryCityPackThread", "notifyNetworkChange()..old=" + oldNetworkInfo + ", now=" + networkInfo);
        if (listeners != null) {
            for (NetworkListener networkMonitoring : listeners) {
                if (networkMonitoring != null) {
                    networkMonitoring.onNetworkChanged(oldNetworkInfo,networkInfo);
                }
            }
        }
    }

    /**
     * 添加网络状态监听
     * 
     * @param listener 参数
     */
    public void addListener(NetworkListener listener)
    {
        // A listener already present (by equals) is not added twice; null is silently ignored.
        if (listener != null && listeners.contains(listener))
        {
            return;
        }

        if (listener != null)
        {
            listeners.add(listener);
        }
    }

    /**
     * 清理网络状态监听
     * 
     * @param listener 参数
     */
    public void removeListener(NetworkListener listener)
    {
        if (listener != null)
        {
            listeners.remove(listener);
        }
    }

    /**
     * 网络连接类型
     *
     * @param c 参数
     * @return 0：无网络，1：WiFi，2：2G，3：3G，4：4G，5：未知
     */
    public int getNetworkType(Context c) {
        // Without a ConnectivityManager the result is 0, the same as no network.
        if(connectivityManager == null) {
            return 0;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
        	// Wi-Fi is checked first, so a device connected on both Wi-Fi and mobile reports 1.
        	NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        	if (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) {
        		return 1;
        	}
        	
            TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            // Maps the radio type to a generation, for example LTE gives 4, HSPAP gives 3, EDGE
            // gives 2, and any type not listed here gives 5.
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_LTE:
                	return 4;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                default:
                    return 5;
            }
        } else {
            // Reached when there is no active network or it is not connected.
            return 0;
        }
    }

}
