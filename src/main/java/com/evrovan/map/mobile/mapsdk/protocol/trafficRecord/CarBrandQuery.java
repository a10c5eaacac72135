/*
 * Fetches a car brand list with an HTTP GET and turns the JSON reply into a CarBrandQueryResult.
 * fetch hands off to queryBrands, which reads the body through the inherited config, parses it
 * with parseBrands, and records the request when the params are CarBrandParams. A nonzero "code"
 * in the reply gives a result holding only the code and "msg". Otherwise the "response" object
 * supplies the "sum" and a "brandList", and each entry becomes a CarBrand with id, name, image
 * sizes and image URLs. Any JSONException surfaces to the caller as a ParseException.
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

public class CarBrandQuery extends AbstractQuery{

    private static String KEY_SUM = "sum";
    private static String KEY_BRAND_LIST = "brandList";
    private static String KEY_ID = "id";
    private static String KEY_NAME = "name";
    private static String KEY_SIZE = "size";
    private static String KEY_URL = "url";
    
    @Override
    protected Object fetch(AbstractQueryParams params, String url) {
        // Whatever queryBrands returns, including an error-coded result, becomes the fetch result.
        return queryBrands(params, url);
    }
    
    public CarBrandQuery(String url) {
        super(url);
    }
    
    protected CarBrandQueryResult queryBrands(AbstractQueryParams params, String url) {
        Logger2.verbose("Query", "CarBrandQueryImpl url:" + url);
        String jsonStr = config.httpGet(url);
        try {
            CarBrandQueryResult ret = parseBrands(jsonStr);
            // Only CarBrandParams are stored as the request; params of any other type leave the
            // request unset.
            if(params instanceof CarBrandParams){
                ret.setRequest(((CarBrandParams)params).clone());
            }
            return ret;
        } catch (JSONException e) {
            // The stack trace is printed, then the JSON failure is rethrown as a ParseException
            // with the same message, so callers see one exception type for every malformed reply.
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private CarBrandQueryResult parseBrands(String jsonStr) throws JSONException {
        JSONObject qrObj = new JSONObject(jsonStr);
        // getInt throws when "code" is missing or not numeric, which ends in ParseException;
        // optString gives an empty message when "msg" is absent.
        int code = qrObj.getInt("code");
        CarBrandQueryResult ret = new CarBrandQueryResult(code, qrObj.optString("msg"));
        // An error code returns early, so the "response" object is only read when the code is 0.
        if (0 != code) {
            return ret;
        }

        JSONObject responseObj = qrObj.getJSONObject("response");
        
        // "sum" and "brandList" are both required; if either is missing, parsing fails rather than
        // returning a partial result.
        ret.setSum(responseObj.getInt(KEY_SUM));
        
        JSONArray brandArray = responseObj.getJSONArray(KEY_BRAND_LIST);
        
        // With an empty brandList, setCarBrand is skipped and the result keeps whatever brand list
        // it was built with.
        if(brandArray!=null && brandArray.length()>0){
            List<CarBrand> carBrandList = new ArrayList<>();
            JSONObject object = null;
            for(int i=0;i<brandArray.length();i++){
                CarBrand carBrand = new CarBrand();
                object = brandArray.getJSONObject(i);
                
                // "id" and "name" are required in each entry; one bad entry fails the whole reply.
                String id = object.getString(KEY_ID);
                String name = object.getString(KEY_NAME);
                carBrand.setId(id);
                carBrand.setName(name);
                
                // "size" and "url" must be present, but an empty array just leaves that CarBrand's
                // list unset.
                JSONArray sizeArray = object.getJSONArray(KEY_SIZE);
                if(sizeArray!=null && sizeArray.length()>0){
                    List<String> strList = new ArrayList<>();
                    for(int j=0;j<sizeArray.length();j++){
                        strList.add(sizeArray.getString(j));
                    }
                    carBrand.setImgSizes(strList);
                }
                
                JSONArray urlArray = object.getJSONArray(KEY_URL);
                if(urlArray!=null && urlArray.length()>0){
                    List<String> strList = new ArrayList<>();
                    for(int j=0;j<urlArray.length();j++){
                        strList.add(urlArray.getString(j));
                    }
                    carBrand.setImgUrls(strList);
                }
                carBrandList.add(carBrand);
            }
            ret.setCarBrand(carBrandList);
        }
        
        return ret;
    }

}
