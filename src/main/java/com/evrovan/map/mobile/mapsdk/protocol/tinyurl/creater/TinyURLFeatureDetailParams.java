package com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * The shared map feature whose details a short link leads to.
 */
public class TinyURLFeatureDetailParams extends AbstractQueryParams {
    private static final long serialVersionUID = 1L;

    private String id;

    @Override
    protected String getQueryParams() {
        return "&id=" + id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
