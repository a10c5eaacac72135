// Stand-in for the SmartDeviceLink SDK (no registry serves it): the TireStatus data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class TireStatus extends RPCStruct {
    public String getPressureTellTale() {
        return (String) getValue("pressureTellTale");
    }

    public void setPressureTellTale(String pressureTellTale) {
        setValue("pressureTellTale", pressureTellTale);
    }

    public SingleTireStatus getInnerLeftRear() {
        return (SingleTireStatus) getValue("innerLeftRear");
    }

    public void setInnerLeftRear(SingleTireStatus innerLeftRear) {
        setValue("innerLeftRear", innerLeftRear);
    }

    public SingleTireStatus getLeftFront() {
        return (SingleTireStatus) getValue("leftFront");
    }

    public void setLeftFront(SingleTireStatus leftFront) {
        setValue("leftFront", leftFront);
    }

    public SingleTireStatus getLeftRear() {
        return (SingleTireStatus) getValue("leftRear");
    }

    public void setLeftRear(SingleTireStatus leftRear) {
        setValue("leftRear", leftRear);
    }

    public SingleTireStatus getInnerRightRear() {
        return (SingleTireStatus) getValue("innerRightRear");
    }

    public void setInnerRightRear(SingleTireStatus innerRightRear) {
        setValue("innerRightRear", innerRightRear);
    }

    public SingleTireStatus getRightFront() {
        return (SingleTireStatus) getValue("rightFront");
    }

    public void setRightFront(SingleTireStatus rightFront) {
        setValue("rightFront", rightFront);
    }

    public SingleTireStatus getRightRear() {
        return (SingleTireStatus) getValue("rightRear");
    }

    public void setRightRear(SingleTireStatus rightRear) {
        setValue("rightRear", rightRear);
    }
}
