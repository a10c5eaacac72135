// Stand-in for the SmartDeviceLink SDK (no registry serves it): the SingleTireStatus data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class SingleTireStatus extends RPCStruct {
    public String getStatus() {
        return (String) getValue("status");
    }
}
