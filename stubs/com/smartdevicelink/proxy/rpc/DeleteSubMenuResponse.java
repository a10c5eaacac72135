// Stand-in for the SmartDeviceLink SDK (no registry serves it): the DeleteSubMenuResponse from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCResponse;

public class DeleteSubMenuResponse extends RPCResponse {
}
