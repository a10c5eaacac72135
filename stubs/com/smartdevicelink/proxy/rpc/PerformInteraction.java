// Stand-in for the SmartDeviceLink SDK (no registry serves it): the PerformInteraction request.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;
import com.smartdevicelink.proxy.rpc.enums.InteractionMode;
import com.smartdevicelink.proxy.rpc.enums.LayoutMode;
import java.util.List;

public class PerformInteraction extends RPCRequest {
    public String getInitialText() {
        return (String) getValue("initialText");
    }

    public void setInitialText(String initialText) {
        setValue("initialText", initialText);
    }

    public InteractionMode getInteractionMode() {
        return (InteractionMode) getValue("interactionMode");
    }

    public void setInteractionMode(InteractionMode interactionMode) {
        setValue("interactionMode", interactionMode);
    }

    public List<Integer> getInteractionChoiceSetIDList() {
        return (List<Integer>) getValue("interactionChoiceSetIDList");
    }

    public void setInteractionChoiceSetIDList(List<Integer> interactionChoiceSetIDList) {
        setValue("interactionChoiceSetIDList", interactionChoiceSetIDList);
    }

    public LayoutMode getInteractionLayout() {
        return (LayoutMode) getValue("interactionLayout");
    }

    public void setInteractionLayout(LayoutMode interactionLayout) {
        setValue("interactionLayout", interactionLayout);
    }

    public Integer getTimeout() {
        return (Integer) getValue("timeout");
    }

    public void setTimeout(Integer timeout) {
        setValue("timeout", timeout);
    }
}
