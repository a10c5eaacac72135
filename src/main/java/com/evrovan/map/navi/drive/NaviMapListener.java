/*
 * Callback contract through which the navigation layer reports guidance events to the map UI:
 * route and reroute results, off-route events, traffic, location updates at several stages,
 * arrival, and show/erase pairs for arrows, lanes, traffic signs, cameras, service areas,
 * roundabouts and other guidance overlays. Each event arrives as a separate method call, and the
 * interface keeps no state of its own, so an implementation must hold whatever display state it
 * needs between calls.
 */
package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.naviservice.protoc.TrafficProtoc;

public interface NaviMapListener {

    /**
     * 更新进度显示
     *
     * @param percentage 百分比
     * @param type       百分比类型
     */
    void onGarminPercentageUpdate(double percentage, int type);

    /**
     * 偏航
     *
     * @param queryType    请求类型
     * @param reRouteState 重新路由类型
     */
    void onYaw(NaviController.QueryType queryType, NaviController.ReRouteType reRouteState);

    void onYawBack();

    /**
     * 显示躲避拥堵的路线
     *
     * @param result         重新路由的结果
     * @param isActiveReRout 是否主动重新路由动作
     * @param isNeedShow     重新路由类型
     */
    void onAvoidJamShow(DriveQueryResult result, boolean isActiveReRout, NaviController.ReRouteType isNeedShow);

    /**
     * 更新路况信息
     */
    void onUpdateTraffic(TrafficInfo data);


    /**
     * 到达终点
     */
    void onArraval();

    /**
     * 定位丢失
     */
    void onLocLost();

    /**
     * GPS无效
     */
    void onLocInvalid();

    /**
     * 开始重新路由
     */
    void onReRouteStart();

    /**
     * 重新路由失败
     *
     * @param isSave 重新路由类型
     */
    void onReRouteFailer(NaviController.ReRouteType isSave);

    /**
     * 回调重新路由的结果
     *
     * @param result       所有要画的路线信息都在这里
     * @param reRouteState 重新路由类型
     */
    void onReRouteBack(DriveQueryResult result, NaviController.ReRouteType reRouteState);

    /**
     * 改变导航状态
     *
     * @param oldState 当前导航状态
     * @param newState 要更改的导航状态
     */
    void onStateChange(int oldState, int newState);

    /**
     * 通知 UI 进行其他处理
     */
    void onGuidanceTagChanged(NaviPointInfo poi, int guidanceTag);

    /**
     * 更新导航数据
     *
     * @param result  请求的数据，路线和限速信息
     * @param locType 地点类型
     * @param local   是否本地引擎返回
     */
    void onFetchNaviData(DriveQueryResult result, int locType, boolean local);

    /**
     * 更新导航信息,到UI标记显示在地图
     */
    void onNaviInfoBack(NaviPointInfo poi);

    /**
     * This method, onLocationBeforeFilter, onLocationSplited and onMapMatchBack all pass a
     * LocationInfo, so an implementation can tell which stage a location comes from only by which
     * callback fires.
     */
    void onLocationChange(LocationInfo result);

    void onLocationBeforeFilter(LocationInfo locationInfo);

    void onLocationSplited(LocationInfo locationInfo);

    void onMapMatchBack(LocationInfo locationInfo);

    void onSatelliteCountUpdate(int satelliteCount);

    void setRouteSuccess();
    
    void setAdvertise();

    void onArrawShow(int width);
    
    void onArrawErase();
    
    /**
     * The lanes arrive as a raw int array whose encoding this interface does not define.
     */
    void onLanesShow(int[] lanes);
    
    void onLanesErase();
    
    void onTrafficSignShow(int type, int distance);
    
    void onTrafficSignErase(int type, int distance);
    
    void onCameraShow(int cameraID, int cameraType, int distance, Coordinate loc, int speedLimit);
    
    /**
     * Only the ID given to onCameraShow comes back here, so an implementation has to keep the
     * cameras it shows keyed by that ID to remove the right one.
     */
    void onCameraErase(int cameraID);

    void onServiceAreaShow(String name, int type, int leftDist);
    
    void onServiceAreaErase(boolean noService);
    
    void onRoundaboutShow(Coordinate[] points);
    
    void onRoundaboutErase();

    void onGarminShow(GarminInfo info);
    
    void onGarminErase();
    
    /**
     * Only zoom-in carries a force flag; onMapZoomOut has no way to mark a zoom as forced.
     */
    void onMapZoomIn(int mapLevel, boolean force);
    
    void onMapZoomOut(int mapLevel);

    void onCurrentRoadLevelBack(int roadLevel);

    void onBypassPromptShow();

    /**
     * Receives the protobuf RouteUpdateRule directly; UpdateTraficTask's own listener gets the
     * same type, taken from the first entry of a traffic result's rule list.
     */
    void onRouteUpdateRule(TrafficProtoc.RouteUpdateRule rule);

}
