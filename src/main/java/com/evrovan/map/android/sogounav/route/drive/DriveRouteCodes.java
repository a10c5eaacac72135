package com.evrovan.map.android.sogounav.route.drive;

/**
 * Public static and not final, so these codes can be reassigned.
 */
public class DriveRouteCodes {

    public static int TYPE_21 = 21;
    public static int TYPE_22 = 22;
    public static int TYPE_23 = 23;

    /** Query sources as the callers name them: 21 is the default (DriveRouteQuery sends it for any value <= 0),
     * 23 (DriveSearchType.TYPE_NAV_INTERIM) a re-query from the route detail page. */
    public static int DEFAULT_SOURCE = TYPE_21;
    public static int ROUTE_TYPE = TYPE_21;
    public static int DRIVE = TYPE_21;
    public static int VOICE_REQUEST = TYPE_21;
    public static int FROM_DETAIL_PAGE = TYPE_23;
}
