// Stand-in for the SmartDeviceLink SDK (no registry serves it): the AirbagStatus data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class AirbagStatus extends RPCStruct {
    public String getDriverAirbagDeployed() {
        return (String) getValue("driverAirbagDeployed");
    }

    public String getDriverCurtainAirbagDeployed() {
        return (String) getValue("driverCurtainAirbagDeployed");
    }

    public String getDriverKneeAirbagDeployed() {
        return (String) getValue("driverKneeAirbagDeployed");
    }

    public String getDriverSideAirbagDeployed() {
        return (String) getValue("driverSideAirbagDeployed");
    }

    public String getPassengerAirbagDeployed() {
        return (String) getValue("passengerAirbagDeployed");
    }

    public String getPassengerCurtainAirbagDeployed() {
        return (String) getValue("passengerCurtainAirbagDeployed");
    }

    public String getPassengerKneeAirbagDeployed() {
        return (String) getValue("passengerKneeAirbagDeployed");
    }

    public String getPassengerSideAirbagDeployed() {
        return (String) getValue("passengerSideAirbagDeployed");
    }
}
