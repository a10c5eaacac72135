/*
 * Downloads a list of city entries and maps each one onto a TrafficCityInfo holding name, pinyin,
 * province name and pinyin, engine_length, body_length and need_captcha, all as strings. query
 * GETs the URL through the inherited config and parse builds a TrafficCityInfoQueryResult. A clone
 * of the request is attached when the params are TrafficCityInfoParams. A JSONException is
 * rethrown as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficCityInfoQuery extends AbstractQuery {

	public TrafficCityInfoQuery(String url) {
		super(url);
	}
	
	protected TrafficCityInfoQueryResult query(AbstractQueryParams params, String url) {
		Logger2.verbose("Query", "TrafficCityInfoQueryResult url:" + url);
		String json = config.get(url);

		try {
			TrafficCityInfoQueryResult ret = parse(json);
			if(params instanceof TrafficCityInfoParams){
				ret.setRequest((TrafficCityInfoParams)params.clone());
			}
			return ret;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}
	private TrafficCityInfoQueryResult parse(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		// "code" is required. "response" is optional: if it is absent, not an array, or empty, the
		// result keeps only code and msg.
		int status = root.getInt("code");
		TrafficCityInfoQueryResult trafficCityInfoQueryResult = new TrafficCityInfoQueryResult(status,root.optString("msg"));
		if (status == 0) {
			JSONArray response = root.optJSONArray("response");
			if(null != response && response.length() > 0){
				List<TrafficCityInfo> trafficCityInfos = new ArrayList<TrafficCityInfo>(); 
				for(int i=0;i<response.length();i++){
					TrafficCityInfo info = new TrafficCityInfo();
					// Each element must be a JSON object, since getJSONObject otherwise throws and
					// aborts the whole parse. Missing fields inside an element become empty
					// strings.
					JSONObject obj = response.getJSONObject(i);
					String name = obj.optString("name");
					String pinyin = obj.optString("pinyin");
					String province_name = obj.optString("province_name");
					
					String province_pinyin = obj.optString("province_pinyin");
					String engine_length = obj.optString("engine_length");
					String body_length = obj.optString("body_length");
					String need_captcha = obj.optString("need_captcha");
					
					info.setName(name);
					info.setPinyin(pinyin);
					info.setProvince_name(province_name);
					info.setProvince_pinyin(province_pinyin);
					info.setEngine_length(engine_length);
					info.setBody_length(body_length);
					info.setNeed_captcha(need_captcha);
					
					trafficCityInfos.add(info);
				}
				trafficCityInfoQueryResult.setTrafficCityInfos(trafficCityInfos);
			}
		}
		return trafficCityInfoQueryResult;
	}
	@Override
	protected Object fetch(
			com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams params,
			String url) {
		return query(params,url);
	}

}
