// Stand-in for the SmartDeviceLink SDK (no registry serves it): the AlertManeuver request.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;
import java.util.List;

public class AlertManeuver extends RPCRequest {
    public List<SoftButton> getSoftButtons() {
        return (List<SoftButton>) getValue("softButtons");
    }

    public void setSoftButtons(List<SoftButton> softButtons) {
        setValue("softButtons", softButtons);
    }
}
