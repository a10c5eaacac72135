/*
 * Holds one snapshot of navigation state as a mutable bean: whether navigation is running, whether
 * the route is offline, the mock status, the route, navigation point, traffic and location data,
 * and the GPS fix flag with the satellite count. Each private field has a getter and setter pair
 * with no checks or locking. Each setter stores the reference it is given.
 */
package com.evrovan.map.android.sogounav.navi.service;

import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.navi.NaviPointInfo;

public class NaviSnapshot {

    /**
     * 是否正在导航中
     */
    private boolean isNavi;

    /**
     * 模拟状态
     */
    private int mockStatus;

    /**
     * 是否为离线路线
     */
    private boolean isOffline;

    /**
     * 路线数据
     */
    private RouteInfo routeInfo;

    /**
     * 导航点数据
     */
    private NaviPointInfo naviPointInfo;

    /**
     * 交通态势数据
     */
    private TrafficInfo trafficInfo;

    private LocationInfo locationInfo;

    /**
     * GPS是否已经定位
     */
    private boolean isFetched;

    /**
     * Stored exactly as given, with no range check, so zero or negative values pass through.
     */
    private int satelliteCount;

    public boolean isNavi() {
        return isNavi;
    }

    public void setNavi(boolean isNavi) {
        this.isNavi = isNavi;
    }

    public int getMockStatus() {
        return mockStatus;
    }

    /**
     * This is the setter for mockStatus; the class has no method named setMockStatus.
     */
    public void setMock(int mockStatus) {
        this.mockStatus = mockStatus;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    public NaviPointInfo getNaviPointInfo() {
        return naviPointInfo;
    }

    public void setNaviPointInfo(NaviPointInfo naviPointInfo) {
        this.naviPointInfo = naviPointInfo;
    }

    public TrafficInfo getTrafficInfo() {
        return trafficInfo;
    }

    public void setTrafficInfo(TrafficInfo trafficInfo) {
        this.trafficInfo = trafficInfo;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public boolean isFetched() {
        return isFetched;
    }

    public void setFetched(boolean isFetched) {
        this.isFetched = isFetched;
    }

    public int getSatelliteCount() {
        return satelliteCount;
    }

    public void setSatelliteCount(int satelliteCount) {
        this.satelliteCount = satelliteCount;
    }

}
