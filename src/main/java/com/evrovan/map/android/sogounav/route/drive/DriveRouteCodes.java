package com.evrovan.map.android.sogounav.route.drive;

/**
 * Public static and not final, so these codes can be reassigned.
 */
public class DriveRouteCodes {

    public static int TYPE_21 = 21;
    public static int TYPE_22 = 22;
    public static int TYPE_23 = 23;
}
