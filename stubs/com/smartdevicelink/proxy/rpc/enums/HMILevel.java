// Stand-in for the SmartDeviceLink SDK (no registry serves it): an SDL enumeration.
package com.smartdevicelink.proxy.rpc.enums;

public enum HMILevel {
    HMI_FULL, HMI_LIMITED, HMI_BACKGROUND, HMI_NONE
}
