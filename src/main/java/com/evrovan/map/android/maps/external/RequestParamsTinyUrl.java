package com.evrovan.map.android.maps.external;

/**
 * 小尾巴（短链接）参数，链接在getTinyUrl()
 */
public class RequestParamsTinyUrl extends RequestParams {
    private static final long serialVersionUID = 1L;

    @Override
    public RequestType getType() {
        return RequestType.REQUEST_TINY_URL;
    }
}
