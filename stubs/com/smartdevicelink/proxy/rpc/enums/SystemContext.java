// Stand-in for the SmartDeviceLink SDK (no registry serves it): an SDL enumeration.
package com.smartdevicelink.proxy.rpc.enums;

public enum SystemContext {
    SYSCTXT_MAIN, SYSCTXT_VRSESSION, SYSCTXT_MENU, SYSCTXT_HMI_OBSCURED, SYSCTXT_ALERT
}
