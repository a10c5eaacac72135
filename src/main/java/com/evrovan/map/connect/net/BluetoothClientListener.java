/*
 * Callbacks from BluetoothClient: onConnected receives the connected socket, and onError receives
 * the primary and fallback connect failures.
 */
package com.evrovan.map.connect.net;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

public interface BluetoothClientListener {
	public void onConnected(BluetoothClient client, BluetoothSocket socket);
	public void onError(BluetoothDevice device, Exception e, Exception e2);
}
