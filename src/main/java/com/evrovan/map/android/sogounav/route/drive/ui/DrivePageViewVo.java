/*
 * Plain holder for one driving route option on the route page: labels, duration, distance, fee,
 * traffic lights, ferry and recommended flags.
 */
package com.evrovan.map.android.sogounav.route.drive.ui;

import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

import java.util.List;

public class DrivePageViewVo {
    public static class UIDriveScheme {
        public List<RouteInfo.Label> labelList;// 标签
        public int timeInMs;
        public int distance;
        public int fee;
        public int trafficLightCount;
        public boolean hasFerry;
        public boolean isRecommended;// 显示推荐标签
    }
}
