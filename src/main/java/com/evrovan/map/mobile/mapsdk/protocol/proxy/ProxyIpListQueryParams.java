package com.evrovan.map.mobile.mapsdk.protocol.proxy;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * The proxy address list query; it has no parameters of its own.
 */
public class ProxyIpListQueryParams extends AbstractQueryParams {
    private static final long serialVersionUID = 1L;

    @Override
    protected String getQueryParams() {
        return "";
    }
}
