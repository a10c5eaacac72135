package com.evrovan.map.mobile.mapsdk.protocol.feedback;

/**
 * A feedback request that could not reach its server.
 */
public class ConnectionException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ConnectionException(String message) {
        super(message);
    }
}
