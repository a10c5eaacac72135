// Stand-in for the SmartDeviceLink SDK (no registry serves it): tells that the head unit refused a service session.
package com.smartdevicelink.proxy.callbacks;

import com.smartdevicelink.protocol.enums.SessionType;

public class OnServiceNACKed {
    private final SessionType sessionType;

    public OnServiceNACKed(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    public SessionType getSessionType() {
        return sessionType;
    }
}
