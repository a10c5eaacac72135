package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * The screen size that car brand and model pictures are asked for at.
 */
public abstract class CarBaseParams extends AbstractQueryParams {
    private static final long serialVersionUID = 1L;
    private static final String S_KEY_WIDTH = "width";
    private static final String S_KEY_HEIGHT = "height";

    private int width;
    private int height;

    @Override
    protected String getQueryParams() {
        return "&" + S_KEY_WIDTH + "=" + width + "&" + S_KEY_HEIGHT + "=" + height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
