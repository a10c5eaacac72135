/*
 * Builds the URL for a VoIP permission query by taking the parent's URL and appending an
 * isVoipVersion flag, 1 or 0 as set at construction, while supplying no query parameters of its
 * own.
 */
package com.evrovan.map.mobile.mapsdk.protocol.voip;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public class HandleRightQueryParams extends AbstractQueryParams {
    private boolean isCanUseVoip;

    public HandleRightQueryParams(boolean canUseVoip) {
        isCanUseVoip = canUseVoip;
    }

    @Override
    protected String makeUrl(String baseUrl) {
        baseUrl = super.makeUrl(baseUrl);
        StringBuffer sb = new StringBuffer(baseUrl);
        sb.append(",").append("isVoipVersion").append(":").append(isCanUseVoip ? "1" : "0");
        // Collapses every "?&" to "?" and every "&&" to "&" in the finished string.
        return sb.toString().replace("?&", "?").replace("&&", "&");
    }

    @Override
    protected String getQueryParams() {
        return "";
    }
}
