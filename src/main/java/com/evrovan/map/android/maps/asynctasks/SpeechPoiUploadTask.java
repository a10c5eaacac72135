/*
 * Uploads a point of interest to the speech server without a dialog and returns the query's
 * integer result. It chooses between the favorites upload URL and the navigation-destination
 * upload URL from MapConfig's speech server config.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalPoiUploadParams;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalPoiUploadQuery;

/**
 * 功能:上传收藏点、导航终点
 */
public class SpeechPoiUploadTask extends DialogAsyncTask<SpeechLocalPoiUploadParams, Void, Integer> {
    /**
     * Fixed at construction; true selects the favorites URL, false the navigation-end URL.
     */
    private boolean favorite;

    public SpeechPoiUploadTask(Context context, boolean isFavorite) {
        super(context, false, true);
        this.favorite = isFavorite;
    }

    @Override
    protected Integer runQuery(SpeechLocalPoiUploadParams... params) {
        // Null or empty parameters return null without a request; otherwise only the first
        // parameter is uploaded.
        if (params != null && params.length > 0) {
            if (favorite) {
                SpeechLocalPoiUploadQuery query = new SpeechLocalPoiUploadQuery(
                        MapConfig.getInstance().getSpeechServerConfigInfo().getServerFavUploadUrl());
                // The URL is read from the config on each run, not cached in the task.
                return (Integer) query.execute(params[0]);
            } else {
                SpeechLocalPoiUploadQuery query = new SpeechLocalPoiUploadQuery(
                        MapConfig.getInstance().getSpeechServerConfigInfo().getServerNavEndUploadUrl());
                return (Integer) query.execute(params[0]);
            }
        }
        return null;
    }
}
