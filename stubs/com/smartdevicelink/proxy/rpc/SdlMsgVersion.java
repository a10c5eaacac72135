// Stand-in for the SmartDeviceLink SDK (no registry serves it): the SdlMsgVersion data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class SdlMsgVersion extends RPCStruct {
    public Integer getMajorVersion() {
        return (Integer) getValue("majorVersion");
    }

    public void setMajorVersion(Integer majorVersion) {
        setValue("majorVersion", majorVersion);
    }

    public Integer getMinorVersion() {
        return (Integer) getValue("minorVersion");
    }

    public void setMinorVersion(Integer minorVersion) {
        setValue("minorVersion", minorVersion);
    }
}
