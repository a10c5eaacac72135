// Stand-in for the SmartDeviceLink SDK (no registry serves it): a request from the app to the head unit.
package com.smartdevicelink.proxy;

public class RPCRequest extends RPCMessage {
    private Integer correlationID;

    public Integer getCorrelationID() {
        return correlationID;
    }

    public void setCorrelationID(Integer correlationID) {
        this.correlationID = correlationID;
    }

    @Override
    public String getMessageType() {
        return "request";
    }
}
