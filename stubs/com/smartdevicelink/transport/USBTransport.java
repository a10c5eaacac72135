// Stand-in for the SmartDeviceLink SDK (no registry serves it): the USB link to the head unit. It
// connects to a supported accessory given in its config, or to the one announced later by the
// "com.smartdevicelink.USB_ACCESSORY_ATTACHED" broadcast. No bytes travel: the head unit's side
// hands its messages in through receive(), and what the app sends goes nowhere.
package com.smartdevicelink.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

import com.smartdevicelink.proxy.RPCMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class USBTransport {
    public static final String ACTION_ACCESSORY_ATTACHED = "com.smartdevicelink.USB_ACCESSORY_ATTACHED";

    /** Receives what the head unit sends. */
    public interface Listener {
        void onMessage(RPCMessage message);
    }

    private static final List<USBTransport> connected = new CopyOnWriteArrayList<>();

    private final USBTransportConfig config;
    private final Listener listener;
    private BroadcastReceiver attachReceiver;

    public USBTransport(USBTransportConfig config, Listener listener) {
        this.config = config;
        this.listener = listener;
    }

    /** SDL head units announce themselves as accessories made by "SDL". */
    public static boolean isAccessorySupported(UsbAccessory accessory) {
        return accessory != null && "SDL".equals(accessory.getManufacturer());
    }

    /** Hands a message from the head unit to every connected transport. */
    public static void receive(RPCMessage message) {
        for (USBTransport transport : connected) {
            transport.listener.onMessage(message);
        }
    }

    public void openConnection() {
        if (isAccessorySupported(config.accessory)) {
            connected.add(this);
            return;
        }
        attachReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                UsbAccessory accessory = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                        && isAccessorySupported(accessory) && !connected.contains(USBTransport.this)) {
                    connected.add(USBTransport.this);
                }
            }
        };
        config.context.registerReceiver(attachReceiver, new IntentFilter(ACTION_ACCESSORY_ATTACHED), Context.RECEIVER_EXPORTED);
    }

    public boolean isConnected() {
        return connected.contains(this);
    }

    public void disconnect() {
        connected.remove(this);
        if (attachReceiver != null) {
            config.context.unregisterReceiver(attachReceiver);
            attachReceiver = null;
        }
    }
}
