// Stand-in for the SmartDeviceLink SDK (no registry serves it): the DeviceStatus data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class DeviceStatus extends RPCStruct {
    public String getBattLevelStatus() {
        return (String) getValue("battLevelStatus");
    }

    public Boolean getBtIconOn() {
        return (Boolean) getValue("btIconOn");
    }

    public Boolean getCallActive() {
        return (Boolean) getValue("callActive");
    }

    public Boolean getECallEventActive() {
        return (Boolean) getValue("eCallEventActive");
    }

    public Boolean getMonoAudioOutputMuted() {
        return (Boolean) getValue("monoAudioOutputMuted");
    }

    public Boolean getPhoneRoaming() {
        return (Boolean) getValue("phoneRoaming");
    }

    public String getPrimaryAudioSource() {
        return (String) getValue("primaryAudioSource");
    }

    public String getSignalLevelStatus() {
        return (String) getValue("signalLevelStatus");
    }

    public Boolean getStereoAudioOutputMuted() {
        return (Boolean) getValue("stereoAudioOutputMuted");
    }

    public Boolean getTextMsgAvailable() {
        return (Boolean) getValue("textMsgAvailable");
    }

    public Boolean getVoiceRecOn() {
        return (Boolean) getValue("voiceRecOn");
    }
}
