// Stand-in for the SmartDeviceLink SDK (no registry serves it): the PerformAudioPassThru request.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;
import com.smartdevicelink.proxy.rpc.enums.AudioType;
import com.smartdevicelink.proxy.rpc.enums.BitsPerSample;
import com.smartdevicelink.proxy.rpc.enums.SamplingRate;
import java.util.List;

public class PerformAudioPassThru extends RPCRequest {
    public List<TTSChunk> getInitialPrompt() {
        return (List<TTSChunk>) getValue("initialPrompt");
    }

    public void setInitialPrompt(List<TTSChunk> initialPrompt) {
        setValue("initialPrompt", initialPrompt);
    }

    public String getAudioPassThruDisplayText1() {
        return (String) getValue("audioPassThruDisplayText1");
    }

    public void setAudioPassThruDisplayText1(String audioPassThruDisplayText1) {
        setValue("audioPassThruDisplayText1", audioPassThruDisplayText1);
    }

    public String getAudioPassThruDisplayText2() {
        return (String) getValue("audioPassThruDisplayText2");
    }

    public void setAudioPassThruDisplayText2(String audioPassThruDisplayText2) {
        setValue("audioPassThruDisplayText2", audioPassThruDisplayText2);
    }

    public SamplingRate getSamplingRate() {
        return (SamplingRate) getValue("samplingRate");
    }

    public void setSamplingRate(SamplingRate samplingRate) {
        setValue("samplingRate", samplingRate);
    }

    public Integer getMaxDuration() {
        return (Integer) getValue("maxDuration");
    }

    public void setMaxDuration(Integer maxDuration) {
        setValue("maxDuration", maxDuration);
    }

    public BitsPerSample getBitsPerSample() {
        return (BitsPerSample) getValue("bitsPerSample");
    }

    public void setBitsPerSample(BitsPerSample bitsPerSample) {
        setValue("bitsPerSample", bitsPerSample);
    }

    public AudioType getAudioType() {
        return (AudioType) getValue("audioType");
    }

    public void setAudioType(AudioType audioType) {
        setValue("audioType", audioType);
    }

    public Boolean getMuteAudio() {
        return (Boolean) getValue("muteAudio");
    }

    public void setMuteAudio(Boolean muteAudio) {
        setValue("muteAudio", muteAudio);
    }
}
