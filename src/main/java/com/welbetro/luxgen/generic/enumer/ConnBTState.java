/*
 * Bluetooth connection states, from UNKNOW to CONNECTING, CONNECTED and DISCONNECTED.
 */
package com.welbetro.luxgen.generic.enumer;

public enum ConnBTState {

    UNKNOW,

    CONNECTING,

    CONNECTED,

    DISCONNECTED

}
