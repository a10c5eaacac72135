/*
 * Uploads one speech-related local POI record in the background to either the favorites upload URL
 * or the navigation-end upload URL, both taken from the speech server config held by MapConfig.
 * The constructor flag fixes that choice for the instance, and the query's reply is returned as an
 * Integer.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalPoiUploadParams;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalPoiUploadQuery;

/**
 * 上传语音收藏、终点异步任务
 *
 */
public class UploadSpeechLocalFavOrNavEndTask extends SogouMapTask<SpeechLocalPoiUploadParams, Void, Integer> {
    private boolean isCheckFav;

    public UploadSpeechLocalFavOrNavEndTask(Context ctx, boolean isFav) {
        super(ctx, false, true);
        isCheckFav = isFav;
    }

    @Override
    protected Integer executeInBackground(SpeechLocalPoiUploadParams... paramArrayOfParams) throws Throwable {
        // With null or empty params nothing is sent and null is returned.
        if (paramArrayOfParams != null && paramArrayOfParams.length > 0) {
            if (isCheckFav) {
                return (Integer) new SpeechLocalPoiUploadQuery(MapConfig.getInstance().getSpeechServerConfigInfo().getServerFavUploadUrl()).query(paramArrayOfParams[0]);
            } else {
                return (Integer) new SpeechLocalPoiUploadQuery(MapConfig.getInstance().getSpeechServerConfigInfo().getServerNavEndUploadUrl()).query(paramArrayOfParams[0]);
            }
        }
        return null;
    }
}
