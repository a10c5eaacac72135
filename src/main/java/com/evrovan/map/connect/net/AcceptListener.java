/*
 * Callbacks an AcceptThread uses to hand over each accepted Bluetooth socket and to report that
 * its loop has ended.
 */
package com.evrovan.map.connect.net;

import android.bluetooth.BluetoothSocket;

public interface AcceptListener {
    void onSocketAccepted(AcceptThread acceptThread, BluetoothSocket socket);
    void onAcceptFailed(AcceptThread acceptThread, Exception ex);
}
