// Stand-in for the SmartDeviceLink SDK (no registry serves it): the ShowConstantTbt request.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;

public class ShowConstantTbt extends RPCRequest {
    public Image getTurnIcon() {
        return (Image) getValue("turnIcon");
    }

    public void setTurnIcon(Image turnIcon) {
        setValue("turnIcon", turnIcon);
    }

    public String getNavigationText1() {
        return (String) getValue("navigationText1");
    }

    public void setNavigationText1(String navigationText1) {
        setValue("navigationText1", navigationText1);
    }

    public String getNavigationText2() {
        return (String) getValue("navigationText2");
    }

    public void setNavigationText2(String navigationText2) {
        setValue("navigationText2", navigationText2);
    }

    public Boolean getManeuverComplete() {
        return (Boolean) getValue("maneuverComplete");
    }

    public void setManeuverComplete(Boolean maneuverComplete) {
        setValue("maneuverComplete", maneuverComplete);
    }
}
