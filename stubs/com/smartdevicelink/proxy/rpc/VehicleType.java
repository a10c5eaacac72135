// Stand-in for the SmartDeviceLink SDK (no registry serves it): the VehicleType data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class VehicleType extends RPCStruct {
    public String getMake() {
        return (String) getValue("make");
    }
}
