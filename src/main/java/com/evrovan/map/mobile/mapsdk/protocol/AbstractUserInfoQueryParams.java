/*
 * Adds device, user and sgid fields to the query parameters, and getQueryUserParams turns the
 * non-empty ones into URL pairs for subclasses' query strings.
 */
package com.evrovan.map.mobile.mapsdk.protocol;

import androidx.annotation.NonNull;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 带有用户信息查询的参数抽象类
 */
public abstract class AbstractUserInfoQueryParams extends AbstractQueryParams {

    /** sgid */
    public static final String S_KEY_SGID = "sgid";

    /** 设备ID */
    public static final String S_KEY_DEVICE_ID = "deviceId";

    /** 用户ID */
    public static final String S_KEY_USER_ID = "userId";

    /** 设备ID */
    protected String deviceId;

    /** 用户ID */
    protected String userId;

    /**
     * sgid
     */
    protected String sgid;

    public String getSgid() {
        return sgid;
    }

    public void setSgid(@NonNull String sgid) {
        this.sgid = sgid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    /**
     * Pairs are added in the order deviceId, userId, sgid, with unencoded values; for example,
     * "d1" and "u1" give "&deviceId=d1&userId=u1", and no fields give "". makeUrl later collapses
     * a leading "?&".
     */
    protected String getQueryUserParams() {
        StringBuffer param = new StringBuffer();
        if (!EmptyUtils.isEmpty(deviceId)) {
            param.append("&" + S_KEY_DEVICE_ID + "=" + deviceId);
        }
        if (EmptyUtils.isNotEmpty(userId)) {
            param.append("&" + S_KEY_USER_ID + "=" + userId);
        }
        if (EmptyUtils.isNotEmpty(sgid)) {
            param.append("&" + S_KEY_SGID + "=" + sgid);
        }
        return param.toString();
    }


}
