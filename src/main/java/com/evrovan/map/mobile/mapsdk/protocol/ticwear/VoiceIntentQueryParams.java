package com.evrovan.map.mobile.mapsdk.protocol.ticwear;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * A spoken request whose intent is asked for.
 */
public class VoiceIntentQueryParams extends AbstractQueryParams {
    private static final long serialVersionUID = 1L;

    @Override
    protected String getQueryParams() {
        return "";
    }
}
