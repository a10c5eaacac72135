/*
 * Fetches one shared favorites group with a GET and builds a FavorGroupQueryResult from the JSON
 * reply. doQuery ignores requestData and passes the body to parseResult, and the S_KEY_ constants
 * name the JSON keys it reads. On code 0 the group's fields and its valid POIs become a
 * FavorSyncGroupInfo. Any other code is recorded as an error status.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavorGroupQueryImpl extends AbstractQuery<FavorGroupQueryResult> {

	private static String S_KEY_ID = "articleId";
	private static String S_KEY_NAME = "name";
	private static String S_KEY_SOURCE = "source";
	private static String S_KEY_FROMURL = "fromUrl";
	private static String S_KEY_ICONURL = "iconUrl";
	private static String S_KEY_DATAID = "dataid";
	private static String S_KEY_CAPTION = "caption";
	private static String S_KEY_Y = "y";
	private static String S_KEY_X = "x";
	private static String S_KEY_PHONE = "phone";
	private static String S_KEY_CITY = "city";
	private static String S_KEY_DESC = "desc";
	private static String S_KEY_ADDRESS = "address";
	private static String S_KEY_POIS = "pois";
	private static String S_KEY_CALCULATEPOI = "calculatePoi";

	private static String S_KEY_DATATYPE = "dataType";
	private static String S_KEY_ALIASNAME = "aliasName";
	private static String S_KEY_STATIONID = "stationid";
	private static String S_KEY_GROUP = "group";

	public FavorGroupQueryImpl(String query) {
		super(query);
	}

	@Override
	protected FavorGroupQueryResult doQuery(AbstractQueryParams requestData,
			String query) throws HttpException, ParseException {
		SogouMapLog.v("Query", "FavorGroupQueryImpl url:" + query);

		String ret = mNetUtil.httpGet(query);
		SogouMapLog.v("Query", "FavorGroupQueryImpl ret:" + ret);
		// A non-JSON body or a missing "code" throws JSONException here, which surfaces as
		// ParseException.
		try {
			return parseResult(ret);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

	private FavorGroupQueryResult parseResult(String ret) throws JSONException {
		JSONObject json = new JSONObject(ret);
		int code = json.getInt("code");

		FavorGroupQueryResult result = new FavorGroupQueryResult();

		// Query status 0 marks success and 1 a server error. Even with code 0, the result may
		// carry no info when "response" is absent or no POI survives the filter.
		if (code == 0) {
			result.setmQueryStatus(0);
			JSONObject re = json.optJSONObject("response");
			if (re != null) {
				String id = re.optString(S_KEY_ID);
				String name = re.optString(S_KEY_NAME);
				String source = re.optString(S_KEY_SOURCE);
				String fromurl = re.optString(S_KEY_FROMURL);
				String iconurl = re.optString(S_KEY_ICONURL);
				JSONArray poiarray = re.optJSONArray(S_KEY_POIS);

				if (poiarray != null && poiarray.length() > 0) {
					List<Poi> listPoi = new ArrayList<Poi>();
					JSONObject poijson = null;
					Poi poiItem = null;

					for (int i = 0, len = poiarray.length(); i < len; i++) {
						poijson = poiarray.optJSONObject(i);
						String dataid = poijson.optString(S_KEY_DATAID);
						String caption = poijson.optString(S_KEY_CAPTION);

						// An entry is skipped unless caption and dataid pass NullUtils.isNotNull
						// and both the "x" and "y" keys exist. For three entries where one lacks
						// "x", two POIs remain.
						if (!NullUtils.isNotNull(caption)
								|| !NullUtils.isNotNull(dataid)
								|| !poijson.has(S_KEY_Y)
								|| !poijson.has(S_KEY_X)) {
							continue;
						}
						Double x = poijson.optDouble(S_KEY_X);
						Double y = poijson.optDouble(S_KEY_Y);
						
						poiItem = new Poi();
						poiItem.setDataId(dataid);
						poiItem.setName(caption);
						// Coordinates arrive as doubles and are narrowed to float, so precision
						// beyond float is lost.
						poiItem.setCoord((float) x.doubleValue(),
								(float) y.doubleValue());

						String phone = poijson.optString(S_KEY_PHONE);
						if (NullUtils.isNotNull(phone)) {
							poiItem.setPhone(phone);
						}

						String address = poijson.optString(S_KEY_ADDRESS);
						String city = poijson.optString(S_KEY_CITY);
						// An Address is attached when either address or city is present, so a POI
						// with only a city still gets one, with its address field set as read.
						if (NullUtils.isNotNull(address)
								|| NullUtils.isNotNull(city)) {
							Address poiaddess = new Address();
							poiaddess.setAddress(address);
							poiaddess.setCity(city);
							poiItem.setAddress(poiaddess);
						}

						String desc = poijson.optString(S_KEY_DESC);
						if (NullUtils.isNotNull(desc)) {
							poiItem.setDesc(desc);
						}
						
						listPoi.add(poiItem);
					}

					// Info is set only when at least one POI passed, so callers must expect no
					// info on an otherwise successful reply.
					if (listPoi.size() > 0) {
						FavorSyncGroupInfo info = new FavorSyncGroupInfo(
								source, fromurl, iconurl, listPoi, id, name);
						result.setInfo(info);
					}
				}
			}
		} else {
			// The server code itself is stored as the HTTP error code, with "msg" as the message.
			result.setmQueryStatus(1);
			result.setmHttpErrorCode(code);
			result.setmErrorMsg(json.optString("msg"));
		}
		return result;
	}

}
