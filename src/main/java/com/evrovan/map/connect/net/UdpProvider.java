package com.evrovan.map.connect.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * Thread that receives UDP packets on a port and hands each to the listener. When receiving ends,
 * onServiceTerminated is called once.
 */
public class UdpProvider extends Thread {
	private final UdpProviderListener listener;
	private final DatagramSocket socket;

	public UdpProvider(UdpProviderListener listener, int port) throws IOException {
		this.setName("UdpProvider-" + port);
		this.listener = listener;
		socket = new DatagramSocket(port);
	}

	@Override
	public void run() {
		Exception exception = null;
		try {
			while (!isInterrupted()) {
				DatagramPacket packet = new DatagramPacket(new byte[65507], 65507);
				socket.receive(packet);
				listener.onReceivedPacket(this, packet);
			}
		} catch (Exception e) {
			exception = e;
		}
		cancel();
		listener.onServiceTerminated(this, exception);
	}

	/**
	 * Closing the socket makes a blocked receive() throw, which ends run().
	 */
	public void cancel() {
		socket.close();
	}
}
