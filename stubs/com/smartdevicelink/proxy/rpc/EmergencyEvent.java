// Stand-in for the SmartDeviceLink SDK (no registry serves it): the EmergencyEvent data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class EmergencyEvent extends RPCStruct {
    public String getEmergencyEventType() {
        return (String) getValue("emergencyEventType");
    }

    public void setEmergencyEventType(String emergencyEventType) {
        setValue("emergencyEventType", emergencyEventType);
    }

    public String getFuelCutoffStatus() {
        return (String) getValue("fuelCutoffStatus");
    }

    public void setFuelCutoffStatus(String fuelCutoffStatus) {
        setValue("fuelCutoffStatus", fuelCutoffStatus);
    }

    public Integer getMaximumChangeVelocity() {
        return (Integer) getValue("maximumChangeVelocity");
    }

    public void setMaximumChangeVelocity(Integer maximumChangeVelocity) {
        setValue("maximumChangeVelocity", maximumChangeVelocity);
    }

    public String getMultipleEvents() {
        return (String) getValue("multipleEvents");
    }

    public void setMultipleEvents(String multipleEvents) {
        setValue("multipleEvents", multipleEvents);
    }

    public String getRolloverEvent() {
        return (String) getValue("rolloverEvent");
    }

    public void setRolloverEvent(String rolloverEvent) {
        setValue("rolloverEvent", rolloverEvent);
    }
}
