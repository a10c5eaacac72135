/*
 * Converts a voice-intent JSON object into a VoiceIntentResult. Null input, or input whose status
 * is not "SUCCESS", gives null. Otherwise the task string is matched against each task_enum value,
 * the source object is kept on the result, and the query string is stored as the original query
 * text.
 */
package com.evrovan.map.mobile.mapsdk.protocol.ticwear;

import org.json.JSONObject;

public class TicConvertTools {

	public static  VoiceIntentResult parseVoiceIntent(JSONObject mResultObj){
		VoiceIntentResult mVoiceIntentResult = null;
		
		if(null == mResultObj)
			return null;
		
		try {
			if(!mResultObj.has("status"))
				return null;
			
			// opt returns the raw value, so only the exact string "SUCCESS" passes. A differently
			// cased or non-string status returns null.
			if(!"SUCCESS".equals(mResultObj.opt("status")))
				return null;
			
			mVoiceIntentResult = new VoiceIntentResult(0);
			mVoiceIntentResult.mResultObj = mResultObj;
			
			// The comparisons run one after another and each is independent. A task that matches
			// no value leaves mtask_enum unset, while a missing task key sets other.
			if(mResultObj.has("task")){
				String mtask = mResultObj.optString("task");
				
				if (VoiceIntentResult.task_enum.hotel.getValue().equals(mtask)) {
					mVoiceIntentResult.mtask_enum = VoiceIntentResult.task_enum.hotel;
				}
				if (VoiceIntentResult.task_enum.music.getValue().equals(mtask)) {
					mVoiceIntentResult.mtask_enum = VoiceIntentResult.task_enum.music;
				}
				if (VoiceIntentResult.task_enum.navigation.getValue().equals(mtask)) {
					mVoiceIntentResult.mtask_enum = VoiceIntentResult.task_enum.navigation;
				}
				if (VoiceIntentResult.task_enum.other.getValue().equals(mtask)) {
					mVoiceIntentResult.mtask_enum = VoiceIntentResult.task_enum.other;
				}
				if (VoiceIntentResult.task_enum.poi.getValue().equals(mtask)) {
					mVoiceIntentResult.mtask_enum = VoiceIntentResult.task_enum.poi;
				}
				if (VoiceIntentResult.task_enum.restaurant.getValue().equals(mtask)) {
					mVoiceIntentResult.mtask_enum = VoiceIntentResult.task_enum.restaurant;
				}
				if (VoiceIntentResult.task_enum.where.getValue().equals(mtask)) {
					mVoiceIntentResult.mtask_enum = VoiceIntentResult.task_enum.where;
				}
			}else{
				mVoiceIntentResult.mtask_enum = VoiceIntentResult.task_enum.other; 
			}
			
			// mOrginQueryStr stays unset when there is no query key.
			if(mResultObj.has("query")){
				String mtask = mResultObj.optString("query");
				mVoiceIntentResult.mOrginQueryStr = mtask;
			}

		} catch (Exception e) {
			// Any exception raised after construction is only printed, and the partly filled
			// result is still returned.
			e.printStackTrace();
		}

		return mVoiceIntentResult;
	}
}
