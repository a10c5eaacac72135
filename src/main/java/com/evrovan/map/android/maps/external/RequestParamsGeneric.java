/*
 * Request parameters that can also carry the parser's original result as an untyped payload.
 */
package com.evrovan.map.android.maps.external;

/**
 * 附带原始解析结果的请求参数
 */
public class RequestParamsGeneric extends RequestParamsBase {

    protected boolean resolved = false;

    private Object payload;

    public boolean isResolved() {
        return resolved;
    }

    /**
     * Returns this so parse can chain it.
     */
    public RequestParamsGeneric setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public Object getPayload() {
        return payload;
    }

}
