package com.evrovan.map.loc;

/**
 * Coordinate system of a network location: SG is the map's Mercator, GCJ02 the Chinese
 * longitude/latitude, WGS84 plain longitude/latitude.
 */
public enum Coord {
    SG, GCJ02, WGS84
}
