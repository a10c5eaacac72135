/*
 * Three integer codes naming drive search types, exposed as public static fields.
 */
package com.evrovan.map.android.sogounav.route.drive;

public class DriveSearchType {
    public static int TYPE_NAV_DIRECT = 21;
    public static int TYPE_NAV_NO_INTERIM = 22;
    public static int TYPE_NAV_INTERIM = 23;

}
