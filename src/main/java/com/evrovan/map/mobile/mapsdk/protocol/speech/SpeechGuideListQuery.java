/*
 * Fetches the speech guide list with a GET request and returns the reply's response object as JSON
 * text. It returns null when the parameters are null or of another type, or when the reply does
 * not report success.
 */
package com.evrovan.map.mobile.mapsdk.protocol.speech;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechGuideListQuery extends AbstractQuery {

    public SpeechGuideListQuery(String dataUrl) {
        super(dataUrl);
    }

    @Override
    protected Object fetch(AbstractQueryParams param, String url) {
        return execute(param, url);
    }

    protected String execute(AbstractQueryParams params, String url) {
        Logger2.verbose("Query", "SpeechGuideListQuery url:" + url);
        if (params == null)
            return null;
        if (!(params instanceof SpeechGuideListParams))
            return null;
        String json = httpClient.httpGet(url);

        String ret = null;
        JSONObject object;
        try {
            object = new JSONObject(json);
            // Both keys must be present and code must equal 0; otherwise ret stays null.
            if (object.has("code") && object.has("response")) {
                boolean success = object.getInt("code") == 0;
                if (success) {
                    JSONObject result = object.getJSONObject("response");
                    ret = result.toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

        return ret;
    }
}
