/*
 * Uploads a user's avatar by POSTing token, sgid, file data and file type as a GBK-encoded form,
 * then turns the JSON reply into a UserAvatarModifyResult holding the returned user data. doQuery
 * builds the form and sets the form content type on the inherited mNetUtil before posting. It
 * wraps every exception in ParseException, network errors included. parseResult reads its fields
 * leniently, so missing keys become 0 or empty strings.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.info;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAvatarModifyImpl extends AbstractQuery<UserAvatarModifyResult> {
    final static String S_KEY_TOKEN = "token";
    final static String S_KEY_SGID = "sgid";
    final static String S_KEY_FILE = "file";
    final static String S_KEY_FILE_TYPE = "fileType";

    public UserAvatarModifyImpl(String server) {
        super(server);
    }
    
    @Override
    protected UserAvatarModifyResult doQuery(AbstractQueryParams request, String url) throws HttpException,
            ParseException {
        SogouMapLog.v("Query", "UserAvatarModifyImpl url:" + url);
        // The cast sits outside the try, so a request of the wrong type escapes as
        // ClassCastException rather than ParseException.
        UserAvatarModifyParams params = (UserAvatarModifyParams)request;
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            
            nameValuePairs.add(new BasicNameValuePair(S_KEY_TOKEN,params.getUserToken()));
            nameValuePairs.add(new BasicNameValuePair(S_KEY_SGID,params.getUserSgid()));
            nameValuePairs.add(new BasicNameValuePair(S_KEY_FILE,params.getFileString()));
            nameValuePairs.add(new BasicNameValuePair(S_KEY_FILE_TYPE,params.getFileType()));
            
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs,"GBK");
            // This is set before httpPost so the encoded form goes out with a matching content
            // type. The setting is made on the inherited mNetUtil object, not on this request.
            mNetUtil.setContentType("application/x-www-form-urlencoded");
            String respString = mNetUtil.httpPost(url,entity);
            
            return parseResult(respString);
        } catch(Exception ex) {
            ex.printStackTrace();
            throw new ParseException(ex.getMessage());
        }
    }
    
    private UserAvatarModifyResult parseResult(String resultString) throws JSONException {
        JSONObject jsonObject = new JSONObject(resultString);
        // optInt yields 0 for a missing "code", so a reply without it takes the success branch
        // below. "ret" is copied into the result only on that branch.
        int code = jsonObject.optInt("code");
        int retcode=jsonObject.optInt("ret");
        String msg = jsonObject.optString("msg");
        UserAvatarModifyResult result = new UserAvatarModifyResult(code, msg);
        if(code == 0) {
            // An absent "response" object throws JSONException, which surfaces as ParseException.
            // The user fields come from "name", "userId", "phone" and "headurl", and absent keys
            // give empty strings.
            JSONObject obj = jsonObject.getJSONObject("response");
            UserData data = new UserData();
            data.setUserName(obj.optString("name"));
            data.setUserId(obj.optString("userId"));
            data.setPhone(obj.optString("phone"));
            data.setLarge_avatar(obj.optString("headurl"));
            result.setUserData(data);
            result.setRet(retcode);
        }
        return result;
    }
}
