package com.evrovan.map.mobile.device;

import com.evrovan.map.mobile.utils.SystemUtil;

/**
 * SystemUtil under the name some callers use (getUvid, ...).
 */
public class DeviceUtils extends SystemUtil {
}
