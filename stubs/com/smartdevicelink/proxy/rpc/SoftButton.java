// Stand-in for the SmartDeviceLink SDK (no registry serves it): the SoftButton data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;
import com.smartdevicelink.proxy.rpc.enums.SoftButtonType;
import com.smartdevicelink.proxy.rpc.enums.SystemAction;

public class SoftButton extends RPCStruct {
    public Integer getSoftButtonID() {
        return (Integer) getValue("softButtonID");
    }

    public void setSoftButtonID(Integer softButtonID) {
        setValue("softButtonID", softButtonID);
    }

    public String getText() {
        return (String) getValue("text");
    }

    public void setText(String text) {
        setValue("text", text);
    }

    public SoftButtonType getType() {
        return (SoftButtonType) getValue("type");
    }

    public void setType(SoftButtonType type) {
        setValue("type", type);
    }

    public Boolean getIsHighlighted() {
        return (Boolean) getValue("isHighlighted");
    }

    public void setIsHighlighted(Boolean isHighlighted) {
        setValue("isHighlighted", isHighlighted);
    }

    public SystemAction getSystemAction() {
        return (SystemAction) getValue("systemAction");
    }

    public void setSystemAction(SystemAction systemAction) {
        setValue("systemAction", systemAction);
    }
}
