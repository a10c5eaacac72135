package com.evrovan.map.mobile.citypack.exception;

/**
 * A download stopped because its task was paused or replaced.
 */
public class DownloadPauseException extends Exception {
    private static final long serialVersionUID = 1L;

    public DownloadPauseException(String message) {
        super(message);
    }
}
