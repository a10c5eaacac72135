package com.evrovan.map.android.maps.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrovan.map.android.maps.util.NetUtils;

/**
 * Registered while the app runs (SogouNavAppStateProcessor): hands connectivity changes to
 * NetUtils, whose listeners (city pack and apk downloads) react to them.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo network = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            NetUtils.getInstance().notifyNetworkChange(network);
        }
    }
}
