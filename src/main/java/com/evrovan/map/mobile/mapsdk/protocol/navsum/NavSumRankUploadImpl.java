/*
 * Uploads navigation summary data as a GBK URL-encoded form POST and maps the JSON reply to a
 * NavSumRankUploadResult. doQuery checks the params type, then rankUpload builds the form from the
 * non-empty fields, posts it and passes a non-empty reply to parseResult. On code 0, parseResult
 * builds a map from each returned data id to whether it was added. On any other code it records
 * the code and message as a failure. Encoding, empty-reply and JSON errors surface as
 * ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavSumRankUploadImpl extends AbstractQuery<NavSumRankUploadResult> {
    private static final String PARS_EXCEPTION = "param incorrect..";
    private static String S_KEY_DEVICEID = "deviceId";
    private static String S_KEY_USERID = "userId";
    private static String S_KEY_DATAS = "datas";
    private static String S_KEY_DATAID = "dataId";
    private static String S_KEY_ADDSUCCESS = "addSuccess";

    public NavSumRankUploadImpl(String scheme) {
        super(scheme);
    }

    /**
     * Null or wrong-type params throw ParseException before any request is made.
     */
    @Override
    protected NavSumRankUploadResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        if (params == null) {
            throw new ParseException(PARS_EXCEPTION);
        }
        if (!(params instanceof NavSumRankUploadParams)) {
            throw new ParseException(PARS_EXCEPTION);
        }
        return rankUpload((NavSumRankUploadParams) params, url);
    }

    /**
     * Fields that are empty are left out, so params with all fields empty post an empty form. An
     * encoding failure is rethrown as ParseException. An empty reply or malformed JSON throws
     * ParseException.
     */
    private NavSumRankUploadResult rankUpload(NavSumRankUploadParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "NavSumRankUploadImpl url:" + url);

        String ret;
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        try {
            // Fields are added in the order deviceId, datas, userId. Each is sent as
            // String.valueOf of its getter.
            if (!NullUtils.isNull(params.getDeviceId())) {
                nameValuePairs.add(new BasicNameValuePair(S_KEY_DEVICEID, String.valueOf(params.getDeviceId())));
            }
            if (!NullUtils.isNull(params.getDatas())) {
                nameValuePairs.add(new BasicNameValuePair(S_KEY_DATAS, String.valueOf(params.getDatas())));
            }
            if (!NullUtils.isNull(params.getUserId())) {
                nameValuePairs.add(new BasicNameValuePair(S_KEY_USERID, String.valueOf(params.getUserId())));
            }

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "GBK");
            ret = mNetUtil.httpPost(url, entity);

            SogouMapLog.v("Query", "NavSumRankUploadImpl post ret:" + ret);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

        if (NullUtils.isNull(ret)) {
            throw new ParseException(PARS_EXCEPTION);
        }

        NavSumRankUploadResult result = null;
        try {
            result = parseResult(ret);
        } catch (JSONException e) {
            e.printStackTrace();
            // This ParseException carries the JSON error's own message rather than the fixed
            // parameter text.
            throw new ParseException(e.getMessage());
        }
        return result;
    }

    private NavSumRankUploadResult parseResult(String str) throws JSONException {
        JSONObject jsonRet = new JSONObject(str);
        // A missing or non-numeric code throws JSONException, which is rethrown as ParseException.
        int errorCode = jsonRet.getInt("code");
        NavSumRankUploadResult result = new NavSumRankUploadResult();
        if (errorCode == 0) {
            result.setQueryStatus(0);
            JSONObject responseObj = jsonRet.optJSONObject("response");
            if (responseObj != null) {
                // The map is always passed to the result once a response object exists, even when
                // "datas" is absent or empty. In that case the map is empty.
                Map<String, Boolean> mResponseDates = new HashMap<String, Boolean>();
                if (responseObj.has(S_KEY_DATAS)) {
                    // If "datas" is present but not an array, getJSONArray throws and the whole
                    // query fails with ParseException.
                    JSONArray subDates = responseObj.getJSONArray(S_KEY_DATAS);
                    if (subDates != null) {
                        int count = subDates.length();
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                // Each element must be an object or getJSONObject throws. Elements
                                // missing dataId or addSuccess are skipped.
                                JSONObject subDate = subDates.getJSONObject(i);
                                if (subDate.has(S_KEY_DATAID) && subDate.has(S_KEY_ADDSUCCESS)) {
                                    // addSuccess must read as a boolean or getBoolean throws. A
                                    // repeated dataId keeps the last value: for example,
                                    // [{dataId:"7",addSuccess:false},{dataId:"7",addSuccess:true}]
                                    // maps "7" to true.
                                    mResponseDates.put(subDate.getString(S_KEY_DATAID), subDate.getBoolean(S_KEY_ADDSUCCESS));
                                }
                            }
                        }
                    }
                }
                result.setResponseDates(mResponseDates);
            }
        } else {
            // Status 1 stores the server code as the HTTP error code along with msg, which is
            // empty if absent. No response map is set in this case.
            result.setQueryStatus(1);
            result.setHttpErrorCode(errorCode);
            String errorMsg = jsonRet.optString("msg");
            result.setErrorMsg(errorMsg);
        }
        return result;
    }
}
