/*
 * Accepts bluetooth RFCOMM connections on a background thread, either on a named service record
 * with a UUID or on a channel number opened through reflection. run() loops on accept() and hands
 * each socket to the listener. The loop ends when cancel() sets stop and closes the server socket,
 * or when accept() throws. The thread then closes the socket and reports termination.
 */
package com.evrovan.map.connect.net;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Server thread that listens for bluetooth RFCOMM connections, either on a service record
 * with the given name and UUID, or on a given RFCOMM channel.
 */
public class BluetoothServer extends Thread{
	BluetoothServerListener listener;
	private BluetoothServerSocket mServerSocket;
	private boolean stop;

	public BluetoothServer(BluetoothServerListener listener, String name, UUID uuid) {
		this.setName("BluetoothServer-" + name + "-" + uuid);
		this.listener = listener;

		BluetoothServerSocket tmp = null;
		try {
			BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bAdapter != null) {
				tmp = bAdapter.listenUsingRfcommWithServiceRecord(name, uuid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If no adapter exists or listening fails, this stays null, so run() fails at its first
		// accept() and reports that exception through onServerTerminated.
		mServerSocket = tmp;
		stop = false;
	}
	
	public BluetoothServer(BluetoothServerListener listener,  int port) {
		this.setName("BluetoothServer-" + port);
		this.listener = listener;

		BluetoothServerSocket tmp = null;
		try {
			BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bAdapter != null) {
				tmp = createFallbackBluetoothServerSocket(bAdapter, port);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mServerSocket = tmp;
		stop = false;
	}

	@Override
	public void run() {
		Exception tmpException = null;
		try {
			// Setting stop alone only ends the loop before the next accept(); a waiting accept()
			// is unblocked only when cancel() closes the socket.
			while (!stop && !isInterrupted()) {
				// This is a blocking call and will only return on a
				// successful connection or an exception
				BluetoothSocket socket = mServerSocket.accept();
				if (socket != null && listener != null) {
					listener.onIncomingConnection(this, socket);
				}
			}
		} catch (Exception e) {
			tmpException = e;
			e.printStackTrace();
			stop = true;
		}
		
		//close the server socket when terminated
		if (mServerSocket != null) {
			try {
				mServerSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
				// A close failure replaces any earlier exception in the report.
				tmpException = e;
			}
			mServerSocket = null;
		}

		if (listener != null) {
			listener.onServerTerminated(this, tmpException);
		}
		// Drops the listener reference once termination has been reported.
		listener = null;
	}

	private BluetoothServerSocket createFallbackBluetoothServerSocket(BluetoothAdapter adapt,
			int port) throws Exception {
		BluetoothServerSocket tmp;
		Method m = adapt.getClass().getMethod("listenUsingRfcommOn", new Class[] { int.class });
		tmp = (BluetoothServerSocket) m.invoke(adapt, port);
		return tmp;
	}

	public void cancel() {
		stop = true;
		if (mServerSocket != null) {
			try {
				mServerSocket.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Nulled in finally so run() skips its own close after cancel().
				mServerSocket = null;
			}
		}
	}
}
