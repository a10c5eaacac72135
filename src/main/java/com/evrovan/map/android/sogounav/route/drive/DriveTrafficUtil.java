/*
 * Declares an empty class with no members.
 */
package com.evrovan.map.android.sogounav.route.drive;

public class DriveTrafficUtil {
}
