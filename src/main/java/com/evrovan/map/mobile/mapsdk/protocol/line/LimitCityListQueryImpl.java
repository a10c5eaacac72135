/*
 * Fetches a limit-city list as JSON and parses it into a LimitCityListQueryResult. doQuery
 * downloads the text, parseResult builds the result from it, and doQuery then attaches a copy of
 * the request. Any failure inside parsing is rethrown as ParseException. The query reports itself
 * under the Line module and the Subway function.
 */
package com.evrovan.map.mobile.mapsdk.protocol.line;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LimitCityListQueryImpl extends AbstractQuery<LimitCityListQueryResult> {

    public LimitCityListQueryImpl(String actionUrl) {
        super(actionUrl);
    }

    @Override
    protected LimitCityListQueryResult doQuery(AbstractQueryParams params,
            String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "LimitCityListQueryImpl url:" + url);
        String json = mNetUtil.httpGet(url);
        try {
            LimitCityListQueryResult result = parseResult(json);
            if(params instanceof LimitCityListQueryParams){
                result.setRequest(((LimitCityListQueryParams)params).clone());
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }
    
    private static String S_KEY_ALL_CITIES = "allCitys";
    private static String S_KEY_CITIES = "citys";
    private static String S_KEY_MUNICIPALITYS = "municipalitys";

    private LimitCityListQueryResult parseResult(String json) throws JSONException, java.text.ParseException{
        LimitCityListQueryResult result = null;

        JSONObject jobj = new JSONObject(json);
        // code is required, since getInt throws when it is missing, while msg falls back to an
        // empty string; any non-zero code returns at once with no city list set.
        int ret = jobj.getInt("code");
        String msg = jobj.optString("msg");
        result = new LimitCityListQueryResult(ret, msg);
        if(ret != 0){
            return result;
        }

        // allCitys must exist once code is 0, but both arrays inside it are optional.
        JSONObject allCitiesObj = jobj.getJSONObject(S_KEY_ALL_CITIES);

        //get cities
        JSONArray cities = allCitiesObj.optJSONArray(S_KEY_CITIES);
        JSONArray municipalitysArray = allCitiesObj.optJSONArray(S_KEY_MUNICIPALITYS);
        // The list is built only when citys is present; municipalities without citys produce no
        // list at all.
        if(cities != null){
        	List<LimitCityListQueryResult.LimitCityInfo> limitCityList = new ArrayList<LimitCityListQueryResult.LimitCityInfo>();
            // Municipalities go first, flagged true, then ordinary cities flagged false; for
            // example municipalitys [A] with citys [B, C] gives A(true), B(false), C(false).
            // Duplicates are kept as they come.
            if(municipalitysArray != null){
                for(int i=0; i<municipalitysArray.length(); i++){
                    String city = municipalitysArray.getString(i);
                    LimitCityListQueryResult.LimitCityInfo info = new LimitCityListQueryResult.LimitCityInfo();
                    info.setCity(city);
                    info.setMunicipality(true);
                    // add
                    limitCityList.add(info);
                }
            }
            for(int i=0; i<cities.length(); i++){
                String city = cities.getString(i);
                LimitCityListQueryResult.LimitCityInfo info = new LimitCityListQueryResult.LimitCityInfo();
                info.setCity(city);
                info.setMunicipality(false);
                // add
                limitCityList.add(info);
            }
            result.setLimitCities(limitCityList);
        }
        
        return result;
    }

    @Override
    protected String getModName() {
        return "Line";
    }

    @Override
    protected String getFunName() {
        return "Subway";
    }
}
