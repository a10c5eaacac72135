/*
 * Loads the full details of one drive track, either from the server by HTTP GET or, for short-link
 * params, straight from JSON the params already hold. doQuery picks the path by the type of the
 * params. parseResult reads the server reply and honours its code, while parseResultResPonse reads
 * the embedded JSON with the code fixed at 0. Both fill the same fields on
 * DriveTrackDetailInfoQueryResult, except navType: the server path reads it from the JSON and the
 * short-link path derives it from the trace type.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.TinyParseQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class DriveTrackDetailInfoQueryImpl extends AbstractQuery<DriveTrackDetailInfoQueryResult> {

    private final String S_KEY_TRACK_POINTS = "trackPoints";
    private final String S_KEY_ROUTE_ID = "routeId";
    private final String S_KEY_DISTANCE = "distance";
    private final String S_KEY_TIME = "time";
    private final String S_KEY_START_POINT = "startName";
    private final String S_KEY_DESTINATION = "endName";
    private final String S_KEY_ENDUSERCHOOSENAME = "endUserChooseName";
    private final String S_KEY_ENDUSERCHOOSEPOINT = "endUserChoosePoint";
    private final String S_KEY_ISMIDEXIST = "isMidExit";
    private final String S_KEY_TRACK_NAME = "trackName";
    private final String S_KEY_NAVI_ID = "ucNavigateId";
    private final String S_KEY_NAV_TYPE = "navType";

    public DriveTrackDetailInfoQueryImpl(String url) {
        super(url);
    }

    @Override
    protected DriveTrackDetailInfoQueryResult doQuery(AbstractQueryParams queryParams, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "DriveTrackDetailInfoQueryResult url:" + url);
        // Short-link params make no network call, and no request is attached to the result on this
        // path.
        if(queryParams instanceof TinyParseQueryImpl.TinyNavTraceQueryParams) {
            TinyParseQueryImpl.TinyNavTraceQueryParams tinyNavTraceQueryParams = (TinyParseQueryImpl.TinyNavTraceQueryParams) queryParams;
            DriveTrackDetailInfoQueryResult result = null;
            try {
                // Both the JSON text and the trace type come from the params object itself.
                result =  parseResultResPonse(tinyNavTraceQueryParams.getJsonStr(), tinyNavTraceQueryParams.getTraceType());
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ParseException(e.getMessage());
            }
            return result;
        }else{
            String ret = mNetUtil.httpGet(url);
            DriveTrackDetailInfoQueryResult result = null;
            try {
                result = parseResult(ret);
                // The request is attached only when the params are
                // DriveTrackDetailInfoQueryParams; other params types still get a parsed result.
                if(queryParams instanceof DriveTrackDetailInfoQueryParams) {
                    result.setRequest((DriveTrackDetailInfoQueryParams) queryParams.clone());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ParseException(e.getMessage());
            }
            return result;
        }
    }

    /**
     * A missing "code" key throws JSONException, and a nonzero code sets only code and msg. With
     * code 0 the "response" object is required, and any missing field falls back to the empty
     * string or 0.
     */
    private DriveTrackDetailInfoQueryResult parseResult(String ret) throws JSONException {
        JSONObject jsonObject = new JSONObject(ret);
        int code = jsonObject.getInt("code");
        String message = jsonObject.optString("msg");
        DriveTrackDetailInfoQueryResult result = new DriveTrackDetailInfoQueryResult(code, message);
        if (code == 0) {
            JSONObject response = jsonObject.getJSONObject("response");
            result.setTrackPoints(response.optString(S_KEY_TRACK_POINTS));
            result.setRouteId(response.optString(S_KEY_ROUTE_ID));
            result.setDistance(response.optLong(S_KEY_DISTANCE));
            result.setTime(response.optLong(S_KEY_TIME));
            result.setStartPointName(response.optString(S_KEY_START_POINT));
            // A missing isMidExit yields 0 here, unlike the by-month list, which skips setting it.
            result.setExistType(response.optInt(S_KEY_ISMIDEXIST));
            result.setEndUserChooseName(response.optString(S_KEY_ENDUSERCHOOSENAME));
            result.setEndUserChoosePoint(response.optString(S_KEY_ENDUSERCHOOSEPOINT));
            result.setDestination(response.optString(S_KEY_DESTINATION));
            result.setTrackName(response.optString(S_KEY_TRACK_NAME));
            result.setUcNavigateId(response.optString(S_KEY_NAVI_ID));
            result.setNavType(response.optInt(S_KEY_NAV_TYPE));
        }
        return result;
    }

    private DriveTrackDetailInfoQueryResult parseResultResPonse(String ret,String traceType) throws JSONException {
        JSONObject jsonObject = new JSONObject(ret);
        // Embedded JSON carries no status to check, so the result always reports code 0.
        // "response" is read unconditionally, and a missing "response" throws JSONException.
        int code = 0;
        String message = jsonObject.optString("msg");
        DriveTrackDetailInfoQueryResult result = new DriveTrackDetailInfoQueryResult(code, message);
        JSONObject response = jsonObject.getJSONObject("response");
        result.setTrackPoints(response.optString(S_KEY_TRACK_POINTS));
        result.setRouteId(response.optString(S_KEY_ROUTE_ID));
        result.setDistance(response.optLong(S_KEY_DISTANCE));
        result.setTime(response.optLong(S_KEY_TIME));
        result.setStartPointName(response.optString(S_KEY_START_POINT));
        result.setExistType(response.optInt(S_KEY_ISMIDEXIST));
        result.setEndUserChooseName(response.optString(S_KEY_ENDUSERCHOOSENAME));
        result.setEndUserChoosePoint(response.optString(S_KEY_ENDUSERCHOOSEPOINT));
        result.setDestination(response.optString(S_KEY_DESTINATION));
        result.setTrackName(response.optString(S_KEY_TRACK_NAME));
        result.setUcNavigateId(response.optString(S_KEY_NAVI_ID));
        // navType is derived rather than read: the traceType "trace" gives 0, and any other string
        // gives 1.
        if(traceType.equals("trace")){
            result.setNavType(0);
        }else{
            result.setNavType(1);
        }
        return result;
    }

    @Override
    protected String getFunName() {
        return "DriveTrackDetailInfo";
    }
}
