/*
 * Forwards each connectivity-change broadcast to the shared NetworkMonitor singleton, passing
 * along the NetworkInfo carried in the intent; any other action is ignored.
 */
package com.evrovan.map.android.maps.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrovan.map.android.maps.SogouMapApplication;
import com.evrovan.map.android.maps.util.NetworkMonitor;

public class ConnectivityReceiver extends BroadcastReceiver {
	 
    @Override
    public void onReceive(Context context, Intent intent) {
        SogouMapApplication application = (SogouMapApplication) context.getApplicationContext();
 
        final String action = intent.getAction();
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // The extra is passed on as delivered, so it is null when the broadcast carries no
            // network info.
            NetworkInfo network = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            NetworkMonitor.getInstance().onNetworkChanged(network);
        }
    }
}
