package com.evrovan.map.mobile.mapsdk.protocol.utils;

/**
 * Logger2 under the name some callers use.
 */
public class LogUtils extends Logger2 {
}
