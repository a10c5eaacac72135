// Stand-in for the SmartDeviceLink SDK (no registry serves it): the Image data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;
import com.smartdevicelink.proxy.rpc.enums.ImageType;

public class Image extends RPCStruct {
    public String getValue() {
        return (String) getValue("value");
    }

    public void setValue(String value) {
        setValue("value", value);
    }

    public ImageType getImageType() {
        return (ImageType) getValue("imageType");
    }

    public void setImageType(ImageType imageType) {
        setValue("imageType", imageType);
    }
}
