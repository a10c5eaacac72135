// Stand-in for the SmartDeviceLink SDK (no registry serves it): the ECallInfo data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class ECallInfo extends RPCStruct {
    public String getAuxECallNotificationStatus() {
        return (String) getValue("auxECallNotificationStatus");
    }

    public void setAuxECallNotificationStatus(String auxECallNotificationStatus) {
        setValue("auxECallNotificationStatus", auxECallNotificationStatus);
    }

    public String getECallConfirmationStatus() {
        return (String) getValue("eCallConfirmationStatus");
    }

    public void setECallConfirmationStatus(String eCallConfirmationStatus) {
        setValue("eCallConfirmationStatus", eCallConfirmationStatus);
    }

    public String getECallNotificationStatus() {
        return (String) getValue("eCallNotificationStatus");
    }

    public void setECallNotificationStatus(String eCallNotificationStatus) {
        setValue("eCallNotificationStatus", eCallNotificationStatus);
    }
}
