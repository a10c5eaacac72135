// Stand-in for the SmartDeviceLink SDK (no registry serves it): tells that the head unit ended a service session.
package com.smartdevicelink.proxy.callbacks;

import com.smartdevicelink.protocol.enums.SessionType;

public class OnServiceEnded {
    private final SessionType sessionType;

    public OnServiceEnded(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    public SessionType getSessionType() {
        return sessionType;
    }
}
