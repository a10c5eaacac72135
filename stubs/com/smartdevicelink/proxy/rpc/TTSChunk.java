// Stand-in for the SmartDeviceLink SDK (no registry serves it): the TTSChunk data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;
import com.smartdevicelink.proxy.rpc.enums.SpeechCapabilities;

public class TTSChunk extends RPCStruct {
    public String getText() {
        return (String) getValue("text");
    }

    public void setText(String text) {
        setValue("text", text);
    }

    public SpeechCapabilities getType() {
        return (SpeechCapabilities) getValue("type");
    }

    public void setType(SpeechCapabilities type) {
        setValue("type", type);
    }
}
