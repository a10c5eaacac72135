// Stand-in for the SmartDeviceLink SDK (no registry serves it): the ECallInfo data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class ECallInfo extends RPCStruct {
    public String getAuxECallNotificationStatus() {
        return (String) getValue("auxECallNotificationStatus");
    }

    public String getECallConfirmationStatus() {
        return (String) getValue("eCallConfirmationStatus");
    }

    public String getECallNotificationStatus() {
        return (String) getValue("eCallNotificationStatus");
    }
}
