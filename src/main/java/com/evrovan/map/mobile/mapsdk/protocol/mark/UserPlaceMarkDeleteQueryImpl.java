/*
 * Posts a request to delete a user's place mark and parses the server's reply into a
 * UserPlaceMarkDeleteQueryResult. The request is identified by device id, user id and mid. The
 * doQuery override checks the params type and delegates to a private overload. That overload sends
 * a GBK form through mNetUtil, parses the JSON, and attaches a clone of the params to any non-null
 * result. Unlike the accelerate query, a non-zero code still produces a result carrying the
 * server's message.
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
 * 用户收藏点删除查询实现类
 * 
 */
public class UserPlaceMarkDeleteQueryImpl extends AbstractQuery<UserPlaceMarkDeleteQueryResult> {

    public UserPlaceMarkDeleteQueryImpl(String host) {
        super(host);
    }

    @Override
    protected UserPlaceMarkDeleteQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "UserPlaceMarkDeleteQueryImpl url:" + url);
        // Any other params type, including null, yields null without a network call.
        if (params instanceof UserPlaceMarkDeleteQueryParams) {
            return doQuery((UserPlaceMarkDeleteQueryParams) params, url);
        }
        return null;
    }

    private UserPlaceMarkDeleteQueryResult doQuery(UserPlaceMarkDeleteQueryParams queryparams, String url) throws HttpException, ParseException {
        if (queryparams == null) {
            return null;
        }
        try {
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("deviceId", queryparams.getDeviceId()));
            parameters.add(new BasicNameValuePair("userId", queryparams.getUserId()));
            // mid is converted to text by appending an empty string before it goes into the form.
            parameters.add(new BasicNameValuePair("mid", queryparams.getMid() + ""));
            // GBK encoding of the form; an unavailable charset surfaces as
            // UnsupportedEncodingException and then ParseException.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "GBK");
            String result = mNetUtil.httpPost(url, entity);

            UserPlaceMarkDeleteQueryResult userPlaceMarkDeleteQueryResult = parseResult(result);
            // The request copy is attached only when parseResult produced a result.
            if (userPlaceMarkDeleteQueryResult != null && queryparams instanceof UserPlaceMarkDeleteQueryParams) {
                userPlaceMarkDeleteQueryResult.setRequest((UserPlaceMarkDeleteQueryParams) queryparams.clone());
            }

            SogouMapLog.v("Query", "UserPlaceMarkDeleteQueryImpl ret:" + result);
            return userPlaceMarkDeleteQueryResult;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private static String S_KEY_BUSICODE = "busiCode";

    private UserPlaceMarkDeleteQueryResult parseResult(String result) {
        // Returns null for an empty body and for invalid JSON, since the JSONException is only
        // printed.
        if (NullUtils.isNull(result)) {
            return null;
        }
        UserPlaceMarkDeleteQueryResult queryResult = null;
        try {
            JSONObject obj = new JSONObject(result);

            // A missing code counts as -1 and goes to the error branch below.
            int code = obj.optInt("code", -1);
            if (code == 0) {
                // getJSONObject throws when code is 0 but response is absent; the catch then
                // leaves queryResult null.
                JSONObject objResponse = obj.getJSONObject("response");
                // busiCode defaults to -1 when response has no such key.
                int busiCode = objResponse.optInt(S_KEY_BUSICODE, -1);
                String msg = objResponse.optString("msg", "");
                queryResult = new UserPlaceMarkDeleteQueryResult(code, msg);
                queryResult.setBusiCode(busiCode);
            } else {
                // For a failure the message is read from the top level, e.g. {"code":2,"msg":"x"}
                // gives a result with code 2, msg "x" and no busiCode set.
                String msg = obj.optString("msg", "");
                queryResult = new UserPlaceMarkDeleteQueryResult(code, msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return queryResult;

    }

}
