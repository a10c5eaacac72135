/*
 * Sends a favorite-POI check from speech to the server URL given in the speech config. It returns
 * the reply as a string map, and the typed base class handles delivery.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalFavorCheckQuery;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalFavorPoiCheckParams;

import java.util.HashMap;

public class SpeechFavorPoiCheckTask extends DialogAsyncTask<SpeechLocalFavorPoiCheckParams, Void, HashMap<String, String>> {

    public SpeechFavorPoiCheckTask(Context context) {
        super(context, false, true);
    }

    @Override
    protected HashMap<String, String> runQuery(SpeechLocalFavorPoiCheckParams... params) {
        // Null or empty params skip the request and return null. Only the first params object is
        // used.
        if (params != null && params.length > 0) {
            SpeechLocalFavorPoiCheckParams poiCheckParams = params[0];
            // The check URL is read from the config on every run, so a config change applies to
            // the next run.
            SpeechLocalFavorCheckQuery searchQuery = new SpeechLocalFavorCheckQuery(MapConfig.getInstance().getSpeechServerConfigInfo().getServerFavCheckUrl());
            HashMap<String, String> result = (HashMap<String, String>) searchQuery.execute(poiCheckParams);
            return result;
        }
        return null;
    }
}
