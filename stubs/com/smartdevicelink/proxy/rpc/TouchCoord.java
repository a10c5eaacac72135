// Stand-in for the SmartDeviceLink SDK (no registry serves it): the TouchCoord data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class TouchCoord extends RPCStruct {
    public Integer getX() {
        return (Integer) getValue("x");
    }

    public Integer getY() {
        return (Integer) getValue("y");
    }
}
