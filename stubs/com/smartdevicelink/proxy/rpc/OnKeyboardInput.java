// Stand-in for the SmartDeviceLink SDK (no registry serves it): the OnKeyboardInput notification from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCNotification;
import com.smartdevicelink.proxy.rpc.enums.KeyboardEvent;

public class OnKeyboardInput extends RPCNotification {
    public KeyboardEvent getEvent() {
        return (KeyboardEvent) getValue("event");
    }

    public String getData() {
        return (String) getValue("data");
    }
}
