/*
 * Resumes pending city pack downloads when a broadcast with ReceiverAction arrives, acting only in
 * the process SystemUtil.getProcess reports as 1.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.utils.SystemUtil;

public class ResumeCityPackDownloadReceiver extends BroadcastReceiver {

	public static String ReceiverAction = "com.evrovan.map.android.sogounav.remote.service.resumeCityPackDownloadReceiver.action";

	@Override
	public void onReceive(Context context, Intent intent) {
		int currentProcessId = SystemUtil.getProcess(context);
		if (currentProcessId != 1) {
			return;
		}
		if (intent.getAction().equals(ReceiverAction)) {
			// The downloading flag is reset before the downloader is asked to continue its task.
			CityPack.doDownloading = true;// 重置标志
			CityPackDownloader.getInstance().continueDownloadTask(true);
			SysUtils.getCurrentPage();
		}
	}
}
