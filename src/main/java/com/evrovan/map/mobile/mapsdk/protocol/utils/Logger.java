package com.evrovan.map.mobile.mapsdk.protocol.utils;

/**
 * Logger2 under the name some callers use.
 */
public class Logger extends Logger2 {
}
