/*
 * Sends a logout request and turns the server's JSON reply into a UserLogoutQueryResult. The
 * inherited fetch hook delegates to executeLogout. executeLogout form-posts the token from
 * UserLogoutQueryParams to the given path, parses the reply text with parseLogoutResponse, and
 * attaches a clone of the params to the result. Failures in the post and in parsing are both
 * rethrown as ParseException carrying the original message, so callers deal with one exception
 * type for either stage.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserLogoutQuery extends AbstractQuery {

    @Override
    protected Object fetch(AbstractQueryParams param, String url) {
        return executeLogout(param, url);
    }

    public UserLogoutQuery(String referer) {
        super(referer);
    }

    /**
     * The param must be a UserLogoutQueryParams. The cast runs before the first try block, so any
     * other type fails with ClassCastException rather than ParseException.
     */
    protected UserLogoutQueryResult executeLogout(AbstractQueryParams param,
            String path) {
        Logger2.verbose("Query", "UserRegisterQueryImpl url:" + path);
        UserLogoutQueryParams uparam = (UserLogoutQueryParams) param;
        String postData = "";
        try {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("token", uparam.getUserToken()));
            // The token is the only form field, and the form body is URL-encoded with the GBK
            // charset.
            UrlEncodedFormEntity postEntity = new UrlEncodedFormEntity(nvps, "GBK");
            postData = HttpHelper.post(path, postEntity);
            Logger2.verbose("Query", "post ret:" + postData);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        UserLogoutQueryResult result;
        try {
            result = parseLogoutResponse(postData);
            // The result keeps a clone of the params, not the caller's object itself.
            result.setRequest((UserLogoutQueryParams) uparam.clone());
        } catch (Exception e1) {
            e1.printStackTrace();
            throw new ParseException(e1.getMessage());
        }
        return result;
    }

    private UserLogoutQueryResult parseLogoutResponse(String jsonStr)
            throws JSONException {

        JSONObject json = new JSONObject(jsonStr);
        int ret = json.optInt("ret");
        String msg = json.optString("msg");
        String response = json.optString("response");
        // On success the result's message is the "response" text; otherwise it is "msg". A missing
        // or non-numeric "ret" is read by optInt as 0, so it also takes the success branch.
        if (ret == 0) {

            return new UserLogoutQueryResult(ret, response);
        } else {
            return new UserLogoutQueryResult(ret, msg);
        }
    }

}
