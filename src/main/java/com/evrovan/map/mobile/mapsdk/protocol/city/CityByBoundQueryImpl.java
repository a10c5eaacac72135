/*
 * Fetches the province and city for a map bound with an HTTP GET and turns the reply into a
 * CityByBoundQueryResult. doQuery fetches the text and hands it to parResult. parResult strips a
 * callback wrapper and reads the error code and traffic flag. Only when the error code is "0" does
 * it fill in province and city names, centre coordinates and levels. JSON failures surface as
 * ParseException, and the result carries a clone of the request parameters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.city;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市选择查询(按范围)
 */
public class CityByBoundQueryImpl extends
		AbstractQuery<CityByBoundQueryResult> {

	/**
	 * Reply keys. The province and city objects share the same inner keys: name, and c, which
	 * holds a coordinate array.
	 */
	private static String S_KEY_ERROR = "error";
	private static final String S_KEY_PROV = "prov";
	private static final String S_KEY_PROV_NAME = "name";
	private static final String S_KEY_PROV_COORDINATE = "c";
	private static final String S_KEY_CITY = "city";
	private static final String S_KEY_CITY_NAME = "name";
	private static final String S_KEY_CITY_COORDINATE = "c";
	private static final String S_KEY_TRAFFICDATA = "traffic_data";

	public CityByBoundQueryImpl(String url) {
		super(url);
	}

	@Override
	protected CityByBoundQueryResult doQuery(
			final AbstractQueryParams queryParams, String url)
			throws HttpException, ParseException {
		SogouMapLog.v("Query", "CityByBoundQueryImpl url:" + url);
		String ret = null;
	
		// The raw reply goes straight to the parser, and an HttpException from the GET reaches the
		// caller unchanged.
		ret = mNetUtil.httpGet(url);
		

		try {
			CityByBoundQueryResult result = parResult(ret);
			// The request is cloned, so later changes to the caller's params object do not alter
			// the result. Params of any other type are not attached.
			if (queryParams instanceof CityByBoundQueryParams) {
				result.setRequest((CityByBoundQueryParams) queryParams.clone());
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			// Any JSON failure during parsing is rethrown as ParseException with the same message,
			// including a missing error key, which getString rejects.
			throw new ParseException(e.getMessage());
		}
	}

	/**
	 * Expects the form callback(json). Everything before the first '(' becomes the callback name,
	 * and the text up to the last ')' is parsed. For example, cb({"error":"0"}) gives callback cb
	 * and object {"error":"0"}. Text without such brackets yields a result with nothing set.
	 */
	private CityByBoundQueryResult parResult(String data) throws JSONException {
		int start = data.indexOf('(');
		int last = data.lastIndexOf(')');
		CityByBoundQueryResult result = new CityByBoundQueryResult();
		if (start >= 0 && start < last && last < data.length()) {
			String json = data.substring(start + 1, last);
			result.setCb(data.substring(0, start));
			JSONObject obj = new JSONObject(json);
			String error = obj.getString(S_KEY_ERROR);
			// traffic_data is optional and counts as true when absent. When present, it must be
			// readable as a boolean or getBoolean throws.
			if (obj.has(S_KEY_TRAFFICDATA)) {
				result.setHasTrafficData(obj.getBoolean(S_KEY_TRAFFICDATA));
			} else {
				result.setHasTrafficData(true);
			}
			result.setError(error);
			// Location fields are read only when the error is "0". Any other code, e.g. "1",
			// leaves them unset and adds a fixed error message instead.
			if ("0".equals(error)) {
				// 省份
				String province = obj.optString(S_KEY_PROV);
				if (!NullUtils.isNull(province)) {
					// The province value is read as a string and then parsed again as an object,
					// so a value that is not object text throws JSONException.
					JSONObject objProvice = new JSONObject(province);
					result.setProvName(objProvice.optString(S_KEY_PROV_NAME));
					JSONArray provinceCoordinateJsonArray = objProvice
							.optJSONArray(S_KEY_PROV_COORDINATE);
					if (provinceCoordinateJsonArray != null
							&& provinceCoordinateJsonArray.length() > 0) {

						// The array layout is [x, y, level]. Missing entries keep x=0, y=0 and
						// level=7, and entries after the third are ignored. For [116.4, 39.9] the
						// province gets coordinate (116.4, 39.9) at level 7.
						float x = 0;
						float y = 0;
						int level = 7;
						for (int index = 0; index < provinceCoordinateJsonArray
								.length(); index++) {
							if (index == 0) {
								x = (float) provinceCoordinateJsonArray
										.optDouble(index);
							} else if (index == 1) {
								y = (float) provinceCoordinateJsonArray
										.optDouble(index);

							} else if (index == 2) {
								level = provinceCoordinateJsonArray
										.optInt(index);
							}
						}
						result.setProvCoordinate(new Coordinate(x, y));
						result.setProvLevel(level);
					}
				}

				// 城市
				String cityStr = obj.optString(S_KEY_CITY);
				if (!NullUtils.isNull(cityStr)) {
					JSONObject objCity = new JSONObject(cityStr);
					result.setCityName(objCity.optString(S_KEY_CITY_NAME));
					JSONArray cityCoordinateJsonArray = objCity
							.optJSONArray(S_KEY_CITY_COORDINATE);
					if (cityCoordinateJsonArray != null
							&& cityCoordinateJsonArray.length() > 0) {
						// Same [x, y, level] decoding and defaults as the province array, applied
						// to the city.
						float x = 0;
						float y = 0;
						int level = 7;
						for (int index = 0; index < cityCoordinateJsonArray
								.length(); index++) {
							if (index == 0) {
								x = (float) cityCoordinateJsonArray
										.optDouble(index);
							} else if (index == 1) {
								y = (float) cityCoordinateJsonArray
										.optDouble(index);

							} else if (index == 2) {
								level = cityCoordinateJsonArray.optInt(index);
							}
						}

						result.setCityCoordinate(new Coordinate(x, y));
						result.setCityLevel(level);
					}
				}
			} else {
				result.setErrorMsg("返回结果有误");
			}

		}
		return result;
	}
}
