/*
 * Fetches remaining-parking-space data with a GET on the given URL and turns the JSON reply into a
 * ParkLeftQueryResult. doQuery ignores its params, logs the URL and the raw reply, and passes the
 * text to parseResult; any JSONException becomes a ParseException carrying its message.
 * parseResult always records code and msg, and fills the park list only on success.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.data.ParkInfo;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停车位查询实现
 */
public class ParkLeftQueryImpl extends AbstractQuery<ParkLeftQueryResult>{
	
	/**
	 * Keys read from each object in the response's list array.
	 */
	private static String S_KEY_STATUS = "status";
	private static String S_KEY_LIST = "list";
	private static String S_KEY_FROM = "from";
	private static String S_KEY_CCID = "ccid";
	private static String S_KEY_UPDATETIME = "updateTime";
	private static String S_KEY_DATAID = "dataid";
	private static String S_KEY_TOTALSPACE = "totalSpace";
	private static String S_KEY_REMAININGSPACE = "remainingSpace";

	public ParkLeftQueryImpl(String urlString) {
		super(urlString);
	}

	@Override
	protected ParkLeftQueryResult doQuery(AbstractQueryParams param, String url) throws HttpException,
			ParseException {
		SogouMapLog.v("Query", "ParkLeftQuery url:" + url);
		String rString = mNetUtil.httpGet(url);
		SogouMapLog.v("Query", "ParkLeftQuery ret:" + rString);
		try {
			return parseResult(rString);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

	private ParkLeftQueryResult parseResult(String rString) throws JSONException {
		JSONObject jsonObject = new JSONObject(rString);
		// code is required: a missing or non-integer value throws JSONException, while a missing
		// msg just gives an empty string.
		int ret = jsonObject.getInt("code");
		String msg = jsonObject.optString("msg");
		ParkLeftQueryResult parlLeftQueryResult = new ParkLeftQueryResult(ret, msg);
		// Any non-zero code returns a result with only code and msg; a missing response or list,
		// or an empty list, also leaves the park list unset.
		if (ret == 0) {
			JSONObject response = jsonObject.optJSONObject("response");
			if (response != null) {
				JSONArray listArray = response.optJSONArray(S_KEY_LIST);
				if (listArray != null && listArray.length() > 0) {
					ArrayList<ParkInfo> parkinfoList = new ArrayList<ParkInfo>();
					for (int i = 0; i < listArray.length(); i++) {
						JSONObject parkJson = listArray.optJSONObject(i);
						// Non-object entries are skipped, so the list can be shorter than the
						// array; absent string fields become "" and absent counts become 0.
						if (parkJson != null) {
							ParkInfo parkinfo = new ParkInfo();
							parkinfo.setCcid(parkJson.optString(S_KEY_CCID));
							parkinfo.setDataid(parkJson.optString(S_KEY_DATAID));
							parkinfo.setFrom(parkJson.optString(S_KEY_FROM));
							parkinfo.setRemainingSpace(parkJson.optInt(S_KEY_REMAININGSPACE));
							parkinfo.setStatus(parkJson.optString(S_KEY_STATUS));
							parkinfo.setTotalSpace(parkJson.optInt(S_KEY_TOTALSPACE));
							parkinfo.setUpdateTime(parkJson.optString(S_KEY_UPDATETIME));
							parkinfoList.add(parkinfo);
						}
					}
					parlLeftQueryResult.setParkinfoList(parkinfoList);
				}
			}
		}
		return parlLeftQueryResult;
	}

}
