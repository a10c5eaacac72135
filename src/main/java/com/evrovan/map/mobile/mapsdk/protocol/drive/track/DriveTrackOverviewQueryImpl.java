/*
 * Fetches the drive track overview by HTTP GET and turns the JSON reply into a
 * DriveTrackOverviewResult. The result holds navigation and walking totals plus a list of per-date
 * entries. doQuery performs the request and attaches a clone of the params, and parseResult does
 * all the field mapping.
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
 * 驾车轨迹概况查询实现类
 */
public class DriveTrackOverviewQueryImpl extends AbstractQuery<DriveTrackOverviewResult> {

    private static final String S_KEY_NAVDISTANCE = "navDistance";
    private static final String S_KEY_TIME = "navTime";
    private static final String S_KEY_WALKDISTANCE = "walkDistance";
    private static final String S_KEY_WALKTIME = "walkTime";
    private static final String S_KEY_DATAS = "datas";
    private static final String S_KEY_DATE = "date";
    private static final String S_KEY_DAYS = "days";
    private static final String S_KEY_NAV_COUNT = "navCount";

    public DriveTrackOverviewQueryImpl(String url) {
        super(url);
    }

    /**
     * A JSONException becomes a ParseException. An empty body gives a null result with no request
     * attached.
     */
    @Override
    protected DriveTrackOverviewResult doQuery(AbstractQueryParams queryParams, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "DriveTrackOverviewResult url:" + url);
        String ret = mNetUtil.httpGet(url);
        SogouMapLog.v("Query", "DriveTrackOverviewResult ret:" + ret);
        DriveTrackOverviewResult result = null;
        try {
            result = parseResult(ret);
            if(result != null && queryParams instanceof DriveTrackOverviewParams) {
                result.setRequest((DriveTrackOverviewParams) queryParams.clone());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        return result;
    }

    /**
     * Nonzero codes yield only code and msg, and a missing "code" key throws JSONException. With
     * code 0 the "response" object is required, and totals missing from it read as 0.
     */
    private DriveTrackOverviewResult parseResult(String ret) throws JSONException {
        if (NullUtils.isNull(ret)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(ret);
        int code = jsonObject.getInt("code");
        String message = jsonObject.optString("msg");
        DriveTrackOverviewResult result = new DriveTrackOverviewResult(code, message);
        if (code == 0) {
            JSONObject response = jsonObject.getJSONObject("response");
            // Distances are read as int and times as long, matching the result's setters.
            result.setNavAllDistance(response.optInt(S_KEY_NAVDISTANCE));
            result.setNavAllTime(response.optLong(S_KEY_TIME));
            result.setWalkAllDistance(response.optInt(S_KEY_WALKDISTANCE));
            result.setWalkAllTime(response.optLong(S_KEY_WALKTIME));

            // A missing datas array leaves the list unset, while an empty array sets an empty
            // list. Entries keep the server's order.
            JSONArray datas = response.optJSONArray(S_KEY_DATAS);
            if (datas != null) {
                List<DriveTrackOverviewEntity> dl = new ArrayList<DriveTrackOverviewEntity>();
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data = datas.getJSONObject(i);
                    if(data!=null) {
                        DriveTrackOverviewEntity entity = new DriveTrackOverviewEntity();
                        entity.setDate(data.optLong(S_KEY_DATE));
                        // Each entry holds a date, a days count and a navCount, all read as long
                        // and defaulting to 0.
                        entity.setDays(data.optLong(S_KEY_DAYS));
                        entity.setNavCount(data.optLong(S_KEY_NAV_COUNT));
                        dl.add(entity);
                    }
                }
                result.setDatas(dl);
            }
        }
        return result;
    }

    @Override
    protected String getFunName() {
        return "DriveTrackOverview";
    }

}
