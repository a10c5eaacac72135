// Stand-in for the SmartDeviceLink SDK (no registry serves it): the kind of session a service runs in.
package com.smartdevicelink.protocol.enums;

public enum SessionType {
    RPC, PCM, NAV;

    public String getName() {
        return name();
    }
}
