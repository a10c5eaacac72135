package com.evrovan.map.connect.net;

import android.bluetooth.BluetoothSocket;

/**
 * BluetoothServer calls these on its own thread and never calls onAcceptError.
 */
public interface BluetoothServerListener {
	//get one connection, e.g. one client connected
	void onIncomingConnection(BluetoothServer server, BluetoothSocket socket);
	//accept failed
	void onAcceptError(Exception e);
	//when the server has stopped
	void onServerTerminated(BluetoothServer server, Exception e);
}
