/*
 * Relays storage mount and unmount broadcasts to two singletons: the navigation app state
 * processor gets a true or false storage flag, and the city-pack USB importer gets the same flag
 * plus the intent. Any other action is ignored.
 */
package com.evrovan.map.android.maps.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrovan.map.android.maps.SogouMapApplication;
import com.evrovan.map.android.sogounav.SogouNavAppStateProcessor;
import com.evrovan.map.android.sogounav.citypack.CityPackUsbImporter;

public class ExternalStorageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SogouMapApplication applicationContext = (SogouMapApplication) context.getApplicationContext();
        String action = intent.getAction();
        // Calling equals on the constant lets a broadcast with a null action skip both branches
        // without throwing.
        if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            SogouNavAppStateProcessor.getInstance().notifySDCardState(true);
            CityPackUsbImporter.getInstance().checkIntentPath(true, intent);
        } else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
            SogouNavAppStateProcessor.getInstance().notifySDCardState(false);
            CityPackUsbImporter.getInstance().checkIntentPath(false, intent);
        }
    }

}
