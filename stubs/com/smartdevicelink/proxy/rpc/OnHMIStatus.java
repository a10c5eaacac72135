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

    public AudioStreamingState getAudioStreamingState() {
        return (AudioStreamingState) getValue("audioStreamingState");
    }

    public SystemContext getSystemContext() {
        return (SystemContext) getValue("systemContext");
    }

    public Boolean getFirstRun() {
        return (Boolean) getValue("firstRun");
    }
}
