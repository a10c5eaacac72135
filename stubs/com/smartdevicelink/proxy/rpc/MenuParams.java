// Stand-in for the SmartDeviceLink SDK (no registry serves it): the MenuParams data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class MenuParams extends RPCStruct {
    public String getMenuName() {
        return (String) getValue("menuName");
    }

    public void setMenuName(String menuName) {
        setValue("menuName", menuName);
    }

    public Integer getPosition() {
        return (Integer) getValue("position");
    }

    public void setPosition(Integer position) {
        setValue("position", position);
    }
}
