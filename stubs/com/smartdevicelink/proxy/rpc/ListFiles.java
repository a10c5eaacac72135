// Stand-in for the SmartDeviceLink SDK (no registry serves it): the ListFiles request.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;

public class ListFiles extends RPCRequest {
}
