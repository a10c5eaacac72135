/*
 * Fetches the speech service configuration as a raw string from the server address in MapConfig,
 * in the background of a DialogAsyncTask.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechServerConfigQuery;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechServerConfigQueryParams;

/**
 * 分段名称：语音服务配置异步任务
 */
public class SpeechServerConfigTask extends DialogAsyncTask<Void, Void, String> {

    public SpeechServerConfigTask(Context ctx) {
        super(ctx, false, true);
    }

    @Override
    protected String runQuery(Void... params) {
        String serverIp = MapConfig.getInstance().getSpeechServerConfigInfo().getServerIpUrl();
        SpeechServerConfigQuery search=new SpeechServerConfigQuery(serverIp);
        // The request carries no parameters, and the query's return value is cast straight to
        // String.
        return (String) search.execute(new SpeechServerConfigQueryParams());
    }

}
