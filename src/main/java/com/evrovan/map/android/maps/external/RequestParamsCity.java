package com.evrovan.map.android.maps.external;

/**
 * 城市定位参数，城市名在getCity()
 */
public class RequestParamsCity extends RequestParams {
    private static final long serialVersionUID = 1L;

    @Override
    public RequestType getType() {
        return RequestType.REQUEST_LOC_CITY;
    }
}
