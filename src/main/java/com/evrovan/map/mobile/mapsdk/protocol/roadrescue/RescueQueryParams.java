/*
 * Holds the data for a rescue request, extending the user car info with an action, an order id, an
 * address, an image, a position as cx/cy and a timestamp. It also names the query keys for these
 * values. Its own query string carries only the timestamp, and URL building is left to the
 * superclass.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfo;

public class RescueQueryParams extends UserCarInfo {
    boolean mUpload;
    private int mAction;
    /**
     * Starts empty, as do rescueAddress and rescueInfoImg, so an unset value reads as "" rather
     * than null.
     */
    private String orderId = "";
    private String rescueAddress = "";
    /**
     * Captured once when the object is built, so reusing one instance sends the same time on every
     * request.
     */
    private long now = System.currentTimeMillis();
    private float mCx;
    private float mCy;

    static final String S_KEY_RESCUE_CX = "cx";
    static final String S_KEY_RESCUE_CY = "cy";
    static final String S_KEY_PHONE_NUM = "customTel";
    static final String S_KEY_RESCUE_ADDRESS = "rescueAddress";

    static final String S_KEY_NOW = "now";
    static final String S_KEY_ORDER_ID = "orderId";

    static final String S_KEY_RESCUE_IMG = "img";
    private String rescueInfoImg = "";

    static final String S_KEY_CITY_SHORT = "cityShort";

    static final String S_KEY_BRAND_ID = "brandId";

    static final String S_KEY_BRAND_NAME = "brandName";

    static final String S_KEY_MODEL_ID = "modelId";

    static final String S_KEY_MODEL_NAME = "modelName";

    static final String S_KEY_MODEL_IMG_URL = "modelUrl";

    static final String S_KEY_BODY_NO = "bodyNum";

    static final String S_KEY_ENGINE_NO = "engineNum";

    static final String S_KEY_LINENSE_PLATE = "licensePlate";

    /**
     * Builds "&now=" plus the timestamp; for example, now 1234 gives "&now=1234". It neither calls
     * the superclass nor adds the other fields.
     */
    @Override
    protected String getQueryParams() {

        StringBuffer buf = new StringBuffer();
        buf.append("&" + S_KEY_NOW + "=" + now);
        return buf.toString();
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        mAction = action;
    }

    /**
     * No setter exists, so the timestamp can only be renewed by creating a new object.
     */
    public long getNow() {
        return now;
    }

    public String getRescueInfoImg() {
        return rescueInfoImg;
    }

    public void setRescueInfoImg(String rescueInfoImg) {
        this.rescueInfoImg = rescueInfoImg;
    }

    public float getCx() {
        return mCx;
    }

    public void setCx(float cx) {
        this.mCx = cx;
    }

    public float getCy() {
        return mCy;
    }

    public void setCy(float cy) {
        this.mCy = cy;
    }

    public String getRescueAddress() {
        return rescueAddress;
    }

    public void setRescueAddress(String rescueAddress) {
        this.rescueAddress = rescueAddress;
    }

    @Override
    protected String makeUrl(String baseUrl) {
        return super.makeUrl(baseUrl);
    }
}
