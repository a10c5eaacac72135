/*
 * Asks the server whether a user is flagged as rejected by posting device and user ids as a GBK
 * form, then reads busiCode from the reply. The public doQuery accepts only
 * UserPlaceMarkRejecteQueryParams. A result, with the request attached, is returned only when the
 * reply carries code 0.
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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户是否被列入黑名单
 */
public class UserPlaceMarkRejecteQueryImpl extends AbstractQuery<UserPlaceMarkRejecteQueryResult> {

    public UserPlaceMarkRejecteQueryImpl(String url) {
        super(url);
    }

    /**
     * Other params types, including null, return null without any request being sent.
     */
    @Override
    protected UserPlaceMarkRejecteQueryResult doQuery(AbstractQueryParams params, final String url)
            throws HttpException, ParseException {
        SogouMapLog.v("Query", "UserPlaceMarkRejecteQueryImpl url:" + url);
        if (params instanceof UserPlaceMarkRejecteQueryParams) {
            return doQuery((UserPlaceMarkRejecteQueryParams) params, url);
        }
        return null;
    }

    private UserPlaceMarkRejecteQueryResult doQuery(UserPlaceMarkRejecteQueryParams params, final String url)
            throws HttpException, ParseException {
        if (params == null) {
            return null;
        }

        try {
            List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
            param.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
            param.add(new BasicNameValuePair("userId", params.getUserId()));

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param, "GBK");
            // Only UnsupportedEncodingException is converted to ParseException here; HttpException
            // from the post propagates as is.
            String result = mNetUtil.httpPost(url, entity);
            UserPlaceMarkRejecteQueryResult rejecteResult = parseResult(result);
            if (rejecteResult != null && params instanceof UserPlaceMarkRejecteQueryParams) {
                rejecteResult.setRequest((UserPlaceMarkRejecteQueryParams) params.clone());
            }
            SogouMapLog.v("Query", "UserPlaceMarkRejecteQueryImpl ret:" + result);
            return rejecteResult;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * Returns null for an empty reply, invalid JSON, a nonzero or missing code, or a missing
     * response object.
     */
    private UserPlaceMarkRejecteQueryResult parseResult(String ret) {
        if (NullUtils.isNull(ret)) {
            return null;
        }
        UserPlaceMarkRejecteQueryResult result = null;
        JSONObject responseObject;
        try {
            responseObject = new JSONObject(ret);
            int code = responseObject.optInt("code", -1);
            if (code == 0) {
                JSONObject response = responseObject.getJSONObject("response");
                int busiCode = response.optInt(S_KEY_BUSICODE, -1);
                String msg = response.optString("msg", "");
                result = new UserPlaceMarkRejecteQueryResult(code, msg);
                result.setBusiCode(busiCode);
                // Only busiCode 2 marks the user as rejected; any other value, including -1 for a
                // missing key, gives false.
                if (busiCode == 2) {
                    result.setIsRejected(true);
                } else {
                    result.setIsRejected(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    private static String S_KEY_BUSICODE = "busiCode";
}
