// Stand-in for the SmartDeviceLink SDK (no registry serves it): the Speak request.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;
import java.util.List;

public class Speak extends RPCRequest {
    public List<TTSChunk> getTtsChunks() {
        return (List<TTSChunk>) getValue("ttsChunks");
    }

    public void setTtsChunks(List<TTSChunk> ttsChunks) {
        setValue("ttsChunks", ttsChunks);
    }
}
