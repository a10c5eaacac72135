// Stand-in for the SmartDeviceLink SDK (no registry serves it): the SetAppIcon request.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;

public class SetAppIcon extends RPCRequest {
    public String getSdlFileName() {
        return (String) getValue("sdlFileName");
    }

    public void setSdlFileName(String sdlFileName) {
        setValue("sdlFileName", sdlFileName);
    }
}
