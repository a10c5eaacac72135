package com.evrovan.map.android.maps.external;

/**
 * 导航参数
 */
public class RequestParamsNavi extends RequestParamsTraffic {
    private static final long serialVersionUID = 1L;

    @Override
    public RequestType getType() {
        return RequestType.REQUEST_NAVI;
    }
}
