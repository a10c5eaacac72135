/*
 * Uploads grade data as a signed GBK URL-encoded form POST and maps the JSON reply to a
 * NavSumGradeUploadResult. download builds a map of device id, user id, navigation id, data and a
 * millisecond timestamp, then signs it with SignTool using the class key. It posts the same five
 * values plus the signature through the inherited network helper. The reply code is stored on the
 * result, and the score is read only when that code is 0. Bad params, an empty reply or a JSON
 * error surface as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.SignTool;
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
import org.json.JSONException;
import org.json.JSONObject;

public class NavSumGradeUploadImpl extends AbstractQuery<NavSumGradeUploadResult> {
    private static final String PARS_EXCEPTION = "param incorrect..";
    private static String S_KEY_DEVICEID = "deviceId";
    private static String S_KEY_USERID = "userId";
    private static String S_KEY_NAVID = "ucNavigateId";
    private static String S_KEY_DATAS = "datas";
    private static String S_KEY_TIMESTAMP = "timestamp";
    private static String S_KEY_SIGN = "sign";
    /**
     * This key is passed to SignTool.sign together with the field map and is not itself sent in
     * the form.
     */
    private static final String secret = "YOUR_SIGN_SECRET";

    public NavSumGradeUploadImpl(String scheme) {
        super(scheme);
    }

    @Override
    protected NavSumGradeUploadResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        if (params == null) {
            throw new ParseException(PARS_EXCEPTION);
        }
        if (!(params instanceof NavSumGradeUploadParams)) {
            throw new ParseException(PARS_EXCEPTION);
        }
        return download((NavSumGradeUploadParams) params, url);
    }

    private NavSumGradeUploadResult download(NavSumGradeUploadParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "NavSumGradeUploadImpl url:" + url);


        String ret = null;

        // One timestamp value is used for both the signed map and the posted form, so the posted
        // value matches the one that was signed.
        String timestamp = "" + System.currentTimeMillis();
        // The map holds exactly the fields sent in the form except sign. A field added to one but
        // not the other would make the sent data and the signed data differ.
        Map<String, String> map = new HashMap<String, String>();
        map.put(S_KEY_DEVICEID, params.getDeviceId());
        map.put(S_KEY_USERID, params.getUserId());
        map.put(S_KEY_NAVID, params.getUcNavigateId());
        map.put(S_KEY_DATAS, params.getDatas());
        map.put(S_KEY_TIMESTAMP, timestamp);

        String sign = SignTool.sign(map, secret);

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair(S_KEY_DEVICEID, params.getDeviceId()));
            nameValuePairs.add(new BasicNameValuePair(S_KEY_USERID, params.getUserId()));
            nameValuePairs.add(new BasicNameValuePair(S_KEY_NAVID, params.getUcNavigateId()));
            nameValuePairs.add(new BasicNameValuePair(S_KEY_DATAS, params.getDatas()));
            nameValuePairs.add(new BasicNameValuePair(S_KEY_TIMESTAMP, timestamp));
            nameValuePairs.add(new BasicNameValuePair(S_KEY_SIGN, sign));
            UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nameValuePairs, "GBK");

            String type = "application/x-www-form-urlencoded";
            // The content type is set on the inherited helper right before httpPost, so this post
            // goes out as a URL-encoded form.
            mNetUtil.setContentType(type);

            ret = mNetUtil.httpPost(url, uefe);

            SogouMapLog.v("Query", "NavSumGradeUploadImpl ret:" + ret);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (NullUtils.isNull(ret)) {
            throw new ParseException(PARS_EXCEPTION);
        }

        NavSumGradeUploadResult result = null;
        try {
            result = parseResult(ret);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(PARS_EXCEPTION);
        }
        return result;
    }

    private NavSumGradeUploadResult parseResult(String str) throws JSONException {
        JSONObject jsonRet = new JSONObject(str);
        // A missing or non-numeric code throws JSONException, which download rethrows as
        // ParseException.
        int errorCode = jsonRet.getInt("code");
        NavSumGradeUploadResult result = new NavSumGradeUploadResult(errorCode, "");
        // Only the score is read on success. A missing response object leaves it unset, and a
        // missing score key sets 0.
        if (errorCode == 0) {
            JSONObject responseObj = jsonRet.optJSONObject("response");
            if (responseObj != null) {
                int score = responseObj.optInt("score");
                result.setScore(score);
            }
        }
        return result;
    }
}
