package com.evrovan.map.connect.net;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.evrovan.map.connect.ShareConstants;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Client thread that tries to connect to the given remote bluetooth device over RFCOMM,
 * using the shared service UUID. If that fails, it falls back to a plain RFCOMM channel.
 */
public class BluetoothClient extends Thread{
	BluetoothSocket socket;
	BluetoothDevice device;
	BluetoothClientListener listener;

	public BluetoothClient(BluetoothDevice device, BluetoothClientListener listener) {
		super();
		this.device = device;
		this.listener = listener;

		// If creating the socket throws, socket stays null. run() then fails both attempts:
		// connect() and getRemoteDevice() each throw NullPointerException, so the listener gets
		// onError.
		BluetoothSocket tmp = null;
		try {
			tmp = device.createRfcommSocketToServiceRecord(ShareConstants.UUID_INSECURE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		socket = tmp;
	}

	@Override
	public void run() {
		// Cancel discovery because it will slow down the connection
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter != null) {
			mBluetoothAdapter.cancelDiscovery();
		}

		boolean ok = false;
		Exception first = null;
		Exception second = null;
		
		// wait briefly, in case the remote device is not ready.
		try {
			Thread.sleep(500);
			socket.connect();
			ok = true;
		} catch (Exception e) {
			first = e;
			e.printStackTrace();
		}
		
		if (!ok) {
			BluetoothSocket tmp = null;
			try {
				// The fallback opens RFCOMM channel 29 directly. Only on success does it replace
				// the field, so cancel() and onConnected see the socket that actually connected.
				tmp = createFallbackBluetoothSocket(socket.getRemoteDevice(), 29);
				// wait briefly, in case the remote device is not ready.
				Thread.sleep(500);
				tmp.connect();
				closeQuietly(socket);
				socket = tmp;
				ok = true;
			} catch (Exception e) {
				second = e;
				e.printStackTrace();
				closeQuietly(tmp);
				closeQuietly(socket);
			}
		}
		
		if (ok) {
			if (listener != null)
				listener.onConnected(this, socket);
		} else {
			// Reaching here means both attempts threw, so first and second are both non-null.
			if (listener != null)
				listener.onError(device, first, second);
		}
	}

	/**
	 * Looks up createRfcommSocket(int) by reflection and throws if the device class lacks it.
	 * SOCKET is the RFCOMM channel number.
	 */
	public BluetoothSocket createFallbackBluetoothSocket(BluetoothDevice device, int SOCKET)
			throws Exception {
		Method m = device.getClass().getMethod("createRfcommSocket", new Class[] { int.class });
		return (BluetoothSocket) m.invoke(device, SOCKET);
	}

	private static void closeQuietly(BluetoothSocket s) {
		if (s == null)
			return;
		try {
			s.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void cancel() {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "BluetoothClient{socket=" + socket + ", device=" + device + "}";
	}
}
