// Stand-in for the SmartDeviceLink SDK (no registry serves it): an SDL enumeration.
package com.smartdevicelink.proxy.rpc.enums;

public enum FileType {
    GRAPHIC_PNG
}
