// Stand-in for the SmartDeviceLink SDK (no registry serves it): the AirbagStatus data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class AirbagStatus extends RPCStruct {
    public String getDriverAirbagDeployed() {
        return (String) getValue("driverAirbagDeployed");
    }

    public void setDriverAirbagDeployed(String driverAirbagDeployed) {
        setValue("driverAirbagDeployed", driverAirbagDeployed);
    }

    public String getDriverCurtainAirbagDeployed() {
        return (String) getValue("driverCurtainAirbagDeployed");
    }

    public void setDriverCurtainAirbagDeployed(String driverCurtainAirbagDeployed) {
        setValue("driverCurtainAirbagDeployed", driverCurtainAirbagDeployed);
    }

    public String getDriverKneeAirbagDeployed() {
        return (String) getValue("driverKneeAirbagDeployed");
    }

    public void setDriverKneeAirbagDeployed(String driverKneeAirbagDeployed) {
        setValue("driverKneeAirbagDeployed", driverKneeAirbagDeployed);
    }

    public String getDriverSideAirbagDeployed() {
        return (String) getValue("driverSideAirbagDeployed");
    }

    public void setDriverSideAirbagDeployed(String driverSideAirbagDeployed) {
        setValue("driverSideAirbagDeployed", driverSideAirbagDeployed);
    }

    public String getPassengerAirbagDeployed() {
        return (String) getValue("passengerAirbagDeployed");
    }

    public void setPassengerAirbagDeployed(String passengerAirbagDeployed) {
        setValue("passengerAirbagDeployed", passengerAirbagDeployed);
    }

    public String getPassengerCurtainAirbagDeployed() {
        return (String) getValue("passengerCurtainAirbagDeployed");
    }

    public void setPassengerCurtainAirbagDeployed(String passengerCurtainAirbagDeployed) {
        setValue("passengerCurtainAirbagDeployed", passengerCurtainAirbagDeployed);
    }

    public String getPassengerKneeAirbagDeployed() {
        return (String) getValue("passengerKneeAirbagDeployed");
    }

    public void setPassengerKneeAirbagDeployed(String passengerKneeAirbagDeployed) {
        setValue("passengerKneeAirbagDeployed", passengerKneeAirbagDeployed);
    }

    public String getPassengerSideAirbagDeployed() {
        return (String) getValue("passengerSideAirbagDeployed");
    }

    public void setPassengerSideAirbagDeployed(String passengerSideAirbagDeployed) {
        setValue("passengerSideAirbagDeployed", passengerSideAirbagDeployed);
    }
}
