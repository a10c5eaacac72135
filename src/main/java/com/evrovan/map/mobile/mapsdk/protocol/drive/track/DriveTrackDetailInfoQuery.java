/*
 * Builds a track detail result from JSON by one of two routes, chosen by the type of the params.
 * Trace params from TinyParseQueryImpl carry their own JSON text, while any other params have
 * their text fetched through config.get(url). Both routes fill the same fields from a "response"
 * object, using the key constants below. The trace route always reports success and takes the
 * navigation type from the trace type; the other route keeps the server's "code". JSON errors on
 * either route are rethrown as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.TinyParseQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导航轨迹详情请求
 *
 */
public class DriveTrackDetailInfoQuery extends AbstractQuery {

    /** 轨迹点 */
    private final String trackPointsKey = "trackPoints";

    /** 路线id */
    private final String routeIdKey =  "routeId";

    /** 行程距离  */
    private final String distanceKey = "distance";

    /** 行程时间  */
    private final String timeKey = "time";

    /** 起点名称  */
    private final String startNameKey =  "startName";

    /** 终点名称  */
    private final String endNameKey =  "endName";

    /** 终点出口，终点用户自己选择的点的名称*/
    private final String endUserChooseNameKey =  "endUserChooseName";

    /** 终点用户自己选择的点的坐标*/
    private final String endUserChoosePointKey =  "endUserChoosePoint";

    /** 路线是否有中途出口, 目的地出口*/
    private final String isMidExitKey =  "isMidExit";

    /** 轨迹名称*/
    private final String trackNameKey =  "trackName";

    /** 导航id*/
    private final String ucNavigateIdKey =  "ucNavigateId";

    /** 导航类型*/
    private final String navTypeKey =  "navType";

    public DriveTrackDetailInfoQuery(String url) {
        super(url);
    }

    /**
     * Runs parseResult directly, so the caller gets either a DriveTrackDetailInfoQueryResult or a
     * thrown exception.
     */
    @Override
    protected Object fetch(AbstractQueryParams params, String url) {
        return parseResult(params, url);
    }

    protected DriveTrackDetailInfoQueryResult parseResult(AbstractQueryParams params, String url) {
        Logger2.verbose("Query", "DriveTrackDetailInfoQueryResult url:" + url);

        // The trace branch never reads url for data and never attaches a request to the result;
        // above, url is only logged.
        if (params instanceof TinyParseQueryImpl.TinyNavTraceQueryParams) {
            TinyParseQueryImpl.TinyNavTraceQueryParams traceParmas = (TinyParseQueryImpl.TinyNavTraceQueryParams) params;
            try {
                return parseTraceResult(traceParmas.getJsonStr(), traceParmas.getTraceType());
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ParseException(e.getMessage());
            }
        } else {
            // Text fetched for this url. A malformed body makes the JSONObject constructor throw
            // JSONException, which becomes a ParseException below.
            String jsonStr = config.get(url);
            try {
                DriveTrackDetailInfoQueryResult result = parseJsonResult(jsonStr);
                if (params instanceof DriveTrackDetailInfoQueryParams) {
                    // The stored request is a clone, so later edits to the caller's params object
                    // do not change result.getRequest(). Params of any other type leave the
                    // request null.
                    result.setRequest((DriveTrackDetailInfoQueryParams) params.clone());
                }
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ParseException(e.getMessage());
            }
        }
    }

    /**
     * Reads "code" with getInt, so a missing or non-integer code throws JSONException, while a
     * missing "msg" falls back to "". Only a code of 0 makes "response" mandatory and copies its
     * fields; each missing field takes optString's "" or optInt/optLong's 0. For any other code,
     * such as 1001, the result carries just that code and message, and every field keeps its
     * initial default.
     */
    private DriveTrackDetailInfoQueryResult parseJsonResult(String jsonStr) throws JSONException {
        JSONObject root = new JSONObject(jsonStr);
        int errno = root.getInt("code");
        String errmsg = root.optString("msg");
        DriveTrackDetailInfoQueryResult result = new DriveTrackDetailInfoQueryResult(errno, errmsg);

        // The mapping is not name for name: endName fills destination and isMidExit fills
        // existType.
        if (errno == 0) {
            JSONObject response = root.getJSONObject("response");
            // 轨迹点
            result.setTrackPoints(response.optString(trackPointsKey));

            // 路线id
            result.setRouteId(response.optString(routeIdKey));

            //行程距离
            result.setDistance(response.optLong(distanceKey));

            // 行程时间
            result.setTime(response.optLong(timeKey));

            // 起点名称
            result.setStartPointName(response.optString(startNameKey));

            // 是否有中途出口
            result.setExistType(response.optInt(isMidExitKey));

            // 终点用户自己选择的名称
            result.setEndUserChooseName(response.optString(endUserChooseNameKey));

            // 终点用户自己选择的点的坐标
            result.setEndUserChoosePoint(response.optString(endUserChoosePointKey));

            // 终点名称
            result.setDestination(response.optString(endNameKey));

            // 轨迹名称
            result.setTrackName(response.optString(trackNameKey));

            // 导航id
            result.setUcNavigateId(response.optString(ucNavigateIdKey));

            // 导航类型
            result.setNavType(response.optInt(navTypeKey));
        }
        return result;
    }

    /**
     * Uses the same field mapping as parseJsonResult, but the error code is fixed at 0 and "code"
     * is never read. "response" must exist, or getJSONObject throws. navType comes from traceType,
     * not from the JSON: "trace" gives 0, and any other value, such as "", gives 1. traceType must
     * be non-null because equals is called on it.
     */
    private DriveTrackDetailInfoQueryResult parseTraceResult(String jsonStr, String traceType) throws JSONException {
        JSONObject root = new JSONObject(jsonStr);
        DriveTrackDetailInfoQueryResult result = new DriveTrackDetailInfoQueryResult(0, root.optString("msg"));
        JSONObject response = root.getJSONObject("response");
        // 轨迹点
        result.setTrackPoints(response.optString(trackPointsKey));

        // 路线id
        result.setRouteId(response.optString(routeIdKey));

        //行程距离
        result.setDistance(response.optLong(distanceKey));

        // 行程时间
        result.setTime(response.optLong(timeKey));

        // 起点名称
        result.setStartPointName(response.optString(startNameKey));

        // 是否有中途出口
        result.setExistType(response.optInt(isMidExitKey));

        // 终点用户自己选择的名称
        result.setEndUserChooseName(response.optString(endUserChooseNameKey));

        // 终点用户自己选择的点的坐标
        result.setEndUserChoosePoint(response.optString(endUserChoosePointKey));

        // 终点名称
        result.setDestination(response.optString(endNameKey));

        // 轨迹名称
        result.setTrackName(response.optString(trackNameKey));

        // 导航id
        result.setUcNavigateId(response.optString(ucNavigateIdKey));

        // 导航类型：真实轨迹为0，其余为1
        if (traceType.equals("trace")) {
            result.setNavType(0);
        } else {
            result.setNavType(1);
        }
        return result;
    }
}
