/*
 * Carries the device, user and event ids for a social navigation info request and renders them as
 * URL query pairs through getQueryParams.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 社交导航信息请求参数
 */
public class SocialNavInfoQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;
    /**
     * 设备ID
     */
    private static final String S_KEY_DEVICE_ID = "device_id";
    /**
     * 用户ID
     */
    private static final String S_KEY_USER_ID = "user_id";
    /**
     * 事件ID
     */
    private static final String S_KEY_EVENT_ID = "event_id";

    /**
     * 设备ID
     */
    private String deviceId;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 事件ID
     */
    private long eventId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }


    @Override
    protected String getQueryParams() {
        // Each present value adds its own '&key=value' pair in device, user, event order, with
        // values appended as given. A deviceId of 'd1' and no userId yields '&device_id=d1',
        // followed by the event pair when EmptyUtils counts eventId as non-empty.
        StringBuffer sb = new StringBuffer();

        if (!EmptyUtils.isEmpty(deviceId)) {
            sb.append("&" + S_KEY_DEVICE_ID + "=" + deviceId);
        }

        if (!EmptyUtils.isEmpty(userId)) {
            sb.append("&" + S_KEY_USER_ID + "=" + userId);
        }
        if (!EmptyUtils.isEmpty(eventId)) {
            sb.append("&" + S_KEY_EVENT_ID + "=" + eventId);
        }

        return sb.toString();
    }

    @Override
    public SocialNavInfoQueryParams clone() {
        // The copy comes from the base clone; the fields are strings and a long, so nothing
        // further needs copying.
        return (SocialNavInfoQueryParams) super.clone();
    }
}
