// Stand-in for the SmartDeviceLink SDK (no registry serves it): the MyKey data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;

public class MyKey extends RPCStruct {
    public String getE911Override() {
        return (String) getValue("e911Override");
    }
}
