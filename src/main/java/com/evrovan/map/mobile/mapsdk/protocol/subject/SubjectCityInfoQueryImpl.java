/*
 * Fetches a subject city list by HTTP GET and turns the JSON reply into a
 * SubjectCityInfoQueryResult. doQuery logs the URL, downloads the body, passes it to parseResult,
 * and attaches the request parameters when they have the matching type. A JSONException raised
 * while parsing is rethrown as ParseException. parseResult always builds a result from the code
 * and the optional msg, and it fills the city list only when code is 0.
 */
package com.evrovan.map.mobile.mapsdk.protocol.subject;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectCityInfoQueryImpl extends AbstractQuery<SubjectCityInfoQueryResult> {
    
    public SubjectCityInfoQueryImpl(String url) {
        super(url);
    }

    @Override
    protected SubjectCityInfoQueryResult doQuery(AbstractQueryParams params,
            String url) throws HttpException, ParseException {
        
        SogouMapLog.v("Query", "SubjectCityInfoQueryImpl url:" + url);

        String response = mNetUtil.httpGet(url);
        try {
            SubjectCityInfoQueryResult result = parseResult(response);
            // A clone of the parameters is stored, not the caller's object. Parameters of any
            // other type leave the request unset.
            if (params instanceof SubjectCityInfoQueryParams) {
                result.setRequest((SubjectCityInfoQueryParams) params.clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        
    }
    
    
    private SubjectCityInfoQueryResult parseResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);

        // getInt throws JSONException when code is missing or not numeric, and doQuery turns that
        // into ParseException. A missing msg becomes an empty string.
        int code = json.getInt("code");
        String msg = json.has("msg") ? json.getString("msg") : "";

        SubjectCityInfoQueryResult cityInfoResult = new SubjectCityInfoQueryResult(code, msg);
        // For a nonzero code the result carries only code and msg, with no city list set. For code
        // 0, "response" is required, but "result" may be absent, which gives an empty list.
        if (code == 0) {
            JSONObject response = json.getJSONObject("response");
            
            List<SubjectCity> subjectCity = new ArrayList<SubjectCity>();
            
            JSONArray jsonResult = response.optJSONArray(S_KEY_RESULT);
            if(jsonResult != null) {
                for (int i = 0; i < jsonResult.length(); i++) {
                    // Only the name is copied from each entry, so [{"name":"A"},{"name":"B"}]
                    // gives two SubjectCity objects in that order. A missing name becomes ""
                    // through optString.
                    JSONObject jsonCity = jsonResult.optJSONObject(i);
                    SubjectCity temp = new SubjectCity();
                    
                    temp.setName(jsonCity.optString(S_KEY_NAME));
                    subjectCity.add(temp);
                }
            }
           
            cityInfoResult.setSubjectCity(subjectCity);
            
        }        
        return cityInfoResult;
    }
    
    /**
     * JSON key names that the parser looks up inside the response object.
     */
    private static String S_KEY_RESULT = "result";
    private static String S_KEY_NAME = "name";
    private static String S_KEY_PROVINCE = "province";
    private static String S_KEY_S_KEY_PROVINCE_CITYS = "citys";
    private static String S_KEY_CITY = "city";
    private static String S_KEY_ALL = "all";

}
