package com.evrovan.map.android.weblocation.sdk.utils;

/**
 * The app's NullUtils under the web-location SDK's package.
 */
public class NullUtils extends com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils {
}
