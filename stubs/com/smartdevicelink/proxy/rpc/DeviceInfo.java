// Stand-in for the SmartDeviceLink SDK (no registry serves it): the DeviceInfo data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class DeviceInfo extends RPCStruct {
    public String getCarrier() {
        return (String) getValue("carrier");
    }

    public void setCarrier(String carrier) {
        setValue("carrier", carrier);
    }

    public String getFirmwareRev() {
        return (String) getValue("firmwareRev");
    }

    public void setFirmwareRev(String firmwareRev) {
        setValue("firmwareRev", firmwareRev);
    }

    public String getHardware() {
        return (String) getValue("hardware");
    }

    public void setHardware(String hardware) {
        setValue("hardware", hardware);
    }

    public String getOs() {
        return (String) getValue("os");
    }

    public void setOs(String os) {
        setValue("os", os);
    }

    public String getOsVersion() {
        return (String) getValue("osVersion");
    }

    public void setOsVersion(String osVersion) {
        setValue("osVersion", osVersion);
    }
}
