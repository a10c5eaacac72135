/*
 * Fetches drive and walk statistics by HTTP GET and parses them into a DriveTrackQueryResult. The
 * result holds distance and time totals, a rank, and two month-by-month lists of DriveTrackInfo,
 * one for navigation and one for walking. doQuery performs the request and attaches a clone of the
 * params, and parseResult maps the JSON. Unlike the scalar totals, both month arrays are required
 * in a successful reply.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 驾车轨迹查询实现类
 */
public class DriveTrackQueryImpl extends AbstractQuery<DriveTrackQueryResult> {

    private static final String S_KEY_NAVDISTANCE = "navDistance";
    private static final String S_KEY_TIME = "navTime";
    private static final String S_KEY_WALKDISTANCE = "walkDistance";
    private static final String S_KEY_WALKTIME = "walkTime";
    private static final String S_KEY_ALL_RANK = "rank";
    private static final String S_KEY_NAV_MONTHS = "navMonths";
    private static final String S_KEY_WALK_MONTHS = "walkMonths";

    private static final String S_KEY_MONTHS_DATE = "date";
    private static final String S_KEY_MONTHS_DISTANCE = "distance";

    public DriveTrackQueryImpl(String url) {
        super(url);
    }

    /**
     * JSON errors become a ParseException, and an empty body returns null with no request
     * attached.
     */
    @Override
    protected DriveTrackQueryResult doQuery(AbstractQueryParams queryParams, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "DriveTrackQueryImpl url:" + url);
        String ret = mNetUtil.httpGet(url);
        DriveTrackQueryResult result = null;
        try {
            result = parseResult(ret);
            if(result != null && queryParams instanceof DriveTrackQueryParams) {
                result.setRequest((DriveTrackQueryParams) queryParams.clone());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        return result;
    }

    /**
     * Nonzero codes yield only code and msg. With code 0, "response", "navMonths" and "walkMonths"
     * must all be present, or a JSONException is thrown, which doQuery turns into a
     * ParseException.
     */
    private DriveTrackQueryResult parseResult(String ret) throws JSONException {
        if (NullUtils.isNull(ret)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(ret);
        int code = jsonObject.getInt("code");
        String message = jsonObject.optString("msg");
        DriveTrackQueryResult result = new DriveTrackQueryResult(code, message);
        if (code == 0) {
            JSONObject response = jsonObject.getJSONObject("response");
            result.setCarAllDistance(response.optInt(S_KEY_NAVDISTANCE));
            result.setCarAllTime(response.optLong(S_KEY_TIME));
            result.setWalkAllDistance(response.optInt(S_KEY_WALKDISTANCE));
            result.setWalkAllTime(response.optLong(S_KEY_WALKTIME));
            // The rank is read as int and defaults to 0 when absent.
            result.setAllRank(response.optInt(S_KEY_ALL_RANK));

            // getJSONArray throws when the key is missing, so a reply without navMonths fails as a
            // whole instead of giving an empty list.
            JSONArray dl = response.getJSONArray(S_KEY_NAV_MONTHS);
            List<DriveTrackInfo> navDistanceList = null;
            // An empty array leaves the list null rather than empty.
            if (dl != null && dl.length() > 0) {
                navDistanceList = new ArrayList<DriveTrackInfo>();
                for (int i = 0; i < dl.length(); i++) {
                    JSONObject data = dl.getJSONObject(i);
                    if(data!=null) {
                         // Each month entry is a date read as long and a distance read as int, and
                         // missing keys give 0.
                         long date = data.optLong(S_KEY_MONTHS_DATE);
                         int distance = data.optInt(S_KEY_MONTHS_DISTANCE);
                        navDistanceList.add(new DriveTrackInfo(date, distance));
                    }
                }
            }
            result.setNavDistanceList(navDistanceList);

            // The same variable is reused for the walk months, which are parsed the same way as
            // the navigation months.
            dl = response.getJSONArray(S_KEY_WALK_MONTHS);
            List<DriveTrackInfo> walkDistanceList = null;
            if (dl != null && dl.length() > 0) {
                walkDistanceList = new ArrayList<DriveTrackInfo>();
                for (int i = 0; i < dl.length(); i++) {
                    JSONObject data = dl.getJSONObject(i);
                    if(data!=null) {
                        long date = data.optLong(S_KEY_MONTHS_DATE);
                        int distance = data.optInt(S_KEY_MONTHS_DISTANCE);
                        walkDistanceList.add(new DriveTrackInfo(date, distance));
                    }
                }
            }
            result.setWalkDistanceList(walkDistanceList);

        }
        return result;
    }

    @Override
    protected String getFunName() {
        return "DriveTrackQueryImpl";
    }
    

}
