// Stand-in for the SmartDeviceLink SDK (no registry serves it): the OnHMIStatus notification from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCNotification;
import com.smartdevicelink.proxy.rpc.enums.AudioStreamingState;
import com.smartdevicelink.proxy.rpc.enums.HMILevel;
import com.smartdevicelink.proxy.rpc.enums.SystemContext;

public class OnHMIStatus extends RPCNotification {
    public HMILevel getHmiLevel() {
        return (HMILevel) getValue("hmiLevel");
    }

    public void setHmiLevel(HMILevel hmiLevel) {
        setValue("hmiLevel", hmiLevel);
    }

    public AudioStreamingState getAudioStreamingState() {
        return (AudioStreamingState) getValue("audioStreamingState");
    }

    public void setAudioStreamingState(AudioStreamingState audioStreamingState) {
        setValue("audioStreamingState", audioStreamingState);
    }

    public SystemContext getSystemContext() {
        return (SystemContext) getValue("systemContext");
    }

    public void setSystemContext(SystemContext systemContext) {
        setValue("systemContext", systemContext);
    }

    public Boolean getFirstRun() {
        return (Boolean) getValue("firstRun");
    }

    public void setFirstRun(Boolean firstRun) {
        setValue("firstRun", firstRun);
    }
}
