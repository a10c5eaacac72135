// Stand-in for the SmartDeviceLink SDK (no registry serves it): the OnCommand notification from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCNotification;

public class OnCommand extends RPCNotification {
    public Integer getCmdID() {
        return (Integer) getValue("cmdID");
    }
}
