/*
 * Downloads the user's stored settings and hands the result to SettingsStore. When the server has
 * none, it falls back to uploading the local settings. The request carries the user's sgid, the
 * local settings version and the device id, all read when the task is built. runQuery passes the
 * result to onDownloadResult before returning it, so the store sees it even if the context is gone
 * later. onResultReady runs only while the context is live.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingDownloadParams;
import com.evrovan.map.mobile.mapsdk.protocol.settings.SettingDownloadResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 下载用户设置
 */

public class SettingDownloadTask extends DialogAsyncTask<Void, Void, SettingDownloadResult> {

    private Context context3 = null;
    private SettingDownloadParams downloadParams = null;

    public SettingDownloadTask(Context context) {

        super(context);

        this.context3 = context;

        this.downloadParams = new SettingDownloadParams();
        this.downloadParams.setSgid(UserManager.getUserData().getSgid());
        this.downloadParams.setVersion(SettingsStore.getInstance(context3).getSettingVersion());
        this.downloadParams.setDeviceId(MapUtils.getDeviceId());
    }

    @Override
    protected SettingDownloadResult runQuery(Void... params) {
        SettingDownloadResult result = (SettingDownloadResult) AppServices.getSettingsDownloader().query(downloadParams);
        // Receives whatever the service returned, null included.
        SettingsStore.getInstance(context3).onDownloadResult(result);
        return result;
    }

    @Override
    protected void onResultReady(SettingDownloadResult res) {
        super.onResultReady(res);
        // The upload starts only when the result is null or has empty settings, and only while the
        // task's context is live. The store is reached through the main activity here.
        if (res == null || EmptyUtils.isEmpty(res.getSettings())) {// 服务端没有设置时，上传本地设置
            SettingsStore.getInstance(MapUtils.getMainActivity()).startUploadSettings();
        }
    }
}
