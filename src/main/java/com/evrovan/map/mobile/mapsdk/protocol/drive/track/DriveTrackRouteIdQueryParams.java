/*
 * Route id lookup parameters that reuse the base navigation id query string unchanged; only
 * clone's return type is narrowed.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

/**
 * 根据轨迹id请求路线id
 *
 */
public class DriveTrackRouteIdQueryParams extends DriveTrackBaseQueryParams {

    @Override
    public DriveTrackRouteIdQueryParams clone() {
        DriveTrackRouteIdQueryParams obj = (DriveTrackRouteIdQueryParams) super.clone();
        return obj;
    }


}
