/*
 * Reacts to the USB state broadcast. When the connected flag is true, it looks for the first
 * attached accessory that the USB transport supports. It re-announces that accessory as an
 * accessory-attached broadcast with permission marked granted, then asks SdlManager to start the
 * proxy service 300 ms later. Disconnects are only logged.
 */
package com.evrovan.map.android.maps.sdl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

import com.smartdevicelink.transport.USBTransport;
import com.evrovan.map.mobile.common.thread.UiThread2;

public class USBStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.hardware.usb.action.USB_STATE".equals(action)) {
            // A missing extra counts as disconnected.
            boolean connected = intent.getBooleanExtra("connected", false);

            if (connected) {  // USB connected
                broadcastSupportedAccessory(context);
            }
            SdlLogger.log("USBStateReceiver:" + action + " connected:" + connected);
        }
    }

    private void broadcastSupportedAccessory(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // The list can be null when no accessory is attached, hence the check below.
        UsbAccessory[] accessories = manager.getAccessoryList();
        UsbAccessory accessory = null;
        if (accessories != null) {
            for (UsbAccessory item : accessories) {
                SdlLogger.log("USBStateReceiver:" + item);
                // Only the first supported accessory is used; later ones are not looked at.
                if (USBTransport.isAccessorySupported(item)) {
                    accessory = item;
                    break;
                }
            }
        }
        SdlLogger.log(String.valueOf(accessory));
        if (accessory != null) {
            // We found a supported accessory, so broadcast this as an accessory attached intent
            Intent usbAttached = new Intent("com.smartdevicelink.USB_ACCESSORY_ATTACHED");
            usbAttached.putExtra(UsbManager.EXTRA_ACCESSORY, accessory);
            // Permission is reported as granted unconditionally, unlike an intent that carries its
            // own flag.
            usbAttached.putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true);
            context.sendBroadcast(usbAttached);

            // The delay lets the attached broadcast be delivered before the proxy service starts.
            UiThread2.runDelayed(new Runnable() {
                @Override
                public void run() {
                    SdlManager.getInstance().startProxyService();
                }
            }, 300);
        }
    }
}
