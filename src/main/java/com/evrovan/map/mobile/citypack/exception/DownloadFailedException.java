package com.evrovan.map.mobile.citypack.exception;

/**
 * A download whose data could not be written to its file.
 */
public class DownloadFailedException extends Exception {
    private static final long serialVersionUID = 1L;

    public DownloadFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
