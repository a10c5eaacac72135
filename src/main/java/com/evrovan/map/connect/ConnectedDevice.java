/*
 * Plain holder that pairs one open connection with the ConnectionInfo the peer sent during the
 * handshake; ConnectionManager builds one for each registered connection.
 */
package com.evrovan.map.connect;

import com.evrovan.map.connect.message.ConnectionInfo;
import com.evrovan.map.connect.net.IConnection;

public class ConnectedDevice {

    private IConnection connection;

    private ConnectionInfo info;

    public IConnection getConnection() {
        return connection;
    }

    public void setConnection(IConnection connection) {
        this.connection = connection;
    }

    public ConnectionInfo getInfo() {
        return info;
    }

    public void setInfo(ConnectionInfo info) {
        this.info = info;
    }
}
