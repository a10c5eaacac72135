/*
 * Reacts to external storage being mounted or unmounted. It first tells AppEnvironmentManager the
 * new SD card state, then hands the same intent, with the matching flag, to CityPackUsbImporter;
 * any other action does nothing.
 */
package com.evrovan.map.android.maps.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrovan.map.android.maps.SogouMapApplication;
import com.evrovan.map.android.sogounav.AppEnvironmentManager;
import com.evrovan.map.android.sogounav.citypack.CityPackUsbImporter;

public class MediaMountReceiver extends BroadcastReceiver {
 
    @Override
    public void onReceive(Context context, Intent intent) {
    	SogouMapApplication application = (SogouMapApplication) context.getApplicationContext();
        final String action = intent.getAction();
        // Both branches keep the same order, environment state first and importer second, so the
        // importer check runs after the SD card state has been updated.
        if(Intent.ACTION_MEDIA_MOUNTED.equals(action)){
            AppEnvironmentManager.getInstance().onSdCardStateChanged(true);
        	CityPackUsbImporter.getInstance().checkIntentPath(true,intent);
        } else if(Intent.ACTION_MEDIA_UNMOUNTED.equals(action)){
            AppEnvironmentManager.getInstance().onSdCardStateChanged(false);
        	CityPackUsbImporter.getInstance().checkIntentPath(false,intent);
        }
    }
}
