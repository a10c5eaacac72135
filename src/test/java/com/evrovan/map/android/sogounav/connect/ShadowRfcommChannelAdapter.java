package com.evrovan.map.android.sogounav.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothServerSocket;

/**
 * The head unit's Bluetooth stack for the phone link: Robolectric's adapter listens on service records only; this
 * one also listens on a bare RFCOMM channel (the hidden listenUsingRfcommOn that AcceptThread calls).
 */
@Implements(BluetoothAdapter.class)
public class ShadowRfcommChannelAdapter extends ShadowBluetoothAdapter {

    @Implementation
    protected BluetoothServerSocket listenUsingRfcommOn(int channel) {
        return ShadowBluetoothServerSocket.newInstance(BluetoothSocket.TYPE_RFCOMM, true, true, channel);
    }
}
