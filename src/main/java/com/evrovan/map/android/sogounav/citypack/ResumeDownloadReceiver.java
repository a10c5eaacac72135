/*
 * Restarts city-pack downloading when the resume broadcast arrives in the process whose type is 1.
 * It sets CityInfo.resumeRequested and asks the downloader singleton to continue its task with
 * true. A broadcast with any other action, or one received in a process of another type, is
 * ignored.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.geo.DeviceInfo2;

public class ResumeDownloadReceiver extends BroadcastReceiver {
	/**
	 * Senders must use exactly this action string to trigger a resume.
	 */
	public static String resumeAction = "com.evrovan.map.android.sogounav.remote.service.resumeCityPackDownloadReceiver.action";
	@Override
	public void onReceive(Context context, Intent intent) {
		if(DeviceInfo2.getProcessType(context)==1&&intent.getAction().equals(resumeAction)){
			CityInfo.resumeRequested=true;
			CityPackDownloader.getInstance().continueDownloadTask(true);
			MapUtils.getCurrentPage();
		}
	}

}
