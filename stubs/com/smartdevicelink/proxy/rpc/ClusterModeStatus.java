// Stand-in for the SmartDeviceLink SDK (no registry serves it): the ClusterModeStatus data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class ClusterModeStatus extends RPCStruct {
    public String getCarModeStatus() {
        return (String) getValue("carModeStatus");
    }

    public Boolean getPowerModeActive() {
        return (Boolean) getValue("powerModeActive");
    }

    public String getPowerModeQualificationStatus() {
        return (String) getValue("powerModeQualificationStatus");
    }

    public String getPowerModeStatus() {
        return (String) getValue("powerModeStatus");
    }
}
