package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalNavEndCheckQuery;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalNavEndPoiCheckParams;

import java.util.LinkedList;

/**
 * Sends a navigation-end POI check from speech to the server URL given in the speech config. It
 * returns the reply as a linked list of strings, and the typed base class handles delivery.
 */
public class SpeechNavEndPoiCheckTask extends DialogAsyncTask<SpeechLocalNavEndPoiCheckParams, Void, LinkedList<String>> {

    public SpeechNavEndPoiCheckTask(Context context) {
        super(context, false, true);
    }

    @Override
    protected LinkedList<String> runQuery(SpeechLocalNavEndPoiCheckParams... params) {
        // Null or empty params skip the request and return null. Only the first params object is
        // used.
        if (params != null && params.length > 0) {
            SpeechLocalNavEndPoiCheckParams poiCheckParams = params[0];
            // The check URL is read from the config on every run.
            SpeechLocalNavEndCheckQuery searchQuery = new SpeechLocalNavEndCheckQuery(MapConfig.getInstance().getSpeechServerConfigInfo().getServerNavEndCheckUrl());
            LinkedList<String> result = (LinkedList<String>) searchQuery.execute(poiCheckParams);
            return result;
        }
        return null;
    }
}
