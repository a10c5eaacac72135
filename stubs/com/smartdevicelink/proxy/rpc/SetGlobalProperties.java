// Stand-in for the SmartDeviceLink SDK (no registry serves it): the SetGlobalProperties request.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;
import java.util.List;

public class SetGlobalProperties extends RPCRequest {
    public KeyboardProperties getKeyboardProperties() {
        return (KeyboardProperties) getValue("keyboardProperties");
    }

    public void setKeyboardProperties(KeyboardProperties keyboardProperties) {
        setValue("keyboardProperties", keyboardProperties);
    }

    public List<VrHelpItem> getVrHelp() {
        return (List<VrHelpItem>) getValue("vrHelp");
    }

    public void setVrHelp(List<VrHelpItem> vrHelp) {
        setValue("vrHelp", vrHelp);
    }

    public String getVrHelpTitle() {
        return (String) getValue("vrHelpTitle");
    }

    public void setVrHelpTitle(String vrHelpTitle) {
        setValue("vrHelpTitle", vrHelpTitle);
    }

    public String getMenuTitle() {
        return (String) getValue("menuTitle");
    }

    public void setMenuTitle(String menuTitle) {
        setValue("menuTitle", menuTitle);
    }
}
