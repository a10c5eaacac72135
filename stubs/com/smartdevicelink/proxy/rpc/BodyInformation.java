// Stand-in for the SmartDeviceLink SDK (no registry serves it): the BodyInformation data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class BodyInformation extends RPCStruct {
    public Boolean getDriverDoorAjar() {
        return (Boolean) getValue("driverDoorAjar");
    }

    public void setDriverDoorAjar(Boolean driverDoorAjar) {
        setValue("driverDoorAjar", driverDoorAjar);
    }

    public String getIgnitionStableStatus() {
        return (String) getValue("ignitionStableStatus");
    }

    public void setIgnitionStableStatus(String ignitionStableStatus) {
        setValue("ignitionStableStatus", ignitionStableStatus);
    }

    public String getIgnitionStatus() {
        return (String) getValue("ignitionStatus");
    }

    public void setIgnitionStatus(String ignitionStatus) {
        setValue("ignitionStatus", ignitionStatus);
    }

    public Boolean getParkBrakeActive() {
        return (Boolean) getValue("parkBrakeActive");
    }

    public void setParkBrakeActive(Boolean parkBrakeActive) {
        setValue("parkBrakeActive", parkBrakeActive);
    }

    public Boolean getPassengerDoorAjar() {
        return (Boolean) getValue("passengerDoorAjar");
    }

    public void setPassengerDoorAjar(Boolean passengerDoorAjar) {
        setValue("passengerDoorAjar", passengerDoorAjar);
    }

    public Boolean getRearLeftDoorAjar() {
        return (Boolean) getValue("rearLeftDoorAjar");
    }

    public void setRearLeftDoorAjar(Boolean rearLeftDoorAjar) {
        setValue("rearLeftDoorAjar", rearLeftDoorAjar);
    }

    public Boolean getRearRightDoorAjar() {
        return (Boolean) getValue("rearRightDoorAjar");
    }

    public void setRearRightDoorAjar(Boolean rearRightDoorAjar) {
        setValue("rearRightDoorAjar", rearRightDoorAjar);
    }
}
