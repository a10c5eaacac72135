/*
 * Request parameters identified by a device id and a user id, both inherited fields set by the
 * constructor. getQueryParams turns the non-empty ones into query pairs, and checkParamsValid
 * requires both to be non-null.
 */
package com.evrovan.map.mobile.mapsdk.protocol.prize;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class GetSubmitInfoQueryParams extends AbstractUserInfoQueryParams {

    private static final long serialVersionUID = 1L;

    public GetSubmitInfoQueryParams(String deviceId, String userID) {
        this.deviceId = deviceId;
        this.userId = userID;
    }

    @Override
    protected String getQueryParams() {
        // Each pair is prefixed with '&' and an empty value is left out. For example, deviceId
        // "d1" with userId "u2" yields "&deviceId=d1&uid=u2", while an empty userId yields just
        // "&deviceId=d1".
        StringBuffer sb = new StringBuffer();
        if(!EmptyUtils.isEmpty(deviceId)) {
            sb.append("&deviceId=" + deviceId);
        }

        if(!EmptyUtils.isEmpty(userId)) {
            sb.append("&uid=" + userId);
        }
        return sb.toString();
    }

    @Override
    public GetSubmitInfoQueryParams clone() {
        GetSubmitInfoQueryParams item = (GetSubmitInfoQueryParams) super.clone();
        return item;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    protected boolean checkParamsValid() {
        unNullCheck(deviceId, "deviceId");
        // The user id is reported under the name "uid", the same key it uses in the query string.
        unNullCheck(userId, "uid");
        return true;
    }

}
