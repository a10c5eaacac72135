/*
 * Callbacks from a TcpServer: each accepted client as a TcpSocket, and termination with its
 * exception.
 */
package com.evrovan.map.connect.net;

public interface TcpServerListener {
	void onIncomingConnection(TcpServer server, TcpSocket client);
	void onServerTerminated(TcpServer server, Exception e);
}
