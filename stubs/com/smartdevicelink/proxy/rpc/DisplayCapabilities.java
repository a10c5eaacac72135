// Stand-in for the SmartDeviceLink SDK (no registry serves it): the DisplayCapabilities data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class DisplayCapabilities extends RPCStruct {
    public ScreenParams getScreenParams() {
        return (ScreenParams) getValue("screenParams");
    }
}
