// Stand-in for the SmartDeviceLink SDK (no registry serves it): what the USB transport connects
// through, the app's context and the head unit's accessory (null until one is attached).
package com.smartdevicelink.transport;

import android.content.Context;
import android.hardware.usb.UsbAccessory;

public class USBTransportConfig {
    final Context context;
    final UsbAccessory accessory;

    public USBTransportConfig(Context context, UsbAccessory accessory, boolean shareConnection, boolean queryUsbAccessory) {
        this.context = context;
        this.accessory = accessory;
    }
}
