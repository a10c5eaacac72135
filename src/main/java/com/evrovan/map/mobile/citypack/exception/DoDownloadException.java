package com.evrovan.map.mobile.citypack.exception;

/**
 * A download stopped because downloading was switched off.
 */
public class DoDownloadException extends Exception {
    private static final long serialVersionUID = 1L;

    public DoDownloadException(String message) {
        super(message);
    }
}
