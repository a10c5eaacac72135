// Stand-in for the SmartDeviceLink SDK (no registry serves it): the UnsubscribeVehicleDataResponse from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCResponse;

public class UnsubscribeVehicleDataResponse extends RPCResponse {
}
