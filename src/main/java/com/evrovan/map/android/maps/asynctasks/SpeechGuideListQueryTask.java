/*
 * Fetches the voice guide list as a raw string, querying the URL from MapConfig's voice-guide info
 * with the first params element as the request.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechGuideListParams;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechGuideListQuery;

/**
 *
 *语音列表查询
 */
public class SpeechGuideListQueryTask extends SogouMapTask<SpeechGuideListParams, Void, String>{

	public SpeechGuideListQueryTask(Context context) {
		super(context,false,true);
	}

	
	@Override
	protected String executeInBackground(SpeechGuideListParams... params) throws Throwable {
		// With no params this returns null without making any request; only params[0] is used and
		// any extra elements are ignored.
		if(null != params && params.length > 0){
			SpeechGuideListQuery query = new SpeechGuideListQuery(MapConfig.getInstance().getVoiceGuideInfo().getUrl()); 
			return (String) query.query(params[0]);
		}
		return  null;
	}

}
