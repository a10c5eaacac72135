package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

/**
 * The query of the token a violation payment is made with, under the name the app's component holder uses.
 */
public class ViolationTokenQueryImpl extends ViolationTokenQuery {
    public ViolationTokenQueryImpl(String url) {
        super(url);
    }
}
