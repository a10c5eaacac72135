/*
 * Sends a road-remind settings change as a GBK-encoded form POST and turns the reply code into a
 * success flag. The overridden doQuery forwards to the private overload only when the params are
 * RoadRemindChangeQueryParams and otherwise returns null. The overload copies eight param values
 * into form fields, posts them to the URL, parses the reply and attaches a clone of the params to
 * a non-null result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadremind;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadRemindChangeQueryImpl extends AbstractQuery<RoadRemindChangeQueryResult> {

	public RoadRemindChangeQueryImpl(String url) {
		super(url);
	}
	
	@Override
	protected RoadRemindChangeQueryResult doQuery(AbstractQueryParams queryParams, String url)
			throws HttpException, ParseException {
		SogouMapLog.v("Query","RoadRemindChangeSetRequestImpl url:" + url);
		if(queryParams instanceof RoadRemindChangeQueryParams){
			return doQuery((RoadRemindChangeQueryParams)queryParams, url);
		}
		return null;
	}
	
	private RoadRemindChangeQueryResult doQuery(RoadRemindChangeQueryParams queryParams, String url)
			throws HttpException, ParseException{
		
		if(queryParams == null){
			return null;
		}
		
		// Form keys differ from the getter names: remind way goes out as remindWayWeek, remind
		// time as remindTimes and the switch state as switch, so renaming a key here changes what
		// is sent.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		try {
			nvps.add(new BasicNameValuePair("deviceId",queryParams.getDeviceId()));
			nvps.add(new BasicNameValuePair("userId",queryParams.getUserId()));
			nvps.add(new BasicNameValuePair("remindType",queryParams.getRemindType()));
			nvps.add(new BasicNameValuePair("remindWayWeek",queryParams.getRemindWay()));
			nvps.add(new BasicNameValuePair("remindTimes",queryParams.getRemindTime()));
			nvps.add(new BasicNameValuePair("switch",queryParams.getSwitchState()));
			nvps.add(new BasicNameValuePair("from",queryParams.getFrom()));
			nvps.add(new BasicNameValuePair("operateType",queryParams.getOperateType()));
			// Building the GBK form throws UnsupportedEncodingException only when that charset is
			// unavailable; it becomes a ParseException carrying the same message.
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(nvps, "GBK");
			String jsonStr = mNetUtil.httpPost(url, formEntity);
			RoadRemindChangeQueryResult result = parseResult(jsonStr);
			if (result != null && queryParams instanceof RoadRemindChangeQueryParams) {
				result.setRequest((RoadRemindChangeQueryParams)queryParams.clone());
			}
			return result;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}		
	}
	
	private static final String S_KEY_CODE = "code";
	
	private RoadRemindChangeQueryResult parseResult(String result) {
		if(NullUtils.isNull(result)){
			return null;
		}
		
		RoadRemindChangeQueryResult changeSetQueryResult = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			// A missing code becomes -1, so a reply without one still yields a result, with
			// changeSuccess false; only code 0 counts as success.
			int code = jsonObject.optInt(S_KEY_CODE, -1);
			String msg = "";
			changeSetQueryResult = new RoadRemindChangeQueryResult(code, msg);
			if(code == 0){
				changeSetQueryResult.setChangeSuccess(true);			
			}else{
				changeSetQueryResult.setChangeSuccess(false);
			}			
		} catch (JSONException e) {
			// Malformed JSON is printed and swallowed, so the method returns the still-null result
			// instead of throwing.
			e.printStackTrace();
		}
		return changeSetQueryResult;
	}
}
