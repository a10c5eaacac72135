// Stand-in for the mySPIN server SDK (not served by any registry): a request the SDK cannot carry out.
package com.bosch.myspin.serversdk;

public class MySpinException extends RuntimeException {
    public MySpinException(String message) {
        super(message);
    }
}
