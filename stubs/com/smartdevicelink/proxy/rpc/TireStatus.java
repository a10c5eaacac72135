// Stand-in for the SmartDeviceLink SDK (no registry serves it): the TireStatus data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class TireStatus extends RPCStruct {
    public String getPressureTellTale() {
        return (String) getValue("pressureTellTale");
    }

    public SingleTireStatus getInnerLeftRear() {
        return (SingleTireStatus) getValue("innerLeftRear");
    }

    public SingleTireStatus getLeftFront() {
        return (SingleTireStatus) getValue("leftFront");
    }

    public SingleTireStatus getLeftRear() {
        return (SingleTireStatus) getValue("leftRear");
    }

    public SingleTireStatus getInnerRightRear() {
        return (SingleTireStatus) getValue("innerRightRear");
    }

    public SingleTireStatus getRightFront() {
        return (SingleTireStatus) getValue("rightFront");
    }

    public SingleTireStatus getRightRear() {
        return (SingleTireStatus) getValue("rightRear");
    }
}
