// Stand-in for the SmartDeviceLink SDK (no registry serves it): the RegisterAppInterfaceResponse from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCResponse;
import com.smartdevicelink.proxy.rpc.enums.Language;

public class RegisterAppInterfaceResponse extends RPCResponse {
    public HMICapabilities getHmiCapabilities() {
        return (HMICapabilities) getValue("hmiCapabilities");
    }

    public DisplayCapabilities getDisplayCapabilities() {
        return (DisplayCapabilities) getValue("displayCapabilities");
    }

    public Language getLanguage() {
        return (Language) getValue("language");
    }

    public String getSystemSoftwareVersion() {
        return (String) getValue("systemSoftwareVersion");
    }

    public VehicleType getVehicleType() {
        return (VehicleType) getValue("vehicleType");
    }
}
