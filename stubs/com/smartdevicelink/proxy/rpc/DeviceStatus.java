// Stand-in for the SmartDeviceLink SDK (no registry serves it): the DeviceStatus data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class DeviceStatus extends RPCStruct {
    public String getBattLevelStatus() {
        return (String) getValue("battLevelStatus");
    }

    public void setBattLevelStatus(String battLevelStatus) {
        setValue("battLevelStatus", battLevelStatus);
    }

    public Boolean getBtIconOn() {
        return (Boolean) getValue("btIconOn");
    }

    public void setBtIconOn(Boolean btIconOn) {
        setValue("btIconOn", btIconOn);
    }

    public Boolean getCallActive() {
        return (Boolean) getValue("callActive");
    }

    public void setCallActive(Boolean callActive) {
        setValue("callActive", callActive);
    }

    public Boolean getECallEventActive() {
        return (Boolean) getValue("eCallEventActive");
    }

    public void setECallEventActive(Boolean eCallEventActive) {
        setValue("eCallEventActive", eCallEventActive);
    }

    public Boolean getMonoAudioOutputMuted() {
        return (Boolean) getValue("monoAudioOutputMuted");
    }

    public void setMonoAudioOutputMuted(Boolean monoAudioOutputMuted) {
        setValue("monoAudioOutputMuted", monoAudioOutputMuted);
    }

    public Boolean getPhoneRoaming() {
        return (Boolean) getValue("phoneRoaming");
    }

    public void setPhoneRoaming(Boolean phoneRoaming) {
        setValue("phoneRoaming", phoneRoaming);
    }

    public String getPrimaryAudioSource() {
        return (String) getValue("primaryAudioSource");
    }

    public void setPrimaryAudioSource(String primaryAudioSource) {
        setValue("primaryAudioSource", primaryAudioSource);
    }

    public String getSignalLevelStatus() {
        return (String) getValue("signalLevelStatus");
    }

    public void setSignalLevelStatus(String signalLevelStatus) {
        setValue("signalLevelStatus", signalLevelStatus);
    }

    public Boolean getStereoAudioOutputMuted() {
        return (Boolean) getValue("stereoAudioOutputMuted");
    }

    public void setStereoAudioOutputMuted(Boolean stereoAudioOutputMuted) {
        setValue("stereoAudioOutputMuted", stereoAudioOutputMuted);
    }

    public Boolean getTextMsgAvailable() {
        return (Boolean) getValue("textMsgAvailable");
    }

    public void setTextMsgAvailable(Boolean textMsgAvailable) {
        setValue("textMsgAvailable", textMsgAvailable);
    }

    public Boolean getVoiceRecOn() {
        return (Boolean) getValue("voiceRecOn");
    }

    public void setVoiceRecOn(Boolean voiceRecOn) {
        setValue("voiceRecOn", voiceRecOn);
    }
}
