// Stand-in for the SmartDeviceLink SDK (no registry serves it): the HMIPermissions data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;
import com.smartdevicelink.proxy.rpc.enums.HMILevel;
import java.util.List;

public class HMIPermissions extends RPCStruct {
    public List<HMILevel> getAllowed() {
        return (List<HMILevel>) getValue("allowed");
    }

    public List<HMILevel> getUserDisallowed() {
        return (List<HMILevel>) getValue("userDisallowed");
    }
}
