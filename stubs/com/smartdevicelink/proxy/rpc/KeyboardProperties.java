// Stand-in for the SmartDeviceLink SDK (no registry serves it): the KeyboardProperties data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;
import com.smartdevicelink.proxy.rpc.enums.Language;

public class KeyboardProperties extends RPCStruct {
    public Language getLanguage() {
        return (Language) getValue("language");
    }

    public void setLanguage(Language language) {
        setValue("language", language);
    }
}
