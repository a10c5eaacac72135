/*
 * Mutable holder for one navigation-engine update: trip progress, guiding flag, route, target
 * point, location, traffic, a level value and the off-route flag. It is passed around through
 * plain setters and getters and has no logic of its own. guiding and location have setters but no
 * getters, so their values cannot be read back through this class.
 */
package com.evrovan.map.android.sogounav.navi.service;

import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.navi.NaviPointInfo;

/**
 * 导航引擎的更新数据
 */
public class NaviData2 {

    // 行程进度
    private int progress;

    // 当前是否正在导航中
    private boolean guiding;

    // 路线信息数据
    private RouteInfo route;

    // 目标符号信息
    private NaviPointInfo naviPoint;

    // 位置信息
    private LocationInfo location;

    // 交通信息
    private TrafficInfo traffic;

    /**
     * Stored and returned unchanged; nothing here gives it a unit or range, and it stays 0 until
     * setLevel is called.
     */
    private int level;
    // 是否偏航
    private boolean offRoute;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setGuiding(boolean guiding) {
        this.guiding = guiding;
    }

    public RouteInfo getRoute() {
        return route;
    }

    public void setRoute(RouteInfo route) {
        this.route = route;
    }

    public NaviPointInfo getNaviPoint() {
        return naviPoint;
    }

    public void setNaviPoint(NaviPointInfo naviPoint) {
        this.naviPoint = naviPoint;
    }

    public TrafficInfo getTraffic() {
        return traffic;
    }

    public void setTraffic(TrafficInfo traffic) {
        this.traffic = traffic;
    }

    public void setLocation(LocationInfo location) {
        this.location = location;
    }

    public boolean isOffRoute() {
        return offRoute;
    }

    public void setOffRoute(boolean offRoute) {
        this.offRoute = offRoute;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
