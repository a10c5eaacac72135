package com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater;

/**
 * What a short link points at.
 */
public enum TinyContentType {
    POI, FEATRUE, BUS, BUSLINE, DRIVE, NAVITRACE, NAVSUM, WEBURL
}
