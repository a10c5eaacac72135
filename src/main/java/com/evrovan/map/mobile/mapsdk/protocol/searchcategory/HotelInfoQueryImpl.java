/*
 * Requests hotel room offers with an HTTP GET and parses the JSON reply into a HotelInfoResult.
 * That result carries the server's code and msg, a list of room types and several booking fields.
 * doQuery fetches the body and passes it to parseResult. When the params are HotelInfoQueryParams,
 * doQuery attaches their clone to the result. JSON errors surface as ParseException, while an
 * HttpException from the fetch passes straight through.
 */
package com.evrovan.map.mobile.mapsdk.protocol.searchcategory;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelInfoQueryImpl extends AbstractQuery<HotelInfoResult> {

	private static String S_KEY_LIST = "roomtype";
	private static String S_KEY_JIANGJIN = "jiangjin";
	private static String S_KEY_TOTALPRICE = "totalprice";
	private static String S_KEY_TITLE = "title";
	private static String S_KEY_AVAILABLE = "availableAmount";
	private static String S_KEY_ORDERURL = "orderurl";
	private static String S_KEY_ZID = "zid";
	private static String S_KEY_EID = "eid";
	private static String S_KEY_TM1 = "tm1";
	private static String S_KEY_TM2 = "tm2";
	private static String S_KEY_RID = "rid";
	public HotelInfoQueryImpl(String dataPrefix) {
		super(dataPrefix);
	}

	/**
	 * Only delegates to the base class; the URL comes from the inherited implementation.
	 */
	@Override
	public String getBaseUrl() {
		return super.getBaseUrl();
	}

	@Override
	protected HotelInfoResult doQuery(AbstractQueryParams params, String url)
			throws HttpException, ParseException {
		SogouMapLog.v("Query", "ActivityInfoQueryResult url:"+url);
		// Outside the try, so network errors are not rewrapped.
		String hotelInfoQueryResult = mNetUtil.httpGet(url);
		try {
			
			HotelInfoResult hotelInfoQueryJson = parseResult(hotelInfoQueryResult);
			if (params instanceof HotelInfoQueryParams) {
				hotelInfoQueryJson.setHotelInfoQueryParams((HotelInfoQueryParams) params.clone());
			}
			return hotelInfoQueryJson;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new AbstractQuery.ParseException(e.getMessage());
		}
	}

	private HotelInfoResult parseResult(String soGouJson) throws JSONException {
		JSONObject jsonObjectSogou = new JSONObject(soGouJson);
		int ecode = jsonObjectSogou.getInt("code");
		// Built before the code check, so a non-zero code returns code and msg with no rooms.
		HotelInfoResult hotelInfoResult = new HotelInfoResult(ecode, jsonObjectSogou.optString("msg"));
		if (ecode == 0) {
			// Unlike the optional lookups below, "response" is mandatory when the code is 0; its
			// absence throws JSONException and becomes ParseException.
			JSONObject mainobj = jsonObjectSogou.getJSONObject("response");
			HotelInfoResult.HotelInfo minetoInfoReturn;
			JSONArray activityinfoArray = mainobj.optJSONArray(S_KEY_LIST);
			// A missing or empty "roomtype" array leaves the list unset and also skips zid, eid,
			// tm1 and tm2, because those top-level fields are read only inside this branch.
			if(activityinfoArray!=null&&activityinfoArray.length()>0){
				List<HotelInfoResult.HotelInfo> minetoInfoList = new ArrayList<HotelInfoResult.HotelInfo>();
				for(int i=0;i<activityinfoArray.length();i++){
					minetoInfoReturn = new HotelInfoResult.HotelInfo();
					JSONObject activityiJsonObject = activityinfoArray.getJSONObject(i);
					// All six keys are required on every room; a single missing one fails the
					// whole response instead of dropping that room.
					minetoInfoReturn.setHotelavailable(activityiJsonObject.getString(S_KEY_AVAILABLE));
					minetoInfoReturn.setHotelname(activityiJsonObject.getString(S_KEY_TITLE));
					minetoInfoReturn.setHotelprice(activityiJsonObject.getString(S_KEY_TOTALPRICE));
					minetoInfoReturn.setHotelreward(activityiJsonObject.getString(S_KEY_JIANGJIN));
					minetoInfoReturn.setOrderurl(activityiJsonObject.getString(S_KEY_ORDERURL));
					minetoInfoReturn.setRid(activityiJsonObject.getString(S_KEY_RID));
					minetoInfoList.add(minetoInfoReturn);
				}
				hotelInfoResult.setHotelInfoList(minetoInfoList);
				// These four top-level keys become mandatory once at least one room exists: tm1 is
				// stored as the order begin and tm2 as the order end.
				hotelInfoResult.setZid(mainobj.getString(S_KEY_ZID));
				hotelInfoResult.setEid(mainobj.getString(S_KEY_EID));
				hotelInfoResult.setOrderbegin(mainobj.getString(S_KEY_TM1));
				hotelInfoResult.setOrderend(mainobj.getString(S_KEY_TM2));
			}
		}
		return hotelInfoResult;
	}
}
