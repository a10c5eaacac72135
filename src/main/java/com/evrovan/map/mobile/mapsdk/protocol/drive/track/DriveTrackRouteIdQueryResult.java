/*
 * Result of looking up a route id for a track: the route id, which stays "" until set, and the
 * params that produced the result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * 路线id请求结果
 *
 */
public class DriveTrackRouteIdQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    /** 原始请求*/
    private DriveTrackRouteIdQueryParams mRequest;

    /** 路线id */
    private String routeId = "";

    public DriveTrackRouteIdQueryResult(int requestCode, String msg) {
        super(requestCode, msg);
    }

    public DriveTrackRouteIdQueryParams getRequest() {
        return mRequest;
    }

    /**
     * Package-private, like setRouteId, so only code in this package can attach the request or set
     * the route id.
     */
    void setRequest(DriveTrackRouteIdQueryParams request) {
        mRequest = request;
    }

    /**
     * @return the routeId
     */
    public String getRouteId() {
        return routeId;
    }

    /**
     * @param routeId the routeId to set
     */
    void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    /**
     * The copy gets its own clone of the request, so the two results do not share one params
     * object. The declared return type is AbstractQueryResult, so callers need a cast to reach
     * getRouteId.
     */
    @Override
    public AbstractQueryResult clone() {
        DriveTrackRouteIdQueryResult result = (DriveTrackRouteIdQueryResult) super.clone();

        if (mRequest != null) {
            result.mRequest = mRequest.clone();
        }
        return result;
    }
}
