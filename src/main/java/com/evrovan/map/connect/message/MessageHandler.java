/*
 * Callback contract receiving a connection, an integer flag and string data.
 */
package com.evrovan.map.connect.message;

import com.evrovan.map.connect.net.IConnection;

public interface MessageHandler {
    void onMessage(IConnection connection, int flag, String data);
}
