/*
 * Common contract for the TCP, classic Bluetooth and BLE links: send text, close, report running
 * state, give a name and say whether the link is a BLE server.
 */
package com.evrovan.map.connect.net;

import java.io.Serializable;

public interface IConnection extends Serializable {
    boolean send(String data);

    void close();

    boolean isRunning();

    String getName();

    boolean isBleService();
}
