// Stand-in for the SmartDeviceLink SDK (no registry serves it): an error of the proxy.
package com.smartdevicelink.exception;

public class SdlException extends Exception {
    public SdlException(String message) {
        super(message);
    }
}
