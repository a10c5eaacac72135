package com.evrovan.map.connect.net;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Server thread that accepts TCP clients on a port, the TCP form of BluetoothServer. Each client
 * goes to the listener as a TcpSocket; when accepting ends, onServerTerminated is called once.
 */
public class TcpServer extends Thread {
	private final TcpServerListener listener;
	private final ServerSocket serverSocket;

	public TcpServer(TcpServerListener listener, int port) throws IOException {
		this.setName("TcpServer-" + port);
		this.listener = listener;
		serverSocket = new ServerSocket(port);
	}

	@Override
	public void run() {
		Exception exception = null;
		try {
			while (!isInterrupted()) {
				listener.onIncomingConnection(this, new TcpSocket(serverSocket.accept()));
			}
		} catch (Exception e) {
			exception = e;
		}
		cancel();
		listener.onServerTerminated(this, exception);
	}

	/**
	 * Closing the socket makes a blocked accept() throw, which ends run().
	 */
	public void cancel() {
		try {
			serverSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
