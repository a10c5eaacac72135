/*
 * Fetches a rescuer's position for the car. query casts the params, then parseRescuerResult sends
 * the URL with the params' headers and reads req_id, msg, code, and the coordinates and address
 * under data from the JSON reply. query then stores a clone of the request on the result. HTTP and
 * JSON errors surface as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.http.HttpClient2;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.HashMap;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class CarRescuerPositionQuery extends AbstractQuery {

    public CarRescuerPositionQuery(String carRescuerPositionUrl) {
        super(carRescuerPositionUrl);
    }

    @Override
    protected Object fetch(AbstractQueryParams params, String url) {
        return query(params, url);
    }
    
    /**
     * params must be a CarRescuerPositionQueryParams, or the cast throws ClassCastException. A
     * null params passes parseRescuerResult, which tolerates it, but request.clone() then throws
     * NullPointerException.
     */
    protected CarRescuerPositionQueryResult query(AbstractQueryParams params, String url) {
        Logger2.verbose("Query", "CarRescuerPositionQueryResult url:"+url);
        CarRescuerPositionQueryParams request = (CarRescuerPositionQueryParams) params;
       
        CarRescuerPositionQueryResult result =
                                        parseRescuerResult(url,request);
        
        result.setRequest(request.clone());
        return result;
    }
    
    private CarRescuerPositionQueryResult parseRescuerResult(
            String url, CarRescuerPositionQueryParams mRequest) {
        Logger2.verbose("Query", "CarRescuerPositionQueryImpl url:"+url);
        CarRescuerPositionQueryResult rescuerResult = null;
        try {
            // Headers stay null when there is no request object.
            HashMap<String, String> headers = null;
            if (mRequest != null) {
                headers = mRequest.getHeader();
            }
            String result = HttpClient2.request(url, headers);
            Logger2.verbose("Query", "CarRescuerPositionQueryImpl result:"+result);
            // These defaults remain when the body is empty or a key is absent:
            // {"code":200,"data":{}} gives code 200 and empty coordinates, so the result ends up
            // with no Poi.
            String longitude = "";
            String latitude = "";
            String address = "";
            String serverMsg = "";
            String reqId = "";
            int code = -1;
            if (EmptyUtils.isNotEmpty(result)) {
                JSONObject json = new JSONObject(result);
                if (json.has("req_id")) {
                    reqId = json.optString("req_id");
                }
                if (json.has("msg")) {
                    serverMsg = json.optString("msg");
                }
                if (json.has("code")) {
                    code = json.optInt("code");
                }
                if (json.has("data")) {
                // optJSONObject returns null when data is not an object, such as a plain string,
                // leaving the coordinates empty.
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
					if (data != null) {
						if (data.has("longitude")) {
							longitude = data.optString("longitude");
						}
						if (data.has("latitude")) {
							latitude = data.optString("latitude");
						}
						if (data.has("address")) {
							address = data.optString("address");
						}
					}
				}
                
                }
            }
            
            // Built even for an empty body, so callers get code -1 and empty fields instead of
            // null.
            rescuerResult = new CarRescuerPositionQueryResult(
                    reqId, longitude, latitude,
                    address, serverMsg, code);
        } catch (HttpException e) {
            throw new ParseException(e.getMessage());
        } catch (JSONException e) {
            throw new ParseException(e.getMessage());
        } 
        return rescuerResult;
    }
}
