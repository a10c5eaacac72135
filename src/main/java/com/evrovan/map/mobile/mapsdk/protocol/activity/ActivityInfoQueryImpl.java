/*
 * Fetches the activity list from a server URL and turns the JSON reply into an
 * ActivityInfoQueryResult. AbstractQuery calls doQuery with the request parameters and the final
 * URL. doQuery does an HTTP GET through the inherited mNetUtil, hands the body to parseResult and
 * attaches a copy of the parameters. parseResult builds groups of activities, and each activity
 * holds its timing window and images. Any JSON or date problem turns into a ParseException, so a
 * partly parsed result is never returned.
 */
package com.evrovan.map.mobile.mapsdk.protocol.activity;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.CommonQueryKey;
import com.evrovan.map.mobile.mapsdk.protocol.activity.ActivityInfoQueryResult.ActivityImageInfo;
import com.evrovan.map.mobile.mapsdk.protocol.activity.ActivityInfoQueryResult.ActivityInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动信息查询实现
 * 
 */
public class ActivityInfoQueryImpl extends AbstractQuery<ActivityInfoQueryResult> {

    /**
     * JSON field names read from the activity reply; the url and desc names are used for image
     * entries.
     */
    private static String S_KEY_ACTIVITIES = "activities";
    private static String S_KEY_ACTIVITYID = "activityId";
    private static String S_KEY_DESC = "desc";
    private static String S_KEY_URL = "url";
    private static String S_KEY_EXPIRETIME = "expire_time";
    private static String S_KEY_EXPIRETIME_M = "expire_time_m";
    private static String S_KEY_TYPE = "type";
    private static String S_KEY_NAME = "name";
    private static String S_KEY_BUBBLE_URL = "bubbleUrl";
    private static String S_KEY_ICON_TYPE = "iconType";
    private static String S_KEY_TOP_ICON_TYPE = "topleftIconType";
    private static String S_KEY_IS_EXPIRE = "isExpire";
    private static String S_KEY_LOCALPAGEID = "localPageId";
    private static String S_KEY_WEBURL = "webUrl";
    private static String S_KEY_UPDATE = "update";
    private static String S_KEY_VERSION = "version";
    private static String S_KEY_LIST = "list";
    private static String S_KEY_ENTRANCE_TYPE = "entrance_type";
    private static String S_KEY_IMAGES = "images";
    
    /**
     * 构造函数
     * 
     * @param url
     *            请求地址
     */
    public ActivityInfoQueryImpl(String url) {
        // The request URL is stored by AbstractQuery for use in later queries.
        super(url);
    }

    /**
     * 请求查询并解析
     * 
     * @return 查询结果
     * @throws HttpException
     * @throws ParseException
     */
    @Override
    protected ActivityInfoQueryResult doQuery(AbstractQueryParams queryParams, String url)
            throws HttpException, ParseException {
    	// The GET body is parsed in full before anything is returned, so a malformed reply ends as
    	// a ParseException rather than an empty result.
    	SogouMapLog.v("Query", "ActivityInfoQueryResult url:" + url);
        String stringResult = mNetUtil.httpGet(url);     
        try {
            ActivityInfoQueryResult result = parseResult(stringResult);
            if (queryParams instanceof ActivityInfoQueryParams) {
                // Only ActivityInfoQueryParams are attached, as a clone, so other parameter types
                // leave the result's request unset.
                result.setRequest((ActivityInfoQueryParams) queryParams.clone());
            }
            return result;
        } catch (JSONException e) {
            // JSONException is wrapped in ParseException so callers deal with a single parse
            // failure type.
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

    }

    /**
     * json解析查询结果
     * 
     * @param str
     *            json字符串
     * @return 查询结果
     * @throws JSONException
     */
    private ActivityInfoQueryResult parseResult(String str) throws JSONException {
        JSONObject jsonObj = new JSONObject(str);

        // "code" is required and getInt throws when it is missing, while a missing "msg" becomes
        // an empty string.
        int returnCode = jsonObj.getInt(CommonQueryKey.S_KEY_RESULT_CODE);
        String returnMsg = jsonObj.optString(CommonQueryKey.S_KEY_RESULT_MSG);

        ActivityInfoQueryResult result = new ActivityInfoQueryResult(returnCode, returnMsg);

        // The response body is read only on code 0; any other code gives a result that holds just
        // the code and message.
        if (returnCode == 0) {
            JSONObject responseObj = jsonObj.getJSONObject((CommonQueryKey.S_KEY_RESULT_RESPONSE));

            // A missing or empty "list" leaves the activity groups unset instead of setting an
            // empty list.
            JSONArray listArray = responseObj.optJSONArray(S_KEY_LIST);
            if (listArray != null && listArray.length() > 0) {
                List<ActivityGroupInfo> activityGroupInfos = new ArrayList<ActivityGroupInfo>();
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject listObj = listArray.getJSONObject(i);
                    ActivityGroupInfo ai = new ActivityGroupInfo();
                    // "update" is required in each group. A group whose update is false is still
                    // added, but with no entrance type, version or activities.
                    ai.setUpdate(listObj.getBoolean(S_KEY_UPDATE));
                    if (ai.isUpdate()) {
                        ai.setEntranceType(listObj.optString(S_KEY_ENTRANCE_TYPE));
                        ai.setVersion(listObj.optString(S_KEY_VERSION));
                        // When update is true, "activities" is required and its absence aborts the
                        // whole parse.
                        JSONArray activitiesObj = listObj.getJSONArray(S_KEY_ACTIVITIES);
                        List<ActivityInfo> activityInfos = new ArrayList<ActivityInfo>();
                        for (int j = 0; j < activitiesObj.length(); j++) {
                            JSONObject jObj = activitiesObj.getJSONObject(j);
                            ActivityInfo activityInfo = new ActivityInfo();
                            activityInfo.setName(jObj.optString(S_KEY_NAME));
                            // The activity URL is taken from "webUrl"; the plain "url" key is read
                            // only from image entries.
                            activityInfo.setUrl(jObj.optString(S_KEY_WEBURL));
                            activityInfo.setBubbleUrl(jObj.optString(S_KEY_BUBBLE_URL));
                            activityInfo.setIconType(jObj.optString(S_KEY_ICON_TYPE));
                            activityInfo.setLocalPageId(jObj.optString(S_KEY_LOCALPAGEID));
                            activityInfo.setType(jObj.optString(S_KEY_TYPE));
                            activityInfo.setTopleftIconType(jObj.optString(S_KEY_TOP_ICON_TYPE));
                            activityInfo.setExpire(jObj.optBoolean(S_KEY_IS_EXPIRE));
                            activityInfo.setActivityId(jObj.optString(S_KEY_ACTIVITYID));
                            // 格式为"生效时间-过期时间"
                            String[] str_tim = jObj.optString(S_KEY_EXPIRETIME_M).split("-");
                            if (str_tim == null || str_tim.length != 2) {
                            	throw new JSONException("expire_time invalid");
                            }
                            // The pattern has no zone, so both times are read in the device's
                            // default time zone and stored as epoch milliseconds.
                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm");
                            Date dt;
	                    	try {
	                    		dt = new Date();                
	                    		activityInfo.setExpireTime(df.parse(str_tim[1]).getTime());
		                        dt = new Date();                
		                        activityInfo.setEffectiveTime(df.parse(str_tim[0]).getTime());
	                    	} catch (java.text.ParseException e) {
	                            e.printStackTrace();
	                            throw new JSONException(e.getMessage());
	                    	}
	                        List<ActivityImageInfo> activityImages = new ArrayList<ActivityImageInfo>();
	                        // "images" is required for every activity; an empty array gives an
	                        // empty image list.
	                        JSONArray images = jObj.getJSONArray(S_KEY_IMAGES);
                            for (int k = 0; k < images.length(); k++) {
                                ActivityImageInfo info = new ActivityImageInfo();
                                JSONObject image = images.getJSONObject(k);
                                info.setDesc(image.optString(S_KEY_DESC));
                                info.setUrl(image.optString(S_KEY_URL));
                                activityImages.add(info);
                            }
                            activityInfo.setImages(activityImages);
                            activityInfos.add(activityInfo);
                        }                      
                        ai.setActivities(activityInfos);
                    }
                    activityGroupInfos.add(ai);
                }
                result.setActivityGroups(activityGroupInfos);
            }
        }
        return result;
    }

    @Override
    protected String getFunName() {
        // Name this query reports to AbstractQuery.
        return "Activity";
    }
}
