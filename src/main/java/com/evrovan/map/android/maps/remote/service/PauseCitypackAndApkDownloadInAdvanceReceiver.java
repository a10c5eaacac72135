/*
 * Pauses the advance city-pack download when a broadcast carrying the pause action arrives; other
 * actions do nothing.
 */
package com.evrovan.map.android.maps.remote.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;

public class PauseCitypackAndApkDownloadInAdvanceReceiver extends BroadcastReceiver{
		/**
		 * Public and non-final, so the check below compares against whatever value this field
		 * holds when the broadcast arrives.
		 */
		public static String ReceiverAction_Pause = "com.evrovan.map.android.sogounav.remote.service.pauseCitypackDownload.action";
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(ReceiverAction_Pause)){
				CityPackDownloader.getInstance().pauseCheckAndDownloadCitypackInAdvance();
			}
	}	
}
