/*
 * Sends the first params object to the speech favorite-POI check service at the URL from the
 * speech server config and returns the reply as a string map. Null or empty params return null
 * without making a request.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalFavorCheckQuery;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalFavorPoiCheckParams;

import java.util.HashMap;

/**
 * 语音本地校验Task 查询本地语音校验库
 */
public class CheckSpeechLocalFavorTask extends SogouMapTask<SpeechLocalFavorPoiCheckParams, Void, HashMap<String, String>> {

	public CheckSpeechLocalFavorTask(Context context) {
		super(context, false, true);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected HashMap<String, String> executeInBackground(
			SpeechLocalFavorPoiCheckParams... params) throws Throwable {
			if (params != null && params.length > 0) {
				SpeechLocalFavorCheckQuery servce = new SpeechLocalFavorCheckQuery(MapConfig.getInstance().getSpeechServerConfigInfo().getServerFavCheckUrl());
				// Unchecked cast: the query result is assumed to be a HashMap of strings; any
				// other type throws ClassCastException.
				return (HashMap<String, String>) servce.query(params[0]);
			}
			
		return null;
	}

}
