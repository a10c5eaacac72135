package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The token a violation is paid with.
 */
public class ViolationTokenQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private ViolationTokenQueryParam request;
    private String token;

    public ViolationTokenQueryResult(int status, String msg) {
        super(status, msg);
    }

    public void setReuest(ViolationTokenQueryParam request) {
        this.request = request;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
