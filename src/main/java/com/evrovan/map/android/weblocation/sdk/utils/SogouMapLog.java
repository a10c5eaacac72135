package com.evrovan.map.android.weblocation.sdk.utils;

/**
 * The app's SogouMapLog under the web-location SDK's package.
 */
public class SogouMapLog extends com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog {
}
