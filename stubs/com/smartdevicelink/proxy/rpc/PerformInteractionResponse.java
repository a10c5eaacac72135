// Stand-in for the SmartDeviceLink SDK (no registry serves it): the PerformInteractionResponse from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCResponse;
import com.smartdevicelink.proxy.rpc.enums.TriggerSource;

public class PerformInteractionResponse extends RPCResponse {
    public TriggerSource getTriggerSource() {
        return (TriggerSource) getValue("triggerSource");
    }

    public String getManualTextEntry() {
        return (String) getValue("manualTextEntry");
    }
}
