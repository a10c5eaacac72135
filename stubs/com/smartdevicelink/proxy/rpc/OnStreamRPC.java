// Stand-in for the SmartDeviceLink SDK (no registry serves it): the OnStreamRPC notification from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCNotification;

public class OnStreamRPC extends RPCNotification {
}
