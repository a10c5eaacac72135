// Stand-in for the SmartDeviceLink SDK (no registry serves it): the DeleteCommand request.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;

public class DeleteCommand extends RPCRequest {
    public Integer getCmdID() {
        return (Integer) getValue("cmdID");
    }

    public void setCmdID(Integer cmdID) {
        setValue("cmdID", cmdID);
    }
}
