/*
 * Runs the LogReplay query: doQuery gets the response text for the URL, passes it to the static
 * parseResult, and attaches a clone of the request params to any non-null result. parseResult
 * builds a result only for code 0 and returns null for text it cannot read.
 */
package com.evrovan.map.mobile.mapsdk.protocol.replay;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class LogReplayQueryImpl extends AbstractQuery<LogReplayQueryResult> {
	
	public LogReplayQueryImpl(String serverUrl) {
		super(serverUrl);
	}

	@Override
	protected LogReplayQueryResult doQuery(AbstractQueryParams queryParams,
			String url) throws HttpException, ParseException {
		SogouMapLog.v("LogReplayQuryImpl","LogReplayQueryImpl url:" + url);
		String jsonStr = mNetUtil.httpGet(url);
		try{
			LogReplayQueryResult result = parseResult(jsonStr);
			if (result != null && queryParams instanceof LogReplayQueryParams) {
				result.setRequest((LogReplayQueryParams)queryParams.clone());
			}
			return result;
		}catch(JSONException e){
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}

	}

	@Override
	protected String getFunName() {
		return "LogReplay";
	}
	
	private static String S_KEY_CODE = "code";
	private static String S_KEY_MSG = "msg";
	
	public static LogReplayQueryResult parseResult(String json) throws JSONException {

		if (json == null) {
			return null;
		}

		JSONObject jObj = null;
		String msg = "";
		int code;
		try {
			// Trims anything outside the outermost braces, so cb({"code":"0"}); becomes
			// {"code":"0"}; with no "{" the index is -1, substring throws, and the catch returns
			// null.
			json = json.substring(json.indexOf("{"),json.lastIndexOf("}")+1);
			jObj = new JSONObject(json);
			code = Integer.valueOf(jObj.getString(S_KEY_CODE));
		} catch (Exception e) {
			return null;
		}
		if (jObj != null && jObj.has(S_KEY_MSG)) {
			msg = jObj.getString(S_KEY_MSG);
		}

		LogReplayQueryResult result = null;
		// Any code other than 0 leaves result null, so callers get the same null as for unreadable
		// text.
		if (code == 0) {
			result = new LogReplayQueryResult(code, msg);
			JSONObject res = jObj.optJSONObject("response");
			String success = res == null ? "" : res.optString("success");
			// Only a success value whose text is exactly "true" sets the flag; a missing response
			// object gives "" and so false.
			if("true".equals(success)){
				result.setResult(true);
			}else{
				result.setResult(false);
			}
		} 
		return result;	
	}
	
}
