package com.evrovan.map.android.sogounav.aispeech;

/**
 * Holder for a route result. The constructor stores its arguments as given, with no checks.
 */
public class RouteResultInfo {
    public boolean routeUpdated;
    public String destName;
    public float longitude;
    public float latitude;
    public String overrideText;
    public String poiId;
    public String poiUid;

    public RouteResultInfo (boolean routeUpdated, String destName, float longitude, float latitude, String overrideText, String poiId, String poiUid) {
        this.routeUpdated = routeUpdated;
        this.destName = destName;
        this.longitude = longitude;
        this.latitude = latitude;
        this.overrideText = overrideText;
        this.poiId = poiId;
        this.poiUid = poiUid;
    }
}
