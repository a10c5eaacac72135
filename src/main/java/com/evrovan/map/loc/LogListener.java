package com.evrovan.map.loc;

/**
 * Receives the network-location SDK's log lines (LocFacade.setLogListener).
 */
public interface LogListener {

    void onLog(int level, String tag, String msg);
}
