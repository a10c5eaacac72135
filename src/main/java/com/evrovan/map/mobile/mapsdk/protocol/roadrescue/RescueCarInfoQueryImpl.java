/*
 * Fetches a rescue car's details with one HTTP GET and turns the JSON reply into a
 * RescueCarInfoQueryResult. doQuery logs the URL it is given and downloads it. It hands the body
 * to parseResult and, when the params are RescueCarInfoQueryParams, attaches a clone of them to
 * the result. A JSON error becomes a ParseException. parseResult records the top-level code and
 * msg, and fills the business fields and a car entity only when code is 0 and a response object
 * exists.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class RescueCarInfoQueryImpl extends AbstractQuery<RescueCarInfoQueryResult> {

    public RescueCarInfoQueryImpl(String serverUrl) {
        super(serverUrl);
    }

    @Override
    protected RescueCarInfoQueryResult doQuery(final AbstractQueryParams aParams, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "RescueCarInfoQueryImpl url:" + url);
        // The url argument is used exactly as given; nothing in this class adds parameters to it.
        String result = mNetUtil.httpGet(url);

        try {
            RescueCarInfoQueryResult queryResult = parseResult(result);
            if (aParams instanceof RescueCarInfoQueryParams) {
                // The result keeps a clone of the params rather than the caller's own object.
                RescueCarInfoQueryParams clone = (RescueCarInfoQueryParams) aParams.clone();
                queryResult.setRequest(clone);
            }
            return queryResult;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private final static String S_KEY_BUSICODE = "busiCode";
    private static final String S_KEY_BRAND_ID = "brandId";
    private static final String S_KEY_BRAND_NAME = "brandName";
    private static final String S_KEY_MODEL_ID = "modelId";
    private static final String S_KEY_MODEL_NAME = "modelName";
    private static final String S_KEY_MODEL_IMG_URL = "modelUrl";
    private static final String S_KEY_CITY_SHORT = "cityShort";
    private static final String S_KEY_LINENSE_PLATE = "licensePlate";
    private static final String S_KEY_PHONE_NUM = "customTel";

    private RescueCarInfoQueryResult parseResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        // getInt throws JSONException when code is missing or not numeric, and doQuery reports
        // that as ParseException; a missing msg becomes the empty string through optString.
        int code = json.getInt("code");
        String desc = json.optString("msg");
        RescueCarInfoQueryResult ret = new RescueCarInfoQueryResult(code, desc);
        if (code == 0) {
            JSONObject response = json.optJSONObject("response");
            if (response != null) {
                // Absent keys fall back to optInt's 0 and optString's empty string, so a car
                // entity is built even when the response carries none of these keys.
                ret.setBusiCode(response.optInt(S_KEY_BUSICODE));
                ret.setBusiMsg(response.optString("msg"));
                RescueCarInfoEntity carInfoEntity = new RescueCarInfoEntity();
                carInfoEntity.setCarBrandId(response.optString(S_KEY_BRAND_ID));
                // Brand, model and city names are passed through unescape twice, while the id,
                // plate, phone and image URL fields are stored as received.
                carInfoEntity.setCarBrandName(URLEscape.unescape(URLEscape.unescape(response.optString(S_KEY_BRAND_NAME))));
                carInfoEntity.setCarModelId(response.optString(S_KEY_MODEL_ID));
                carInfoEntity.setCarModelName(URLEscape.unescape(URLEscape.unescape(response.optString(S_KEY_MODEL_NAME))));
                carInfoEntity.setCityShortName(URLEscape.unescape(URLEscape.unescape(response.optString(S_KEY_CITY_SHORT))));
                carInfoEntity.setPlateNumberWithOutCityShortName(response.optString(S_KEY_LINENSE_PLATE));
                carInfoEntity.setPhoneNum(response.optString(S_KEY_PHONE_NUM));
                carInfoEntity.setCarModelImgUrl(response.optString(S_KEY_MODEL_IMG_URL));
                ret.setCarInfoEntity(carInfoEntity);
            }
        }
        return ret;
    }
}
