// Stand-in for the SmartDeviceLink SDK (no registry serves it): the Alert request.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;
import java.util.List;

public class Alert extends RPCRequest {
    public String getAlertText1() {
        return (String) getValue("alertText1");
    }

    public void setAlertText1(String alertText1) {
        setValue("alertText1", alertText1);
    }

    public String getAlertText2() {
        return (String) getValue("alertText2");
    }

    public void setAlertText2(String alertText2) {
        setValue("alertText2", alertText2);
    }

    public List<TTSChunk> getTtsChunks() {
        return (List<TTSChunk>) getValue("ttsChunks");
    }

    public void setTtsChunks(List<TTSChunk> ttsChunks) {
        setValue("ttsChunks", ttsChunks);
    }

    public Boolean getPlayTone() {
        return (Boolean) getValue("playTone");
    }

    public void setPlayTone(Boolean playTone) {
        setValue("playTone", playTone);
    }

    public Integer getDuration() {
        return (Integer) getValue("duration");
    }

    public void setDuration(Integer duration) {
        setValue("duration", duration);
    }

    public List<SoftButton> getSoftButtons() {
        return (List<SoftButton>) getValue("softButtons");
    }

    public void setSoftButtons(List<SoftButton> softButtons) {
        setValue("softButtons", softButtons);
    }
}
