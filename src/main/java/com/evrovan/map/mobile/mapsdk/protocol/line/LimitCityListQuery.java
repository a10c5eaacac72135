/*
 * Fetches the list of cities that have line detail restrictions and turns the JSON reply into a
 * LimitCityListQueryResult. fetch passes params and URL to queryLimitCities, which issues an HTTP
 * GET through the inherited config and parses the body with parseLimitCities. It then attaches a
 * clone of the params when they are LimitCityListQueryParams. Any exception raised while parsing
 * or attaching is rethrown as ParseException with the original message.
 */
package com.evrovan.map.mobile.mapsdk.protocol.line;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LimitCityListQuery extends AbstractQuery {

	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
		return queryLimitCities(params, url);
	}

	public LimitCityListQuery(String cacheDir) {
        super(cacheDir);
    }
	
	/**
	 * JSON field names: allCitys is the object under the root, and it holds the citys and
	 * municipalitys string arrays.
	 */
	private static String allCitysKey = "allCitys";
	private static String citysKey = "citys";
	private static String municipalitysKey = "municipalitys";
	
	protected LimitCityListQueryResult queryLimitCities(AbstractQueryParams params, String url) {
        Logger2.verbose("Query", "LimitCityListQueryImpl url:" + url);
        String json = config.httpGet(url);
        try {
            LimitCityListQueryResult r = parseLimitCities(json);
            if (params instanceof LimitCityListQueryParams)
                r.setRequest((LimitCityListQueryParams)params.clone());
            return r;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }
	
	private LimitCityListQueryResult parseLimitCities(String json) throws JSONException {
        JSONObject jsonObj = new JSONObject(json);
        int code = jsonObj.getInt("code");
        LimitCityListQueryResult result = new LimitCityListQueryResult(code, jsonObj.optString("msg"));
        // Only code 0 reads allCitys, which getJSONObject requires to be present. For any other
        // code the result keeps the code and msg, and its city list stays null.
        if (code == 0) {
            JSONObject body = jsonObj.getJSONObject(allCitysKey);
            JSONArray citys = body.optJSONArray(citysKey);
            JSONArray municipality = body.optJSONArray(municipalitysKey);
            // Without a citys array the list is never set, even when municipalitys is present.
            // Municipalities are added first, then ordinary cities: municipalitys [A] with citys
            // [B, C] yields A(true), B(false), C(false).
            if(citys != null){
                // 处理直辖市
                List<LimitCityListQueryResult.LimitCityInfo> lst = new ArrayList<>();
                if (municipality != null) {
                    for(int i = 0; i < municipality.length(); i++){
                        String cityName = municipality.getString(i);
                        LimitCityListQueryResult.LimitCityInfo info = new LimitCityListQueryResult.LimitCityInfo();
                        info.setCity(cityName);
                        info.setMunicipality(true);
                        lst.add(info);
                    }
                }

                for(int i = 0; i < citys.length(); i++){
                    String cityName = citys.getString(i);
                    LimitCityListQueryResult.LimitCityInfo info = new LimitCityListQueryResult.LimitCityInfo();
                    info.setCity(cityName);
                    info.setMunicipality(false);
                    lst.add(info);
                }
                result.setLimitCities(lst);
            }

        }
        return result;
    }

}
