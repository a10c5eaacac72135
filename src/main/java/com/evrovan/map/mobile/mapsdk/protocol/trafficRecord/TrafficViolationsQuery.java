/*
 * Queries traffic violations and parses two independent lists from one reply: violation records
 * with duplicates dropped, and per-city status entries. query GETs the URL through the inherited
 * config and parse builds a TrafficViolationsQueryResult. A clone of the request is attached when
 * the params are TrafficViolationsParams, and a JSONException is rethrown as ParseException.
 * seenKeys is instance state shared between calls; parse resets and refills it whenever a reply
 * has a non-empty violations array.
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

public class TrafficViolationsQuery extends AbstractQuery {
	/**
	 * Holds the keys of violations already added from the current reply. It outlives the call and
	 * is cleared only when the next non-empty violations array arrives.
	 */
	private ArrayList<String> seenKeys = new ArrayList<String>();
	
	public TrafficViolationsQuery(String url) {
		super(url);
	}
	
	protected TrafficViolationsQueryResult query(AbstractQueryParams params, String url) {
		Logger2.verbose("Query", "TrafficViolationsQueryImpl url:" + url);
		String json = config.get(url);
		try {
			TrafficViolationsQueryResult ret = parse(json);
			if(params instanceof TrafficViolationsParams){
				ret.setRequest((TrafficViolationsParams)params.clone());
			}
			return ret;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

	private TrafficViolationsQueryResult parse(String json)
			throws JSONException {
		JSONObject root = new JSONObject(json);
		// "code" is required, and on code 0 "response" is required through getJSONObject.
		// "violations" and "cityinfos" inside it are both optional.
		int code = root.getInt("code");
		TrafficViolationsQueryResult trafficViolationsQueryResult = new TrafficViolationsQueryResult(
				code, root.optString("msg"));
		if (code == 0) {
			JSONObject response = root.getJSONObject("response");
			JSONArray lViolationInfo = response.optJSONArray("violations");
			String md5;
			if (null != lViolationInfo && lViolationInfo.length() > 0) {
				// Clearing here stops keys left from an earlier reply from dropping records in
				// this one.
				seenKeys.clear();
				List<ViolationInfo> lViolationInfos = new ArrayList<ViolationInfo>();
				for (int i = 0; i < lViolationInfo.length(); i++) {
					JSONObject obj = lViolationInfo.optJSONObject(i);

					// skip duplicates by type + address + timestamp
					md5 = obj.optString("violationType")
							+ obj.optString("address")
							+ obj.optString("timestamp");
					// The key is the plain concatenation of violationType, address and timestamp.
					// For example, two records with type "A", address "X" and timestamp "100" both
					// give "AX100", so only the first in reply order is kept. The contains check
					// scans the list linearly.
					if (seenKeys.contains(md5)) {
						continue;
					}
					seenKeys.add(md5);
					ViolationInfo violationInfo = new ViolationInfo();

					String address = obj.optString("address");
					String agency = obj.optString("agency");
					String city = obj.optString("city");
					String fine = obj.optString("fine");
					String handle = obj.optString("handle");
					String point = obj.optString("point");
					String time = obj.optString("time");
					String timestamp = obj.optString("timestamp");
					// isNew defaults to 0 when absent. Every other violation field is a string
					// that defaults to empty.
					int isNew = obj.optInt("isNew");
					String violationType = obj.optString("violationType");

					violationInfo.setHandle(handle);

					violationInfo.setAddress(address);
					violationInfo.setAgency(agency);
					violationInfo.setCity(city);
					violationInfo.setFine(fine);
					violationInfo.setPoint(point);
					violationInfo.setTime(time);
					violationInfo.setTimestamp(timestamp);
					violationInfo.setIsNew(isNew);
					violationInfo.setViolation_type(violationType);

					lViolationInfos.add(violationInfo);
				}
				trafficViolationsQueryResult.setViolationInfos(lViolationInfos);
			}

			// City infos are parsed whether or not violations were present, so a reply may fill
			// either list, both or neither. An empty array leaves this list unset.
			JSONArray lViolationCityInfos = response.optJSONArray("cityinfos");
			if (null != lViolationCityInfos && lViolationCityInfos.length() > 0) {
				List<ViolationCityInfo> violationCityInfos = new ArrayList<ViolationCityInfo>();
				for (int i = 0; i < lViolationCityInfos.length(); i++) {
					JSONObject obj = lViolationCityInfos.optJSONObject(i);
					ViolationCityInfo violationCityInfo = new ViolationCityInfo();

					String captchaId = obj.optString("captchaId");
					String city = obj.optString("city");
					// failcode, sleep and remainingTryTime default to 0 when absent. The string
					// fields default to empty.
					int failcode = obj.optInt("failcode");
					String from = obj.optString("from");
					String jobId = obj.optString("jobId");
					int sleep = obj.optInt("sleep");
					int remainingTryTime = obj.optInt("remainingTryTime");
					String status = obj.optString("status");
					String vehicleStatus = obj.optString("vehicleStatus");

					violationCityInfo.setCaptchaId(captchaId);
					violationCityInfo.setCity(city);
					violationCityInfo.setFailcode(failcode);
					violationCityInfo.setFrom(from);
					violationCityInfo.setJobId(jobId);
					violationCityInfo.setSleep(sleep);
					violationCityInfo.setRemainingTryTime(remainingTryTime);
					violationCityInfo.setStatus(status);
					violationCityInfo.setVehicleStatus(vehicleStatus);

					violationCityInfos.add(violationCityInfo);
				}
				trafficViolationsQueryResult
						.setViolationCityInfos(violationCityInfos);
			}
		}
		return trafficViolationsQueryResult;
	}

	@Override
	protected Object fetch(
			com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams params,
			String url) {
		return query(params,url);
	}

}
