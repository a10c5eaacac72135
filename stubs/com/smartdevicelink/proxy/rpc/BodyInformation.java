// Stand-in for the SmartDeviceLink SDK (no registry serves it): the BodyInformation data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class BodyInformation extends RPCStruct {
    public Boolean getDriverDoorAjar() {
        return (Boolean) getValue("driverDoorAjar");
    }

    public String getIgnitionStableStatus() {
        return (String) getValue("ignitionStableStatus");
    }

    public String getIgnitionStatus() {
        return (String) getValue("ignitionStatus");
    }

    public Boolean getParkBrakeActive() {
        return (Boolean) getValue("parkBrakeActive");
    }

    public Boolean getPassengerDoorAjar() {
        return (Boolean) getValue("passengerDoorAjar");
    }

    public Boolean getRearLeftDoorAjar() {
        return (Boolean) getValue("rearLeftDoorAjar");
    }

    public Boolean getRearRightDoorAjar() {
        return (Boolean) getValue("rearRightDoorAjar");
    }
}
