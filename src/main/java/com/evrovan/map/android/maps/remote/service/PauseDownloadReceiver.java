/*
 * Broadcast receiver that pauses the shared city-pack downloader's advance check-and-download when
 * the pause action below arrives.
 */
package com.evrovan.map.android.maps.remote.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;

public class PauseDownloadReceiver extends BroadcastReceiver {

	/**
	 * Public and not final; senders must use this exact action string for the pause to run.
	 */
	public static String pauseDownloadAction = "com.evrovan.map.android.sogounav.remote.service.pauseCitypackDownload.action";

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(pauseDownloadAction)) {
			CityPackDownloader.getInstance().pauseCheckAndDownloadCitypackInAdvance();
		}
		
	}

}
