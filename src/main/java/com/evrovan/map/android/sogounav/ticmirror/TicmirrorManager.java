/*
 * Takes a JSON voice message from another app and reads its location, its receipt flag and an
 * embedded dialogue-server response, which it parses into text, POIs, route ids and an end flag.
 * When a receipt is requested, only the end flag goes to the speech controller, and the callback
 * broadcasts the controller's result back. Otherwise the parsed fields go to the controller as
 * semantic info, together with the caller's position when that position looks valid.
 */
package com.evrovan.map.android.sogounav.ticmirror;

import android.content.Intent;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.speech.sdk.service.SpeechSemanticInfo;
import com.evrovan.map.android.speech.utils.SpeechUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.speech.sdk.service.SpeechPoi;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ticmirror管理器
 */
public class TicmirrorManager {
	
	private static TicmirrorManager mInstance;
	
	/**
	 * Creates the shared manager on the first call, and checks again under the class lock so that
	 * threads which pass the first null check together do not each build one.
	 */
	public static TicmirrorManager getInstance() {
		if (mInstance == null) {
			synchronized (TicmirrorManager.class) {
				if (mInstance == null) {
					mInstance = new TicmirrorManager();
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * Null or blank input, as NullUtils judges it, is dropped silently; the caller gets no result
	 * either way.
	 */
	public void handleTicmirrorVoice(final String jsonStr) {
		if (!NullUtils.isNotNull(jsonStr)) {
			return;
		}
		parseJsonVoice(jsonStr);
	}
	
	private void parseJsonVoice(final String jsonStr) {
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Only the value 1 requests a receipt; a missing key yields optInt's default of 0.
			int need_receipt = jsonObject.optInt("need_receipt");
			JSONObject location = jsonObject.optJSONObject("location");
			double latitude = location.optDouble("latitude");
			double longitude = location.optDouble("longitude");
			JSONObject response_result = jsonObject.optJSONObject("response_result");
			// The response field is itself a JSON string, and parseResponse parses it again.
			String response = response_result.optString("response");

			parseResponse(latitude, longitude, response, need_receipt == 1);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void parseResponse(double latitude, double longitude, String jsonResult, boolean needReceipt) {
		String history = "", asrText = "", nlgText = "", nlgDisplay = "", searchResult = "";
		int endFlag = 0;
		SpeechPoi poi = null;
		SpeechPoi viaPoi = null;
		ArrayList<String> routeIdList = null;

		// For empty results and results starting with http.response, endFlag stays 0 and poi stays
		// null, so only the error text is passed on.
		if (jsonResult == null || jsonResult.equals("")) {
			nlgText = "抱歉，对话服务器连接出错！";
		} else if (jsonResult.startsWith("http.response")) {
			nlgText = "抱歉，对话服务器返回结果错误！" + jsonResult.replace("http.response", "");
		} else {
			try {
				JSONObject js = new JSONObject(jsonResult);

				history = js.optString("history");
				js.optString("correct_text");

				JSONObject output = js.getJSONObject("output");
				String nlg = output.optString("NLG_OUTPUT");
				asrText = output.optString("SEARCH_STRING");
				searchResult = output.optString("SEARCH_RESULT");

				// NLG_OUTPUT holds a second nested JSON string; if it is absent, optString gives
				// "", this constructor throws, and the parse-error branch runs.
				JSONObject nlgJsonObj = new JSONObject(nlg);
				nlgText = nlgJsonObj.optString("nlg-text");
				nlgDisplay = nlgJsonObj.optString("nlg-display");
				String nlgDelayText = nlgJsonObj.optString("nlg-delay-text");
				JSONObject nlgPoi = nlgJsonObj.optJSONObject("nlg-poi");
				JSONObject nlgViaPoi = nlgJsonObj.optJSONObject("nlg-via-poi");
				
				JSONObject flight_info = null;
				if (nlgPoi != null && nlgPoi.has("flight_info")) {
					flight_info = nlgPoi.optJSONObject("flight_info");
				}
				poi = SpeechUtils.transferJson2SpeechPoi(nlgPoi);
				viaPoi = SpeechUtils.transferJson2SpeechPoi(nlgViaPoi);
			
				routeIdList = SpeechUtils.transferJsonToArrayList(nlgJsonObj.optJSONArray("nlg-route-id"));

				endFlag = nlgJsonObj.optInt("end-flag");
				boolean interrupt = nlgJsonObj.optBoolean("interrupt");
				// end-flag 4 carries flight information
				if (endFlag == 4 && flight_info != null) {
					if (poi != null) {
						long time_planned = flight_info.optLong("time_planned");
						int time_delay = flight_info.optInt("time_delay");
						String banner_text = flight_info.optString("banner_text");
						poi.time_planned = time_planned;
						poi.time_delay = time_delay;
						poi.banner_text = banner_text;
					}
				}

				if (poi != null && nlgPoi != null) {
					if (nlgPoi.has("search_key")) {
						poi.search_key = nlgPoi.getString("search_key");
					}
					if (nlgPoi.has("source")) {
						poi.source = nlgPoi.getString("source");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				nlgText = "抱歉，服务器JSON解析错误！";
			}
		}
		
		
		// True for flags 1 to 17 and 20 to 23; for example 18, 19 and the default 0 give false.
		boolean hasMultiPoi = (endFlag == 1 || 
				   endFlag == 2 ||
				   endFlag == 3 ||
				   endFlag == 4 || 
				   endFlag == 5 || 
				   endFlag == 6 ||
				   endFlag == 7 || 
				   endFlag == 8 || 
				   endFlag == 9 || 
				   endFlag == 10 || 
				   endFlag == 11 || 
				   endFlag == 12 || 
				   endFlag == 13 || 
				   endFlag == 14 || 
				   endFlag == 15 || 
				   endFlag == 16 || 
				   endFlag == 17 || 
				   endFlag == 20 || 
				   endFlag == 21 || 
				   endFlag == 22 || 
				   endFlag == 23);

		// In receipt mode the parsed text, POIs and position are not used; only endFlag reaches
		// the controller, and callBack gets the outcome.
		if (needReceipt) {
			AISpeechController.getInstance().doSpecialOrder(endFlag, callBack, null);
		} else {
			SpeechPoi mypos = null;
			if (isLocationValid(latitude, longitude)) {
				mypos = new SpeechPoi();
				// A position is passed only when isLocationValid accepts it; otherwise mypos stays
				// null.
				mypos.name = SysUtils.getString(R.string.sogounav_common_my_position);
				mypos.longitude = (float) longitude;
				mypos.latitude = (float) latitude;
			}
			AISpeechController.getInstance().handleSemanticInfo(true, mypos, new SpeechSemanticInfo(nlgText, nlgDisplay, asrText, searchResult, poi, hasMultiPoi, endFlag, viaPoi, routeIdList,
					null));
		}
	}
	
	/**
	 * Broadcasts the controller's result message back, with the message under the receipt extra
	 * key; nothing is sent while no main activity is available.
	 */
	private AISpeechController.ResultCallback callBack = new AISpeechController.ResultCallback() {
		
		@Override
		public void onResult(final String message) {
			MainActivity act = SysUtils.getMainActivity();
			if (act != null) {
				Intent i = new Intent();
				i.setAction(TicmirrorConstants.ACTION_THIRD_VOICE_RECEIPT);
				i.putExtra(TicmirrorConstants.ACTION_THIRD_VOICE_RECEIPT_MSG, message);
		        act.sendBroadcast(i);
			}
		}
	};
	
	/**
	 * Both coordinates must be strictly positive, so 0 or a negative value in either one, for
	 * example a longitude of -74.0, counts as no position.
	 */
	private boolean isLocationValid(double latitude, double longitude) {
		if(latitude > 0 && longitude > 0)
			return true;
		return false;
	}
}
