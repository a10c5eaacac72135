/*
 * Fetches traffic violation records with an HTTP GET and parses them into a
 * TrafficViolationsQueryResult holding violation entries and per-city query status entries.
 * doQuery passes the body to parseResult, attaches a copy of TrafficViolationsParams, and rethrows
 * a JSONException as a ParseException. Repeated violations are filtered through noDuplicatesList,
 * an instance field, so the list lives on the query object between parses.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficViolationsQueryImpl extends AbstractQuery<TrafficViolationsQueryResult> {

    private static final String S_KEY_STATUS = "status";
    private static final String S_KEY_CAPTCHA_ID = "captchaId";
    private static final String S_KEY_VEHICHE_STATUS = "vehicleStatus";
    private static final String S_KEY_REMAIN_TRY_TIME = "remainingTryTime";
    private static final String S_KEY_CITY = "city";
    private static final String S_KEY_SLEEP = "sleep";
    private static final String S_KEY_JOB_ID = "jobId";
    private static final String S_KEY_FROM = "from";
    private static final String S_KEY_FAIL_CODE = "failcode";

    private static final String S_KEY_VIOLATIONS = "violations";

    private static final String S_KEY_HANDLE = "handle";
    private static final String S_KEY_ADDRESS = "address";
    private static final String S_KEY_AGENCY = "agency";
    private static final String S_KEY_CITY_INFOS = "cityinfos";
    private static final String S_KEY_FINE = "fine";
    private static final String S_KEY_POINT = "point";
    private static final String S_KEY_TIME = "time";
    private static final String S_KEY_TIMESTAMP = "timestamp";
    private static final String S_KEY_ISNEW = "isNew";
    private static final String S_KEY_VIOLATION_TYPE = "violationType";
    /**
     * Holds the keys of violations already taken in the current parse. It is cleared only when a
     * non-empty violations array arrives.
     */
    private ArrayList<String> noDuplicatesList = new ArrayList<String>();

    public TrafficViolationsQueryImpl(String url) {
        super(url);
    }

    /**
     * Only a TrafficViolationsParams is attached to the result; the message of a caught
     * JSONException is kept in the ParseException.
     */
    protected TrafficViolationsQueryResult doQuery(AbstractQueryParams params, String requestUrl) throws HttpException, ParseException {
        SogouMapLog.v("Query", "TrafficViolationsQueryImpl url:" + requestUrl);
        String responseStr = mNetUtil.httpGet(requestUrl);
        try {
            TrafficViolationsQueryResult result = parseResult(responseStr);
            if (params instanceof TrafficViolationsParams) {
                result.setRequest((TrafficViolationsParams) params.clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * "code" is required and "msg" optional. For code 0, "response" must be an object, and its
     * "violations" and "cityinfos" arrays are both optional and parsed independently, so either
     * list may stay unset.
     */
    private TrafficViolationsQueryResult parseResult(String responseStr) throws JSONException {
        JSONObject root = new JSONObject(responseStr);
        int code = root.getInt("code");
        String msg = root.optString("msg");
        TrafficViolationsQueryResult ret = new TrafficViolationsQueryResult(code, msg);

        if (code == 0) {
            JSONObject response = root.getJSONObject("response");

            JSONArray violations = response.optJSONArray(S_KEY_VIOLATIONS);
            if (null != violations && violations.length() > 0) {
                // Clearing first means keys from an earlier response cannot drop entries from this
                // one.
                noDuplicatesList.clear();
                List<ViolationInfo> pbList = new ArrayList<ViolationInfo>();
                for (int i = 0; i < violations.length(); i++) {
                    JSONObject pbJson = violations.optJSONObject(i);
                    // Example: violationType "1001", address "Main St" and timestamp "1700" give
                    // the key "1001Main St1700". A later element with the same three values is
                    // skipped, so the first occurrence is kept and the array order holds.
                    String violationKey = pbJson.optString("violationType") + pbJson.optString("address") + pbJson.optString("timestamp");
                    if (!noDuplicatesList.contains(violationKey)) {

                        noDuplicatesList.add(violationKey);
                        ViolationInfo pbManager = new ViolationInfo();
                        String handle = pbJson.optString("handle");
                        String address = pbJson.optString("address");
                        String agency = pbJson.optString("agency");
                        String city = pbJson.optString("city");
                        String fine = pbJson.optString("fine");
                        String point = pbJson.optString("point");
                        String time = pbJson.optString("time");
                        String timestamp = pbJson.optString("timestamp");
                        // isNew falls back to 0 when missing or not numeric; the string fields
                        // fall back to empty strings.
                        int isNew = pbJson.optInt("isNew");
                        String violation_type = pbJson.optString("violationType");
                        pbManager.setHandle(handle);
                        pbManager.setAddress(address);
                        pbManager.setAgency(agency);
                        pbManager.setCity(city);
                        pbManager.setFine(fine);
                        pbManager.setPoint(point);
                        pbManager.setTime(time);
                        pbManager.setTimestamp(timestamp);
                        pbManager.setIsNew(isNew);
                        pbManager.setViolation_type(violation_type);

                        pbList.add(pbManager);
                    }
                }
                ret.setViolationInfos(pbList);
            }

            // City entries get no duplicate filtering. failcode, sleep and remainingTryTime fall
            // back to 0 when missing, and the other fields fall back to empty strings.
            JSONArray cityinfos = response.optJSONArray(S_KEY_CITY_INFOS);
            if (null != cityinfos && cityinfos.length() > 0) {
                List<ViolationCityInfo> pbList = new ArrayList<ViolationCityInfo>();
                for (int i = 0; i < cityinfos.length(); i++) {
                    JSONObject pbJson = cityinfos.optJSONObject(i);
                    ViolationCityInfo p = new ViolationCityInfo();
                    String captchaId = pbJson.optString("captchaId");
                    String city = pbJson.optString("city");
                    int failcode = pbJson.optInt("failcode");
                    String from = pbJson.optString("from");
                    String jobId = pbJson.optString("jobId");
                    int sleep = pbJson.optInt("sleep");
                    int remainingTryTime = pbJson.optInt("remainingTryTime");
                    String status = pbJson.optString("status");
                    String vehicleStatus = pbJson.optString("vehicleStatus");
                    p.setCaptchaId(captchaId);
                    p.setCity(city);
                    p.setFailcode(failcode);
                    p.setFrom(from);
                    p.setJobId(jobId);
                    p.setSleep(sleep);
                    p.setRemainingTryTime(remainingTryTime);
                    p.setStatus(status);
                    p.setVehicleStatus(vehicleStatus);
                    pbList.add(p);
                }
                ret.setViolationCityInfos(pbList);
            }
        }
        return ret;
    }
}
