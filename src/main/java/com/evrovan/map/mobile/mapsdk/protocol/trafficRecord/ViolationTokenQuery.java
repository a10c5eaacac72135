/*
 * Fetches a token with a GET through the inherited config. parse reads code and msg and, on code
 * 0, the "token" string from the response object. A clone of the request is attached through
 * setReuest when the params are a ViolationTokenQueryParam. query either returns the parsed result
 * or throws ParseException when a JSONException occurs.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class ViolationTokenQuery extends AbstractQuery {
	private static String tokenKey = "token";
	public ViolationTokenQuery(String url) {
		super(url);
	}
	protected ViolationTokenQueryResult query(AbstractQueryParams params, String url) {
		Logger2.verbose("Query", "ViolationTokenQueryImpl url:" + url);
		String json = config.get(url);
		ViolationTokenQueryResult violationTokenQueryResult = null;
		try {
			violationTokenQueryResult = parse(json);
			if(params instanceof ViolationTokenQueryParam){
				violationTokenQueryResult.setReuest((ViolationTokenQueryParam)params.clone());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
		return violationTokenQueryResult;
	}

	private ViolationTokenQueryResult parse(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		// "code" is mandatory, and on code 0 so is "response". An absent token becomes an empty
		// string.
		int code = root.getInt("code");
		ViolationTokenQueryResult violationTokenQueryResult = new ViolationTokenQueryResult(code, root.optString("msg"));
		if(code == 0){
			JSONObject response = root.getJSONObject("response");
			String token = response.optString(tokenKey);
			violationTokenQueryResult.setToken(token);
		}
		return violationTokenQueryResult;
	}

	@Override
	protected Object fetch(
			com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams params,
			String url) {
		return query(params, url);
	}

}
