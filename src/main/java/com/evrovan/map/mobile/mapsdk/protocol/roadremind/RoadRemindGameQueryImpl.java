/*
 * Fetches the road-remind game status: doQuery gets the response text, parseResult builds a result
 * with the code and, for code 0, the status from response.status, and a clone of
 * RoadRemindGameQueryParams is attached to any non-null result. JSON errors reach the caller as
 * ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadremind;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadRemindGameQueryImpl extends AbstractQuery<RoadRemindGameQueryResult> {

	public RoadRemindGameQueryImpl(String url) {
		super(url);
	}
	
	@Override
	protected RoadRemindGameQueryResult doQuery(AbstractQueryParams queryParams, String url)
			throws HttpException, ParseException {
		SogouMapLog.v("Query","RoadRemindGameQueryResult url:" + url);
		String result = mNetUtil.httpGet(url);
		try{
			RoadRemindGameQueryResult resultObj = parseResult(result);
			if (resultObj != null && queryParams instanceof RoadRemindGameQueryParams) {
				resultObj.setRequest((RoadRemindGameQueryParams)queryParams.clone());
			}
			return resultObj;
		}catch(JSONException e){
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}
	
	private static final String S_KEY_STATUS = "status";
	
	private RoadRemindGameQueryResult parseResult(String json)
			throws JSONException {
		if(NullUtils.isNull(json)){
			return null;
		}
		JSONObject jObj = new JSONObject(json);
		// A missing code becomes -1, which still produces a result but with no game status set.
		int code = jObj.optInt("code", -1);
		String msg = "";
		RoadRemindGameQueryResult result = new RoadRemindGameQueryResult(code, msg);
		if (code == 0) {
			// For code 0 the response object is required, since getJSONObject throws when it is
			// absent, while a missing status inside it reads as 0.
			JSONObject response = jObj.getJSONObject("response");
			int status = response.optInt(S_KEY_STATUS);
			result.setGameStatus(status);
		}		
		return result;		
	}

}
