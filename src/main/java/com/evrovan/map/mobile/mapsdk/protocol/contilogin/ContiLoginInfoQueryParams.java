/*
 * Holds a device id and an optional uid and turns them into query-string fragments for a
 * login-info request. checkParamsValid hands deviceId to unNullCheck, and getQueryParams emits
 * only the fields that EmptyUtils does not treat as empty.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class ContiLoginInfoQueryParams extends AbstractQueryParams {

	private static final long serialVersionUID = 1L;

	@Override
    protected boolean checkParamsValid() {
        // Only deviceId goes to unNullCheck; uid is optional, and this method itself always
        // returns true.
        unNullCheck(deviceId, "deviceId");
        return true;
    }

    @Override
    protected String getQueryParams() {
        // Every emitted pair starts with "&". For example, deviceId "d1" and uid "u9" give
        // "&deviceId=d1&uid=u9", and values are appended verbatim.
        StringBuffer sb = new StringBuffer();
        if (!EmptyUtils.isEmpty(deviceId)) {
            sb.append("&deviceId=" + deviceId);
        }
        if (!EmptyUtils.isEmpty(uid)) {
            sb.append("&uid=" + uid);
        }

        return sb.toString();
    }

    @Override
    public AbstractQueryParams clone() {
        return (ContiLoginInfoQueryParams) super.clone();
    }

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String uid;

}
