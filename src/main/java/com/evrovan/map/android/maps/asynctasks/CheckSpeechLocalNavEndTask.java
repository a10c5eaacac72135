/*
 * Sends the first params object to the speech navigation-end check service at the URL from the
 * speech server config and returns the reply as a list of strings. Null or empty params return
 * null without making a request.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalNavEndCheckQuery;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechLocalNavEndPoiCheckParams;

import java.util.LinkedList;

/**
 * 语音本地校验Task 查询本地语音校验库
 */
public class CheckSpeechLocalNavEndTask extends SogouMapTask<SpeechLocalNavEndPoiCheckParams, Void, LinkedList<String>> {

	public CheckSpeechLocalNavEndTask(Context context) {
		super(context, false, true);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected LinkedList<String> executeInBackground(
			SpeechLocalNavEndPoiCheckParams... params) throws Throwable {
			if (params != null && params.length > 0) {
				SpeechLocalNavEndCheckQuery servce = new SpeechLocalNavEndCheckQuery(MapConfig.getInstance().getSpeechServerConfigInfo().getServerNavEndCheckUrl());
				// Unchecked cast: the query result is assumed to be a LinkedList of strings; any
				// other type throws ClassCastException.
				return (LinkedList<String>) servce.query(params[0]);
			}
			
		return null;
	}

}
