/*
 * Fetches the speech server address: builds a config query aimed at the configured speech server
 * URL, runs it with empty params, and returns the answer as a String.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechServerConfigQuery;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechServerConfigQueryParams;

public class GetSpeechServerAddressTask extends SogouMapTask<Void,Void,String>{
    public GetSpeechServerAddressTask(Context context){
        super(context, false, true);
    }
    
    @Override
    protected String executeInBackground(Void... params) throws Throwable {
        // Needs speech server config info to be present in MapConfig. The cast below fails if the
        // query returns anything other than a String.
        SpeechServerConfigQuery serverConfigQuery = new SpeechServerConfigQuery(MapConfig.getInstance().getSpeechServerConfigInfo().getServerIpUrl());
		SpeechServerConfigQueryParams queryParams = new SpeechServerConfigQueryParams();
		return (String) serverConfigQuery.query(queryParams);
    }

}
