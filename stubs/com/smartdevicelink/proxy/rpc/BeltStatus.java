// Stand-in for the SmartDeviceLink SDK (no registry serves it): the BeltStatus data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class BeltStatus extends RPCStruct {
    public String getDriverBeltDeployed() {
        return (String) getValue("driverBeltDeployed");
    }

    public void setDriverBeltDeployed(String driverBeltDeployed) {
        setValue("driverBeltDeployed", driverBeltDeployed);
    }

    public String getDriverBuckleBelted() {
        return (String) getValue("driverBuckleBelted");
    }

    public void setDriverBuckleBelted(String driverBuckleBelted) {
        setValue("driverBuckleBelted", driverBuckleBelted);
    }

    public String getLeftRearInflatableBelted() {
        return (String) getValue("leftRearInflatableBelted");
    }

    public void setLeftRearInflatableBelted(String leftRearInflatableBelted) {
        setValue("leftRearInflatableBelted", leftRearInflatableBelted);
    }

    public String getLeftRow2BuckleBelted() {
        return (String) getValue("leftRow2BuckleBelted");
    }

    public void setLeftRow2BuckleBelted(String leftRow2BuckleBelted) {
        setValue("leftRow2BuckleBelted", leftRow2BuckleBelted);
    }

    public String getLeftRow3BuckleBelted() {
        return (String) getValue("leftRow3BuckleBelted");
    }

    public void setLeftRow3BuckleBelted(String leftRow3BuckleBelted) {
        setValue("leftRow3BuckleBelted", leftRow3BuckleBelted);
    }

    public String getMiddleRow1BeltDeployed() {
        return (String) getValue("middleRow1BeltDeployed");
    }

    public void setMiddleRow1BeltDeployed(String middleRow1BeltDeployed) {
        setValue("middleRow1BeltDeployed", middleRow1BeltDeployed);
    }

    public String getMiddleRow1BuckleBelted() {
        return (String) getValue("middleRow1BuckleBelted");
    }

    public void setMiddleRow1BuckleBelted(String middleRow1BuckleBelted) {
        setValue("middleRow1BuckleBelted", middleRow1BuckleBelted);
    }

    public String getMiddleRow2BuckleBelted() {
        return (String) getValue("middleRow2BuckleBelted");
    }

    public void setMiddleRow2BuckleBelted(String middleRow2BuckleBelted) {
        setValue("middleRow2BuckleBelted", middleRow2BuckleBelted);
    }

    public String getMiddleRow3BuckleBelted() {
        return (String) getValue("middleRow3BuckleBelted");
    }

    public void setMiddleRow3BuckleBelted(String middleRow3BuckleBelted) {
        setValue("middleRow3BuckleBelted", middleRow3BuckleBelted);
    }

    public String getPassengerBeltDeployed() {
        return (String) getValue("passengerBeltDeployed");
    }

    public void setPassengerBeltDeployed(String passengerBeltDeployed) {
        setValue("passengerBeltDeployed", passengerBeltDeployed);
    }

    public String getPassengerBuckleBelted() {
        return (String) getValue("passengerBuckleBelted");
    }

    public void setPassengerBuckleBelted(String passengerBuckleBelted) {
        setValue("passengerBuckleBelted", passengerBuckleBelted);
    }

    public String getPassengerChildDetected() {
        return (String) getValue("passengerChildDetected");
    }

    public void setPassengerChildDetected(String passengerChildDetected) {
        setValue("passengerChildDetected", passengerChildDetected);
    }

    public String getRightRearInflatableBelted() {
        return (String) getValue("rightRearInflatableBelted");
    }

    public void setRightRearInflatableBelted(String rightRearInflatableBelted) {
        setValue("rightRearInflatableBelted", rightRearInflatableBelted);
    }

    public String getRightRow2BuckleBelted() {
        return (String) getValue("rightRow2BuckleBelted");
    }

    public void setRightRow2BuckleBelted(String rightRow2BuckleBelted) {
        setValue("rightRow2BuckleBelted", rightRow2BuckleBelted);
    }

    public String getRightRow3BuckleBelted() {
        return (String) getValue("rightRow3BuckleBelted");
    }

    public void setRightRow3BuckleBelted(String rightRow3BuckleBelted) {
        setValue("rightRow3BuckleBelted", rightRow3BuckleBelted);
    }
}
