/*
 * Submits a user's place correction or new place record as a GBK form POST and parses the server's
 * score feedback into a UserPlaceMarkQueryResult. The doQuery override checks the params type and
 * delegates to a private overload. Every request sends deviceId, userId and mid, then adds a field
 * set chosen by the correctType string. The JSON reply goes through parseResult, and a clone of
 * the params is attached to any non-null result. Malformed replies yield null, while only an
 * unsupported encoding becomes ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mark;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户收藏点数据查询实现类
 * 
 */
public class UserPlaceMarkQueryImpl extends AbstractQuery<UserPlaceMarkQueryResult> {

    public UserPlaceMarkQueryImpl(String host) {
        super(host);
    }

    @Override
    protected UserPlaceMarkQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "UserPlaceMarkQueryImpl url:" + url);

        // Any other params type, including null, yields null without a network call.
        if (params instanceof UserPlaceMarkQueryParams) {
            return doQuery((UserPlaceMarkQueryParams) params, url);
        }
        return null;
    }

    private UserPlaceMarkQueryResult doQuery(UserPlaceMarkQueryParams queryparams, String url) throws HttpException, ParseException {
        if (queryparams == null) {
            return null;
        }

        try {
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("deviceId", queryparams.getDeviceId()));
            parameters.add(new BasicNameValuePair("userId", queryparams.getUserId()));
            // These three identifying fields are sent whatever correctType holds; mid is turned
            // into text by appending an empty string.
            parameters.add(new BasicNameValuePair("mid", queryparams.getMid() + ""));
            // correctType is compared as a string with equals, so it must be non-null or this line
            // throws NullPointerException.
            if (queryparams.getCorrectType().equals("1")) {
                // Type "1" sends no coordinates, caption or address: only img, contactPhone,
                // correctType, dataid, uid and detail, six fields after the three ids.
                parameters.add(new BasicNameValuePair("img", queryparams.getImg()));
                parameters.add(new BasicNameValuePair("contactPhone", queryparams.getContactphone()));
                parameters.add(new BasicNameValuePair("correctType", queryparams.getCorrectType()));
                parameters.add(new BasicNameValuePair("dataid", queryparams.getDataId()));
                parameters.add(new BasicNameValuePair("uid", queryparams.getUid()));
                parameters.add(new BasicNameValuePair("detail", queryparams.getDetail()));
            } else if (queryparams.getCorrectType().equals("2")) {
                // Type "2" adds cx, cy, clevel and address in front of the type "1" set, for ten
                // fields after the three ids.
                parameters.add(new BasicNameValuePair("cx", queryparams.getCx()));
                parameters.add(new BasicNameValuePair("cy", queryparams.getCy()));
                parameters.add(new BasicNameValuePair("clevel", queryparams.getCLevel()));
                parameters.add(new BasicNameValuePair("address", queryparams.getAddress()));
                parameters.add(new BasicNameValuePair("img", queryparams.getImg()));
                parameters.add(new BasicNameValuePair("contactPhone", queryparams.getContactphone()));
                parameters.add(new BasicNameValuePair("correctType", queryparams.getCorrectType()));
                parameters.add(new BasicNameValuePair("dataid", queryparams.getDataId()));
                parameters.add(new BasicNameValuePair("uid", queryparams.getUid()));
                parameters.add(new BasicNameValuePair("detail", queryparams.getDetail()));
            } else if (queryparams.getCorrectType().equals("3")) {
                // Type "3" sends thirteen fields after the ids: coordinates, caption with
                // oldCaption, address, phone, category, img, contactPhone, correctType, dataid and
                // uid, but no detail.
                parameters.add(new BasicNameValuePair("cx", queryparams.getCx()));
                parameters.add(new BasicNameValuePair("cy", queryparams.getCy()));
                parameters.add(new BasicNameValuePair("clevel", queryparams.getCLevel()));
                parameters.add(new BasicNameValuePair("caption", queryparams.getCaption()));
                parameters.add(new BasicNameValuePair("oldCaption", queryparams.getOldCaption()));
                parameters.add(new BasicNameValuePair("address", queryparams.getAddress()));
                parameters.add(new BasicNameValuePair("phone", queryparams.getPhone()));
                parameters.add(new BasicNameValuePair("category", queryparams.getCategory()));
                parameters.add(new BasicNameValuePair("img", queryparams.getImg()));
                parameters.add(new BasicNameValuePair("contactPhone", queryparams.getContactphone()));
                parameters.add(new BasicNameValuePair("correctType", queryparams.getCorrectType()));
                parameters.add(new BasicNameValuePair("dataid", queryparams.getDataId()));
                parameters.add(new BasicNameValuePair("uid", queryparams.getUid()));
            } else {
                // Any other value, e.g. "0" or "", sends nine fields: cx, cy, clevel, caption,
                // address, phone, category, img and contactPhone, with no correctType, dataid, uid
                // or detail.
                parameters.add(new BasicNameValuePair("cx", queryparams.getCx()));
                parameters.add(new BasicNameValuePair("cy", queryparams.getCy()));
                parameters.add(new BasicNameValuePair("clevel", queryparams.getCLevel()));
                parameters.add(new BasicNameValuePair("caption", queryparams.getCaption()));
                parameters.add(new BasicNameValuePair("address", queryparams.getAddress()));
                parameters.add(new BasicNameValuePair("phone", queryparams.getPhone()));
                parameters.add(new BasicNameValuePair("category", queryparams.getCategory()));
                parameters.add(new BasicNameValuePair("img", queryparams.getImg()));
                parameters.add(new BasicNameValuePair("contactPhone", queryparams.getContactphone()));
            }
            // The form is encoded as GBK; if that charset is unavailable the
            // UnsupportedEncodingException is caught below and rethrown as ParseException.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "GBK");
            String result = mNetUtil.httpPost(url, entity);
            UserPlaceMarkQueryResult userPlaceMarkQueryResult = parseResult(result);
            // The request copy is attached only when parseResult returned a result, so a null
            // reply reaches the caller without it.
            if (userPlaceMarkQueryResult != null && queryparams instanceof UserPlaceMarkQueryParams) {
                userPlaceMarkQueryResult.setRequest((UserPlaceMarkQueryParams) queryparams.clone());
            }
            SogouMapLog.v("Query", "UserPlaceMarkQueryImpl ret:" + result);
            return userPlaceMarkQueryResult;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * Keys read from inside the response object on success; the score keys default to 0 and
     * busiCode to -1 when absent.
     */
    private static String S_KEY_BUSICODE = "busiCode";
    private static String S_KEY_ADDSCORE = "addScore";
    private static String S_KEY_ADDSCORE_AFTER_VERIFY = "addScoreAfterVerify";

    private UserPlaceMarkQueryResult parseResult(String result) {
        // Returns null for an empty body and for invalid JSON, because the JSONException is only
        // printed.
        if (NullUtils.isNull(result)) {
            return null;
        }
        UserPlaceMarkQueryResult queryResult = null;
        try {
            JSONObject obj = new JSONObject(result);

            // A missing code counts as -1 and takes the error branch, which keeps the top-level
            // msg; e.g. {"msg":"bad"} gives code -1 and msg "bad".
            int code = obj.optInt("code", -1);
            if (code == 0) {
                // optJSONObject returns null instead of throwing, so code 0 without a response
                // object gives null from this method rather than a result.
                JSONObject objResponse = obj.optJSONObject("response");
                if (objResponse == null) {
                    return null;
                }
                // On success the message is read from inside response, not from the top level.
                String msg = objResponse.optString("msg", "");
                queryResult = new UserPlaceMarkQueryResult(code, msg);

                // 用户积分
                queryResult.setBusiCode(objResponse.optInt(S_KEY_BUSICODE, -1));
                // Absent score fields become 0, e.g. {"code":0,"response":{"addScore":5}} gives
                // busiCode -1, addScore 5 and addScoreAfterVerify 0.
                queryResult.setAddScore(objResponse.optInt(S_KEY_ADDSCORE, 0));
                queryResult.setAddScoreAfterVerify(objResponse.optInt(S_KEY_ADDSCORE_AFTER_VERIFY, 0));
            } else {
                String msg = obj.optString("msg", "");
                queryResult = new UserPlaceMarkQueryResult(code, msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return queryResult;

    }

}
