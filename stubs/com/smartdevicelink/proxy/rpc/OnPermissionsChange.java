// Stand-in for the SmartDeviceLink SDK (no registry serves it): the OnPermissionsChange notification from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCNotification;
import java.util.List;

public class OnPermissionsChange extends RPCNotification {
    public List<PermissionItem> getPermissionItem() {
        return (List<PermissionItem>) getValue("permissionItem");
    }
}
