package com.evrovan.map.connect.net;

/**
 * A connection listener that needs to hear only of connection changes and data.
 */
public interface ConnectionCallback extends ConnectionListener {
    @Override
    default void onConnectionError(IConnection connection, Exception ex) {
    }
}
