package com.evrovan.map.mobile.mapsdk.protocol.datacoll;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * The data collection configuration query; it has no parameters of its own.
 */
public class DataCollConfigQueryParam extends AbstractQueryParams {
    private static final long serialVersionUID = 1L;

    @Override
    protected String getQueryParams() {
        return "";
    }
}
