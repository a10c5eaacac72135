/*
 * Submits a prize claim to the server and returns a fixed success result. doQuery builds a GBK
 * form body from the request parameters. buildJsonStr packs the contact and prize fields into a
 * JSON object, which is URL-escaped twice and sent as "info"; the user id, device id and pv id go
 * as separate fields. The server reply is only logged, never parsed, so the returned
 * GetPrizeQueryResult has status 0 and an empty message, plus a clone of the request when the
 * parameters are GetPrizeQueryParams. Encoding, JSON and I/O failures are logged and rethrown as
 * ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.prize;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Base64Utils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPrizeQueryImpl extends AbstractQuery<GetPrizeQueryResult> {

    private static final String S_KEY_UID = "uid";
    private static final String S_KEY_DEVICEID = "deviceId";
    private static final String S_KEY_PV = "pv";
    private static final String S_KEY_INFO = "info";
    private static final String S_KEY_N = "n";
    private static final String S_KEY_P = "p";
    private static final String S_KEY_ADDR = "addr";
    private static final String S_KEY_QQ = "qq";
    private static final String S_KEY_AN = "an";
    private static final String S_KEY_PN = "pn";
    private static final String S_KEY_PID = "pid";
    private static final String S_KEY_T = "t";
    private static final String S_KEY_DIS = "dis";

    public GetPrizeQueryImpl(String aServer) {
        super(aServer);
    }

    @Override
    protected GetPrizeQueryResult doQuery(AbstractQueryParams aQueryParams,
            String aUrlStr) throws HttpException, ParseException {
        SogouMapLog.v("Query", "GetPrizeQueryImpl url:" + aUrlStr);

        // Callers must pass GetPrizeQueryParams here, because this cast runs before the instanceof
        // check further down.
        GetPrizeQueryParams params = (GetPrizeQueryParams) aQueryParams;

        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        try {
            postParams.add(new BasicNameValuePair(S_KEY_INFO,
                    buildJsonStr(params)));
            postParams.add(new BasicNameValuePair(S_KEY_UID, params.getUId()));
            postParams.add(new BasicNameValuePair(S_KEY_DEVICEID, params
                    .getDeviceId()));
            postParams.add(new BasicNameValuePair(S_KEY_PV, String
                    .valueOf(params.getPvId())));

            // GBK is the charset used to percent-encode the form fields; if it is unsupported, the
            // UnsupportedEncodingException becomes a ParseException.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postParams,
                    "GBK");
            // The response body is read only for the log line below; its content has no effect on
            // the returned result.
            String ret = mNetUtil.httpPost(aUrlStr, entity);
            SogouMapLog.v("Query", "post ret:" + ret);
        } catch (UnsupportedEncodingException e) {
           SogouMapLog.e("Query", "exception"+e.getMessage());
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        } catch (JSONException e) {
            SogouMapLog.e("Query", "exception"+e.getMessage());
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        } catch (IOException e) {
            SogouMapLog.e("Query", "exception"+e.getMessage());
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

        // Status 0 with an empty message is returned whenever the post completes without an
        // exception, whatever the server replied.
        GetPrizeQueryResult result = new GetPrizeQueryResult(0, "");

        if (aQueryParams instanceof GetPrizeQueryParams) {
            result.setRequest((GetPrizeQueryParams) aQueryParams.clone());
        }
        return result;
    }

    private String buildJsonStr(GetPrizeQueryParams aQueryParams)
            throws JSONException, IOException {
        org.json.JSONObject obj = new org.json.JSONObject();
        // The name, phone, address and QQ fields fall back to "" when null, so the JSON always
        // holds those four keys.
        obj.put(S_KEY_N, aQueryParams.getUserName() == null ? "" : aQueryParams
                .getUserName());
        obj.put(S_KEY_P, aQueryParams.getPhoneNumber() == null ? ""
                : aQueryParams.getPhoneNumber());
        obj.put(S_KEY_ADDR, aQueryParams.getAddress() == null ? "" : aQueryParams.getAddress());
        obj.put(S_KEY_QQ, aQueryParams.getQQ() == null ? "" : aQueryParams.getQQ());
        // Activity name, prize name, prize id, ticket and the discard flag are put as the params
        // return them, with no null fallback.
        obj.put(S_KEY_AN, aQueryParams.getActivityName());
        obj.put(S_KEY_PN, aQueryParams.getPrizeName());
        obj.put(S_KEY_PID, aQueryParams.getPrizeId());
        obj.put(S_KEY_T, aQueryParams.getPrizeTicket());
        obj.put(S_KEY_DIS, aQueryParams.isDiscard());

        // The JSON text is escaped twice before it becomes a form value, and UrlEncodedFormEntity
        // encodes it once more when the body is built.
        return URLEscape.escapeTwice(obj.toString());
    }

    private String encrypt(String aOrigin) {
        try {
            byte[] bytes = Base64Utils.compress(aOrigin);
            String encStr = Base64Utils.encryptByteToString(bytes);
            return encStr;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected String getFunName() {
        return "Prize";
    }
}
