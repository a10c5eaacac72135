// Stand-in for the SmartDeviceLink SDK (no registry serves it): the PermissionItem data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class PermissionItem extends RPCStruct {
    public String getRpcName() {
        return (String) getValue("rpcName");
    }

    public HMIPermissions getHMIPermissions() {
        return (HMIPermissions) getValue("hmiPermissions");
    }

    public ParameterPermissions getParameterPermissions() {
        return (ParameterPermissions) getValue("parameterPermissions");
    }
}
