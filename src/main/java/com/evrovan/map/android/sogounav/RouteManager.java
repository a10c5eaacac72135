package com.evrovan.map.android.sogounav;

import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;

/**
 * Holds the one drive-route state of the app: start, end and via points, the query and its
 * result, and the route chosen for navigation. Route planning fills it, navigation reads it.
 */
public class RouteManager {
    private static final RouteManager instance = new RouteManager();

    private final DriveRouteState driveRouteState = new DriveRouteState();

    private RouteManager() {
    }

    public static RouteManager getInstance() {
        return instance;
    }

    public DriveRouteState getDriveRouteState() {
        return driveRouteState;
    }
}
