// Stand-in for the SmartDeviceLink SDK (no registry serves it): the ParameterPermissions data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;
import java.util.List;

public class ParameterPermissions extends RPCStruct {
    public List<String> getAllowed() {
        return (List<String>) getValue("allowed");
    }

    public List<String> getUserDisallowed() {
        return (List<String>) getValue("userDisallowed");
    }
}
