/*
 * Result of a place-mark accelerate request: a business status code, a success flag and the
 * request it answered.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mark;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class UserPlaceMarkAccelerateQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    private UserPlaceMarkAccelerateQueryParams mRequest;

    /**
     * 用户校对结果状态码
     */
    private int mBusiCode;

    public UserPlaceMarkAccelerateQueryResult(int status, String message) {
        super(status, message);
    }

    public UserPlaceMarkAccelerateQueryParams getRequest() {
        if (mRequest == null) 
            return null;
        // Hands out a clone, and clone copies the request too, while setRequest stores the given
        // object as is.
        return (UserPlaceMarkAccelerateQueryParams) mRequest.clone();
    }

    public void setRequest(UserPlaceMarkAccelerateQueryParams request) {
        this.mRequest = request;
    }

    @Override
    public AbstractQueryResult clone() {
        UserPlaceMarkAccelerateQueryResult obj = (UserPlaceMarkAccelerateQueryResult) super.clone();
        if (mRequest != null) {
            obj.mRequest = (UserPlaceMarkAccelerateQueryParams) mRequest.clone();
        }
        return obj;
    }

    @Override
    public boolean isNull() {
        // Always false, so a result of this type never reports itself as null whatever its fields
        // hold.
        return false;
    }

    /**
     * 加速是否成功
     */
    private boolean isAccelerateSuccess;

    /**
     * isAccelerateSuccess and mBusiCode are plain stored values set by whoever builds the result;
     * nothing here derives one from the other.
     */
    public boolean isAccelerateSuccess() {
        return isAccelerateSuccess;
    }

    public void setIsAccelerateSuccess(boolean isAccelerateSuccess) {
        this.isAccelerateSuccess = isAccelerateSuccess;
    }

    public void setBusiCode(int busiCode) {
        this.mBusiCode = busiCode;
    }

    public int getBusiCode() {
        return mBusiCode;
    }

}
