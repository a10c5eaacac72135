/*
 * Receives connection errors, connect and disconnect changes, and incoming bytes with their length
 * from a connection.
 */
package com.evrovan.map.connect.net;

public interface ConnectionListener {
    void onConnectionError(IConnection connection, Exception ex);
    void onConnectionChanged(IConnection connection, boolean connected);
    void onDataReceived(IConnection connection, byte[] bytes, int length);
}
