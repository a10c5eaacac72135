/*
 * Fetches the proxy IP list by GET and turns the reply into a ProxyIpListQueryResult with a clone
 * of the request attached. parseResult is public and static, so it can also be used alone. It
 * returns null for null input, for text that yields no parsable object or integer code, and for
 * any code other than 0. Only a successful reply produces a result, which holds the raw "response"
 * value as a string.
 */
package com.evrovan.map.mobile.mapsdk.protocol.proxy;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class ProxyIpListQueryImpl extends AbstractQuery<ProxyIpListQueryResult> {

    private static String S_KEY_CODE = "code";
    private static String S_KEY_MSG = "msg";

    public ProxyIpListQueryImpl(String server) {
        super(server);
    }

    @Override
    protected ProxyIpListQueryResult doQuery(AbstractQueryParams aQueryParams,
            String aUrlStr) throws HttpException, ParseException {
        SogouMapLog.v("Query", "ProxyIpListQueryImpl url:" + aUrlStr);

        String response = mNetUtil.httpGet(aUrlStr);
        try {
            ProxyIpListQueryResult result = parseResult(response);
            // parseResult returns null for non-success replies, so the request is attached only
            // when a result exists.
            if (result != null && aQueryParams instanceof ProxyIpListQueryParams) {
                result.setRequest((ProxyIpListQueryParams) aQueryParams.clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    public static ProxyIpListQueryResult parseResult(String aJsonStr) throws JSONException {
        if (aJsonStr == null) {
            return null;
        }
        int code = -1;
        JSONObject responseObject = null;
        try {
        	// Keeps the text from the first "{" to the last "}", which drops any wrapping text:
        	// for cb({"code":"0"}) the parsed part is {"code":"0"}. When either brace is missing,
        	// the substring or the JSON parse throws, and the catch returns null.
        	String jsonStr = aJsonStr.substring(aJsonStr.indexOf("{"), aJsonStr.lastIndexOf("}") + 1);
            
    		responseObject = new JSONObject(jsonStr);
    		// A missing code, or one that does not parse as an integer, throws and yields null.
    		code = Integer.valueOf(responseObject.getString(S_KEY_CODE));
        } catch (Exception ex) {
            return null;
        }
        
        String message = "";
        if (responseObject != null && responseObject.has(S_KEY_MSG)) {
            message = responseObject.getString(S_KEY_MSG);
        }

        ProxyIpListQueryResult result = null;
        // Any code other than 0, for example 1, returns null rather than a result carrying the
        // error.
        if (code == 0) {
            result = new ProxyIpListQueryResult(code, message);
            // The list is kept as the raw string of "response", or "" when that key is absent.
            result.setProxyIpList(responseObject.optString("response"));
        }
        
        return result;
    }

    @Override
    protected String getFunName() {
        return "ProxyIpList";
    }
}
