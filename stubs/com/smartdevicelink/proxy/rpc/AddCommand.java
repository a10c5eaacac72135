// Stand-in for the SmartDeviceLink SDK (no registry serves it): the AddCommand request.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;
import java.util.List;

public class AddCommand extends RPCRequest {
    public Integer getCmdID() {
        return (Integer) getValue("cmdID");
    }

    public void setCmdID(Integer cmdID) {
        setValue("cmdID", cmdID);
    }

    public MenuParams getMenuParams() {
        return (MenuParams) getValue("menuParams");
    }

    public void setMenuParams(MenuParams menuParams) {
        setValue("menuParams", menuParams);
    }

    public Image getCmdIcon() {
        return (Image) getValue("cmdIcon");
    }

    public void setCmdIcon(Image cmdIcon) {
        setValue("cmdIcon", cmdIcon);
    }

    public List<String> getVrCommands() {
        return (List<String>) getValue("vrCommands");
    }

    public void setVrCommands(List<String> vrCommands) {
        setValue("vrCommands", vrCommands);
    }
}
