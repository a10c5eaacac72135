/*
 * Posts a request to accelerate a user's place mark and reports whether the server accepted it.
 * The request is identified by device id, user id and mid. The doQuery override only checks the
 * params type and delegates to a private overload. That overload builds a GBK form, posts it
 * through mNetUtil, parses the JSON reply and attaches a clone of the params to any parsed result.
 * Malformed replies yield null rather than an exception, and only an encoding failure becomes
 * ParseException.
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
 * 收藏加速查询实现类
 * 
 */
public class UserPlaceMarkAccelerateQueryImpl extends AbstractQuery<UserPlaceMarkAccelerateQueryResult> {

    public UserPlaceMarkAccelerateQueryImpl(String host) {
        super(host);
    }

    @Override
    protected UserPlaceMarkAccelerateQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "UserPlaceMarkAccelerateQueryImpl url:" + url);

        // Any other params type, including null, yields null without a network call.
        if (params instanceof UserPlaceMarkAccelerateQueryParams) {
            return doQuery((UserPlaceMarkAccelerateQueryParams) params, url);
        }
        return null;
    }

    private UserPlaceMarkAccelerateQueryResult doQuery(UserPlaceMarkAccelerateQueryParams queryparams, String url) throws HttpException, ParseException {

        if (queryparams == null) {
            return null;
        }

        try {
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            // Field values are taken from the params as they stand; mid is turned into text by
            // appending an empty string, so whatever getMid returns is sent in its string form.
            parameters.add(new BasicNameValuePair("deviceId", queryparams.getDeviceId()));
            parameters.add(new BasicNameValuePair("userId", queryparams.getUserId()));
            parameters.add(new BasicNameValuePair("mid", queryparams.getMid() + ""));
            // The form is encoded as GBK; if that charset is unavailable the constructor throws
            // UnsupportedEncodingException, reported below as ParseException.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "GBK");
            String result = mNetUtil.httpPost(url, entity);

            UserPlaceMarkAccelerateQueryResult userPlaceMarkQueryResult = parseResult(result);

            // The request copy is attached only to a parsed result; when parseResult returns null
            // the caller gets null with no request.
            if (userPlaceMarkQueryResult != null && queryparams instanceof UserPlaceMarkAccelerateQueryParams) {
                userPlaceMarkQueryResult.setRequest((UserPlaceMarkAccelerateQueryParams) queryparams.clone());
            }
            SogouMapLog.v("Query", "UserPlaceMarkAccelerateQueryImpl ret:" + result);
            return userPlaceMarkQueryResult;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

    }

    private static String S_KEY_BUSICODE = "busiCode";

    private UserPlaceMarkAccelerateQueryResult parseResult(String result) {
        // Returns null for an empty body, for invalid JSON, and for code 0 without a response
        // object, because getJSONObject then throws and the JSONException is only printed.
        if (NullUtils.isNull(result)) {
            return null;
        }
        UserPlaceMarkAccelerateQueryResult queryResult = null;
        try {
            JSONObject obj = new JSONObject(result);

            // A missing code counts as -1, and any code other than 0 leaves queryResult null
            // instead of building an error result.
            int code = obj.optInt("code", -1);
            if (code == 0) {
                JSONObject objResponse = obj.getJSONObject("response");
                // busiCode defaults to -1 when absent, so the accelerate flag is true only for an
                // explicit busiCode of 0; e.g. {"code":0,"response":{"busiCode":3}} gives busiCode
                // 3 and flag false.
                int busiCode = objResponse.optInt(S_KEY_BUSICODE, -1);
                // The message comes from inside response, not from the top level of the reply.
                String msg = objResponse.optString("msg", "");
                queryResult = new UserPlaceMarkAccelerateQueryResult(code, msg);
                queryResult.setBusiCode(busiCode);

                if (busiCode == 0) {
                    queryResult.setIsAccelerateSuccess(true);
                } else {
                    queryResult.setIsAccelerateSuccess(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return queryResult;

    }

}
