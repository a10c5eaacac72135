/*
 * Fetches the voice-guide package list as a string in the background, querying the URL from
 * MapConfig's voice guide info with no dialog shown.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechGuideListParams;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechGuideListQuery;

/**
 * 功能:语音包地址列表请求Task
 */
public class SpeechGuideTask extends DialogAsyncTask<SpeechGuideListParams, Void, String> {
    public SpeechGuideTask(Context context) {
        super(context, false, true);
    }

    @Override
    protected String runQuery(SpeechGuideListParams... params) {
        // With no parameters the result is null and no request is made; otherwise only the first
        // parameter is sent.
        if (params != null && params.length > 0) {
            SpeechGuideListQuery query = new SpeechGuideListQuery(MapConfig.getInstance().getVoiceGuideInfo().getUrl());
            return (String) query.execute(params[0]);
        }
        return null;
    }
}
