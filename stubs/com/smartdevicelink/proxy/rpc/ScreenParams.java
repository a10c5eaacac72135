// Stand-in for the SmartDeviceLink SDK (no registry serves it): the ScreenParams data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class ScreenParams extends RPCStruct {
    public ImageResolution getImageResolution() {
        return (ImageResolution) getValue("imageResolution");
    }
}
