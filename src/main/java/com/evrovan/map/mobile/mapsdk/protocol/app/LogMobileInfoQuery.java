/*
 * Sends the device-information report as an HTTP GET and turns the JSON reply into a
 * LogMobileInfoQueryResult that holds only the status code and message. fetch delegates to query,
 * which logs the URL, fetches it through the inherited config, parses the reply and attaches a
 * copy of the request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.app;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class LogMobileInfoQuery extends AbstractQuery {

	public LogMobileInfoQuery(String serverAddr) {
		super(serverAddr);
	}

	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
		return query(params, url);	
	}

	/**
	 * 上报基本信息接口请求
	 */
	protected LogMobileInfoQueryResult query(AbstractQueryParams params, String url) {
		try {
			Logger2.verbose("Query", this.getClass().getSimpleName() + ":" + url);
			String strResponse = config.httpGet(url);
			try {
				LogMobileInfoQueryResult result = parseResponse(strResponse);
				if(params instanceof LogMobileInfoQueryParams){
					// The request is stored as a clone, so later changes to the caller's params do
					// not show up in the result.
					result.setRequest((LogMobileInfoQueryParams)(((LogMobileInfoQueryParams)params).clone()));
				}
				return result;
			} catch (JSONException e) {
				e.printStackTrace();
				throw new ParseException(e.getMessage());
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	private LogMobileInfoQueryResult parseResponse(String strResponse)
			throws JSONException {
		JSONObject jobject = new JSONObject(strResponse);
		// getInt throws when code is missing or not a number, and query turns that into a
		// ParseException; a missing msg becomes an empty string.
		int code = jobject.getInt("code");

		return new LogMobileInfoQueryResult(code,jobject.optString("msg"));
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
