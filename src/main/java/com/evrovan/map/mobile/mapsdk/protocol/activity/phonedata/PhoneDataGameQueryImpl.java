/*
 * Queries the phone-data check-in game status and turns the JSON reply into a
 * PhoneDataGameQueryResult. doQuery fetches the URL with the inherited mNetUtil, parses the reply
 * with parseResult and attaches a clone of the request parameters. The result always carries the
 * code and message, and it gets the game fields only when the code is 0. JSON errors become
 * AbstractQuery.ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.activity.phonedata;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.CommonQueryKey;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneDataGameQueryImpl extends AbstractQuery<PhoneDataGameQueryResult> {

	private static String S_KEY_ACTIVATE_DATE = "activateDate";
    private static String S_KEY_PHONE = "phone";
    private static String S_KEY_CHECKIN_DATES = "checkinDates";
    private static String S_KEY_CHECK_NUM = "checkinDayNum";
    private static String S_KEY_STATUS = "status";

    private static String S_KEY_CHECKIN_EXPIRE_DATE = "checkinExpireDate";
    /**
     * The constant has "ACTIVATE" in its name, but the JSON key is "activityExpireDate", and its
     * value feeds setActivityExpireDate.
     */
    private static String S_KEY_ACTIVATE_EXPIRE_DATE = "activityExpireDate";
    private static String S_KEY_ATTEND_PERIOD = "attendPeriod";
    
    /**
     * 构造函数
     * 
     * @param url
     *         请求地址
     */
    public PhoneDataGameQueryImpl(String url) {
        super(url);
    }

    /**
     * 请求查询并解析
     * 
     * @return 查询结果
     * @throws HttpException
     * @throws AbstractQuery.ParseException
     */
    @Override
    protected PhoneDataGameQueryResult doQuery(AbstractQueryParams queryParams, String url)
            throws HttpException, AbstractQuery.ParseException {
    	SogouMapLog.v("Query", "PhoneDataGameQueryResult url:" + url);
        // The body is fully parsed before returning; the parameters are attached only when they
        // are PhoneDataGameQueryParams.
        String stringResult = mNetUtil.httpGet(url);     
        try {
            PhoneDataGameQueryResult result = parseResult(stringResult);
            if (queryParams instanceof PhoneDataGameQueryParams) {
                result.setRequest((PhoneDataGameQueryParams) queryParams.clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new AbstractQuery.ParseException(e.getMessage());
        }

    }

    /**
     * json解析查询结果
     * 
     * @param str
     *         json字符串
     * @return 查询结果
     * @throws org.json.JSONException
     */
    private PhoneDataGameQueryResult parseResult(String str) throws JSONException {
        JSONObject jsonObj = new JSONObject(str);

        // "code" is required and getInt throws when it is missing; "msg" falls back to an empty
        // string.
        int returnCode = jsonObj.getInt(CommonQueryKey.S_KEY_RESULT_CODE);
        String returnMsg = jsonObj.optString(CommonQueryKey.S_KEY_RESULT_MSG);

        PhoneDataGameQueryResult result = new PhoneDataGameQueryResult(returnCode, returnMsg);

        if (returnCode == 0) {
            JSONObject responseObj = jsonObj.getJSONObject((CommonQueryKey.S_KEY_RESULT_RESPONSE));
            // Every response field is optional: a missing string becomes "" and a missing number
            // becomes 0, so an empty response still gives a result with default values.
            String activityDateStr = responseObj.optString(S_KEY_ACTIVATE_DATE);
            String checkInExpireStr = responseObj.optString(S_KEY_CHECKIN_EXPIRE_DATE);
            String activityExpireStr = responseObj.optString(S_KEY_ACTIVATE_EXPIRE_DATE);
            String phone = responseObj.optString(S_KEY_PHONE);
            String attendPeriod = responseObj.optString(S_KEY_ATTEND_PERIOD);
            int checkInDayNum = responseObj.optInt(S_KEY_CHECK_NUM);
            int status = responseObj.optInt(S_KEY_STATUS);
            // A missing or empty "checkinDates" leaves the date list unset. Each element is turned
            // into text with String.valueOf, so a JSON number such as 20 becomes "20" and a JSON
            // null becomes "null".
            JSONArray checkInDays = responseObj.optJSONArray(S_KEY_CHECKIN_DATES);
            if (checkInDays != null && checkInDays.length() > 0) {
                List<String> dateList = new ArrayList<String>();
                for (int i = 0; i < checkInDays.length(); i++) {
                    dateList.add(String.valueOf(checkInDays.opt(i)));
                }
                result.setCheckinDates(dateList);
            }
            result.setActivateDate(activityDateStr);
            result.setCheckinExpireDate(checkInExpireStr);
            result.setActivityExpireDate(activityExpireStr);
            result.setPhone(phone);
            result.setCheckInDayNum(checkInDayNum);
            result.setGameStatus(status);
            result.setAttendPeriod(attendPeriod);
        }
        return result;
    }

    @Override
    protected String getFunName() {
        // Name this query reports to AbstractQuery.
        return "PhoneDataGame";
    }
}
