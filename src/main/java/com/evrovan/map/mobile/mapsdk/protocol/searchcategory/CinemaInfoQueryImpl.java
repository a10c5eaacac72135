/*
 * Requests cinema information for a place with an HTTP GET and parses the JSON reply into a
 * CinemaInfoResult. That result carries the server's code and msg, a cinema URL and a list of
 * movie entries. doQuery fetches the body and passes it to parseResult. When the params are
 * CinemaInfoQueryParams, doQuery attaches their clone to the result.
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

public class CinemaInfoQueryImpl extends
		AbstractQuery<CinemaInfoResult> {
	
	private static String S_KEY_LIST = "movieInfos";
	private static String S_KEY_MOVIENAME = "movieName";
	private static String S_KEY_MOVEURL = "cinemaUrl";
	private static String S_KEY_PRICE = "price";
	private static String S_KEY_BOOKURL = "bookUrl";

	public CinemaInfoQueryImpl(String dataPrefix) {
		super(dataPrefix);
	}

	/**
	 * Only delegates to the base class, so the base URL is the inherited one.
	 */
	@Override
	public String getBaseUrl() {
		return super.getBaseUrl();
	}

	@Override
	protected CinemaInfoResult doQuery(AbstractQueryParams params, String url)
			throws HttpException, ParseException {
		SogouMapLog.v("Query", "ActivityInfoQueryResult url:"+url);
		// The fetch sits outside the try, so an HttpException reaches the caller unchanged; only
		// JSON errors are turned into ParseException.
		String cinemaInfoQueryResult = mNetUtil.httpGet(url);
		try {
			CinemaInfoResult cinemaInfoQueryJson = parseResult(cinemaInfoQueryResult);
			// Other parameter types still return the parsed result, just without parameters
			// attached.
			if (params instanceof CinemaInfoQueryParams) {
				cinemaInfoQueryJson.setCinemaInfoQueryParams((CinemaInfoQueryParams) params.clone());
			}
			return cinemaInfoQueryJson;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new AbstractQuery.ParseException(e.getMessage());
		}
	}

	private CinemaInfoResult parseResult(String soGouJson) throws JSONException {
		JSONObject jsonObjectSogou = new JSONObject(soGouJson);
		int ecode = jsonObjectSogou.getInt("code");
		// The result is built before the code is checked, so a non-zero code still returns an
		// object with code and msg but no cinema URL or list.
		CinemaInfoResult spotViewInfoResult = new CinemaInfoResult(ecode, jsonObjectSogou.optString("msg"));
		if (ecode == 0) {
			JSONObject mainobj = jsonObjectSogou.optJSONObject("response");
			CinemaInfoResult.CinemaInfo minetoInfoReturn;
			// "cinemaUrl" is read with optString and becomes "" when absent.
			String moveurl = mainobj.optString(S_KEY_MOVEURL);
			spotViewInfoResult.setCinemaUrl(moveurl);
			JSONArray activityinfoArray = mainobj.optJSONArray(S_KEY_LIST);
			if(activityinfoArray!=null&&activityinfoArray.length()>0){
				List<CinemaInfoResult.CinemaInfo> minetoInfoList = new ArrayList<CinemaInfoResult.CinemaInfo>();
				for(int i=0;i<activityinfoArray.length();i++){
					minetoInfoReturn = new CinemaInfoResult.CinemaInfo();
					JSONObject activityiJsonObject = activityinfoArray.getJSONObject(i);
					// Each entry needs "movieName", "bookUrl" and "price"; getString throws on any
					// missing key and fails the whole parse. The movie name is stored through
					// setCinemaName.
					minetoInfoReturn.setCinemaName(activityiJsonObject.getString(S_KEY_MOVIENAME));
					minetoInfoReturn.setCinemaOrderUrl(activityiJsonObject.getString(S_KEY_BOOKURL));
					minetoInfoReturn.setCinemaPrice(activityiJsonObject.getString(S_KEY_PRICE));
					minetoInfoList.add(minetoInfoReturn);
				}
				spotViewInfoResult.setCinemaList(minetoInfoList);
			}
		}
		return spotViewInfoResult;
	}
}
