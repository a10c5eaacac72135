/*
 * Runs the bind-phone request and turns the reply into a BindPhoneNumResult. fetch hands off to
 * requestBindPhone, which logs the URL without its parameters, reads the response text through the
 * inherited config, parses it and attaches the params. Any exception while fetching, parsing or
 * casting is rethrown as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.verif;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneNumQuery extends AbstractQuery {
    @Override
    protected Object fetch(AbstractQueryParams queryParams, String query) {
        return requestBindPhone(queryParams, query);
    }

    public BindPhoneNumQuery(String baseUrl) {
        super(baseUrl);
    }

    protected BindPhoneNumResult requestBindPhone(AbstractQueryParams queryParams, String query) {
        // token and sms code are not written to the log
        int paramStart = query == null ? -1 : query.indexOf('?');
        // Only the part before '?' is logged, so "a/bind?token=x" shows as "a/bind". A query with
        // no '?', or a null one, is logged whole.
        Logger2.error("Query", "BindPhoneNumImpl url:" + (paramStart >= 0 ? query.substring(0, paramStart) : query));
        BindPhoneNumResult result;
        try {
            result = parseBindPhone(config.get(query));
            // The cast expects BindPhoneNumParams; a ClassCastException here falls into the catch
            // below like any other error.
            result.setRequest((BindPhoneNumParams) queryParams);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

        return result;
    }

    private BindPhoneNumResult parseBindPhone(String resource)
            throws JSONException {
        BindPhoneNumResult result;
        JSONObject wrapperResponse = new JSONObject(resource);
        // optInt and optString give 0 and an empty string for a missing key, so a reply without
        // code, msg or ret still yields a result. Only text that is not a JSON object throws.
        int code = wrapperResponse.optInt("code");
        String msg = wrapperResponse.optString("msg");
        result = new BindPhoneNumResult(code, msg);
        result.setRet(wrapperResponse.optInt("ret"));

        return result;
    }

}
