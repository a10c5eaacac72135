package com.evrovan.map.android.sogounav.broadcast;

/**
 * The guidance state that the navigation page fills in and BroadcastSender.sendNaviInfo sends to
 * the car as SOGOUNAVI_STANDARD_BROADCAST_SEND / KEY_TYPE 10001. A value left at -1 (or null) is
 * not sent.
 */
public class BroadcastState {
    public int naviType = -1;           // 0 real navigation, 1 simulated
    public String curRoadName = null;
    public String nextRoadName = null;
    public int sapaDist = -1;           // distance to the next service area
    public int sapaType = -1;
    public int sapaNum = -1;
    public String sapaName = null;
    public int cameraDist = -1;
    public int cameraType = -1;
    public int cameraSpeed = -1;
    public int cameraIndex = -1;
    public String icon = null;          // turn icon name
    public int directNum = -1;          // exit number
    public int routeRemainDis = -1;
    public int routeRemainTime = -1;    // seconds
    public int segRemainDis = -1;       // distance to the next turn
    public int segRemainTime = -1;
    public int carDirection = -1;
    public double carLatitude = -1;
    public double carLongitude = -1;
    public String destName = null;
    public double destLatitude = -1;
    public double destLongitude = -1;
    public int limitedSpeed = -1;
    public int curSegNum = -1;
    public int curPointNum = -1;
    public int roundAboutNum = -1;
    public int routeAllDis = -1;
    public int routeAllTime = -1;       // seconds
    public int curSpeed = -1;           // km/h
    public int trafficLightNum = -1;
    public int roadType = -1;
    public String garminUri = null;
    public int garminLeftDis = -1;
    public String laneIcon = null;
    public boolean arriveStatus = false;
}
