/*
 * Sends the verification-code request and turns the JSON reply into a VerifCodeResult. fetch hands
 * off to requestVerifCode. That method logs the URL without parameters, reads the response text
 * through the inherited config, parses code, msg and ret, and attaches the params when they are
 * VerifCodeParams.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.verif;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifCodeQuery extends AbstractQuery {
    /**
     * Reply keys read by parseVerifCode; a missing key reads as 0 or an empty string.
     */
    private static String KEY_CODE = "code";
    private static String KEY_MSG = "msg";
    private static String KEY_RET = "ret";

    @Override
    protected Object fetch(AbstractQueryParams queryParams, String query) {
        return requestVerifCode(queryParams, query);
    }

    public VerifCodeQuery(String baseUrl) {
        super(baseUrl);
    }

    protected VerifCodeResult requestVerifCode(AbstractQueryParams queryParams, String query) {
        // token and phone number are not written to the log
        int paramStart = query == null ? -1 : query.indexOf('?');
        // Example: "x/code?phoneNum=1" is logged as "x/code"; a null query is logged as "null".
        Logger2.error("Query", "VerifCodeImpl url:" + (paramStart >= 0 ? query.substring(0, paramStart) : query));
        VerifCodeResult result;
        try {
            result = parseVerifCode(config.get(query));
            // Params of another type are allowed and simply not attached, unlike
            // BindPhoneNumQuery, which casts without checking.
            if (queryParams instanceof VerifCodeParams) {
                result.setRequest((VerifCodeParams) queryParams);
            }
        } catch (JSONException e) {
            // Only JSONException becomes ParseException here; runtime exceptions from config.get
            // or the result setters propagate unchanged.
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

        return result;
    }

    private VerifCodeResult parseVerifCode(String resource)
            throws JSONException {
        VerifCodeResult result;

        JSONObject wrapperResponse = new JSONObject(resource);

        int code = wrapperResponse.optInt(KEY_CODE);
        String msg = wrapperResponse.optString(KEY_MSG);
        result = new VerifCodeResult(code, msg);
        result.setRet(wrapperResponse.optInt(KEY_RET));

        return result;
    }
}
