/*
 * Binds a phone number to the account with an HTTP GET and returns the reply's code, message and
 * ret as a BindPhoneNumResult. Every exception, including network errors and a wrong request type,
 * is rethrown as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.verif;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneNumImpl extends AbstractQuery<BindPhoneNumResult>{

    public BindPhoneNumImpl(String server) {
        super(server);
    }

    @Override
    protected BindPhoneNumResult doQuery(AbstractQueryParams request, String url) throws HttpException,
            ParseException {
        SogouMapLog.e("Query", "BindPhoneNumImpl doQuery");
        try {
            String respStr = mNetUtil.httpGet(url);
            BindPhoneNumResult result = parse(respStr);
            // The request object itself is attached, not a clone, so later changes to the caller's
            // params show through the result.
            result.setRequest((BindPhoneNumParams)request);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    //{"code":0,"ret":0,"msg":"success","response":{}}
    private BindPhoneNumResult parse(String respStr) throws JSONException{
        JSONObject obj = new JSONObject(respStr);
        int code = obj.optInt("code");
        String msg = obj.optString("msg");
        BindPhoneNumResult result = new BindPhoneNumResult(code, msg);
        // Missing keys read as 0 or an empty string, and ret is set regardless of code.
        result.setRet(obj.optInt("ret"));
        return result;
    }
}
