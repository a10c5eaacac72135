/*
 * Holds the app's custom permission name as a string constant.
 */
package com.evrovan.map.android.sogounav;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.evrovan.map.android.sogounav.permission.MIPUSH_RECEIVE";
  }
}
