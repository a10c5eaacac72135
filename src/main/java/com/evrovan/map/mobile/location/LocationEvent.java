package com.evrovan.map.mobile.location;

/**
 * An error or status report of a location provider, addressed to the requests whose tokens it
 * carries.
 */
public class LocationEvent extends LocationBase {

    private final int code;
    private final String message;

    public LocationEvent(int provider, int code, String message) {
        setProvider(provider);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
