/*
 * Sends a voice-intent request by HTTP GET and returns the reply as a raw JSONObject. doQuery
 * rejects null parameters with ParseException, returns null for parameters of any other type, and
 * passes VoiceIntentQueryParams to the private helper. The helper wraps any failure in
 * ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.ticwear;

import android.util.Log;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceIntentQuery extends AbstractQuery<JSONObject> {
	private static final String PARS_EXCEPTION = "param incorrect..";

	public  VoiceIntentQuery( String url){
		super(url);
	}

	@Override
	protected JSONObject doQuery(AbstractQueryParams params, String url)
			throws HttpException, ParseException {
		if(null == params){
			throw new ParseException(PARS_EXCEPTION);
		}else if (params instanceof VoiceIntentQueryParams){
			try {
				// The parameters only pick this path, and the helper reads nothing but url.
				return VoiceIntentQuery((VoiceIntentQueryParams) params,url);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private JSONObject VoiceIntentQuery(
			VoiceIntentQueryParams params,String url)throws HttpException, ParseException, JSONException{
		Log.v("Query", "VoiceIntentQuery url:" + url );

		try{
		String result = mNetUtil.httpGet(url);
		return new JSONObject(result);
		}catch(Exception e){
		    e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

	@Override
	protected String getFunName() {
		return "VoiceIntentQuery";
	}

}
