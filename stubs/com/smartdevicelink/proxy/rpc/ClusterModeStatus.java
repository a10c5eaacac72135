// Stand-in for the SmartDeviceLink SDK (no registry serves it): the ClusterModeStatus data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class ClusterModeStatus extends RPCStruct {
    public String getCarModeStatus() {
        return (String) getValue("carModeStatus");
    }

    public void setCarModeStatus(String carModeStatus) {
        setValue("carModeStatus", carModeStatus);
    }

    public Boolean getPowerModeActive() {
        return (Boolean) getValue("powerModeActive");
    }

    public void setPowerModeActive(Boolean powerModeActive) {
        setValue("powerModeActive", powerModeActive);
    }

    public String getPowerModeQualificationStatus() {
        return (String) getValue("powerModeQualificationStatus");
    }

    public void setPowerModeQualificationStatus(String powerModeQualificationStatus) {
        setValue("powerModeQualificationStatus", powerModeQualificationStatus);
    }

    public String getPowerModeStatus() {
        return (String) getValue("powerModeStatus");
    }

    public void setPowerModeStatus(String powerModeStatus) {
        setValue("powerModeStatus", powerModeStatus);
    }
}
