/*
 * Fetches the reply for a URL through the inherited config's get and parses it into a
 * LogReplayQueryResult. fetch delegates to queryLogReplay, which calls the static parseResult and
 * attaches the request params' clone() to a non-null result. A JSONException from parsing becomes
 * a ParseException; a null reply or an unreadable envelope yields null.
 */
package com.evrovan.map.mobile.mapsdk.protocol.replay;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class LogReplayQuery extends AbstractQuery {
	private static String KEY_CODE = "code";
	private static String KEY_MSG = "msg";

	public LogReplayQuery(String method) {
		super(method);
	}

	@Override
	protected Object fetch(AbstractQueryParams request, String requestUrl) {
		return queryLogReplay(request, requestUrl);
	}

	protected LogReplayQueryResult queryLogReplay(AbstractQueryParams request, String requestUrl) {
		Logger2.verbose("LogReplayQuryImpl", "LogReplayQueryImpl url:" + requestUrl);
		String response = config.get(requestUrl);
		LogReplayQueryResult result = null;
		try {
			result = parseResult(response);
			if (result != null && request instanceof LogReplayQueryParams) {
				result.setRequest((LogReplayQueryParams)request.clone());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
		return result;
	}
	
	public static LogReplayQueryResult parseResult(String response) throws JSONException {
		if (response == null)
			return null;
		
		LogReplayQueryResult result = null;
		JSONObject global = null;
		int code;
		try {
			// 有些服务端返回的数据包含了一些其他字符，需要先把json外层的大括号以外的字符都过滤掉
			response = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);			
			global = new JSONObject(response);
			// A missing or non-numeric code also lands in the catch and returns null.
			code = Integer.valueOf(global.getString(KEY_CODE));
		} catch (Exception e) {
			return null;
		}
		
		String msg = "";
		if(global.has(KEY_MSG)) {
			msg = global.getString(KEY_MSG);
		}
		// Only code 0 builds a result; any other code returns null, the same as an unreadable
		// reply.
		if(0 == code){
			result = new LogReplayQueryResult(code, msg);
			JSONObject response_json = global.optJSONObject("response");
			// success must read as "true", and optString also renders a JSON boolean true that
			// way; a missing response object or any other value gives false.
			String result_str = response_json != null ? response_json.optString("success") : null;
			if("true".equals(result_str)){
				result.setResult(true);
			}else{
				result.setResult(false);
			}
		}
		return result;
	}
}
