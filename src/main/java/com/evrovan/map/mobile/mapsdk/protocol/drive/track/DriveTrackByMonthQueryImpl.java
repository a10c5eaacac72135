/*
 * Fetches one page of drive tracks with an HTTP GET, parses the JSON body into DriveTrackEntity
 * objects and groups them into per-day lists on a DriveTrackByMonthQueryResult. doQuery performs
 * the request and attaches a clone of the params. parseResult builds the entities and reads the
 * hasmore flag, and isInSameDate decides where each day group starts. Grouping depends on the
 * order the server sends the entries in, because each entry is only compared with the one just
 * before it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriveTrackByMonthQueryImpl extends AbstractQuery<DriveTrackByMonthQueryResult> {

    private static final String S_KEY_DATAS = "datas";
    private static final String S_KEY_TRACKNAME = "trackName";
    private static final String S_KEY_DATE = "date";
    private static final String S_KEY_DISTANCE = "distance";
    private static final String S_KEY_STARTPOINT = "startName";
    private static final String S_KEY_DESTINATION = "endName";
    private static final String S_KEY_ISMIDEXIST = "isMidExit";
    private static final String S_KEY_UC_TYPE = "type";
    private static final String S_KEY_FEATURE = "feature";
    private static final String S_KEY_TIME = "time";
    private static final String S_KEY_UC_NAVIGATEID = "ucNavigateId";
    private static final String S_KEY_HAS_MORE = "hasmore";
    private static final String S_KEY_UC_NAV_TYPE = "navType";

    public DriveTrackByMonthQueryImpl(String url) {
        super(url);
    }

    /**
     * A JSONException from parsing becomes a ParseException. When parseResult returns null for an
     * empty body, this method returns null and attaches no request.
     */
    @Override
    protected DriveTrackByMonthQueryResult doQuery(AbstractQueryParams queryParams, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "DriveTrackByMonthQueryResult url:" + url);
        String ret = mNetUtil.httpGet(url);
        SogouMapLog.v("Query", "DriveTrackByMonthQueryResult ret:" + ret);
        DriveTrackByMonthQueryResult result = null;
        try {
            result = parseResult(ret);
            if(result != null && queryParams instanceof DriveTrackByMonthQueryParams) {
                result.setRequest((DriveTrackByMonthQueryParams) queryParams.clone());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        return result;
    }

    /**
     * Returns null when NullUtils.isNull reports the body empty, and a missing "code" key throws
     * JSONException. Any nonzero code yields a result holding only code and msg. With code 0 the
     * "response" object is required; a missing datas array leaves the datas unset, and hasmore is
     * still read, defaulting to false.
     */
    private DriveTrackByMonthQueryResult parseResult(String ret) throws JSONException {
        if (NullUtils.isNull(ret)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(ret);
        int code = jsonObject.getInt("code");
        String message = jsonObject.optString("msg");
        DriveTrackByMonthQueryResult result = new DriveTrackByMonthQueryResult(code, message);
        if (code == 0) {
            JSONObject response = jsonObject.getJSONObject("response");
            JSONArray datas = response.optJSONArray(S_KEY_DATAS);
            if (datas != null) {
                List<List<DriveTrackEntity>> dataList = new ArrayList<List<DriveTrackEntity>>();
                List<DriveTrackEntity> dli = null;
                // Starts at 0, so the first entry is compared with the epoch day and, for any
                // later date, opens the first group.
                long preDate = 0L;
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data = datas.getJSONObject(i);
                    if(data!=null) {
                        DriveTrackEntity driveTrackEntity = new DriveTrackEntity();
                        driveTrackEntity.setDate(data.optLong(S_KEY_DATE));
                        driveTrackEntity.setDistance(data.optLong(S_KEY_DISTANCE));
                        driveTrackEntity.setTime(data.optLong(S_KEY_TIME));
                        driveTrackEntity.setStartPoint(data.optString(S_KEY_STARTPOINT));
                        driveTrackEntity.setDestination(data.optString(S_KEY_DESTINATION));
                        // Set only when the key is present, so otherwise the entity keeps its own
                        // default instead of getting 0 from optInt.
                        if(data.has(S_KEY_ISMIDEXIST)) {
                            driveTrackEntity.setMidExistType(data.optInt(S_KEY_ISMIDEXIST));
                        }
                        driveTrackEntity.setTrackName(data.optString(S_KEY_TRACKNAME));
                        driveTrackEntity.setUcNavigateId(data.optString(S_KEY_UC_NAVIGATEID));
                        driveTrackEntity.setType(data.optInt(S_KEY_UC_TYPE));
                        driveTrackEntity.setFeature(data.optString(S_KEY_FEATURE));
                        driveTrackEntity.setNavType(data.optInt(S_KEY_UC_NAV_TYPE));

                        // 同一天的轨迹归入同一组
                        if (!isInSameDate(preDate, driveTrackEntity.getDate())) {
                            // A new group opens whenever the day differs from the previous
                            // entry's, so only adjacent entries are merged: days A, A, B, A give
                            // the groups [A, A], [B], [A].
                            dli = new ArrayList<DriveTrackEntity>();
                            dli.add(driveTrackEntity);
                            dataList.add(dli);
                        } else {
                            dli.add(driveTrackEntity);
                        }
                        // Remembers this entry's date so the next entry is compared with it,
                        // whether or not the current entry opened a new group.
                        preDate = driveTrackEntity.getDate();
                    }
                }
                result.setDatas(dataList);
            }
            result.setHasmore(response.optBoolean(S_KEY_HAS_MORE));
        }
        return result;
    }

    /**
     * Formats both millisecond timestamps as yyyy-MM-dd in the default time zone and compares the
     * strings. Two times one minute apart on either side of local midnight therefore count as
     * different days. A new formatter is created on every call.
     */
    private boolean isInSameDate(long preDriveDate,long curDriveDate){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        String preDrive = df.format(preDriveDate);
        String curDrive = df.format(curDriveDate);
        boolean premisses = preDrive.equals(curDrive);
        if(premisses){
            return true;
        }else{
            return false;
        }
    }

    @Override
    protected String getFunName() {
        return "DriveTrackByMonth";
    }
}
