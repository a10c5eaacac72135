/*
 * Detail query parameters that reuse the base navigation id query string unchanged; only clone's
 * return type is narrowed.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

/**
 * 导航轨迹详情
 *
 */
public class DriveTrackDetailInfoQueryParams extends DriveTrackBaseQueryParams {

    @Override
    public DriveTrackDetailInfoQueryParams clone() {
        DriveTrackDetailInfoQueryParams obj = (DriveTrackDetailInfoQueryParams) super.clone();
        return obj;
    }


}
