package com.evrovan.map.mobile.app;

/**
 * Thrown by the page manager when a page's lifecycle callback did not call through to super.
 */
final class SuperNotCalledException extends RuntimeException {
    public SuperNotCalledException(String msg) {
        super(msg);
    }
}
