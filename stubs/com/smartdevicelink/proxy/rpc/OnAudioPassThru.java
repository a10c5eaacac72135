// Stand-in for the SmartDeviceLink SDK (no registry serves it): the OnAudioPassThru notification from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCNotification;

public class OnAudioPassThru extends RPCNotification {
    public byte[] getAPTData() {
        return (byte[]) getValue("aptData");
    }
}
