/*
 * Holds the outcome of an expiry query: a status code for AbstractQueryResult plus the hint text
 * and expiry time kept here. The originating request can be attached, and it is cloned on read and
 * on clone().
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public final class CarMachineExpireQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    /**
     * Status codes defined for this result; the class itself compares against none of them.
     */
    public static final int STATUS_CODE_UNKNOW = -1;
    public static final int STATUS_CODE_OK = 0;
    public static final int STATUS_CODE_SIGN_ERROR = 10001;
    public static final int STATUS_CODE_SERVER_ERROR = 500;
    public static final int STATUS_CODE_INFO_PARAM_ERROR = 10100;

    //到期提示文案
    private String mExpireHintText;

    //到期时间
    private long mExpireTime;

    private CarMachineExpireQueryParams mRequest;


    public String getExpireHintText() {
        return mExpireHintText;
    }

    public long getExpireTime() {
        return mExpireTime;
    }

    /**
     * The message passed to the superclass is always empty; the text for the user is carried in
     * expireHintText instead.
     */
    protected CarMachineExpireQueryResult(int statusCode, String expireHintText, long expireTime) {
        super(statusCode, "");
        this.mExpireHintText = expireHintText;
        this.mExpireTime = expireTime;
    }

    @Override
    public CarMachineExpireQueryResult clone() {
        // The copy gets its own clone of the request instead of sharing the field.
        CarMachineExpireQueryResult result = (CarMachineExpireQueryResult) super.clone();
        if (mRequest != null) {
            result.mRequest = mRequest.clone();
        }
        return result;
    }

    /**
     * Returns a clone, so changes the caller makes do not touch the stored request; returns null
     * when none was attached.
     */
    public CarMachineExpireQueryParams getRequest() {
        return mRequest == null ? null : mRequest.clone();
    }

    protected void setRequest(CarMachineExpireQueryParams request) {
        this.mRequest = request;
    }

}
