/*
 * Public-field holder that pairs a RouteInfo with its route and cloud ids and two display flags,
 * both false by default.
 */
package com.evrovan.map.android.sogounav.route.drive;

import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

public class DriveRouteInfo {
    public RouteInfo mRouteInfo;
    public boolean navAlongTheRoad = false;         // 沿途显示
    public boolean yawRoad = false;
    public String routeId;                          //路线id
    public String cloudId;                          //路线返回id
}
