/*
 * Uploads the local settings as JSON and reports the outcome to SettingsStore. The sgid and device
 * id are read when the task is built, but the JSON is produced inside runQuery, so it reflects the
 * settings at the moment the query runs. The result reaches onUploadResult regardless of whether
 * the context is still live. The task adds no result or error hooks of its own.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingUploadParams;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingUploadResult;

public class SettingUploadTask extends
		DialogAsyncTask<Void, Void, SettingUploadResult> {

	private Context context4 = null;
	private SettingUploadParams uploadParams;

	public SettingUploadTask(Context context) {

		super(context);
		this.context4 = context;

		this.uploadParams = new SettingUploadParams();
		this.uploadParams.setSgid(UserManager.getUserData().getSgid());
		this.uploadParams.setDeviceId(MapUtils.getDeviceId());
	}

	@Override
	protected SettingUploadResult runQuery(Void... params) {
		String settings = SettingsStore.getInstance(context4).toUploadJson();
		uploadParams.setSettings(settings);
		SettingUploadResult result = (SettingUploadResult) AppServices.getSettingsUploader().query(
				uploadParams);
		SettingsStore.getInstance(context4).onUploadResult(result);
		return result;
	}
}
