/*
 * Sends a road reminder change as a GBK form body through the inherited config's post and turns
 * the reply into a RoadRemindChangeQueryResult. fetch delegates to queryRemindChange, which goes
 * on only for RoadRemindChangeQueryParams. sendChangeRequest builds the form fields from that
 * object's getters, posts them, and attaches the params' clone() to a non-null result. parseResult
 * maps the reply code to a success flag.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadremind;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置路况提醒的query
 *
 */
public class RoadRemindChangeQuery extends AbstractQuery {

	public RoadRemindChangeQuery(String method) {
		super(method);
	}

	@Override
	protected Object fetch(AbstractQueryParams request, String requestUrl) {
		return queryRemindChange(request, requestUrl);
	}

	protected RoadRemindChangeQueryResult queryRemindChange(AbstractQueryParams request, String requestUrl) {
        Logger2.verbose("Query", "RoadRemindChangeSetRequestImpl url:" + requestUrl);
        RoadRemindChangeQueryResult result = null;
        // For params of any other type, or null, no request is sent and the result is null.
        if (request instanceof RoadRemindChangeQueryParams) {
        	result = sendChangeRequest((RoadRemindChangeQueryParams)request, requestUrl);
		}
        return result;
    }
	
	private RoadRemindChangeQueryResult sendChangeRequest(RoadRemindChangeQueryParams params, String requestUrl){
		if (params == null) {
			return null;
		}
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		RoadRemindChangeQueryResult result = null;
		try {
			// deviceId and userId use literal field names; the other six fields take their names
			// from RoadRemindChangeQueryParams constants, so they match the keys of its query
			// string.
			httpParams.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
			httpParams.add(new BasicNameValuePair("userId", params.getUserId()));
			httpParams.add(new BasicNameValuePair(RoadRemindChangeQueryParams.S_KEY_REMIND_TYPE, params.getRemindType()));
			httpParams.add(new BasicNameValuePair(RoadRemindChangeQueryParams.S_KEY_REMIND_WAY, params.getRemindWay()));
			httpParams.add(new BasicNameValuePair(RoadRemindChangeQueryParams.S_KEY_REMIND_TIME, params.getRemindTime()));
			httpParams.add(new BasicNameValuePair(RoadRemindChangeQueryParams.S_KEY_SWITCH, params.getSwitchState()));
			httpParams.add(new BasicNameValuePair(RoadRemindChangeQueryParams.S_KEY_FROM, params.getFrom()));
			httpParams.add(new BasicNameValuePair(RoadRemindChangeQueryParams.S_KEY_OPERATE_TYPE, params.getOperateType()));
			// GBK is the charset used to percent-encode the values; if the runtime lacks it, the
			// constructor throws UnsupportedEncodingException, which is rethrown below as a
			// ParseException.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(httpParams, "GBK"); 
			String response = config.post(requestUrl,entity);
			result = parseResult(response);
			// result is null when the reply is empty or not JSON, and in that case no request is
			// attached.
			if (result != null && params instanceof RoadRemindChangeQueryParams ) {
				result.setRequest((RoadRemindChangeQueryParams)params.clone());
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}		
		return result;
	}
	
	private RoadRemindChangeQueryResult parseResult(String response){
		// A null or empty reply returns null before any parsing is tried.
		if (EmptyUtils.isEmpty(response)) {
			return null;
		}
		int code = -1;
		RoadRemindChangeQueryResult result = null;
		try {
			JSONObject json = new JSONObject(response);
			// A missing or non-numeric code falls back to -1 and counts as failure. Example:
			// {"code":0} gives success true, while {"msg":"x"} gives code -1 and success false.
			code = json.optInt("code", -1);
			result = new RoadRemindChangeQueryResult(code, "");
			if (code == 0) {
				result.setChangeSuccess(true);
			} else {
				result.setChangeSuccess(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
