/*
 * Callback interface for navigation events, with no code of its own. An implementer receives GPS
 * loss and recovery, raw, matched and engine locations, distance and time progress, route query,
 * retry and replan results, guidance text, camera alerts and session lifecycle changes.
 */
package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.naviengine.NavigationLocation;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.naviservice.protoc.TrafficProtoc;

public interface NaviEventListener {

    void onGpsLost();

    void onGpsRecovered();
    
    void onTagsUpdate(int[] index);
    
    void onRawLocation(LocationInfo loc);
    
    /**
     * Both of these callbacks pass a remaining value together with its total, so progress can be
     * derived: 3000 left of 12000 means a quarter remains.
     */
    void onRangeChanged(int leftDistance, int totalDistance);

    void onTimeChanged(int leftTime, int totalTime);

    void onArrival();

    void onNaviStart();

    void onNaviStop();

    void onNaviPause();

    void onNaviResume();

    void onNaviFinished();

    void onSpeedChanged(int naviSpeed);

    void onDelayChanged(int route_delay);

    // / 偏航开始
    void onDeviateStart();

    // / 偏航结束
    void onDeviateEnd();

    // / 重算
    void onReroute();

    /**
     * The route query callbacks carry the request number, so a result can be matched to the query
     * that caused it; the retry callback also carries a nextTry flag.
     */
    void onRouteQueryResult(DriveQueryResult result, int request,
            NaviController.ReRouteType type);
    
    void onRouteQueryRetry(DriveQueryResult result, int request,
            boolean nextTry);
    
    void onRouteReplanned(DriveQueryResult result, boolean isCityCrossed ,
            NaviController.ReRouteType type);
    
    void onLocationUpdate(LocationInfo location);
    
    void onMatchedLocation(LocationInfo location);
    
    void onLocationRefresh(LocationInfo location);

    void onProgressUpdate(int pathIndex, int leftPercent);

    void onTextGuidance(String broadcast, int type, int distance);

    /**
     * Camera alert details arrive as raw ints plus the camera coordinate; their codes are not
     * defined by this interface.
     */
    void onCameraAlert(int type, int angerous, int distance,
            Coordinate coordinate, int speedLimit);

    void onGarminInfo(GarminInfo info);
    
    void onRouteUpdateRule(TrafficProtoc.RouteUpdateRule rule);

    void onNaviPointUpdate(NaviPointInfo naviPointInfo, int index);

    void onNaviPointReached(NaviPointInfo naviPointInfo);

    void onNaviEnabled(boolean enabled);

    void onDistanceUpdate(double distance, int mid);

    void onSoundToggled(int type, boolean enable);

    void onDistanceChanged(int distToStart, int distToEnd);

    void onIndexChanged(int segIndex);

    void onNaviError();

    void onNaviReady();
    
    void onQueryTypeChanged(NaviController.QueryType type,NaviController.ReRouteType reroute);
    
    void onReRouteType(NaviController.ReRouteType reroute);
    
    void onTrafficUpdate(TrafficInfo event);
    
    /**
     * The engine location arrives together with the current query type and reroute type.
     */
    void onNavigationLocation(NavigationLocation location,NaviController.QueryType type,NaviController.ReRouteType reroute);
    
    void onStateChanged(int state);
    
    void onCoordinatesUpdate(Coordinate[]  coord);
    
}
