package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

/**
 * The query of the user's cars (upload, download, change), under the name the app's component holder uses.
 */
public class UserCarInfoQueryImpl extends UserCarInfoQuery {
    public UserCarInfoQueryImpl(String url) {
        super(url);
    }
}
