/*
 * Serves two rescue detail requests over HTTP GET: an order's full detail and the current service
 * coordinate. The constructor derives both endpoint URLs from the server URL. doQuery ignores its
 * url argument and maps the params' action ordinal to ORDERDETAIL or SERVICECOORD; each branch
 * builds its URL with makeUrl, downloads it and parses the JSON. parseResult fills the order
 * fields, the car info and one entity for each status section present, while parseCoordResult
 * fills only an AcceptStatusEntity. Both parsers keep code and msg, read the response only when
 * code is 0, and a JSON error becomes ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class RescueDetailQueryImpl extends AbstractQuery<RescueDetailQueryResult> {
    /**
     * Endpoint for ORDERDETAIL requests, fixed at construction.
     */
    private String mOrderDetailUrl;
    private String mServiceCoordUrl;

    public RescueDetailQueryImpl(String serverUrl) {
        super(serverUrl);
        // Joins base and path with exactly one slash, so a base written as base/ or as base both
        // give base/getOrderDetail and base/getServiceCoord.
        if (serverUrl.endsWith("/")) {
            mOrderDetailUrl = serverUrl + "getOrderDetail";
            mServiceCoordUrl = serverUrl + "getServiceCoord";
        } else {
            mOrderDetailUrl = serverUrl + "/getOrderDetail";
            mServiceCoordUrl = serverUrl + "/getServiceCoord";
        }
    }

    @Override
    protected RescueDetailQueryResult doQuery(final AbstractQueryParams aParams, String url) throws HttpException, ParseException {
        if (aParams instanceof RescueDetailQueryParams) {
            RescueDetailQueryParams params = (RescueDetailQueryParams) aParams;
            RescueDetailQueryResult ret = doQuery(params);
            ret.setRequest(params);
            return ret;
        }
        return null;
    }

    /**
     * The action is an ERescueSyncActionType ordinal; one out of range or unhandled makes no
     * network call and returns code -1 with an empty message.
     */
    private RescueDetailQueryResult doQuery(final RescueDetailQueryParams aParams) throws HttpException, ParseException {
        RescueDetailQueryResult ret = null;
        // The bound check keeps values() from being indexed out of range; with six constants,
        // action 4 is ORDERDETAIL, 5 is SERVICECOORD, and 6 or -1 take the else branch.
        if (aParams.getAction() >= 0 && aParams.getAction() < ERescueSyncActionType.values().length) {
            switch (ERescueSyncActionType.values()[aParams.getAction()]) {
                case ORDERDETAIL:
                    ret = getOrderDetail(aParams);
                    break;
                case SERVICECOORD:
                    ret = getServiceCoord(aParams);
                    break;
                default:
                    ret = new RescueDetailQueryResult(-1, "");
            }
        } else {
            ret = new RescueDetailQueryResult(-1, "");
        }
        return ret;
    }

    private RescueDetailQueryResult getOrderDetail(final RescueDetailQueryParams aParams) throws HttpException, ParseException {
        // The request URL is built from the detail endpoint by the params' makeUrl.
        String url = aParams.makeUrl(mOrderDetailUrl);
        SogouMapLog.v("Query", "RescueDetailQueryImpl get detail. " + url);
        String result = mNetUtil.httpGet(url);

        try {
            RescueDetailQueryResult queryResult = parseResult(result);
            if (aParams instanceof RescueDetailQueryParams) {
                // This clone is replaced by the original params when control returns to the public
                // doQuery, which calls setRequest again.
                RescueDetailQueryParams clone = (RescueDetailQueryParams) aParams.clone();
                queryResult.setRequest(clone);
            }
            return queryResult;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private RescueDetailQueryResult getServiceCoord(final RescueDetailQueryParams aParams) throws HttpException, ParseException {
        String url = aParams.makeUrl(mServiceCoordUrl);
        SogouMapLog.v("Query", "RescueDetailQueryImpl get service coord. " + url);
        String result = mNetUtil.httpGet(url);

        try {
            // Same fetch steps as getOrderDetail, but the reply is read by parseCoordResult, which
            // expects the coordinates directly inside response.
            RescueDetailQueryResult queryResult = parseCoordResult(result);
            if (aParams instanceof RescueDetailQueryParams) {
                RescueDetailQueryParams clone = (RescueDetailQueryParams) aParams.clone();
                queryResult.setRequest(clone);
            }
            return queryResult;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private final static String S_KEY_ORDE_ID = "orderId";
    private final static String S_KEY_STATUS = "status";
    private final static String S_KEY_BUSICODE = "busiCode";
    private final static String S_KEY_BUSIMSG = "msg";
    //车辆信息
    private final static String S_KEY_CAR_INFO = "carInfo";
    //车辆信息详情
    private static final String S_KEY_BRAND_ID = "brandId";
    private static final String S_KEY_BRAND_NAME = "brandName";
    private static final String S_KEY_MODEL_ID = "modelId";
    private static final String S_KEY_MODEL_NAME = "modelName";
    private static final String S_KEY_MODEL_IMG_URL = "modelUrl";
    private static final String S_KEY_CITY_SHORT = "cityShort";
    private static final String S_KEY_LINENSE_PLATE = "licensePlate";
    private static final String S_KEY_PHONE_NUM = "customTel";
    private final static String S_KEY_SERVICE_TEL = "serviceTel";
    //坐标
    private final static String S_KEY_USER_CX = "userCx";
    private final static String S_KEY_USER_CY = "userCy";
    //各状态的时间
    private final static String S_KEY_APPLY_TIME = "applyTm";
    private final static String S_KEY_ACCEPT_TIME = "acceptTm";
    private final static String S_KEY_COMPLETE_TIME = "completeTm";
    private final static String S_KEY_CANCEL_TIME = "cancelTm";
    private final static String S_KEY_INVALID_TIME = "invalidTm";

    private final static String S_KEY_APPLY_STATUS_DATA = "applyStatusData";
    private final static String S_KEY_ACCEPT_STATUS_DATA = "acceptStatusData";
    private final static String S_KEY_COMPLETE_STATUS_DATA = "completeStatusData";
    private final static String S_KEY_CANCEL_STATUS_DATA = "cancelStatusData";
    private final static String S_KEY_INVALID_STATUS_DATA = "invalidStatusData";

    private final static String S_KEY_APPLY_ADDRESS = "rescueAddress";
    private final static String S_KEY_APPLY_TEL = "customTel";
    private final static String S_KEY_APPLY_IMG = "img";

    private final static String S_KEY_ACCEPT_CX = "cx";
    private final static String S_KEY_ACCEPT_CY = "cy";
    private final static String S_KEY_ACCEPT_LEFT_TIME = "leftTm";
    private final static String S_KEY_ACCEPT_DISTANCE = "distance";

    /**
     * Builds a result from the order detail JSON; status, order id, service tel and rescue time
     * are plain strings, empty when absent, and each StatusData object present becomes its own
     * entity while sections not sent stay unset on the result.
     */
    private RescueDetailQueryResult parseResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        // A missing or non-integer code throws JSONException, which getOrderDetail reports as
        // ParseException.
        int code = json.getInt("code");
        String desc = json.optString("msg");
        RescueDetailQueryResult ret = new RescueDetailQueryResult(code, desc);
        if (code == 0) {
            JSONObject response = json.optJSONObject("response");
            if (response != null) {
                ret.setBusiCode(response.optInt(S_KEY_BUSICODE));
                ret.setBusiMsg(response.optString(S_KEY_BUSIMSG));
                ret.setOrderStatus(response.optString(S_KEY_STATUS));
                ret.setOrderId(response.optString(S_KEY_ORDE_ID));
                ret.setCustomServiceTel(response.optString("customServiceTel"));
                ret.setRescueTime(response.optString("rescueTime"));

                // The user coordinates are parsed only when NullUtils accepts both strings, so if
                // either check fails both stay unset; a value that Float.valueOf cannot read
                // throws NumberFormatException, which the JSONException catch does not cover.
                if(NullUtils.isNotNull(response.optString(S_KEY_USER_CX)) && NullUtils.isNotNull(response.optString(S_KEY_USER_CY)))
                {
                    ret.setUserCx(Float.valueOf(response.optString(S_KEY_USER_CX)));
                    ret.setUserCy(Float.valueOf(response.optString(S_KEY_USER_CY)));
                }

                // has() is true for any value under the key; if carInfo is not an object,
                // optJSONObject returns null and the reads below throw NullPointerException, and
                // the same holds for each status section.
                if(response.has(S_KEY_CAR_INFO))
                {
                    JSONObject carInfoJason = response.optJSONObject(S_KEY_CAR_INFO);
                    RescueCarInfoEntity carInfoEntity = new RescueCarInfoEntity();
                    carInfoEntity.setCarBrandId(carInfoJason.optString(S_KEY_BRAND_ID));
                    carInfoEntity.setCarBrandName(URLEscape.unescape(URLEscape.unescape(carInfoJason.optString(S_KEY_BRAND_NAME))));
                    carInfoEntity.setCarModelId(carInfoJason.optString(S_KEY_MODEL_ID));
                    carInfoEntity.setCarModelName(URLEscape.unescape(URLEscape.unescape(carInfoJason.optString(S_KEY_MODEL_NAME))));
                    carInfoEntity.setCityShortName(URLEscape.unescape(URLEscape.unescape(carInfoJason.optString(S_KEY_CITY_SHORT))));
                    carInfoEntity.setPlateNumberWithOutCityShortName(carInfoJason.optString(S_KEY_LINENSE_PLATE));
                    carInfoEntity.setPhoneNum(carInfoJason.optString(S_KEY_PHONE_NUM));
                    carInfoEntity.setCarModelImgUrl(carInfoJason.optString(S_KEY_MODEL_IMG_URL));
                    ret.setRescueCarInfoEntity(carInfoEntity);
                }

                if(response.has(S_KEY_APPLY_STATUS_DATA))
                {
                    JSONObject applyStatusEntityJason = response.optJSONObject(S_KEY_APPLY_STATUS_DATA);
                    ApplyStatusEntity applyStatusEntity = new ApplyStatusEntity();
                    applyStatusEntity.setApplyTm(applyStatusEntityJason.optString(S_KEY_APPLY_TIME));
                    applyStatusEntity.setCustomTel(applyStatusEntityJason.optString(S_KEY_APPLY_TEL));
                    // Images arrive as one comma-separated string: "a,b" gives two entries, while
                    // an absent img gives "" and so a one-element array holding the empty string.
                    applyStatusEntity.setImgs(applyStatusEntityJason.optString(S_KEY_APPLY_IMG).split(","));
                    // The rescue address is unescaped twice, like the car names.
                    applyStatusEntity.setRescueAddress(URLEscape.unescape(URLEscape.unescape(applyStatusEntityJason.optString(S_KEY_APPLY_ADDRESS))));
                    ret.setApplyStatusEntity(applyStatusEntity);
                }

                if(response.has(S_KEY_ACCEPT_STATUS_DATA))
                {
                    JSONObject acceptStatusEntityJason = response.optJSONObject(S_KEY_ACCEPT_STATUS_DATA);
                    AcceptStatusEntity acceptStatusEntity = new AcceptStatusEntity();
                    acceptStatusEntity.setAcceptTm(acceptStatusEntityJason.optString(S_KEY_ACCEPT_TIME));
                    acceptStatusEntity.setServiceTel(acceptStatusEntityJason.optString(S_KEY_SERVICE_TEL));
                    // Same rule as the user coordinates: cx and cy are set together, only when
                    // both strings pass NullUtils.
                    if(NullUtils.isNotNull(acceptStatusEntityJason.optString(S_KEY_ACCEPT_CX)) && NullUtils.isNotNull(acceptStatusEntityJason.optString(S_KEY_ACCEPT_CY)))
                    {
                        acceptStatusEntity.setCx(Float.valueOf(acceptStatusEntityJason.optString(S_KEY_ACCEPT_CX)));
                        acceptStatusEntity.setCy(Float.valueOf(acceptStatusEntityJason.optString(S_KEY_ACCEPT_CY)));
                    }
                    // leftTm and distance default to 0 when absent, so a real 0 cannot be told
                    // apart from a missing value.
                    acceptStatusEntity.setLeftTm(acceptStatusEntityJason.optInt(S_KEY_ACCEPT_LEFT_TIME));
                    acceptStatusEntity.setDistance(acceptStatusEntityJason.optInt(S_KEY_ACCEPT_DISTANCE));
                    ret.setAcceptStatusEntity(acceptStatusEntity);
                }

                // The complete, cancel and invalid sections each carry only a timestamp string.
                if(response.has(S_KEY_COMPLETE_STATUS_DATA))
                {
                    JSONObject completeStatusEntityJason = response.optJSONObject(S_KEY_COMPLETE_STATUS_DATA);
                    CompleteStatusEntity completeStatusEntity = new CompleteStatusEntity();
                    completeStatusEntity.setCompleteTm(completeStatusEntityJason.optString(S_KEY_COMPLETE_TIME));
                    ret.setCompleteStatusEntity(completeStatusEntity);
                }

                if(response.has(S_KEY_CANCEL_STATUS_DATA))
                {
                    JSONObject cancelStatusEntityJason = response.optJSONObject(S_KEY_CANCEL_STATUS_DATA);
                    CancelStatusEntity cancelStatusEntity = new CancelStatusEntity();
                    cancelStatusEntity.setCancelTm(cancelStatusEntityJason.optString(S_KEY_CANCEL_TIME));
                    ret.setCancelStatusEntity(cancelStatusEntity);
                }

                if(response.has(S_KEY_INVALID_STATUS_DATA))
                {
                    JSONObject invalidStatusEntityJason = response.optJSONObject(S_KEY_INVALID_STATUS_DATA);
                    InvalidStatusEntity invalidStatusEntity = new InvalidStatusEntity();
                    invalidStatusEntity.setInvalidTm(invalidStatusEntityJason.optString(S_KEY_INVALID_TIME));
                    ret.setInvalidStatusEntity(invalidStatusEntity);
                }
            }
        }
        return ret;
    }

    /**
     * Unlike parseResult, the coordinates, leftTm and distance sit directly in response, and an
     * AcceptStatusEntity is attached whenever response exists, even if none of those keys is
     * present, leaving its numbers at 0.
     */
    private RescueDetailQueryResult parseCoordResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        int code = json.getInt("code");
        String desc = json.optString("msg");
        RescueDetailQueryResult ret = new RescueDetailQueryResult(code, desc);
        if (code == 0) {
            JSONObject response = json.optJSONObject("response");
            if (response != null) {
                ret.setBusiCode(response.optInt(S_KEY_BUSICODE));
                ret.setBusiMsg(response.optString(S_KEY_BUSIMSG));
                AcceptStatusEntity acceptStatusEntity = new AcceptStatusEntity();
                // The coordinate strings must both pass NullUtils; otherwise cx and cy stay unset
                // on the new entity.
                if(NullUtils.isNotNull(response.optString(S_KEY_ACCEPT_CX)) && NullUtils.isNotNull(response.optString(S_KEY_ACCEPT_CY)))
                {
                    acceptStatusEntity.setCx(Float.valueOf(response.optString(S_KEY_ACCEPT_CX)));
                    acceptStatusEntity.setCy(Float.valueOf(response.optString(S_KEY_ACCEPT_CY)));
                }
                acceptStatusEntity.setLeftTm(response.optInt(S_KEY_ACCEPT_LEFT_TIME));
                acceptStatusEntity.setDistance(response.optInt(S_KEY_ACCEPT_DISTANCE));
                ret.setAcceptStatusEntity(acceptStatusEntity);
            }
        }
        return ret;
    }


}
