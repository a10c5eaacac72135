package com.evrovan.map.mobile.utils;

import com.evrovan.map.mobile.geo.DeviceInfo;

/**
 * DeviceInfo (getDisplayMetrics) under the name some callers use.
 */
public class DisplayUtils extends DeviceInfo {
}
