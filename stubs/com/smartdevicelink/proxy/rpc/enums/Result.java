// Stand-in for the SmartDeviceLink SDK (no registry serves it): an SDL enumeration.
package com.smartdevicelink.proxy.rpc.enums;

public enum Result {
    SUCCESS, ABORTED, DISALLOWED, USER_DISALLOWED, VEHICLE_DATA_NOT_ALLOWED, REJECTED, GENERIC_ERROR
}
