package com.evrovan.map.android.speech.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * <p>
 * 网络发生变化接收器类。
 * </p>
 */
public class NetworkReceiver extends BroadcastReceiver
{
    /**
     * <p>
     * 网络状态回调接口。
     * </p>
     */
    public interface ConnectivityListener
    {
        /**
         * <p>
         * 网络状态信息回调。
         * </p>
         */
        public void onConnectivityChanged(boolean connected);
    }

    /**
     * Optional. Without it, broadcasts are still received but nothing is reported.
     */
    private ConnectivityListener listener;

    public void setListener(ConnectivityListener listener)
    {
        this.listener = listener;
    }

    /**
     * Only CONNECTIVITY_ACTION broadcasts are handled; other actions are ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        Log.e("xxx","receiver start...");
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
        {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netMobile = manager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo netWifi = manager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Offline is reported when neither the mobile nor the Wi-Fi network is connected.
            // A null info counts as not connected, so a device lacking one of the two network
            // types is judged by the other alone.
            if (!(netMobile != null && netMobile.isConnected())
                    && !(netWifi != null && netWifi.isConnected()))
            {
                if (listener != null)
                {
                    listener.onConnectivityChanged(false);
                }
            }
            else
            {
                if (listener != null)
                {
                    listener.onConnectivityChanged(true);
                }
            }
        }
    }
}
