// Stand-in for the SmartDeviceLink SDK (no registry serves it): the VrHelpItem data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class VrHelpItem extends RPCStruct {
    public String getText() {
        return (String) getValue("text");
    }

    public void setText(String text) {
        setValue("text", text);
    }

    public Integer getPosition() {
        return (Integer) getValue("position");
    }

    public void setPosition(Integer position) {
        setValue("position", position);
    }
}
