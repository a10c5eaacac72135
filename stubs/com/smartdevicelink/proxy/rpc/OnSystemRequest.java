// Stand-in for the SmartDeviceLink SDK (no registry serves it): the OnSystemRequest notification from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCNotification;

public class OnSystemRequest extends RPCNotification {
}
