// Stand-in for the SmartDeviceLink SDK (no registry serves it): the TouchEvent data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;
import java.util.List;

public class TouchEvent extends RPCStruct {
    public Integer getId() {
        return (Integer) getValue("id");
    }

    public List<TouchCoord> getC() {
        return (List<TouchCoord>) getValue("c");
    }
}
