/*
 * Parameters for deleting a user place mark, identified by an int mid.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mark;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class UserPlaceMarkDeleteQueryParams extends AbstractUserInfoQueryParams {

    private static final long serialVersionUID = 1L;
    private int mMid;

    @Override
    protected boolean checkParamsValid() {
        // Only deviceId, inherited from AbstractUserInfoQueryParams, goes to unNullCheck; a mid of
        // 0 is not rejected here.
        unNullCheck(deviceId, "deviceId");
        return true;
    }

    @Override
    public AbstractQueryParams clone() {
        UserPlaceMarkDeleteQueryParams obj = (UserPlaceMarkDeleteQueryParams)super.clone();
        return obj;
    }

    /**
     * 参数：mid(纠错id)
     * @param mid
     */
    public void setMid(int mid) {
        mMid = mid;
    }

    public int getMid() {
        return mMid;
    }

    @Override
    protected String getQueryParams() {
        // Empty string: mid and every other field stay out of the query string.
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }
}
