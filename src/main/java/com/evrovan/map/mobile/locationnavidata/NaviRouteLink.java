package com.evrovan.map.mobile.locationnavidata;

/**
 * A link of the route for the map matcher; idxBegin and idxEnd index the route's points.
 */
public class NaviRouteLink {

    public int travelTime = 0;
    public int idxBegin = 0;
    public int idxEnd = 0;
    public int linkID = 0;
    public int SNodeID = 0;
    public int ENodeID = 0;
    public int speedLimit = 0;
    public boolean isSameRoad = false;
    public String linkName = "";
    public String crossName = "";
    public int timeToNext = 0;
    public int heavyJamSpeed = 0;
    public int roadLevel = 0;
    public int roadCrossType = 0;
    public boolean isForward = true;
    public int[] mType = null;
}
