// Stand-in for the SmartDeviceLink SDK (no registry serves it): the PermissionItem data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class PermissionItem extends RPCStruct {
    public String getRpcName() {
        return (String) getValue("rpcName");
    }

    public void setRpcName(String rpcName) {
        setValue("rpcName", rpcName);
    }

    public HMIPermissions getHMIPermissions() {
        return (HMIPermissions) getValue("hmiPermissions");
    }

    public void setHMIPermissions(HMIPermissions hmiPermissions) {
        setValue("hmiPermissions", hmiPermissions);
    }

    public ParameterPermissions getParameterPermissions() {
        return (ParameterPermissions) getValue("parameterPermissions");
    }

    public void setParameterPermissions(ParameterPermissions parameterPermissions) {
        setValue("parameterPermissions", parameterPermissions);
    }
}
