// Stand-in for the SmartDeviceLink SDK (no registry serves it): the BeltStatus data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class BeltStatus extends RPCStruct {
    public String getDriverBeltDeployed() {
        return (String) getValue("driverBeltDeployed");
    }

    public String getDriverBuckleBelted() {
        return (String) getValue("driverBuckleBelted");
    }

    public String getLeftRearInflatableBelted() {
        return (String) getValue("leftRearInflatableBelted");
    }

    public String getLeftRow2BuckleBelted() {
        return (String) getValue("leftRow2BuckleBelted");
    }

    public String getLeftRow3BuckleBelted() {
        return (String) getValue("leftRow3BuckleBelted");
    }

    public String getMiddleRow1BeltDeployed() {
        return (String) getValue("middleRow1BeltDeployed");
    }

    public String getMiddleRow1BuckleBelted() {
        return (String) getValue("middleRow1BuckleBelted");
    }

    public String getMiddleRow2BuckleBelted() {
        return (String) getValue("middleRow2BuckleBelted");
    }

    public String getMiddleRow3BuckleBelted() {
        return (String) getValue("middleRow3BuckleBelted");
    }

    public String getPassengerBeltDeployed() {
        return (String) getValue("passengerBeltDeployed");
    }

    public String getPassengerBuckleBelted() {
        return (String) getValue("passengerBuckleBelted");
    }

    public String getPassengerChildDetected() {
        return (String) getValue("passengerChildDetected");
    }

    public String getRightRearInflatableBelted() {
        return (String) getValue("rightRearInflatableBelted");
    }

    public String getRightRow2BuckleBelted() {
        return (String) getValue("rightRow2BuckleBelted");
    }

    public String getRightRow3BuckleBelted() {
        return (String) getValue("rightRow3BuckleBelted");
    }
}
