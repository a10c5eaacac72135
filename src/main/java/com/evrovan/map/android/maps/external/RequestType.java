/*
 * Lists the request kinds that RequestParams subclasses return from getType.
 */
package com.evrovan.map.android.maps.external;

/**
 * 类RequestType.java的实现描述：请求类型
 * 
 */
public enum RequestType {
    REQUEST_UNKOWN,
    REQUEST_SEARCH,
    REQUEST_NAVI,
    REQUEST_DRIVE_SCHEME,
    REQUEST_BUS_SCHEME,
    REQUEST_BUS_LINE,
    REQUEST_MARK_POINTS,
    REQUEST_LOC_CITY,
    REQUEST_TINY_URL,
    
}
