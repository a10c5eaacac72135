/*
 * Posts navigation figures from an AXJamSafeUploadParam as a signed, form-encoded request and
 * parses the JSON reply into an AXJamSafeUploadResult. doQuery validates the params, and upload
 * collects thirteen param values plus a millisecond timestamp, signs them and posts them as a GBK
 * form. parseResult then reads the reply. Unlike the check request, there is no delay before the
 * post.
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

public class AXJamSafeUploadImpl extends AbstractQuery<AXJamSafeUploadResult> {
	/**
	 * Shared by both rejection cases in doQuery.
	 */
	private static final String PARS_EXCEPTION = "param incorrect..";
	
	/**
	 * Key handed to SignTool.sign together with the field map.
	 */
	private static final String secret = "YOUR_SIGN_SECRET";

	public AXJamSafeUploadImpl(String url) {
		super(url);
	}

	@Override
	protected AXJamSafeUploadResult doQuery(AbstractQueryParams param,
			String baseUrl) throws HttpException, ParseException {
		if (param == null) {
			throw new ParseException(PARS_EXCEPTION);
		}
		else if (!(param instanceof AXJamSafeUploadParam)) {
			throw new ParseException(PARS_EXCEPTION);
		}
		return upload((AXJamSafeUploadParam)param, baseUrl);
	}

	private AXJamSafeUploadResult upload(AXJamSafeUploadParam param, String baseUrl) throws HttpException, ParseException {
		SogouMapLog.v("Query", "AXJamSafeUploadImpl url:" + baseUrl);
		
		String ret = null;
		try {
			String deviceId = param.getUvid();
			// Only userId and city are escaped with URLEscape.escapeTwice. averageSpeeds is
			// already a String and is sent unchanged, and the numeric fields go through
			// String.valueOf.
			String userId = URLEscape.escapeTwice(param.getUserId());
			String city = URLEscape.escapeTwice(param.getCity());
			String congestionDistance = String.valueOf(param.getCongestionDistance());
			String averageSpeeds = param.getAverageSpeeds();
			String topSpeed = String.valueOf(param.getTopSpeed());
			String deviationTimes = String.valueOf(param.getDeviationTimes());
			String realDistance = String.valueOf(param.getRealDistance());
			String planDistance = String.valueOf(param.getPlanDistance());
			String ucNavigateId	= param.getUcNavigateId();
			String navStartTime = String.valueOf(param.getNavStartTime());
			String navEndTime = String.valueOf(param.getNavEndTime());
			String state = String.valueOf(param.getState());
			// Taken per call, so the signed payload changes with the clock even for identical
			// params.
			String timestamp = String.valueOf(System.currentTimeMillis());
			
			// Fourteen entries, matching the posted pairs one for one except sign, which is
			// computed from this map and appended last as the fifteenth pair. Both lists must
			// change together when a field is added or removed.
			HashMap<String, String> paramForSign = new HashMap<String, String>();
			paramForSign.put("deviceId", deviceId);//设备uvid
			paramForSign.put("userId", userId);
			paramForSign.put("city", city);//城市
			paramForSign.put("congestionDistance", congestionDistance);//拥堵距离
			paramForSign.put("averageSpeeds", averageSpeeds);//平均速度
			paramForSign.put("topSpeed", topSpeed);//最高速度
			paramForSign.put("deviationTimes", deviationTimes);//偏航次数
			paramForSign.put("realDistance", realDistance);//实际走的里程
			paramForSign.put("planDistance", planDistance);//路径长度
			paramForSign.put("ucNavigateId", ucNavigateId);//uc导航Id
			paramForSign.put("navStartTime", navStartTime);//导航开始时间
			paramForSign.put("navEndTime", navEndTime);//导航结束时间
			paramForSign.put("state", state);
			paramForSign.put("timestamp", timestamp);
			
			String sign = SignTool.sign(paramForSign, secret);
			SogouMapLog.e("Query", "AXJamSafeUploadImpl param:   deviceId:" + deviceId + ",userId:"+ userId + ",city:" + city + ",congestionDistance:" + congestionDistance +
					",averageSpeeds:" + averageSpeeds + ",topSpeed:" + topSpeed + ",deviationTimes:" + deviationTimes + ",realDistance:" + realDistance + ",planDistance:" + planDistance +
					",ucNavigateId:" + ucNavigateId + ",navStartTime:" + navStartTime + ",navEndTime:" + navEndTime + ",state:" + state + ",timestamp:" + timestamp + ",sign:" + sign);
			
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("deviceId", deviceId));
			pairs.add(new BasicNameValuePair("userId", userId));
			pairs.add(new BasicNameValuePair("city", city));
			pairs.add(new BasicNameValuePair("congestionDistance", congestionDistance));
			pairs.add(new BasicNameValuePair("averageSpeeds", averageSpeeds));
			pairs.add(new BasicNameValuePair("topSpeed", topSpeed));
			pairs.add(new BasicNameValuePair("deviationTimes", deviationTimes));
			pairs.add(new BasicNameValuePair("realDistance", realDistance));
			pairs.add(new BasicNameValuePair("planDistance", planDistance));
			pairs.add(new BasicNameValuePair("ucNavigateId", ucNavigateId));
			pairs.add(new BasicNameValuePair("navStartTime", navStartTime));
			pairs.add(new BasicNameValuePair("navEndTime", navEndTime));
			pairs.add(new BasicNameValuePair("state", state));
			pairs.add(new BasicNameValuePair("timestamp", timestamp));
			pairs.add(new BasicNameValuePair("sign", sign));
			
			// The form is encoded in GBK. An unsupported charset is caught below and leaves ret
			// null for the parse step.
			UrlEncodedFormEntity requestEntity = new UrlEncodedFormEntity(pairs, "GBK");
			mNetUtil.setContentType("application/x-www-form-urlencoded");
			// HttpException from the post is not caught in this method and reaches the caller of
			// doQuery.
			ret = mNetUtil.httpPost(baseUrl, requestEntity);
			SogouMapLog.v("Query", "AXJamSafeUploadImpl ret:" + ret);
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			ret = null;
		}
		
		AXJamSafeUploadResult result = null;
		try {
			// A reply that is not JSON raises JSONException, which becomes a null result.
			result = parseResult(ret);
		}catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	private AXJamSafeUploadResult parseResult(String ret) throws JSONException {
		JSONObject jsonAll = new JSONObject(ret);
		int code = jsonAll.optInt("code");
		AXJamSafeUploadResult ret1 = new AXJamSafeUploadResult(code, "");
		
		// The four response fields are filled only for code 0 with a response object, and optInt
		// gives 0 and optString "" for any key that is missing. For example,
		// {"code":0,"response":{"claim":1}} yields claim 1, amount 0, busiCode 0 and an empty
		// detailUrl.
		if (code == 0)
		{
			JSONObject resJson = jsonAll.optJSONObject("response");
			if (resJson != null) {
				ret1.setBusiCode(resJson.optInt("busiCode"));
				ret1.setClaim(resJson.optInt("claim"));
				ret1.setAmount(resJson.optInt("amount"));
				ret1.setDetailUrl(resJson.optString("detailUrl"));
			}
		}
		
		return ret1;
	}

}
