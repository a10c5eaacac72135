// Stand-in for the SmartDeviceLink SDK (no registry serves it): the OnTBTClientState notification from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCNotification;

public class OnTBTClientState extends RPCNotification {
}
