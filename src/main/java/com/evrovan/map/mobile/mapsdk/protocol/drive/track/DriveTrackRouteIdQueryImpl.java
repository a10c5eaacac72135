/*
 * Looks up the route id of a drive track by HTTP GET and wraps it in a
 * DriveTrackRouteIdQueryResult. A clone of the params is attached when they are
 * DriveTrackRouteIdQueryParams.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

// 驾车轨迹routeId查询
public class DriveTrackRouteIdQueryImpl extends AbstractQuery<DriveTrackRouteIdQueryResult> {

    private final String S_KEY_ROUTE_ID = "routeId";

    public DriveTrackRouteIdQueryImpl(String url) {
        super(url);
    }

    /**
     * A JSONException from the reply becomes a ParseException for the caller.
     */
    @Override
    protected DriveTrackRouteIdQueryResult doQuery(AbstractQueryParams queryParams, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "DriveTrackRouteIdQueryImpl url:" + url);
        String ret = mNetUtil.httpGet(url);
        DriveTrackRouteIdQueryResult result = null;
        try {
            result = parseResult(ret);
            if(queryParams instanceof DriveTrackRouteIdQueryParams) {
                result.setRequest((DriveTrackRouteIdQueryParams) queryParams.clone());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        return result;
    }

    /**
     * A missing "code" key throws JSONException. Only code 0 reads the route id, which then
     * requires the "response" object and falls back to the empty string when routeId is absent;
     * other codes leave it unset.
     */
    private DriveTrackRouteIdQueryResult parseResult(String ret) throws JSONException {
        JSONObject jsonObject = new JSONObject(ret);
        int code = jsonObject.getInt("code");
        String message = jsonObject.optString("msg");
        DriveTrackRouteIdQueryResult result = new DriveTrackRouteIdQueryResult(code, message);
        if (code == 0) {
            JSONObject response = jsonObject.getJSONObject("response");
            result.setRouteId(response.optString(S_KEY_ROUTE_ID));
        }
        return result;
    }
}
