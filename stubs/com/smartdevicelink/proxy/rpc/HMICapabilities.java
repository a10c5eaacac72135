// Stand-in for the SmartDeviceLink SDK (no registry serves it): the HMICapabilities data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class HMICapabilities extends RPCStruct {
    public Boolean isNavigationAvailable() {
        return (Boolean) getValue("navigation");
    }
}
