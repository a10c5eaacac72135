// Stand-in for the SmartDeviceLink SDK (no registry serves it): the AudioPassThruCapabilities data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;
import com.smartdevicelink.proxy.rpc.enums.AudioType;
import com.smartdevicelink.proxy.rpc.enums.BitsPerSample;
import com.smartdevicelink.proxy.rpc.enums.SamplingRate;

public class AudioPassThruCapabilities extends RPCStruct {
    public AudioType getAudioType() {
        return (AudioType) getValue("audioType");
    }

    public void setAudioType(AudioType audioType) {
        setValue("audioType", audioType);
    }

    public BitsPerSample getBitsPerSample() {
        return (BitsPerSample) getValue("bitsPerSample");
    }

    public void setBitsPerSample(BitsPerSample bitsPerSample) {
        setValue("bitsPerSample", bitsPerSample);
    }

    public SamplingRate getSamplingRate() {
        return (SamplingRate) getValue("samplingRate");
    }

    public void setSamplingRate(SamplingRate samplingRate) {
        setValue("samplingRate", samplingRate);
    }
}
