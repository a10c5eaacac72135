/*
 * Asks the server, with an HTTP GET, whether a phone number is bound, and returns code, message
 * and ret as a CheckBindPhoneNumResult without the request parameters. Every exception, network
 * failures included, is rethrown as ParseException. Callers therefore cannot tell a network fault
 * from a bad reply by exception type.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.verif;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckBindPhoneNumImpl extends AbstractQuery<CheckBindPhoneNumResult>{
    private static String S_KEY_CODE = "code";
    private static String S_KEY_RET =  "ret";
    private static String S_KEY_MSG =  "msg";
    
    public CheckBindPhoneNumImpl(String server) {
        super(server);
    }

    @Override
    protected CheckBindPhoneNumResult doQuery(AbstractQueryParams request, String url) throws HttpException,
            ParseException {
        SogouMapLog.e("Query", "CheckBindPhoneNumImpl query");
        try {
            String respStr = mNetUtil.httpGet(url);
            return parse(respStr);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    //{"code":0,"ret":0,"msg":"success"}
    private CheckBindPhoneNumResult parse(String respStr) throws JSONException{
        JSONObject obj = new JSONObject(respStr);
        // Because only opt reads are used, an empty JSON object still parses, giving code 0, ret 0
        // and an empty message.
        int code = obj.optInt(S_KEY_CODE);
        String msg = obj.optString(S_KEY_MSG);
        CheckBindPhoneNumResult result = new CheckBindPhoneNumResult(code, msg);
        result.setRet(obj.optInt(S_KEY_RET));
        return result;
    }
}
