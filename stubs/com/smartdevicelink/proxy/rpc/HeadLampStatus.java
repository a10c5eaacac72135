// Stand-in for the SmartDeviceLink SDK (no registry serves it): the HeadLampStatus data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class HeadLampStatus extends RPCStruct {
    public String getAmbientLightStatus() {
        return (String) getValue("ambientLightStatus");
    }

    public Boolean getHighBeamsOn() {
        return (Boolean) getValue("highBeamsOn");
    }

    public Boolean getLowBeamsOn() {
        return (Boolean) getValue("lowBeamsOn");
    }
}
