/*
 * Requests a verification code with an HTTP GET and returns the reply's code, message and ret as a
 * VerifCodeResult. Only JSONException becomes ParseException, and HttpException from the GET
 * passes to the caller unchanged.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.verif;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifCodeImpl extends AbstractQuery<VerifCodeResult>{

    private static String S_KEY_CODE = "code";
    private static String S_KEY_RET =  "ret";
    private static String S_KEY_MSG =  "msg";
    
    public VerifCodeImpl(String server) {
        super(server);
    }

    @Override
    protected VerifCodeResult doQuery(AbstractQueryParams request, String url) throws HttpException,
            ParseException {
        SogouMapLog.e("Query", "VerifCodeImpl query");
        try {
            String respStr = mNetUtil.httpGet(url);
            VerifCodeResult result = parse(respStr);
            // The params are attached only when they are VerifCodeParams. They are attached by
            // reference rather than as a clone, so the result shares the caller's object.
            if (request instanceof VerifCodeParams) {
                result.setRequest((VerifCodeParams) request);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    //{"code":0,"ret":0,"msg":"success"}
    private VerifCodeResult parse(String respStr) throws JSONException{
        JSONObject obj = new JSONObject(respStr);
        // A missing "code" or "ret" reads as 0, which looks the same as the success values in the
        // reply shown above.
        int code = obj.optInt(S_KEY_CODE);
        String msg = obj.optString(S_KEY_MSG);
        VerifCodeResult result = new VerifCodeResult(code, msg);
        result.setRet(obj.optInt(S_KEY_RET));
        return result;
    }
}
