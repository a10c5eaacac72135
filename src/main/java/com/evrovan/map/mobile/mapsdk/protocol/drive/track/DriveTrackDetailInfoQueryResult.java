package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * 导航轨迹详情请求结果
 *
 */
public class DriveTrackDetailInfoQueryResult extends AbstractQueryResult {
    /**
     * This class is filled by DriveTrackDetailInfoQuery. Fields it never sets keep their initial
     * values, "" or 0, rather than null.
     */
    private static final long serialVersionUID = 1L;

    /** 原始请求*/
    private DriveTrackDetailInfoQueryParams mRequest;

    /**
     * This holds the JSON "navType" for normal queries. For TinyNavTraceQueryParams it is 0 when
     * traceType is "trace" and 1 otherwise.
     */
    private int mNavType;

    /** 轨迹点 */
    private String trackPoints = "";

    /** 路线id */
    private String routeId = "";

    /** 行程距离  */
    private long distance = 0L;

    /** 行程时间  */
    private long time = 0L;
    
    /** 起点名称  */
    private String startPointName = "";
    
    /** 终点名称  */
    private String destination = "";

    /** 终点出口，终点用户自己选择的点的名称*/
    private String endUserChooseName = "";

    /** 终点用户自己选择的点的坐标*/
    private String endUserChoosePoint = "";

    /** 路线是否有中途出口, 目的地出口*/
    private int existType = 0;
    
    /** 轨迹名称*/
    private String trackName = "";
    
    /** 导航id*/
    private String ucNavigateId = "";

    public DriveTrackDetailInfoQueryResult(int requestCode, String msg) {
        super(requestCode, msg);
    }

    public DriveTrackDetailInfoQueryParams getRequest() {
        return mRequest;
    }

    /**
     * setRequest and several other setters are package-private, so only classes in this package
     * fill them. setRouteId, setTrackName and the end-point setters are public.
     */
    void setRequest(DriveTrackDetailInfoQueryParams request) {
        mRequest = request;
    }

    /**
     * @return the trackPoints
     */
    public String getTrackPoints() {
        return trackPoints;
    }

    /**
     * @param trackPoints the trackPoints to set
     */
    void setTrackPoints(String trackPoints) {
        this.trackPoints = trackPoints;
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
    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    /**
     * @return the distance
     */
    public long getDistance() {
        return distance;
    }

    /**
     * @param distance the distance to set
     */
    void setDistance(long distance) {
        this.distance = distance;
    }

    /**
     * @return the time
     */
    public long getTime() {
        return time;
    }

    /**
     * @param time the time to set
     */
    void setTime(long time) {
        this.time = time;
    }

    /**
     * @return the startPointName
     */
    public String getStartPointName() {
        return startPointName;
    }

    /**
     * @param startPointName the startPointName to set
     */
    void setStartPointName(String startPointName) {
        this.startPointName = startPointName;
    }

    /**
     * @return the destination
     */
    public String getDestination() {
        return destination;
    }

    /**
     * @param destination the destination to set
     */
    void setDestination(String destination) {
        this.destination = destination;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    /**
     * @return the ucNavigateId
     */
    public String getUcNavigateId() {
        return ucNavigateId;
    }

    /**
     * @param ucNavigateId the ucNavigateId to set
     */
    void setUcNavigateId(String ucNavigateId) {
        this.ucNavigateId = ucNavigateId;
    }

    @Override
    public DriveTrackDetailInfoQueryResult clone() {
        // A non-null request is replaced by its own clone instead of being shared by reference
        // with this result.
        DriveTrackDetailInfoQueryResult result = (DriveTrackDetailInfoQueryResult) super.clone();

        if (mRequest != null) {
            result.mRequest = mRequest.clone();
        }
        return result;
    }

    /**
     * @return the endUserChooseName
     */
    public String getEndUserChooseName() {
        return endUserChooseName;
    }

    /**
     * @param endUserChooseName the endUserChooseName to set
     */
    public void setEndUserChooseName(String endUserChooseName) {
        this.endUserChooseName = endUserChooseName;
    }

    public String getEndUserChoosePoint() {
        return endUserChoosePoint;
    }

    public void setEndUserChoosePoint(String endUserChoosePoint) {
        this.endUserChoosePoint = endUserChoosePoint;
    }

    public int getExistType() {
        return existType;
    }

    public void setExistType(int existType) {
        this.existType = existType;
    }

    public int getNavType() {
        return mNavType;
    }

    public void setNavType(int type) {
        mNavType = type;
    }
}
