/*
 * Posts a signed, form-encoded check request built from an AXJamSafeCheckParam and turns the JSON
 * reply into an AXJamSafeCheckResult. doQuery rejects null or foreign params. check gathers the
 * field values, signs them with SignTool and posts them as a GBK form, and parseResult reads the
 * reply. An unsupported charset, an interrupt or unparsable JSON yields null instead of an
 * exception, while HttpException from the post reaches the caller.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.SignTool;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AXJamSafeCheckImpl extends AbstractQuery<AXJamSafeCheckResult> {
	/**
	 * The same message is used for the null case and the wrong-type case, so the exception alone
	 * does not tell the two apart.
	 */
	private static final String PARS_EXCEPTION = "param incorrect..";
	
	/**
	 * Key passed to SignTool.sign together with the field map.
	 */
	private static final String secret = "YOUR_SIGN_SECRET";

	public AXJamSafeCheckImpl(String url) {
		super(url);
	}

	@Override
	protected AXJamSafeCheckResult doQuery(AbstractQueryParams param,
			String baseUrl) throws HttpException, ParseException {
		if (param == null)
		{
			throw new ParseException(PARS_EXCEPTION);
		}
		else if (!(param instanceof AXJamSafeCheckParam)) {
			throw new ParseException(PARS_EXCEPTION);
		}
		return check((AXJamSafeCheckParam)param, baseUrl);
	}
	
	private AXJamSafeCheckResult check(AXJamSafeCheckParam param, String baseUrl) throws HttpException, ParseException {
		SogouMapLog.v("Query", "AXJamSafeCheckImpl url:" + baseUrl);
		
		String ret = null;
		try {
			String deviceId = param.getUvid();
			// userId and city pass through URLEscape.escapeTwice, and that escaped form is what is
			// both signed and posted. The other values are used as they are or converted with
			// String.valueOf.
			String userId = URLEscape.escapeTwice(param.getUserId());
			String city = URLEscape.escapeTwice(param.getCity());
			String crossCity = String.valueOf(param.getCrossCity());
			String routeTime = String.valueOf(param.getRouteTime());
			String routeDistance = String.valueOf(param.getRouteDistance());
			String routeCongestionDistance = String.valueOf(param.getRouteCongestionDistance());
			String ucNavigateId	= param.getUcNavigateId();
			String state = String.valueOf(param.getState());
			// A fresh millisecond timestamp is taken per call, so calls made in different
			// milliseconds sign different payloads even with identical params.
			String timestamp = String.valueOf(System.currentTimeMillis());
			
			// The signing map holds the same ten keys and values that are posted. sign itself is
			// not in the map; it is appended as the eleventh pair, so a field added to the form
			// also has to be added here for the two to match.
			HashMap<String, String> paramForSign = new HashMap<String, String>();
			paramForSign.put("deviceId", deviceId);//设备uvid
			paramForSign.put("userId", userId);
			paramForSign.put("city", city);//城市
			paramForSign.put("crossCity", crossCity);//是否跨城市
			paramForSign.put("routeTime", routeTime);//路径花费时间
			paramForSign.put("routeDistance", routeDistance);//路径长度
			paramForSign.put("routeCongestionDistance", routeCongestionDistance);//路径拥堵长度
			paramForSign.put("ucNavigateId", ucNavigateId);//uc导航Id
			paramForSign.put("state", state);
			paramForSign.put("timestamp", timestamp);
			
			String sign = SignTool.sign(paramForSign, secret);
			SogouMapLog.e("Query", "AXJamSafeCheckImpl param:   " +
					"deviceId:" + deviceId + ",userId:"+ userId + ",city:" + city + ",crossCity:" + crossCity + ",routeTime:" + routeTime + ",routeDistance:" + routeDistance + ",routeCongestionDistance:" + routeCongestionDistance +
					",ucNavigateId:" + ucNavigateId + ",state:" + state + ",timestamp:" + timestamp + ",sign:" + sign);
			
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("deviceId", deviceId));
			pairs.add(new BasicNameValuePair("userId", userId));
			pairs.add(new BasicNameValuePair("city", city));
			pairs.add(new BasicNameValuePair("crossCity", crossCity));
			pairs.add(new BasicNameValuePair("routeTime", routeTime));
			pairs.add(new BasicNameValuePair("routeDistance", routeDistance));
			pairs.add(new BasicNameValuePair("routeCongestionDistance", routeCongestionDistance));
			pairs.add(new BasicNameValuePair("ucNavigateId", ucNavigateId));
			pairs.add(new BasicNameValuePair("state", state));
			pairs.add(new BasicNameValuePair("timestamp", timestamp));
			pairs.add(new BasicNameValuePair("sign", sign));
			
			// The form body is encoded in GBK. If that charset is unsupported, the catch below
			// leaves ret null.
			UrlEncodedFormEntity requestEntity = new UrlEncodedFormEntity(pairs, "GBK");
			mNetUtil.setContentType("application/x-www-form-urlencoded");
			
			try {
				// Waits five seconds on the calling thread before posting. An interrupt during the
				// wait restores the interrupt flag and returns null without sending anything.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
			ret = mNetUtil.httpPost(baseUrl, requestEntity);
			SogouMapLog.e("Query", "AXJamSafeCheckImpl ret:" + ret);
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			ret = null;
		}
		
		AXJamSafeCheckResult result = null;
		try {
			// A reply that is not a JSON object makes parseResult throw JSONException, which is
			// turned into a null result here.
			result = parseResult(ret);
		}catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	private AXJamSafeCheckResult parseResult(String ret) throws JSONException  {
		JSONObject jsonAll = new JSONObject(ret);
		int code = jsonAll.optInt("code");
		AXJamSafeCheckResult ret1 = new AXJamSafeCheckResult(code, "");
		
		// busiCode and broadcastContent are read only when code is 0 and a response object is
		// present; otherwise they keep whatever AXJamSafeCheckResult starts with. A missing code
		// reads as 0, and the message is always empty.
		if (code == 0)
		{
			JSONObject resJson = jsonAll.optJSONObject("response");
			if (resJson != null) {

				ret1.setBusiCode(resJson.optInt("busiCode"));
				ret1.setBroadcastContent(resJson.optString("broadcastContent"));
			}
		}
		
		return ret1;
	}

}
