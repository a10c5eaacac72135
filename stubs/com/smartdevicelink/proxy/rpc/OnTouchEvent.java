// Stand-in for the SmartDeviceLink SDK (no registry serves it): the OnTouchEvent notification from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCNotification;
import com.smartdevicelink.proxy.rpc.enums.TouchType;
import java.util.List;

public class OnTouchEvent extends RPCNotification {
    public TouchType getType() {
        return (TouchType) getValue("type");
    }

    public List<TouchEvent> getEvent() {
        return (List<TouchEvent>) getValue("event");
    }
}
