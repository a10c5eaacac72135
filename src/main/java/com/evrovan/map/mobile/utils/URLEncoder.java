package com.evrovan.map.mobile.utils;

import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

/**
 * URLEscape (escape, escapeTwice) under the name some callers use.
 */
public class URLEncoder extends URLEscape {
}
