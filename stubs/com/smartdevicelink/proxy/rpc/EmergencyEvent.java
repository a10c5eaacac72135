// Stand-in for the SmartDeviceLink SDK (no registry serves it): the EmergencyEvent data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class EmergencyEvent extends RPCStruct {
    public String getEmergencyEventType() {
        return (String) getValue("emergencyEventType");
    }

    public String getFuelCutoffStatus() {
        return (String) getValue("fuelCutoffStatus");
    }

    public Integer getMaximumChangeVelocity() {
        return (Integer) getValue("maximumChangeVelocity");
    }

    public String getMultipleEvents() {
        return (String) getValue("multipleEvents");
    }

    public String getRolloverEvent() {
        return (String) getValue("rolloverEvent");
    }
}
