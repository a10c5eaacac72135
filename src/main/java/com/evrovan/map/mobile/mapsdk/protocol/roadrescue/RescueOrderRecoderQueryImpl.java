/*
 * Queries the rescue order list, or whether a city supports rescue, with one HTTP GET for each
 * request. The constructor fixes the getOrders and isCitySupported endpoints. doQuery reads the
 * params' action ordinal to choose ORDERS or SUPPORT, then builds the URL with makeUrl, downloads
 * it and parses it. Both actions share parseResult, so either reply may fill the order list, the
 * count and the city-supported flag. A JSON error becomes ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RescueOrderRecoderQueryImpl extends AbstractQuery<RescueOrderRecoderQueryResult> {
    private String mOrderUrl;
    private String mSupportUrl;

    public RescueOrderRecoderQueryImpl(String serverUrl) {
        super(serverUrl);
        // Joins base and path with exactly one slash, whether or not the server URL already ends
        // in '/'.
        if (serverUrl.endsWith("/")) {
            mOrderUrl = serverUrl + "getOrders";
            mSupportUrl = serverUrl + "isCitySupported";
        } else {
            mOrderUrl = serverUrl + "/getOrders";
            mSupportUrl = serverUrl + "/isCitySupported";
        }
    }

    @Override
    protected RescueOrderRecoderQueryResult doQuery(final AbstractQueryParams aParams, String url) throws HttpException, ParseException {
        if (aParams instanceof RescueOrderRecoderParams) {
            RescueOrderRecoderParams params = (RescueOrderRecoderParams) aParams;
            RescueOrderRecoderQueryResult ret = doQuery(params);
            ret.setRequest(params);
            return ret;
        }
        return null;
    }

    /**
     * The action is an ERescueSyncActionType ordinal; one out of range or unhandled makes no
     * network call and returns code -1 with an empty message.
     */
    private RescueOrderRecoderQueryResult doQuery(final RescueOrderRecoderParams aParams) throws HttpException, ParseException {
        RescueOrderRecoderQueryResult ret = null;
        // ORDERS is ordinal 2 and SUPPORT is 3; any other action, such as UPLOAD at 0, returns
        // code -1 without a network call.
        if (aParams.getAction() >= 0 && aParams.getAction() < ERescueSyncActionType.values().length) {
            switch (ERescueSyncActionType.values()[aParams.getAction()]) {
                case ORDERS:
                    ret = getOrders(aParams);
                    break;
                case SUPPORT:
                    ret = isCitySupport(aParams);
                    break;
                default:
                    ret = new RescueOrderRecoderQueryResult(-1, "");
            }
        } else {
            ret = new RescueOrderRecoderQueryResult(-1, "");
        }

        return ret;
    }

    private RescueOrderRecoderQueryResult getOrders(final RescueOrderRecoderParams aParams) throws HttpException, ParseException {
        // The request URL is built from the orders endpoint by the params' makeUrl.
        String url = aParams.makeUrl(mOrderUrl);
        SogouMapLog.v("Query", "RescueOrderRecoderQueryImpl getOrders:" + url);
        String result = mNetUtil.httpGet(url);

        try {
            RescueOrderRecoderQueryResult queryResult = parseResult(result);
            if (aParams instanceof RescueOrderRecoderParams) {
                RescueOrderRecoderParams clone = (RescueOrderRecoderParams) aParams.clone();
                queryResult.setRequest(clone);
            }
            return queryResult;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private RescueOrderRecoderQueryResult isCitySupport(final RescueOrderRecoderParams aParams) throws HttpException, ParseException {
        String url = aParams.makeUrl(mSupportUrl);
        SogouMapLog.v("Query", "RescueOrderRecoderQueryImpl isCitySupport:" + url);
        String result = mNetUtil.httpGet(url);

        try {
            // The support check reuses the order parser, so fields missing from its reply keep
            // parser defaults: setOrders is never called, count is 0 and citySupported is false.
            RescueOrderRecoderQueryResult queryResult = parseResult(result);
            if (aParams instanceof RescueOrderRecoderParams) {
                RescueOrderRecoderParams clone = (RescueOrderRecoderParams) aParams.clone();
                queryResult.setRequest(clone);
            }
            return queryResult;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private final static String S_KEY_COUNT = "count";
    private final static String S_KEY_RECODES = "records";
    private static final String S_KEY_ORDER_ID = "orderId";
    private static final String S_KEY_CUSTOM_TEL = "customTel";
    private static final String S_KEY_ORDER_STATUS = "orderStatus";
    private static final String S_KEY_RESCUE_ADDRESS = "rescueAddress";
    private static final String S_KEY_SERVICE_TEL = "serviceTel";
    private static final String S_KEY_TIME = "time";
    private static final String S_KEY_SURPPORT = "citySupported";

    /**
     * Any reply with code 0 and a response object gets busiCode and msg, an order list when
     * records is non-empty, and a count and support flag read in every such case.
     */
    private RescueOrderRecoderQueryResult parseResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        int code = json.getInt("code");
        String desc = json.optString("msg");
        RescueOrderRecoderQueryResult ret = new RescueOrderRecoderQueryResult(code, desc);
        if (code == 0) {
            JSONObject response = json.optJSONObject("response");
            if (response != null) {
                ret.setBusiCode(response.optInt("busiCode"));
                ret.setBusiMsg(response.optString("msg"));
                JSONArray recodes = response.optJSONArray(S_KEY_RECODES);
                // A missing or empty records array means setOrders is never called, so callers
                // cannot rely on receiving an empty list.
                if (recodes != null && recodes.length() > 0) {
                    List<OrderItemEntity> oids = new ArrayList<OrderItemEntity>();
                    for (int i = 0; i < recodes.length(); i++) {
                        OrderItemEntity entity = new OrderItemEntity();
                        // getJSONObject throws JSONException when an entry is not an object, which
                        // fails the whole parse rather than skipping that entry.
                        JSONObject jsonObject = recodes.getJSONObject(i);
                        entity.setOrderId(jsonObject.optString(S_KEY_ORDER_ID));
                        entity.setCustomTel(jsonObject.optString(S_KEY_CUSTOM_TEL));
                        entity.setOrderStatus(jsonObject.optString(S_KEY_ORDER_STATUS));
                        // leftTm and distance for each order default to 0 when absent.
                        entity.setLeftTm(jsonObject.optInt("leftTm"));
                        entity.setDistance(jsonObject.optInt("distance"));
                        // Only the rescue address is unescaped, twice; the other order fields are
                        // stored as received.
                        entity.setRescueAddress(URLEscape.unescape(URLEscape.unescape(jsonObject.optString(S_KEY_RESCUE_ADDRESS))));
                        entity.setServiceTel(jsonObject.optString(S_KEY_SERVICE_TEL));
                        entity.setTime(jsonObject.optString(S_KEY_TIME));
                        oids.add(entity);
                    }
                    ret.setOrders(oids);
                }
                // Read on every successful reply, so citySupported becomes false and count 0
                // whenever those keys are absent, including in order list replies.
                ret.setCitySupported(response.optBoolean(S_KEY_SURPPORT));
                ret.setCount(response.optInt(S_KEY_COUNT));
            }
        }
        return ret;
    }
}
