// Stand-in for the SmartDeviceLink SDK (no registry serves it): the ImageResolution data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class ImageResolution extends RPCStruct {
    public Integer getResolutionWidth() {
        return (Integer) getValue("resolutionWidth");
    }

    public Integer getResolutionHeight() {
        return (Integer) getValue("resolutionHeight");
    }
}
