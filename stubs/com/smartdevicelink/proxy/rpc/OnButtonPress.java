// Stand-in for the SmartDeviceLink SDK (no registry serves it): the OnButtonPress notification from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCNotification;
import com.smartdevicelink.proxy.rpc.enums.ButtonPressMode;

public class OnButtonPress extends RPCNotification {
    public String getButtonName() {
        return (String) getValue("buttonName");
    }

    public ButtonPressMode getButtonPressMode() {
        return (ButtonPressMode) getValue("buttonPressMode");
    }

    public Integer getCustomButtonName() {
        return (Integer) getValue("customButtonName");
    }
}
