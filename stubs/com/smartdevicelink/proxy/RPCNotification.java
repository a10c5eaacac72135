// Stand-in for the SmartDeviceLink SDK (no registry serves it): a notification from the head unit.
package com.smartdevicelink.proxy;

public class RPCNotification extends RPCMessage {
    @Override
    public String getMessageType() {
        return "notification";
    }
}
