package com.evrovan.map.mobile.citypack.callback;

/**
 * Told of errors met while checking or importing city packs.
 */
public interface ErrorHandler {
    void handleError(String message);
}
